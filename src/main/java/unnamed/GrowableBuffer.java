package unnamed;

import java.util.ArrayList;

/**
 * A list that grows from the given capacity (TypedHolder kind 28, whose readers lie outside this
 * fragment).
 */
public final class GrowableBuffer extends ArrayList<Object> {
    public GrowableBuffer(int capacity) {
        super(capacity);
    }
}
