// Stand-in for androidx.car.app.model.ActionStrip.Builder.
package unnamed;

import androidx.car.app.model.Action;

import java.util.ArrayList;
import java.util.List;

public final class ActionStripBuilder {
    public final List<Action> actions = new ArrayList<>();

    /**
     * Accepts repeated standard action types, which the library's builder rejects.
     */
    public ActionStripBuilder addAction(Action action) {
        actions.add(action);
        return this;
    }
}
