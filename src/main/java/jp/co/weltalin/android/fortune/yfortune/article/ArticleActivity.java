/*
 * Shows an article and its timeline in one RecyclerView, with ArticlePresenter doing the loading
 * and calling back showArticle, showTimelines or showTimelineError. The adapter and scroll
 * listener exist only after showArticle, and the loading and hasMore flags decide when another
 * page may be requested. Favorite, share and link actions from the adapter land in the listener
 * methods, and each favorite change is written back through LegacyPreferenceMigrator.
 */
package jp.co.weltalin.android.fortune.yfortune.article;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.twitter.sdk.android.tweetcomposer.TweetComposer;

import java.util.ArrayList;
import java.util.List;

import jp.co.weltalin.android.fortune.yfortune.R;
import jp.co.weltalin.android.fortune.yfortune.model.Article;
import jp.co.weltalin.android.fortune.yfortune.model.Favorite;
import jp.co.weltalin.android.fortune.yfortune.model.Timeline;
import jp.co.weltalin.android.fortune.yfortune.model.Type;

import app.fortune.ArticlePresenter;
import app.fortune.BaseActivity;
import app.fortune.LegacyPreferenceMigrator;

/**
 * Article screen: the article with id OPEN_PARAM, followed by the timeline, paged 7 days at a time
 * as the list reaches its end.
 */
public class ArticleActivity extends BaseActivity implements TimelineAdapter.ArticleActionListener {

    private RecyclerView articleList;
    private TimelineAdapter adapter;
    private ArticlePresenter presenter;
    /**
     * Passed to the adapter at creation and read by onTimelineFavoriteChanged by row position.
     */
    private List<Timeline> timelines = new ArrayList<>();
    /**
     * True while a timeline page is requested, so reaching the end again does not repeat it.
     */
    private boolean loading;
    /**
     * False once a page came back empty: the timeline has no older entries.
     */
    private boolean hasMore = true;

    RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // canScrollVertically(1) is false once the list cannot move further down, so each
            // scroll event at the end asks for a page unless one is pending or none remain.
            if (!recyclerView.canScrollVertically(1) && !loading && hasMore) {
                loadTimeline();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article);
        // The header's home button just closes this screen.
        findViewById(R.id.hd_home_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        articleList = (RecyclerView) findViewById(R.id.article_list);
        articleList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        presenter = new ArticlePresenter(this);
        // The article id comes from the OPEN_PARAM string extra; a missing extra passes null to
        // loadArticle.
        presenter.loadArticle(getIntent().getStringExtra("OPEN_PARAM"));
    }

    private void loadTimeline() {
        // Set before the request so scroll events during it don't start a second one;
        // showTimelines or showTimelineError clears it.
        loading = true;
        presenter.loadTimeline();
    }

    /**
     * A null article (the load failed) leaves only the no-record header above the timeline.
     */
    public void showArticle(Article article) {
        // showTimelines and showTimelineError use this adapter, so they depend on showArticle
        // having run first.
        adapter = new TimelineAdapter(this, article, timelines, this);
        adapter.setProgressVisible(true);
        articleList.setAdapter(adapter);
        // Scroll paging starts only now, and the first page is requested directly instead of
        // waiting for a scroll to the end.
        articleList.addOnScrollListener(scrollListener);
        loadTimeline();
    }

    /**
     * Appends one page; the progress row stays only while pages keep coming.
     */
    public void showTimelines(List<Timeline> page) {
        loading = false;
        // An empty page ends paging: 0 entries set hasMore to false and hide the progress row,
        // while 5 entries keep both on.
        hasMore = page.size() > 0;
        adapter.setProgressVisible(hasMore);
        adapter.appendTimelines(page);
    }

    /**
     * Nothing in this class sets hasMore back to true, so a failed page ends paging for this
     * screen instance.
     */
    public void showTimelineError() {
        loading = false;
        hasMore = false;
        adapter.setProgressVisible(false);
        // Refreshes the list so the progress row change shows, since no rows are appended here.
        adapter.notifyDataSetChanged();
    }

    /**
     * Fills the headline and media URL into the share format string; used by both the Twitter and
     * the LINE actions.
     */
    private String getShareText(Article article) {
        return getString(R.string.article_share_string_format, article.getHeadline(), article.getMediaUrl());
    }

    @Override
    public void onArticleFavoriteChanged(Article article, boolean isChecked) {
        // Each toggle reads the stored favorites, changes them and saves the whole object back.
        Favorite favorite = LegacyPreferenceMigrator.getFavorite(this);
        if (isChecked) {
            favorite.add(article);
        } else {
            favorite.remove(article);
        }
        LegacyPreferenceMigrator.saveObject(this, favorite);
    }

    @Override
    public void onTimelineTypeClick(Type type) {
        openSection(type);
    }

    /**
     * The position counts from the timeline header, so the first timeline is 1.
     */
    @Override
    public void onTimelineFavoriteChanged(Article article, boolean isChecked, int timelineItemPosition) {
        // Example: the first timeline row is position 1 and maps to timelines.get(0); position 0
        // would throw IndexOutOfBoundsException.
        Timeline timeline = timelines.get(timelineItemPosition - 1);
        Favorite favorite = LegacyPreferenceMigrator.getFavorite(this);
        if (isChecked) {
            favorite.add(timeline);
        } else {
            favorite.remove(timeline);
        }
        LegacyPreferenceMigrator.saveObject(this, favorite);
    }

    @Override
    public void onMediaClick(String media) {
        openWebView(media);
    }

    @Override
    public void onArticleMediaClick(Article article) {
        // The media button shares the article link through shareLink instead of opening it.
        shareLink(article.getHeadline(), article.getMediaUrl());
    }

    @Override
    public void onTopicClick(String url, int position) {
        // position is not used; only the URL is opened.
        openWebView(url);
    }

    @Override
    public void onArticleTwitterClick(Article article) {
        new TweetComposer.Builder(this)
                .text(getShareText(article))
                .show();
    }

    @Override
    public void onArticleLineClick(Article article) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("line://msg/text/" + getShareText(article).replaceAll("\n", "%0D%0A")));
        try {
            startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(this, "LINEがインストールされていません。", Toast.LENGTH_SHORT).show();
        }
    }
}
