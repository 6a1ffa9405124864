/*
 * Hosts the settings screens. On first creation it places a ConfigMenuFragment in R.id.content;
 * the show methods then add sub-screens there, each setting the header title first. A back-stack
 * listener waits until every added screen has been popped, then restores the settings title and
 * refreshes the menu. Activity results are forwarded to the menu fragment, which is found by its
 * tag.
 */
package jp.co.weltalin.android.fortune.yfortune.config;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import jp.co.weltalin.android.fortune.yfortune.R;

import app.fortune.BaseFragment;
import app.fortune.BaseActivity;

public class ConfigActivity extends BaseActivity implements FragmentManager.OnBackStackChangedListener {

    @BindView(R.id.hd_title_text)
    TextView titleText;

    /**
     * Only the three push-notification show methods set this; the tutorial and theme screens leave
     * it unchanged.
     */
    BaseFragment currentFragment;

    private final String tag = ConfigActivity.class.getSimpleName();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The lookup uses the class's simple name as the tag, so the result reaches the menu only
        // if it was added under that tag.
        Fragment frag = getSupportFragmentManager().findFragmentByTag(ConfigMenuFragment.class.getSimpleName());
        if (frag != null && (frag instanceof ConfigMenuFragment)) {
            frag.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackStackChanged() {
        // A count of zero means every sub-screen has been popped and the menu is showing again.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            titleText.setText(R.string.config_title_label);
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(ConfigMenuFragment.class.getSimpleName());
            if (fragment != null) {
                ((ConfigMenuFragment) fragment).refresh();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_config);
        ButterKnife.bind(this);

        getSupportFragmentManager().addOnBackStackChangedListener(this);
        // On recreation the fragment manager restores the existing fragments, so adding a menu
        // here would stack a second one. The listener is registered before this return so that it
        // also works after recreation.
        if (savedInstanceState != null) {
            return;
        }
        // The path is chosen in order: the data URI's path, then the "PATH" extra (null if the
        // extras lack that key), then a menu with no path. For example, a URI whose path is "/a"
        // gives newInstance("/a").
        Uri uri = getIntent().getData();
        if (uri != null && uri.getPath() != null) {
            replaceFragment(R.id.content, ConfigMenuFragment.newInstance(uri.getPath()));
        } else if (getIntent().getExtras() != null){
            replaceFragment(R.id.content, ConfigMenuFragment.newInstance(getIntent().getExtras().getString("PATH")));
        } else {
            replaceFragment(R.id.content, new ConfigMenuFragment());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This undoes the listener registration made in onCreate.
        getSupportFragmentManager().removeOnBackStackChangedListener(this);
    }

    @OnClick(R.id.hd_home_button)
    public void onHomeClick() {
        finish();
    }

    void showTutorial() {
        titleText.setText(R.string.tutorial_label);
        addFragment(R.id.content, new WidgetTutorialFragment());
    }

    void showPsychologyNotification() {
        titleText.setText(R.string.psychology_notification_label);
        currentFragment = new PushPsychologyFragment();
        addFragment(R.id.content, currentFragment);
    }

    void buildTimelineOrdinals() {
        titleText.setText(R.string.theme_setting_label);
        addFragment(R.id.content, new ThemeSelectFragment());
    }

    void showRecommendNotification() {
        titleText.setText(R.string.recommend_notification_label);
        currentFragment = new PushRecommendFragment();
        addFragment(R.id.content, currentFragment);
    }

    void showAstroNotification() {
        titleText.setText(R.string.astro_notification_label);
        currentFragment = new PushAstroFragment();
        addFragment(R.id.content, currentFragment);
    }
}
