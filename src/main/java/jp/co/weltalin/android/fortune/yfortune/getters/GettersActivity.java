/*
 * Hosts the getters fortune screens in the content container. It picks the first screen from the
 * stored user's birthday and swaps fragments when its child fragments ask. It remembers the
 * birthday for the result screen, and the character last passed to setCharacter for the basic
 * character screen.
 */
package jp.co.weltalin.android.fortune.yfortune.getters;

import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import jp.co.weltalin.android.fortune.yfortune.R;
import jp.co.weltalin.android.fortune.yfortune.enums.GettersCharacter;
import jp.co.weltalin.android.fortune.yfortune.model.User;

import app.fortune.LegacyPreferenceMigrator;
import app.fortune.BaseActivity;

import org.threeten.bp.LocalDate;

public class GettersActivity extends BaseActivity {
    private final String TAG = GettersActivity.class.getSimpleName();

    private LocalDate birthday;
    private GettersCharacter character;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_getters);
        ButterKnife.bind(this);

        User user = LegacyPreferenceMigrator.getStoredObject(this, User.class);
        // After recreation the framework restores the fragment that was shown, so only the
        // birthday is reloaded. On a fresh start the input screen appears when no birthday is
        // stored, and the result screen otherwise.
        if (savedInstanceState != null) {
            this.birthday = user.getBirthday();
        } else if (user.getBirthday() == null) {
            buildTimelineOrdinals();
        } else {
            this.birthday = user.getBirthday();
            showResultForDate(user.getBirthday());
        }
    }

    @OnClick
    public void onHomeClick() {
        finish();
    }

    /**
     * Uses the remembered birthday, which is null if none was stored or picked.
     */
    public void showResultFragment() {
        replaceFragment(R.id.content, GettersResultFragment.newInstance(this.birthday));
    }

    public void showResultForDate(LocalDate date) {
        this.birthday = date;
        replaceFragment(R.id.content, GettersResultFragment.newInstance(date));
    }

    /**
     * If no character has been set, the fragment is created without arguments.
     */
    void showBasicCharacterFragment() {
        if (character == null) {
            replaceFragment(R.id.content, new GettersBasicCharacterFragment());
        } else {
            replaceFragment(R.id.content, GettersBasicCharacterFragment.newInstance(character));
        }
    }

    void showBasicCharacterFor(GettersCharacter gettersCharacter) {
        replaceFragment(R.id.content, GettersBasicCharacterFragment.newInstance(gettersCharacter));
    }

    void buildTimelineOrdinals() {
        replaceFragment(R.id.content, new GettersTopFragment());
    }

    void setCharacter(GettersCharacter gettersCharacter) {
        this.character = gettersCharacter;
    }
}
