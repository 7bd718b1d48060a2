package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

/**
 * Stand-in for the Compose runtime's composer (the library is not available here). Remembered values
 * live in positional slots, composition locals in a map; nothing is skipped: every pass re-runs the
 * root, and any write to a MutableObservableValue schedules one more pass on the main looper. What the
 * composables draw are Android views kept, in pass order, in the container.
 */
public final class UiComposer implements ComposeContext {
    public final ViewGroup container;
    final HashMap<Object, Object> locals = new HashMap<>();
    final ArrayList<Object> slots = new ArrayList<>();
    int cursor;
    int viewIndex;
    boolean pending;
    TwoArgFunction root;
    final Runnable invalidate = this::invalidate;

    public UiComposer(ViewGroup container) {
        this.container = container;
    }

    public boolean shouldRun(int flags, boolean parametersChanged) {
        return true;
    }

    public void skipGroup() {
    }

    public void skipRemaining() {
    }

    public void startGroup(int key) {
    }

    public void endGroup(boolean b) {
    }

    public Object rememberedValue() {
        if (cursor == slots.size()) {
            slots.add(Slots.EMPTY);
        }
        return slots.get(cursor++);
    }

    public void updateRememberedValue(Object value) {
        slots.set(cursor - 1, value);
    }

    public boolean changed(Object value) {
        Object old = rememberedValue();
        if (old != Slots.EMPTY && Objects.equals(old, value)) {
            return false;
        }
        updateRememberedValue(value);
        return true;
    }

    public Object consume(Object key) {
        return locals.get(key);
    }

    public void provide(Object key, Object value) {
        locals.put(key, value);
    }

    /** The next slot's text view (a button if asked), made once and kept at its place in the container. */
    public TextView text(boolean button) {
        Object view = rememberedValue();
        if (view == Slots.EMPTY) {
            Context context = container.getContext();
            view = button ? new Button(context) : new TextView(context);
            updateRememberedValue(view);
        }
        TextView textView = (TextView) view;
        if (container.getChildAt(viewIndex) != textView) {
            container.removeView(textView);
            container.addView(textView, viewIndex);
        }
        viewIndex++;
        return textView;
    }

    public void compose(TwoArgFunction root) {
        this.root = root;
        MutableObservableValue.observers.add(invalidate);
        recompose();
    }

    public void recompose() {
        pending = false;
        cursor = 0;
        viewIndex = 0;
        root.invoke(this, 0);
        // What the pass did not reach is gone: its views and effects.
        container.removeViews(viewIndex, container.getChildCount() - viewIndex);
        while (slots.size() > cursor) {
            release(slots.remove(slots.size() - 1));
        }
    }

    void invalidate() {
        if (!pending) {
            pending = true;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (pending) {
                    recompose();
                }
            });
        }
    }

    public void dispose() {
        MutableObservableValue.observers.remove(invalidate);
        pending = false;
        for (Object slot : slots) {
            release(slot);
        }
        slots.clear();
    }

    static void release(Object slot) {
        if (slot instanceof EffectDisposer) {
            ((EffectDisposer) slot).dispose();
        }
    }
}
