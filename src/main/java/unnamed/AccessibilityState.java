/*
 * Combines accessibility signals into one boolean value: getValue is true only while
 * accessibilityEnabled is true and either the switch access state is enabled or, when voice checks
 * were requested and supported, the voice access state is. onAccessibilityStateChanged is the
 * manager callback that feeds accessibilityEnabled, which starts false. The static helpers scan
 * the enabled services for a settings activity name containing a given text, ignoring case.
 */
package unnamed;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.os.Build;
import android.view.accessibility.AccessibilityManager;

import java.util.List;

public final class AccessibilityState implements ValueSource, AccessibilityManager.AccessibilityStateChangeListener {
    public final boolean checkVoiceAccess;
    public final MutableObservableValue accessibilityEnabled;
    public final SwitchAccessState switchAccessState;
    public final VoiceAccessState voiceAccessState;

    public AccessibilityState(final boolean checkVoiceAccessState) {
        this.checkVoiceAccess = checkVoiceAccessState;
        this.accessibilityEnabled = Builders.mutableValueOf(Boolean.FALSE);
        this.switchAccessState = new SwitchAccessState();
        // Voice access state exists only when requested and on API level 33 or higher; otherwise
        // it is null, which getValue treats as not enabled.
        this.voiceAccessState = checkVoiceAccessState && Build.VERSION.SDK_INT >= 33 ? new VoiceAccessState(this) : null;
    }

    // 16 is AccessibilityServiceInfo.FEEDBACK_GENERIC
    public static boolean isSwitchAccessEnabled(final AccessibilityManager manager) {
        List<AccessibilityServiceInfo> services = manager.getEnabledAccessibilityServiceList(16);
        int size = services.size();
        for (int i = 0; i < size; i++) {
            String settingsActivityName = services.get(i).getSettingsActivityName();
            // Services with no settings activity are skipped; the first matching name returns
            // true, and an empty list gives false.
            if (settingsActivityName != null && TextUtil.contains(settingsActivityName, "SwitchAccess", true)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same scan as isSwitchAccessEnabled, but matching "VoiceAccess".
     */
    public static boolean isVoiceAccessEnabled(final AccessibilityManager manager) {
        List<AccessibilityServiceInfo> services = manager.getEnabledAccessibilityServiceList(16);
        int size = services.size();
        for (int i = 0; i < size; i++) {
            String settingsActivityName = services.get(i).getSettingsActivityName();
            if (settingsActivityName != null && TextUtil.contains(settingsActivityName, "VoiceAccess", true)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Switch access wins on its own; voice access counts only when checkVoiceAccess was set and
     * its state exists.
     */
    @Override public final Object getValue() {
        boolean investigate;
        // With accessibility off, the result is false whatever either service reports.
        if ((Boolean) this.accessibilityEnabled.getValue()) {
            SwitchAccessState switchAccessState = this.switchAccessState;
            if (switchAccessState == null || !(Boolean) switchAccessState.enabled.getValue()) {
                boolean checkVoice = this.checkVoiceAccess;
                VoiceAccessState voiceAccessState = this.voiceAccessState;
                investigate = checkVoice && voiceAccessState != null && (Boolean) voiceAccessState.enabled.getValue();
            } else investigate = true;
        } else investigate = false;
        return investigate;
    }

    /**
     * Mirrors the manager's flag into the observable that getValue reads.
     */
    @Override public final void onAccessibilityStateChanged(final boolean enabled) {
        this.accessibilityEnabled.setValue(enabled);
    }
}
