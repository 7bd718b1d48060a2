/*
 * Exercises TypedHolder, AppInitializer and ResultDispatcher under Robolectric, where each class
 * is built with different constructor arguments and used in a different role per test. The roles
 * covered are startup initializers resolved through their dependencies, a versioned data cache,
 * protobuf group writing, emoji loading and matching, per-thread values, listener removal, and
 * printing of self-containing collections and descriptors. Tests that touch
 * AppInitializer.instance or EmojiRegistry.instance set them to null first, so getInstance or init
 * builds a fresh object. The initializer classes below report creation through the shared static
 * created list, which the dependency test clears before use.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextPaint;

import java.io.ByteArrayOutputStream;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The data area's lines of TypedHolder, AppInitializer and ResultDispatcher; joins with them. */
@RunWith(RobolectricTestRunner.class)
public class DataJoinTest {
    /**
     * AInit and BInit append to this list when created, so it records creation order; being
     * static, it keeps entries across tests until cleared.
     */
    static final List<String> created = new ArrayList<>();

    /**
     * A depends on B, so initializing A has to create B first, giving the order b then a.
     */
    public static class AInit implements ComponentInitializer {
        public Object create(Context c) { created.add("a"); return "a"; }
        public List dependencies() { return Collections.singletonList(BInit.class); }
    }

    public static class BInit implements ComponentInitializer {
        public Object create(Context c) { created.add("b"); return "b"; }
        public List dependencies() { return Collections.emptyList(); }
    }

    /**
     * C and D name each other as dependencies, forming a cycle that initialization must reject.
     */
    public static class CInit implements ComponentInitializer {
        public Object create(Context c) { return "c"; }
        public List dependencies() { return Collections.singletonList(DInit.class); }
    }

    public static class DInit implements ComponentInitializer {
        public Object create(Context c) { return "d"; }
        public List dependencies() { return Collections.singletonList(CInit.class); }
    }

    /**
     * Clears the static singleton so getInstance builds a new AppInitializer instead of returning
     * one that already holds results from an earlier test.
     */
    private static AppInitializer startup() {
        AppInitializer.instance = null;
        return AppInitializer.getInstance(RuntimeEnvironment.getApplication());
    }

    /**
     * Startup metadata: the named class maps to the marker value, and the extra pkg.Other entry
     * has a different value, so it must not be treated as an initializer.
     */
    private static Bundle bundle(String key) {
        Bundle b = new Bundle();
        b.putString(key, "androidx.startup");
        b.putString("pkg.Other", "x");
        return b;
    }

    @Test
    public void initializersRunOnceInDependencyOrder() {
        created.clear();
        AppInitializer app = startup();
        app.discoverAndInitialize(bundle(AInit.class.getName()));
        // A null bundle is accepted and creates nothing more, as the unchanged list on the next
        // line shows.
        app.discoverAndInitialize(null);
        assertEquals(Arrays.asList("b", "a"), created);
        // Asking again for an initialized class returns the cached "a" without calling create, so
        // created still holds b then a.
        assertEquals("a", app.doInitialize(AInit.class, new java.util.HashSet()));
        assertEquals(Arrays.asList("b", "a"), created);
        // Only the marked class counts as discovered: BInit was created as a dependency but is
        // absent, and pkg.Other is ignored.
        assertEquals(Collections.singleton(AInit.class), app.discovered);
        // Starting from C leads to D, whose dependency leads back to C; the cycle error arrives
        // wrapped, so the loop unwraps to the innermost cause before reading its message.
        Throwable e = assertThrows(StartupException.class, () -> startup().discoverAndInitialize(bundle(CInit.class.getName())));
        while (e.getCause() != null) e = e.getCause();
        assertEquals("Cannot initialize " + CInit.class.getName() + ". Cycle detected.", e.getMessage());
        // An unknown class name surfaces as a StartupException whose direct cause is the
        // ClassNotFoundException.
        assertTrue(assertThrows(StartupException.class, () -> startup().discoverAndInitialize(bundle("no.such.Cls"))).getCause() instanceof ClassNotFoundException);
    }

    @Test
    public void cacheKeepsNewerDataAndFinalState() {
        TypedHolder h = new TypedHolder(13);
        // A new cache holds the UninitializedState singleton until the first update arrives.
        assertSame(UninitializedState.INSTANCE, h.getValue2());
        // The update whose third constructor argument is 1 comes after one with 2 and is dropped,
        // so "a" stays; the later update with 3 replaces it with "c".
        h.updateValue(new VersionedData("a", 1, 2));
        h.updateValue(new VersionedData("b", 1, 1));
        assertEquals("a", ((VersionedData) h.getValue2()).value);
        h.updateValue(new VersionedData("c", 1, 3));
        assertEquals("c", ((VersionedData) h.getValue2()).value);
        // Once the cache holds a ReadErrorState, data with a third argument of just 1 still
        // replaces it.
        h.value = StateFlows.create(new ReadErrorState(new Exception(), 5));
        h.updateValue(new VersionedData("d", 1, 1));
        assertEquals("d", ((VersionedData) h.getValue2()).value);
        // A FinalState is kept: later data, even with a third argument of 9, does not replace it,
        // and the same instance is returned.
        FinalState closed = new FinalState(new Exception());
        h.value = StateFlows.create(closed);
        h.updateValue(new VersionedData("e", 1, 9));
        assertSame(closed, h.getValue2());
    }

