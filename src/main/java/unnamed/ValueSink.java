/*
 * A consumer that takes one Object at a time through accept.
 */
package unnamed;

public interface ValueSink {
    void accept(Object value);
}
