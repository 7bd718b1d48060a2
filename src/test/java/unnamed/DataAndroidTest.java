/*
 * Tests Uri2 built from encoded parts. They cover its text, decoded segments and the
 * NodeTextProvider kinds. They also check how null or empty host, query and fragment parts are
 * left out, and value equality.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DataAndroidTest {
    private static Uri2 uri(String host, String fragment) {
        return new Uri2("pns", EncodedPart.fromEncoded(host), PathPart.fromEncoded("/dir/a%20b"),
                EncodedPart.fromEncoded("x=1"), EncodedPart.fromEncoded(fragment));
    }

    @Test
    public void uriTextAndParts() {
        Uri2 u = uri("peer1", "top");
        assertEquals("pns://peer1/dir/a%20b?x=1#top", u.toString());
        assertEquals("peer1", u.getAuthority());
        // Segments are decoded, so a%20b becomes "a b".
        assertEquals(Arrays.asList("dir", "a b"), u.getSegments());
        assertEquals("x=1", u.getEncodedQuery());
        // Kinds 7 and 8 give the part between scheme and fragment, encoded and decoded. Kinds 11
        // and 12 give the path alone in the same two forms.
        assertEquals("//peer1/dir/a%20b?x=1", new NodeTextProvider(u, 7).invoke());
        assertEquals("//peer1/dir/a b?x=1", new NodeTextProvider(u, 8).invoke());
        assertEquals("/dir/a%20b", new NodeTextProvider(u, 11).invoke());
        assertEquals("/dir/a b", new NodeTextProvider(u, 12).invoke());
        assertEquals("pns://peer1/dir/a%20b?x=1", uri("peer1", null).toString());
        // A null host drops the "//" authority part entirely.
        assertEquals("pns:/dir/a%20b?x=1#top", uri(null, "top").toString());
        // Empty query and fragment are left out just like null ones, with no "?" or "#".
        assertEquals("pns://h/p", new Uri2("pns", EncodedPart.fromEncoded("h"), PathPart.fromEncoded("/p"),
                EncodedPart.fromEncoded(""), EncodedPart.fromEncoded("")).toString());
        // Two instances from equal parts are equal and have equal hash codes.
        assertEquals(uri("peer1", "top"), u);
        assertEquals(uri("peer1", "top").hashCode(), u.hashCode());
    }
}
