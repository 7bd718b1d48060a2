package unnamed;

import java.util.List;

/**
 * A URI (android.net.Uri) as the app's own Uri2 exposes it.
 */
public abstract class BaseUri {
    public abstract String getAuthority();

    public abstract List getSegments();

    public abstract String getEncodedQuery();

    public abstract boolean isAbsolute();
}
