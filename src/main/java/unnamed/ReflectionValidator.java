/*
 * Bundles many small one-argument functions behind a single class. Each instance holds a kind
 * number, and check() switches on it to cast the argument and return a boolean test, a derived
 * value, or the argument itself. The static block builds one shared instance for each kind from 0
 * to 27, and the descriptor constructor gives kind 28. Any other kind falls to the default branch.
 * Most branches call getClass() on the cast argument first, so a null argument throws
 * NullPointerException.
 */
package unnamed;

import android.content.Context;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.NoSuchElementException;

public final class ReflectionValidator extends AbstractPredicate implements Checker {
   public static final ReflectionValidator ExtensionReceiverType;
   public static final ReflectionValidator AliasOfClassCheck;
   public static final ReflectionValidator ClassOrAliasCheck;
   public static final ReflectionValidator TypeParameterList;
   public static final ReflectionValidator NotErrorType;
   public static final ReflectionValidator VariableIdentity;
   public static final ReflectionValidator ClassLikeIdentity;
   public static final ReflectionValidator CallableIdentity;
   public static final ReflectionValidator ReturnType;
   public static final ReflectionValidator MappedJvmNameCheck;
   public static final ReflectionValidator BuiltInMatchCheck;
   public static final ReflectionValidator HasParents;
   public static final ReflectionValidator ClassElementCheck;
   public static final ReflectionValidator ReceiverSupertypeCheck;
   public static final ReflectionValidator IntType;
   public static final ReflectionValidator RenderParameterType;
   public static final ReflectionValidator BooleanType;
   public static final ReflectionValidator NothingType;
   public static final ReflectionValidator MappedClass;
   public static final ReflectionValidator SimpleNameIdentifier;
   public static final ReflectionValidator OwnerType;
   public static final ReflectionValidator TypeArguments;
   public static final ReflectionValidator AnonymousClassCheck;
   public static final ReflectionValidator RenderValueType;
   public static final ReflectionValidator RawPrefixRemover;
   public static final ReflectionValidator ContextValue;
   public static final ReflectionValidator HolderValue;
   public static final ReflectionValidator StandardNameCheck;
   // selects which of the checks below check() performs
   public final int kind;

