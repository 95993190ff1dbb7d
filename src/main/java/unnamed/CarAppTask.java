/*
 * Wraps several car app host interactions behind the SurfaceAttacher and RemoteCall interfaces,
 * using two untyped slots whose meaning depends on the method or kind used. dispatch() either
 * starts the car app with an intent or runs a host call against the "constraints" host.
 * onPermissionsResult() reports a permission map back over a listener, and attachSurface()
 * installs a surface callback on the app host.
 */
package unnamed;

import android.content.Intent;
import android.os.IInterface;
import android.os.RemoteException;
import android.util.Log;

import androidx.car.app.AppManager;
import androidx.car.app.CarAppPermissionActivity;
import androidx.car.app.HostDispatcher;
import androidx.car.app.IAppHost;
import androidx.car.app.IOnRequestPermissionsListener;
import androidx.car.app.IStartCarApp;
import androidx.car.app.notification.CarAppNotificationBroadcastReceiver;
import androidx.car.app.utils.RemoteUtils;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

public final class CarAppTask implements SurfaceAttacher, RemoteCall {
   public final Object activity;
   public final Object listener;
   public final int kind;

   public CarAppTask(int kind, Object activity, Object listener) {
      this.kind = kind;
      this.activity = activity;
      this.listener = listener;
   }

   @Override
   public Object dispatch() {
      // Kind 1 starts the app; every other kind runs the constraints call.
      switch (this.kind) {
         case 1:
            int receiverValue = CarAppNotificationBroadcastReceiver.a;
            ((IStartCarApp)this.activity).startCarApp((Intent)this.listener);
            return null;
         default:
            HostDispatcher host = (HostDispatcher)this.activity;
            HostCall hostCall = (HostCall)this.listener;
            IInterface binder = host.getHost("constraints");
            Object value;
            // When the host cannot be obtained, the error is logged and null is returned, so
            // callers must handle a null result.
            if (binder == null) {
               Log.e("CarApp.Dispatch", "Could not retrieve host while dispatching call getContentLimit");
               value = null;
            } else {
               value = hostCall.invoke(binder);
            }

            return value;
      }
   }

   public void onPermissionsResult(Object result) {
      CarAppPermissionActivity permissionActivity = (CarAppPermissionActivity)this.activity;
      IOnRequestPermissionsListener permissionsListener = (IOnRequestPermissionsListener)this.listener;
      Map grants = (Map)result;
      int activityValue = CarAppPermissionActivity.D;
      ArrayList<String> granted = new ArrayList<>();
      ArrayList<String> rejected = new ArrayList<>();
      // An entry counts as granted only when its value is Boolean.TRUE; false or null puts the key
      // in rejected. Example: {A=true, B=false, C=null} gives granted [A] and rejected [B, C].
      for (Map.Entry entry : (Set<Map.Entry>)grants.entrySet()) {
         Boolean value = (Boolean)entry.getValue();
         if (value != null && value) {
            granted.add((String)entry.getKey());
            continue;
         }
         rejected.add((String)entry.getKey());
      }

      // A dead remote listener is logged and ignored, so the activity below is finished either
      // way.
      try {
         permissionsListener.onRequestPermissionsResult(granted.toArray(new String[0]), rejected.toArray(new String[0]));
      } catch (RemoteException error) {
         Log.e("CarApp", "CarAppService dead when accepting/rejecting permissions", error);
      }

      permissionActivity.finish();
   }

   @Override
   public Object attachSurface(IInterface hostInterface) {
      AppManager appManager = (AppManager)this.activity;
      MapRenderer renderer = (MapRenderer)this.listener;
      ((IAppHost)hostInterface).setSurfaceCallback(RemoteUtils.stubSurfaceCallback(appManager.lifecycle, renderer));
      return null;
   }
}
