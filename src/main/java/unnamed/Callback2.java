/*
 * Lets a lambda implement TwoArgFunction by supplying apply, which invoke forwards to.
 */
package unnamed;

public interface Callback2 extends TwoArgFunction {
    Object apply(Object first, Object second);

    @Override
    default Object invoke(Object first, Object second) {
        return apply(first, second);
    }
}
