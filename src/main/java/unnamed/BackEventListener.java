/*
 * Single-method callback through which BackEventCompat back-gesture events are delivered.
 */
package unnamed;

/**
 * Receives one back event per accept call.
 */
public interface BackEventListener {
   void accept(BackEventCompat event);
}
