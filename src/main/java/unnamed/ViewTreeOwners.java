/*
 * Finds the ModelStoreOwner behind a view by unwrapping its context.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

public final class ViewTreeOwners {
    private ViewTreeOwners() {
    }

    /** The ModelStoreOwner the view's context is, or wraps; null if none. */
    public static ModelStoreOwner findOwner(View view) {
        Context context = view == null ? null : view.getContext();
        while (context != null && !(context instanceof ModelStoreOwner)) {
            // Each ContextWrapper is peeled to its base; a context that is no wrapper ends the
            // walk with null, as does a null view.
            context = context instanceof ContextWrapper ? ((ContextWrapper) context).getBaseContext() : null;
        }
        return (ModelStoreOwner) context;
    }
}
