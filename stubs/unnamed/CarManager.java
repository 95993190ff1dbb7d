// Stand-in for androidx.car.app.managers.Manager: a service got from the car context.
package unnamed;

public interface CarManager {
}
