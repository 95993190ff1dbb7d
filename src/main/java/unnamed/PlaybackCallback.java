/*
 * Pushes event strings to Dart from any thread by posting the send to the UI thread.
 */
package unnamed;

import es.altelix.rodada_lab.MainActivity;

/**
 * Sends a string to Dart on the activity's "rodada/intent" stream, on the main thread. With no
 * listener the string is dropped.
 */
public final class PlaybackCallback {
    public final MainActivity activity;
    public final int kind;

    public PlaybackCallback(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    public final void reportEvent(String evento) {
        this.activity.runOnUiThread(() -> {
            // The sink is read inside the posted task, so a listener cancelled between the post
            // and the run is seen as null.
            EventSink sink = this.activity.intentSink;
            if (sink != null) {
                sink.success(evento);
            }
        });
    }
}
