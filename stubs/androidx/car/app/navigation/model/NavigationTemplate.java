// Stand-in for androidx.car.app.navigation.model.NavigationTemplate: the map screen's info, estimate and action strips.
package androidx.car.app.navigation.model;

import androidx.car.app.model.ActionStrip;
import androidx.car.app.model.CarColor;

import unnamed.CarTemplate;
import unnamed.NavigationTemplateBuilder;

public final class NavigationTemplate implements CarTemplate {
    private final NavigationInfo navigationInfo;
    private final TravelEstimate destinationTravelEstimate;
    private final ActionStrip actionStrip;
    private final ActionStrip mapActionStrip;
    private final CarColor backgroundColor;

    /**
     * Checks nothing, unlike the library's builder, which throws when no action strip is set.
     */
    public NavigationTemplate(NavigationTemplateBuilder builder) {
        this.navigationInfo = builder.navigationInfo;
        this.destinationTravelEstimate = builder.destinationEstimate;
        this.actionStrip = builder.actionStrip;
        this.mapActionStrip = builder.mapActionStrip;
        this.backgroundColor = builder.backgroundColor;
    }

    public NavigationInfo getNavigationInfo() {
        return navigationInfo;
    }

    public TravelEstimate getDestinationTravelEstimate() {
        return destinationTravelEstimate;
    }

    public ActionStrip getActionStrip() {
        return actionStrip;
    }

    public ActionStrip getMapActionStrip() {
        return mapActionStrip;
    }

    public CarColor getBackgroundColor() {
        return backgroundColor;
    }
}
