/*
 * Turns a media picker's activity result into one outcome on the callback. The action value picks
 * the error code and decides whether a list or a single path is reported. Each branch first treats
 * a result other than RESULT_OK, or a null intent, as a null success. It then asks the callback to
 * collect the picked media and reports the list, or an error when nothing usable is found.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

public final class PickResultTask implements Runnable {
    public final PickerCallback callback;
    public final int resultCode;
    public final Intent data;
    public final int action;

    public PickResultTask(PickerCallback callback, int resultCode, Intent data, int action) {
        this.action = action;
        this.callback = callback;
        this.resultCode = resultCode;
        this.data = data;
    }

    @Override
    public final void run() {
        switch (action) {
            // Actions 0, 1 and 2 differ only in the error code and message they report.
            case 0:
                // A cancel or a missing intent ends with a null success, not an error.
                if (resultCode != Activity.RESULT_OK || data == null) {
                    callback.finishWithSuccess(null);
                } else {
                    // The flag is false for every action except action 3.
                    ArrayList list = callback.collectPickedMedia(data, false);
                    // Only a null list counts as failure here; an empty list is still passed on as
                    // a list success.
                    if (list == null) {
                        callback.finishWithError("no_valid_image_uri", "Cannot find the selected image.");
                    } else {
                        callback.finishWithListSuccess(list);
                    }
                }
                return;
            case 1:
                if (resultCode != Activity.RESULT_OK || data == null) {
                    callback.finishWithSuccess(null);
                } else {
                    ArrayList list = callback.collectPickedMedia(data, false);
                    if (list == null) {
                        callback.finishWithError("missing_valid_image_uri", "Cannot find at least one of the selected images.");
                    } else {
                        callback.finishWithListSuccess(list);
                    }
                }
                return;
            case 2:
                if (resultCode != Activity.RESULT_OK || data == null) {
                    callback.finishWithSuccess(null);
                } else {
                    ArrayList list = callback.collectPickedMedia(data, false);
                    if (list == null) {
                        callback.finishWithError("missing_valid_video_uri", "Cannot find at least one of the selected videos.");
                    } else {
                        callback.finishWithListSuccess(list);
                    }
                }
                return;
            // Action 3 is the only case that asks for collection with the flag set to true.
            case 3:
                if (resultCode != Activity.RESULT_OK || data == null) {
                    callback.finishWithSuccess(null);
                } else {
                    ArrayList list = callback.collectPickedMedia(data, true);
                    if (list == null) {
                        callback.finishWithError("no_valid_media_uri", "Cannot find the selected media.");
                    } else {
                        callback.finishWithListSuccess(list);
                    }
                }
                return;
            // Any action other than 0 to 3 reports a single path rather than a list.
            default:
                if (resultCode != Activity.RESULT_OK || data == null) {
                    callback.finishWithSuccess(null);
                } else {
                    ArrayList list = callback.collectPickedMedia(data, false);
                    // A null or empty list both lead to the error; with three picked items, only
                    // the first item's path is reported.
                    if (list != null && list.size() >= 1) {
                        // The cast means the collected list must hold PickedMedia elements.
                        callback.finishWithSuccess(((PickedMedia) list.get(0)).path);
                    } else {
                        callback.finishWithError("no_valid_video_uri", "Cannot find the selected video.");
                    }
                }
                return;
        }
    }
}
