// Stand-in for Kotlin's Function1 (kotlin.jvm.functions).
package unnamed;

public interface Transformer {
    Object invoke(Object value);
}
