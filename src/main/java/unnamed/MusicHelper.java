/*
 * Launches a play-from-search request and then polls AudioManager on the main looper until music
 * is active or a 10-second deadline passes. startMusic sends the intent and starts the watch.
 * watchMusic reposts itself every 500 ms with the same deadline, so about 20 checks run at most.
 * PlaybackCallback reports "musica" only when playback is seen, while ContactCallback runs once in
 * either outcome. If the launch throws, no watch starts and volver never runs.
 */
package unnamed;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;

import es.altelix.rodada_lab.MainActivity;

public final class MusicHelper {
    /**
     * Bound to the main looper, so every poll runs on the UI thread whichever thread called
     * startMusic.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Asks the music app (Spotify when installed, else whichever app takes the search) to play
     * what peticion names, and answers whether one was started. Then watches for up to 10 s: once
     * music plays, "musica" goes to Dart; either way Rodada is brought back at the end.
     */
    public static Object startMusic(MainActivity activity, String peticion, PlaybackCallback alSonar, ContactCallback volver) {
        Intent intent = new Intent(MediaStore.INTENT_ACTION_MEDIA_PLAY_FROM_SEARCH);
        intent.putExtra(SearchManager.QUERY, peticion);
        if (activity.getPackageManager().getLaunchIntentForPackage("com.spotify.music") != null) {
            intent.setPackage("com.spotify.music");
        }
        // NEW_TASK starts the music app in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            return Boolean.FALSE;
        }
        // The deadline uses elapsedRealtime, which keeps counting during sleep and ignores
        // wall-clock changes.
        watchMusic(activity, alSonar, volver, SystemClock.elapsedRealtime() + 10000L);
        return Boolean.TRUE;
    }

    // Polls every 500 ms until music is active or the deadline has passed.
    public static void watchMusic(MainActivity activity, PlaybackCallback alSonar, ContactCallback volver, long limite) {
        mainHandler.postDelayed(() -> {
            boolean suena = false;
            try {
                // A failed lookup counts as silence, so the loop still ends at the deadline.
                suena = ((AudioManager) activity.getSystemService(Context.AUDIO_SERVICE)).isMusicActive();
            } catch (Exception e) {
            }
            if (suena) {
                alSonar.reportEvent("musica");
                volver.invoke();
            } else if (SystemClock.elapsedRealtime() >= limite) {
                volver.invoke();
            } else {
                watchMusic(activity, alSonar, volver, limite);
            }
        }, 500L);
    }
}
