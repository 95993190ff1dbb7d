/*
 * Finds the voice notes folder among the app's persisted read grants, lists a folder tree's
 * children through DocumentsContract, and plays a list of URIs one after another. Playback state
 * is static and shared: player is the current MediaPlayer, playSink is the sink still to be
 * answered, and capTask is the pending time cap. Completion, error and cap callbacks advance only
 * while their own player is still current, so events from a released player are dropped. Each
 * item's play call releases the previous player and cancels its cap before starting, so each item
 * advances at most once.
 */
package unnamed;

import android.content.Context;
import android.content.UriPermission;
import android.database.Cursor;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.DocumentsContract;

import java.util.ArrayList;
import java.util.List;

/**
 * WhatsApp voice notes: the granted folder, its listing, and playback. Also holds the sink of the
 * pending folder pick (request 7331), which MainActivity.onActivityResult answers.
 */
public final class AudioFolderHelper {
    /**
     * Main-looper handler that runs each item's time cap; release removes the pending cap from it.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static DeferredReply callback;

    /**
     * The only live player; every listener compares its player with this field before acting.
     */
    private static MediaPlayer player;
    /**
     * Sink of the playback in progress; cleared once it has been answered, by fail, stopAudio or
     * the end of the list.
     */
    private static DeferredReply playSink;
    /**
     * The delayed advance posted for the current item, kept so release can cancel it.
     */
    private static Runnable capTask;

    private AudioFolderHelper() {
    }

    /** The persisted read grant whose decoded URI names the WhatsApp Voice Notes folder, else null. */
    public static Uri folderUri(Context context) {
        // The first read grant that matches wins. Decoding lets a percent-encoded tree URI, where
        // spaces and separators are escaped, match the plain folder name.
        for (UriPermission permission : context.getContentResolver().getPersistedUriPermissions()) {
            if (permission.isReadPermission()
                    && Uri.decode(permission.getUri().toString()).contains("WhatsApp Voice Notes")) {
                return permission.getUri();
            }
        }
        return null;
    }

    /** The children of parentId under the tree; empty when the query fails. */
    public static ArrayList<DocumentEntry> listChildren(Context context, Uri tree, String parentId) {
        ArrayList<DocumentEntry> entries = new ArrayList<>();
        // The order of these columns fixes the cursor indexes 0 to 3 that are read below.
        String[] columns = {DocumentsContract.Document.COLUMN_DOCUMENT_ID,
                DocumentsContract.Document.COLUMN_DISPLAY_NAME,
                DocumentsContract.Document.COLUMN_MIME_TYPE,
                DocumentsContract.Document.COLUMN_LAST_MODIFIED};
        try (Cursor cursor = context.getContentResolver().query(
                DocumentsContract.buildChildDocumentsUriUsingTree(tree, parentId), columns, (Bundle) null, null)) {
            // A null cursor skips the loop, so the result is an empty list.
            while (cursor != null && cursor.moveToNext()) {
                String name = cursor.getString(1);
                String mimeType = cursor.getString(2);
                // A null name or MIME type becomes "", and a null last-modified value becomes 0.
                entries.add(new DocumentEntry(cursor.getString(0), name != null ? name : "",
                        mimeType != null ? mimeType : "", cursor.isNull(3) ? 0L : cursor.getLong(3)));
            }
        } catch (Exception e) {
            // Any exception throws away the rows read so far, so callers get either the full
            // listing or nothing.
            return new ArrayList<>();
        }
        return entries;
    }

    /**
     * Plays uris from index on, one after another, each for at most maxMs. The sink is answered
     * once: "ok" after the last one, "fallo:" plus the exception's name when one cannot be played,
     * "parado" when stopAudio or a new playback ends it first.
     */
    public static void play(Context context, List<Uri> uris, int index, long maxMs, DeferredReply sink) {
        DeferredReply previous = playSink;
        release();
        // Advances from the completion listener and from the cap pass the same sink, so that sink
        // is not told "parado" between items. A different earlier sink is.
        if (previous != null && previous != sink) {
            previous.success("parado");
        }
        // Past the end means done. For example, with 3 URIs, finishing index 2 calls play with
        // index 3, which answers "ok". An empty list answers "ok" at once.
        if (index >= uris.size()) {
            playSink = null;
            sink.success("ok");
            return;
        }
        playSink = sink;
        MediaPlayer mediaPlayer = new MediaPlayer();
        player = mediaPlayer;
        try {
            mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build());
            mediaPlayer.setDataSource(context, uris.get(index));
            mediaPlayer.setOnCompletionListener(mp -> {
                // Moves to the next item only if this player is still current.
                if (player == mp) play(context, uris, index + 1, maxMs, sink);
            });
            mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                // Reports the integer what code, not an exception name. Returning true marks the
                // error as handled, so MediaPlayer does not also call the completion listener.
                if (player == mp) fail(sink, "fallo:" + what);
                return true;
            });
            // prepare is synchronous and blocks the calling thread until the source is ready.
            mediaPlayer.prepare();
            mediaPlayer.start();
            // The cap cuts an item short after maxMs. For example, with maxMs 30000 a 45 s note
            // moves on at 30 s.
            Runnable cap = () -> {
                if (player == mediaPlayer) play(context, uris, index + 1, maxMs, sink);
            };
            capTask = cap;
            mainHandler.postDelayed(cap, maxMs);
        } catch (Exception e) {
            // Any failure while setting up this item releases its player and ends the whole list
            // with "fallo:".
            fail(sink, "fallo:" + e.getClass().getSimpleName());
        }
    }

    private static void fail(DeferredReply sink, String status) {
        // Release comes before the answer, so no callback from this player can act afterwards.
        // DeferredReply also drops any second answer.
        release();
        playSink = null;
        sink.success(status);
    }

    /** Stops playback and answers the pending playback call with "parado". */
    public static void stopAudio() {
        DeferredReply sink = playSink;
        // playSink is cleared before release, so a later play call does not answer this sink a
        // second time.
        playSink = null;
        release();
        if (sink != null) {
            sink.success("parado");
        }
    }

    private static void release() {
        // The cap is cancelled first so that it cannot fire for a player that is already gone.
        if (capTask != null) {
            mainHandler.removeCallbacks(capTask);
            capTask = null;
        }
        MediaPlayer mediaPlayer = player;
        player = null;
        if (mediaPlayer != null) {
            try {
                // stop can throw in some player states, for example before prepare has finished.
                // That is ignored, and release always runs.
                mediaPlayer.stop();
            } catch (Exception ignored) {
            }
            mediaPlayer.release();
        }
    }
}
