// Stand-in for Flutter's MethodChannel.Result (io.flutter.plugin.common).
package unnamed;

public interface ResultSink {
    void success(Object result);

    void error(String errorCode, String errorMessage, Object errorDetails);

    void notImplemented();
}
