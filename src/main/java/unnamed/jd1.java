package unnamed;

/**
 * TypeDescriptor under its short member names: a serial name, b kind, c elements count, d element
 * name, e element descriptor.
 */
public interface jd1 extends TypeDescriptor {
    String a();

    jo b();

    int c();

    String d(int index);

    jd1 e(int index);

    @Override
    default String serialName() {
        return a();
    }

    @Override
    default String elementName(int index) {
        return d(index);
    }

    @Override
    default TypeDescriptor elementDescriptor(int index) {
        return e(index);
    }
}
