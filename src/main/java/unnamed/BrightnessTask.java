/*
 * Runnable that changes brightness for this activity's window only. It touches window attributes,
 * so it is meant to run on the UI thread.
 */
package unnamed;

import android.view.WindowManager;

import es.altelix.rodada_lab.MainActivity;

/**
 * Sets the window's brightness override, 0..1; -1 gives the control back to the system setting.
 */
public final class BrightnessTask implements Runnable {
    public final MainActivity activity;
    public final double brillo;

    public BrightnessTask(MainActivity activity, double brillo) {
        this.activity = activity;
        this.brillo = brillo;
    }

    @Override
    public final void run() {
        WindowManager.LayoutParams params = this.activity.getWindow().getAttributes();
        // Editing the fetched params has no effect until setAttributes hands them back to the
        // window.
        params.screenBrightness = (float) this.brillo;
        this.activity.getWindow().setAttributes(params);
    }
}
