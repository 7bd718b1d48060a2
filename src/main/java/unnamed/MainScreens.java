/*
 * Builds the picker screen with a UiComposer from four text views: the title, the launch uri (or
 * "-"), a pick button, and the last event with its result. The pick action is built once and
 * remembered in the composer, and each of its four ResultLaunchers passes values to
 * PickerFallback.handle along with the screen's flows.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import threads.server.R;

public final class MainScreens {
    private MainScreens() {
    }

    /** Title, the launch uri, the pick button and what the last pick gave. */
    public static void content(AppViewModel viewModel, ScreenData data, UiComposer c, int changed) {
        Context context = ((View) c.consume(AndroidLocals.VIEW)).getContext();
        c.text(false).setText(R.string.screen_title);
        Uri uri = (Uri) viewModel.uri.getValue();
        c.text(false).setText(context.getString(R.string.screen_uri, uri == null ? "-" : uri));
        // The action and its launchers are created on the first pass only; later passes reuse the
        // remembered one instead of building new launchers.
        Object action = c.rememberedValue();
        if (action == Slots.EMPTY) {
            action = picker((BaseActivity) context, data);
            c.updateRememberedValue(action);
        }
        NoArgFunction pick = (NoArgFunction) action;
        TextView button = c.text(true);
        button.setText(R.string.screen_pick);
        button.setOnClickListener(v -> pick.invoke());
        Object event = data.event.getValue();
        // This line stays empty until an event arrives; after that it shows the event together
        // with the current result.
        c.text(false).setText(event == null ? "" : context.getString(R.string.screen_result, event, data.result.getValue()));
    }

    /** The pick button's action on the screen's flows, with the activity's four launchers. */
    static MediaPickerAction picker(BaseActivity activity, ScreenData data) {
        return new MediaPickerAction(data.mode, data.label, data.result, data.type, data.event,
                launcher(activity, ResultLauncher.VISUAL_SINGLE, "visual_single", data),
                launcher(activity, ResultLauncher.FILE_SINGLE, "file_single", data), data.state,
                launcher(activity, ResultLauncher.VISUAL_MULTIPLE, "visual_multiple", data),
                launcher(activity, ResultLauncher.FILE_MULTIPLE, "file_multiple", data));
    }

    static ResultLauncher launcher(BaseActivity activity, int contract, String source, ScreenData data) {
        return new ResultLauncher(activity, contract, value -> {
            // All four launchers share the same screen flows; only the source string differs
            // between them.
            PickerFallback.handle(data.event, data.label, data.result, data.state, source, value);
            return UnitValue.INSTANCE;
        });
    }
}