   /**
    * Boolean branches use matched as their false value, and it becomes true only in kinds 0 and
    * 20; object branches use result as their null value, and only kind 20 assigns it.
    */
   @Override
   public final Object check(final Object argument) {
      final int kind = this.kind;
      Object result = null;
      boolean matched = false;
      switch (kind) {
         // Reached for any kind outside 0 to 28; returns whether the descriptor's fully qualified
         // name is contained in JvmNames.mappings.
         default: {
            final DeclarationDescriptor descriptor = (DeclarationDescriptor)argument;
            descriptor.getClass();
            final int marker = ConstantsB.value;
            final Object fqName = DescriptorNames.getFqName(descriptor);
            return CollectionsUtil.containsElement(JvmNames.mappings, fqName);
         }
         // Kind 28 only null-checks the ErrorHandler argument and always returns null.
         case 28: {
            ((ErrorHandler)argument).getClass();
            return null;
         }
         case 27: {
            final KotlinType type = (TypeElement)argument;
            type.getClass();
            final ClassifierDescriptor classifier = type.getTypeConstructor().getDeclarationDescriptor();
            // True when the type's classifier is a class or a type alias; a type constructor with
            // no declaration descriptor gives false.
            return classifier != null && (classifier instanceof ClassDescriptor || classifier instanceof TypeAliasDescriptor) ? true : matched;
         }
         case 26: {
            final KotlinType type = (TypeElement)argument;
            type.getClass();
            final ClassifierDescriptor classifier = type.getTypeConstructor().getDeclarationDescriptor();
            // Stricter than kind 27: true only for a type alias whose underlying descriptor is a
            // class, so a plain class gives false.
            return classifier != null && classifier instanceof TypeAliasDescriptor && ((TypeAliasDescriptor)classifier).getUnderlyingDescriptor() instanceof ClassDescriptor ? true : matched;
         }
         case 25: {
            final Declaration declaration = (Declaration)argument;
            declaration.getClass();
            // The declaration must also be a CallableDescriptor; any other Declaration throws
            // ClassCastException at this cast.
            final List typeParameters = ((CallableDescriptor)declaration).getTypeParameters();
            typeParameters.getClass();
            return new ListWrapper(1, typeParameters);
         }
         case 24: {
            final Declaration declaration = (Declaration)argument;
            declaration.getClass();
            // True for every declaration except an ErrorType.
            return !(declaration instanceof ErrorType);
         }
         case 23: {
            // Kinds 21 to 23 return the argument unchanged after the cast and null check, so they
            // act as typed identity functions that throw ClassCastException on a wrong type.
            final Variable variable = (Variable)argument;
            variable.getClass();
            return variable;
         }
         case 22: {
            final ClassLike classLike = (ClassLike)argument;
            classLike.getClass();
            return classLike;
         }
         case 21: {
            final CallableDescriptor callable = (CallableDescriptor)argument;
            callable.getClass();
            return callable;
         }
         case 20: {
            final DeclarationDescriptor descriptor = (DeclarationDescriptor)argument;
            descriptor.getClass();
            // Three gates pass in order: the descriptor is a built-in class, its short name is in
            // JvmNames.names, and the Matcher search finds a descriptor with a non-null fqName.
            if (BuiltIns.isBuiltInClass(descriptor)) {
               final int marker = ConstantsB.value;
               if (JvmNames.names.contains(((NamedDeclaration)descriptor).getName())) {
                  final int lookupMarker = ConstantsB.value;
                  final DeclarationDescriptor match = DescriptorUtils.findFirst(descriptor, new Matcher(1, 0));
                  if (match != null) {
                     result = DescriptorNames.getFqName(match);
                  }
                  // A found name that is already in JvmNames.keys matches at once; otherwise the
                  // map lookup below decides.
                  if (result != null) {
                     // every name outside the keys must have an entry in the map
                     if (!JvmNames.keys.contains(result)) {
                        final LinkedHashMap map = JvmNames.map;
                        map.getClass();
                        final Object value = map.get(result);
                        // A key mapped to null still passes because containsKey tells it apart
                        // from an absent key; only a key absent from the map throws
                        // NoSuchElementException.
                        if (value == null && !map.containsKey(result)) {
                           final String message = "Key " + result + " is missing in the map.";
                           throw new NoSuchElementException(message);
                        }
                        final JvmNameEntry entry = (JvmNameEntry)value;
                     }
                     matched = true;
                  }
               }
            }
            return matched;
         }
         case 19: {
            final DeclarationDescriptor descriptor = (DeclarationDescriptor)argument;
            descriptor.getClass();
            final int marker = ConstantsA.value;
            final ClassLike classLike = (ClassLike)descriptor;
            // The descriptor is cast to ClassLike, so a non-class descriptor throws
            // ClassCastException; the result is true only for a built-in class where the
            // LambdaPredicate search over that same class finds a descriptor.
            return BuiltIns.isBuiltInClass(classLike) && DescriptorUtils.findFirst(classLike, new LambdaPredicate(5, classLike)) != null ? true : matched;
         }
         case 18: {
            final DeclarationDescriptor descriptor = (DeclarationDescriptor)argument;
            descriptor.getClass();
            // True when the descriptor has at least one parent.
            return Lists.isNotEmpty(DescriptorUtils.getParents(descriptor));
         }
         case 17: {
            final TypeElement typeElement = (TypeElement)argument;
            typeElement.getClass();
            return typeElement instanceof ClassElement;
         }
         case 16: {
            final CallableDescriptor callable = (DeclarationDescriptor)argument;
            callable.getClass();
            final KotlinType type = callable.getReturnType();
            type.getClass();
            // Because of the getClass() check above, a callable with no return type throws
            // NullPointerException rather than returning null.
            return type;
         }
         case 15: {
            final CallableDescriptor callable = (DeclarationDescriptor)argument;
            callable.getClass();
            final ReceiverParameterDescriptor extensionReceiverParameter = callable.getExtensionReceiverParameter();
            // A callable without an extension receiver throws NullPointerException here rather
            // than returning null.
            extensionReceiverParameter.getClass();
            return extensionReceiverParameter.getType();
         }
         case 14: {
            final ClassifierDescriptor classifier = ((TypeElement)argument).getTypeConstructor().getDeclarationDescriptor();
            Boolean isStandard;
            // A type with no classifier gives FALSE; otherwise the short name is compared first,
            // then the full fqName, and both must equal StandardNames.fqName.
            if (classifier == null) {
               isStandard = Boolean.FALSE;
            }
            else {
               final Name name = classifier.getName();
               final FqName fqName = StandardNames.fqName;
               isStandard = Strings.isEqual(name, fqName.shortName()) && Strings.isEqual(DescriptorUtils.getFqName(classifier), fqName) ? true : matched;
            }
            return isStandard;
         }
         case 13: {
            final Class clazz = (Class)argument;
            clazz.getClass();
            // Maps the Java class through ClassMapper.mapClass.
            return ClassMapper.mapClass(clazz);
         }
         case 12: {
            final BuiltIns builtIns = (BuiltIns)argument;
            builtIns.getClass();
            // Kinds 10 to 12 each ask the given BuiltIns for one fixed type: Nothing here, then
            // INT, then BOOLEAN.
            return builtIns.getNothingType();
         }
         case 11: {
            final BuiltIns builtIns = (BuiltIns)argument;
            builtIns.getClass();
            return builtIns.getPrimitiveType(PrimitiveType.INT);
         }
         case 10: {
            final BuiltIns builtIns = (BuiltIns)argument;
            builtIns.getClass();
            return builtIns.getPrimitiveType(PrimitiveType.BOOLEAN);
         }
         case 9: {
            final TypedValue typedValue = (TypedValueHolder)argument;
            final TypeRenderer renderer = Renderers.renderer;
            typedValue.getClass();
            final KotlinType type = typedValue.getType();
            type.getClass();
            // Kinds 8 and 9 run identical code: they render the value's type with the shared
            // Renderers.renderer.
            return Renderers.renderer.render(type);
         }
         case 8: {
            final TypedValue typedValue = (TypedValueHolder)argument;
            final TypeRenderer renderer = Renderers.renderer;
            typedValue.getClass();
            final KotlinType type = typedValue.getType();
            type.getClass();
            return Renderers.renderer.render(type);
         }
         case 7: {
            String simpleName = ((Class)argument).getSimpleName();
            if (!Name.isValidIdentifier(simpleName)) {
               simpleName = null;
            }
            // Returns Name.identifier(simpleName) only when Name.isValidIdentifier accepts the
            // simple name, and null otherwise.
            return simpleName != null ? Name.identifier(simpleName) : result;
         }
         case 6: {
            final int length = ((Class)argument).getSimpleName().length();
            boolean anonymous;
            // Class.getSimpleName returns an empty string for anonymous classes, so an empty name
            // counts as anonymous.
            if (length == 0) {
               anonymous = true;
            }
            else {
               anonymous = matched;
            }
            return anonymous;
         }
         case 5: {
            final ParameterizedType parameterizedType = (ParameterizedType)argument;
            parameterizedType.getClass();
            final Type[] actualTypeArguments = parameterizedType.getActualTypeArguments();
            actualTypeArguments.getClass();
            // Returns the actual type arguments as a list; for Map<String, Integer> that would be
            // two entries.
            return ArrayUtils.asList(actualTypeArguments);
         }
         case 4: {
            final ParameterizedType parameterizedType = (ParameterizedType)argument;
            parameterizedType.getClass();
            final Type ownerType = parameterizedType.getOwnerType();
            Object owner;
            // Only a parameterized owner is returned; a plain Class owner, or null for a top-level
            // type, gives null.
            if (ownerType instanceof ParameterizedType) {
               owner = (ParameterizedType)ownerType;
            }
            else {
               owner = result;
            }
            return owner;
         }
         case 3: {
            final String s = (String)argument;
            s.getClass();
            // Strips the literal prefix "(raw) " from the string through Strings.removePrefix.
            return Strings.removePrefix(s, "(raw) ");
         }
         case 2: {
            ((Context)argument).getClass();
            // The Context is only null-checked; the result is always ContextConstants.value.
            return ContextConstants.value;
         }
         case 1: {
            final ValueHolder valueHolder = (ValueHolder)argument;
            valueHolder.getClass();
            // Reads the value field through a cast to ValueHolderImpl, so any other ValueHolder
            // implementation throws ClassCastException.
            return ((ValueHolderImpl)valueHolder).value;
         }
         case 0: {
            final CallableDescriptor callable = (FunctionDescriptor)argument;
            callable.getClass();
            // Uses the dispatch receiver when there is one and falls back to the extension
            // receiver.
            ReceiverParameterDescriptor receiver = callable.getDispatchReceiverParameter();
            if (receiver == null) {
               receiver = callable.getExtensionReceiverParameter();
            }
            final List columns = TableSpecs.columns;
            if (receiver != null) {
               final KotlinType returnType = callable.getReturnType();
               boolean isSubtype;
               if (returnType == null) {
                  isSubtype = false;
               }
               else {
                  final KotlinType receiverType = receiver.getType();
                  isSubtype = TypeChecker.instance.isSubtypeOf(returnType, receiverType);
               }
               if (isSubtype) {
                  matched = true;
               }
            }
            // Returns null when the return type is a subtype of the receiver type, and the error
            // message otherwise. A callable with no receiver or no return type always gets the
            // message. For example, with receiver type A, a function returning a subtype of A
            // passes, while one returning an unrelated type is rejected.
            return !matched ? "receiver must be a supertype of the return type" : result;
         }
      }
   }

