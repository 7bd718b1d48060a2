package unnamed;

/**
 * What an animation scrolls: scrollBy returns the part of delta it consumed.
 */
public interface AnimTarget {
    float scrollBy(float delta);
}
