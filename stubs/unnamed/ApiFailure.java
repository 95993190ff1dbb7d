// Stand-in for Play services' ApiException (com.google.android.gms.common.api).
package unnamed;

import com.google.android.gms.common.api.Status;

public class ApiFailure extends Exception {
    public final Status status;

    public ApiFailure(Status status) {
        this.status = status;
    }
}
