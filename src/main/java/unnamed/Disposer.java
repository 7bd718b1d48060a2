package unnamed;

import kotlinx.coroutines.DisposableHandle;

/** A handle whose dispose releases what it holds. */
public interface Disposer extends DisposableHandle {
}
