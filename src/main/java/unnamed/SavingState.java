package unnamed;

/**
 * Whether saved state may be written now (between ON_START and ON_STOP).
 */
public final class SavingState {
    public boolean allowed;
}
