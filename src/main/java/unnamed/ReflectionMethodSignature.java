/*
 * Builds a descriptor-like string from a class's declared methods, sorted so the result does not
 * depend on the order reflection reports them.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

public final class ReflectionMethodSignature extends MethodSignatureBase {
   public final List declaredMethods;

   public ReflectionMethodSignature(Class cls) {
      cls.getClass();
      Object[] methods = cls.getDeclaredMethods();
      methods.getClass();
      MethodComparator comparator = new MethodComparator(3);
      if (methods.length != 0) {
         // The array is copied before sorting; an empty array is used as is.
         Object[] copy = Arrays.copyOf(methods, methods.length);

         if (copy.length > 1) {
            Arrays.sort(copy, comparator);
         }

         methods = copy;
      }

      List list = Arrays.asList(methods);
      list.getClass();
      this.declaredMethods = list;
   }

   @Override
   public final String describe() {
      // Each method is mapped with MethodTransform, and the results are joined with no separator
      // between "<init>(" and ")V".
      return CollectionsUtil.joinToString(this.declaredMethods, "", "<init>(", ")V", MethodTransform.INSTANCE, 24);
   }
}
