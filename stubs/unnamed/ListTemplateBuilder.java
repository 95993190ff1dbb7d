// Stand-in for androidx.car.app.model.ListTemplate.Builder.
package unnamed;

import androidx.car.app.model.Action;
import androidx.car.app.model.CarText;
import androidx.car.app.model.ItemList;
import androidx.car.app.model.ListTemplate;

import java.util.ArrayList;
import java.util.List;

public final class ListTemplateBuilder {
    public CarText title;
    public Action headerAction;
    public boolean loading;
    public ItemList singleList;
    public final List<Object> sectionedLists = new ArrayList<>();

    public CarTemplate build() {
        boolean hasList = singleList != null || !sectionedLists.isEmpty();
        if (loading == hasList) {
            throw new IllegalStateException("Template is in a loading state but lists are added, or vice versa");
        }
        return new ListTemplate(this);
    }
}
