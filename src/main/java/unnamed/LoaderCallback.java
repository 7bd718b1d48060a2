package unnamed;

/**
 * Hears how a metadata load ended (emoji2 MetadataRepoLoaderCallback).
 */
public abstract class LoaderCallback {
    public abstract void onLoaded(EmojiRepository repo);

    public abstract void onFailed(Throwable t);
}
