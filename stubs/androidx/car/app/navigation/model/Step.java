// Stand-in for androidx.car.app.navigation.model.Step: a maneuver with its cue and road name.
package androidx.car.app.navigation.model;

import androidx.car.app.model.CarText;

import java.util.ArrayList;
import java.util.List;

public final class Step {
    private final Maneuver maneuver;
    private final List<Lane> lanes;
    private final Object lanesImage;
    private final CarText cue;
    private final CarText road;

    public Step(Maneuver maneuver, List<Lane> lanes, Object lanesImage, CarText cue, CarText road) {
        this.maneuver = maneuver;
        this.lanes = new ArrayList<>(lanes);
        this.lanesImage = lanesImage;
        this.cue = cue;
        this.road = road;
    }

    public Maneuver getManeuver() {
        return maneuver;
    }

    public List<Lane> getLanes() {
        return lanes;
    }

    public CarText getCue() {
        return cue;
    }

    public CarText getRoad() {
        return road;
    }
}
