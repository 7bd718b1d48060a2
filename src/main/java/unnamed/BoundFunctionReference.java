package unnamed;

/**
 * Base of bound function references; receiver is the bound receiver. The other arguments name the
 * function referred to and are not kept. (kotlin's FunctionReferenceImpl implements the raw
 * Function type, which Java cannot combine with the generic Function2 of TwoArgFunction.)
 */
public abstract class BoundFunctionReference {
    public final Object receiver;

    public BoundFunctionReference(int arity, Object receiver, Class owner, String name, String signature, int flags, int extraFlags) {
        this.receiver = receiver;
    }
}
