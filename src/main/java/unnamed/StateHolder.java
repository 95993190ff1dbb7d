package unnamed;

/**
 * Type of VoiceCallUtils.stateHolder. Nothing in the app reads or writes that field, so it has no
 * members.
 */
public final class StateHolder {
}
