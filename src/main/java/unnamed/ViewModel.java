package unnamed;

/**
 * State of a screen that a ModelStore keeps for its owner.
 */
public abstract class ViewModel {
}
