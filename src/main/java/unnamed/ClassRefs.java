/*
 * Wraps a Class in a new ClassReference on each call.
 */
package unnamed;

public final class ClassRefs {
    private ClassRefs() {
    }

    public static ClassReference of(Class c) {
        return new ClassReference(c);
    }
}
