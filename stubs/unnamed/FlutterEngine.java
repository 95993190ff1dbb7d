// Stand-in for Flutter's FlutterEngine (io.flutter.embedding.engine): only its messenger, with an in-memory Dart side.
package unnamed;

import android.content.Context;

public class FlutterEngine {
    public final Context context;
    private final DartExecutor dartExecutor = new DartExecutor();

    public FlutterEngine(Context context) {
        // Only stores the context; Flutter's constructor also starts the native engine.
        this.context = context;
    }

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }
}
