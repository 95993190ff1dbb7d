/*
 * Immutable value holding several certificate-related sets, a required private key, and an
 * optional issuer and subject, all taken from a builder. Equality covers all eight fields. Hashing
 * skips crls, which still gives equal objects equal hashes.
 */
package unnamed;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;

public final class InterfaceDescription {
   public final Set certificates;
   public final Set intermediates;
   public final Set crls;
   public final Set policies;
   public final Set signers;
   public final KeyHolder privateKey;
   public final Optional issuer;
   public final Optional subject;

   public InterfaceDescription(InterfaceBuilder builder) {
      // Each set is copied, so later changes to the builder do not reach this object, and
      // insertion order is kept for iteration.
      this.certificates = Collections.unmodifiableSet(new LinkedHashSet(builder.certificates));
      this.intermediates = Collections.unmodifiableSet(new LinkedHashSet(builder.intermediates));
      this.crls = Collections.unmodifiableSet(new LinkedHashSet(builder.crls));
      this.policies = Collections.unmodifiableSet(new LinkedHashSet(builder.policies));
      this.signers = Collections.unmodifiableSet(new LinkedHashSet(builder.signers));
      // A builder without a private key makes construction fail with a NullPointerException
      // carrying this message.
      this.privateKey = Objects.requireNonNull(builder.privateKey, "Interfaces must have a private key");
      // issuer and subject are stored as given, with no null check; equals and hashCode call
      // methods on them, so they must be non-null.
      this.issuer = builder.issuer;
      this.subject = builder.subject;
   }

   public boolean equals(Object o) {
      if (!(o instanceof InterfaceDescription)) {
         return false;
      } else {
         InterfaceDescription d = (InterfaceDescription)o;
         return this.certificates.equals(d.certificates)
            && this.intermediates.equals(d.intermediates)
            && this.crls.equals(d.crls)
            && this.policies.equals(d.policies)
            && this.signers.equals(d.signers)
            && this.privateKey.equals(d.privateKey)
            && this.issuer.equals(d.issuer)
            && this.subject.equals(d.subject);
      }
   }

   public int hashCode() {
      int h = 1;
      h = 31 * h + this.certificates.hashCode();
      h = 31 * h + this.intermediates.hashCode();
      h = 31 * h + this.policies.hashCode();
      h = 31 * h + this.signers.hashCode();
      h = 31 * h + this.privateKey.hashCode();
      h = 31 * h + this.issuer.hashCode();
      return 31 * h + this.subject.hashCode();
   }

   public String toString() {
      StringBuilder out = new StringBuilder();
      // Output is "(Interface " plus the key's description, then the issuer if present via
      // AppendConsumer, then ")". The subject is not printed, and privateKey.wrapped must be a
      // PrivateKeyWrapper.
      out.append("(Interface ").append(((PrivateKeyWrapper)this.privateKey.wrapped).describe());
      this.issuer.ifPresent(new AppendConsumer(0, out));
      return out.append(')').toString();
   }
}
