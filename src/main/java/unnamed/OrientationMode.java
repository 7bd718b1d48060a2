/*
 * The two axes along which a layout or scroll can run.
 */
package unnamed;

public enum OrientationMode {
    Vertical,
    Horizontal
}
