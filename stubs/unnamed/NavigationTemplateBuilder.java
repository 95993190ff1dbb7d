// Stand-in for androidx.car.app.navigation.model.NavigationTemplate.Builder (fields as the app's inlined code sets them).
package unnamed;

import androidx.car.app.model.ActionStrip;
import androidx.car.app.model.CarColor;
import androidx.car.app.navigation.model.NavigationInfo;
import androidx.car.app.navigation.model.TravelEstimate;

public final class NavigationTemplateBuilder {
    public NavigationInfo navigationInfo;
    public TravelEstimate destinationEstimate;
    public ActionStrip actionStrip;
    public ActionStrip mapActionStrip;
    public CarColor backgroundColor;
}
