/*
 * Links a JSON property name to a reflected field and an optional accessor method, and writes that
 * property's value. write reads the value through the accessor when one is given, and otherwise
 * reads the field directly. It then emits the name followed by the value through writeAdapter.
 * Exceptions thrown inside the accessor are rethrown as JsonAccessException.
 */
package unnamed;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectivePropertyBinding {
   public final Method accessor;
   public final ValueAdapter writeAdapter;
   public final ValueAdapter readAdapter;
   public final boolean deserializeNull;
   public final Field field;
   public final String fieldName;
   public final boolean serializeNull;
   public final String name;

   public ReflectivePropertyBinding(String name, Field field, Method accessor, ValueAdapter writeAdapter, ValueAdapter readAdapter, boolean serializeNull, boolean deserializeNull) {
      this.accessor = accessor;
      this.writeAdapter = writeAdapter;
      this.readAdapter = readAdapter;
      this.serializeNull = serializeNull;
      this.deserializeNull = deserializeNull;
      this.name = name;
      this.field = field;
      // field must be non-null, since its name is read here.
      this.fieldName = field.getName();
   }

   public final void write(JsonOutput out, Object target) throws IOException, IllegalAccessException {
      Method accessor = this.accessor;
      Object value;
      if (accessor != null) {
         try {
            // A null argument array invokes the accessor as a no-argument method.
            value = accessor.invoke(target, (Object[])null);
         } catch (InvocationTargetException e) {
            String description = MethodNames.describe(accessor, false);
            // The message reads "Accessor <description> threw exception", and the accessor's own
            // exception, not the reflection wrapper, becomes the cause.
            throw new JsonAccessException(StringHelpers.surround("Accessor ", description, " threw exception"), e.getCause());
         }
      } else {
         value = this.field.get(target);
      }

      // Skip a property that refers back to its own owner
      if (value == target) {
         // The check compares identity, so an equal but distinct object is still written, and
         // nothing is emitted, not even the name.
         return;
      }

      out.name(this.name);
      // Null values are passed to the adapter as they are.
      this.writeAdapter.write(out, value);
   }
}
