// Stand-in for androidx.car.app.IOnRequestPermissionsListener: receives granted and rejected permissions.
package androidx.car.app;

import android.os.IInterface;
import android.os.RemoteException;

public interface IOnRequestPermissionsListener extends IInterface {
    void onRequestPermissionsResult(String[] granted, String[] rejected) throws RemoteException;
}
