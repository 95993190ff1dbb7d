// Stand-in for androidx.car.app.model.ItemList: rows and the message shown when there are none.
package androidx.car.app.model;

import java.util.ArrayList;
import java.util.List;

import unnamed.ItemListBuilder;

public final class ItemList {
    private final List<Object> items;
    private final CarText noItemsMessage;

    public ItemList(ItemListBuilder builder) {
        this.items = new ArrayList<>(builder.items);
        this.noItemsMessage = builder.noItemsMessage;
    }

    public List<Object> getItems() {
        return items;
    }

    public CarText getNoItemsMessage() {
        return noItemsMessage;
    }
}
