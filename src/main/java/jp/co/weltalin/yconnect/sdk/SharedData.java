/*
 * Holds the three strings exchanged with other apps over ISharedDataService: a V1 ID token, an
 * snonce and a V2 ID token. It flattens them to a Parcel in that fixed order, and getSharedIdToken
 * picks one token for callers, preferring V2.
 */
package jp.co.weltalin.yconnect.sdk;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * Y!SSOアプリと共有するデータ。
 * 各種IDTokenなど、他アプリにおける認証情報はここに格納されます。
 *
 **/
public final class SharedData implements Parcelable {

    /**
     * Used by both the proxy and the stub to rebuild an instance after the presence marker has
     * been read. It reads exactly the strings writeToParcel wrote.
     */
    public static final Creator<SharedData> CREATOR = new Creator() {

        /**
         * Parcelから共有データを生成します。
         *
         * @param p 共有データを格納したParcel
         * @return 共有データ
         */
        @Override
        public final Object createFromParcel(Parcel p) {
            return new SharedData(p);
        }

        @Override
        public final Object[] newArray(int size) {
            return new SharedData[size];
        }
    };

    private String v1SharedIdToken;

    private String sharedSnonce;

    private String v2SharedIdToken;

    /**
     * @param p 共有データを格納したParcel
     */
    public SharedData(Parcel p) {
        // Reads in the same order writeToParcel writes: V1 token, snonce, V2 token. Changing
        // either order swaps fields on the other side. Strings written as null come back as null.
        v1SharedIdToken = p.readString();
        sharedSnonce = p.readString();
        v2SharedIdToken = p.readString();
    }

    /**
     * コンストラクタ。
     *
     * @param v1SharedIdToken V1共有IDトークン
     * @param sharedSnonce 共有snonce
     * @param v2SharedIdToken V2共有IDトークン
     */
    public SharedData(String v1SharedIdToken, String sharedSnonce, String v2SharedIdToken) {
        this.v1SharedIdToken = v1SharedIdToken;
        this.sharedSnonce = sharedSnonce;
        this.v2SharedIdToken = v2SharedIdToken;
    }

    /**
     * V1共有IDトークンを空文字として生成するコンストラクタ。
     *
     * @param sharedSnonce 共有snonce
     * @param v2SharedIdToken V2共有IDトークン
     */
    public SharedData(String sharedSnonce, String v2SharedIdToken) {
        // V1 is set to the empty string, not null. SharedDataService.saveSharedData skips empty
        // values, so such an instance leaves a stored V1 token untouched.
        this.v1SharedIdToken = "";
        this.sharedSnonce = sharedSnonce;
        this.v2SharedIdToken = v2SharedIdToken;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * 利用可能な共有トークンを取得します。
     * V2共有IDトークンを優先し、なければV1共有IDトークンを返します。
     *
     * @return 共有トークン文字列（どちらも空の場合はnull）
     */
    public final String getSharedIdToken() {
        // isEmpty treats null and "" alike. Example: V2 "" with V1 "abc" gives "abc"; V2 "xyz"
        // gives "xyz" whatever V1 holds; both null or empty gives null.
        if (!TextUtils.isEmpty(this.getV2SharedIdToken())) {
            return this.getV2SharedIdToken();
        } else if (!TextUtils.isEmpty(this.getV1SharedIdToken())) {
            return this.getV1SharedIdToken();
        }
        return null;
    }

    /**
     * 共有snonceを取得します。
     *
     * @return 共有snonce
     */
    public final String getSharedSnonce() {
        return this.sharedSnonce;
    }

    /**
     * V1共有IDトークンを取得します。
     *
     * @return V1共有IDトークン
     * @see #getV2SharedIdToken()
     */
    public final String getV1SharedIdToken() {
        return this.v1SharedIdToken;
    }

    /**
     * V2共有IDトークンを取得します。
     *
     * @return V2共有IDトークン
     */
    public final String getV2SharedIdToken() {
        return v2SharedIdToken;
    }

    /**
     * 共有snonceを設定します。
     *
     * @param sharedSnounce 共有snonce
     */
    public final void setSharedSnonce(String sharedSnounce) {
        this.sharedSnonce = sharedSnounce;
    }

    public final void setV1SharedIdToken(String sharedIdToken) {
        this.v1SharedIdToken = sharedIdToken;
    }

    public final void setV2SharedIdToken(String sharedIdToken) {
        v2SharedIdToken = sharedIdToken;
    }

    @Override
    public final void writeToParcel(Parcel p, int flags) {
        // Fields may be null; writeString records null, so the reading constructor restores it.
        p.writeString(this.v1SharedIdToken);
        p.writeString(this.sharedSnonce);
        p.writeString(this.v2SharedIdToken);
    }
}
