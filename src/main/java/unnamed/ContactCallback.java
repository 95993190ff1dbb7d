/*
 * Kotlin Function0 adapter that can be passed where a no-argument function is expected. Invoking
 * it shows the activity's overlay prompt and returns null, because Function0 must return a value.
 */
package unnamed;

import es.altelix.rodada_lab.MainActivity;

import kotlin.jvm.functions.Function0;

/**
 * Brings Rodada back to the front once another app is done (kind 1 after a call ends, kind 0 after
 * music starts). Both kinds do the same.
 */
public final class ContactCallback implements Function0<Object> {
    /**
     * Not read by invoke.
     */
    public final int kind;
    public final MainActivity activity;

    public ContactCallback(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        this.activity.showOverlayPrompt();
        return null;
    }
}
