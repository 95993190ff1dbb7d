/*
 * One receiver per SMS send gets one sent broadcast per part. Its counters and holders are shared
 * with the sending code, which must set partes to the part count before reports arrive. A failure
 * code is recorded only while estado still reads "ok". recibidos counts the reports, and the
 * report that reaches partes hands the final status to finishReceiver.
 */
package unnamed;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Counts the sent reports of every part of one SMS. The first part that fails turns the status into
 * "fallo:" plus its result code (for example "fallo:2" with the radio off). When every part has
 * reported, the send ends with the status through VoiceCallUtils.finishReceiver.
 */
public final class SmsSentReceiver extends BroadcastReceiver {
    public final ReceiverHolder estado;
    public final PartCounter recibidos;
    public final PartCounter partes;
    public final ReceiverState terminado;
    public final Context ctx;
    public final ReceiverHolder receptor;
    public final DeferredReply evento;

    public SmsSentReceiver(ReceiverHolder estado, PartCounter recibidos, PartCounter partes, ReceiverState terminado, Context ctx, ReceiverHolder receptor, DeferredReply evento) {
        this.estado = estado;
        this.recibidos = recibidos;
        this.partes = partes;
        this.terminado = terminado;
        this.ctx = ctx;
        this.receptor = receptor;
        this.evento = evento;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        int codigo = getResultCode();
        // Only the first failure is kept, because estado no longer equals "ok" after it. Example:
        // parts report OK, 2, 4 and the status ends as "fallo:2".
        if (codigo != Activity.RESULT_OK && "ok".equals(this.estado.value)) {
            this.estado.value = "fallo:" + codigo;
        }
        this.recibidos.value++;
        // Example: with partes 3, the third report finishes; >= also ends the send when partes is
        // 0.
        if (this.recibidos.value >= this.partes.value) {
            VoiceCallUtils.finishReceiver(this.terminado, this.ctx, this.receptor, this.evento, (String) this.estado.value);
        }
    }
}
