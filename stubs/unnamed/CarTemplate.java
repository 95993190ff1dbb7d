// Stand-in for androidx.car.app.model.Template: what a car screen returns from onGetTemplate.
package unnamed;

public interface CarTemplate {
}
