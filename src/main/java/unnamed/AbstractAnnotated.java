/*
 * Holds one value whose type depends on the constructor: an AnnotationSet, a TypeModel, a new
 * empty ArrayList, or a Values object. Each method casts that shared value to the type it needs,
 * so an instance only supports the methods that match how it was built. addItem and flushStrings
 * need the list, getAnnotations needs the annotation set, and getType needs the type model; any
 * other pairing fails with ClassCastException. The static helpers build @NotNull messages and
 * always throw.
 */
package unnamed;

import android.net.http.SslCertificate;

import java.security.cert.X509Certificate;
import java.util.ArrayList;

public abstract class AbstractAnnotated implements Collector, EventCallback, Visitor {
   public final Object value;

   /**
    * A null argument goes to throwNullAnnotations(0), which always throws; the following throw
    * null only tells the compiler this branch ends.
    */
   public AbstractAnnotated(AnnotationSet annotations) {
      if (annotations == null) {
         throwNullAnnotations(0);
         throw null;
      } else {
         this.value = annotations;
      }
   }

   public static void throwNullReceiver(int index) {
      boolean returnCheck = index == 1 || index == 2;
      String format = !returnCheck ? "Argument for @NotNull parameter '%s' of %s.%s must not be null"
            : "@NotNull method %s.%s must not return null";
      Object[] args = new Object[!returnCheck ? 3 : 2];
      if (!returnCheck) {
         args[0] = "receiverType";
      } else {
         args[0] = "kotlin/reflect/jvm/internal/impl/resolve/scopes/receivers/AbstractReceiverValue";
      }

      if (index == 1) {
         args[1] = "getType";
      } else if (index == 2) {
         args[1] = "getOriginal";
      } else {
         args[1] = "kotlin/reflect/jvm/internal/impl/resolve/scopes/receivers/AbstractReceiverValue";
      }

      if (!returnCheck) {
         args[2] = "<init>";
      }

      String message = String.format(format, args);
      throw !returnCheck ? new IllegalArgumentException(message) : new IllegalStateException(message);
   }

   public static void throwNullAnnotations(int index) {
      boolean returnCheck = index == 1;
      String format = !returnCheck ? "Argument for @NotNull parameter '%s' of %s.%s must not be null"
            : "@NotNull method %s.%s must not return null";
      Object[] args = new Object[!returnCheck ? 3 : 2];
      if (!returnCheck) {
         args[0] = "annotations";
      } else {
         args[0] = "kotlin/reflect/jvm/internal/impl/descriptors/annotations/AnnotatedImpl";
      }

      if (!returnCheck) {
         args[1] = "kotlin/reflect/jvm/internal/impl/descriptors/annotations/AnnotatedImpl";
      } else {
         args[1] = "getAnnotations";
      }

      if (!returnCheck) {
         args[2] = "<init>";
      }

      String message = String.format(format, args);
      throw !returnCheck ? new IllegalArgumentException(message) : new IllegalStateException(message);
   }

   @Override
   public void addItem(Object item) {
      // Items that are not Strings, including null, are dropped without error.
      if (item instanceof String) {
         ((ArrayList)this.value).add((String)item);
      }
   }

   public abstract void applyStrings(String[] strings);

   @Override
   public void flushStrings() {
      // The list is copied into an array and not cleared, so a second call passes the earlier
      // strings again along with any added since.
      this.applyStrings((String[])((ArrayList)this.value).toArray(new String[0]));
   }

   @Override
   public AnnotationSet getAnnotations() {
      // A null check is kept even though the constructors reject null; index 1 reports a null
      // return.
      AnnotationSet annotations = (AnnotationSet)this.value;
      if (annotations == null) {
         throwNullAnnotations(1);
         throw null;
      } else {
         return annotations;
      }
   }

   @Override
   public TypeModel getType() {
      TypeModel type = (TypeModel)this.value;
      if (type == null) {
         throwNullReceiver(1);
         throw null;
      } else {
         return type;
      }
   }

   @Override
   public void onEvent(Event event) {
   }

   @Override
   public void visitOption(Option option, Source name) {
   }

   public AbstractAnnotated(TypeModel type) {
      if (type == null) {
         throwNullReceiver(0);
         throw null;
      } else {
         this.value = type;
      }
   }

   public AbstractAnnotated() {
      // This is the only constructor that makes the list used by addItem and flushStrings.
      this.value = new ArrayList<>();
   }

   public AbstractAnnotated(Values values) {
      // getClass() is called only to throw NullPointerException on a null argument before storing
      // it.
      values.getClass();
      this.value = values;
   }

   public abstract X509Certificate toX509Certificate(SslCertificate certificate);
}
