// Stand-in for kotlin-reflect's escapeClassName lambda of the signature builder: a class name L...;, a primitive as is.
package unnamed;

import kotlin.jvm.functions.Function1;

public final class TypeNameFormatter implements Function1 {
    public final int kind;
    public final int arity;

    public TypeNameFormatter(int kind, int arity) {
        this.kind = kind;
        this.arity = arity;
    }

    @Override
    public Object invoke(Object value) {
        String name = (String) value;
        return name.length() > 1 ? "L" + name + ";" : name;
    }
}
