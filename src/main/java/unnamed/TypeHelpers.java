/*
 * Gathers static helpers used by type-mapping code, along with general utilities. getJavaClassName
 * runs a declaration through findMappedClass and then renders or looks up a name.
 * isCorrespondingSupertypeSubtype climbs a request's parents and, at each one, searches supertypes
 * breadth-first; it calls throwNotNullViolation when a constructor is missing. The other helpers
 * work on their own: appending to an Appendable, merging collections, mapping kinds and bit flags,
 * filtering lists, reading styled attributes, and parsing version strings.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public abstract class TypeHelpers {
   public static void throwNotNullViolation(int index) {
      Object[] args = new Object[3];
      switch(index) {
      case 1:
      case 4:
         args[0] = "b";
         break;
      case 2:
      case 7:
         args[0] = "typeCheckingProcedure";
         break;
      case 5:
      case 10:
         args[0] = "subtype";
         break;
      case 6:
      case 11:
         args[0] = "supertype";
         break;
      case 8:
         args[0] = "type";
         break;
      case 9:
         args[0] = "typeProjection";
         break;
      default:
         args[0] = "a";
      }

      args[1] = "kotlin/reflect/jvm/internal/impl/types/checker/TypeCheckerProcedureCallbacksImpl";
      switch(index) {
      case 3:
      case 4:
         args[2] = "assertEqualTypeConstructors";
         break;
      case 5:
      case 6:
      case 7:
         args[2] = "assertSubtype";
         break;
      case 8:
      case 9:
         args[2] = "capture";
         break;
      case 10:
      case 11:
         args[2] = "noCorrespondingSupertype";
         break;
      default:
         args[2] = "assertEqualTypes";
      }

      String message = String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", args);
      throw new IllegalArgumentException(message);
   }

   public static void appendElement(Appendable out, Object element, Function1 transform) throws IOException {
      out.getClass();
      // A transform takes priority and must return a CharSequence. Without one, null and
      // CharSequence elements are appended directly, with null appending "null", and any other
      // object is appended through toString().
      if (transform != null) {
         out.append((CharSequence)transform.invoke(element));
      } else if (element == null ? true : element instanceof CharSequence) {
         out.append((CharSequence)element);
      } else if (element instanceof Character) {
         out.append(((Character)element).charValue());
      } else {
         out.append(element.toString());
      }

   }

   public static final void collectTo(Transformer source, ItemConsumer consumer) {
      // The consumer is wrapped twice, and only the outer wrapper reaches the source.
      ConsumerWrapper consumerWrapper = new ConsumerWrapper(consumer);
      TransformerWrapper transformerWrapper = new TransformerWrapper(consumerWrapper);
      source.transform(transformerWrapper);
   }

   public static final Collection union(Collection base, Collection extra) {
      extra.getClass();
      // An empty extra returns base unchanged, even if base is null.
      if (extra.isEmpty()) {
         return base;
      } else if (base == null) {
         return extra;
      } else if (base instanceof LinkedHashSet) {
         ((LinkedHashSet)base).addAll(extra);
         return base;
      } else {
         // Any other base is copied into a new LinkedHashSet, which keeps order and drops
         // duplicates; for example, list [a, b] with [b, c] gives {a, b, c}.
         Collection merged = new LinkedHashSet(base);
         merged.addAll(extra);
         return merged;
      }
   }

   public static final int mapKind(int kind) {
      if (kind == 0) {
         // Zero is rejected with a NullPointerException before any mapping is done.
         throw null;
      } else {
         int result;
         // StringHelpers.getKind results 0, 1 and 2 map to 3, 1 and 2; anything else throws
         // through throwError.
         switch(StringHelpers.getKind(kind)) {
         case 0:
            result = 3;
            break;
         case 1:
            result = 1;
            break;
         case 2:
            result = 2;
            break;
         default:
            CallbackDispatcher.throwError();
            result = 0;
         }

         return result;
      }
   }

   public static void consumeFirst(ArrayList list) {
      Iterator iterator = list.iterator();
      // An empty list returns normally. Otherwise the first element is checked for null, and then
      // ErrorHelper.fail() is called.
      if (iterator.hasNext()) {
         Object first = iterator.next();
         first.getClass();
         ErrorHelper.fail();
      }
   }

   public static final String getJavaClassName(Declaration declaration) {
      declaration.getClass();
      CallableMember mapped;
      // Only annotation classes are looked up; every other declaration gives null.
      if (DescriptorChecks.isAnnotationClass(declaration)) {
         mapped = findMappedClass(declaration);
      } else {
         mapped = null;
      }

      CallableMember original;
      if (mapped == null) {
         original = null;
      } else {
         original = MemberLookup.unwrap(mapped);
      }

      if (original != null) {
         // A mapped class is rendered directly. A mapped function is instead resolved through its
         // source name in SpecialTypes.classMap, and null is returned if either lookup misses.
         if (original instanceof ClassNode) {
            return Renderer.INSTANCE.render(original);
         }

         if (original instanceof FunctionNode) {
            int initState = FunctionMappings.initState;
            FunctionNode function = (FunctionNode)original;
            LinkedHashMap classMap = SpecialTypes.classMap;
            String sourceName = NameLookup.getSourceName(function);
            Source name;
            if (sourceName == null) {
               name = null;
            } else {
               name = (Source)classMap.get(sourceName);
            }

            if (name != null) {
               return name.flatten();
            }
         }
      }

      return null;
   }

   public static final CallableMember findMappedClass(CallableMember member) {
      member.getClass();
      CallableMember result;
      // A member qualifies if its own name is in SpecialTypes.names, or if its unwrapped form's
      // name is in OverriddenNames.names.
      if (!SpecialTypes.names.contains(((NamedElement)member).getName()) && !OverriddenNames.names.contains(((NamedElement)MemberLookup.unwrap(member)).getName())) {
         result = null;
      } else {
         boolean classLike;
         // Classes and type aliases share the class filter, functions use the function filter, and
         // other members give null.
         if (!(member instanceof ClassNode) && !(member instanceof TypeAliasNode)) {
            classLike = false;
         } else {
            classLike = true;
         }

         if (classLike) {
            result = MemberLookup.wrap(member, MappingKind.CLASS_FILTER);
         } else if (member instanceof FunctionNode) {
            result = MemberLookup.wrap(member, MappingKind.FUNCTION_FILTER);
         } else {
            result = null;
         }
      }

      return result;
   }

   public static final CallableMember findMappedClassOrNull(CallableMember member) {
      member.getClass();
      CallableMember mapped = findMappedClass(member);
      if (mapped == null) {
         int initState = NameMappings.initState;
         Source name = ((NamedElement)member).getName();
         name.getClass();
         // The fallback applies only to names in SpecialTypes.set, and wraps them with the name
         // filter.
         if (!SpecialTypes.set.contains(name)) {
            return null;
         }

         return MemberLookup.wrap(member, MappingKind.NAME_FILTER);
      }

      return mapped;
   }

   public static AttributeValues readAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
      AttributeValues values = new AttributeValues();
      // Recycling before returning is required because TypedArray instances are shared; the
      // defaults apply when the attribute is not set.
      TypedArray array = context.obtainStyledAttributes(attrs, Styleables.ATTRS, defStyleAttr, defStyleRes);
      values.mode = array.getInt(0, 1);
      values.count = array.getInt(9, 1);
      values.enabled = array.getBoolean(8, false);
      values.visible = array.getBoolean(10, false);
      array.recycle();
      return values;
   }

   public static final boolean isCorrespondingSupertypeSubtype(Request request, CallableMember member) {
      request.getClass();
      member.getClass();
      TypeModel target = ((Request)member.getDelegate()).getDescriptor();
      target.getClass();

      // Each ancestor of the request is tried in turn, and RootRequest ancestors are skipped. The
      // method answers for the first ancestor whose type reaches the target's constructor, and
      // returns false if none does.
      for (Request current = RequestUtils.getParent(request); current != null; current = RequestUtils.getParent(current)) {
         if (!(current instanceof RootRequest)) {
            DefaultType subtype = current.getDescriptor();
            if (subtype == null) {
               String message = String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null",
                     "subtype", "kotlin/reflect/jvm/internal/impl/types/checker/TypeCheckingProcedure",
                     "findCorrespondingSupertype");
               throw new IllegalArgumentException(message);
            }

            // Breadth-first walk through the supertypes until one has the target's constructor
            ArrayDeque queue = new ArrayDeque<>();
            RequestBuilder found = null;
            // Each entry keeps a link to the entry it was reached from, so the path back to the
            // subtype can be replayed.
            queue.add(new SupertypeEntry(subtype, null));
            TypeConstructorModel targetConstructor = target.getConstructor();

            while (!queue.isEmpty()) {
               SupertypeEntry entry = (SupertypeEntry)queue.poll();
               TypeModel type = entry.type;
               TypeConstructorModel constructor = type.getConstructor();
               if (constructor == null) {
                  throwNotNullViolation(3);
                  throw null;
               }

               if (targetConstructor == null) {
                  throwNotNullViolation(4);
                  throw null;
               }

               // When the constructor does not match, its direct supertypes are queued behind the
               // current level. This makes the first match one with the fewest supertype steps.
               if (!constructor.equals(targetConstructor)) {
                  for (TypeModel supertype : (Collection<TypeModel>)constructor.getSupertypes()) {
                     queue.add(new SupertypeEntry(Objects.requireNonNull(supertype), entry));
                  }
                  continue;
               }

               // Nullability builds up along the path, so the result is nullable if the found type
               // or any type it was reached through is nullable.
               boolean nullable = type.isNullable();

               // Substitute the found supertype back along the path to the original subtype
               for (SupertypeEntry parent = entry.parent; parent != null; parent = parent.parent) {
                  TypeModel parentType = parent.type;
                  List arguments = parentType.getArguments();
                  ForegroundService factory = TypeCheckers.INSTANCE;
                  boolean hasProjectedArgument = false;
                  if (arguments == null || !arguments.isEmpty()) {
                     Iterator iterator = arguments.iterator();

                     while (iterator.hasNext()) {
                        // Any argument whose kind is not 1 sends the substitution through
                        // Results.toSubstitution and Unwrap; otherwise the substitution is used
                        // directly.
                        if (((ArgumentModel)iterator.next()).getKind() != 1) {
                           hasProjectedArgument = true;
                           break;
                        }
                     }
                  }

                  if (hasProjectedArgument) {
                     Substitution substitution = Results.toSubstitution(factory.substitute(parentType.getConstructor(), parentType.getArguments()));
                     TypeModel substituted = (new Substitutor(substitution)).substitute(type);
                     substituted.getClass();
                     type = (TypeModel)Unwrap.unwrap(substituted).value;
                  } else {
                     Substitution substitution = factory.substitute(parentType.getConstructor(), parentType.getArguments());
                     type = (new Substitutor(substitution)).substitute(type);
                     type.getClass();
                  }

                  if (!nullable && !parentType.isNullable()) {
                     nullable = false;
                  } else {
                     nullable = true;
                  }
               }

               TypeConstructorModel substitutedConstructor = type.getConstructor();
               if (substitutedConstructor == null) {
                  throwNotNullViolation(3);
                  throw null;
               }

               // Substitution must keep the constructor. A mismatch means the path replay broke,
               // and it is raised as an AssertionError showing both constructors.
               if (!substitutedConstructor.equals(targetConstructor)) {
                  throw new AssertionError("Type constructors should be equals!\nsubstitutedSuperType: "
                        + IoUtils.describe(substitutedConstructor) + ", \n\nsupertype: " + IoUtils.describe(targetConstructor)
                        + " \n" + substitutedConstructor.equals(targetConstructor));
               }

               found = Flags.create(type, nullable);
               break;
            }

            if (found != null) {
               // An annotation-class ancestor makes the result false at once; later ancestors are
               // not tried.
               return !DescriptorChecks.isAnnotationClass(current);
            }
         }
      }

      return false;
   }

   // Maps a single-bit type flag to the index of that bit.
   public static int log2Index(int type) {
      // For example, 64 returns 6. Zero, values that combine bits such as 3, and values above 512
      // all throw.
      switch(type) {
      case 1:
         return 0;
      case 2:
         return 1;
      case 4:
         return 2;
      case 8:
         return 3;
      case 16:
         return 4;
      case 32:
         return 5;
      case 64:
         return 6;
      case 128:
         return 7;
      case 256:
         return 8;
      case 512:
         return 9;
      default:
         CallbackDispatcher.throwIllegalArgument(StringHelpers.concat(type, "type needs to be >= FIRST and <= LAST, type="));
         // Never reached, because the call above always throws; it only satisfies the compiler.
         return 0;
      }
   }

   // False only for UTF-8 continuation bytes (0x80..0xBF).
   public static boolean isSingleOrLeadByte(byte value) {
      // Bytes are signed, so -65 is 0xBF: bytes 0x00..0x7F and 0xC0..0xFF are greater and pass.
      return value > -65;
   }

   public static final NonNullList filterNonNull(ArrayList list) {
      NonNullList result = new NonNullList();

      for (Object item : list) {
         MaybeValue value = (MaybeValue)item;
         // Both null and the Markers.NONE sentinel are dropped. An item of another type fails the
         // cast with ClassCastException.
         if (value != null && value != Markers.NONE) {
            result.add(item);
         }
      }

      return result;
   }

   public static Version parseVersion(String text) {
      if (text != null && !StringsKt.isBlank(text)) {
         // Minor and patch are required, so "1.2" returns null. "1.2.3-beta" gives major 1, minor
         // 2, patch 3 and suffix "beta".
         Matcher matcher = Pattern.compile("(\\d+)(?:\\.(\\d+))(?:\\.(\\d+))(?:-(.+))?").matcher(text);
         if (matcher.matches()) {
            String majorText = matcher.group(1);
            if (majorText != null) {
               // The digits match, but a number larger than int allows throws
               // NumberFormatException instead of returning null.
               int major = Integer.parseInt(majorText);
               String minorText = matcher.group(2);
               if (minorText != null) {
                  int minor = Integer.parseInt(minorText);
                  String patchText = matcher.group(3);
                  if (patchText != null) {
                     int patch = Integer.parseInt(patchText);
                     // A missing suffix becomes "", so Version never receives null.
                     String suffix = matcher.group(4) != null ? matcher.group(4) : "";
                     return new Version(Objects.requireNonNull(suffix), major, minor, patch);
                  }
               }
            }
         }
      }

      return null;
   }
}
