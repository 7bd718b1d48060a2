/*
 * Checks several layout helpers against fixed inputs and compares exact packed or string results.
 * SidedInsets filters a fake inset source by a side mask and a layout direction, and
 * PopupAlignmentAction places a popup around an anchor. TextLineBreaker steps between lines, and
 * NodeProvider and ItemFactoryKey create and update nodes. Each test builds its own objects, so no
 * state passes from one test to the next.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.List;

import org.junit.Test;

public class LayoutValuesTest {
    /**
     * Each side reports a different digit, so a four-digit string shows which sides a mask lets
     * through, with zeros for the filtered ones.
     */
    static final InsetsSource D = new InsetsSource() {
        public int getLeft(Density d, LayoutDirection l) { return 1; }
        public int getTop(Density d) { return 2; }
        public int getRight(Density d, LayoutDirection l) { return 3; }
        public int getBottom(Density d) { return 4; }
        public String toString() { return "D"; }
    };

    /**
     * Digits come out in left, top, right, bottom order, and density is passed as null because D
     * ignores it.
     */
    static String sides(int mask, LayoutDirection dir) {
        SidedInsets s = new SidedInsets(D, mask);
        return "" + s.getLeft(null, dir) + s.getTop(null) + s.getRight(null, dir) + s.getBottom(null);
    }

    @Test
    public void insetsPassOnlyTheChosenSides() {
        assertEquals("0204", sides(InsetsSides.TOP | InsetsSides.BOTTOM, LayoutDirection.Ltr));
        assertEquals("(D only WindowInsetsSides(Top+Bottom))", new SidedInsets(D, 48).toString());
        // START and END are relative sides: START lands on the left in Ltr and on the right in
        // Rtl, and END does the reverse, while RIGHT stays on the right in either direction.
        assertEquals("1000", sides(InsetsSides.START, LayoutDirection.Ltr));
        assertEquals("0030", sides(InsetsSides.START, LayoutDirection.Rtl));
        assertEquals("0030", sides(InsetsSides.END, LayoutDirection.Ltr));
        assertEquals("1000", sides(InsetsSides.END, LayoutDirection.Rtl));
        assertEquals("0030", sides(InsetsSides.RIGHT, LayoutDirection.Ltr));
        // Equality follows the source and the mask, so two wrappers of D with mask 9 are equal and
        // masks 9 and 6 are not.
        assertEquals(new SidedInsets(D, 9), new SidedInsets(D, 9));
        assertNotEquals(new SidedInsets(D, 9), new SidedInsets(D, 6));
    }

    /**
     * Positions pack x into the high 32 bits and y into the low 32. The window is 400 by 800 and
     * the popup is 60 by 30, and invoke writes its result into position.
     */
    static long popup(int left, int top, int right, int bottom) {
        LongHolder position = new LongHolder();
        PopupHost host = new PopupHost() {
            public Object getPositionProvider() { return new TooltipPositionProvider(4); }
            public LayoutDirection getParentLayoutDirection() { return LayoutDirection.Ltr; }
        };
        new PopupAlignmentAction(position, host, new IntBounds(left, top, right, bottom), 400L << 32 | 800, 60L << 32 | 30).invoke();
        return position.value;
    }

    @Test
    public void popupAboveItsAnchorOrBelowWithoutRoom() {
        // Anchor 100..140 centres the popup at 120 − 30 = 90 and it fits above, so y = 200 − 30 −
        // 4 = 166, with 4 from TooltipPositionProvider. With the anchor top at 10 there is no room
        // above (10 − 30 − 4 < 0), so it goes below at 50 + 4 = 54. Centred at 350 the popup would
        // end at 410, past the 400 edge, so x is held at 400 − 60 = 340.
        assertEquals(90L << 32 | 166, popup(100, 200, 140, 240));
        assertEquals(90L << 32 | 54, popup(100, 10, 140, 50));
        assertEquals(340L << 32 | 166, popup(360, 200, 400, 240));
    }

    @Test
    public void textLinesSkipLineBreaks() {
        TextLineBreaker lines = new TextLineBreaker();
        lines.initialize("ab\ncd");
        // Offset 2 is the line break itself, so the next line starts after it at 3.
        // previousLine(5) from the end of the text gives the last line itself, and nextLine at the
        // end gives null.
        assertArrayEquals(new int[]{3, 5}, lines.nextLine(2));
        assertArrayEquals(new int[]{3, 5}, lines.previousLine(5));
        assertArrayEquals(new int[]{0, 2}, lines.previousLine(3));
        assertNull(lines.nextLine(5));
        lines.initialize("ab\n\ncd");
        // Two breaks in a row leave an empty line, which nextLine passes over to land at 4.
        assertArrayEquals(new int[]{4, 6}, lines.nextLine(2));
    }

    @Test
    public void values() {
        assertArrayEquals(new int[]{1, 2, 4, 5, 6, 7, 3, 8, 9}, EnumOrdinals.ordinals);
        assertEquals(0, PaddingDefaults.PADDING);
        assertEquals("Anchored drag finished", new AnchoredDragFinishedCase().getMessage());
        assertEquals("x", new TextLabelEntry("x", 3).getMessage());
        NoOpHandler.INSTANCE.onFrame();
        assertEquals(0, NoOpHandler.INSTANCE.getMinimumSize());
    }

    @Test
    public void elementsCreateAndUpdateTheirNodes() {
        NodeKey key = new NodeKey() { };
        NodeFactory factory = k -> new ItemNode(null);
        NodeProvider provider = new NodeProvider(key, factory);
        // After update, delegates holds node.delegate as its only entry.
        DelegatingNode node = (DelegatingNode) provider.create();
        provider.update(node);
        assertEquals(List.of(node.delegate), node.delegates);
        // Providers compare by key and factory, so a fresh anonymous key makes them unequal.
        assertEquals(provider, new NodeProvider(key, factory));
        assertNotEquals(provider, new NodeProvider(new NodeKey() { }, factory));
        Item item = new Item();
        ItemNode itemNode = (ItemNode) new ItemFactoryKey(item).create();
        Item next = new Item();
        // Updating with a key for another item rebinds the existing node instead of building a new
        // one.
        new ItemFactoryKey(next).update(itemNode);
        assertSame(next, itemNode.item);
        assertEquals(new ItemFactoryKey(item), new ItemFactoryKey(item));
        assertNotEquals(new ItemFactoryKey(item), new ItemFactoryKey(new Item()));
        DelegateHolder holder = new DelegateHolder();
        assertSame(holder, holder.resolve("anything"));
    }
}
