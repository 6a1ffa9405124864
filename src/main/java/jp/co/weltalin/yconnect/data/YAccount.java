/*
 * Mutable holder for the logged-in account's YID, which stays null until setYid is called.
 */
package jp.co.weltalin.yconnect.data;

/**
 * ログインしているアカウント
 */
public class YAccount {

    private String yid;

    public YAccount() {
    }

    public String getYid() {
        return yid;
    }

    public void setYid(String yid) {
        this.yid = yid;
    }
}
