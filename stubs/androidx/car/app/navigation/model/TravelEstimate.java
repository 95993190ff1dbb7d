// Stand-in for androidx.car.app.navigation.model.TravelEstimate: remaining distance, time and arrival.
package androidx.car.app.navigation.model;

import androidx.car.app.model.DateTimeWithZone;
import androidx.car.app.model.Distance;

import unnamed.TravelEstimateBuilder;

public final class TravelEstimate {
    private final Distance remainingDistance;
    private final long remainingTimeSeconds;
    private final DateTimeWithZone arrivalTimeAtDestination;

    /**
     * Checks nothing; the library's builder rejects a remaining time below -1.
     */
    public TravelEstimate(TravelEstimateBuilder builder) {
        this.remainingDistance = builder.remainingDistance;
        this.remainingTimeSeconds = builder.remainingTimeSeconds;
        this.arrivalTimeAtDestination = builder.arrivalTimeAtDestination;
    }

    public Distance getRemainingDistance() {
        return remainingDistance;
    }

    public long getRemainingTimeSeconds() {
        return remainingTimeSeconds;
    }

    public DateTimeWithZone getArrivalTimeAtDestination() {
        return arrivalTimeAtDestination;
    }
}
