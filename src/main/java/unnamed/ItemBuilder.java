/*
 * Mutable holder for a title, an icon and a click delegate, with empty lists for actions and rows.
 * The fields limit, metadata and priority are fixed at -1, empty metadata and 1.
 */
package unnamed;

import androidx.car.app.model.CarIcon;
import androidx.car.app.model.CarText;
import androidx.car.app.model.Metadata;
import androidx.car.app.model.OnClickDelegate;

import java.util.ArrayList;

public final class ItemBuilder {
    public CarText title;
    public CarIcon icon;
    public OnClickDelegate onClickDelegate;
    public final ArrayList actions = new ArrayList<>();
    public final ArrayList rows = new ArrayList<>();
    public final int limit = -1;
    public final Metadata metadata = Metadata.EMPTY_METADATA;
    public final int priority = 1;

    public ItemBuilder() {
    }
}
