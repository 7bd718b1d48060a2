package unnamed;

/**
 * Turns the emoji load's outcome into the font-loaded state of TypedHolder.createAccessibilityState:
 * success sets fontLoaded, and either outcome fixes the owner's value to a constant.
 */
public final class LoadListener extends InitCallback {
    public final MutableObservableValue fontLoaded;
    public final TypedHolder owner;

    public LoadListener(MutableObservableValue fontLoaded, TypedHolder owner) {
        this.fontLoaded = fontLoaded;
        this.owner = owner;
    }

    @Override
    public void onInitialized() {
        this.fontLoaded.setValue(Boolean.TRUE);
        this.owner.value = new ConstantValue(true);
    }

    @Override
    public void onFailed(Throwable t) {
        this.owner.value = new ConstantValue(false);
    }
}
