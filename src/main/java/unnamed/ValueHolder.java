/*
 * Exposes a HeldValue through its single getValue accessor method.
 */
package unnamed;

public interface ValueHolder {
    HeldValue getValue();
}
