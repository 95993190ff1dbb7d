// Stand-in for a Flutter engine system-channel method handler (flutter/platform, textinput, processtext, platform_views); no job here.
package unnamed;

public final class DispatchListener implements CallHandler {
    public final int kind;
    public final Object target;

    public DispatchListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * This neither handles nor answers the call, so the result never gets a reply; the engine's
     * system-channel handlers always reply.
     */
    @Override
    public void onMethodCall(MethodCall call, ResultSink result) {
    }
}
