package unnamed;

/**
 * The properties of a graphics layer that a layer block sets: vertical scale and transform
 * origin (packed fractions, x high); size (packed floats) and density are read.
 */
public interface LayerScope {
    void setScale(float scaleY);

    void setPivot(long origin);

    long getSize();

    float getDensity();
}
