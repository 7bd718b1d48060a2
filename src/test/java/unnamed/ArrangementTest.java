/*
 * Tests of ArrangementPolicy. They cover item positions within 100 units for two kinds in both
 * directions, and the smaller scale ratio from two packed float pairs. They also cover perform and
 * animate results, and window metrics from activity and application contexts.
 */
package unnamed;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.ContextWrapper;

import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class ArrangementTest {
    static final ArrangementPolicy P = ArrangementPolicy.KIND_0;

    /**
     * A null direction arranges vertically; any direction arranges horizontally. Results go into
     * out, one start position per size.
     */
    static int[] arrange(int kind, LayoutDirection dir, int... sizes) {
        int[] out = new int[sizes.length];
        if (dir == null) {
            new ArrangementPolicy(kind).arrangeVertically(null, 100, sizes, out);
        } else {
            new ArrangementPolicy(kind).arrangeHorizontally(null, 100, sizes, dir, out);
        }
        return out;
    }

    @Test
    public void arrangementsInBothDirections() {
        // Kind 12 centers the items. Sizes 20 and 30 leave 50 free, so they start at 25 and
        // 25+20=45. In Rtl the first item sits at 100−25−20=55 and the second at 25.
        assertArrayEquals(new int[]{25, 45}, arrange(12, null, 20, 30));
        assertArrayEquals(new int[]{55, 25}, arrange(12, LayoutDirection.Rtl, 20, 30));
        // Kind 13 puts the first and last items at the edges: 0 and 100−30=70. In Rtl, sizes 10,
        // 20, 20 leave 25 per gap, giving 90, 90−25−20=45 and 0. A single item goes to the Rtl
        // start at 90.
        assertArrayEquals(new int[]{0, 70}, arrange(13, null, 20, 30));
        assertArrayEquals(new int[]{90, 45, 0}, arrange(13, LayoutDirection.Rtl, 10, 20, 20));
        assertArrayEquals(new int[]{90}, arrange(13, LayoutDirection.Rtl, 10));
        assertEquals("Arrangement#Center", new ArrangementPolicy(12).toString());
        // Each long packs two float bit patterns, the first value in the high half. The dst/src
        // ratios are 100/200=0.5 and 100/100=1, so the smaller, 0.5f (0x3F000000), is expected in
        // both halves.
        long src = (long) Float.floatToRawIntBits(200f) << 32 | Float.floatToRawIntBits(100f);
        long dst = (long) Float.floatToRawIntBits(100f) << 32 | Float.floatToRawIntBits(100f);
        assertEquals(0x3F0000003F000000L, P.minRatio(src, dst));
    }

    @Test
    public void performAndAnimate() {
        // The first block hands back what it gets as mode, and perform yields UnitValue.INSTANCE.
        // A block returning the suspension marker makes perform return that marker.
        assertSame(UnitValue.INSTANCE, P.perform((mode, c) -> mode, null));
        assertSame(SuspendMarker.COROUTINE_SUSPENDED, P.perform((mode, c) -> SuspendMarker.COROUTINE_SUSPENDED, null));
        float[] scrolled = new float[2];
        // This scroll callback consumes all it is given, so the whole 100 is used and nothing
        // remains.
        AnimationResult all = (AnimationResult) P.animate(d -> { scrolled[0] += d; return d; }, 100f, 50f, d -> scrolled[1] += d, null);
        assertEquals(0f, all.remainingOffset, 0f);
        assertEquals(100f, scrolled[0], 0.001f);
        assertEquals(100f, scrolled[1], 0.001f);
        scrolled[0] = 0f;
        // This scroll stops consuming once 40 has been taken in total, so the animation ends with
        // part of the 100 left.
        AnimationResult stopped = (AnimationResult) P.animate(d -> { float c = Math.min(d, 40f - scrolled[0]); scrolled[0] += c; return c; }, 100f, 0f, d -> { }, null);
        assertEquals(40f, scrolled[0], 0f);
        assertTrue(stopped.remainingOffset > 0f && stopped.remainingOffset < 100f);
    }

    @Test
    public void metricsOfAnActivityAndOfTheApplication() {
        WindowInfo app = P.computeMetrics(RuntimeEnvironment.getApplication(), c -> c.getResources().getDisplayMetrics().density);
        // Robolectric's default application display is 320 by 470 at density 1.
        assertEquals(List.of(320, 470, 1f), List.of(app.bounds.right, app.bounds.bottom, app.density));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WindowInfo window = P.computeMetrics(new ContextWrapper(activity), c -> 2f);
        assertEquals(activity.getWindowManager().getCurrentWindowMetrics().getBounds().width(), window.bounds.right - window.bounds.left);
        assertEquals(2f, window.density, 0f);
        try {
            // A wrapper around no context is neither an activity nor the application, so
            // computeMetrics throws.
            P.computeMetrics(new ContextWrapper(null), c -> 1f);
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("Must provide a UiContext or Application Context", e.getMessage());
        }
    }
}
