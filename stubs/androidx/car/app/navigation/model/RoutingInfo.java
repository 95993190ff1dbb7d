// Stand-in for androidx.car.app.navigation.model.RoutingInfo: the current step and the distance to it, or loading.
package androidx.car.app.navigation.model;

import androidx.car.app.model.Distance;

import unnamed.RoutingInfoBuilder;

public final class RoutingInfo implements NavigationInfo {
    private final boolean loading;
    private final Step currentStep;
    private final Distance currentDistance;

    /**
     * Checks nothing; the library's builder needs a step and distance unless loading.
     */
    public RoutingInfo(RoutingInfoBuilder builder) {
        this.loading = builder.loading;
        this.currentStep = builder.currentStep;
        this.currentDistance = builder.currentDistance;
    }

    public boolean isLoading() {
        return loading;
    }

    public Step getCurrentStep() {
        return currentStep;
    }

    public Distance getCurrentDistance() {
        return currentDistance;
    }
}
