// Stand-in for Flutter's FlutterActivity (io.flutter.embedding.android): an Activity owning a FlutterEngine.
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class FlutterActivity extends Activity {
    private FlutterEngine flutterEngine;
    private PermissionManager permissionManager;

    /** The engine is built and configured inside onCreate, before the subclass's own onCreate code runs. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flutterEngine = new FlutterEngine(this);
        // The permission_handler plugin, as the generated plugin registrant attaches it.
        permissionManager = new PermissionManager(getApplicationContext());
        permissionManager.activity = this;
        new FlutterMethodChannel(flutterEngine.getDartExecutor(), "flutter.baseflow.com/permissions/methods").setMethodCallHandler(
                new ChannelHandler(getApplicationContext(), new EmptyMarker(), permissionManager, new ServiceStatusChecker()));
        configureFlutterEngine(flutterEngine);
    }

    /**
     * This does nothing here, while Flutter's default registers all generated plugins. A subclass
     * need not call super for the permission plugin to be attached, because onCreate wires that
     * plugin first.
     */
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
    }

    public void cleanUpFlutterEngine(FlutterEngine flutterEngine) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        permissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        permissionManager.onActivityResult(requestCode, resultCode, data);
    }

    public FlutterEngine getFlutterEngine() {
        return flutterEngine;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (flutterEngine != null) {
            cleanUpFlutterEngine(flutterEngine);
            flutterEngine = null;
        }
    }
}
