/*
 * Its field can be incremented from lambdas and receivers, unlike a captured local.
 */
package unnamed;

/**
 * Mutable int shared between a method and its callbacks (SMS parts sent and reports received).
 */
public final class PartCounter {
    public int value;
}
