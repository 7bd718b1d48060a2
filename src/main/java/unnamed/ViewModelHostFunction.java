/*
 * Composes the activity's main content around an AppViewModel, or in mode 1 only runs the
 * activity's effect setup. Mode 0 finds a model-store owner, obtains the AppViewModel from its
 * store through a factory built from a remembered initializer, and binds it to the activity with a
 * side effect. It then remembers the URI from a VIEW intent, runs a launched effect keyed on that
 * URI and renders the themed screen. The one-argument constructor gives mode 0; the two-argument
 * one gives mode 1 and ignores its marker.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;

import tech.lp2p.odin.Activity;

public final class ViewModelHostFunction implements TwoArgFunction {
    public final int mode;
    public final Activity activity;

    public ViewModelHostFunction(Activity activity) {
        this.mode = 0;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object composer, Object changedObj) {
        Intent intent;
        Uri fileUri;
        Object result = UnitValue.INSTANCE;
        UiComposer composerValue = (UiComposer) composer;
        Integer changedValue = (Integer) changedObj;
        switch (this.mode) {
            case 0: {
                int changed = changedValue;
                // The second argument is false only when changed & 3 equals 2; changed = 2 gives
                // false, 0 or 3 give true.
                if (composerValue.shouldRun(changed & 1, (changed & 3) != 2)) {
                    Object o = composerValue.rememberedValue();

                    SlotMarker empty = Slots.EMPTY;
                    // The InitializerLambda is created once and reused from the slot on later
                    // passes.
                    if (o == empty) {
                        o = new InitializerLambda(0);
                        composerValue.updateRememberedValue(o);
                    }
                    OneArgFunction initializer = (OneArgFunction) o;
                    ModelStoreOwner owner = (ModelStoreOwner) composerValue.consume(OwnerLocals.STORE_OWNER);
                    // Without an owner from OwnerLocals.STORE_OWNER, one is looked up from the
                    // current View; each path opens a group with its own key, and the group is
                    // closed before the null check.
                    if (owner == null) {
                        composerValue.startGroup(1260197609);
                        owner = ViewTreeOwners.findOwner((View) composerValue.consume(AndroidLocals.VIEW));
                    } else {
                        composerValue.startGroup(1260196493);
                    }
                    composerValue.endGroup(false);
                    if (owner != null) {

                        ClassReference modelClass = ClassRefs.of(AppViewModel.class);

                        // The map holds a single entry keyed by AppViewModel's class, so the
                        // factory is given exactly one ModelInitializer.
                        LinkedHashMap linkedHashMap = new LinkedHashMap();
                        ClassReference initializerClass = ClassRefs.of(AppViewModel.class);
                        initializer.getClass();
                        if (linkedHashMap.containsKey(initializerClass)) {
                            StringBuilder sb = new StringBuilder("A `initializer` with the same `clazz` has already been added: ");

                            throw new IllegalArgumentException(sb + initializerClass.canonicalName() + '.');
                        }
                        linkedHashMap.put(initializerClass, new ModelInitializer(initializerClass, initializer));
                        Collection collection = linkedHashMap.values();
                        collection.getClass();
                        ModelInitializer[] initializers = (ModelInitializer[]) collection.toArray(new ModelInitializer[0]);
                        ModelFactory initializerViewModelFactory = new TypedHolder(20, Arrays.copyOf(initializers, initializers.length));
                        // Owners implementing DefaultFactoryOwner supply their creation data; all
                        // others get EmptyCreationData.INSTANCE.
                        CreationArgs extras = (owner instanceof DefaultFactoryOwner ? ((OwnerComponent) owner).creationData() : EmptyCreationData.INSTANCE);
                        ModelStore store = ((OwnerComponent) owner).modelStore();
                        extras.getClass();
                        ModelProvider modelProvider = new ModelProvider(store, initializerViewModelFactory, extras);
                        String canonicalName = modelClass.canonicalName();
                        String safeKey;
                        // A null canonical name ends in requireFailed and a null result instead of
                        // a store lookup.
                        if (canonicalName != null) {

                            // the view model is looked up in the owner's store under its default key
                            safeKey = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
                            AppViewModel viewModel = (AppViewModel) modelProvider.get(modelClass, safeKey);

                            // | rather than || makes both changed calls run on every pass, even
                            // when the first already returns true.
                            boolean bindingChanged = composerValue.changed(this.activity) | composerValue.changed(viewModel);
                            Object obj = composerValue.rememberedValue();
                            // A new BindAction replaces the remembered one whenever the activity
                            // or view model changed.
                            if (bindingChanged || obj == empty) {
                                obj = new BindAction(2, this.activity, viewModel);
                                composerValue.updateRememberedValue(obj);
                            }
                            Effects.sideEffect(UnitValue.INSTANCE, (OneArgFunction) obj, composerValue);
                            this.activity.setupEffects(0, composerValue);
                            Object obj2 = composerValue.rememberedValue();
                            // The intent is read only while the slot is empty, so the initial URI
                            // comes from the first pass; it is the intent data for
                            // android.intent.action.VIEW and null for any other action.
                            if (obj2 == empty) {
                                intent = this.activity.getIntent();
                                intent.getClass();
                                fileUri = null;
                                if ("android.intent.action.VIEW".equals(intent.getAction())) {
                                    fileUri = intent.getData();
                                }
                                obj2 = Builders.mutableValueOf(fileUri);
                                composerValue.updateRememberedValue(obj2);
                            }

                            MutableObservableValue renderState = (MutableObservableValue) obj2;


                            Uri renderUri = (Uri) renderState.getValue();

                            boolean modelChanged = composerValue.changed(viewModel);
                            Object obj3 = composerValue.rememberedValue();
                            // The UriEffect is rebuilt only when the view model changes,
                            // independent of the URI.
                            if (modelChanged || obj3 == empty) {
                                obj3 = new UriEffect(viewModel, renderState, null, 0);
                                composerValue.updateRememberedValue(obj3);
                            }
                            // The effect is keyed on the current URI, so it restarts whenever
                            // renderState holds a new one.
                            Effects.launched((TwoArgFunction) obj3, composerValue, renderUri);
                            // The screen lambda is wrapped with a fixed key and passed to the
                            // activity's themed wrapper with flags 48.
                            this.activity.themed(false, ServiceLocator.rememberLambda(838162730, new ScreenLambda(viewModel, 0, (byte) 0), composerValue), composerValue, 48);

                            return UnitValue.INSTANCE;
                        } else {
                            Log2.requireFailed("Local and anonymous classes can not be ViewModels");
                        }


                    } else {
                        // Reaching here means neither source produced an owner; the function then
                        // returns null.
                        Log2.checkFailed("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                    }
                    result = null;

                } else {
                    // Skipped passes return UnitValue.INSTANCE, since result keeps its initial
                    // value.
                    composerValue.skipGroup();
                }
                return result;
            }

            default: {
                // getClass() throws NullPointerException if the flags object is null.
                changedValue.getClass();
                this.activity.setupEffects(CoroutineScopes.changedFlags(1), composerValue);
                return UnitValue.INSTANCE;
            }
        }
    }

    public ViewModelHostFunction(Activity activity, int marker) {
        this.mode = 1;
        this.activity = activity;
    }

}
