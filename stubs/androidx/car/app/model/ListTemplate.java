// Stand-in for androidx.car.app.model.ListTemplate: a titled list screen.
package androidx.car.app.model;

import unnamed.CarTemplate;
import unnamed.ListTemplateBuilder;

public final class ListTemplate implements CarTemplate {
    private final CarText title;
    private final Action headerAction;
    private final boolean loading;
    private final ItemList singleList;

    public ListTemplate(ListTemplateBuilder builder) {
        this.title = builder.title;
        this.headerAction = builder.headerAction;
        this.loading = builder.loading;
        this.singleList = builder.singleList;
    }

    public CarText getTitle() {
        return title;
    }

    public Action getHeaderAction() {
        return headerAction;
    }

    public boolean isLoading() {
        return loading;
    }

    public ItemList getSingleList() {
        return singleList;
    }
}
