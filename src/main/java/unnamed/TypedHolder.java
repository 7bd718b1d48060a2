/*
 * Holds one value whose type is fixed by kind and serves many unrelated roles through it. Each
 * method casts value to the type it expects, so a method may only be called on a holder built with
 * that type, or a ClassCastException follows. Constructors choose the kind and build value; the
 * int constructor builds a default value for each kind, and kind 14 leaves it null. The roles
 * include a path-node list builder, a protobuf group writer, a byte reader, a state store updated
 * by compare-and-set, pointer-event remapping, prefetch scheduling, view-model creation and
 * opening content streams.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Trace;
import android.view.View;
import android.view.autofill.AutofillManager;

import java.io.EOFException;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.ReadWriteLock;

import kotlin.LazyThreadSafetyMode;
import kotlin.coroutines.Continuation;

public final class TypedHolder implements DataFlow, ColorSource, RepoLoader, ModelFactory, StateStore {
    /**
     * Fallback info factory, used by the default constructor branch when the reflective lookup
     * fails.
     */
    public static final InfoFactoryImpl defaultFactory = new InfoFactoryImpl(1);
    public final int kind;
    /**
     * Not final; its type depends on kind, and each method casts it to the type it needs.
     */
    public Object value;

    public TypedHolder(final int kind) {
        this.kind = kind;
        // Kinds without a case fall to default, which builds a composite info factory; kind 14
        // leaves value null.
        switch (kind) {
            case 1 -> this.value = new AtomicReference<>(null);
            case 5 -> this.value = new AtomicInteger(0);
            case 9 -> this.value = new KeyedArray();
            // Starts as UninitializedState, which updateValue replaces with the first value
            // stored.
            case 13 -> this.value = StateFlows.create(UninitializedState.INSTANCE);
            case 14 -> {}
            case 16 -> {
                final NodeComparator naturalOrder = AddressUtil.nodeComparator;
                // Set ordered by AddressUtil.nodeComparator; addNode and removeNode work on it.
                this.value = new NodeTreeSet(naturalOrder);
            }

            case 23 -> {
                final ManagedValues liveDataGroup = new ManagedValues();
                this.value = liveDataGroup;
                // A store may enter only once; entering again is reported through
                // Errors.illegalState.
                if (!liveDataGroup.disposed) {
                    if (liveDataGroup.entered) {
                        Errors.illegalState("ManagedValuesStore tried to enter composition twice. Did you attempt to install the same store multiple times or into two compositions?");
                    }
                    liveDataGroup.enter();
                    liveDataGroup.entered = true;
                }
            }
            case 24 -> {
                this.value = new CopyOnWriteArrayList<>();
                new HashMap();
            }
            // Holds the path nodes that the path builder methods append.
            case 25 -> this.value = new ArrayList<>(32);
            case 28 -> this.value = new GrowableBuffer(25);
            case 29 -> this.value = new LongKeyedMap();
            default -> {
                // Static reads kept so that their classes get initialized.
                final SchemaRuntime tableClass = SchemaRuntime.INSTANCE;
                InfoFactory factory;
                try {
                    // Looked up by name, so a missing class or any reflective failure is caught
                    // below and defaultFactory is used instead.
                    final Class<?> builderFactoryClass = Class.forName("androidx.datastore.preferences.protobuf.DescriptorMessageInfoFactory");
                    final Method getInstanceMethod = builderFactoryClass.getDeclaredMethod("getInstance");
                    factory = (InfoFactory) getInstanceMethod.invoke(null);
                } catch (final Exception ignore) {
                    factory = TypedHolder.defaultFactory;
                }
                // DEFAULT is placed first in the composite, ahead of the looked-up or fallback
                // factory.
                final InfoFactory[] factories = {InfoFactoryImpl.DEFAULT, factory};
                final CompositeInfoFactory composite = new CompositeInfoFactory();
                composite.factories = factories;
                final Charset charset = ProtoInternal.UTF_8;
                this.value = composite;
            }
        }
    }

    public TypedHolder(final View view) {
        this.kind = 21;
        this.value = view;
        final ViewTask combinedCallback = new ViewTask(2, this);
        KtHelpers.lazyOf(LazyThreadSafetyMode.NONE, combinedCallback);
    }

    public TypedHolder(final boolean value) {
        this.kind = 4;
        this.value = new AtomicBoolean(value);
    }

    public TypedHolder(final int kind, final Object value) {
        this.kind = kind;
        this.value = value;
    }

    public TypedHolder(final ByteReader source) {
        this.kind = 6;
        // getClass() acts as a null check: a null source throws NullPointerException before
        // assignment.
        source.getClass();
        this.value = source;
    }

    public TypedHolder(final byte[] array, final int length) {
        this.kind = 7;
        // Copies the first length bytes of array into a new array owned by this holder.
        final byte[] newBuffer = new byte[length];
        this.value = newBuffer;
        ArrayOps.copyInto(array, newBuffer, 0, 0, length);
    }

    public TypedHolder(final CodedOutput output) {
        this.kind = 10;
        ProtoInternal.checkNotNull(output, "output");
        this.value = output;
        // The back-link lets writeGroup pass output.wrapper, which is this holder, to the schema.
        output.wrapper = this;
    }

    public TypedHolder(final int[] verbs, final float[] x, final float[][] y) {
        this.kind = 3;
        // One segment per interval between consecutive x values: x of length 3 gives 2 segments,
        // and segment i pairs y[i] with y[i + 1].
        final int segmentCount = x.length - 1;
        final ArcSegment[][] segments = new ArcSegment[segmentCount][];
        // pathPoint remembers the last mode chosen by verbs 1, 2 or 3; verb 3 flips it, so
        // starting from 1 a first verb 3 yields 2 and a second yields 1, while verbs 0, 4 and 5
        // leave it alone.
        int pathPoint = 1;
        // An unknown verb keeps the mode of the previous segment.
        int winding = 1;
        for (int segment = 0; segment < segmentCount; ++segment) {
            winding = switch (verbs[segment]) {
                case 0 -> {
                    yield 3;
                }
                case 1 -> {
                    pathPoint = 1;
                    yield pathPoint;
                }
                case 2 -> {
                    pathPoint = 2;
                    yield pathPoint;
                }
                case 3 -> {
                    pathPoint = pathPoint != 1 ? 1 : 2;
                    yield pathPoint;
                }
                case 4 -> 4;
                case 5 -> 5;
                default -> winding;
            };
            final float[] path1 = y[segment];
            final float[] path2 = y[segment + 1];
            final float startTime = x[segment];
            final float endTime = x[segment + 1];
            final int arcCount = path1.length;
            // Values are read as pairs starting at index arcIndex * 2, so 4 values give 2 arcs.
            final int halfCount = arcCount / 2 + arcCount % 2;
            final ArcSegment[] contour = segments[segment] = new ArcSegment[halfCount];

            for (int arcIndex = 0; arcIndex < halfCount; arcIndex++) {
                final int pathIndex = arcIndex * 2;
                // Each arc runs from a pair in y[segment] at startTime to the same pair in
                // y[segment + 1] at endTime.
                contour[arcIndex] = new ArcSegment(
                    winding,
                    startTime, endTime,
                    path1[pathIndex], path1[pathIndex + 1],
                    path2[pathIndex], path2[pathIndex + 1]
                );
            }
        }
        this.value = segments;
    }

    public TypedHolder(final Context context) {
        this.kind = 18;
        // Stores the application context, not the context passed in.
        this.value = context.getApplicationContext();
    }

    /**
     * Reads the list's current layout info under a snapshot, builds a prefetch request for index
     * and hands it to the scheduler; returns EMPTY_PREFETCH_HANDLE when prefetchState has no
     * context.
     */
    public static PrefetchHandle schedulePrefetch(final TypedHolder holder, final int index) {
        final DragState listState = (DragState) holder.value;
        final Snapshot previous = Snapshots.current();
        final OneArgFunction readObserver;
        if (previous != null) {
            readObserver = previous.getReadObserver();
        } else {
            readObserver = null;
        }
        // The read runs under a snapshot made current from previous, and the finally block
        // restores previous with its read observer even if getValue throws.
        final Snapshot current = Snapshots.makeCurrent(previous);
        final MeasuredLazyItem layoutInfo;
        try {
            layoutInfo = (MeasuredLazyItem) listState.layoutInfo.getValue();
        } finally {
            Snapshots.restore(previous, current, readObserver);
        }
        final PrefetchState prefetchState = listState.prefetchState;
        final long constraints = layoutInfo.constraints;
        final boolean highPriority = listState.highPriority;
        final PrefetchItem item = new PrefetchItem(index, layoutInfo);
        final PrefetchContext context = prefetchState.context;
        if (context != null) {
            final AppInitializer initializer = prefetchState.initializer;
            final PrefetchScheduler scheduler = (PrefetchScheduler) context.scheduler;
            // A PostingScheduler queues the request itself and posts itself to its host; any other
            // scheduler gets schedule(request).
            final boolean posting = scheduler instanceof PostingScheduler;
            final PrefetchRequest request = new PrefetchRequest(context, index, initializer, item);
            request.constraints = new PackedConstraints(constraints);
            if (posting) {
                // The two branches differ only in the PriorityTask tag: 1 when highPriority, 0
                // otherwise.
                if (highPriority) {
                    final PostingScheduler postingScheduler = (PostingScheduler) scheduler;
                    postingScheduler.requests.add(new PriorityTask(1, request));
                    // The posted flag stops a second post while it is set, so many requests can
                    // queue behind one post.
                    if (!postingScheduler.posted) {
                        postingScheduler.posted = true;
                        postingScheduler.host.post(postingScheduler);
                    }
                } else {
                    final PostingScheduler postingScheduler = (PostingScheduler) scheduler;
                    postingScheduler.requests.add(new PriorityTask(0, request));
                    if (!postingScheduler.posted) {
                        postingScheduler.posted = true;
                        postingScheduler.host.post(postingScheduler);
                    }
                }
            } else {
                scheduler.schedule(request);
            }
            // Publishes index as a systrace counter.
            Trace.setCounter("compose:lazy:schedule_prefetch:index", index);
            return request;
        }
        return SharedInstances.EMPTY_PREFETCH_HANDLE;
    }

    /**
     * Scales by (y, x) about the pivot packed in animator: translate to the pivot, scale,
     * translate back, so the pivot stays fixed. The packed long holds the first float in its high
     * 32 bits and the second in its low 32 bits.
     */
    public final void applyRotation(final float y, final float x, final long animator) {
        final Config config = ((AppInitializer) this.value).getConfig();
        config.translate(
            Float.intBitsToFloat((int) (animator >> 32)),
            Float.intBitsToFloat((int) (animator & 4294967295L))
        );
        config.scale(y, x);
        config.translate(
            -Float.intBitsToFloat((int) (animator >> 32)),
            -Float.intBitsToFloat((int) (animator & 4294967295L))
        );
    }

    public final void translate(final float left, final float top) {
        ((AppInitializer) this.value).getConfig().translate(left, top);
    }

    public final void setBounds(final float left, final float top, final float width, final float height) {
        AppInitializer initializer = (AppInitializer) this.value;

        Config config = initializer.getConfig();
        // getTimeout packs a width and a height as two floats, and each shrinks by offset plus
        // extent: 100 by 50 with left 10, width 20, top 5 and height 15 gives 70 by 30.
        final float newWidth = Float.intBitsToFloat((int) (initializer.getTimeout() >> 32)) - (width + left);
        final float newHeight = Float.intBitsToFloat((int) (initializer.getTimeout() & 4294967295L)) - (height + top);

        final long newSize = (long)Float.floatToRawIntBits(newWidth) << 32 | (long)Float.floatToRawIntBits(newHeight) & 4294967295L;
        // A negative or NaN result fails the >= 0 test and is reported through
        // Errors.illegalArgument before the size is stored.
        if (!(Float.intBitsToFloat((int) (newSize >> 32)) >= 0.0f) || !(Float.intBitsToFloat((int) (newSize & 4294967295L)) >= 0.0f)) {
            Errors.illegalArgument("Width and height must be greater than or equal to zero");
        }
        initializer.setTimeout(newSize);

        // The origin moves by (left, top) after the size has been updated.
        config.translate(left, top);
    }

    /**
     * Path builder calls: each appends one node to the list in value, in call order, so calls must
     * follow the path's drawing order.
     */
    public final void closePath() {
        ((ArrayList) this.value).add(CloseNode.INSTANCE);
    }

    public final void moveTo(final float x, final float y) {
        ((ArrayList) this.value).add(new MoveToNode(x, y));
    }

    public final void relativeMoveTo(final float x, final float y) {
        ((ArrayList) this.value).add(new RelativeMoveToNode(x, y));
    }

    public final void lineTo(final float x, final float y) {
        ((ArrayList) this.value).add(new LineToNode(x, y));
    }

    public final void horizontalTo(final float x) {
        ((ArrayList) this.value).add(new HorizontalToNode(x));
    }

    public final void relativeHorizontalTo(final float x) {
        ((ArrayList) this.value).add(new RelativeHorizontalToNode(x));
    }

    public final void verticalTo(final float v) {
        ((ArrayList) this.value).add(new VerticalToNode(v));
    }

    public final void relativeVerticalLineTo(final float v) {
        ((ArrayList) this.value).add(new RelativeVerticalToNode(v));
    }

    public final void quadTo(final float x1, final float y1, final float x2, final float y2) {
        ((ArrayList) this.value).add(new QuadToNode(x1, y1, x2, y2));
    }

    public final void cubicTo(
            final float x1, final float y1, final float x2, final float y2,
            final float x3, final float y3
    ) {
        ((ArrayList) this.value).add(new CurveToNode(x1, y1, x2, y2, x3, y3));
    }

    public final void relativeCubicTo(
            final float x1, final float y1, final float x2, final float y2,
            final float x3, final float y3
    ) {
        ((ArrayList) this.value).add(new RelativeCurveToNode(x1, y1, x2, y2, x3, y3));
    }

    /**
     * Encodes a protobuf group: the start-group tag (wire type 3), then the message written
     * through the schema to the back-linked wrapper, then the end-group tag (wire type 4) with the
     * same field number.
     */
    public final void writeGroup(final int fieldNumber, final Object value, final MessageSchema schema) {
        final CodedOutput self = (CodedOutput) this.value;
        final MessageBase typedValue = (MessageBase) value;
        self.writeTag(fieldNumber, 3);
        schema.writeTo(typedValue, self.wrapper);
        self.writeTag(fieldNumber, 4);
    }

    public final void notifyViewVisibilityChanged2(final View view, final int y, final boolean v) {
        ((AutofillManager)this.value).notifyViewVisibilityChanged(view, y, v);
    }

    @Override public final void initialize(final LoaderCallback callback) {
        // A single-thread executor with no core threads and a 15-second keep-alive, so its one
        // named thread ends when idle; the task also receives the executor.
        final NamedThreadFactory factory = new NamedThreadFactory("EmojiCompatInitializer");
        final ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 1, 15L, TimeUnit.SECONDS, new LinkedBlockingDeque(), factory);
        executor.allowCoreThreadTimeOut(true);
        executor.execute(new LoadTask(this, callback, executor));
    }

    @Override public final Object runSuspend(final DataCollector block, final Continuation continuation) {
        final Object result = ((TaggedHolder) this.value).runSuspended(new CollectorAdapter(block, 0), continuation);
        // Passes the suspension marker through so that the caller suspends; any other result
        // becomes Unit.
        return result == SuspendMarker.COROUTINE_SUSPENDED ? result : UnitValue.INSTANCE;
    }

    /**
     * Peeks the byte at position as a value from 0 to 255 without advancing; returns -1 when no
     * bytes remain before limit.
     */
    public final int readUnsignedByte() {
        final ByteReader reader = (ByteReader) this.value;

        if (reader.limit - reader.position <= 0) return -1;

        return 255 & ((byte[]) reader.data)[reader.position];
    }

    /**
     * Turns raw pointer events into changes that carry each pointer's previous state, then updates
     * nodeStates so that the next call sees this frame as the previous one.
     */
    public final TaggedHolder remapFrames(final TaggedHolder frames, final PositionCalculator type) {
        final LongKeyedMap nodeStates = (LongKeyedMap) this.value;
        final List events = (List) frames.first;
        final LongKeyedMap remappedFrames = new LongKeyedMap(events.size());
        final int count = events.size();
        for (int i = 0; i < count; i += 1) {
            final PointerEventData frame = (PointerEventData) events.get(i);
            final int index = SearchUtil.binarySearch(nodeStates.keys, nodeStates.size, frame.id);
            // A missing key and a slot marked DELETED both count as no prior state.
            final PointerRecord nodeState = index < 0 || nodeStates.values[index] == SearchUtil.DELETED ? null : (PointerRecord) nodeStates.values[index];
            final long startEventTime;
            final long previousPosition;
            final boolean previousDown;

            // A pointer seen for the first time uses its own time and position as previous and
            // counts as not previously down.
            if (nodeState == null) {
                startEventTime = frame.uptime;
                previousPosition = frame.position;
                previousDown = false;
            } else {
                startEventTime = nodeState.uptime;
                previousDown = nodeState.down;
                // Stored positions are screen positions, converted to local ones with
                // type.toLocal.
                previousPosition = type.toLocal(nodeState.position);
            }
            remappedFrames.put(frame.id, new PointerChange(frame.id, frame.uptime, frame.position, frame.down, frame.pressure, startEventTime, previousPosition, previousDown, frame.type, frame.historical, frame.scrollDelta, frame.originalPosition, frame.buttons, frame.metaState));
            final long key = frame.id;

            // A down pointer is remembered with its screen position, and a released pointer is
            // removed, so a later press starts fresh. Example: down at uptime 10, then a move at
            // 20 gives startEventTime 10 on the move.
            if (frame.down) {
                nodeStates.put(key, new PointerRecord(frame.uptime, frame.screenPosition, frame.down));
            } else nodeStates.remove(key);
        }
        return new TaggedHolder(13, remappedFrames, frames);
    }

    /**
     * Advances past one byte; with nothing left before limit it does nothing.
     */
    public final void skipByte() {
        final ByteReader reader = (ByteReader) this.value;

        if (reader.limit - reader.position <= 0) return;

        final byte skipped = ((byte[]) reader.data)[reader.position];
        reader.position += 1;
    }

    /**
     * Opens the content Uri stored in the URI field of record recordId, skips length bytes and
     * returns a stream sized as file size minus length; a record without that field yields an
     * empty stream of size 0.
     */
    public final SizedStream openStreamAtOffset(final long recordId, final long length) throws EOFException, FileNotFoundException {
        final TypedHolder serviceHolder = (TypedHolder) this.value;
        serviceHolder.getClass();
        FieldKeys.COMPANION.getClass();
        final PeerLookup service = (PeerLookup) serviceHolder.value;
        final RecordStore store = (RecordStore) service.repository;
        final String key = FieldKeys.URI_FIELD;
        key.getClass();
        // A missing record makes getClass throw NullPointerException.
        Record record = (Record) store.records.get(recordId);
        record.getClass();
        Map fieldMap = (Map) record.fields.getValue();
        FieldValue field = (FieldValue) fieldMap.get(new FieldKey(key));
        final String value = field != null ? field.text : null;
        if (value != null) {
            final Uri uri = Uri.parse(value);
            final Context context = (Context) service.context;
            final ContentResolver contentResolver = context.getContentResolver();
            if (contentResolver != null) {
                final Cursor cursor = contentResolver.query(uri, null, null, null, null);
                final long fileSize;
                // The size comes from the first row's _size column; a null cursor leaves it 0.
                if (cursor != null) {
                    try {
                        cursor.moveToFirst();
                        final int flag = cursor.getColumnIndex("_size");
                        fileSize = cursor.getLong(flag);
                    } finally {
                        cursor.close();
                    }
                } else fileSize = 0;
                // Example: a 1000-byte file with length 200 gives realLength 800.
                final long realLength = fileSize - length;
                final InputStream inputStream = contentResolver.openInputStream(uri);
                inputStream.getClass();
                final InputStreamSource streamSource = new InputStreamSource(inputStream);
                final SourceBuffer source = new SourceBuffer(streamSource);
                if (source.closed) {
                    Errors.illegalState("Source is closed.");
                    return null;
                } else if (length < 0L) {
                    source.close();
                    Errors.negativeCount(length);
                    return null;
                } else {
                    long remaining = length;

                    // Skips from the buffer, refilling up to 8192 bytes at a time; if upstream
                    // ends first, it closes the source and reports EOF with the count skipped so
                    // far.
                    while (remaining > 0L) {
                        final ByteWriter buffer = source.buffer;
                        if (buffer.size == 0L && source.upstream.read(buffer, 8192L) == -1L) {
                            source.close();
                            Errors.eof("Source exhausted before skipping ", length, " bytes (only ", length - remaining, " bytes were skipped).");
                            return null;
                        }

                        final long toSkip = Math.min(remaining, buffer.size);
                        buffer.skip(toSkip);
                        remaining -= toSkip;
                    }
                    return new SizedStream(source, realLength);
                }
            } else {
                Errors.illegalState("Required value was null.");
                return null;
            }
        } else return new SizedStream(new ByteWriter(), 0L);
    }

    public final void finishPath() {
        ((PathSink) this.value).getClass();
    }

    public final DataState getValue2() {
        return (DataState) ((AtomicState) this.value).getValue();
    }

    /**
     * A compare-and-set loop decides whether value replaces the current state: read-error and
     * uninitialized states are always replaced, versioned data only by a higher version, and a
     * final state is kept. Example: current version 3 and new version 2 keeps version 3. A lost
     * race rereads and decides again.
     */
    public final void updateValue(final DataState value) {
        value.getClass();
        final AtomicState state = (AtomicState) this.value;
        Object observable;
        DataState latest;
        do {
            observable = state.getValue();
            latest = (DataState) observable;
            if (latest instanceof ReadErrorState) {
                latest = value;
            } else if (AddressUtil.areEqual(latest, UninitializedState.INSTANCE)) {
                latest = value;
            } else if (latest instanceof VersionedData) {
                if (value.version > ((VersionedData) latest).version) {
                    latest = value;
                }
            } else if (!(latest instanceof FinalState)) {
                if (latest instanceof UnexpectedState) {
                    Errors.illegalState("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542");
                    return;
                } else {
                    Errors.noBranch();
                    return;
                }
            }
        } while (!state.compareAndSet(observable, latest));
    }

    /**
     * Only attached nodes may enter or leave the set; any other node is reported through
     * Errors.illegalState.
     */
    public final void addNode(final TreeNode node) {
        if (!node.isAttached()) {
            Errors.illegalState("DepthSortedSet.add called on an unattached node");
        }
        ((NodeTreeSet) this.value).add(node);
    }

    public final boolean removeNode(final TreeNode node) {
        if (!node.isAttached()) {
            Errors.illegalState("DepthSortedSet.remove called on an unattached node");
        }
        return ((NodeTreeSet) this.value).remove(node);
    }

    // 16 is the packed value of an unspecified color
    @Override public final long getColorValue() {
        // Resolves the color in order: own source, then the theme color, then the content color;
        // the first that is not 16 wins, and the content color is returned as it is.
        final ColorNode delegate = (ColorNode) this.value;
        final long color = delegate.colorSource.getColorValue();
        if (color != 16) {
            return color;
        }
        final ThemeColor themeColor = (ThemeColor) Locals.currentValueOf(delegate, ThemeColorKeys.LOCAL);
        if (themeColor != null) {
            long themeValue = themeColor.value;
            if (themeValue != 16) return themeValue;
        }
        return ((ColorValue) Locals.currentValueOf(delegate, ContentColorKeys.LOCAL)).value;
    }

    /**
     * Returns constant true when the registry's load state is 1; otherwise a value that starts
     * false and is handed to a LoadListener.
     */
    public final ValueSource createAccessibilityState() {
        final EmojiRegistry instance = EmojiRegistry.getInstance();
        if (instance.getLoadState() == 1) return new ConstantValue(true);

        final MutableObservableValue accessibilityEnabled = Builders.mutableValueOf(Boolean.FALSE);
        final LoadListener listener = new LoadListener(accessibilityEnabled, this);
        ((ReadWriteLock) instance.lock).writeLock().lock();
        try {
            // Rechecked under the write lock: while the state is neither 1 nor 2, the listener
            // waits in callbacks; otherwise a ListenerDispatch for it is posted to the main
            // handler with the current state.
            if (instance.loadState != 1 && instance.loadState != 2) {
                instance.callbacks.add(listener);
            } else {
                final Handler handler = instance.mainHandler;
                final int state = instance.loadState;
                final List listeners = Arrays.asList(new LoadListener[]{listener});
                handler.post(new ListenerDispatch(listeners, state, null));
            }
        } finally {
            ((ReadWriteLock) instance.lock).writeLock().unlock();
        }

        return accessibilityEnabled;
    }

    /**
     * Finds the first initializer whose modelClass equals the requested class and invokes it with
     * extras; no match, or a null result, throws IllegalArgumentException.
     */
    @Override public final ViewModel create(final Class clazz, final CreationArgs extras) {
        final ClassReference key = ClassRefs.of(clazz);
        Object valueOrNull;
        final ModelInitializer[] initializers = (ModelInitializer[]) this.value;
        final ModelInitializer[] newArray = Arrays.copyOf(initializers, initializers.length);

        ModelInitializer match = null;
        for (int i = 0; i < newArray.length; i++) {
            final ModelInitializer candidate = newArray[i];
            if (candidate.modelClass.equals(key)) {
                match = candidate;
                break;
            }
        }
        ViewModel model;
        if (match != null) {
            final OneArgFunction initializer = match.initializer;
            model = (ViewModel) initializer.invoke(extras);
        } else model = null;

        valueOrNull = model;

        if (valueOrNull == null) {
            final String message = "No initializer set for given class " + key.getQualifiedName();
            throw new IllegalArgumentException(message.toString());
        }
        return (ViewModel) valueOrNull;
    }

    @Override public String toString() {
        // Only kind 16 prints its node set; every other kind uses Object.toString.
        return switch (this.kind) {
            case 16 -> ((NodeTreeSet) this.value).toString();
            default -> super.toString();
        };
    }
}
