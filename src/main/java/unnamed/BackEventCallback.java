/*
 * Forwards back-gesture callbacks to the presenter's event bus: a start posts ProgressEvent.START
 * and reports the gesture as handled, and each progress update reposts the received event.
 */
package unnamed;

public final class BackEventCallback extends BaseListener {
   public final Presenter presenter;

   public BackEventCallback(final Presenter presenter, final int n) {
      super(presenter, n, null);
      this.presenter = presenter;
   }

   @Override
   public final void onBackProgressed(final ProgressEvent progressEvent) {
      this.presenter.eventBus.post(progressEvent);
      System.currentTimeMillis();
   }

   @Override
   public final boolean onBackStarted() {
      this.presenter.eventBus.post(ProgressEvent.START);
      return true;
   }
}