    @Test
    public void groupIsWrittenAndDefaultFactoryComposed() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutput out = CodedOutput.newInstance(bytes);
        // Wrapping a CodedOutput sets the output's wrapper field to this holder, and the holder's
        // value is the output, which is how the schema lambda below reaches the output through the
        // writer.
        TypedHolder w = new TypedHolder(out);
        assertSame(w, out.wrapper);
        w.writeGroup(1, new MessageBase() {
            public Object buildMessageInfo() { return null; }
        }, (m, writer) -> {
            CodedOutput o = (CodedOutput) ((TypedHolder) writer).value;
            o.writeTag(2, 0);
            o.writeUInt32NoTag(150);
        });
        // Protobuf encoding of the calls above: 0x0B starts group field 1, 0x10 tags field 2 as a
        // varint, 0x96 0x01 is 150 as a varint, and 0x0C ends group 1.
        assertArrayEquals(new byte[]{0x0B, 0x10, (byte) 0x96, 0x01, 0x0C}, bytes.toByteArray());
        // A null output is rejected with a NullPointerException whose message names the output
        // parameter.
        assertEquals("output", assertThrows(NullPointerException.class, () -> new TypedHolder((CodedOutput) null)).getMessage());

        // Built with 0, the holder's value is a CompositeInfoFactory holding
        // InfoFactoryImpl.DEFAULT and then TypedHolder.defaultFactory, in that order.
        CompositeInfoFactory c = (CompositeInfoFactory) new TypedHolder(0).value;
        assertArrayEquals(new Object[]{InfoFactoryImpl.DEFAULT, TypedHolder.defaultFactory}, c.factories);
        // When no factory supports a type, messageInfoFor throws UnsupportedOperationException
        // naming that type.
        assertEquals("No factory is available for message type: java.lang.String",
                assertThrows(UnsupportedOperationException.class, () -> c.messageInfoFor(String.class)).getMessage());
    }

    /**
     * Records each matched span as start-end with an exclusive end, and returns goOn from handle
     * so a test can make matching stop after the first hit.
     */
    static final class Collector implements MatchHandler {
        final List<String> ranges = new ArrayList<>();
        final boolean goOn;
        Collector(boolean goOn) { this.goOn = goOn; }
        public boolean handle(CharSequence t, int s, int e, GlyphEntry g) { ranges.add(s + "-" + e); return goOn; }
        public Object result() { return ranges; }
    }

    /**
     * Matches over the whole string; max limits how many spans are reported, and textRun false
     * makes the processor consult its glyph checker.
     */
    private static Object match(AppInitializer p, String text, int max, boolean textRun, boolean goOn) {
        return p.matchEmojiSequence(text, 0, text.length(), max, textRun, new Collector(goOn));
    }

    @Test
    public void emojiLoadedByTheStartupProviderAndMatched() throws Exception {
        AppInitializer.instance = null;
        EmojiRegistry.instance = null;
        // Creating StartupProvider with both singletons cleared starts emoji loading, which the
        // registry then reports through its load state.
        Robolectric.buildContentProvider(StartupProvider.class).create();
        EmojiRegistry registry = EmojiRegistry.getInstance();
        TypedHolder owner = new TypedHolder(0);
        // The load state can still be 0 here, so the loop waits up to 500 times 10 ms; idling the
        // main looper then runs any posted work before state 1 is checked.
        for (int i = 0; i < 500 && registry.getLoadState() == 0; i++) Thread.sleep(10);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, registry.getLoadState());
        // A state read after loading has finished reports TRUE immediately.
        assertEquals(Boolean.TRUE, owner.createAccessibilityState().getValue());
        AppInitializer p = registry.processor;
        // Index 0 is a, indices 1-2 hold U+1F600, index 3 is b, and 4-7 hold U+1F44D followed by
        // the U+1F3FB skin-tone modifier, which gives the spans 1-3 and 4-8.
        String text = "a\uD83D\uDE00b\uD83D\uDC4D\uD83C\uDFFB";
        assertEquals(Arrays.asList("1-3", "4-8"), match(p, text, Integer.MAX_VALUE, true, true));
        // A max of 1 stops matching after the first span.
        assertEquals(Arrays.asList("1-3"), match(p, text, 1, true, true));
        // A handler returning false also stops matching after the first span.
        assertEquals(Arrays.asList("1-3"), match(p, text, 9, true, false));
        // U+2764 followed by plain text is not reported; followed by the U+FE0F emoji selector it
        // is reported as 0-2; followed by the U+FE0E text selector it is not.
        assertEquals(Collections.emptyList(), match(p, "\u2764x", 9, true, true));
        assertEquals(Arrays.asList("0-2"), match(p, "\u2764\uFE0Fx", 9, true, true));
        assertEquals(Collections.emptyList(), match(p, "\u2764\uFE0E", 9, true, true));
        // Robolectric's paint has no glyphs, so every match is kept and cached as missing.
        assertEquals(Arrays.asList("1-3", "4-8"), match(p, text, 9, false, true));
        // Walks the loaded trie to U+1F600's node; the low two bits of its entry flags hold the
        // cached glyph result: 1 after the no-glyph run above, 2 after the drawable run below.
        TrieNode smile = (TrieNode) ((TrieNode) ((EmojiRepository) p.discovered).rootNode).children.get(0x1F600);
        assertEquals(1, smile.entry.flags & 3);
        // The new processor shares the repository but its paint claims every glyph exists.
        // Clearing the smile's flags forces a new check, so the drawable smile is dropped, while
        // the thumbs-up, still cached as missing, is reported as 4-8.
        AppInitializer drawn = new AppInitializer(null, p.discovered, new GlyphChecker());
        ((GlyphChecker) drawn.context).paint = new TextPaint() {
            public boolean hasGlyph(String s) { return true; }
        };
        smile.entry.flags = 0;
        assertEquals(Arrays.asList("4-8"), match(drawn, text, 9, false, true));
        assertEquals(2, smile.entry.flags & 3);
    }

    @Test
    public void fontStateFollowsPendingLoad() {
        EmojiRegistry.instance = null;
        LoaderCallback[] pending = new LoaderCallback[1];
        // The loader lambda only stores its callback, so the load stays pending until the test
        // calls onLoaded.
        EmojiRegistry registry = EmojiRegistry.init(cb -> pending[0] = cb);
        TypedHolder owner = new TypedHolder(0);
        // A state created while loading is pending starts FALSE and adds one callback to the
        // registry.
        ValueSource loaded = owner.createAccessibilityState();
        assertEquals(Boolean.FALSE, loaded.getValue());
        assertEquals(1, registry.callbacks.size());
        // Delivering a repository and idling the main looper turns the state TRUE, and the
        // holder's value becomes a ConstantValue of TRUE.
        pending[0].onLoaded(new EmojiRepository());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Boolean.TRUE, loaded.getValue());
        assertEquals(Boolean.TRUE, ((ConstantValue) owner.value).getValue());

        EmojiRegistry.instance = null;
        // A loader that fails at once leaves the state FALSE, both before and after the main
        // looper runs, and the holder settles on a ConstantValue of FALSE.
        EmojiRegistry.init(cb -> cb.onFailed(new Exception("no font")));
        TypedHolder failed = new TypedHolder(0);
        assertEquals(Boolean.FALSE, failed.createAccessibilityState().getValue());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Boolean.FALSE, ((ConstantValue) failed.value).getValue());
    }

    @Test
    public void valuesPerThreadAndUnregister() throws Exception {
        // Built with 14, the object keeps one value per thread: the worker sees null before
        // setting its own value, and its "w" does not replace the main thread's "m".
        AppInitializer t = new AppInitializer(14);
        t.setForThread("m");
        Object[] seen = new Object[2];
        Thread worker = new Thread(() -> {
            seen[0] = t.getForThread();
            t.setForThread("w");
            seen[1] = t.getForThread();
        });
        worker.start();
        worker.join();
        assertNull(seen[0]);
        assertEquals("w", seen[1]);
        assertEquals("m", t.getForThread());

        NoArgFunction p1 = () -> 1;
        NoArgFunction p2 = () -> 2;
        // Built with 12, initialized is a KeyedMap from key to listener list; unregister removes
        // its own function from the list for its key, and removing the last one removes the key
        // itself.
        KeyedMap m = (KeyedMap) new AppInitializer(12).initialized;
        m.put("k", new ArrayList<>(Arrays.asList(p1, p2)));
        new AppInitializer(m, "k", p1).unregister();
        assertEquals(Arrays.asList(p2), m.get("k"));
        new AppInitializer(m, "k", p2).unregister();
        assertNull(m.get("k"));
        assertTrue(Defaults.defaultSpec.context instanceof SizedStore);
    }

    @Test
    public void printersOfSelfContainingCollectionsAndDescriptors() {
        // toString prints an element that is the collection itself as "(this Collection)" rather
        // than recursing into it, and prints null as null.
        BaseCollection c = new BaseCollection() {
            public java.util.Iterator iterator() { return Arrays.asList(this, null).iterator(); }
            public int size() { return 2; }
        };
        assertEquals("[(this Collection), null]", c.toString());
        // Likewise, a map key that is the map itself prints as "(this Map)".
        BaseMap m = new BaseMap() {
            public java.util.Set entrySet() { return Collections.singleton(new AbstractMap.SimpleEntry(this, "v")); }
        };
        assertEquals("{(this Map)=v}", m.toString());
        // Kind 19 formats element 0 as index, colon, then the element's serial name, here
        // kotlin.Long from the array wrapper; a primitive descriptor has no elements, so the call
        // throws IllegalStateException.
        assertEquals("0: kotlin.Long", new ResultDispatcher(19, new WrappedDescriptor(LongSerializer.descriptor)).invoke(0));
        assertThrows(IllegalStateException.class, () -> new ResultDispatcher(19, LongSerializer.descriptor).invoke(0));
    }
}
