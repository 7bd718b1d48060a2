/*
 * Tracks keyed per-item state across lazy-layout passes and places items that enter or leave the
 * visible list. layoutItems does the work: it resets placeables, splits the tracked keys into
 * still-visible and gone, orders the leading, trailing, start and end lists with ItemComparator,
 * and positions start and end items with a shared one-element cursor. It then merges start and end
 * into the item list and clears those lists and the removed-key set. releaseKeys empties keyMap.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class LayoutSession {
    public final ArrayList<LazyItem> endItems;
    public final KeyedMap keyMap;
    public final ArrayList<LazyItem> leadingItems;
    public final UiModifier observer;
    public final ArrayList<LazyItem> pendingItems;
    public final KeyedSet removedKeys;
    /**
     * KeyIndex from the latest layoutItems call; layoutItems reads the old value first so leading
     * and trailing items can be sorted against the previous pass.
     */
    public KeyIndex scope;
    public final ArrayList<LazyItem> startItems;
    public final ArrayList<LazyItem> trailingItems;

    public LayoutSession() {
        this.keyMap = new KeyedMap();
        this.removedKeys = new KeyedSet();
        this.leadingItems = new ArrayList<>();
        this.trailingItems = new ArrayList<>();
        this.startItems = new ArrayList<>();
        this.endItems = new ArrayList<>();
        this.pendingItems = new ArrayList<>();
        this.observer = new SessionObserver(this);
    }

    /**
     * Adds the item's size to the shared cursor and returns the running total clamped at zero; for
     * sizes 30 then 20 from a zeroed cursor it returns 30, then 50. getClass serves only as a null
     * check on item.
     */
    public static int advanceCursor(int[] cursor, LazyItem item) {
        item.getClass();
        cursor[0] = cursor[0] + item.size;
        return Math.max(0, cursor[0]);
    }

    /**
     * Reports 0 when there are no pending items.
     */
    public final long getPendingSize() {
        ArrayList<LazyItem> pending = this.pendingItems;
        if (pending.size() > 0) {
            Casts.cast(pending.get(0));
            throw null;
        }
        return 0L;
    }

    public final void layoutItems(int width, int height, ArrayList<LazyItem> items, KeyIndex keyIndex, MeasureInfo info, boolean isLookahead, boolean hasLookaheadOccurred, int beforePadding, int afterPadding) {
        // The new scope is swapped in before any early return, so even a pass over an empty map
        // updates it.
        KeyIndex previousScope = this.scope;
        this.scope = keyIndex;
        int itemCount = items.size();
        for (int index = 0; index < itemCount; index++) {
            LazyItem item = items.get(index);
            int placeableCount = item.placeables.size();
            for (int p = 0; p < placeableCount; p++) {
                ((PlaceableEntry) item.placeables.get(p)).reset();
            }
        }
        KeyedMap map = this.keyMap;
        // With no tracked keys there is nothing to diff, so the method stops before any sorting or
        // merging, and the working lists are not cleared on this path.
        if (map.isEmpty()) {
            this.releaseKeys();
            return;
        }
        LazyItem firstItem = (LazyItem) Lists.firstOrNull(items);
        boolean animate = isLookahead || !hasLookaheadOccurred;
        Object[] keys = map.keys;
        long[] metadata = map.metadata;
        int lastGroup = metadata.length - 2;
        KeyedSet removed = this.removedKeys;
        // collect every key currently held in the map
        if (lastGroup >= 0) {
            int group = 0;
            while (true) {
                long word = metadata[group];
                // Each metadata word holds eight control bytes; a group failing this mask test is
                // skipped whole.
                if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                    // Groups before the last scan all 8 slots; for the last group the difference
                    // is 0, ~0 shifted right by 31 is 1, so only 7 slots are scanned and the loop
                    // then breaks.
                    int slots = 8 - (~(group - lastGroup) >>> 31);
                    for (int slot = 0; slot < slots; slot++) {
                        if ((word & 0xFFL) < 128L) {
                            // A control byte below 128 marks a filled slot; its key sits at
                            // group*8+slot, e.g. group 2 slot 3 is index 19.
                            removed.add(keys[(group << 3) + slot]);
                        }
                        word >>= 8;
                    }
                    if (slots != 8) {
                        break;
                    }
                }
                if (group == lastGroup) {
                    break;
                }
                group++;
            }
        }
        int visibleCount = items.size();
        for (int index = 0; index < visibleCount; index++) {
            LazyItem item = items.get(index);
            Object key = item.key;
            List placeables = item.placeables;
            // Removing each visible key, and its map entry below, leaves the removed set holding
            // only tracked keys whose items are no longer in the list.
            removed.remove(key);
            int placeableCount = placeables.size();
            for (int p = 0; p < placeableCount; p++) {
                ((PlaceableEntry) placeables.get(p)).reset();
            }
            Casts.cast(map.remove(item.key));
        }
        int[] cursor = new int[1];
        ArrayList<LazyItem> trailing = this.trailingItems;
        ArrayList<LazyItem> leading = this.leadingItems;
        // Leading and trailing items are ordered against the previous scope only, and only if an
        // earlier pass set one.
        if (animate && previousScope != null) {
            if (!leading.isEmpty()) {
                if (leading.size() > 1) {
                    ListUtils.sortWith(leading, new ItemComparator(previousScope, 2));
                }
                if (leading.size() > 0) {
                    LazyItem item = leading.get(0);
                    advanceCursor(cursor, item);
                    Object entry = map.get(item.key);
                    entry.getClass();
                    Casts.cast(entry);
                    item.getPackedOffset(0);
                    throw null;
                }
                // The cursor is reset so the next group of items counts its offsets from zero.
                Arrays.fill(cursor, 0, 1, 0);
            }
            if (!trailing.isEmpty()) {
                if (trailing.size() > 1) {
                    ListUtils.sortWith(trailing, new ItemComparator(previousScope, 0));
                }
                if (trailing.size() > 0) {
                    LazyItem item = trailing.get(0);
                    advanceCursor(cursor, item);
                    Object entry = map.get(item.key);
                    entry.getClass();
                    Casts.cast(entry);
                    item.getPackedOffset(0);
                    throw null;
                }
                Arrays.fill(cursor, 0, 1, 0);
            }
        }
        // Same group and slot walk as above, now over the removed-key set.
        Object[] removedElements = removed.elements;
        long[] removedMetadata = removed.metadata;
        int lastRemovedGroup = removedMetadata.length - 2;
        if (lastRemovedGroup >= 0) {
            int group = 0;
            while (true) {
                long word = removedMetadata[group];
                if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                    int slots = 8 - (~(group - lastRemovedGroup) >>> 31);
                    for (int slot = 0; slot < slots; slot++) {
                        if ((word & 0xFFL) < 128L) {
                            Casts.cast(map.get(removedElements[(group << 3) + slot]));
                        }
                        word >>= 8;
                    }
                    if (slots != 8) {
                        break;
                    }
                }
                if (group == lastRemovedGroup) {
                    break;
                }
                group++;
            }
        }
        ArrayList<LazyItem> start = this.startItems;
        if (!start.isEmpty()) {
            if (start.size() > 1) {
                // Start items sort against the current keyIndex with comparator mode 3 and end
                // items with mode 1, while leading and trailing use modes 2 and 0 against the
                // previous scope.
                ListUtils.sortWith(start, new ItemComparator(keyIndex, 3));
            }
            int startCount = start.size();
            for (int index = 0; index < startCount; index++) {
                LazyItem item = start.get(index);
                Object entry = map.get(item.key);
                entry.getClass();
                Casts.cast(entry);
                int advanced = advanceCursor(cursor, item);
                // Start items stack backward before the list: in lookahead passes from the low 32
                // bits of the first item's packed offset, otherwise from 0. With base 100 and
                // sizes 30 then 20 they land at 70 and 50.
                item.position((isLookahead ? (int) (0xFFFFFFFFL & ((LazyItem) Lists.first(items)).getPackedOffset(0)) : 0) - advanced, width, height);
                if (animate) {
                    this.removeItem(item, true);
                    throw null;
                }
            }
            Arrays.fill(cursor, 0, 1, 0);
        }
        ArrayList<LazyItem> end = this.endItems;
        if (!end.isEmpty()) {
            if (end.size() > 1) {
                ListUtils.sortWith(end, new ItemComparator(keyIndex, 1));
            }
            int endCount = end.size();
            for (int index = 0; index < endCount; index++) {
                LazyItem item = end.get(index);
                Object entry = map.get(item.key);
                entry.getClass();
                Casts.cast(entry);
                int advanced = advanceCursor(cursor, item);
                // End items count from 0 with a fresh cursor: sizes 30 then 20 give 0 - 30 + 30 =
                // 0 and 0 - 20 + 50 = 30.
                item.position(0 - item.size + advanced, width, height);
                if (animate) {
                    this.removeItem(item, true);
                    throw null;
                }
            }
        }
        // Start items were placed moving backward, so reversing puts the one at 50 ahead of the
        // one at 70 before they are prepended to items.
        Collections.reverse(start);
        items.addAll(0, start);
        items.addAll(end);
        leading.clear();
        trailing.clear();
        start.clear();
        end.clear();
        // pendingItems and keyMap are left as they are for the next pass.
        removed.clear();
    }

    /**
     * Empties keyMap after visiting its filled slots; once empty, the next layoutItems call
     * returns right after resetting placeables.
     */
    public final void releaseKeys() {
        KeyedMap map = this.keyMap;
        if (map.isNotEmpty()) {
            Object[] values = map.values;
            long[] metadata = map.metadata;
            int lastGroup = metadata.length - 2;
            // walks the control bytes and visits each occupied slot
            if (lastGroup >= 0) {
                int group = 0;
                while (true) {
                    long word = metadata[group];
                    if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                        int slots = 8 - (~(group - lastGroup) >>> 31);
                        for (int slot = 0; slot < slots; slot++) {
                            if ((0xFFL & word) < 128L) {
                                Casts.cast(values[(group << 3) + slot]);
                                throw null;
                            }
                            word >>= 8;
                        }
                        if (slots != 8) {
                            break;
                        }
                    }
                    if (group == lastGroup) {
                        break;
                    }
                    group++;
                }
            }
            map.clear();
        }
    }

    public final void removeItem(LazyItem item, boolean immediate) {
        Object entry = this.keyMap.get(item.key);
        entry.getClass();
        Casts.cast(entry);
        throw null;
    }
}
