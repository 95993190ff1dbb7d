// Stand-in for androidx.car.app.model.ItemList.Builder.
package unnamed;

import androidx.car.app.model.CarText;
import androidx.car.app.model.ItemList;

import java.util.ArrayList;
import java.util.List;

public final class ItemListBuilder {
    public final List<Object> items = new ArrayList<>();
    public CarText noItemsMessage;

    public ItemList build() {
        return new ItemList(this);
    }
}
