/*
 * Wraps a plain Class as a reflected type with no annotations; getType returns the class itself,
 * and getAnnotations returns an empty list.
 */
package unnamed;

import kotlin.collections.CollectionsKt;

import java.lang.reflect.Type;
import java.util.Collection;

public final class ReflectedClassType extends TypeWithAnnotations {
    public final Class rawClass;

    public ReflectedClassType(Class rawClass) {
        this.rawClass = rawClass;
    }

    @Override
    public Type getType() {
        return this.rawClass;
    }

    @Override
    public Collection getAnnotations() {
        return CollectionsKt.emptyList();
    }
}
