/*
 * ResultSink that turns Dart's reply to an "accion" call into a message through messageCallback.
 * kind is stored only.
 */
package unnamed;

/**
 * Dart's reply to an "accion" call (kind 0): a non-empty text is shown, an error shows its message,
 * and a missing Dart handler shows the hint to open the app.
 */
public final class CheckerCallback implements ResultSink {
    public final MessageCallback messageCallback;
    public final int kind;

    public CheckerCallback(MessageCallback messageCallback, int kind) {
        this.messageCallback = messageCallback;
        this.kind = kind;
    }

    @Override
    public final void success(Object result) {
        // Null, non-string or empty results show nothing.
        if (result instanceof String && ((String) result).length() > 0) {
            this.messageCallback.showMessage((String) result);
        }
    }

    @Override
    public final void error(String errorCode, String errorMessage, Object errorDetails) {
        // Falls back to the error code when the message is null.
        this.messageCallback.showMessage(errorMessage != null ? errorMessage : errorCode);
    }

    @Override
    public final void notImplemented() {
        this.messageCallback.showMessage("Abre Rodada en el m\u00f3vil");
    }
}
