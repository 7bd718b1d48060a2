package unnamed;

/**
 * A serial descriptor (kotlinx.serialization SerialDescriptor): the serial name and the element
 * names and descriptors.
 */
public interface TypeDescriptor {
    String serialName();

    String elementName(int index);

    TypeDescriptor elementDescriptor(int index);
}
