/*
 * Ties the host screen's navigation listener to a lifecycle: creation adds it to the shared
 * GlobalState.listeners collection and destruction removes it. On destruction, if the host is
 * still navigating, the observer also ends navigation through the host's NavigationManager, and
 * any exception from that step is swallowed.
 */
package unnamed;

import androidx.car.app.navigation.NavigationManager;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public final class NavigationLifecycleObserver implements DefaultLifecycleObserver {
   public final NavigationScreen host;

   public NavigationLifecycleObserver(final NavigationScreen host) {
      this.host = host;
   }

   @Override
   public final void onCreate(final LifecycleOwner lifecycleOwner) {
      final RenderTask navigationListener = this.host.navigationListener;
      navigationListener.getClass();
      GlobalState.listeners.add(navigationListener);
   }

   @Override
   public final void onDestroy(final LifecycleOwner lifecycleOwner) {
      final NavigationScreen host = this.host;
      final RenderTask navigationListener = host.navigationListener;
      navigationListener.getClass();
      // The listener is removed before the navigation step, so a failure there cannot leave it
      // registered.
      GlobalState.listeners.remove(navigationListener);
      if (host.navigating) {
         try {
            final NavigationManager navigationManager = host.navigationManager;
            navigationManager.getClass();
            ThreadChecks.checkMainThread();
            // Clearing isNavigating before the dispatch means a repeated onDestroy finds the flag
            // false and does not send navigationEnded a second time.
            if (navigationManager.isNavigating) {
               navigationManager.isNavigating = false;
               navigationManager.hostDispatcher.dispatch("navigation", "navigationEnded", new CallbackDispatcher(20));
            }
         }
         catch (Exception ex) {
            // ending navigation is best effort
         }
      }
   }
}
