/*
 * Value key that pairs a Resources object with a Theme; two keys are equal when both parts are
 * equal, and the hash is built from the same pair.
 */
package unnamed;

import android.content.res.Resources;

import java.util.Objects;

public final class ResourcesThemeKey {
    public final Resources resources;
    public final Resources.Theme theme;

    public ResourcesThemeKey(Resources resources, Resources.Theme theme) {
        this.resources = resources;
        this.theme = theme;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ResourcesThemeKey other = (ResourcesThemeKey) o;
        // resources is dereferenced, so it must not be null, while a null theme is compared
        // through Objects.equals.
        return resources.equals(other.resources) && Objects.equals(theme, other.theme);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(resources, theme);
    }
}
