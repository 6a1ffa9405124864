/*
 * Gives its subclasses shared navigation. Each open method builds an explicit or ACTION_VIEW
 * intent, adds string extras such as OPEN_MODE, OPEN_PARAM, URL or PATH, and starts the target
 * activity. The share methods instead add a ShareFragment into R.id.content. openSection maps a
 * Type's key onto a TimelineType and dispatches to the matching open method, usually passing the
 * Type's page as its parameter. An analytics session opens in onStart and closes in onStop, so it
 * spans the time the activity is visible. Three helpers wrap fragment transactions and differ in
 * replacing or adding, and in whether they record a back-stack entry.
 */
package app.fortune;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import jp.co.weltalin.android.fortune.yfortune.R;
import jp.co.weltalin.android.fortune.yfortune.article.ArticleActivity;
import jp.co.weltalin.android.fortune.yfortune.astro12.AstroActivity;
import jp.co.weltalin.android.fortune.yfortune.config.ConfigActivity;
import jp.co.weltalin.android.fortune.yfortune.daily.DailyPsychologyActivity;
import jp.co.weltalin.android.fortune.yfortune.enums.TimelineType;
import jp.co.weltalin.android.fortune.yfortune.enums.ZodiacSign;
import jp.co.weltalin.android.fortune.yfortune.facebook.ShareFragment;
import jp.co.weltalin.android.fortune.yfortune.getters.GettersActivity;
import jp.co.weltalin.android.fortune.yfortune.model.Type;
import jp.co.weltalin.android.fortune.yfortune.model.User;
import jp.co.weltalin.android.fortune.yfortune.omikuji.OmikujiActivity;
import jp.co.weltalin.android.fortune.yfortune.tarot.TarotActivity;
import jp.co.weltalin.android.fortune.yfortune.web.WebViewActivity;
import jp.co.weltalin.android.fortune.yfortune.weekly.WeeklyPsychologyActivity;
import jp.co.weltalin.android.fortune.yfortune.zero.ZeroActivity;

