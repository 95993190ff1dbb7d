// Stand-in for Kotlin's Function1 as a plugin recorder callback.
package unnamed;

public interface Callback {
    Object invoke(Object value);
}
