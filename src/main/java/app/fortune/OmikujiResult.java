/*
 * Feed response for Omikuji, exposing the result's entry cast to Omikuji.
 */
package app.fortune;

import jp.co.weltalin.android.fortune.yfortune.model.Omikuji;

public class OmikujiResult extends FeedResponse<Omikuji> {

    public Omikuji getOmikuji() {
        return (Omikuji) getResult().getEntry();
    }
}
