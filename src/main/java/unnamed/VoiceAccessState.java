package unnamed;

import android.view.accessibility.AccessibilityManager;

/**
 * Whether Voice Access is among the enabled accessibility services, updated as they change.
 */
public final class VoiceAccessState implements AccessibilityManager.AccessibilityServicesStateChangeListener {
    public final MutableObservableValue enabled = Builders.mutableValueOf(Boolean.FALSE);

    public VoiceAccessState(AccessibilityState owner) {
    }

    @Override
    public void onAccessibilityServicesStateChanged(AccessibilityManager manager) {
        this.enabled.setValue(AccessibilityState.isVoiceAccessEnabled(manager));
    }
}
