package unnamed;

/**
 * Receives one back event per accept call.
 */
public interface EventListener2 {
   void accept(BackEventCompat event);
}
