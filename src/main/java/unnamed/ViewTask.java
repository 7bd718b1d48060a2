package unnamed;

import android.content.Context;
import android.view.View;

/**
 * Kind 2: the input method service of the view a kind-21 TypedHolder holds (looked up when invoked).
 */
public final class ViewTask implements NoArgFunction {
    public final Object holder;

    public ViewTask(int kind, Object holder) {
        this.holder = holder;
    }

    @Override
    public Object invoke() {
        return ((View) ((TypedHolder) holder).value).getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
