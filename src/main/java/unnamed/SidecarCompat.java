/*
 * Reads and writes window sidecar posture and display features across sidecar versions. Each
 * accessor first tries the public field and, when the runtime class lacks it, calls the getter or
 * setter by reflection. Reflection failures end in defaults rather than exceptions: posture 0, an
 * empty feature list, or a skipped write.
 */
package unnamed;

import androidx.window.sidecar.SidecarDeviceState;
import androidx.window.sidecar.SidecarWindowLayoutInfo;

import java.lang.reflect.InvocationTargetException;
import java.util.Collections;
import java.util.List;

public abstract class SidecarCompat {
   // Falls back to reflective accessors when the sidecar version lacks the public field.
   public static int getPosture(SidecarDeviceState sidecarDeviceState) {
      sidecarDeviceState.getClass();
      int posture;
      try {
         posture = sidecarDeviceState.posture;
      } catch (NoSuchFieldError fieldError) {
         try {
            Object value = SidecarDeviceState.class.getMethod("getPosture").invoke(sidecarDeviceState);
            // A null return from the reflective getter throws NullPointerException here, and that
            // is not caught.
            value.getClass();
            posture = (Integer)value;
         } catch (InvocationTargetException | IllegalAccessException | NoSuchMethodException reflectionError) {
            // Any reflection failure reports posture 0.
            posture = 0;
         }
      }

      return posture;
   }

   public static int getClampedPosture(SidecarDeviceState sidecarDeviceState) {
      sidecarDeviceState.getClass();
      int posture = getPosture(sidecarDeviceState);
      int clamped = posture;
      // Postures outside 0 to 4 become 0: -1 gives 0, 5 gives 0, and 3 stays 3.
      if (posture < 0) {
         clamped = 0;
      }

      int result = clamped;
      if (clamped > 4) {
         result = 0;
      }

      return result;
   }

   public static List getDisplayFeatures(SidecarWindowLayoutInfo sidecarWindowLayoutInfo) {
      sidecarWindowLayoutInfo.getClass();
      List empty = Collections.emptyList();

      List features;
      try {
         features = sidecarWindowLayoutInfo.displayFeatures;
      } catch (NoSuchFieldError fieldError) {
         try {
            Object value = SidecarWindowLayoutInfo.class.getMethod("getDisplayFeatures").invoke(sidecarWindowLayoutInfo);
            value.getClass();
            // The reflective result is returned directly, so the null replacement below applies
            // only to the field path.
            return (List)value;
         } catch (InvocationTargetException | IllegalAccessException | NoSuchMethodException reflectionError) {
            features = empty;
         }
      }

      List result = features;
      // A null field value is replaced with the empty list, so the field path never yields null.
      if (features == null) {
         result = empty;
      }

      return result;
   }

   public static void setPosture(SidecarDeviceState sidecarDeviceState, int posture) {
      try {
         sidecarDeviceState.posture = posture;
      } catch (NoSuchFieldError fieldError) {
         // When neither the field nor the setter exists, the write is dropped silently.
         try {
            SidecarDeviceState.class.getMethod("setPosture", int.class).invoke(sidecarDeviceState, posture);
         } catch (InvocationTargetException | IllegalAccessException | NoSuchMethodException reflectionError) {
         }
      }
   }
}
