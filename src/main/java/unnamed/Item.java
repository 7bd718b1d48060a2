package unnamed;

/**
 * What an ItemFactoryKey element carries to its node.
 */
public class Item {
}
