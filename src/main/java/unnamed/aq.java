package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

/**
 * A coroutine context under short names: p gets the element of a key, l adds an element. of
 * wraps any context, so a context that kotlinx built can be used where an aq is expected.
 */
public interface aq extends CoroutineContext {
    default Object p(Object key) {
        return get((CoroutineContext.Key) key);
    }

    default aq l(Object element) {
        return of(plus((CoroutineContext) element));
    }

    static aq of(CoroutineContext context) {
        return context instanceof aq ? (aq) context : new Wrapped(context);
    }

    final class Wrapped implements aq {
        public final CoroutineContext context;

        Wrapped(CoroutineContext context) {
            this.context = context;
        }

        @Override
        public <E extends Element> E get(Key<E> key) {
            return context.get(key);
        }

        @Override
        public <R> R fold(R initial, Function2<? super R, ? super Element, ? extends R> operation) {
            return context.fold(initial, operation);
        }

        @Override
        public CoroutineContext plus(CoroutineContext other) {
            return context.plus(other);
        }

        @Override
        public CoroutineContext minusKey(Key<?> key) {
            return context.minusKey(key);
        }
    }
}
