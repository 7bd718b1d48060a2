package unnamed;

/**
 * Kind 24: sends a transfer's progress (a Float from 0 to 1) as {progress: text} to the listener
 * of the holder's call.
 */
public final class ProgressCallback implements OneArgFunction {
    public final Object registry;
    public final Object holder;

    public ProgressCallback(int kind, Object registry, Object holder) {
        this.registry = registry;
        this.holder = holder;
    }

    @Override
    public Object invoke(Object progress) {
        CallInfo call = (CallInfo) ((Holder) this.holder).second;
        Holder entry = new Holder(new FieldKey(FieldKeys.PROGRESS_KEY), new FieldValue(String.valueOf(progress)));
        ((ResultSink) ((DownloadRegistry) this.registry).listeners.get(call.id)).send(Maps.mapOf(new Holder[]{entry}));
        return UnitValue.INSTANCE;
    }
}
