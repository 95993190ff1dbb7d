// Stand-in for image_picker's ImagePickerDelegate result side.
package unnamed;

import android.content.Intent;

import java.util.ArrayList;

public interface PickerCallback {
    void finishWithSuccess(String path);

    void finishWithError(String errorCode, String errorMessage);

    void finishWithListSuccess(ArrayList paths);

    ArrayList collectPickedMedia(Intent data, boolean includeVideo);
}
