package unnamed;

/**
 * Kind 2: the effect that binds the activity and the view model. Neither holds anything of the
 * other here, so there is nothing to undo either.
 */
public final class BindAction implements OneArgFunction {
    public BindAction(int kind, Object first, Object second) {
    }

    @Override
    public Object invoke(Object scope) {
        return UnitValue.INSTANCE;
    }
}
