/*
 * Builds a car list screen from rows that subclasses supply as title and listener pairs. The
 * screen has a title header with a back action, and it either shows a loading state or shows rows,
 * capped at the host's content limit. openRound forwards a round code to the phone-side channel,
 * or asks the user to open the phone app, and then pops every screen except the root.
 */
package unnamed;

import android.util.Log;

import androidx.car.app.CarContext;
import androidx.car.app.model.Action;
import androidx.car.app.model.CarText;
import androidx.car.app.model.OnClickDelegateImpl;
import androidx.car.app.model.Row;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

public abstract class RowListScreen extends Screen {
    public final String title;

    public RowListScreen(CarContext carContext, String title) {
        super(carContext);
        this.title = title;
    }

    @Override
    public final CarTemplate onGetTemplate() {
        ListTemplateBuilder paneTemplate = new ListTemplateBuilder();
        Objects.requireNonNull(title);
        CarText headerTitle = paneTemplate.title = CarText.create(title);
        TextConstraints.TITLE.validate(headerTitle);
        Action backAction = Action.BACK;
        ActionConstraints ACTION_LIST = ActionConstraints.HEADER;
        Objects.requireNonNull(backAction);
        ACTION_LIST.validate(Collections.singletonList(backAction));
        paneTemplate.headerAction = backAction;
        // While loading, the template carries only the header, and getRows is never called.
        if (isLoading()) {
            paneTemplate.loading = true;
            return paneTemplate.build();
        }

        // Falls back to 6 rows when the host's content limit is unavailable
        int maxRows = 6;
        try {
            // Any failure to read the host limit, such as a missing service, leaves the fallback
            // of 6.
            maxRows = this.carContext.getCarService(ConstraintService.class).getContentLimit();
        } catch (Exception ignored) {}

        ItemListBuilder listBuilder = new ItemListBuilder();
        List rowsData = getRows();

        // Rows past the limit are dropped, so 10 rows with a limit of 6 yield only the first 6.
        for (Pair batchRow : (List<Pair>) CollectionsKt.take(rowsData, maxRows)) {
            String rowTitle = (String) batchRow.getFirst();
            Listener onClick = (Listener) batchRow.getSecond();
            ItemBuilder rowBuilder = new ItemBuilder();
            Objects.requireNonNull(rowTitle);
            CarText titleText = CarText.create(rowTitle);

            // An empty title stops the whole build through throwIllegalArgument and yields no
            // template, instead of skipping the row.
            if (!titleText.isEmpty()) {
                TextConstraints.ROW_TITLE.validate(titleText);
                rowBuilder.title = titleText;
                rowBuilder.onClickDelegate = OnClickDelegateImpl.create(new ClickCallback(6, onClick));

                if (rowBuilder.title != null) {
                    Row builtRow = new Row(rowBuilder);
                    listBuilder.items.add(builtRow);
                } else {
                    CallbackDispatcher.throwIllegalState("A title must be set on the row");
                    return null;
                }
            } else {
                CallbackDispatcher.throwIllegalArgument("The title cannot be null or empty");
                return null;
            }
        }

        CarText emptyText = CarText.create("Nada por aquí");
        // This message is shown when getRows gives no rows.
        listBuilder.noItemsMessage = emptyText;

        paneTemplate.singleList = listBuilder.build();
        // Clearing the sectioned lists leaves the single list as the template's only list content.
        paneTemplate.sectionedLists.clear();
        return paneTemplate.build();
    }

    public abstract List getRows();

    public boolean isLoading() {
        return false;
    }

    /**
     * The screens are popped whether or not the channel exists, so the user lands on the root
     * screen either way.
     */
    public void openRound(String roundCode, Map extras) {
        MessageCallback callback = new MessageCallback(4, this);
        FlutterMethodChannel carChannel = GlobalState.carChannel;
        if (carChannel == null) {
            callback.showMessage("Abre Rodada en el móvil");
        } else {
            GlobalState.mainHandler.post(new CallbackTask(carChannel, roundCode, extras, callback, 4));
        }

        // Return to the root screen
        ScreenStack stack = getScreenManager();
        ArrayDeque screenStack = stack.screens;
        // Changes to the screen stack must happen on the main thread.
        ThreadChecks.checkMainThread();
        if (stack.lifecycle.state.equals(LifecycleState.DESTROYED)) {
            // Level 3 is Log.DEBUG, so a destroyed stack only logs and keeps its screens.
            if (Log.isLoggable("CarApp", 3)) {
                Log.d("CarApp", "Popping screens after the DESTROYED state is a no-op");
            }
        } else if (screenStack.size() <= 1) {
            // Do nothing
        } else {
            List<Screen> screensToAdd = new ArrayList<>();
            // Screens are popped from the top until only the root is left; with 4 screens, 3 are
            // popped, top first, and handed to handlePopped.
            while (screenStack.size() > 1) {
                screensToAdd.add((Screen) screenStack.pop());
            }
            stack.handlePopped(screensToAdd);
        }
    }
}
