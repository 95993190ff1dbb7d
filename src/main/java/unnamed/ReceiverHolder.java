/*
 * Lambdas can capture only effectively final locals, so writes go through this field.
 */
package unnamed;

/**
 * Mutable slot shared between a method and the callbacks it creates (a TextToSpeech, an SMS status,
 * a BroadcastReceiver).
 */
public final class ReceiverHolder {
    public Object value;
}
