/*
 * Holds three untyped slots whose meaning depends on which constructor built the object, and
 * groups several separate jobs that each read those slots through their own casts. The
 * Context-based singleton finds startup components in manifest metadata and creates each one after
 * its dependencies. The int constructor prepares node sets for dispatch and hasPending, a
 * copy-on-write per-thread map, or weak maps. Other methods check a 64-byte Edwards-curve
 * signature over the field modulo 2^255-19 against a stored key, or walk an emoji trie over text
 * and report matches. A method works only on an instance whose slots hold the types it casts to;
 * otherwise it throws ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;
import android.util.SparseArray;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicReference;

import threads.server.R;

public final class AppInitializer {
    /**
     * Guards creation of the singleton in getInstance.
     */
    public static final Object LOCK = new Object();
    /**
     * Volatile, so a thread that sees a non-null instance outside the lock also sees its fully set
     * fields.
     */
    public static volatile AppInitializer instance;
    public Object initialized;
    public Object discovered;
    public Object context;

    public AppInitializer(Object initialized, Object discovered, Object context) {
        this.initialized = initialized;
        this.discovered = discovered;
        this.context = context;
    }

    /**
     * Stores the source's current value in context so isCyclic can later tell whether it has
     * changed. The discovered slot links to an outer instance, forming a chain.
     */
    public AppInitializer(ValueSource value, AppInitializer parent) {
        this.initialized = value;
        this.discovered = parent;
        this.context = value.getValue();
    }


    /**
     * Prepares the slots for one use, chosen by kind. Kind 5 gives three node holders for
     * dispatch, hasPending and contains. Kind 12 gives a keyed map for unregister. Kind 14 gives a
     * thread-map reference plus a lock object for getForThread and setForThread. Kind 16 gives
     * three weak maps. Any other kind fills only context.
     */
    public AppInitializer(int kind) {
        switch (kind) {
            case 5:
                this.initialized = new TypedHolder(16);
                this.discovered = new TypedHolder(16);
                this.context = new TypedHolder(16);
                return;
            case 12:
                this.initialized = new KeyedMap();
                return;
            case 14:
                this.initialized = new AtomicReference<>(Constants.EMPTY_THREAD_MAP);
                this.discovered = new Object();
                return;
            case 16:
                this.initialized = new WeakHashMap<>();
                this.discovered = new WeakHashMap<>();
                this.context = new WeakHashMap<>();
                return;
            default:
                this.context = new SizedStore(15);
                return;
        }
    }

    public AppInitializer() {

    }

    /**
     * Uses double-checked locking: the first check avoids locking once the instance exists, and
     * the second stops two racing threads from both building one. The singleton stores the
     * application context rather than the caller's context.
     */
    public static AppInitializer getInstance(Context applicationContext) {

        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    AppInitializer created = new AppInitializer();
                    created.context = applicationContext.getApplicationContext();
                    created.discovered = new HashSet<>();
                    created.initialized = new HashMap<>();
                    instance = created;
                }
            }
        }
        return instance;
    }

    /**
     * Returns true when the source now returns a different object than the one captured, compared
     * by reference. It also returns true when any outer instance in the discovered chain reports
     * the same; the chain ends at a null discovered.
     */
    public boolean isCyclic() {
        return ((ValueSource) this.initialized).getValue() != this.context ||
                (this.discovered != null && ((AppInitializer) this.discovered).isCyclic());
    }


    /**
     * These accessors read and write the params object of the ConfigScope held in context.
     */
    public Config getConfig() {
        return ((ConfigScope) this.context).params.config;
    }

    public void setConfig(Config config) {
        ((ConfigScope) this.context).params.config = config;
    }


    public long getTimeout() {
        return ((ConfigScope) this.context).params.timeout;
    }

    public void setTimeout(long timeout) {
        ((ConfigScope) this.context).params.timeout = timeout;
    }

    /**
     * Returns true when any of the three node sets still holds an entry.
     */
    public boolean hasPending() {
        boolean isEmpty = ((NodeTreeSet) ((TypedHolder) this.initialized).value).isEmpty();
        boolean isEmpty2 = ((NodeTreeSet) ((TypedHolder) this.context).value).isEmpty();
        boolean isEmpty3 = ((NodeTreeSet) ((TypedHolder) this.discovered).value).isEmpty();
        return !isEmpty || !isEmpty2 || !isEmpty3;
    }

    /**
     * Requires both a parent and membership in the first or second set. Membership in the third
     * set alone is not enough.
     */
    public boolean contains(TreeNode node) {

        boolean inInitialized = ((NodeTreeSet) ((TypedHolder) this.initialized).value).contains(node);

        boolean inDiscovered = ((NodeTreeSet) ((TypedHolder) this.discovered).value).contains(node);

        boolean hasParent = node.parent != null;

        boolean inEither = inInitialized || inDiscovered;

        return hasParent && inEither;
    }

    public void setPolicy(Density policy) {
        ((ConfigScope) this.context).params.policy = policy;
    }

    public void setCallback(LayoutDirection cb) {
        ((ConfigScope) this.context).params.callback = cb;
    }

    /**
     * Removes the function in context from the list stored under the key in discovered. The list
     * is taken out first and put back only while it is non-empty, so a key whose last function
     * leaves drops out of the map. A missing key does nothing.
     */
    public void unregister() {
        KeyedMap map = (KeyedMap) this.initialized;
        String str = (String) this.discovered;
        List list = (List) map.remove(str);
        if (list != null) {
            list.remove((NoArgFunction) this.context);
        }
        if (list != null && !list.isEmpty()) {
            map.put(str, list);
        }
    }

    /**
     * Routes the node by the event's ordinal. Ordinal 0 goes to the first and third holders, and 1
     * goes to the second and third. For 2 and 3, a node with a parent goes only to the third
     * holder; otherwise it goes to the first or the second respectively. Any other ordinal is
     * reported through Log2.unexpected.
     */
    public void dispatch(TreeNode agent, EventType eventType) {
        TypedHolder agents = (TypedHolder) this.initialized;
        TypedHolder removeAgents = (TypedHolder) this.discovered;
        TypedHolder addAgents = (TypedHolder) this.context;

        switch (eventType.ordinal()) {
            case 0:
                agents.addNode(agent);
                addAgents.addNode(agent);
                return;
            case 1:
                removeAgents.addNode(agent);
                addAgents.addNode(agent);
                return;
            case 2:
                if (agent.parent != null) {
                    addAgents.addNode(agent);
                    return;
                }
                agents.addNode(agent);
                return;
            case 3:
                if (agent.parent != null) {
                    addAgents.addNode(agent);
                    return;
                }
                removeAgents.addNode(agent);
                return;
            default:
                Log2.unexpected();
                return;
        }
    }

    /**
     * Keeps each metadata key whose string value equals the startup marker resource and whose
     * class implements ComponentInitializer, then initializes every class in the set. A null
     * bundle does nothing, and an unknown class name is wrapped in StartupException. The set
     * persists across calls, so classes found earlier are visited again, but doInitialize returns
     * their cached results.
     */
    public void discoverAndInitialize(Bundle metadata) {
        HashSet found = (HashSet) this.discovered;
        String startup = ((Context) this.context).getString(R.string.androidx_startup);
        if (metadata != null) {
            try {
                // A fresh in-progress set for each scan, which doInitialize uses to spot
                // dependency cycles.
                HashSet initializing = new HashSet<>();
                // Collect every component registered with the startup marker value.
                for (String key : metadata.keySet()) {
                    if (startup.equals(metadata.getString(key, null))) {
                        Class<ComponentInitializer> base = ComponentInitializer.class;
                        Class component = Class.forName(key);
                        if (base.isAssignableFrom(component)) {
                            found.add(component);
                        }
                    }
                }
                for (Class component : (HashSet<Class>) found) {
                    doInitialize(component, initializing);
                }
            } catch (ClassNotFoundException e) {
                throw new StartupException(e);
            }
        }
    }

    /**
     * Returns the cached result when the class was already created. Otherwise it marks the class
     * in progress, builds it through its no-argument constructor, creates its missing dependencies
     * depth-first, calls create with the stored context and caches the result. Example: if A
     * depends on B and B depends on A, the inner call for A finds A still in progress and throws;
     * the enclosing catch then wraps that in StartupException.
     */
    public Object doInitialize(Class component, HashSet initializing) {
        HashMap initializedMap = (HashMap) this.initialized;
        boolean tracing = Tracing.isEnabled();
        Object result;
        try {
            if (tracing) {
                SectionTracer.begin(component.getSimpleName());
            }
            // Only classes still being built are in this set, so hitting one means the dependency
            // path loops back on itself.
            if (initializing.contains(component)) {
                String message = "Cannot initialize " + component.getName() + ". Cycle detected.";
                throw new IllegalStateException(message);
            }
            if (!initializedMap.containsKey(component)) {
                initializing.add(component);
                try {
                    ComponentInitializer initializer = (ComponentInitializer) component
                            .getDeclaredConstructor((Class[]) null).newInstance((Object[]) null);
                    List dependencies = initializer.dependencies();
                    // Dependencies are created before the component itself.
                    if (!dependencies.isEmpty()) {
                        for (Class dependency : (List<Class>) dependencies) {
                            if (!initializedMap.containsKey(dependency)) {
                                doInitialize(dependency, initializing);
                            }
                        }
                    }
                    result = initializer.create((Context) this.context);
                    // The class leaves the in-progress set and enters the cache only after create
                    // succeeds, so later calls get the same object.
                    initializing.remove(component);
                    initializedMap.put(component, result);
                } catch (Throwable e) {
                    throw new StartupException(e);
                }
            } else {
                result = initializedMap.get(component);
            }
        } finally {
            Trace.endSection();
        }
        return result;
    }

    /**
     * The main thread's value lives directly in context. Other threads look up their id in the
     * current map snapshot and get null if they have stored nothing. Reads take no lock because
     * the reference only ever holds a whole map.
     */
    public Object getForThread() {
        long currentThreadId = Threads.currentId();
        if (currentThreadId == MainThread.id) {
            return this.context;
        }
        ThreadMap cachedMap = (ThreadMap) ((AtomicReference) this.initialized).get();
        int index = cachedMap.indexOf(currentThreadId);
        return index >= 0 ? cachedMap.values[index] : null;
    }

    /**
     * Writers lock on the discovered object so two threads adding entries cannot overwrite each
     * other's new map. An existing entry is replaced in place in its values array; a new thread id
     * publishes the map returned by plus.
     */
    public void setForThread(Object value) {
        long currentThreadId = Threads.currentId();

        if (currentThreadId == MainThread.id) {
            this.context = value;
            return;
        }

        synchronized (this.discovered) {
            ThreadMap map = (ThreadMap) ((AtomicReference) this.initialized).get();
            int index = map.indexOf(currentThreadId);
            if (index >= 0) {
                map.values[index] = value;
            } else {
                ((AtomicReference) this.initialized).set(map.plus(currentThreadId, value));
            }
        }
    }

    /**
     * The first 32 signature bytes encode a point R and the last 32 a scalar s. SHA-512 over R,
     * the key and the message gives h, which is reduced before use as a scalar. The key is decoded
     * to a point, and s·B − h·A is computed; verification succeeds only if its encoding equals R.
     * Every failure throws, and any throwable is rethrown unchanged.
     */
    public void verifySignature(byte[] messageSignature, byte[] message) {
        try {
            if (messageSignature.length != 64) {
                throw new Exception("The length of the signature is not 64");
            }
            byte[] storedKey = (byte[]) ((TypedHolder) this.initialized).value;
            int keyLength = storedKey.length;
            // Works on a copy of the stored key.
            byte[] publicKey = new byte[keyLength];
            ArrayOps.copyInto(storedKey, publicKey, 0, 0, storedKey.length);
            if (messageSignature.length == 64) {
                byte[] s = ArrayOps.copyOfRange(messageSignature, 32, 64);
                // S has to be smaller than the group order.
                check:
                for (int i = 31; -1 < i; i--) {
                    // Compares from the most significant byte down, and the first differing byte
                    // decides. A smaller byte goes on to verification, while a larger one breaks
                    // out to the failure throw. If all 32 bytes are equal, the loop also ends at
                    // the failure throw.
                    int si = s[i] & 0xff;
                    int qi = CurveOps.groupOrder[i] & 0xff;
                    if (si != qi) {
                        if (si < qi) {
                            MessageHasher dig = new Sha512Hasher();
                            dig.update(messageSignature, 0, 32);
                            dig.append(publicKey, 0, keyLength);
                            dig.append(message, 0, message.length);
                            byte[] h = dig.digest();
                            CurveOps.reduce(h);

                            // Decode the public key into a curve point.
                            long[] x = new long[10];
                            // z is one, so the point starts in affine form with y taken from the
                            // key bytes.
                            long[] y = FieldMath.expand(publicKey);
                            long[] z = new long[10];
                            z[0] = 1L;
                            long[] t = new long[10];
                            long[] u = new long[10];
                            long[] v = new long[10];
                            long[] vxx = new long[10];
                            long[] diff = new long[10];
                            // These steps set u = y² − 1 and v = d·y² + 1, the ratio x² must
                            // equal. They then set x to u·v⁷, the base for the exponentiation
                            // below.
                            FieldMath.square(u, y);
                            FieldMath.multiply(v, u, EdConstants.curveD);
                            FieldMath.subtract(u, u, z);
                            FieldMath.add(v, v, z);
                            long[] v3 = new long[10];
                            FieldMath.square(v3, v);
                            FieldMath.multiply(v3, v3, v);
                            FieldMath.square(x, v3);
                            FieldMath.multiply(x, x, v);
                            FieldMath.multiply(x, x, u);

                            // Raise to the power used for the square root.
                            long[] t0 = new long[10];
                            long[] t1 = new long[10];
                            long[] t2 = new long[10];
                            FieldMath.square(t0, x);
                            FieldMath.square(t1, t0);
                            FieldMath.square(t1, t1);
                            FieldMath.multiply(t1, x, t1);
                            FieldMath.multiply(t0, t0, t1);
                            FieldMath.square(t0, t0);
                            FieldMath.multiply(t0, t1, t0);
                            FieldMath.square(t1, t0);
                            for (int k = 0; k < 4; k++) {
                                FieldMath.square(t1, t1);
                            }
                            FieldMath.multiply(t0, t1, t0);
                            FieldMath.square(t1, t0);
                            for (int k = 0; k < 9; k++) {
                                FieldMath.square(t1, t1);
                            }
                            FieldMath.multiply(t1, t1, t0);
                            FieldMath.square(t2, t1);
                            for (int k = 0; k < 19; k++) {
                                FieldMath.square(t2, t2);
                            }
                            FieldMath.multiply(t1, t2, t1);
                            FieldMath.square(t1, t1);
                            for (int k = 0; k < 9; k++) {
                                FieldMath.square(t1, t1);
                            }
                            FieldMath.multiply(t0, t1, t0);
                            FieldMath.square(t1, t0);
                            for (int k = 0; k < 49; k++) {
                                FieldMath.square(t1, t1);
                            }
                            FieldMath.multiply(t1, t1, t0);
                            FieldMath.square(t2, t1);
                            for (int k = 0; k < 99; k++) {
                                FieldMath.square(t2, t2);
                            }
                            FieldMath.multiply(t1, t2, t1);
                            FieldMath.square(t1, t1);
                            for (int k = 0; k < 49; k++) {
                                FieldMath.square(t1, t1);
                            }
                            FieldMath.multiply(t0, t1, t0);
                            FieldMath.square(t0, t0);
                            FieldMath.square(t0, t0);
                            FieldMath.multiply(x, t0, x);
                            FieldMath.multiply(x, x, v3);
                            FieldMath.multiply(x, x, u);
                            // vxx = v·x². If it equals u, x is a root; if it equals −u,
                            // multiplying by the square root of −1 fixes x; otherwise no root
                            // exists.
                            FieldMath.square(vxx, x);
                            FieldMath.multiply(vxx, vxx, v);
                            FieldMath.subtract(diff, vxx, u);
                            if (CurveOps.isNonZero(diff)) {
                                FieldMath.add(diff, vxx, u);
                                if (CurveOps.isNonZero(diff)) {
                                    throw new Exception("Cannot convert given bytes to extended projective coordinates. No square root exists for modulo 2^255-19");
                                }
                                FieldMath.multiply(x, x, EdConstants.sqrtMinusOne);
                            }
                            // A zero x cannot go with a set sign bit.
                            if (!CurveOps.isNonZero(x) && (publicKey[31] & 0xff) >> 7 != 0) {
                                throw new Exception("Cannot convert given bytes to extended projective coordinates. Computed x is zero and encoded x's least significant bit is not zero");
                            }
                            // Negates x when its parity already matches the key's top bit, so the
                            // point kept is the negation of the key point. That is why the ladder
                            // below yields s·B − h·A.
                            if ((FieldMath.contract(x)[0] & 1) == (publicKey[31] & 0xff) >> 7) {
                                for (int k = 0; k < 10; k++) {
                                    x[k] = -x[k];
                                }
                            }
                            // t = x·y is the extended coordinate the cached points need.
                            FieldMath.multiply(t, x, y);

                            // Precompute odd multiples of the public key point.
                            PointXyz keyPoint = new PointXyz(x, y, z);
                            PartialPoint keyPartial = new PartialPoint(keyPoint, t);
                            // Built from the point and its double, precomp[k] ends up holding
                            // (2k+1) times the decoded point: precomp[0] is 1×, precomp[1] is 3×,
                            // and so on up to precomp[7] at 15×.
                            CachedPoint[] precomp = new CachedPoint[8];
                            precomp[0] = new CachedPoint(keyPartial);
                            PartialPoint doubled = new PartialPoint(new PointXyz(), new long[10]);
                            CurveOps.doubleInto(keyPoint, doubled);
                            PartialPoint doubledCopy = new PartialPoint(doubled, 1);
                            for (int k = 1; k < 8; k++) {
                                CachedPoint previous = precomp[k - 1];
                                CurveOps.add(doubled, doubledCopy, previous);
                                precomp[k] = new CachedPoint(new PartialPoint(doubled, 1));
                            }

                            // Compute h * A + s * B with sliding windows.
                            byte[] hd = CurveOps.slide(h);
                            byte[] sd = CurveOps.slide(s);
                            PartialPoint p = new PartialPoint(CurveOps.neutral, 0);
                            PartialPoint q = new PartialPoint();
                            int bit;
                            // Skips leading positions where both digit arrays are zero, so
                            // doubling starts at the highest nonzero digit.
                            for (bit = 255; bit >= 0 && hd[bit] == 0 && sd[bit] == 0; bit--) {
                            }
                            for (; bit >= 0; bit--) {
                                PointXyz tp = new PointXyz();
                                PointConversions.fromPartial(tp, p);
                                // Each position doubles the accumulator once, then adds or
                                // subtracts an odd multiple for each nonzero digit.
                                CurveOps.doubleInto(tp, p);
                                byte byteH = hd[bit];
                                long[] pt = p.t;
                                PointXyz pXyz = p.xyz;
                                long[] qt = q.t;
                                PointXyz qXyz = q.xyz;
                                if (byteH > 0) {
                                    long[] qx = qXyz.x;
                                    long[] px = pXyz.x;
                                    long[] pz = pXyz.z;
                                    long[] py = pXyz.y;
                                    // Rebuilds q from p as (x·t, y·z, z·t, x·y) so the addition
                                    // gets p in the form it expects. The same step comes before
                                    // each of the four add or subtract branches.
                                    FieldMath.multiply(qx, px, pt);
                                    FieldMath.multiply(qXyz.y, py, pz);
                                    FieldMath.multiply(qXyz.z, pz, pt);
                                    FieldMath.multiply(qt, pXyz.x, py);
                                    // Digits are odd, so d/2 picks the entry holding d times the
                                    // point: digit 5 gives index 2, which holds 5×. A negative
                                    // digit uses the index of its absolute value and subtracts
                                    // instead.
                                    CachedPoint cached = precomp[hd[bit] / 2];
                                    CurveOps.add(p, q, cached);
                                } else if (byteH < 0) {
                                    long[] qx = qXyz.x;
                                    long[] px = pXyz.x;
                                    long[] pz = pXyz.z;
                                    long[] py = pXyz.y;
                                    FieldMath.multiply(qx, px, pt);
                                    FieldMath.multiply(qXyz.y, py, pz);
                                    FieldMath.multiply(qXyz.z, pz, pt);
                                    FieldMath.multiply(qt, pXyz.x, py);
                                    CachedPoint cached = precomp[-hd[bit] / 2];
                                    CurveOps.subtract(p, q, cached);
                                }
                                byte byteS = sd[bit];
                                if (byteS > 0) {
                                    long[] qx = qXyz.x;
                                    long[] px = pXyz.x;
                                    long[] pz = pXyz.z;
                                    long[] py = pXyz.y;
                                    FieldMath.multiply(qx, px, pt);
                                    FieldMath.multiply(qXyz.y, py, pz);
                                    FieldMath.multiply(qXyz.z, pz, pt);
                                    FieldMath.multiply(qt, pXyz.x, py);
                                    // Multiples of the fixed base point come from the shared
                                    // table, indexed the same way.
                                    PointXyz base = EdConstants.basePoints[sd[bit] / 2];
                                    CurveOps.add(p, q, base);
                                } else if (byteS < 0) {
                                    long[] qx = qXyz.x;
                                    long[] px = pXyz.x;
                                    long[] pz = pXyz.z;
                                    long[] py = pXyz.y;
                                    FieldMath.multiply(qx, px, pt);
                                    FieldMath.multiply(qXyz.y, py, pz);
                                    FieldMath.multiply(qXyz.z, pz, pt);
                                    FieldMath.multiply(qt, pXyz.x, py);
                                    PointXyz base = EdConstants.basePoints[-sd[bit] / 2];
                                    CurveOps.subtract(p, q, base);
                                }
                            }
                            PointXyz t3 = new PointXyz();
                            PointConversions.fromPartial(t3, p);
                            byte[] enc = t3.toBytes();
                            // Any mismatch with R breaks out of the labelled loop and reaches the
                            // failure throw.
                            for (int k = 0; k < 32; k++) {
                                if (enc[k] != messageSignature[k]) {
                                    break check;
                                }
                            }
                            return;
                        }
                        break;
                    }
                }
            }
            throw new Exception("Signature check failed.");
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The low two bits of flags cache the answer: 0 means unknown, 1 no glyph, 2 glyph present.
     * Only when the answer is unknown does it copy the range into a reused per-thread builder and
     * ask the paint. It then stores the answer while keeping bit 0x4, and returns true only for
     * state 2.
     */
    public boolean hasGlyphs(CharSequence text, int start, int end, GlyphEntry outGlyph) {

        int flags = outGlyph.flags;

        if ((flags & 0x3) == 0) {

            FlatTable glyph = outGlyph.metadata();
            int idIdx = glyph.offset(8);
            if (idIdx != 0) {

                ((ByteBuffer) glyph.buffer).getShort(idIdx + glyph.position);
            }


            GlyphChecker lib = (GlyphChecker) this.context;

            // Extract the text subsequence that needs to be checked.
            ThreadLocal<StringBuilder> threadStringBuilder = GlyphChecker.builderCache;
            // Each thread lazily gets one builder, cleared before each reuse.
            if (threadStringBuilder.get() == null) {
                threadStringBuilder.set(new StringBuilder());
            }
            StringBuilder builder = threadStringBuilder.get();
            builder.setLength(0);
            for (int i = start; i < end; i++) {
                builder.append(text.charAt(i));
            }
            boolean exists = lib.paint.hasGlyph(builder.toString());

            outGlyph.flags = (flags & 0x4) | (exists ? 0x2 : 0x1);
        }
        return (outGlyph.flags & 0x3) == 0x2;
    }

    // Starting position is inclusive, ending position exclusive.
    public Object matchEmojiSequence(CharSequence cs, int startIndex, int endIndex,
                                     int maxMatches, boolean isTextRun, MatchHandler strategy) {

        // Walks the trie one code point at a time from startIndex. Each step yields 1 (no match:
        // drop the run's first code point and restart), 2 (advance inside a sequence) or 3 (a
        // sequence ended before this code point: report baseIndex to currIndex). Stops at
        // endIndex, after maxMatches reports, or when the handler returns false, and returns the
        // handler's result.
        TrieWalker traverser = new TrieWalker((TrieNode) ((EmojiRepository) this.discovered).rootNode);

        int codePoint = Character.codePointAt(cs, startIndex);
        int baseIndex = startIndex;
        int currIndex = startIndex;
        int itemCount = 0;
        boolean endOfRun = false;

        while (currIndex < endIndex && itemCount < maxMatches && !endOfRun) {
            int result;
            SparseArray children = traverser.current.children;
            TrieNode node = children == null ? null : (TrieNode) children.get(codePoint);
            // State 2 means inside a sequence. From any other state, only a child of the current
            // node starts a sequence, at depth 1.
            if (traverser.state != 2) {
                if (node == null) {
                    result = 1;
                    traverser.reset();
                } else {
                    result = 2;
                    traverser.state = 2;
                    traverser.current = node;
                    traverser.depth = 1;
                }
            } else if (node != null) {
                result = 2;
                traverser.current = node;
                traverser.depth++;
            } else if (codePoint == 0xFE0E) {
                result = 1;
                traverser.reset();
            } else if (codePoint == 0xFE0F) {
                result = 2;
            } else if (traverser.current.entry != null) {
                if (traverser.depth == 1) {
                    if (traverser.acceptsSingle()) {
                        result = 3;
                        traverser.matched = traverser.current;
                        traverser.reset();
                    } else {
                        result = 1;
                        traverser.reset();
                    }
                } else {
                    result = 3;
                    traverser.matched = traverser.current;
                    traverser.reset();
                }
            } else {
                // Example: with a trie holding only the sequence X Y, the input X Z gives 2 for X.
                // Z then finds no child under a node with no entry, which gives 1, so currIndex
                // returns to just after X and Z is retried from the root.
                result = 1;
                traverser.reset();
            }
            traverser.lastCodePoint = codePoint;
            switch (result) {
                case 1: {
                    // No match: skip the first code point of the current run.
                    currIndex = baseIndex + Character.charCount(Character.codePointAt(cs, baseIndex));
                    // Reset the base index for the next emoji.
                    baseIndex = currIndex;
                    if (currIndex < endIndex) {
                        codePoint = Character.codePointAt(cs, currIndex);
                    }
                    break;
                }
                case 2: {
                    // Move to the next character.
                    currIndex += Character.charCount(codePoint);
                    if (currIndex < endIndex) {
                        codePoint = Character.codePointAt(cs, currIndex);
                    }
                    break;
                }
                case 3: {
                    // Outside a text run, a match the font can already draw is skipped without
                    // counting. Either way, the next run starts at currIndex.
                    if (isTextRun || !hasGlyphs(cs, baseIndex, currIndex, traverser.matched.entry)) {
                        endOfRun = !strategy.handle(cs, baseIndex, currIndex, traverser.matched.entry);
                        ++itemCount;
                    }
                    // Reset the base index for the next emoji.
                    baseIndex = currIndex;
                    break;
                }
            }
        }

        // Emit a match still pending at the end of the range.
        if (traverser.state == 2 && traverser.current.entry != null && (traverser.depth > 1 || traverser.acceptsSingle())
                && itemCount < maxMatches && !endOfRun
                && (isTextRun || !hasGlyphs(cs, baseIndex, currIndex, traverser.current.entry))) {
            // The handler's return value is ignored because no further matching follows.
            strategy.handle(cs, baseIndex, currIndex, traverser.current.entry);
        }
        return strategy.result();
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
