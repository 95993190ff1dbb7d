// Stand-in for the Android Auto host: runs one session, asks for templates, hands a surface and presses actions.
package androidx.car.app;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;

import androidx.car.app.model.Action;
import androidx.car.app.navigation.INavigationHost;

import java.util.ArrayList;
import java.util.List;

import unnamed.CarTemplate;
import unnamed.LifecycleEvent;
import unnamed.Renderer;
import unnamed.Screen;
import unnamed.ScreenStack;
import unnamed.SessionFactory;

public final class CarHost implements IAppHost, INavigationHost, IConstraintHost {
    public final CarAppService service;
    public final String packageName;
    public SessionFactory session;
    public CarContext carContext;
    public Renderer surfaceCallback;
    public SurfaceContainer surface;
    public int invalidations;
    public boolean navigating;
    public int contentLimit = 6;
    public final List<CharSequence> toasts = new ArrayList<>();

    public CarHost(CarAppService service, String packageName) {
        this.service = service;
        this.packageName = packageName;
    }

    void start(Intent intent) {
        session = service.onCreateSession();
        HostDispatcher dispatcher = new HostDispatcher();
        dispatcher.hosts.put("app", this);
        dispatcher.hosts.put("navigation", this);
        dispatcher.hosts.put("constraints", this);
        carContext = new CarContext(service, dispatcher, session.lifecycle);
        session.carContext = carContext;
        session.lifecycle.dispatch(LifecycleEvent.ON_CREATE);
        Screen screen = session.onCreateScreen(intent);
        screens().push(screen);
        session.lifecycle.dispatch(LifecycleEvent.ON_RESUME);
    }

    public ScreenStack screens() {
        return (ScreenStack) carContext.getCarService(ScreenStack.class);
    }

    public Screen top() {
        return screens().screens.peek();
    }

    /** The host asks the top screen for its template. */
    public CarTemplate template() {
        return top().onGetTemplate();
    }

    /** Hands a surface of the given size; the app draws into the returned bitmap. */
    public Bitmap giveSurface(int width, int height, int dpi) {
        BitmapSurface s = new BitmapSurface(width, height);
        giveSurface(new SurfaceContainer(s, width, height, dpi));
        return s.bitmap;
    }

    public void giveSurface(SurfaceContainer container) {
        surface = container;
        surfaceCallback.onSurfaceAvailable(container);
        surfaceCallback.onVisibleAreaChanged(new Rect(0, 0, container.getWidth(), container.getHeight()));
    }

    /** Frames drawn on a surface given by size. */
    public int frames() {
        return surface == null ? 0 : ((BitmapSurface) surface.getSurface()).frames;
    }

    public void press(Action action) {
        action.getOnClickDelegate().sendClick();
    }

    /** The car leaves: the surface goes, then the session is destroyed. */
    public void disconnect() {
        if (surface != null && surfaceCallback != null) {
            surfaceCallback.onSurfaceDestroyed(surface);
        }
        surface = null;
        session.lifecycle.dispatch(LifecycleEvent.ON_DESTROY);
    }

    @Override
    public void setSurfaceCallback(Renderer callback) {
        surfaceCallback = callback;
    }

    @Override
    public void invalidate() {
        // Only counts here. A real host answers invalidate by asking the top screen for a new
        // template; here that happens only when template() is called.
        invalidations++;
    }

    @Override
    public void showToast(CharSequence text, int duration) {
        toasts.add(text);
    }

    @Override
    public void navigationStarted() {
        navigating = true;
    }

    @Override
    public void navigationEnded() {
        navigating = false;
    }

    @Override
    public int getContentLimit(int type) {
        // The type argument is ignored and every kind gets the same limit, whereas a real host
        // reports separate limits per content type.
        return contentLimit;
    }

    @Override
    public android.os.IBinder asBinder() {
        // Gives null, whereas a real IInterface returns the Binder behind it.
        return null;
    }
}
