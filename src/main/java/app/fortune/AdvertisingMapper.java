package app.fortune;

import jp.co.weltalin.android.fortune.yfortune.model.Ad;

/**
 * Maps the ad part of an entry response to list items.
 */
public class AdvertisingMapper {

    /**
     * Maps the top brand panel to a text item. Any null link in the chain yields null.
     */
    public ListItem toListItem(EntryResponse response) {
        if (NullChecks.isNull(response) || NullChecks.isNull(response.getEntry())
                || NullChecks.isNull(response.getEntry().getAds()) || NullChecks.isNull(response.getEntry().getAds().getTopAd())
                || NullChecks.isNull(response.getEntry().getAds().getTopAd().getBrandPanel())) {
            return null;
        }
        // Every link of this chain was checked against null above, so no step here throws.
        Ad brandPanel = response.getEntry().getAds().getTopAd().getBrandPanel();
        ListItem item = new ListItem();
        item.text = brandPanel.getText();
        item.url = brandPanel.getUrl();
        return item;
    }
}
