// Stand-in for androidx.car.app.IOnDoneCallback: the host's success/failure callback for a call.
package androidx.car.app;

import android.os.IInterface;

public interface IOnDoneCallback extends IInterface {
    void onSuccess(Object response);

    void onFailure(Object response);
}
