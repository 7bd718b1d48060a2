/*
 * A MediaType subclass that declares no members of its own.
 */
package unnamed;

public final class FileMediaType extends MediaType {
}
