/*
 * Computes window metrics for a context, using a density provider.
 */
package unnamed;

import android.content.ContextWrapper;

public interface MetricsCalculator {
    /**
     * Given a context wrapper, yields the resulting window info.
     */
    WindowInfo computeMetrics(ContextWrapper context, DensityProvider densityProvider);
}
