/*
 * Value key made of four components and a mode, with equality and hashing over all five.
 */
package unnamed;

public final class CacheKey {
    public final PrimaryComponent primary;
    public final SecondaryComponent secondary;
    public final TertiaryComponent tertiary;
    public final QuaternaryComponent quaternary;
    public final ComponentMode mode;

    public CacheKey(final PrimaryComponent primary, final SecondaryComponent secondary, final TertiaryComponent tertiary, final QuaternaryComponent quaternary, final ComponentMode mode) {
        super();
        // Only mode is null-checked here. The other components are stored as given, and equals and
        // hashCode call methods on them, so a null component throws there.
        mode.getClass();
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.quaternary = quaternary;
        this.mode = mode;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this != o) {
            if (o != null) {
                // An exact class match is required. mode is compared by reference, while the other
                // components use equals.
                if (CacheKey.class == o.getClass()) {
                    final CacheKey cacheKey = (CacheKey)o;
                    if (!this.primary.equals(cacheKey.primary) || !this.secondary.equals(cacheKey.secondary) || !this.tertiary.equals(cacheKey.tertiary) || this.mode != cacheKey.mode || !this.quaternary.equals(cacheKey.quaternary)) {
                        return false;
                    }
                }
                else {
                    return false;
                }
            }
            else {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The fold starts from the hash of false, then mixes in primary, secondary, tertiary, mode
        // and quaternary.value with multiplier 31. quaternary contributes through its value field,
        // not its own hashCode.
        return ((this.tertiary.hashCode() + (this.secondary.hashCode() + (this.primary.hashCode() + Boolean.hashCode(false) * 31) * 31) * 31) * 31 + this.mode.hashCode()) * 31 + this.quaternary.value.hashCode();
    }
}
