package unnamed;

import java.util.List;

public final class NodeTextProvider implements NoArgFunction {
    public final int kind;
    public final Uri2 owner;

    public NodeTextProvider(final Uri2 owner, final int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    /**
     * kind picks what to return from owner: 0 is the appended text through jo.r, 1 and 2 query, 3
     * and 4 fragment, 5 the path value, 6 the full text, 7 and 8 cachedBase, 9 and 10 host, and
     * 11 path c. Any other value returns path b.
     */
    @Override
    public final Object invoke() {
        int kind = this.kind;
        final Uri2 owner = this.owner;
        switch (kind) {
            case 0:
                final StringBuilder builder = new StringBuilder();
                owner.appendTo(builder);
                return jo.r(builder.toString());
            case 1:
                return owner.query.b();
            case 2:
                return owner.query.c();
            case 3:
                return owner.fragment.b();
            case 4:
                return owner.fragment.c();
            case 5:
                return (List)owner.path.e.getValue();
            case 6:
                final StringBuilder sb = new StringBuilder();
                final String text = owner.text;
                // The text and ':' prefix appear only when text is non-null. '#' and cachedExtra
                // appear only when fragment.d() is false.
                if (text != null) {
                    sb.append(text);
                    sb.append(':');
                }
                owner.appendTo(sb);
                if (!owner.fragment.d()) {
                    sb.append('#');
                    sb.append((String)owner.cachedExtra.getValue());
                }
                return sb.toString();
            case 7:
                return ((EncodedPart)owner.cachedBase.getValue()).c();
            case 8:
                return ((EncodedPart)owner.cachedBase.getValue()).b();
            case 9:
                return owner.host.b();
            case 10:
                return owner.host.c();
            case 11:
                return owner.path.c();
            default:
                return owner.path.b();
        }
    }
}
