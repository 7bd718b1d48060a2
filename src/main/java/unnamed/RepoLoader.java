package unnamed;

/**
 * Loads the emoji metadata in the background (emoji2 MetadataRepoLoader) and reports to cb.
 */
public interface RepoLoader {
    void initialize(LoaderCallback cb);
}
