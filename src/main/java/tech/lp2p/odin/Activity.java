/*
 * Sets up the app's single screen. onCreate inflates the layout and wraps its root view in a
 * UiComposer. It provides the activity as store owner and the root as the view local, then
 * composes a ViewModelHostFunction over this activity. setupEffects and themed read that view back
 * from the composer. onDestroy disposes the composer.
 */
package tech.lp2p.odin;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import threads.server.R;
import unnamed.AndroidLocals;
import unnamed.BaseActivity;
import unnamed.Effects;
import unnamed.OwnerLocals;
import unnamed.ResultDispatcher;
import unnamed.TwoArgFunction;
import unnamed.UiComposer;
import unnamed.ViewModelHostFunction;

/**
 * The app's one activity: composes the main screen into its layout through the stand-in composer.
 */
public class Activity extends BaseActivity {
    private UiComposer composer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen);
        ViewGroup root = findViewById(R.id.root);
        composer = new UiComposer(root);
        // Both locals are provided before compose runs; VIEW is the key that setupEffects and
        // themed consume the root through.
        composer.provide(OwnerLocals.STORE_OWNER, this);
        composer.provide(AndroidLocals.VIEW, root);
        composer.compose(new ViewModelHostFunction(this));
    }

    /** Keeps the screen on while the screen is composed. */
    public void setupEffects(int changed, UiComposer composer) {
        View view = (View) composer.consume(AndroidLocals.VIEW);
        Effects.sideEffect(view, new ResultDispatcher(2, view), composer);
    }

    /** The app theme: colours only. */
    public void themed(boolean dark, TwoArgFunction content, UiComposer composer, int changed) {
        ((View) composer.consume(AndroidLocals.VIEW)).setBackgroundColor(dark ? Color.BLACK : Color.WHITE);
        // The content runs only after the background colour is set, with changed flags 0.
        content.invoke(composer, 0);
    }

    @Override
    protected void onDestroy() {
        // Disposed before super.onDestroy, which is where BaseActivity dispatches ON_DESTROY.
        composer.dispose();
        super.onDestroy();
    }
}
