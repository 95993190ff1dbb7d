// Stand-in for Flutter's MethodChannel.MethodCallHandler (io.flutter.plugin.common).
package unnamed;

public interface CallHandler {
    void onMethodCall(MethodCall call, ResultSink result);
}
