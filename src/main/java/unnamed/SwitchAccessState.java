package unnamed;

import android.view.accessibility.AccessibilityManager;

/**
 * Whether Switch Access is among the enabled accessibility services, updated as they change.
 */
public final class SwitchAccessState implements AccessibilityManager.AccessibilityServicesStateChangeListener {
    public final MutableObservableValue enabled = Builders.mutableValueOf(Boolean.FALSE);

    @Override
    public void onAccessibilityServicesStateChanged(AccessibilityManager manager) {
        this.enabled.setValue(AccessibilityState.isSwitchAccessEnabled(manager));
    }
}
