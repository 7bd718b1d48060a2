package unnamed;

import android.content.Intent;

/**
 * Kind 2: the effect that binds the activity and the view model: the activity's new ACTION_VIEW
 * intents with data hand their uri to the view model until the effect is disposed.
 */
public final class BindAction implements OneArgFunction {
    public final BaseActivity activity;
    public final AppViewModel viewModel;

    public BindAction(int kind, Object first, Object second) {
        this.activity = (BaseActivity) first;
        this.viewModel = (AppViewModel) second;
    }

    @Override
    public Object invoke(Object scope) {
        OneArgFunction listener = value -> {
            Intent intent = (Intent) value;
            if (Intent.ACTION_VIEW.equals(intent.getAction()) && intent.getData() != null) {
                viewModel.open(intent.getData());
            }
            return UnitValue.INSTANCE;
        };
        activity.intentListeners.add(listener);
        return new EffectDisposer(8, new ObserverEntry(activity.intentListeners, listener));
    }
}
