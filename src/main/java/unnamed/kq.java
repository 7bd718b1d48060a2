package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;

public interface kq extends CoroutineScope {
    CoroutineContext f();

    @Override
    default CoroutineContext getCoroutineContext() {
        return f();
    }
}
