package unnamed;

/**
 * The composer as the composables see it; UiComposer is the one there is.
 */
public interface ComposeContext {
}
