package unnamed;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.os.Build;
import android.provider.MediaStore;

import java.util.ArrayList;

/**
 * Starts a picker for a result and hands the result (a Uri, or a list of them for the multiple
 * pickers; null when cancelled) to its callback. When no activity takes the intent the host throws
 * ActivityNotFoundException.
 */
public final class ResultLauncher {
    public static final int VISUAL_SINGLE = 0;
    public static final int FILE_SINGLE = 1;
    public static final int VISUAL_MULTIPLE = 2;
    public static final int FILE_MULTIPLE = 3;

    public final BaseActivity activity;
    public final int contract;
    public final int requestCode;
    public final OneArgFunction callback;

    public ResultLauncher(BaseActivity activity, int contract, OneArgFunction callback) {
        this.activity = activity;
        this.contract = contract;
        this.callback = callback;
        this.requestCode = activity.launchers.size() + 1;
        activity.launchers.add(this);
    }

    /** Mime types (String[]) for the file pickers, a VisualMediaRequest or MultipleVisualRequest for the visual ones. */
    public void launch(Object input) {
        Intent intent;
        if (contract == FILE_SINGLE || contract == FILE_MULTIPLE) {
            intent = new Intent(Intent.ACTION_OPEN_DOCUMENT).setType("*/*").putExtra(Intent.EXTRA_MIME_TYPES, (String[]) input);
            if (contract == FILE_MULTIPLE) {
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            }
        } else {
            Object filter = (input instanceof MultipleVisualRequest ? ((MultipleVisualRequest) input).request : (VisualMediaRequest) input).filter;
            intent = new Intent(MediaStore.ACTION_PICK_IMAGES);
            // With no type the picker offers images and videos.
            if (filter != ImageAndVideoFilter.INSTANCE) {
                intent.setType(filter == VideoOnlyFilter.INSTANCE ? "video/*" : "image/*");
            }
            if (contract == VISUAL_MULTIPLE && Build.VERSION.SDK_INT >= 33) {
                intent.putExtra(MediaStore.EXTRA_PICK_IMAGES_MAX, MediaStore.getPickImagesMaxLimit());
            }
        }
        activity.startActivityForResult(intent, requestCode);
    }

    void deliver(int requestCode, int resultCode, Intent data) {
        if (requestCode != this.requestCode) {
            return;
        }
        Object value = null;
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (contract == FILE_SINGLE || contract == VISUAL_SINGLE) {
                value = data.getData();
            } else {
                ArrayList<Object> uris = new ArrayList<>();
                ClipData clip = data.getClipData();
                for (int i = 0; clip != null && i < clip.getItemCount(); i++) {
                    uris.add(clip.getItemAt(i).getUri());
                }
                if (clip == null && data.getData() != null) {
                    uris.add(data.getData());
                }
                value = uris;
            }
        }
        callback.invoke(value);
    }
}
