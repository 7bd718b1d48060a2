package unnamed;

import android.content.Context;

import java.util.Collections;
import java.util.List;

/** The startup component that starts the emoji registry's load from the app's metadata file. */
public final class EmojiInitializer implements ComponentInitializer {
    @Override
    public Object create(Context context) {
        return EmojiRegistry.init(new TypedHolder(context));
    }

    @Override
    public List dependencies() {
        return Collections.emptyList();
    }
}
