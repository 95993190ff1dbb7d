// Stand-in for androidx.car.app.model.Action: a titled or iconed button with its click delegate.
package androidx.car.app.model;

import unnamed.ActionBuilder;

public final class Action {
    public static final int TYPE_CUSTOM = 1;
    public static final int TYPE_BACK = 65539;
    public static final Action BACK = new Action(TYPE_BACK, null, null, null);
    private final int type;
    private final CarText title;
    private final CarIcon icon;
    private final OnClickDelegate onClickDelegate;

    private Action(int type, CarText title, CarIcon icon, OnClickDelegate onClickDelegate) {
        this.type = type;
        this.title = title;
        this.icon = icon;
        this.onClickDelegate = onClickDelegate;
    }

    public Action(ActionBuilder builder) {
        this(TYPE_CUSTOM, builder.title, builder.icon, builder.onClickDelegate);
    }

    public int getType() {
        return type;
    }

    public CarText getTitle() {
        return title;
    }

    public CarIcon getIcon() {
        return icon;
    }

    public OnClickDelegate getOnClickDelegate() {
        return onClickDelegate;
    }
}
