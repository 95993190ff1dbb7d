// Stand-in for androidx.car.app.constraints.IConstraintHost: the host's content limits.
package androidx.car.app;

import android.os.IInterface;

public interface IConstraintHost extends IInterface {
    int getContentLimit(int type);
}
