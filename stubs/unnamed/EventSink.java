// Stand-in for Flutter's EventChannel.EventSink (io.flutter.plugin.common).
package unnamed;

public interface EventSink {
    void success(Object event);

    void error(String errorCode, String errorMessage, Object errorDetails);

    void endOfStream();
}
