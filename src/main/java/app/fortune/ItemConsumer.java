package app.fortune;

/**
 * This interface defines a method that takes a single parameter.
 */
public interface ItemConsumer<T extends Item> {

  /**
   * Takes one Item subtype value and returns nothing.
   */
  void accept(T value);
}
