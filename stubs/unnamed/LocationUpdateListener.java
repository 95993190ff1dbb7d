// Stand-in for the LocationListener type VoiceCallUtils.requestLocationUpdates passes to LocationManager.
package unnamed;

import android.location.LocationListener;

public interface LocationUpdateListener extends LocationListener {
}
