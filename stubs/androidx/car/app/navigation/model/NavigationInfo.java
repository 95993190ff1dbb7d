// Stand-in for androidx.car.app.navigation.model.NavigationTemplate.NavigationInfo: what the template shows at the top.
package androidx.car.app.navigation.model;

public interface NavigationInfo {
}
