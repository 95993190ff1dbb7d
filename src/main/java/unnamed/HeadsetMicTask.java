/*
 * Runs the blocking headset microphone request on a worker thread and hands its integer code to
 * result, answered exactly once per run.
 */
package unnamed;

import es.altelix.rodada_lab.MainActivity;

/**
 * "microCasco" on its own thread: startVoiceSco blocks for up to tope ms, and its code is answered
 * on the UI thread.
 */
public final class HeadsetMicTask implements Runnable {
    public final MainActivity activity;
    public final boolean abrir;
    public final int tope;
    public final boolean pitido;
    public final MethodResult result;

    public HeadsetMicTask(MainActivity activity, boolean abrir, int tope, boolean pitido, MethodResult result) {
        this.activity = activity;
        this.abrir = abrir;
        this.tope = tope;
        this.pitido = pitido;
        this.result = result;
    }

    @Override
    public final void run() {
        int codigo = VoiceCallUtils.startVoiceSco(this.activity, this.abrir, this.tope, this.pitido);
        // run executes off the UI thread, so the reply is posted through runOnUiThread; the code
        // is boxed to an Integer for success.
        this.activity.runOnUiThread(() -> this.result.success(Integer.valueOf(codigo)));
    }
}
