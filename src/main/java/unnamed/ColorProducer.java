package unnamed;

public interface ColorProducer {
    long getColor();
}
