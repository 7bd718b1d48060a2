package unnamed;

/**
 * An interaction source that interactions can be emitted into.
 */
public interface InteractionSource extends NodeKey {
    /** Emits interaction unless the source cannot take it now. */
    boolean tryEmit(Object interaction);
}
