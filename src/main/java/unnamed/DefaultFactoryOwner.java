/*
 * Implementers hand out their CreationArgs through creationData, with nothing more required.
 */
package unnamed;

public interface DefaultFactoryOwner {
    CreationArgs creationData();
}
