/*
 * Blocking Runnable meant for a worker thread: it sleeps between tones and posts its Boolean
 * result to the activity's UI thread. A veces of zero or less plays nothing and answers true.
 */
package unnamed;

import android.media.AudioManager;
import android.media.ToneGenerator;

import es.altelix.rodada_lab.MainActivity;

/**
 * "pitido" on its own thread: plays veces beeps on the voice-call stream, as startVoiceSco does,
 * then answers on the UI thread whether they were played.
 */
public final class BeepTask implements Runnable {
    public final Object tono;
    public final int veces;
    public final MainActivity activity;
    public final MethodResult result;

    public BeepTask(Object tono, int veces, MainActivity activity, MethodResult result) {
        this.tono = tono;
        this.veces = veces;
        this.activity = activity;
        this.result = result;
    }

    @Override
    public final void run() {
        // An Integer "tono" is a ToneGenerator tone type; anything else gives the plain beep.
        int tipo = this.tono instanceof Integer ? ((Integer) this.tono).intValue() : ToneGenerator.TONE_PROP_BEEP;
        boolean sonado;
        try {
            // Volume 80 on ToneGenerator's 0 to 100 scale, on the voice-call stream.
            ToneGenerator generador = new ToneGenerator(AudioManager.STREAM_VOICE_CALL, 80);
            for (int i = 0; i < this.veces; i++) {
                // 150 ms tone, 50 ms gap.
                generador.startTone(tipo, 150);
                // Waiting 200 ms covers the 150 ms tone plus the gap. For example, veces 3 takes
                // about 600 ms.
                Thread.sleep(200);
            }
            generador.release();
            sonado = true;
        } catch (Exception e) {
            // A failure to create the generator, or an interrupted sleep, answers false.
            sonado = false;
        }
        boolean respuesta = sonado;
        this.activity.runOnUiThread(() -> this.result.success(Boolean.valueOf(respuesta)));
    }
}
