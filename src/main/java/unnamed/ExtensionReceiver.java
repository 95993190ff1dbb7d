/*
 * Receiver value that pairs a type with the callable it belongs to; the constructor rejects a null
 * type before the superclass sees it, and toString prints the type, then the callable.
 */
package unnamed;

public final class ExtensionReceiver extends ReceiverValue {
   public final CallableDescriptor receiver;

   public ExtensionReceiver(final CallableDescriptor receiver, final KotlinType type) {
      // The null check runs ahead of super(type), so a null type fails with this message instead
      // of reaching ReceiverValue.
      if (type == null) {
         throw new IllegalArgumentException(String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", "receiverType", "kotlin/reflect/jvm/internal/impl/resolve/scopes/receivers/ExtensionReceiver", "<init>"));
      }
      super(type);
      this.receiver = receiver;
   }

   @Override
   public final String toString() {
      return this.getType() + ": Ext {" + this.receiver + "}";
   }
}
