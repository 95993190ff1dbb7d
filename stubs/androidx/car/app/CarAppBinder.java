// Stand-in for the car library's CarAppBinder: what the Android Auto host calls after binding the service.
package androidx.car.app;

import android.content.Intent;
import android.os.Binder;

import unnamed.HostValidator;

public final class CarAppBinder extends Binder {
    public final CarAppService service;

    public CarAppBinder(CarAppService service) {
        this.service = service;
    }

    /** onAppCreate: the host must pass the service's validator, then a session is created and started. */
    public CarHost connect(String hostPackage, Intent intent) {
        HostValidator validator = service.createHostValidator();
        if (validator == null || !validator.isValidHost(hostPackage)) {
            throw new SecurityException("Unknown calling host: " + hostPackage);
        }
        CarHost host = new CarHost(service, hostPackage);
        host.start(intent);
        return host;
    }
}
