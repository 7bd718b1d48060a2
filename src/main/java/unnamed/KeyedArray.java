package unnamed;

import java.util.HashMap;

/**
 * Values by key for TypedHolder kind 9, whose readers lie outside this fragment.
 */
public final class KeyedArray extends HashMap<Object, Object> {
}
