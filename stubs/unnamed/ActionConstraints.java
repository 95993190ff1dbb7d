// Stand-in for androidx.car.app.model.constraints.ActionsConstraints of a template header.
package unnamed;

import androidx.car.app.model.Action;

import java.util.List;

public enum ActionConstraints {
    HEADER;

    public void validate(List<Action> actions) {
        if (actions.size() > 1) {
            throw new IllegalArgumentException("Action list exceeded max number of 1 actions");
        }
        for (Action action : actions) {
            if (action.getType() != Action.TYPE_BACK) {
                throw new IllegalArgumentException("Only the back action is allowed in the header");
            }
        }
    }
}
