// Stand-in for androidx.car.app.navigation.model.TravelEstimate.Builder.
package unnamed;

import androidx.car.app.model.DateTimeWithZone;
import androidx.car.app.model.Distance;

public final class TravelEstimateBuilder {
    public final Distance remainingDistance;
    public final DateTimeWithZone arrivalTimeAtDestination;
    public long remainingTimeSeconds = -1L;

    public TravelEstimateBuilder(Distance remainingDistance, DateTimeWithZone arrivalTimeAtDestination) {
        // Null arguments are kept here, while the library's builder rejects them.
        this.remainingDistance = remainingDistance;
        this.arrivalTimeAtDestination = arrivalTimeAtDestination;
    }
}
