/*
 * Defaults to false, meaning the send has not finished yet.
 */
package unnamed;

/**
 * Shared "finished" flag of one SMS send. VoiceCallUtils.finishReceiver sets it, so the result is
 * sent once.
 */
public final class ReceiverState {
    public boolean value;
}
