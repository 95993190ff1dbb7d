package es.altelix.rodada_lab;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import unnamed.PlaybackCallback;
import unnamed.VoiceCallUtils;

// Activity invisible para el botón de voz: si hay un oyente activo le pasa el
// evento; si no, abre otra app que atienda la misma acción.
public final class VozCascoActivity extends Activity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // La intent que nos puso en marcha; sin action, VOICE_COMMAND.
        Intent i = getIntent();
        // A missing intent and a missing action both fall back to VOICE_COMMAND.
        String action = i != null ? i.getAction() : null;
        if (action == null) action = "android.intent.action.VOICE_COMMAND";

        PlaybackCallback listener = VoiceCallUtils.callStateListener;
        // Delegates whenever no callback is registered or voice is inactive. Otherwise the press
        // goes only to the callback.
        if (listener == null || !VoiceCallUtils.voiceActive) {
            // Delegar en la primera activity de otra app que atienda la acción.
            try {
                java.util.List<android.content.pm.ResolveInfo> resolved =
                        getPackageManager().queryIntentActivities(new Intent(action), 0);
                ArrayList<ResolveInfo> otherApps = new ArrayList<>();
                // Skips this app's own activities so the intent cannot relaunch this activity in a
                // loop.
                for (ResolveInfo info : resolved) {
                    if (!Intrinsics.areEqual(info.activityInfo.packageName, getPackageName())) {
                        otherApps.add(info);
                    }
                }
                ResolveInfo target = CollectionsKt.firstOrNull(otherApps);
                // The first match in the order queryIntentActivities returns is used. If there is
                // no match, nothing starts.
                if (target != null) startActivity(new Intent(action).setClassName(
                    target.activityInfo.packageName, target.activityInfo.name)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } catch (Exception ignore) {}
        } else listener.reportEvent("botonVoz");

        // Runs on every path, so the activity never stays on screen. The zero transition must
        // follow finish() to suppress the exit animation.
        finish();
        overridePendingTransition(0, 0); // sin animación
    }
}
