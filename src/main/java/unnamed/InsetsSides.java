package unnamed;

/**
 * Side masks for SidedInsets. Its bits: 4 = left in Ltr, 1 = left in Rtl, 8 = right in Ltr,
 * 2 = right in Rtl, 16 = top, 32 = bottom. Start is the left side in Ltr and the right side in
 * Rtl; End the other way round.
 */
public final class InsetsSides {
    public static final int START = 4 | 2;
    public static final int LEFT = 4 | 1;
    public static final int END = 8 | 1;
    public static final int RIGHT = 8 | 2;
    public static final int TOP = 16;
    public static final int BOTTOM = 32;

    private InsetsSides() {
    }

    public static void appendName(StringBuilder sb, String name) {
        if (sb.length() > 0) {
            sb.append('+');
        }
        sb.append(name);
    }
}
