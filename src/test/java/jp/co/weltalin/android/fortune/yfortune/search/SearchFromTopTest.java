package jp.co.weltalin.android.fortune.yfortune.search;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.threeten.bp.LocalDate;

import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import jp.co.weltalin.android.fortune.yfortune.R;
import jp.co.weltalin.android.fortune.yfortune.top.TopActivity;

import app.fortune.DateUtils;
import stubserver.ContentServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static jp.co.weltalin.android.fortune.yfortune.StubServers.waitFor;

/**
 * Search as the user reaches it: the Top screen's search button, a word typed and Enter.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchFromTopTest {

    private ContentServer server;

    @Before
    public void setUp() {
        server = ContentServer.start();
    }

    @Test
    public void aMatchingWordShowsResultsAndAnUnknownWordTheNotFoundScreen() throws Exception {
        // A word the server's topics carry: the title of one of today's topic items.
        JsonArray topics = search("", "topic");
        String word = topics.get(0).getAsJsonObject().get("title").getAsString();
        JsonArray hits = search(word, "topic");
        int topicHits = hits.size();
        int chargeHits = search(word, "charge").size();

        SearchActivity activity = openSearchFromTop();
        enter(activity, word);
        final ViewPager pager = activity.findViewById(R.id.pager);
        waitFor(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return pager.getAdapter().getPageTitle(0).toString().contains("(");
            }
        });
        assertEquals(activity.getString(R.string.search_topic_with_count, topicHits), pager.getAdapter().getPageTitle(0));
        assertEquals(activity.getString(R.string.search_charge_with_count, chargeHits), pager.getAdapter().getPageTitle(1));
        Fragment results = page(pager, 0);
        assertTrue(results instanceof SearchResultFragment);
        assertEquals(topicHits, rows(results));
        // Rows of the last 24 hours carry a prefix before the title.
        assertTrue(((TextView) list(results).getChildAt(0).findViewById(R.id.title_text)).getText().toString()
                .endsWith(hits.get(0).getAsJsonObject().get("title").getAsString()));

        // A word nothing carries: the not-found page, with the week's timeline under its header.
        enter(activity, "zzqqxxnomatch");
        waitFor(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return page(pager, 0) instanceof SearchResultNotFoundFragment && rows(page(pager, 0)) > 1;
            }
        });
        assertEquals(activity.getString(R.string.search_topic_with_count, 0), pager.getAdapter().getPageTitle(0));
        Fragment notFound = page(pager, 0);
        TextView header = list(notFound).getChildAt(0).findViewById(R.id.message);
        assertTrue(header.getText().toString().contains("zzqqxxnomatch"));
        // Header, at least the first week's timelines (4 items a day), footer.
        assertTrue(rows(notFound) >= 1 + 7 * 4 + 1);
    }

    private SearchActivity openSearchFromTop() {
        TopActivity top = Robolectric.buildActivity(TopActivity.class).setup().get();
        top.findViewById(R.id.hd_search_button).performClick();
        Intent started = shadowOf(top).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(SearchActivity.class, started).setup().get();
    }

    private static void enter(SearchActivity activity, String word) {
        EditText text = activity.findViewById(R.id.search_text);
        text.setText(word);
        text.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        text.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
    }

    private static Fragment page(ViewPager pager, int position) {
        return ((SearchActivity.SearchPagerAdapter) pager.getAdapter()).getItem(position);
    }

    private static RecyclerView list(Fragment page) {
        View view = page.getView();
        return view == null ? null : (RecyclerView) view.findViewById(R.id.timeline_list);
    }

    private static int rows(Fragment page) {
        RecyclerView list = list(page);
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    private JsonArray search(String word, String sort) throws Exception {
        String path = "cache/v1/timeline?date=" + DateUtils.formatDate(LocalDate.now(), "yyyyMMdd")
                + "&query=" + URLEncoder.encode(word, "UTF-8") + "&sort=" + sort + "&device=android";
        try (InputStreamReader in = new InputStreamReader(
                new URL("http://127.0.0.1:" + server.port() + "/" + path).openStream(), StandardCharsets.UTF_8)) {
            JsonElement json = JsonParser.parseReader(in);
            return json.getAsJsonObject().getAsJsonObject("entry").getAsJsonArray("timelines");
        }
    }
}
