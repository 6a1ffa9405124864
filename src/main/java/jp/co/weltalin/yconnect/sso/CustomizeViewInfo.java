package jp.co.weltalin.yconnect.sso;

import java.io.Serializable;

/**
 * アプリロゴや画像などの画面カスタマイズ情報を保持します。
 *
 */
public class CustomizeViewInfo implements Serializable{
    /**
     * Unset int fields stay 0 and unset strings stay null; consumers should treat those values as
     * not specified.
     */
    private String appLogoPath;
    private String imgPath;
    private String btnBgColor;
    private String btnCharColor;
    private String imgBgColor;
    /**
     * Set only when setAppLogo is given two values.
     */
    private int appLogoHeight;
    private int appLogoWidth;
    private int imgHeight;
    private int imgPaddingUD;
    private int imgPaddingLR;
    private int imgWidth;
    private String appTitle;
    private String promoWords;

    /**
     *
     * @return アプリロゴの高さ
     */
    public int getAppLogoHeight(){ return appLogoHeight;}

    /**
     * アプリロゴのパスを取得します。
     *
     * @return アプリロゴのパス
     */
    public String getAppLogoPath(){return appLogoPath;}

    /**
     * アプリロゴの幅を取得します。
     *
     * @return アプリロゴの幅
     */
    public int getAppLogoWidth(){return appLogoWidth;}

    /**
     * アプリ名を取得します。
     * @return アプリ名
     */
    public String getAppTitle() { return appTitle; }

    /**
     * ボタンの背景色を取得します
     */
    public String getBtnBgColor(){return btnBgColor;}

    /**
     * ボタンの文字色を取得します
     */
    public String getBtnCharColor(){return btnCharColor;}

    /**
     * 画像の背景色を取得します
     */
    public String getImgBgColor(){return imgBgColor;}

    /**
     * 画像の高さを取得します
     */
    public int getImgHeight(){return imgHeight;}

    /**
     * 画像の左右パディングを取得します
     */
    public int getImgPaddingLR(){return imgPaddingLR;}

    /**
     * 画像の上下パディングを取得します
     */
    public int getImgPaddingUD(){return imgPaddingUD;}

    /**
     * 画像のパスを返却します。
     *
     * 未設定の場合はnullを返却します。
     *
     * @return 画像のパス
     */
    public String getImgPath(){return imgPath;}

    /**
     * 画像の幅を取得します
     */
    public int getImgWidth(){return imgWidth;}

    /**
     * 推奨ワードを取得します。
     * @return 推奨ワード
     */
    public String getPromoWords() { return promoWords; }

    /**
     * アプリロゴの高さを設定します。
     *
     * @param height 高さ
     */
    public void setAppLogoHeight(int height) {appLogoHeight= height;}

    /**
     * アプリロゴのパスを設定します。
     *
     * @param path アプリロゴのパス
     */
    public void setAppLogoPath(String path) {appLogoPath = path;}

    /**
     * アプリロゴの幅を設定します。
     *
     * @param width 幅
     */
    public void setAppLogoWidth(int width){ appLogoWidth = width;}

    /**
     * アプリ名を設定します。
     *
     * @param name アプリ名
     */
    public void setAppTitle(String name){ appTitle = name;}

    /**
     * ボタンの背景色を設定します。
     *
     * @param btnBgColor 色の文字列
     */
    public void setBtnBgColor(String btnBgColor) {this.btnBgColor = btnBgColor;}

    /**
     * ボタンの文字色を設定します。
     *
     * @param btnCharColor 色の文字列
     */
    public void setBtnCharColor(String btnCharColor) {this.btnCharColor = btnCharColor;}

    /**
     * 画像の背景色を設定します。
     *
     * @param imgBgColor 色の文字列
     */
    public void setImgBgColor(String imgBgColor){ this.imgBgColor = imgBgColor;}

    /**
     * 画像の高さを設定します
     *
     * @param imgHeight 高さ
     */
    public void setImgHeight(int imgHeight){ this.imgHeight = imgHeight;}

    /**
     * 画像の左右パディングを設定します
     *
     * @param padding パディング
     */
    public void setImgPaddingLR(int padding){ this.imgPaddingLR = padding;}

    /**
     * 画像の上下パディングを設定します
     * @param padding パディング
     */
    public void setImgPaddingUD(int padding){ this.imgPaddingUD = padding;}

    /**
     * Setting null makes getImgPath report the image as unset.
     */
    public void setImgPath(String path) {this.imgPath = path;}

    /**
     * 画像の幅を設定します
     *
     * @param width 幅
     */
    public void setImgWidth(int width){ this.imgWidth = width;}

    /**
     * 推奨ワードを設定します
     *
     * @param words 推奨ワード
     */
    public void setPromoWords(String words) {promoWords = words;}


}
