package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The focus owner of a host view: its focus targets in traversal order and the one focused
 * (getFocusedTarget()). Search is one-dimensional: Next, Right and Down (1, 4, 6) go on in that
 * order, Previous, Left and Up (2, 3, 5) go back; Enter and Exit (7, 8) find nothing.
 */
public final class FocusControllerImpl implements FocusController {
    public final HostView view;
    public final List<FocusTarget> targets = new ArrayList<>();
    private FocusTarget active;

    public FocusControllerImpl(HostView view) {
        this.view = view;
    }

    public FocusTarget getFocusedTarget() {
        return this.active;
    }

    /**
     * Finds the target next to the focused one in direction and hands it to onFound; returns what
     * onFound returns, FALSE when there is no such target, or null for a direction not searched.
     */
    public Boolean focusSearch(int direction, Bounds previouslyFocusedRect, RequestFocusFunction onFound) {
        int step = direction == 1 || direction == 4 || direction == 6 ? 1 : direction == 2 || direction == 3 || direction == 5 ? -1 : 0;
        if (step == 0) {
            return null;
        }
        int from = this.targets.indexOf(this.active);
        int index = from < 0 ? (step > 0 ? 0 : this.targets.size() - 1) : from + step;
        if (index < 0 || index >= this.targets.size()) {
            return Boolean.FALSE;
        }
        return (Boolean) onFound.invoke(this.targets.get(index));
    }

    /** Moves focus to target, telling the one that loses it first. */
    void moveTo(FocusTarget target) {
        FocusTarget previous = this.active;
        this.active = target;
        if (previous != null && previous != target) {
            previous.changed(true, false);
        }
        if (target != null && previous != target) {
            target.changed(false, true);
        }
    }

    /** Takes focus from the whole hierarchy; direction, force and refresh do not change that here. */
    public boolean clearFocus(int focusDirection, boolean force, boolean refreshFocusEvents) {
        moveTo(null);
        return true;
    }
}
