/*
 * Data access for love affinity entries and sortable astrology entries.
 */
package app.fortune;

import java.util.List;

public interface AstrologySource {
    List<LoveAffinity> getLoveAstrologies(int code, int type, int mode, String key);

    List<SortableItem> getAstrologies(int code, int type, String key, int mode);
}
