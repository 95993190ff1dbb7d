/*
 * Audio device whose name is always "Speakerphone".
 */
package unnamed;

public final class SpeakerphoneDevice extends AudioDevice {
   public final String name = "Speakerphone";

   @Override
   public String getName() {
      return this.name;
   }

   public boolean equals(Object other) {
      boolean result;
      if (this == other) {
         result = true;
      } else if (other instanceof SpeakerphoneDevice && this.name.equals(((SpeakerphoneDevice)other).name)) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   public int hashCode() {
      return this.name.hashCode();
   }

   public String toString() {
      // Prints as Speakerphone(name=Speakerphone).
      StringBuilder builder = new StringBuilder("Speakerphone(name=");
      builder.append(this.name);
      builder.append(")");
      return builder.toString();
   }
}
