/*
 * Supplies the rows of a RowListScreen titled "Más". Each row pairs its visible title with a
 * listener that calls openRound with that row's tipo and an argument map.
 */
package unnamed;

import androidx.car.app.CarContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Pair;

/**
 * The "Más" menu: each row sends its "accion" to Dart and returns to the map.
 */
public final class MenuScreen extends RowListScreen {
    public MenuScreen(CarContext carContext) {
        super(carContext, "M\u00e1s");
    }

    @Override
    public final List getRows() {
        ArrayList<Pair<String, Listener>> rows = new ArrayList<>();
        rows.add(row("\u00bfA d\u00f3nde vamos?", "destino"));
        rows.add(row("Repostar", "repostar"));
        rows.add(row("Parada", "parada"));
        rows.add(row("Control", "control"));
        rows.add(row("SOS", "sos"));
        rows.add(row("Ayuda con el coche", "ayudaCoche"));
        return rows;
    }

    private Pair<String, Listener> row(String title, String tipo) {
        // Each click builds a new empty map, so no arguments are shared between clicks or rows.
        return new Pair<>(title, () -> openRound(tipo, new HashMap<>()));
    }
}
