/*
 * Holds one pointer's state from a raw input event in final fields set once by the constructor.
 * Nothing is computed or checked here, so callers must pass positions already packed and the
 * historical list as they want it kept.
 */
package unnamed;

import java.util.List;

/**
 * One pointer of a raw input event. Positions are packed float pairs.
 */
public final class PointerEventData {
    public final long id;
    public final long uptime;
    public final long position;
    public final long screenPosition;
    public final boolean down;
    public final float pressure;
    public final int type;
    /**
     * A raw List stored by reference: the constructor does not copy it, so later changes to the
     * caller's list show through here.
     */
    public final List historical;
    public final long scrollDelta;
    public final long originalPosition;
    public final int buttons;
    public final int metaState;

    public PointerEventData(long id, long uptime, long position, long screenPosition, boolean down, float pressure, int type, List historical, long scrollDelta, long originalPosition, int buttons, int metaState) {
        this.id = id;
        this.uptime = uptime;
        this.position = position;
        this.screenPosition = screenPosition;
        this.down = down;
        this.pressure = pressure;
        this.type = type;
        this.historical = historical;
        this.scrollDelta = scrollDelta;
        this.originalPosition = originalPosition;
        this.buttons = buttons;
        this.metaState = metaState;
    }
}
