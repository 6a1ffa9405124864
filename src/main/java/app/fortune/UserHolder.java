/*
 * Holds a User model in one final public field, stored as passed.
 */
package app.fortune;

import jp.co.weltalin.android.fortune.yfortune.model.User;

public class UserHolder {
    public final User user;

    public UserHolder(User user) {
        this.user = user;
    }
}
