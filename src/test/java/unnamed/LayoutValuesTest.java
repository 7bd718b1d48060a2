package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.concurrent.CancellationException;

import org.junit.Test;

public class LayoutValuesTest {
    static final InsetsSource D = new InsetsSource() {
        public int getLeft(Density d, LayoutDirection l) { return 1; }
        public int getTop(Density d) { return 2; }
        public int getRight(Density d, LayoutDirection l) { return 3; }
        public int getBottom(Density d) { return 4; }
        public String toString() { return "D"; }
    };

    static int[] sides(SidedInsets s, LayoutDirection dir) {
        return new int[]{s.getLeft(null, dir), s.getTop(null), s.getRight(null, dir), s.getBottom(null)};
    }

    @Test
    public void insetsPassOnlyTheChosenSides() {
        SidedInsets vertical = new SidedInsets(D, InsetsSides.TOP | InsetsSides.BOTTOM);
        assertArrayEquals(new int[]{0, 2, 0, 4}, sides(vertical, LayoutDirection.Ltr));
        assertEquals("(D only WindowInsetsSides(Top+Bottom))", vertical.toString());
        SidedInsets start = new SidedInsets(D, InsetsSides.START);
        assertArrayEquals(new int[]{1, 0, 0, 0}, sides(start, LayoutDirection.Ltr));
        assertArrayEquals(new int[]{0, 0, 3, 0}, sides(start, LayoutDirection.Rtl));
        SidedInsets end = new SidedInsets(D, InsetsSides.END);
        assertArrayEquals(new int[]{0, 0, 3, 0}, sides(end, LayoutDirection.Ltr));
        assertArrayEquals(new int[]{1, 0, 0, 0}, sides(end, LayoutDirection.Rtl));
        SidedInsets left = new SidedInsets(D, InsetsSides.LEFT);
        assertArrayEquals(new int[]{1, 0, 0, 0}, sides(left, LayoutDirection.Rtl));
        assertEquals("(D only WindowInsetsSides(Start+Left+End+Right))", new SidedInsets(D, InsetsSides.START | InsetsSides.END).toString());
        assertEquals(start, new SidedInsets(D, InsetsSides.START));
        assertEquals(start.hashCode(), new SidedInsets(D, InsetsSides.START).hashCode());
        assertNotEquals(start, end);
    }

    static long popup(IntBounds anchor) {
        LongHolder position = new LongHolder();
        PopupHost host = new PopupHost() {
            public Object getPositionProvider() { return new TooltipPositionProvider(4); }
            public LayoutDirection getParentLayoutDirection() { return LayoutDirection.Ltr; }
        };
        assertSame(UnitValue.INSTANCE, new PopupAlignmentAction(position, host, anchor, 400L << 32 | 800, 60L << 32 | 30).invoke());
        return position.value;
    }

    @Test
    public void popupSitsAboveItsAnchorOrBelowWithoutRoom() {
        assertEquals(90L << 32 | 166, popup(new IntBounds(100, 200, 140, 240)));
        assertEquals(90L << 32 | 54, popup(new IntBounds(100, 10, 140, 50)));
        // too close to the right edge: right-aligned to the anchor
        assertEquals(340L << 32 | 166, popup(new IntBounds(360, 200, 400, 240)));
    }

    @Test
    public void textLinesSkipLineBreaks() {
        TextLineBreaker lines = new TextLineBreaker();
        lines.initialize("ab\ncd");
        assertArrayEquals(new int[]{0, 2}, lines.nextLine(0));
        assertArrayEquals(new int[]{3, 5}, lines.nextLine(2));
        assertArrayEquals(new int[]{3, 5}, lines.previousLine(5));
        assertArrayEquals(new int[]{0, 2}, lines.previousLine(3));
        assertNull(lines.nextLine(5));
        assertNull(lines.previousLine(0));
        lines.initialize("ab\n\ncd");
        assertArrayEquals(new int[]{4, 6}, lines.nextLine(2));
    }

    @Test
    public void smallValues() {
        assertArrayEquals(new int[]{1, 2, 4, 5, 6, 7, 3, 8, 9}, EnumOrdinals.ordinals);
        assertEquals(0, PaddingDefaults.PADDING);
        CancellationException finished = new AnchoredDragFinishedCase();
        assertEquals("Anchored drag finished", finished.getMessage());
        assertEquals(0, finished.getStackTrace().length);
        assertEquals("x", new TextLabelEntry("x", 3).getMessage());
        NoOpHandler.INSTANCE.onFrame();
        assertEquals(0, NoOpHandler.INSTANCE.getMinimumSize());
        assertEquals(0xFF66666600000000L, ServiceLocator.c(0xFF666666L));
    }

    @Test
    public void elementsCreateAndUpdateTheirNodes() {
        NodeKey key = new NodeKey() { };
        NodeFactory factory = k -> new ItemNode(null);
        NodeProvider provider = new NodeProvider(key, factory);
        DelegatingNode node = (DelegatingNode) provider.create();
        ModifierNode first = node.delegate;
        assertEquals(List.of(first), node.delegates);
        provider.update(node);
        assertNotEquals(first, node.delegate);
        assertEquals(List.of(node.delegate), node.delegates);
        assertEquals(provider, new NodeProvider(key, factory));
        assertEquals(provider.hashCode(), new NodeProvider(key, factory).hashCode());
        assertNotEquals(provider, new NodeProvider(new NodeKey() { }, factory));

        Item item = new Item();
        ItemNode itemNode = (ItemNode) new ItemFactoryKey(item).create();
        assertSame(item, itemNode.item);
        new ItemFactoryKey(new Item()).update(itemNode);
        assertNotEquals(item, itemNode.item);
        assertEquals(new ItemFactoryKey(item), new ItemFactoryKey(item));
        assertEquals(new ItemFactoryKey(item).hashCode(), new ItemFactoryKey(item).hashCode());
        assertNotEquals(new ItemFactoryKey(item), new ItemFactoryKey(new Item()));

        DelegateHolder holder = new DelegateHolder();
        assertSame(holder, holder.resolve("anything"));

        FixedSizeProvider sized = new FixedSizeProvider(3L << 32 | 4);
        MeasuredValue value = sized.measure(2f, null);
        assertEquals(2f, value.value, 0f);
        assertEquals(4L, ((MeasureRequest) value.spec).dimensions & 0xFFFFFFFFL);
        assertSame(sized.delegate.densityInfo, sized.getDensity());
        assertSame(PrimarySpecFactory.INSTANCE, DefaultHolder.primarySpec.spec);
        assertTrue(DefaultHolder.secondarySpec.spec instanceof SecondarySpecFactory);
    }
}
