package unnamed;

import kotlin.jvm.internal.Ref;

/**
 * Asks the found target to take focus, keeping its answer in result.
 */
public final class RequestFocusFunction implements OneArgFunction {
    public final int direction;
    public final Ref.ObjectRef result;

    public RequestFocusFunction(int direction, Ref.ObjectRef result) {
        this.direction = direction;
        this.result = result;
    }

    @Override
    public Object invoke(Object node) {
        this.result.element = ((FocusTarget) node).requestFocus(this.direction);
        return this.result.element != null ? this.result.element : Boolean.FALSE;
    }
}
