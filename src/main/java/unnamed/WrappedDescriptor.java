/*
 * Describes an array type through one element descriptor. The serial name is the element's serial
 * name plus "Array", so "Int" gives "IntArray". Every non-negative index is named by its decimal
 * text and maps to the same element descriptor, while a negative index throws. Equality and
 * hashing combine the element descriptor with that serial name.
 */
package unnamed;

/**
 * The list-like descriptor of a primitive array: one element, named by its index, described by the
 * wrapped element descriptor.
 */
public final class WrappedDescriptor implements TypeDescriptor {
    public final TypeDescriptor element;

    public WrappedDescriptor(TypeDescriptor element) {
        this.element = element;
    }

    @Override
    public String serialName() {
        return this.element.serialName() + "Array";
    }

    @Override
    public String elementName(int index) {
        return String.valueOf(index);
    }

    @Override
    public TypeDescriptor elementDescriptor(int index) {
        if (index < 0) {
            throw new IllegalArgumentException("Illegal index " + index + ", " + serialName() + " expects only non-negative indices");
        }
        return this.element;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof WrappedDescriptor && this.element.equals(((WrappedDescriptor) other).element)
                && serialName().equals(((WrappedDescriptor) other).serialName());
    }

    @Override
    public int hashCode() {
        return this.element.hashCode() * 31 + serialName().hashCode();
    }
}
