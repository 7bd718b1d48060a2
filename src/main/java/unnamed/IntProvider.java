package unnamed;

/**
 * A ReadableState that also reports an int through getCount.
 */
public interface IntProvider extends ReadableState {
    int getCount();
}
