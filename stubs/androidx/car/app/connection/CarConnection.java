// Stand-in for androidx.car.app.connection.CarConnection: the connection type the car host reports, with observers.
package androidx.car.app.connection;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class CarConnection {
    public static final int CONNECTION_TYPE_NOT_CONNECTED = 0;
    public static final int CONNECTION_TYPE_NATIVE = 1;
    public static final int CONNECTION_TYPE_PROJECTION = 2;

    public interface Observer {
        void onChanged(int type);
    }

    private static volatile int type = CONNECTION_TYPE_NOT_CONNECTED;
    private static final List<Observer> observers = new CopyOnWriteArrayList<>();

    public CarConnection(Context context) {
    }

    /**
     * Returns a plain int here, whereas the library's getType() returns LiveData<Integer>; observe
     * and report belong to this stub alone.
     */
    public int getType() {
        return type;
    }

    /** Observes the type; the observer hears the current value at once. */
    public void observe(Observer observer) {
        observers.add(observer);
        observer.onChanged(type);
    }

    /** The host side: projection or native connection starts or ends. */
    public static void report(int newType) {
        type = newType;
        for (Observer observer : observers) {
            observer.onChanged(newType);
        }
    }
}
