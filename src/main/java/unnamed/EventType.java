package unnamed;

/**
 * Which pass a node was invalidated for; AppInitializer.dispatch routes by these ordinals.
 */
public enum EventType {
    LookaheadMeasurement,
    LookaheadPlacement,
    Measurement,
    Placement
}
