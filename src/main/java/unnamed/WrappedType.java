/*
 * Type wrapper that passes the type, index and flag to DelegatingType and returns the same
 * SimpleType from getType.
 */
package unnamed;

public final class WrappedType extends DelegatingType {
   public final SimpleType type;

   public WrappedType(SimpleType type, int index, boolean flag) {
      super(type, index, flag);
      type.getClass();
      this.type = type;
   }

   @Override
   public final KotlinType getType() {
      return this.type;
   }
}
