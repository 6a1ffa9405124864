/*
 * Supplies one StringPair through a single getter.
 */
package app.fortune;

public interface PairSource {
    StringPair getPair();
}
