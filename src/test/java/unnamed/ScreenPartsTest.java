/*
 * Renders ModeDispatcher items through a UiComposer into a LinearLayout. It checks that
 * recomposing updates the existing TextViews rather than adding views. It also checks
 * ContentWrapper's return value and how CoroutineScopes.changedFlags rewrites parameter bits.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScreenPartsTest {
    static DisplayItem item(String label) {
        return new DisplayItem(new ItemContent(label));
    }

    @Test
    public void modeDispatcherDrawsItemLabelInPlace() {
        LinearLayout root = new LinearLayout(RuntimeEnvironment.getApplication());
        UiComposer composer = new UiComposer(root);
        DisplayItem[] shown = {item("Hello"), item("World")};
        composer.compose((c, changed) -> {
            // Each dispatcher draws one TextView with its item's label, so two calls give two
            // children in call order.
            assertSame(UnitValue.INSTANCE, new ModeDispatcher(shown[0], 0).apply(c, 0));
            return new ModeDispatcher(shown[1], 1).apply(c, 0);
        });
        assertEquals(2, root.getChildCount());
        TextView first = (TextView) root.getChildAt(0);
        assertEquals("Hello", first.getText().toString());
        assertEquals("World", ((TextView) root.getChildAt(1)).getText().toString());
        shown[0] = item("Bye");
        composer.recompose();
        assertEquals(2, root.getChildCount());
        // Recomposing with a new item keeps the same child and changes only its text.
        assertSame(first, root.getChildAt(0));
        assertEquals("Bye", first.getText().toString());
    }

    @Test
    public void contentWrapperRestartsRenderAndReturnsUnit() {
        ContentWrapper wrapper = new ContentWrapper(null, null, null, null, null, 4f, null, null, null, 4, 5);
        assertSame(UnitValue.INSTANCE, wrapper.invoke(null, 0));
        // The restart hands on "different" parameter bits as "same": 10 -> 01, bit 0 kept.
        assertEquals(3, CoroutineScopes.changedFlags(wrapper.flags | 1));
        assertEquals(3, CoroutineScopes.changedFlags(wrapper.flagsExtra));
        // Both bits of the pair are already set, so 0b110 comes back unchanged.
        assertEquals(0b110, CoroutineScopes.changedFlags(0b110));
    }
}
