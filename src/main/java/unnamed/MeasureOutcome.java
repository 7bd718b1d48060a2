package unnamed;

import java.util.Map;

/**
 * A measured layout: its size and alignment lines, and the block that places its children.
 */
public interface MeasureOutcome {
    Map getAlignmentLines();

    void place();

    int getHeight();

    int getWidth();

    OneArgFunction getParentData();
}
