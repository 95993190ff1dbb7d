/*
 * Static helpers over a Notification's actions. findReplyAction returns the first action whose
 * RemoteInputs accept free text. sendReply fills every RemoteInput of such an action with the same
 * text and fires its PendingIntent with the results attached. Both rely on hasFreeFormInput, so
 * sendReply checks an action again before using it. Neither method throws on failure; sendReply
 * turns failures into status strings.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.RemoteInput;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Reply actions of messaging notifications: finding the action that takes typed text and sending a
 * text through it.
 */
public final class NotificationHelper {
    private NotificationHelper() {
    }

    /**
     * The first action with a RemoteInput that accepts free-form text, or null when there is none.
     */
    public static Notification.Action findReplyAction(Notification notification) {
        // actions is null when the notification carries none, so it is checked before the loop.
        Notification.Action[] actions = notification.actions;
        if (actions == null) {
            return null;
        }
        for (Notification.Action action : actions) {
            // Null entries are skipped rather than treated as errors.
            if (action != null && hasFreeFormInput(action)) {
                return action;
            }
        }
        return null;
    }

    private static boolean hasFreeFormInput(Notification.Action action) {
        RemoteInput[] inputs = action.getRemoteInputs();
        if (inputs == null) {
            return false;
        }
        for (RemoteInput input : inputs) {
            if (input != null && input.getAllowFreeFormInput()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Puts texto in every RemoteInput of the action and sends its PendingIntent. Answers "ok",
     * "sin_campo" when the action has no input that takes text, "cancelada" when the PendingIntent
     * was cancelled, or "fallo:" plus the exception's simple name.
     */
    public static String sendReply(Context context, Notification.Action action, String texto) {
        if (!hasFreeFormInput(action)) {
            return "sin_campo";
        }
        try {
            RemoteInput[] inputs = action.getRemoteInputs();
            Bundle results = new Bundle();
            // Every input gets the text, not only the free-form one, so an action with several
            // inputs receives it under each result key.
            for (RemoteInput input : inputs) {
                results.putCharSequence(input.getResultKey(), texto);
            }
            Intent intent = new Intent();
            // addResultsToIntent places the bundle where the receiving app reads remote input
            // results. The source marks the text as typed rather than picked from a choice.
            RemoteInput.addResultsToIntent(inputs, intent, results);
            RemoteInput.setResultsSource(intent, RemoteInput.SOURCE_FREE_FORM_INPUT);
            // The fill-in intent's extras are merged into the action's own intent when it is sent;
            // 0 is the result code passed along.
            action.actionIntent.send(context, 0, intent);
            return "ok";
        } catch (PendingIntent.CanceledException e) {
            return "cancelada";
        } catch (Exception e) {
            return "fallo:" + e.getClass().getSimpleName();
        }
    }
}
