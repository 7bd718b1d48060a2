package unnamed;

import android.app.Dialog;
import android.content.Context;

/**
 * The window a dialog composable shows its content in.
 */
public final class AppDialog extends Dialog {
    public AppDialog(Context context) {
        super(context);
    }
}
