package unnamed;

/**
 * How a started block runs: DEFAULT is kotlinx's CoroutineStart.DEFAULT (ProducerTask); START is
 * the mode ArrangementPolicy hands its starter.
 */
public enum StartMode {
    DEFAULT,
    START
}
