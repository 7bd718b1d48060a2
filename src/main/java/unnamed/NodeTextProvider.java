package unnamed;

public final class NodeTextProvider implements NoArgFunction {
    public final int kind;
    public final Uri2 owner;

    public NodeTextProvider(final Uri2 owner, final int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    /**
     * kind picks what to return from owner: 0 is the appended text through EncodedPart.fromEncoded,
     * 1 and 2 query, 3 and 4 fragment, 5 the path value, 6 the full text, 7 and 8
     * cachedSchemeSpecificPart, 9 and 10 authority, and 11 path getEncodedPath. Any other value
     * returns path getDecodedPath.
     */
    @Override
    public final Object invoke() {
        int kind = this.kind;
        final Uri2 owner = this.owner;
        switch (kind) {
            case 0:
                final StringBuilder builder = new StringBuilder();
                owner.appendTo(builder);
                return EncodedPart.fromEncoded(builder.toString());
            case 1:
                return owner.query.getDecoded();
            case 2:
                return owner.query.getEncoded();
            case 3:
                return owner.fragment.getDecoded();
            case 4:
                return owner.fragment.getEncoded();
            case 5:
                return owner.path.pathSegments.getValue();
            case 6:
                final StringBuilder sb = new StringBuilder();
                final String scheme = owner.scheme;
                // The scheme and ':' prefix appear only when scheme is non-null. '#' and
                // cachedEncodedFragment appear only when fragment.isEmpty() is false.
                if (scheme != null) {
                    sb.append(scheme);
                    sb.append(':');
                }
                owner.appendTo(sb);
                if (!owner.fragment.isEmpty()) {
                    sb.append('#');
                    sb.append((String)owner.cachedEncodedFragment.getValue());
                }
                return sb.toString();
            case 7:
                return ((EncodedPart)owner.cachedSchemeSpecificPart.getValue()).getEncoded();
            case 8:
                return ((EncodedPart)owner.cachedSchemeSpecificPart.getValue()).getDecoded();
            case 9:
                return owner.authority.getDecoded();
            case 10:
                return owner.authority.getEncoded();
            case 11:
                return owner.path.getEncodedPath();
            default:
                return owner.path.getDecodedPath();
        }
    }
}
