/*
 * Handles a text-to-speech init callback according to kind, and only kind 2 does anything. It
 * reads the engine from the holder when the callback fires and sets a Spanish locale. It then
 * speaks one fixed sentence that replaces anything already queued, and its progress listener shuts
 * the engine down when that sentence ends or fails.
 */
package unnamed;

import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import java.util.Locale;

/**
 * kind 2: once the TextToSpeech kept in holder is ready, speaks the "Rodada se ha cerrado" warning
 * in Spanish and shuts the engine down when the sentence ends or fails. If the engine could not
 * start, it is shut down at once.
 */
public final class TtsInitListener implements TextToSpeech.OnInitListener {
    public final int kind;
    public final ReceiverHolder holder;

    public TtsInitListener(int kind, ReceiverHolder holder) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final void onInit(int status) {
        // Any kind other than 2 returns without reading the holder.
        switch (this.kind) {
            case 2: {
                final TextToSpeech tts = (TextToSpeech) this.holder.value;
                // With no engine in the holder there is nothing to speak or shut down.
                if (tts == null) {
                    return;
                }
                if (status != TextToSpeech.SUCCESS) {
                    tts.shutdown();
                    return;
                }
                tts.setLanguage(new Locale("es", "ES"));
                // The listener is attached before speak so that the utterance's end is sure to
                // reach it; onStart does nothing.
                tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                    @Override
                    public void onStart(String utteranceId) {
                    }

                    @Override
                    public void onDone(String utteranceId) {
                        tts.shutdown();
                    }

                    @Override
                    public void onError(String utteranceId) {
                        tts.shutdown();
                    }
                });
                tts.speak("Rodada se ha cerrado. Ya no se graba la ruta ni se detectan caídas.", TextToSpeech.QUEUE_FLUSH, null, "rodada_cierre");
                return;
            }
            default:
                return;
        }
    }
}
