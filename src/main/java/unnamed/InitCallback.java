package unnamed;

/**
 * Hears when EmojiRegistry has loaded or failed (EmojiCompat.InitCallback).
 */
public abstract class InitCallback {
    public void onInitialized() {
    }

    public void onFailed(Throwable t) {
    }
}
