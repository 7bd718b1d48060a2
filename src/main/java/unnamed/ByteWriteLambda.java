/*
 * Suspend lambda that stores a byte array into a MutablePreferences receiver. invoke uses create
 * to build a fresh copy bound to the receiver, then runs that copy's invokeSuspend at once, which
 * does the write synchronously and returns unit.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * switchIndex 0 writes bytes under PRIMARY_BYTES_KEY; any other value writes under
 * SECONDARY_BYTES_KEY. The target is the MutablePreferences receiver held in scope.
 */
public final class ByteWriteLambda extends SuspendLambda implements TwoArgFunction {
    public final int switchIndex;
    public final byte[] bytes;
    /**
     * scope is null on an instance made by the constructor. Only copies made by create set it, and
     * invokeSuspend reads it as the preferences to write into.
     */
    public Object scope;

    public ByteWriteLambda(final byte[] bytes, final Continuation continuation, int switchIndex) {
        super(2, continuation);
        this.switchIndex = switchIndex;
        this.bytes = bytes;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        int switchIndex = this.switchIndex;
        switch (switchIndex) {
            case 0:
                // Each copy shares the same bytes array reference and takes the given completion.
                // switchIndex is normalized, so any non-zero value becomes 1.
                ByteWriteLambda firstCopy = new ByteWriteLambda(bytes, completion, 0);
                firstCopy.scope = obj;
                return firstCopy;
            default:
                ByteWriteLambda secondCopy = new ByteWriteLambda(bytes, completion, 1);
                secondCopy.scope = obj;
                return secondCopy;
        }
    }

    @Override
    public final Object invoke(Object receiver, Object continuation) {
        int switchIndex = this.switchIndex;
        UnitValue unit = UnitValue.INSTANCE;
        MutablePreferences preferences = (MutablePreferences) receiver;
        Continuation completion = (Continuation) continuation;
        switch (switchIndex) {
            case 0:
                ((ByteWriteLambda) create(preferences, completion)).invokeSuspend(unit);
                return unit;
            default:
                ((ByteWriteLambda) create(preferences, completion)).invokeSuspend(unit);
                return unit;
        }
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        int switchIndex = this.switchIndex;
        UnitValue unit = UnitValue.INSTANCE;
        // The cast fails with ClassCastException when scope holds anything other than
        // MutablePreferences.
        MutablePreferences data = (MutablePreferences) scope;
        switch (switchIndex) {
            case 0:
                // throwOnFailure runs on the incoming result before any write happens.
                Coroutines.throwOnFailure(result);
                PreferencesKey primaryKey = ServiceLocator.PRIMARY_BYTES_KEY;
                // These getClass calls throw on a null receiver or key before set is reached.
                data.getClass();
                primaryKey.getClass();
                data.set(primaryKey, bytes);
                return unit;
            default:
                Coroutines.throwOnFailure(result);
                PreferencesKey secondaryKey = ServiceLocator.SECONDARY_BYTES_KEY;
                data.getClass();
                secondaryKey.getClass();
                data.set(secondaryKey, bytes);
                return unit;
        }
    }
}
