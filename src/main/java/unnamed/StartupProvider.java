/*
 * Runs the app's startup components when Android creates this content provider. onCreate looks up
 * the provider's own manifest entry with its meta-data and passes that Bundle to the shared
 * AppInitializer. Every data operation throws IllegalStateException, so the provider only acts as
 * a hook for initialization.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;

/**
 * Runs the startup components that its manifest entry lists as meta-data (androidx.startup's
 * InitializationProvider); it serves no content.
 */
public final class StartupProvider extends ContentProvider {
    @Override
    public boolean onCreate() {
        Context context = getContext();
        try {
            // Pairs this class with the app's package to name the manifest entry that lists the
            // components.
            ComponentName name = new ComponentName(context, StartupProvider.class);
            AppInitializer.getInstance(context).discoverAndInitialize(
                    context.getPackageManager().getProviderInfo(name, PackageManager.GET_META_DATA).metaData);
        } catch (PackageManager.NameNotFoundException e) {
            // A missing provider entry becomes an unchecked StartupException, which stops
            // onCreate.
            throw new StartupException(e);
        }
        // Returning true reports that the provider loaded.
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        throw new IllegalStateException("Not allowed.");
    }

    @Override
    public String getType(Uri uri) {
        throw new IllegalStateException("Not allowed.");
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new IllegalStateException("Not allowed.");
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        throw new IllegalStateException("Not allowed.");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        throw new IllegalStateException("Not allowed.");
    }
}
