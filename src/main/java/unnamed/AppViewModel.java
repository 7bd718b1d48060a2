package unnamed;

import android.net.Uri;

import java.util.ArrayList;

/**
 * The main screen's view model: the uri the app was opened with and the items it lists.
 */
public final class AppViewModel extends ViewModel {
    public final MutableObservableValue uri = Builders.mutableValueOf(null);
    public final ArrayList<DisplayItem> items = new ArrayList<>();

    /** A uri handed to the app becomes the shown uri and one more item. */
    public void open(Uri uri) {
        items.add(new DisplayItem(new ItemContent(uri.getLastPathSegment())));
        this.uri.setValue(uri);
    }
}
