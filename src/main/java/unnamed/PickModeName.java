/*
 * The string name a pick mode goes by.
 */
package unnamed;

public final class PickModeName {
    public final String value;

    public PickModeName(String value) {
        this.value = value;
    }
}
