package unnamed;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen's view model: the uri the app was opened with and the items it lists (a new
 * list on each open, so that every open is observed).
 */
public final class AppViewModel extends ViewModel {
    public final MutableObservableValue uri = Builders.mutableValueOf(null);
    public final MutableObservableValue items = Builders.mutableValueOf(List.of());

    /** A uri handed to the app becomes the shown uri and one more item. */
    public void open(Uri uri) {
        ArrayList<DisplayItem> next = new ArrayList<>((List<DisplayItem>) items.getValue());
        next.add(new DisplayItem(new ItemContent(uri.getLastPathSegment())));
        items.setValue(next);
        this.uri.setValue(uri);
    }
}
