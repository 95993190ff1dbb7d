/*
 * Creates each new thread as a ThreadWrapper around the given runnable.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

public final class CustomThreadFactory implements ThreadFactory {
   @Override
   public final Thread newThread(Runnable runnable) {
      return new ThreadWrapper(runnable);
   }
}
