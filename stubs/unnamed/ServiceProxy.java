// Stand-in for Play services' binder proxy base (com.google.android.gms.internal.location.zza).
package unnamed;

import android.os.Parcel;

public abstract class ServiceProxy {
    public abstract Parcel obtainParcel();

    public abstract void transact(Parcel data, int code);
}
