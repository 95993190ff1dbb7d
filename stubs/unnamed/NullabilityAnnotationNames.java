// Stand-in for kotlin-reflect's JvmAnnotationNames nullability names.
package unnamed;

import java.util.Set;

public final class NullabilityAnnotationNames {
    public static final QualifiedName JSPECIFY_NULLABLE = new QualifiedName("org.jspecify.nullness.Nullable");
    public static final QualifiedName JSPECIFY_NULLNESS_UNSPECIFIED = new QualifiedName("org.jspecify.nullness.NullnessUnspecified");
    public static final QualifiedName JAVAX_NONNULL = new QualifiedName("javax.annotation.Nonnull");
    public static final QualifiedName COMPATQUAL_NULLABLE = new QualifiedName("org.checkerframework.checker.nullness.compatqual.NullableDecl");
    public static final QualifiedName COMPATQUAL_NONNULL = new QualifiedName("org.checkerframework.checker.nullness.compatqual.NonNullDecl");
    public static final QualifiedName ANDROIDX_RECENTLY_NON_NULL = new QualifiedName("androidx.annotation.RecentlyNonNull");
    public static final QualifiedName ANDROIDX_RECENTLY_NULLABLE = new QualifiedName("androidx.annotation.RecentlyNullable");
    /**
     * These sets hold far fewer names than kotlin-reflect's, which also list
     * android.support.annotation.Nullable and NonNull, among others.
     */
    public static final Set NULLABLE_NAMES = Set.of(new QualifiedName("org.jetbrains.annotations.Nullable"), new QualifiedName("androidx.annotation.Nullable"), new QualifiedName("javax.annotation.Nullable"));
    public static final Set NOT_NULL_NAMES = Set.of(new QualifiedName("org.jetbrains.annotations.NotNull"), new QualifiedName("androidx.annotation.NonNull"));

    private NullabilityAnnotationNames() {
    }
}
