/*
 * Implements Annotations over a list that is built lazily. The constructor wraps the owner and the
 * supplier in a LazyValue, and isEmpty and iterator both read the list through Delegates.getValue
 * with the one stored property reference, so the supplier runs on first access. Lookups by FqName
 * go to AnnotationUtils, with this object as the source.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function0;

public class AnnotationsList implements Annotations {
    public static final KProperty1[] delegatedProperties;
    public final LazyValue annotationsDelegate;

    static {
        ReflectionFactory factory = Reflection.factory;
        KotlinClass kotlinClass = factory.getOrCreateKotlinClass(AnnotationsList.class);
        // The array holds a single reference, to the "annotations" getter, and index 0 is the
        // property that isEmpty and iterator pass to Delegates.getValue.
        delegatedProperties = new KProperty1[]{factory.property1(new PropertyReference1(kotlinClass, "annotations", "getAnnotations()Ljava/util/List;"))};
    }

    public AnnotationsList(AnnotationsOwner annotationsOwner, Function0 function0) {
        this.annotationsDelegate = new LazyValue(annotationsOwner, function0);
    }

    @Override
    public final Annotation findAnnotation(FqName fqName) {
        return AnnotationUtils.findAnnotation(this, fqName);
    }

    @Override
    public final boolean hasAnnotation(FqName fqName) {
        return AnnotationUtils.hasAnnotation(this, fqName);
    }

    @Override
    public boolean isEmpty() {
        return ((List) Delegates.getValue(this.annotationsDelegate, delegatedProperties[0])).isEmpty();
    }

    @Override
    public final Iterator iterator() {
        return ((List) Delegates.getValue(this.annotationsDelegate, delegatedProperties[0])).iterator();
    }
}
