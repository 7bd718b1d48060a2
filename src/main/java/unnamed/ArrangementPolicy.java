/*
 * One final class serves many small interfaces at once, and the int kind picks the behaviour where
 * methods differ: the arrangement methods and getSpacing treat kind 12 apart from the rest, and
 * toString maps kinds 1, 12, 13, 18 and 19 to names. Most interface methods ignore kind and either
 * return fixed values or forward to shared helpers. computeMetrics is the one large path: it walks
 * a Context chain to find a context that owns a window and then measures it. Instances hold no
 * mutable state, so the static KIND_ instances can be shared.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Point;
import android.graphics.Rect;
import android.inputmethodservice.InputMethodService;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;

import kotlin.coroutines.Continuation;

public final class ArrangementPolicy implements SnapAnimator, ColorProducer, PolicySpec, MetricsCalculator, DecaySpec, MutationPolicy, ScaleMode, VerticalArrangement, HorizontalArrangement, SpacedArrangement, BaselineSource, StartAction {
    public static final ArrangementPolicy KIND_0 = new ArrangementPolicy(0);
    public static final ArrangementPolicy KIND_1 = new ArrangementPolicy(1);
    public static final ArrangementPolicy KIND_2 = new ArrangementPolicy(2);
    public static final ArrangementPolicy KIND_3 = new ArrangementPolicy(3);
    public static final ArrangementPolicy KIND_4 = new ArrangementPolicy(4);
    public static final ArrangementPolicy KIND_5 = new ArrangementPolicy(5);
    public static final SpringConfig SPRING = new SpringConfig();
    /**
     * Selects behaviour in the switch statements below; the static constants use 0 to 5, while the
     * no-argument constructor uses 14.
     */
    public final int kind;

    public ArrangementPolicy() {
        this.kind = 14;
        new KeyedMap(16);
        new EntryList();
    }

    @Override
    public final Object perform(Starter starter, Continuation continuation) {
        // Starts the starter in START mode; if it suspended, the suspend marker is passed back
        // unchanged so the caller suspends too, otherwise the call has finished and Unit is
        // returned.
        Object result = starter.launch(StartMode.START, continuation);
        if (result == SuspendMarker.COROUTINE_SUSPENDED) {
            return result;
        }
        return UnitValue.INSTANCE;
    }

    @Override
    public final Object animate(AnimTarget target, Float start, Float velocity, StepCallback callback, Continuation continuation) {
        // Runs the animation from start with a fresh animation state that carries the given
        // velocity and the default spec, reporting frames through callback; a suspend marker is
        // returned as is, and any other result is the finished AnimationResult.
        Object result = KtHelpers.animate(target, start.floatValue(), AnimStates.create(0.0f, velocity.floatValue(), 28), AddressUtil.defaultAnimationSpec, callback, continuation);
        if (result == SuspendMarker.COROUTINE_SUSPENDED) {
            return result;
        }
        return (AnimationResult) result;
    }

    @Override
    public final WindowInfo computeMetrics(ContextWrapper wrapper, DensityProvider densityProvider) {
        // Throws NullPointerException at once when densityProvider is null, before any Context
        // work.
        densityProvider.getClass();
        // Unwrap until an Activity or InputMethodService is found.
        Context context = wrapper;
        while (true) {
            // Reaching a base that is no longer a ContextWrapper means no Activity or
            // InputMethodService was found, so the search falls back to the caller's wrapper; an
            // Application gets to the checks below this way.
            if (!(context instanceof ContextWrapper)) {
                context = wrapper;
                break;
            }
            if (context instanceof Activity || context instanceof InputMethodService) {
                break;
            }
            ContextWrapper contextWrapper = (ContextWrapper) context;
            // A wrapper with no base context ends the walk on that wrapper itself.
            if (contextWrapper.getBaseContext() == null) {
                break;
            }
            context = contextWrapper.getBaseContext();
            context.getClass();
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            WindowBoundsCompat.INSTANCE.getClass();
            // API 30 and later use the WindowBoundsApi30 bounds; earlier releases use the shared
            // legacy calculator.
            Rect rect = (Build.VERSION.SDK_INT >= 30 ? WindowBoundsApi30.INSTANCE : SharedInstances.LEGACY_BOUNDS).computeBounds(activity);
            BoundsRect bounds = new BoundsRect(rect);
            float density = densityProvider.getDensity(activity);
            return new WindowInfo(bounds, density);
        }
        // Only an InputMethodService or an Application may go on to display-size measurement; any
        // other context is rejected, and null is returned if Errors.illegalArgument does not
        // throw.
        if (!(context instanceof InputMethodService) && !(context instanceof Application)) {
            Errors.illegalArgument("Must provide a UiContext or Application Context");
            return null;
        }
        Object systemService = wrapper.getSystemService("window");
        systemService.getClass();
        Display defaultDisplay = ((WindowManager) systemService).getDefaultDisplay();
        defaultDisplay.getClass();
        Point point = new Point();
        // The real size covers the whole default display, so the bounds start at 0,0; for example
        // a 1080 by 2400 display gives Rect(0, 0, 1080, 2400).
        defaultDisplay.getRealSize(point);
        int width = point.x;
        int height = point.y;
        Rect rect = new Rect(0, 0, width, height);
        float density = densityProvider.getDensity(wrapper);
        return new WindowInfo(rect, density);
    }

    /**
     * This and the following overrides return fixed values whatever the kind or arguments:
     * unspecified color, null target, zero durations, thresholds, targets, values and velocities,
     * and NaN as the fallback.
     */
    @Override
    public final long getColor() {
        return Colors.UNSPECIFIED;
    }

    @Override
    public final ShapeSpec getTarget() {
        return null;
    }

    @Override
    public final long durationFor(float f) {
        return 0L;
    }

    @Override
    public final float threshold() {
        return 0.0f;
    }

    @Override
    public final float targetFor(float x, float y) {
        return 0.0f;
    }

    @Override
    public final float getSpacing() {
        // Both branches return 0, so spacing is zero for every kind.
        switch (this.kind) {
            case 12:
                return 0.0f;
            default:
                return 0.0f;
        }
    }

    @Override
    public final float getFallback() {
        return Float.NaN;
    }

    @Override
    public final float valueAt(long size, float density) {
        return 0.0f;
    }

    @Override
    public final float velocityAt(float f, float f2, long time) {
        return 0.0f;
    }

    @Override
    public final void arrangeVertically(Density density, int totalSize, int[] sizes, int[] outPosition) {
        // Kind 12 centers the children in totalSize; every other kind spreads them with space
        // between, writing each start offset into outPosition.
        switch (this.kind) {
            case 12:
                AddressUtil.placeCenter(totalSize, sizes, outPosition, false);
                return;
            default:
                AddressUtil.placeSpaceBetween(totalSize, sizes, outPosition, false);
                return;
        }
    }

    @Override
    public final boolean areEquivalent(Object a, Object b) {
        return AddressUtil.areEqual(a, b);
    }

    @Override
    public final void arrangeHorizontally(Density density, int totalSize, int[] sizes, LayoutDirection layoutDirection, int[] outPosition) {
        // Same split by kind as arrangeVertically, except that the last helper argument is true
        // for any direction other than Ltr.
        if (this.kind != 12) {
            if (layoutDirection == LayoutDirection.Ltr) {
                AddressUtil.placeSpaceBetween(totalSize, sizes, outPosition, false);
                return;
            } else {
                AddressUtil.placeSpaceBetween(totalSize, sizes, outPosition, true);
                return;
            }
        }
        if (layoutDirection == LayoutDirection.Ltr) {
            AddressUtil.placeCenter(totalSize, sizes, outPosition, false);
        } else {
            AddressUtil.placeCenter(totalSize, sizes, outPosition, true);
        }
    }

    // Sizes are two floats packed into a long (high bits x, low bits y).
    public final long minRatio(long srcSize, long dstSize) {
        // Divides dst by src on each axis and keeps the smaller ratio, so scaling src by it fits
        // inside dst; for example src 100x50 and dst 200x200 give ratios 2 and 4, so 2 is chosen.
        float min = Math.min(Float.intBitsToFloat((int) (dstSize >> 32)) / Float.intBitsToFloat((int) (srcSize >> 32)), Float.intBitsToFloat((int) (dstSize & 4294967295L)) / Float.intBitsToFloat((int) (srcSize & 4294967295L)));
        // The same ratio goes into both halves, giving a uniform scale pair such as (2, 2).
        long packed = ((long) Float.floatToRawIntBits(min) << 32) | (Float.floatToRawIntBits(min) & 4294967295L);
        return packed;
    }

    @Override
    public final String toString() {
        // Kinds without a case here, such as 0, 2 to 5 and 14, fall back to Object.toString.
        switch (this.kind) {
            case 1:
                return "StructuralEqualityPolicy";
            case 12:
                return "Arrangement#Center";
            case 13:
                return "Arrangement#SpaceBetween";
            case 18:
                return "Empty";
            case 19:
                return "CompositionErrorContext";
            default:
                return super.toString();
        }
    }

    /**
     * Used by the static constants; kind is stored as given, with no range check.
     */
    public ArrangementPolicy(int kind) {
        this.kind = kind;
    }
}
