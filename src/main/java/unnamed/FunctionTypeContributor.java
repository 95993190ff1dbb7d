/*
 * Supplies class descriptors for function-type classes whose names start with Function, KFunction,
 * SuspendFunction or KSuspendFunction. isSupported() and createClassDescriptor() share the same
 * prefix filter and let FunctionClassParser make the final choice. Creation also needs a
 * non-external request on native built-ins. It builds the descriptor from the parsed kind and
 * arity plus the first matching member of the package. getContributedNames() offers no names.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.collections.CollectionsKt;

public final class FunctionTypeContributor implements ClassContributor {
   public final StorageManager storageManager;
   public final ModuleRef module;

   public FunctionTypeContributor(StorageManager storageManager, ModuleRef module) {
      module.getClass();
      this.storageManager = storageManager;
      this.module = module;
   }

   @Override
   public Collection getContributedNames(FqName location) {
      location.getClass();
      // No names are listed up front; classes are only produced on request.
      return CollectionConstants.EMPTY;
   }

   @Override
   public ClassDescriptor createClassDescriptor(ClassRequest classId) {
      classId.getClass();
      // External requests and non-native built-ins yield null without parsing.
      if (!classId.external && classId.descriptor.getBuiltIns().isNative()) {
         String className = classId.getClassId().asString();
         // The same prefixes as isSupported are tried here, and the parser makes the final decision.
         if (className.startsWith("Function")
            || className.startsWith("KFunction")
            || className.startsWith("SuspendFunction")
            || className.startsWith("KSuspendFunction")) {
            FqName packageName = classId.getPackageFqName();
            packageName.getClass();
            FunctionClassKind.INSTANCE.getClass();
            ParsedClassName parsed = FunctionClassParser.parse(className, packageName);
            if (parsed != null) {
               FunctionClassKind kind = parsed.kind;
               int arity = parsed.arity;
               // Only members of the requested package that are Candidate instances are kept.
               Iterable members = this.module.getPackage(packageName).getMembers();
               ArrayList candidates = new ArrayList<>();
               for (Object member : members) {
                  if (member instanceof Candidate) {
                     candidates.add(member);
                  }
               }

               // No candidate is moved into this list, so it always stays empty.
               ArrayList preferred = new ArrayList<>();
               for (Object ignored : candidates) {
               }

               if (CollectionsKt.firstOrNull(preferred) == null) {
                  // first() throws NoSuchElementException when the package has no Candidate
                  // member.
                  Candidate candidate = (Candidate)CollectionsKt.first(candidates);
                  return new FunctionTypeDescriptor(this.storageManager, candidate, kind, arity);
               }

               HostCall.unreachable();
            }
         }
      }

      return null;
   }

   @Override
   public boolean isSupported(FqName packageName, Name name) {
      packageName.getClass();
      name.getClass();
      String text = name.asString();
      text.getClass();
      // All four prefixes are needed, since a name such as KFunction1 or SuspendFunction0 does not
      // start with Function.
      if (text.startsWith("Function")
         || text.startsWith("KFunction")
         || text.startsWith("SuspendFunction")
         || text.startsWith("KSuspendFunction")) {
         FunctionClassKind.INSTANCE.getClass();
         ParsedClassName parsed = FunctionClassParser.parse(text, packageName);
         if (parsed != null) {
            return true;
         }
      }

      return false;
   }
}
