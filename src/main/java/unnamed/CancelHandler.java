package unnamed;

/**
 * Describes a cancellation callback by kind: kind 0 wraps a user OneArgFunction, and any other kind
 * wraps a Disposer.
 */
public final class CancelHandler
implements CancelCallback {
    public final int kind;
    public final Object payload;

    public CancelHandler(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final String toString() {
        // payload must match the kind, or the cast below throws ClassCastException.
        int currentKind = this.kind;
        Object value = this.payload;
        switch (currentKind) {
            default: {
                return "DisposeOnCancel[" + (Disposer)value + "]";
            }
            case 0: 
        }
        return "CancelHandler.UserSupplied[" + ((OneArgFunction)value).getClass().getSimpleName() + '@' + DebugStrings.hexAddress(this) + "]";
    }
}
