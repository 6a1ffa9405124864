/*
 * Holds a list of Ad models in one final public field, kept exactly as passed in.
 */
package app.fortune;

import java.util.List;

import jp.co.weltalin.android.fortune.yfortune.model.Ad;

public class AdListHolder {
    public final List<Ad> ads;

    public AdListHolder(List<Ad> ads) {
        this.ads = ads;
    }
}
