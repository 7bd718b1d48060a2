package unnamed;

import android.content.Context;

import java.io.InputStream;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * The background emoji metadata load (emoji2 BackgroundDefaultLoader). Stand-in: the emoji font
 * that a font provider would supply is replaced by the metadata file shipped with the app
 * (resources, unnamed/emoji_metadata.txt). The executor is shut down after either outcome.
 */
public final class LoadTask implements Runnable {
    public final TypedHolder loader;
    public final LoaderCallback cb;
    public final ThreadPoolExecutor executor;

    public LoadTask(TypedHolder loader, LoaderCallback cb, ThreadPoolExecutor executor) {
        this.loader = loader;
        this.cb = cb;
        this.executor = executor;
    }

    @Override
    public void run() {
        try (InputStream input = ((Context) this.loader.value).getClassLoader().getResourceAsStream("unnamed/emoji_metadata.txt")) {
            if (input == null) {
                throw new RuntimeException("EmojiCompat font provider not available on this device.");
            }
            this.cb.onLoaded(EmojiRepository.read(input));
        } catch (Throwable t) {
            this.cb.onFailed(t);
        }
        this.executor.shutdown();
    }
}
