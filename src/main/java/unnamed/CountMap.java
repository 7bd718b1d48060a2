package unnamed;

import java.util.HashMap;

/** State object to the token of the scope's latest read of it. */
public final class CountMap extends HashMap<Object, Integer> {
}
