package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentUris;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.util.Map;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start: launches tech.lp2p.odin.Activity under Robolectric (with an ACTION_VIEW uri when
 * -Duri=... is given), prints the screen's texts and controls, saves it to target/screen.png, and
 * downloads a record of the app's own node from its server on loopback port 5001.
 * Surefire leaves Start* out of the plain test run; run it with -Dtest=StartScreen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartScreen {
    @Test
    public void start() throws Exception {
        // Robolectric installs no manifest providers at the app's start: create the startup one as Android would.
        Robolectric.buildContentProvider(StartupProvider.class).create();
        String uri = System.getProperty("uri");
        Intent intent = uri == null ? new Intent(Intent.ACTION_MAIN) : new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        android.app.Activity activity = Robolectric.buildActivity(tech.lp2p.odin.Activity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View screen = activity.findViewById(android.R.id.content);
        print(screen);
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved target/screen.png");
        for (int i = 0; i < 500 && EmojiRegistry.getInstance().getLoadState() == 0; i++) Thread.sleep(10);
        System.out.println("emoji registry load state: " + EmojiRegistry.getInstance().getLoadState());
        download((App) activity.getApplication());
    }

    /** Puts a 1000-byte record under key 5 into the app's store and downloads the node's own "self/5". */
    static void download(App app) throws Exception {
        System.out.println("node self listens on " + app.server.getLocalSocketAddress());
        app.records.putAll(FileServeTest.records(app, 1000L));
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        shadowOf(app.getContentResolver()).setNextDatabaseIdForInserts(1);
        shadowOf(app.getContentResolver()).registerOutputStream(ContentUris.withAppendedId(MediaStore.Downloads.EXTERNAL_CONTENT_URI, 1), saved);
        DownloadRegistry registry = new DownloadRegistry();
        registry.listeners.put("start", (ResultSink) result -> result.forEach((k, v) -> System.out.println("download of self/5: " + ((FieldKey) k).name + " " + ((FieldValue) v).text)));
        CallInfo call = new CallInfo("start", Map.of(FieldKeys.NAME_KEY, "record.bin", FieldKeys.MIME_KEY, "application/octet-stream"));
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (Function2) new StateMachineCoroutine("self/5", registry, new Holder(app, call), null));
        System.out.println("saved " + saved.size() + " bytes into Downloads");
    }

    static void print(View view) {
        if (view instanceof Button) {
            System.out.println("[" + ((Button) view).getText() + "]");
        } else if (view instanceof TextView) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
