/*
 * Describes a declaration whose type is computed on request, with visibility, nullability and a
 * type parameter fixed at construction from optional type data. The type sits in a LazyValue
 * backed by the module's storage manager. It is read through the single property reference in
 * propertyDelegates.
 */
package unnamed;

import java.util.Map;

import kotlin.collections.CollectionsKt;

public class LazyTypeHolder implements Annotated, TypedDescriptor {
   public final FqName containingDeclaration;
   public final LazyValue typeLazyValue;
   public final boolean isNullable;
   public final Visibility visibility;
   public final TypeParameter typeParameter;
   /**
    * One reference to the type property, passed as the key when getType reads the lazy value.
    */
   public static final KProperty[] propertyDelegates = new KProperty[]{
      Reflection.factory.property1(new PropertyReference1Impl(Reflection.factory.getOrCreateKotlinClass(LazyTypeHolder.class), "type", "getType()Lorg/jetbrains/kotlin/types/SimpleType;"))
   };

   public LazyTypeHolder(Registrar registrar, TypeParameterData typeData, FqName containingDeclaration) {
      registrar.getClass();
      ModuleSource moduleSource = (ModuleSource)registrar.source;
      containingDeclaration.getClass();
      this.containingDeclaration = containingDeclaration;
      Boolean nullableFlag = null;
      Visibility mappedVisibility;
      // Missing type data, or a mapping that yields null, both fall back to Visibility.DEFAULT.
      if (typeData == null) {
         mappedVisibility = null;
      } else {
         mappedVisibility = VisibilityMapper.mapVisibility(typeData);
      }

      if (mappedVisibility == null) {
         mappedVisibility = Visibility.DEFAULT;
      }

      this.visibility = mappedVisibility;
      StorageManager storageManager = moduleSource.storageManager;
      // The computation receives the registrar and this holder; here it is only stored, not run.
      LazyComputation computation = new LazyComputation(4, registrar, this);
      this.typeLazyValue = new LazyValue(storageManager, computation);
      TypeParameter parameter;
      if (typeData == null) {
         parameter = null;
      } else {
         // Only the first upper bound is kept; the parameter is null when there is no type data or
         // no bound.
         parameter = (TypeParameter)CollectionsKt.firstOrNull(typeData.getUpperBounds());
      }

      this.typeParameter = parameter;
      // The flag is FALSE when type data exists and null otherwise; Strings.orTrue receives it
      // with TRUE as its second argument.
      if (typeData != null) {
         nullableFlag = Boolean.FALSE;
      }

      this.isNullable = Strings.orTrue(nullableFlag, Boolean.TRUE);
   }

   @Override
   public final boolean isNullable() {
      return this.isNullable;
   }

   @Override
   public final KotlinType getType() {
      KProperty property = propertyDelegates[0];
      // The stored value is cast to SimpleType, so the computation must produce one.
      return (SimpleType)LazyValues.getValue(this.typeLazyValue, property);
   }

   @Override
   public Map getAnnotations() {
      return MapConstants.EMPTY_MAP;
   }

   @Override
   public final Visibility getVisibility() {
      return this.visibility;
   }

   @Override
   public final FqName getContainingDeclaration() {
      return this.containingDeclaration;
   }
}
