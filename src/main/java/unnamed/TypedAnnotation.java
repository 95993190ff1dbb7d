package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * RUNTIME retention lets the value be read by reflection.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface TypedAnnotation {
    LifecycleEventType value();
}
