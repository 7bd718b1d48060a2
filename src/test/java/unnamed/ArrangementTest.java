package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContextWrapper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ArrangementTest {
    static int[] arrange(ArrangementPolicy policy, LayoutDirection dir, int total, int... sizes) {
        int[] out = new int[sizes.length];
        if (dir == null) {
            policy.arrangeVertically(null, total, sizes, out);
        } else {
            policy.arrangeHorizontally(null, total, sizes, dir, out);
        }
        return out;
    }

    @Test
    public void arrangementsInBothDirections() {
        ArrangementPolicy center = new ArrangementPolicy(12);
        ArrangementPolicy between = new ArrangementPolicy(13);
        assertArrayEquals(new int[]{25, 45}, arrange(center, null, 100, 20, 30));
        assertArrayEquals(new int[]{25, 45}, arrange(center, LayoutDirection.Ltr, 100, 20, 30));
        assertArrayEquals(new int[]{55, 25}, arrange(center, LayoutDirection.Rtl, 100, 20, 30));
        assertArrayEquals(new int[]{0, 70}, arrange(between, null, 100, 20, 30));
        assertArrayEquals(new int[]{0, 35, 80}, arrange(between, LayoutDirection.Ltr, 100, 10, 20, 20));
        assertArrayEquals(new int[]{90, 45, 0}, arrange(between, LayoutDirection.Rtl, 100, 10, 20, 20));
        assertArrayEquals(new int[]{90}, arrange(between, LayoutDirection.Rtl, 100, 10));
        assertArrayEquals(new int[]{0}, arrange(between, LayoutDirection.Ltr, 100, 10));
        assertEquals("Arrangement#Center", center.toString());
        assertEquals("Arrangement#SpaceBetween", between.toString());
        assertEquals("StructuralEqualityPolicy", ArrangementPolicy.KIND_1.toString());
        assertEquals(0f, center.getSpacing(), 0f);
        assertTrue(ArrangementPolicy.KIND_1.areEquivalent("a", "a"));
        assertEquals(16L, new ArrangementPolicy().getColor());
    }

    @Test
    public void minRatioTakesTheSmallerScale() {
        long src = (long) Float.floatToRawIntBits(200f) << 32 | Float.floatToRawIntBits(100f);
        long dst = (long) Float.floatToRawIntBits(100f) << 32 | Float.floatToRawIntBits(100f);
        assertEquals(0x3F0000003F000000L, ArrangementPolicy.KIND_0.minRatio(src, dst));
    }

    @Test
    public void performPassesSuspensionOnAndAnimateReportsSteps() {
        assertSame(UnitValue.INSTANCE, ArrangementPolicy.KIND_0.perform((mode, c) -> mode, null));
        assertSame(SuspendMarker.COROUTINE_SUSPENDED, ArrangementPolicy.KIND_0.perform((mode, c) -> SuspendMarker.COROUTINE_SUSPENDED, null));
        List<Float> steps = new ArrayList<>();
        float[] scrolled = new float[1];
        AnimationResult all = (AnimationResult) ArrangementPolicy.KIND_0.animate(d -> { scrolled[0] += d; return d; }, 100f, 50f, steps::add, null);
        assertEquals(0f, all.remainingOffset, 0f);
        assertEquals(100f, scrolled[0], 0.001f);
        assertEquals(100f, all.state.value, 0f);
        assertTrue(steps.size() > 5);
        // a target that stops consuming at 40 ends the animation with the rest left over
        scrolled[0] = 0f;
        AnimationResult stopped = (AnimationResult) ArrangementPolicy.KIND_0.animate(d -> { float c = Math.max(0f, Math.min(d, 40f - scrolled[0])); scrolled[0] += c; return c; }, 100f, 0f, steps::add, null);
        assertEquals(40f, scrolled[0], 0f);
        assertTrue(stopped.remainingOffset > 0f && stopped.remainingOffset < 100f);
    }

    @Test
    public void metricsOfAnActivityAndOfTheApplication() {
        WindowInfo app = ArrangementPolicy.KIND_0.computeMetrics(RuntimeEnvironment.getApplication(), c -> c.getResources().getDisplayMetrics().density);
        assertEquals(320, app.bounds.right);
        assertEquals(470, app.bounds.bottom);
        assertEquals(1f, app.density, 0f);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WindowInfo window = ArrangementPolicy.KIND_0.computeMetrics(new ContextWrapper(activity), c -> 2f);
        assertEquals(activity.getWindowManager().getCurrentWindowMetrics().getBounds().width(), window.bounds.right - window.bounds.left);
        assertEquals(2f, window.density, 0f);
        try {
            ArrangementPolicy.KIND_0.computeMetrics(new ContextWrapper(null), c -> 1f);
        } catch (IllegalArgumentException e) {
            assertEquals("Must provide a UiContext or Application Context", e.getMessage());
            return;
        }
        throw new AssertionError("no exception");
    }
}
