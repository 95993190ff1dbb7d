// Stand-in for the Executor type VoiceCallUtils.requestLocationUpdates passes to LocationManager.
package unnamed;

import java.util.concurrent.Executor;

public interface LocationExecutor extends Executor {
}
