package unnamed;

public final class Addresses {
    private Addresses() {
    }

    /** The peer part of a name: the text before its first '/', or all of it. */
    public static Object parse(RawAddress raw) {
        int slash = raw.text.indexOf('/');
        return slash < 0 ? raw.text : raw.text.substring(0, slash);
    }
}
