// Stand-in for androidx.car.app.model.Row: a list row with a title and a click delegate.
package androidx.car.app.model;

import unnamed.ItemBuilder;

public final class Row {
    private final CarText title;
    private final OnClickDelegate onClickDelegate;

    public Row(ItemBuilder builder) {
        this.title = builder.title;
        this.onClickDelegate = builder.onClickDelegate;
    }

    public CarText getTitle() {
        return title;
    }

    public OnClickDelegate getOnClickDelegate() {
        return onClickDelegate;
    }
}
