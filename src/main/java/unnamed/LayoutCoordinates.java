/*
 * Declares how a laid-out element reports its size, parent and attachment, and converts positions,
 * offsets and bounds between its space, another element's and the root's.
 */
package unnamed;

public interface LayoutCoordinates {
    long positionFrom(LayoutCoordinates other, long position);

    Bounds boundsOf(LayoutCoordinates other, boolean clip);

    long size();

    long mapToRoot(long position);

    long mapFromRoot(long position);

    LayoutCoordinates parent();

    long offsetFrom(LayoutCoordinates other, long offset);

    boolean isAttached();
}
