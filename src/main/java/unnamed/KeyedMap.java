package unnamed;

/**
 * Open-addressing hash map laid out for LayoutSession's group walk: slot i's key and value sit at
 * keys[i] and values[i], and its control byte is byte (i & 7) of metadata[i >> 3]. A byte below
 * 0x80 marks a full slot (it holds 7 bits of the key's hash), 0x80 an empty one, 0xFE a deleted
 * one and 0xFF the sentinel after the last slot. Capacity is always 8n - 1, so metadata has n + 1
 * words and LayoutSession's walk over metadata.length - 2 groups sees every slot.
 */
public final class KeyedMap {
    public Object[] keys;
    public Object[] values;
    public long[] metadata;
    public int size;
    private int deleted;

    public KeyedMap() {
        this(7);
    }

    public KeyedMap(int initialCapacity) {
        init(initialCapacity);
    }

    private void init(int wanted) {
        int capacity = ((Math.max(wanted, 7) >> 3) << 3) + 7;
        this.keys = new Object[capacity];
        this.values = new Object[capacity];
        long[] groups = new long[(capacity >> 3) + 2];
        java.util.Arrays.fill(groups, 0x8080808080808080L);
        this.metadata = groups;
        control(capacity, 0xFF);
        this.size = 0;
        this.deleted = 0;
    }

    private int control(int slot) {
        return (int) (this.metadata[slot >> 3] >> ((slot & 7) << 3)) & 0xFF;
    }

    private void control(int slot, int value) {
        int shift = (slot & 7) << 3;
        this.metadata[slot >> 3] = this.metadata[slot >> 3] & ~(0xFFL << shift) | ((long) value << shift);
    }

    private static int hash(Object key) {
        int h = key == null ? 0 : key.hashCode() * 0xCC9E2D51;
        return h ^ h >>> 16;
    }

    /** The slot holding key, or -1. */
    private int find(Object key) {
        int capacity = this.keys.length;
        int h = hash(key);
        int slot = (h >>> 7) % capacity;
        for (int probe = 0; probe < capacity; probe++) {
            int c = control(slot);
            if (c == 0x80) {
                return -1;
            }
            if (c == (h & 0x7F) && AddressUtil.areEqual(this.keys[slot], key)) {
                return slot;
            }
            slot = slot + 1 == capacity ? 0 : slot + 1;
        }
        return -1;
    }

    public boolean isEmpty() {
        return this.size == 0;
    }

    public boolean isNotEmpty() {
        return this.size != 0;
    }

    public Object get(Object key) {
        int slot = find(key);
        return slot < 0 ? null : this.values[slot];
    }

    /** Stores value under key and returns the value it replaced, or null. */
    public Object put(Object key, Object value) {
        int slot = find(key);
        if (slot >= 0) {
            Object previous = this.values[slot];
            this.values[slot] = value;
            return previous;
        }
        int capacity = this.keys.length;
        // Grows at 7/8 load, counting deleted slots, so a probe always meets an empty slot.
        if ((this.size + this.deleted + 1) * 8 > capacity * 7) {
            Object[] oldKeys = this.keys;
            Object[] oldValues = this.values;
            long[] oldMetadata = this.metadata;
            init(this.size * 2 + 8);
            for (int i = 0; i < oldKeys.length; i++) {
                if ((oldMetadata[i >> 3] >> ((i & 7) << 3) & 0xFFL) < 0x80L) {
                    put(oldKeys[i], oldValues[i]);
                }
            }
            capacity = this.keys.length;
        }
        int h = hash(key);
        slot = (h >>> 7) % capacity;
        while (control(slot) < 0x80) {
            slot = slot + 1 == capacity ? 0 : slot + 1;
        }
        if (control(slot) == 0xFE) {
            this.deleted--;
        }
        control(slot, h & 0x7F);
        this.keys[slot] = key;
        this.values[slot] = value;
        this.size++;
        return null;
    }

    public Object remove(Object key) {
        int slot = find(key);
        if (slot < 0) {
            return null;
        }
        Object previous = this.values[slot];
        control(slot, 0xFE);
        this.keys[slot] = null;
        this.values[slot] = null;
        this.size--;
        this.deleted++;
        return previous;
    }

    public void clear() {
        init(this.keys.length);
    }
}
