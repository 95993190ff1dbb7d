/*
 * Annotation kept at runtime, so reflection can read its single lifecycle event value.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface TypedAnnotation {
    Lifecycle.Event value();
}