import org.threeten.bp.LocalDate;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Hands the URL to whichever app handles ACTION_VIEW. If none does, startActivity throws
     * ActivityNotFoundException, which is not caught here.
     */
    private void launchViewIntent(String urlString) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(urlString));
        startActivity(intent);
    }

    @Override
    public void onStart() {
        super.onStart();
        // This pairs with endSession in onStop, so each start of the activity opens exactly one
        // session.
        SensAnalytics.startSession(this);

    }

    @Override
    public void onStop() {
        super.onStop();
        SensAnalytics.endSession(this);
    }

    public void openConfig() {
        Intent intent = new Intent(this, ConfigActivity.class);
        startActivity(intent);


    }

    /**
     * openBrowser and openExternalLink behave the same, since both go through launchViewIntent.
     */
    public void openBrowser(String urlString) {
        launchViewIntent(urlString);
    }

    public void openBirthdayConfig() {

        Intent intent = new Intent(this, ConfigActivity.class);
        // ConfigActivity receives "/birthday" under PATH, whereas openConfig starts it with no
        // extras.
        intent.putExtra("PATH", "/birthday");
        startActivity(intent);
    }

    public void openZeroResult(String key) {
        Intent intent = new Intent(this, ZeroActivity.class);
        intent.putExtra("OPEN_RESULT_PAGE", key);
        startActivity(intent);
    }

    public void openWebView(String urlString) {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("URL", urlString);
        startActivity(intent);
    }

    public void openExternalLink(String urlString) {
        launchViewIntent(urlString);
    }

    /**
     * Adds rather than replaces, so the share fragment sits over the current content, and back
     * removes it through its back-stack entry.
     */
    public void shareImage(String id, Bitmap bitmap) {
        addFragment(R.id.content, ShareFragment.newInstanceWithBitmap(id, bitmap));
    }

    public void openAstro(String type, String param) {
        Intent intent = new Intent(this, AstroActivity.class);
        intent.putExtra("OPEN_MODE", type);
        intent.putExtra("OPEN_PARAM", param);
        startActivity(intent);
    }

    public void openLoveAstro() {
        Intent intent = new Intent(this, AstroActivity.class);
        // Falls back to the selection mode when either sign is UNKNOWN. Otherwise OPEN_PARAM joins
        // the two sign ids with an underscore, so ids 3 and 7 give "3_7".
        User user = LegacyPreferenceMigrator.getStoredObject(this, User.class);
        if (user.getSelfZodiacSign() == ZodiacSign.UNKNOWN || user.getLoversZodiacSign() == ZodiacSign.UNKNOWN) {
            intent.putExtra("OPEN_MODE", TimelineType.LOVE12_SELECT.toString());
        } else {
            intent.putExtra("OPEN_MODE", TimelineType.LOVE12_RESULT.toString());
            intent.putExtra("OPEN_PARAM", user.getSelfZodiacSign().getId() + "_" + user.getLoversZodiacSign().getId());
        }
        startActivity(intent);
    }

    public void shareText(String id) {
        addFragment(R.id.content, ShareFragment.newInstance(id));
    }

    public void openArticle(String id) {
        Intent intent = new Intent(this, ArticleActivity.class);
        intent.putExtra("OPEN_PARAM", id);
        startActivity(intent);
    }

    public void shareWithCount(String message, int remainingCount) {
        addFragment(R.id.content, ShareFragment.newInstanceWithResource(message, remainingCount));
    }

    public void shareResult(String id, String url) {
        addFragment(R.id.content, ShareFragment.newInstanceWithImageUrl(id, url));

    }

    public void shareLink(String message, String url) {
        addFragment(R.id.content, ShareFragment.newInstanceWithLink(message, url));

    }

    public void openDailyPsychology(LocalDate date) {
        Intent intent = new Intent(this, DailyPsychologyActivity.class);
        // The date travels as a long count of days since the epoch, which LocalDate.ofEpochDay
        // turns back into the same date.
        intent.putExtra("OPEN_PARAM", date.toEpochDay());
        startActivity(intent);
    }

    public void openGetters() {
        Intent intent = new Intent(this, GettersActivity.class);
        startActivity(intent);
    }

    /**
     * Tags the fragment with its class's simple name, so findFragmentByTag can locate it. No
     * back-stack entry is recorded, so back does not restore the replaced fragment.
     */
    protected void replaceFragment(int id, Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(id, fragment, fragment.getClass().getSimpleName());
        transaction.commit();
    }


    public void openWeeklyPsychology(LocalDate date) {
        Intent intent = new Intent(this, WeeklyPsychologyActivity.class);
        intent.putExtra("OPEN_PARAM", date.toEpochDay());
        startActivity(intent);
    }


    /**
     * Works like replaceFragment, but records the transaction under the class name so that back
     * restores the previous fragment.
     */
    protected void replaceFragmentWithBackStack(int id, Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(id, fragment, fragment.getClass().getSimpleName()).addToBackStack(fragment.getClass().getSimpleName());
        transaction.commit();
    }


    public void openZero() {
        Intent intent = new Intent(this, ZeroActivity.class);
        startActivity(intent);
    }

    public void openWeekly() {
        Intent intent = new Intent(this, WeeklyPsychologyActivity.class);
        startActivity(intent);
    }

    /**
     * Keeps the fragments already in the container and layers the new one on top. Like any commit,
     * this throws IllegalStateException if it runs after the activity has saved its state.
     */
    protected void addFragment(int id, Fragment fragment) {

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(id, fragment, fragment.getClass().getSimpleName()).addToBackStack(fragment.getClass().getSimpleName());
        transaction.commit();
    }


    public void openSection(Type type) {
        // The upper-cased key must match a constant exactly, so "omikuji" becomes OMIKUJI, while
        // an unknown key throws IllegalArgumentException.
        TimelineType timelineType = TimelineType.valueOf(type.getKey().toUpperCase());
        // Constants without a case fall out of the switch and nothing opens.
        switch (timelineType) {
            case WEEKLY:
                // For WEEKLY and DAILY_PSYCHOLOGY the page must be a yyyyMMdd date string.
                openWeeklyPsychology(DateUtils.parseDate(type.getPage(), "yyyyMMdd"));
                break;
            case OMIKUJI:
                openOmikuji();
                break;
            // All seven astro types open the same activity, with the type name as OPEN_MODE and
            // the page as OPEN_PARAM.
            case ASTRO12_RESULT:
            case ASTRO12_SELECT:
            case LOVE12_SELECT:
            case ASTRO12_RANKING:
            case LOVE12_RANKING:
            case LOVE12_RESULT:
            case ASTRO12_BIORHYTHM:
                openAstro(timelineType.toString(), type.getPage());
                break;
            case FREE:
                openWebView(type.getPage());
                break;
            // The three ZEROGAKU types differ only in the result key handed to ZeroActivity.
            case ZEROGAKU_DAILY:
                openZeroResult("RESULT_DAILY");
                break;
            case ZEROGAKU_WEEKLY:
                openZeroResult("RESULT_WEEKLY");
                break;
            case ZEROGAKU_MONTHLY:
                openZeroResult("RESULT_MONTHLY");
                break;
            case OCHIBI:
                openTarot();
                break;
            case TOPIC:
                openArticle(type.getPage());
                break;
            case DAILY_PSYCHOLOGY:
                openDailyPsychology(DateUtils.parseDate(type.getPage(), "yyyyMMdd"));
                break;
            case GETTERS:
                openGetters();
                break;
            case SETTING:
                openConfig();
                break;
        }
    }

    public void openTarot() {
        Intent intent = new Intent(this, TarotActivity.class);
        startActivity(intent);
    }

    public void openOmikuji() {
        Intent intent = new Intent(this, OmikujiActivity.class);
        startActivity(intent);
    }

    public void showNetworkError() {
        // Shows a dialog with only a message and no buttons set.
        new AlertDialog.Builder(this)
                .setMessage(R.string.network_error_message)
                .show();
    }

    public void openDaily() {
        Intent intent = new Intent(this, DailyPsychologyActivity.class);
        startActivity(intent);


    }

}
