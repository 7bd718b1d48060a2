package unnamed;

/**
 * An r50 that also reports an int through getCount.
 */
public interface IntProvider extends r50 {
    int getCount();
}
