/*
 * Packs many small one-argument callbacks into one class: kind picks the behaviour, and target is
 * the object it works on, cast to a type fixed for each kind. Callers build an instance from a
 * kind number and a target, then hand it to code that calls invoke with one argument. Several
 * kinds return a new EffectDisposer built from their target. Others change their target and return
 * UnitValue.INSTANCE. Any kind not matched by a case falls into the default branch, which shuts
 * down a SessionHandle.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CancellationException;

import kotlinx.coroutines.Job;
import kotlin.jvm.internal.Ref;

/**
 * kind is fixed at construction and invoke casts target to that kind's type, so a mismatched pair
 * throws ClassCastException.
 */
public final class ResultDispatcher implements OneArgFunction {
    public final int kind;
    public final Object target;

    public ResultDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Fixes kind to 17 so that invoke releases the lock; the token is not stored.
     */
    public ResultDispatcher(SuspendLock lock, OwnerToken token) {
        this.kind = 17;
        this.target = lock;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (this.kind) {
            case 0:
                Object collection = this.target;
                // Prints a placeholder when the element is the collection itself, so a collection
                // holding itself does not format itself again.
                return arg == (BaseCollection) collection ? "(this Collection)" : String.valueOf(arg);
            case 1:
                BaseMap map = (BaseMap) this.target;
                Map.Entry entry = (Map.Entry) arg;
                StringBuilder sb = new StringBuilder();
                Object key = entry.getKey();
                // Key and value are each replaced by a placeholder when they are the map itself;
                // an entry with key a and value 1 gives a=1.
                sb.append(key == map ? "(this Map)" : String.valueOf(key));
                sb.append('=');
                Object value = entry.getValue();
                sb.append(value == map ? "(this Map)" : String.valueOf(value));
                return sb.toString();
            case 2:
                View view = (View) this.target;
                // Keeps the screen on and returns a disposer of kind 0 built on the same view.
                view.setKeepScreenOn(true);
                return new EffectDisposer(0, view);
            case 3:
                ArrayList placeables = (ArrayList) this.target;
                ItemPlacer placer = (ItemPlacer) arg;
                int size = placeables.size();
                for (int index = 0; index < size; index++) {
                    // Places every placeable at offset (0, 0), in list order.
                    ItemPlacer.placeAt(placer, (PlaceableEntry) placeables.get(index), 0, 0);
                }
                return UnitValue.INSTANCE;
            case 4:
                OffsetTracker offsetTracker = (OffsetTracker) this.target;
                // Uses the low 32 bits of the packed size; with a low part of 300 and bounds of
                // 200, the offset becomes -100.
                offsetTracker.offset = -((int) (((PackedIntSize) arg).packed & 4294967295L) - offsetTracker.bounds.getIntValue());
                return UnitValue.INSTANCE;
            case 5:
                TransientState transientState = (TransientState) this.target;
                return new EffectDisposer(4, transientState);
            case 6:
                LayeredPainter painter = (LayeredPainter) this.target;
                CanvasScope canvasScope = (CanvasScope) arg;
                Metrics metrics = painter.metrics;
                CacheKey cacheKey = painter.cacheKey;
                PrimaryComponent outline = cacheKey.primary;
                SecondaryComponent layers = cacheKey.secondary;
                long center = canvasScope.getCenter();
                AppInitializer context = canvasScope.getContext();
                // Saves the context timeout so the finally block can restore it however drawing
                // ends.
                long timeout = context.getTimeout();
                context.getConfig().isCyclic();
                try {
                    ((TypedHolder) context.initialized).applyRotation(1.0f, 1.0f, center);
                    // Takes the smaller of the two floats packed in the size (high and low 32
                    // bits); with 200 and 100 and a metrics scale of 50, ratio is 2.
                    float min = Math.min(Float.intBitsToFloat((int) (canvasScope.getSize() >> 32)),
                            Float.intBitsToFloat((int) (0xffffffffL & canvasScope.getSize())));
                    float baseScale = metrics.scale;
                    float ratio = min / baseScale;
                    Holder shapes = painter.layersFor(ratio);
                    LayerShape front = (LayerShape) shapes.first;
                    LayerShape back = (LayerShape) shapes.second;
                    // Draws in this order: base, back layer, front layer, outline, fill. A border
                    // draws the base, outline and fill but skips the front layer. A hidden painter
                    // draws the base but skips the back layer.
                    if (painter.hasBorder() || painter.isHidden()) {
                        painter.drawBase(canvasScope, ratio);
                    }
                    if (!painter.isHidden()) {
                        CanvasScope.drawLayer(canvasScope, back, layers.background.resolve(ratio * baseScale, Orientation.PRIMARY), 0.0f, null, 60);
                    }
                    if (!painter.hasBorder()) {
                        CanvasScope.drawLayer(canvasScope, front, layers.foreground.resolve(baseScale * ratio, Orientation.PRIMARY), 0.0f, null, 60);
                    }
                    if (Specs.isSet(cacheKey.secondary.outlineSpec) || painter.hasBorder()) {
                        painter.drawOutline(canvasScope, ratio);
                    }
                    if (Specs.isSet(cacheKey.secondary.fillSpec) || painter.hasBorder()) {
                        painter.drawFill(canvasScope, ratio);
                    }
                    TertiaryComponent overlay = cacheKey.tertiary;
                } finally {
                    // Restores the config and the saved timeout even if a draw call throws.
                    context.getConfig().restore();
                    context.setTimeout(timeout);
                }
                return UnitValue.INSTANCE;
            case 7:
                NodeValue nodeValue = (NodeValue) this.target;
                NodeElement element = (NodeElement) arg;
                // Marks the element attached and registers the value before invalidating it; FALSE
                // is returned to the caller.
                element.attached = true;
                element.registry.add(nodeValue);
                NodeUtils.invalidate(element);
                return Boolean.FALSE;
            case 8:
                ChannelSession session = (ChannelSession) this.target;
                Throwable failure = (Throwable) arg;
                if (failure != null) {
                    // Completes with a failure only when a cause is given; a null cause leaves the
                    // completion untouched.
                    session.completion.complete(Coroutines.failure(failure));
                }
                // Closes the resource only if its lazy value was already created, so ending a
                // session never builds it just to close it.
                if (session.resourceLazy.isInitialized()) {
                    ((ClosableResource) session.resourceLazy.getValue()).close();
                }
                return UnitValue.INSTANCE;
            case 9:
                TypefaceResolver resolver = (TypefaceResolver) this.target;
                TypefaceKey typefaceKey = (TypefaceKey) arg;
                FontWeightValue family = typefaceKey.family;
                int weight = typefaceKey.weight;
                int style = typefaceKey.style;
                Object resolverCacheKey = typefaceKey.cacheKey;
                // Resolves a copy of the key whose first field is null, keeping family, weight,
                // style and cache key, and returns the result's value.
                return resolver.resolve(new TypefaceKey(null, family, weight, style, resolverCacheKey)).value;
            case 10:
                ObserverEntry observerEntry = (ObserverEntry) this.target;
                return new EffectDisposer(6, observerEntry);
            case 11:
                ObserverEntry listenerEntry = (ObserverEntry) this.target;
                return new EffectDisposer(8, listenerEntry);
            case 12:
                DragState dragState = (DragState) this.target;
                // Flips the argument's sign on entry and flips the result back on return, so a
                // refused drag returns zero.
                float delta = -((Float) arg);
                float consumed = 0.0f;
                // Refuses a delta that points where the state cannot scroll: a negative delta
                // needs forward scrolling, a positive one needs backward.
                if ((!(delta < 0.0f) || dragState.canScrollForward()) && (!(delta > 0.0f) || dragState.canScrollBackward())) {
                    // Entry requires any leftover pendingScroll to be within 0.5 of zero; more
                    // than that is reported as an illegal state.
                    if (!(Math.abs(dragState.pendingScroll) <= 0.5f)) {
                        Errors.illegalState("entered drag with non-zero pending scroll");
                    }
                    dragState.dragging = true;
                    // Acts only once the accumulated pending scroll exceeds half a unit, then
                    // shifts by it rounded to a whole number, so 2.6 becomes 3.
                    if (Math.abs(dragState.pendingScroll += delta) > 0.5f) {
                        float pending = dragState.pendingScroll;
                        int round = Math.round(pending);
                        MeasuredLazyItem shiftedItem = ((MeasuredLazyItem) dragState.layoutInfo.getValue()).copyWithScroll(round, !dragState.reversed);
                        // Only apply the shifted layout when the approach layout (if any) can be shifted too
                        MeasuredLazyItem applied = null;
                        if (shiftedItem != null) {
                            MeasuredLazyItem previous = dragState.approachLayout;
                            if (previous != null) {
                                MeasuredLazyItem shiftedPrevious = previous.copyWithScroll(round, true);
                                if (shiftedPrevious != null) {
                                    dragState.approachLayout = shiftedPrevious;
                                    applied = shiftedItem;
                                }
                            } else {
                                applied = shiftedItem;
                            }
                        }
                        // With no layout to apply, requests a remeasure if a handle exists and
                        // reports the current layout. Either way, notifyScroll gets how far
                        // pendingScroll dropped during this step.
                        if (applied != null) {
                            dragState.applyLayout(applied, dragState.reversed, true);
                            dragState.scrollTrigger.setValue(UnitValue.INSTANCE);
                            dragState.notifyScroll(pending - dragState.pendingScroll, applied);
                        } else {
                            RemeasureHandle remeasure = dragState.remeasureHandle;
                            if (remeasure != null) {
                                remeasure.request();
                            }
                            dragState.notifyScroll(pending - dragState.pendingScroll, dragState.currentLayout());
                        }
                    }
                    // Removes any scroll still pending beyond 0.5 from the consumed amount and
                    // clears it, so the caller sees only what was applied.
                    if (!(Math.abs(dragState.pendingScroll) <= 0.5f)) {
                        delta -= dragState.pendingScroll;
                        dragState.pendingScroll = 0.0f;
                    }
                    consumed = delta;
                }
                return -consumed;
            case 13:
                ValueFilter valueFilter = (ValueFilter) this.target;
                // A null filter accepts every value.
                return Boolean.valueOf(valueFilter != null ? valueFilter.accepts(arg) : true);
            case 14:
                FocusControllerImpl focusController = (FocusControllerImpl) this.target;
                focusController.clearFocus(8, false, true);
                return UnitValue.INSTANCE;
            case 15:
                AnimatedValue animated = (AnimatedValue) this.target;
                LayerScope layerScope = (LayerScope) arg;
                // Scale is width over height at the current progress, falling back to 1 when
                // height is zero to avoid dividing by zero.
                float progress = ((Number) animated.currentValue()).floatValue();
                float width = LayerMath.widthFor(layerScope, progress);
                float height = LayerMath.heightFor(layerScope, progress);
                layerScope.setScale(height != 0.0f ? width / height : 1.0f);
                layerScope.setPivot(LayerMath.ORIGIN);
                return UnitValue.INSTANCE;
            case 16:
                // Shows the dialog at once and returns a disposer of kind 9 holding it.
                Dialog dialog = (AppDialog) this.target;
                dialog.show();
                return new EffectDisposer(9, dialog);
            case 17:
                ((SuspendLock) this.target).release(null);
                return UnitValue.INSTANCE;
            case 18:
                byte[] keyBytes = (byte[]) arg;
                // Looks the entry up by Arrays.hashCode of the key bytes, so arrays with equal
                // contents find the same entry; returns null when none is stored.
                PeerResponse peerResponse = (PeerResponse) ((DhtNode) this.target).entries.get(Arrays.hashCode(keyBytes));
                return peerResponse != null ? peerResponse.value : null;
            case 19:
                TypeDescriptor descriptor = (TypeDescriptor) this.target;
                int elementIndex = (Integer) arg;
                // Formats one element as its name, a colon and a space, then its descriptor's
                // serial name.
                return descriptor.elementName(elementIndex) + ": " + descriptor.elementDescriptor(elementIndex).serialName();
            case 20:
                Ref.ObjectRef collector = (Ref.ObjectRef) this.target;
                TreeNode node = ((TraversableElement) arg).node;
                // Appends the node to the list held in the ref, creating a one-element list on
                // first use. It then tells the traversal to skip this node's subtree and go on.
                List found = (List) collector.element;
                if (found != null) {
                    found.add(node);
                } else {
                    found = ListUtils.arrayListOf(new TreeNode[]{node});
                }
                collector.element = found;
                return TraversalAction.SkipSubtreeAndContinueTraversal;
            case 21:
                ((ValueSink) this.target).accept(arg);
                return UnitValue.INSTANCE;
            case 22:
                CompositionRunner runner = (CompositionRunner) this.target;
                Throwable cause = (Throwable) arg;
                // The cancellation carries the incoming cause, and every state change below
                // happens under stateLock.
                CancellationException cancellation = new CancellationException("Recomposer effect job completed");
                cancellation.initCause(cause);
                synchronized (runner.stateLock) {
                    Job job = runner.runnerJob;
                    // With a running job: mark ShuttingDown, cancel the job, drop the awaiter and
                    // register action 26 for when the job completes. Without a job: record the
                    // cause and go straight to ShutDown.
                    if (job != null) {
                        runner.state.update(null, RunnerState.ShuttingDown);
                        job.cancel(cancellation);
                        runner.awaiter = null;
                        job.invokeOnCompletion(new CompletionAction(26, runner, cause));
                    } else {
                        runner.closeCause = cancellation;
                        runner.state.update(null, RunnerState.ShutDown);
                    }
                }
                return UnitValue.INSTANCE;
            case 23:
                ValueFilter filter = ((FilteredSource) this.target).filter;
                return Boolean.valueOf(filter != null ? filter.accepts(arg) : true);
            case 24:
                ScrollPosition scroll = (ScrollPosition) this.target;
                float scrollDelta = (Float) arg;
                IntState position = scroll.position;
                // Adds the carried fraction, clamps to [0, max], moves position by the rounded
                // amount and keeps the new fraction. Example: position 10, delta 2.7, remainder 0
                // and max 100 give position 13, remainder -0.3 and a return of 2.7. Position 98
                // with delta 5 gives position 100 and returns the clamped move, 2.
                float wanted = position.getIntValue() + scrollDelta + scroll.remainder;
                float clamped = RangeMath.clamp(wanted, 0.0f, scroll.maxValue.getIntValue());
                boolean unclamped = wanted == clamped;
                float moved = clamped - position.getIntValue();
                int rounded = Math.round(moved);
                position.setIntValue(position.getIntValue() + rounded);
                scroll.remainder = moved - rounded;
                return unclamped ? scrollDelta : moved;
            case 25:
                OffsetMapper mapper = (OffsetMapper) this.target;
                PackedOffset offset = (PackedOffset) arg;
                // Maps the packed offset through the mapper's transform and origin and wraps the
                // result.
                long mapped = mapper.map(mapper.transform, offset.packed, mapper.origin);
                return new PackedOffset(mapped);
            case 26:
                return ((ValueFactory) this.target).create();
            case 27:
                SubscriptionTracker subscriptionTracker = (SubscriptionTracker) this.target;
                Subscription subscription = subscriptionTracker.subscription;
                // getClass throws NullPointerException here when no subscription is set.
                subscription.getClass();
                if (!AddressUtil.areEqual(subscriptionTracker.subscription, subscription)) {
                    Errors.illegalState("Requested a SingleSubscriptionSnapshotFlowManager to manage multiple subscriptions");
                }
                KeyedSet watchSet = subscriptionTracker.watchSet;
                Object soleWatched = subscriptionTracker.soleWatched;
                // A single watched object sits in soleWatched. The second one moves both into a
                // KeyedSet and clears soleWatched, so at most one of the two fields is non-null.
                if (watchSet == null) {
                    if (soleWatched == null) {
                        subscriptionTracker.soleWatched = arg;
                    } else {
                        KeyedSet newSet = new KeyedSet();
                        newSet.add(soleWatched);
                        newSet.add(arg);
                        subscriptionTracker.watchSet = newSet;
                        subscriptionTracker.soleWatched = null;
                    }
                } else {
                    if (soleWatched != null) {
                        Errors.illegalState("workingSoleWatchedObject must be null when workingWatchSet is non-null");
                    }
                    watchSet.add(arg);
                }
                return UnitValue.INSTANCE;
            case 28:
                ObserverRegistry registry = (ObserverRegistry) this.target;
                synchronized (registry.lock) {
                    ScopeObserver observer = registry.current;
                    // These getClass calls throw NullPointerException if there is no current
                    // observer or scope.
                    observer.getClass();
                    Object scope = observer.scope;
                    scope.getClass();
                    int token = observer.token;
                    CountMap scopeMap = observer.scopeMap;
                    // Creates the observer's count map on first use and indexes it under the scope
                    // before recording the read.
                    if (scopeMap == null) {
                        scopeMap = new CountMap();
                        observer.scopeMap = scopeMap;
                        observer.scopeIndex.put(scope, scopeMap);
                    }
                    observer.record(arg, token, scope, scopeMap);
                }
                return UnitValue.INSTANCE;
            // Any kind not matched above, such as values over 28, ends up here.
            default:
                ((SessionHandle) this.target).shutdown();
                return UnitValue.INSTANCE;
        }
    }
}
