/*
 * Checks a primitive descriptor for kotlin.Long, the array descriptor that a DelegatingFlow builds
 * around an element serializer, a LazyProvider that builds its descriptor once or refuses, and a
 * KeySetHolder that keeps the set it was given.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class DataTest {
    @Test
    public void primitiveDescriptorHasNoElements() {
        // A freshly built descriptor with the same name and kind equals LongSerializer's and has
        // the same hash, so equality does not depend on identity.
        PrimitiveDescriptor d = new PrimitiveDescriptor("kotlin.Long", PrimitiveTypeKind.LONG);
        assertSame(LongSerializer.descriptor, LongSerializer.INSTANCE.getDescriptor());
        assertEquals("kotlin.Long", LongSerializer.INSTANCE.getDescriptor().serialName());
        assertEquals(0, d.elementsCount());
        assertEquals("LONG", d.kind().toString());
        assertEquals(LongSerializer.descriptor, d);
        assertEquals(LongSerializer.descriptor.hashCode(), d.hashCode());
        assertEquals("PrimitiveDescriptor(kotlin.Long)", d.toString());
        // A primitive descriptor has no elements, so asking for an element name throws, and a null
        // kind is rejected when the descriptor is built.
        assertEquals("Primitive descriptor kotlin.Long does not have elements",
                assertThrows(IllegalStateException.class, () -> d.elementName(0)).getMessage());
        assertThrows(NullPointerException.class, () -> new PrimitiveDescriptor("x", null));
    }

    @Test
    public void arrayDescriptorWrapsElementOnce() {
        DelegatingFlow flow = new DelegatingFlow(LongSerializer.INSTANCE) {
        };
        // getDelegate returns the same array descriptor on each call; its name for kotlin.Long
        // elements is kotlin.LongArray.
        TypeDescriptor array = flow.getDelegate();
        assertSame(array, flow.getDelegate());
        assertEquals("kotlin.LongArray", array.serialName());
        // Element 0 is named "0" and maps to the Long descriptor; a negative index throws
        // IllegalArgumentException.
        assertEquals("0", array.elementName(0));
        assertSame(LongSerializer.descriptor, array.elementDescriptor(0));
        assertEquals(new WrappedDescriptor(LongSerializer.descriptor), array);
        assertEquals("Illegal index -1, kotlin.LongArray expects only non-negative indices",
                assertThrows(IllegalArgumentException.class, () -> array.elementDescriptor(-1)).getMessage());
    }

    @Test
    public void lazyProviderBuildsOnceOrRefuses() {
        // A LazyProvider built without arguments returns one descriptor instance on every call;
        // one built around another provider refuses with "unsupported".
        LazyProvider p = new LazyProvider();
        assertSame(p.getDescriptor(), p.getDescriptor());
        assertEquals("unsupported", assertThrows(IllegalStateException.class,
                () -> new LazyProvider(p).getDescriptor()).getMessage());
    }

    @Test
    public void valueHolders() {
        Set keys = new HashSet();
        // The holder keeps the set it was given, not a copy, so a key added afterwards is visible
        // through it.
        KeySetHolder holder = new KeySetHolder(keys);
        keys.add("k");
        assertTrue(holder.keys.contains("k"));
    }
}
