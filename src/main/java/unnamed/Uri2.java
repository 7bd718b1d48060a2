/*
 * An absolute URI built from a scheme and encoded parts, with missing parts replaced by empty
 * ones. Derived strings, namely the authority, encoded query, fragment, segment list and full
 * text, are each computed on first access through a SyncLazy and kept for reuse. equals and
 * hashCode both use the full text from toString, so two URIs that render alike act as the same map
 * key.
 */
package unnamed;

import java.util.List;

public final class Uri2 extends BaseUri {
    public final boolean absolute;
    public final EncodedPart fragment;
    public final EncodedPart authority;
    public final PathPart path;
    public final EncodedPart query;
    public final String scheme;
    public final SyncLazy cachedSchemeSpecificPart;
    public final SyncLazy cachedAuthority;
    public final SyncLazy cachedEncodedQuery;
    public final SyncLazy cachedEncodedFragment;
    public final SyncLazy cachedSegments;
    public final SyncLazy cachedText;

    /**
     * Any null authority, path, query or fragment becomes the matching EMPTY part, so later code
     * can call methods on every part without null checks.
     */
    public Uri2(String scheme, EncodedPart authority, PathPart path, EncodedPart query, EncodedPart fragment) {
        this.scheme = scheme;
        EmptyPart empty = EncodedPart.EMPTY;
        this.authority = authority == null ? EncodedPart.EMPTY : authority;
        this.path = path == null ? PathPart.EMPTY : path;
        this.query = query == null ? EncodedPart.EMPTY : query;
        this.fragment = fragment == null ? EncodedPart.EMPTY : fragment;
        // absolute is fixed to true for every instance of this class.
        this.absolute = true;
        // Some lazies are built without being kept.
        this.cachedSchemeSpecificPart = new SyncLazy(new NodeTextProvider(this, 0));
        new SyncLazy(new NodeTextProvider(this, 7));
        new SyncLazy(new NodeTextProvider(this, 8));
        new SyncLazy(new NodeTextProvider(this, 9));
        this.cachedAuthority = new SyncLazy(new NodeTextProvider(this, 10));
        new SyncLazy(new NodeTextProvider(this, 11));
        new SyncLazy(new NodeTextProvider(this, 12));
        new SyncLazy(new NodeTextProvider(this, 1));
        this.cachedEncodedQuery = new SyncLazy(new NodeTextProvider(this, 2));
        new SyncLazy(new NodeTextProvider(this, 3));
        this.cachedEncodedFragment = new SyncLazy(new NodeTextProvider(this, 4));
        this.cachedSegments = new SyncLazy(new NodeTextProvider(this, 5));
        // cachedText backs toString, and through it hashCode and equals, so after the first call
        // those methods reuse the stored text.
        this.cachedText = new SyncLazy(new NodeTextProvider(this, 6));
    }

    @Override // unnamed.BaseUri
    public final String getAuthority() {
        // Each getter reads its own SyncLazy and casts the result, so the first call does the work
        // and later calls reuse it.
        return (String) this.cachedAuthority.getValue();
    }

    @Override // unnamed.BaseUri
    public final List getSegments() {
        return (List) this.cachedSegments.getValue();
    }

    @Override // unnamed.BaseUri
    public final String getEncodedQuery() {
        return (String) this.cachedEncodedQuery.getValue();
    }

    @Override // unnamed.BaseUri
    public final boolean isAbsolute() {
        return this.absolute;
    }

    /**
     * authority gets a "//" prefix only when its encoded form is non-null. The query gets '?' only
     * when non-empty, and the fragment is never appended. For example, authority h, path /p and
     * query q give //h/p?q.
     */
    public final void appendTo(StringBuilder sb) {
        String authority = this.authority.getEncoded();
        if (authority != null) {
            sb.append("//");
            sb.append(authority);
        }
        String path = this.path.getEncodedPath();
        // A null encoded path adds nothing, so the authority and query join directly, as in //h?q.
        if (path != null) {
            sb.append(path);
        }
        EncodedPart query = this.query;
        if (!query.isEmpty()) {
            sb.append('?');
            sb.append(query.getEncoded());
        }
    }

    public final int hashCode() {
        // Built from the same text that equals compares, so two Uri2 objects that are equal hash
        // alike.
        return toString().hashCode();
    }

    public final boolean equals(Object other) {
        // Any BaseUri with the same toString text counts as equal, whatever its class.
        if ((other instanceof BaseUri) && AddressUtil.areEqual(toString(), other.toString())) {
            return true;
        }
        return false;
    }

    public final String toString() {
        return (String) this.cachedText.getValue();
    }
}
