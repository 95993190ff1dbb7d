// Stand-in for a Flutter plugin's MethodChannel.Result as LiveKit/flutter_webrtc hold it.
package unnamed;

public interface SuccessResult {
    void success(Object result);

    void error(String errorCode, String errorMessage, Object errorDetails);
}
