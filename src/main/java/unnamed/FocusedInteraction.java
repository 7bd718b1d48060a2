package unnamed;

/**
 * The interaction "focused".
 */
public final class FocusedInteraction {
}