   static {
      // Each named constant fixes one kind, and the first constructor argument, 1 in every case,
      // goes to AbstractPredicate; the constant names describe what the matching case in check()
      // does.
      ReceiverSupertypeCheck = new ReflectionValidator(1, 0);
      HolderValue = new ReflectionValidator(1, 1);
      ContextValue = new ReflectionValidator(1, 2);
      RawPrefixRemover = new ReflectionValidator(1, 3);
      OwnerType = new ReflectionValidator(1, 4);
      TypeArguments = new ReflectionValidator(1, 5);
      AnonymousClassCheck = new ReflectionValidator(1, 6);
      SimpleNameIdentifier = new ReflectionValidator(1, 7);
      RenderValueType = new ReflectionValidator(1, 8);
      RenderParameterType = new ReflectionValidator(1, 9);
      BooleanType = new ReflectionValidator(1, 10);
      IntType = new ReflectionValidator(1, 11);
      NothingType = new ReflectionValidator(1, 12);
      MappedClass = new ReflectionValidator(1, 13);
      StandardNameCheck = new ReflectionValidator(1, 14);
      ExtensionReceiverType = new ReflectionValidator(1, 15);
      ReturnType = new ReflectionValidator(1, 16);
      ClassElementCheck = new ReflectionValidator(1, 17);
      HasParents = new ReflectionValidator(1, 18);
      BuiltInMatchCheck = new ReflectionValidator(1, 19);
      MappedJvmNameCheck = new ReflectionValidator(1, 20);
      CallableIdentity = new ReflectionValidator(1, 21);
      ClassLikeIdentity = new ReflectionValidator(1, 22);
      VariableIdentity = new ReflectionValidator(1, 23);
      NotErrorType = new ReflectionValidator(1, 24);
      TypeParameterList = new ReflectionValidator(1, 25);
      AliasOfClassCheck = new ReflectionValidator(1, 26);
      ClassOrAliasCheck = new ReflectionValidator(1, 27);
   }

   // the descriptor is not kept; this variant always yields null
   public ReflectionValidator(final ClassDescriptor classDescriptor) {
      super(1);
      this.kind = 28;
   }

   /**
    * A kind from 0 to 28 selects its own branch in check(); any other value runs the default
    * branch.
    */
   public ReflectionValidator(final int n, final int kind) {
      super(n);
      this.kind = kind;
   }
}
