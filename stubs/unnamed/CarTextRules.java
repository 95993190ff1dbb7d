// Stand-in for androidx.car.app.model.constraints.CarTextConstraints used on step cues and road names.
package unnamed;

import androidx.car.app.model.CarText;

public enum CarTextRules {
    STEP_CUE, ROAD_NAME;

    /**
     * Only null text is rejected here; androidx's CarTextConstraints also rejects text that
     * carries span types it does not allow.
     */
    public void validate(CarText text) {
        if (text == null) {
            throw new IllegalArgumentException("CarText must not be null");
        }
    }
}
