/*
 * Creates threads that all carry one fixed name.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
    /**
     * Every thread gets this exact name; nothing numbers them apart.
     */
    public final String name;

    public NamedThreadFactory(String name) {
        this.name = name;
    }

    @Override
    public Thread newThread(Runnable r) {
        // The runnable is handed straight to the thread, which is returned unstarted.
        return new Thread(r, this.name);
    }
}
