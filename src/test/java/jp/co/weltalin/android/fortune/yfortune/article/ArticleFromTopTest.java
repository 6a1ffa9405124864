package jp.co.weltalin.android.fortune.yfortune.article;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import jp.co.weltalin.android.fortune.yfortune.R;
import jp.co.weltalin.android.fortune.yfortune.model.Timeline;
import jp.co.weltalin.android.fortune.yfortune.top.TopActivity;

import app.fortune.LegacyPreferenceMigrator;
import stubserver.ContentServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static jp.co.weltalin.android.fortune.yfortune.StubServers.waitFor;

/**
 * An article opened from a topic row of the Top timeline: its text, related topics and the
 * timeline below, and its favourite in the Favourites tab.
 */
@RunWith(RobolectricTestRunner.class)
public class ArticleFromTopTest {

    /**
     * Set in setUp; get builds its URLs from this server's port.
     */
    private ContentServer server;

    @Before
    public void setUp() {
        server = ContentServer.start();
    }

    @Test
    public void anArticleOpensWithItsTextAndTimelineAndItsFavouriteShowsInTheFavouritesTab() throws Exception {
        // A tap on a topic row (the rows with a favourite box) of the Top timeline opens the article.
        TopActivity top = launchTop();
        // Tab 0 is the Top timeline; tabView reaches the page fragment's root view through the
        // pager adapter.
        RecyclerView topList = tabView(top, 0).findViewById(R.id.timeline_list);
        View topicRow = null;
        // Only children already laid out are searched, so a topic row must be among the first rows
        // on screen; the loop stops at the first row whose favourite box is visible.
        for (int i = 0; i < topList.getChildCount() && topicRow == null; i++) {
            CheckBox c = topList.getChildAt(i).findViewById(R.id.favorite_icon);
            if (c != null && c.getVisibility() == View.VISIBLE) {
                topicRow = topList.getChildAt(i);
            }
        }
        assertNotNull("a topic row", topicRow);
        topicRow.findViewById(R.id.item_layout).performClick();
        // Robolectric records the intent instead of starting the activity, so the test builds
        // ArticleActivity itself from this intent.
        Intent started = shadowOf(top).getNextStartedActivity();
        assertEquals(ArticleActivity.class.getName(), started.getComponent().getClassName());
        // The id is reused twice: for the direct topic request below and to match the stored
        // favourite.
        String id = started.getStringExtra("OPEN_PARAM");
        // get prepends the slash, so this reads the same article answer the app receives.
        JsonObject article = get("cache/v1/topic?articleId=" + id).getAsJsonObject("feed").getAsJsonObject("entry");

        ArticleActivity activity = Robolectric.buildActivity(ArticleActivity.class, started).setup().get();
        final RecyclerView list = activity.findViewById(R.id.article_list);
        // Header, 3 paragraphs, related-topics header and 3 links, footer, timeline header.
        final int above = 1 + 3 + 1 + 3 + 1 + 1;
        // 10 rows above the timeline plus 7 * 4 = 28 timeline rows means the adapter must hold at
        // least 38 items before the rows are read.
        waitFor(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return list.getAdapter() != null && list.getAdapter().getItemCount() >= above + 7 * 4;
            }
        });
        // Row positions follow the layout counted in above: header 0, paragraphs 1–3, related
        // header 4, links 5–7, footer 8, timeline header 9, first timeline row 10.
        assertEquals(article.get("headline").getAsString(), text(row(list, 0), R.id.title_text));
        // Paragraphs are keyed by number strings, so "1" is the first paragraph shown in row 1.
        JsonObject first = article.getAsJsonObject("paragraph").getAsJsonObject("item").getAsJsonObject("1");
        assertEquals(first.get("sectionHeader").getAsString(), text(row(list, 1), R.id.title_text));
        assertEquals(first.get("body").getAsString(), text(row(list, 1), R.id.content_text));
        assertEquals(article.getAsJsonObject("relatedLink").getAsJsonArray("link").get(0).getAsJsonObject()
                .get("title").getAsString(), text(row(list, 5), R.id.topic_text));
        assertEquals(article.get("fortuneMediaName").getAsString(), text(row(list, 8), R.id.media_name));
        // The first row of the timeline below is the newest item of the week.
        assertTrue(text(row(list, above), R.id.title_text).length() > 0);

        // The header's favourite box saves the article; the Favourites tab shows it.
        CheckBox favourite = row(list, 0).findViewById(R.id.favorite_icon);
        // The box must start unchecked so the click adds the article instead of removing it.
        assertTrue(!favourite.isChecked());
        favourite.performClick();
        // Lets the click's posted work run before the stored favourites are read.
        ShadowLooper.idleMainLooper();
        // The newly saved article is expected as the first stored favourite.
        Timeline saved = LegacyPreferenceMigrator.getFavorite(activity).getTimelineList().get(0);
        assertEquals(id, saved.getId());

        // A new Top screen reads the stored favourites; tab 3 is the Favourites tab.
        TopActivity again = launchTop();
        RecyclerView favourites = tabView(again, 3).findViewById(R.id.timeline_list);
        assertEquals(1, favourites.getAdapter().getItemCount());
        // A row of the last 24 hours carries a prefix before the title.
        assertTrue(text(favourites.getChildAt(0), R.id.title_text).endsWith(article.get("headline").getAsString()));
    }

    @Test
    public void anArticleTheServerDoesNotHaveShowsTheNoRecordHeaderAboveTheTimeline() throws Exception {
        // The app has been opened once (the Top screen stores the user the timeline request reads).
        launchTop();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleActivity.class);
        intent.putExtra("OPEN_PARAM", "art-99991231-1");
        ArticleActivity activity = Robolectric.buildActivity(ArticleActivity.class, intent).setup().get();
        final RecyclerView list = activity.findViewById(R.id.article_list);
        // One header row plus the 28 timeline rows.
        waitFor(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return list.getAdapter() != null && list.getAdapter().getItemCount() >= 1 + 7 * 4;
            }
        });
        // Row 0 must have view type 5 and show the no-record image, and row 1 must have type 6.
        assertEquals(5, list.getAdapter().getItemViewType(0));
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.no_record_image).getVisibility());
        assertEquals(6, list.getAdapter().getItemViewType(1));
    }

    /**
     * findViewHolderForAdapterPosition returns null for positions not laid out, so the row is
     * scrolled to and the looper idled first.
     */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    /**
     * Waits until the pager has an adapter, tab 0's fragment has a view, and its list has laid-out
     * children; the topic-row search needs those children.
     */
    private static TopActivity launchTop() throws InterruptedException {
        final TopActivity activity = Robolectric.buildActivity(TopActivity.class).setup().get();
        waitFor(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                ViewPager pager = activity.findViewById(R.id.pager);
                // The adapter is checked first because tabView casts it and calls getItem on it.
                if (pager.getAdapter() == null || tabView(activity, 0) == null) {
                    return false;
                }
                RecyclerView list = tabView(activity, 0).findViewById(R.id.timeline_list);
                return list.getAdapter() != null && list.getChildCount() > 0;
            }
        });
        return activity;
    }

    private static View tabView(TopActivity activity, int tab) {
        ViewPager pager = activity.findViewById(R.id.pager);
        // getView is null until the page fragment has created its view.
        return ((TopActivity.TabPagerAdapter) pager.getAdapter()).getItem(tab).getView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private JsonObject get(String path) throws Exception {
        try (InputStreamReader in = new InputStreamReader(
                new URL("http://127.0.0.1:" + server.port() + "/" + path).openStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject();
        }
    }
}
