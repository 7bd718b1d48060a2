/*
 * Holds one int that getIntValue reads and setIntValue replaces, with no synchronization and no
 * change notification.
 */
package unnamed;

/**
 * A mutable int state.
 */
public class IntState {
    private int value;

    public IntState(int value) {
        this.value = value;
    }

    public int getIntValue() {
        return this.value;
    }

    public void setIntValue(int value) {
        this.value = value;
    }
}
