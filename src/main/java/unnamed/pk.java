package unnamed;

import kotlin.jvm.internal.TypeIntrinsics;

public final class pk {
    private pk() {
    }

    /** Checks that the object may be cast to a function of the given arity. */
    public static Object h(int arity, Object function) {
        return TypeIntrinsics.beforeCheckcastToFunctionOfArity(function, arity);
    }
}
