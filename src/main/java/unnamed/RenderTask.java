/*
 * Turns a state-change notification into a redraw. target is cast by kind, so it must be a
 * MapRenderer for kind 3 and a Screen for any other kind.
 */
package unnamed;

/**
 * Listener on GlobalState.listeners: kind 3 asks MapRenderer for a frame, kind 5 asks the host for a
 * new template of the screen.
 */
public final class RenderTask implements Listener {
    public final int kind;
    public final Object target;

    public RenderTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void notifyChanged() {
        switch (this.kind) {
            case 3:
                ((MapRenderer) this.target).requestRender();
                return;
            // Every kind other than 3, not only 5, takes this branch.
            default:
                ((Screen) this.target).invalidate();
                return;
        }
    }
}
