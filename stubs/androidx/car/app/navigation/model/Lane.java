// Stand-in for androidx.car.app.navigation.model.Lane (the app passes an empty lane list).
package androidx.car.app.navigation.model;

/**
 * Holds no lane directions, unlike the library's Lane.
 */
public final class Lane {
}
