/*
 * Read-only holder for the UserInfo reply. Gson fills the private fields by name from the JSON
 * keys sub, name, nickname, email and picture, so renaming a field breaks the mapping.
 */
package jp.co.weltalin.yconnect.core.oidc;

/**
 * UserInfo APIのレスポンス(Gsonで変換する)
 */
public class UserInfoObject {

    private String sub;
    private String name;
    private String nickname;
    private String email;
    private String picture;

    public String getSub() {
        return sub;
    }

    public String getName() {
        return name;
    }

    public String getNickname() {
        return nickname;
    }

    public String getEmail() {
        return email;
    }

    public String getPicture() {
        return picture;
    }
}
