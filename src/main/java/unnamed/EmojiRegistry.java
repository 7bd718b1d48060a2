package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Loads the emoji metadata once through its loader and tells the waiting callbacks the outcome on
 * the main thread (emoji2 EmojiCompat). Load states: 0 loading, 1 loaded, 2 failed, 3 not started.
 * A loaded registry matches emoji through processor.
 */
public final class EmojiRegistry extends LoaderCallback {
    private static final Object INSTANCE_LOCK = new Object();
    public static volatile EmojiRegistry instance;
    public final Object lock = new ReentrantReadWriteLock();
    public final Collection callbacks = new HashSet();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final RepoLoader loader;
    public int loadState = 3;
    public AppInitializer processor;

    private EmojiRegistry(RepoLoader loader) {
        this.loader = loader;
    }

    /** Makes the registry on the first call and starts its load; later calls return it. */
    public static EmojiRegistry init(RepoLoader loader) {
        synchronized (INSTANCE_LOCK) {
            if (instance == null) {
                instance = new EmojiRegistry(loader);
                instance.load();
            }
            return instance;
        }
    }

    public static EmojiRegistry getInstance() {
        EmojiRegistry registry = instance;
        if (registry == null) {
            throw new IllegalStateException("EmojiCompat is not initialized.");
        }
        return registry;
    }

    public int getLoadState() {
        ((ReadWriteLock) this.lock).readLock().lock();
        try {
            return this.loadState;
        } finally {
            ((ReadWriteLock) this.lock).readLock().unlock();
        }
    }

    /** Starts a load unless one is running or has succeeded; a loader that throws fails it. */
    public void load() {
        ((ReadWriteLock) this.lock).writeLock().lock();
        try {
            if (this.loadState == 0 || this.loadState == 1) {
                return;
            }
            this.loadState = 0;
        } finally {
            ((ReadWriteLock) this.lock).writeLock().unlock();
        }
        try {
            this.loader.initialize(this);
        } catch (Throwable t) {
            onFailed(t);
        }
    }

    @Override
    public void onLoaded(EmojiRepository repo) {
        if (repo == null) {
            onFailed(new IllegalArgumentException("metadataRepo cannot be null"));
            return;
        }
        this.processor = new AppInitializer(null, repo, new GlyphChecker());
        finish(1, null);
    }

    @Override
    public void onFailed(Throwable t) {
        finish(2, t);
    }

    private void finish(int state, Throwable t) {
        ArrayList waiting;
        ((ReadWriteLock) this.lock).writeLock().lock();
        try {
            this.loadState = state;
            waiting = new ArrayList(this.callbacks);
            this.callbacks.clear();
        } finally {
            ((ReadWriteLock) this.lock).writeLock().unlock();
        }
        this.mainHandler.post(new ListenerDispatch(waiting, state, t));
    }
}
