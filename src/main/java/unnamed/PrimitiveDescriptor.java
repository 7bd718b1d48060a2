/*
 * Describes a type that has only a serial name and a primitive kind. Equality and hashing are
 * built from those two fields.
 */
package unnamed;

/**
 * Descriptor with a name and a kind but no elements. elementsCount always returns 0, and both index
 * lookups throw for every index.
 */
public final class PrimitiveDescriptor implements TypeDescriptor {
    public final String name;
    public final PrimitiveTypeKind kind;

    @Override
    public final String serialName() {
        return this.name;
    }

    public final SerialKind kind() {
        return this.kind;
    }

    public final int elementsCount() {
        return 0;
    }

    @Override
    public final String elementName(int index) {
        StringBuilder message = new StringBuilder();
        message.append("Primitive descriptor ");
        message.append(this.name);
        message.append(" does not have elements");
        throw new IllegalStateException(message.toString());
    }

    @Override
    public final TypeDescriptor elementDescriptor(int index) {
        StringBuilder message = new StringBuilder();
        message.append("Primitive descriptor ");
        message.append(this.name);
        message.append(" does not have elements");
        throw new IllegalStateException(message.toString());
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if ((other instanceof PrimitiveDescriptor)) {
                PrimitiveDescriptor descriptor = (PrimitiveDescriptor) other;
                // Two descriptors are equal when both name and kind match, whether or not they are
                // the same object.
                if ((!this.name.equals(descriptor.name)) || (!AddressUtil.areEqual(this.kind, descriptor.kind))) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is the name hash plus 31 times the kind hash. A name hash of 10 and a kind hash
        // of 2 give 72.
        return this.name.hashCode() + (this.kind.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return CommonHelpers.appendAndFinish(new StringBuilder("PrimitiveDescriptor("), this.name, ')');
    }

    public PrimitiveDescriptor(String name, PrimitiveTypeKind kind) {
        // Only kind is null-checked. A null name fails later, in equals or hashCode.
        kind.getClass();
        this.kind = kind;
        this.name = name;
    }
}
