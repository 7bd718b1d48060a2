/*
 * Supplies an Android Bundle on demand through a single getter.
 */
package unnamed;

import android.os.Bundle;

public interface BundleProvider {
    Bundle getBundle();
}
