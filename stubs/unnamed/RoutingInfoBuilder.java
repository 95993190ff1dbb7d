// Stand-in for androidx.car.app.navigation.model.RoutingInfo.Builder.
package unnamed;

import androidx.car.app.model.Distance;
import androidx.car.app.navigation.model.RoutingInfo;
import androidx.car.app.navigation.model.Step;

public final class RoutingInfoBuilder {
    public boolean loading;
    public Step currentStep;
    public Distance currentDistance;

    public RoutingInfo build() {
        // Only a set step makes a loading state fail here; the library's builder also rejects a
        // loading state that has a current distance set.
        if (loading && currentStep != null) {
            throw new IllegalStateException("The routing info is set to loading but is not empty");
        }
        if (!loading && (currentStep == null || currentDistance == null)) {
            throw new IllegalStateException("Current step and distance must be set during the navigating state");
        }
        return new RoutingInfo(this);
    }
}
