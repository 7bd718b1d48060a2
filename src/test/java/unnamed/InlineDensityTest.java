/*
 * Checks that InlineDensity packs density into the high 32 bits and font scale into the low 32,
 * such as 1f and 1f giving 0x3F8000003F800000, and prints UNSPECIFIED as NaN.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class InlineDensityTest {
    @Test
    public void packsDensityAndFontScale() {
        assertEquals(0x3F8000003F800000L, InlineDensity.pack(1f, 1f));
        long packed = InlineDensity.pack(2f, -1.5f);
        assertEquals("InlineDensity(density=2.0, fontScale=-1.5)", InlineDensity.toString(packed));
        assertEquals("InlineDensity(density=NaN, fontScale=NaN)", InlineDensity.toString(InlineDensity.UNSPECIFIED));
    }
}
