// Stand-in for kotlin-reflect's ReflectJavaType (a java.lang.reflect.Type with annotations).
package unnamed;

import java.lang.reflect.Type;
import java.util.Collection;

public abstract class TypeWithAnnotations {
    public abstract Type getType();

    public abstract Collection getAnnotations();
}
