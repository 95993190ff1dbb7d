// Stand-in for androidx.car.app.model.constraints.ActionsConstraints of the navigation and map action strips.
package unnamed;

import androidx.car.app.model.Action;

import java.util.List;

public enum ActionRules {
    NAVIGATION, MAP;

    public void validate(List<Action> actions) {
        if (actions.size() > 4) {
            throw new IllegalArgumentException("Action list exceeded max number of 4 actions");
        }
        if (this == MAP) {
            for (Action action : actions) {
                if (action.getIcon() == null) {
                    throw new IllegalArgumentException("Map actions must have an icon");
                }
            }
        }
    }
}
