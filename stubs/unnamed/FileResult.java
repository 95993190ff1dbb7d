// Stand-in for a plugin's file-save result callback.
package unnamed;

public interface FileResult {
    void onSaved(String path);

    void onError(String errorCode, String errorMessage);
}
