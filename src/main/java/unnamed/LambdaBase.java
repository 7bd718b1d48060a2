package unnamed;

import kotlin.jvm.internal.Lambda;

/**
 * Base of the function objects that Kotlin lambdas compile to.
 */
public abstract class LambdaBase extends Lambda<Object> {
    public LambdaBase(int arity) {
        super(arity);
    }
}
