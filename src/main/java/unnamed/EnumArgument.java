/*
 * Pairs a named argument's source name with an enum constant.
 */
package unnamed;

public final class EnumArgument extends NamedArgument {
   public final Enum value;

   public EnumArgument(Source name, Enum value) {
      super(name);
      this.value = value;
   }
}
