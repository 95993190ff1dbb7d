// Stand-in for Play services' SafeParcelable writer (com.google.android.gms.internal.location.zzc).
package unnamed;

import android.os.Parcel;

public final class ParcelWriter {
    private ParcelWriter() {
    }

    public static void write(Parcel parcel, Object parcelable) {
    }
}
