/*
 * Filters another insets source through a side bit mask: each getter returns the delegate's value
 * when its side's bit is set and 0 otherwise. Left and right test a different bit under
 * left-to-right than under other directions, so the result for one mask can change with layout
 * direction. Equality, hashing and toString use the delegate and the mask.
 */
package unnamed;

public final class SidedInsets implements InsetsSource {
    public final InsetsSource delegate;
    public final int sides;

    /**
     * @param delegate  the insets that will be masked by {@code sides}.
     * @param sides     bit mask selecting which sides of {@code delegate} count towards the overall insets.
     */
    public SidedInsets(InsetsSource delegate, int sides) {
        this.delegate = delegate;
        this.sides = sides;
    }

    @Override public final int getBottom(Density density) {
        return ((sides & InsetsSides.BOTTOM) != 0) ? delegate.getBottom(density) : 0;
    }

    @Override public final int getTop(Density density) {
        return ((sides & InsetsSides.TOP) != 0) ? delegate.getTop(density) : 0;
    }

    @Override public final int getLeft(Density density, LayoutDirection layoutDirection) {
        // Under left-to-right, left tests bit 4, and under any other direction bit 1, so a mask
        // with only bit 4 gives the delegate's left in left-to-right and 0 otherwise.
        return ((sides & (layoutDirection == LayoutDirection.Ltr ? 4 : 1)) != 0)
                ? delegate.getLeft(density, layoutDirection)
                : 0;
    }

    @Override public final int getRight(Density density, LayoutDirection layoutDirection) {
        // Right likewise tests bit 8 under left-to-right and bit 2 otherwise.
        return ((sides & (layoutDirection == LayoutDirection.Ltr ? 8 : 2)) != 0)
                ? delegate.getRight(density, layoutDirection)
                : 0;
    }

    @Override public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SidedInsets)) return false;
        SidedInsets that = (SidedInsets) other;
        // Equal only to another SidedInsets with an equal delegate and the same mask.
        return AddressUtil.areEqual(this.delegate, that.delegate) && this.sides == that.sides;
    }

    @Override public final int hashCode() {
        // Hashes the same two fields that equals compares.
        return Integer.hashCode(sides) + this.delegate.hashCode() * 31;
    }

    @Override public final String toString() {
        final StringBuilder sideNames = new StringBuilder();
        // A name is added only when all bits of its flag are set, and always in this fixed order,
        // whatever order the bits were combined in.
        if ((sides & InsetsSides.START) == InsetsSides.START) InsetsSides.appendName(sideNames, "Start");
        if ((sides & InsetsSides.LEFT) == InsetsSides.LEFT) InsetsSides.appendName(sideNames, "Left");
        if ((sides & InsetsSides.TOP) == InsetsSides.TOP) InsetsSides.appendName(sideNames, "Top");
        if ((sides & InsetsSides.END) == InsetsSides.END) InsetsSides.appendName(sideNames, "End");
        if ((sides & InsetsSides.RIGHT) == InsetsSides.RIGHT) InsetsSides.appendName(sideNames, "Right");
        if ((sides & InsetsSides.BOTTOM) == InsetsSides.BOTTOM) InsetsSides.appendName(sideNames, "Bottom");
        return new StringBuilder()
                .append('(')
                .append(this.delegate)
                .append(" only ")
                .append("WindowInsetsSides(" + sideNames.toString() + ")")
                .append(')')
                .toString();
    }
}
