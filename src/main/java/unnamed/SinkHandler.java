/*
 * Stores and clears Flutter event sinks. onListen saves the sink into the slot chosen by kind, and
 * onCancel nulls the same slot, so senders must check the slot for null first. Every kind above 1
 * shares the static replyNotifier, which lives beyond any one activity.
 */
package unnamed;

import es.altelix.rodada_lab.MainActivity;
import es.altelix.rodada_lab.MensajesRodada;

/**
 * Stream handler of the app's event channels; kind picks the slot that holds the sink while Dart
 * listens: 0 the activity's keySink (rodada/teclas), 1 its intentSink (rodada/intent), 2
 * MensajesRodada.replyNotifier (rodada/mensajes/eventos, static because the listener service is a
 * separate component).
 */
public final class SinkHandler implements EventChannel.StreamHandler {
    public final MainActivity activity;
    public final int kind;

    public SinkHandler(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onListen(Object arguments, EventSink events) {
        switch (this.kind) {
            case 0:
                // A second listen replaces the earlier sink without notice.
                this.activity.keySink = events;
                return;
            case 1:
                this.activity.intentSink = events;
                return;
            default:
                // Static, so a newer listen replaces the sink for every reader, and any handler's
                // cancel clears it.
                MensajesRodada.replyNotifier = events;
                return;
        }
    }

    @Override
    public final void onCancel(Object arguments) {
        switch (this.kind) {
            case 0:
                this.activity.keySink = null;
                return;
            case 1:
                this.activity.intentSink = null;
                return;
            default:
                MensajesRodada.replyNotifier = null;
                return;
        }
    }
}
