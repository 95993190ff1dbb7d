package unnamed;

public final class UnpairedSurrogateException extends IllegalArgumentException {
    public UnpairedSurrogateException(int i, int i2) {
        // Reports the surrogate's index i and the value i2.
        super("Unpaired surrogate at index " + i + " of " + i2);
    }
}
