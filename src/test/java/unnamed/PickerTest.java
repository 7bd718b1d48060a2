/*
 * Drives the media-picker action from MainScreens.picker on a Robolectric activity. Each test sets
 * a pick mode and a media type in ScreenData, invokes the action and inspects the intent it
 * started for a result. It then feeds a result back through the shadow activity and reads what
 * ScreenData holds. The action writes a label for the mode and an event for the picker it chose,
 * and it clears the previous result when it launches. When Robolectric resolves only registered
 * activities, the visual picker no longer resolves and the action falls back to the documents
 * picker.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class PickerTest {
    BaseActivity activity;
    ScreenData data;
    MediaPickerAction action;

    @Before
    public void setUp() {
        // setup() takes the activity through its lifecycle to a resumed state, so it can start
        // activities for a result.
        activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        data = new ScreenData();
        action = MainScreens.picker(activity, data);
    }

    /**
     * Invoke returns Unit for a known mode and type pair. The started intent is null when nothing
     * was launched.
     */
    Intent pick(Object mode, Object type) {
        data.mode.setValue(mode);
        data.type.setValue(type);
        assertSame(UnitValue.INSTANCE, action.invoke());
        // Taking the next started intent consumes it, so each call to pick sees only what its own
        // invoke started.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        return started == null ? null : started.intent;
    }

    void onlyDocumentsResolve() {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "documents";
        info.activityInfo.name = "documents.Picker";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_OPEN_DOCUMENT).setType("*/*"), info);
    }

    @Test
    public void singleImageUsesVisualPickerAndTakesItsResult() {
        // A stale result is planted to show that launching clears it.
        data.result.setValue(Uri.parse("content://old"));
        Intent intent = pick(SinglePickMode.INSTANCE, ImageMediaType.INSTANCE);
        assertEquals(MediaStore.ACTION_PICK_IMAGES, intent.getAction());
        assertEquals("image/*", intent.getType());
        assertEquals("single", data.label.getValue());
        assertEquals("visual_single", data.event.getValue());
        assertNull(data.result.getValue());
        Uri picked = Uri.parse("content://media/picked/1");
        shadowOf(activity).receiveResult(intent, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(picked, data.result.getValue());
        // In plain single mode the picked uri goes to result and state stays null.
        assertNull(data.state.getValue());
    }

    @Test
    public void singleWithStateKeepsResultAsState() {
        // Images and videos together leave the intent without a MIME type.
        Intent intent = pick(SingleWithStatePickMode.INSTANCE, ImageAndVideoMediaType.INSTANCE);
        assertNull(intent.getType());
        Uri picked = Uri.parse("content://media/picked/2");
        shadowOf(activity).receiveResult(intent, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals("single_with_state", data.label.getValue());
        // Single-with-state mode puts the pick into state, and after a cancelled result, result is
        // still null.
        assertEquals(picked, data.state.getValue());
        shadowOf(activity).receiveResult(intent, Activity.RESULT_CANCELED, null);
        assertNull(data.result.getValue());
    }

    @Test
    public void multipleVideoGivesListOfUris() {
        Intent intent = pick(new MultiplePickMode(), VideoMediaType.INSTANCE);
        assertEquals("video/*", intent.getType());
        // Multiple selection asks for as many items as the platform limit allows.
        assertEquals(MediaStore.getPickImagesMaxLimit(), intent.getIntExtra(MediaStore.EXTRA_PICK_IMAGES_MAX, 0));
        assertEquals("visual_multiple", data.event.getValue());
        ClipData clip = ClipData.newRawUri("", Uri.parse("content://a"));
        clip.addItem(new ClipData.Item(Uri.parse("content://b")));
        Intent result = new Intent();
        result.setClipData(clip);
        shadowOf(activity).receiveResult(intent, Activity.RESULT_OK, result);
        // Each ClipData item becomes one list entry, in clip order.
        assertEquals(Arrays.asList(Uri.parse("content://a"), Uri.parse("content://b")), data.result.getValue());
    }

    @Test
    public void missingVisualPickerFallsBackToDocuments() {
        onlyDocumentsResolve();
        Intent intent = pick(SinglePickMode.INSTANCE, ImageMediaType.INSTANCE);
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, intent.getAction());
        // The fallback passes the MIME type as a one-entry EXTRA_MIME_TYPES array. Images with
        // videos become two entries.
        assertArrayEquals(new String[]{"image/*"}, intent.getStringArrayExtra(Intent.EXTRA_MIME_TYPES));
        assertEquals("file_single", data.event.getValue());
        intent = pick(new MultiplePickMode(), ImageAndVideoMediaType.INSTANCE);
        assertArrayEquals(new String[]{"image/*", "video/*"}, intent.getStringArrayExtra(Intent.EXTRA_MIME_TYPES));
        assertEquals("file_multiple", data.event.getValue());
    }

    @Test
    public void fileTypeUsesDocumentsOnly() {
        Intent intent = pick(SingleWithStatePickMode.INSTANCE, new FileMediaType());
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, intent.getAction());
        assertArrayEquals(new String[]{"*/*"}, intent.getStringArrayExtra(Intent.EXTRA_MIME_TYPES));
        assertFalse(intent.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));
        assertEquals("file_single", data.event.getValue());
        intent = pick(new MultiplePickMode(), new FileMediaType());
        assertEquals(true, intent.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));
    }

    @Test
    public void nothingResolvesHandsNullToFallback() {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        data.result.setValue(Uri.parse("content://old"));
        // With nothing resolving, no intent is started. The event still names the file picker, and
        // the old result is cleared.
        assertNull(pick(SinglePickMode.INSTANCE, VideoMediaType.INSTANCE));
        assertEquals("file_single", data.event.getValue());
        assertNull(data.result.getValue());
        assertNull(pick(new MultiplePickMode(), new FileMediaType()));
        assertEquals("multiple", data.label.getValue());
        assertEquals("file_multiple", data.event.getValue());
    }

    @Test
    public void unknownModeOrTypeWritesNothing() {
        // A null mode returns null with no label written. A null type returns null with no event
        // and no activity started.
        data.mode.setValue(null);
        assertNull(action.invoke());
        assertNull(data.label.getValue());
        data.mode.setValue(SinglePickMode.INSTANCE);
        data.type.setValue(null);
        assertNull(action.invoke());
        assertNull(data.event.getValue());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }
}
