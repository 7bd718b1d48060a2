/*
 * Tunable sizes read through SystemProps under semaphore property names, plus four named marker
 * tokens for the permit, taken, broken and cancelled states.
 */
package unnamed;

public abstract class SemaphoreConstants {
    public static final int segmentSize = SystemProps.intProperty(16, 12, "kotlinx.coroutines.semaphore.segmentSize");
    public static final NamedToken permitState = new NamedToken("PERMIT", 1);
    public static final NamedToken takenState = new NamedToken("TAKEN", 1);
    public static final NamedToken brokenState = new NamedToken("BROKEN", 1);
    public static final NamedToken cancelledState = new NamedToken("CANCELLED", 1);
    public static final int maxSpinCycles = SystemProps.intProperty(100, 12, "kotlinx.coroutines.semaphore.maxSpinCycles");
}
