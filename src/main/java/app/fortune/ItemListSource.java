/*
 * Supplies a list of EmergencyItem entries for one string argument.
 */
package app.fortune;

import java.util.List;

public interface ItemListSource {
    List<EmergencyItem> getItems(String str);
}
