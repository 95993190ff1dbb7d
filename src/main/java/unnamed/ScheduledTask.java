/*
 * Runs one scheduled map frame for its renderer.
 */
package unnamed;

/**
 * The frame MapRenderer.requestRender posted (kind 19): clears renderScheduled so later requests
 * can post again, then draws.
 */
public final class ScheduledTask implements Runnable {
    public final int kind;
    public final MapRenderer renderer;

    public ScheduledTask(int kind, MapRenderer renderer) {
        this.kind = kind;
        this.renderer = renderer;
    }

    @Override
    public final void run() {
        // Clearing the flag before drawing lets a request made during drawFrame schedule another
        // frame instead of being lost.
        this.renderer.renderScheduled = false;
        this.renderer.drawFrame();
    }
}
