package unnamed;

/**
 * Hash set over a KeyedMap: elements and metadata are the map's keys and metadata, in the same
 * layout (see KeyedMap).
 */
public final class KeyedSet {
    private final KeyedMap map = new KeyedMap();
    public Object[] elements = this.map.keys;
    public long[] metadata = this.map.metadata;

    private boolean sync(boolean changed) {
        this.elements = this.map.keys;
        this.metadata = this.map.metadata;
        return changed;
    }

    public boolean add(Object element) {
        return sync(this.map.put(element, Boolean.TRUE) == null);
    }

    public boolean contains(Object element) {
        return this.map.get(element) != null;
    }

    public boolean remove(Object element) {
        return sync(this.map.remove(element) != null);
    }

    public void clear() {
        this.map.clear();
        sync(true);
    }
}
