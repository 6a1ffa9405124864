/*
 * Groups one section string with an ordered list of slot/position pairs, where add appends a new
 * pair in call order. The getter returns the same list object that the public field holds, so a
 * change made through either one is seen by both.
 */
package jp.co.weltalin.yconnect.core.ult;

import java.util.ArrayList;
import java.util.List;

/**
 * セクション内の複数のスロットとポジションを取り扱うためのクラス
 */
public class LinkData {

    private String sec;
    public List<SlkPosData> slkPosList;

    public LinkData(String sec) {
        this.sec = sec;
        slkPosList = new ArrayList<>();
    }

    public void add(String slk, String pos) {
        slkPosList.add(new SlkPosData(slk, pos));
    }

    public String getSec() {
        return sec;
    }

    public List<SlkPosData> getSlkPosList() {
        return slkPosList;
    }

}
