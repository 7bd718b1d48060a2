package unnamed;

import android.net.Uri;

/**
 * Kind 0: hands the launch uri, if there is one, to the view model.
 */
public final class UriEffect implements TwoArgFunction {
    public final AppViewModel viewModel;
    public final MutableObservableValue uriState;

    public UriEffect(AppViewModel viewModel, MutableObservableValue uriState, Object completion, int kind) {
        this.viewModel = viewModel;
        this.uriState = uriState;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        Uri uri = (Uri) uriState.getValue();
        if (uri != null) {
            viewModel.open(uri);
        }
        return UnitValue.INSTANCE;
    }
}
