/*
 * Car App session that builds a MapRenderer and a NavigationScreen on that renderer when the host
 * asks for the first screen. It observes its own lifecycle to keep GlobalState.carSessions in step
 * with live sessions.
 */
package unnamed;

import android.content.Intent;

import androidx.car.app.AppManager;
import androidx.car.app.CarContext;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Rodada's car session, one per host connection: its first screen is the navigation screen over
 * the map renderer, which becomes the surface callback. Live sessions count in GlobalState.carSessions.
 */
public final class DefaultSessionFactory extends SessionFactory implements DefaultLifecycleObserver {
    public DefaultSessionFactory() {
        // Registered in the constructor so the onCreate count is not missed.
        lifecycle.addObserver(this);
    }

    @Override
    public final Screen onCreateScreen(Intent intent) {
        CarContext carContext = getCarContext();
        MapRenderer renderer = new MapRenderer(carContext);
        // The renderer gets the car surface events and is also handed to the screen, so both share
        // one map renderer.
        carContext.getCarService(AppManager.class).setSurfaceCallback(renderer);
        return new NavigationScreen(carContext, renderer);
    }

    @Override
    public final void onCreate(LifecycleOwner owner) {
        // Paired with the decrement in onDestroy; the count stays right only if every created
        // session is destroyed.
        GlobalState.carSessions++;
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
        GlobalState.carSessions--;
    }
}
