/*
 * Carries one payload to the messages stream. The static sink is read when the task runs, so a
 * listener cancelled after posting means the payload is dropped.
 */
package unnamed;

import es.altelix.rodada_lab.MensajesRodada;

/**
 * Runnable posted on the main thread. Kind 20 hands the event to the messages event sink, and drops
 * it while no listener is attached.
 */
public final class ReplyPostTask implements Runnable {
    public final int kind;
    public final Object payload;

    public ReplyPostTask(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void run() {
        EventSink sink = MensajesRodada.replyNotifier;
        if (sink != null) {
            sink.success(this.payload);
        }
    }
}
