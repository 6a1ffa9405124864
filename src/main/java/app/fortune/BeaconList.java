/*
 * Plain ArrayList subtype; LinkModuleBuilder keeps its per-link maps in one.
 */
package app.fortune;

import java.util.ArrayList;

public class BeaconList<E> extends ArrayList<E> {
}
