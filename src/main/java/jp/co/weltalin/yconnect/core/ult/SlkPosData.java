/*
 * Holds one slot string and one position string, set only in the constructor and read through
 * getters; LinkData keeps these in order.
 */
package jp.co.weltalin.yconnect.core.ult;

/**
 * 各スロットの送信データ生成用。
 */
public class SlkPosData {

    /**
     * スロット
     */
    private String slk;

    /**
     * ポジション
     */
    private String pos;

    //スロット/ポジションを書き込んでおく
    public SlkPosData(String slk, String pos) {
        this.slk = slk;
        this.pos = pos;
    }

    public String getPos() {
        return pos;
    }

    public String getSlk() {
        return slk;
    }

}
