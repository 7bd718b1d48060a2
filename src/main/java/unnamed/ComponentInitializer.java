package unnamed;

import android.content.Context;

import java.util.List;

/**
 * A startup component (androidx.startup Initializer): created once by AppInitializer after the
 * components it depends on. Implementations need a public no-argument constructor.
 */
public interface ComponentInitializer {
    Object create(Context context);

    /** The classes of the components to create first; never null. */
    List dependencies();
}
