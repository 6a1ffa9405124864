/*
 * Keeps the user's favorite items as a list of Timeline objects, accepting either ready Timelines
 * or Articles converted into Timelines. Add methods skip items already present, and removal works
 * by id, by Timeline or by converted Article; every presence check relies on Timeline.equals.
 * Conversion reformats ISO-8601 times, so each Article passed in needs parseable update, create
 * and expire times.
 */
package jp.co.weltalin.android.fortune.yfortune.model;

import java.util.ArrayList;
import java.util.List;

import org.threeten.bp.ZonedDateTime;
import org.threeten.bp.format.DateTimeFormatter;

public class Favorite {
    private List<Timeline> timelineList = new ArrayList<>();

    /**
     * Maps an article onto a topic-type timeline: id and page both take the article id, title
     * takes the headline, content takes the media name, and the term spans create time to expire
     * time.
     */
    private Timeline convertArticle2Timeline(Article article) {
        Timeline timeline = new Timeline();

        timeline.setId(article.getArticleId());
        timeline.setTitle(article.getHeadline());
        timeline.setUpdate(formatDateTime(article.getUpdateTime()));

        // Only the first paragraph and its first enclosure item supply the image; an empty item
        // list or enclosure list leaves the image unset.
        if (article.getParagraph() != null) {
            if (!article.getParagraph().getParagraphItemList().isEmpty() && article.getParagraph().getParagraphItemList().get(0) != null) {
                if (article.getParagraph().getParagraphItemList().get(0).getEnclosure() != null) {
                    if (!article.getParagraph().getParagraphItemList().get(0).getEnclosure().getEnclosureItemList().isEmpty() && article.getParagraph().getParagraphItemList().get(0).getEnclosure().getEnclosureItemList().get(0) != null) {
                        EnclosureItem enclosureItem = article.getParagraph().getParagraphItemList().get(0).getEnclosure().getEnclosureItemList().get(0);
                        // The large image wins when both exist; an item with neither leaves the
                        // image URL null.
                        if (enclosureItem.getLargeImage() != null) {
                            timeline.setImageUrl(enclosureItem.getLargeImage().getUrl());
                        } else if (enclosureItem.getSmallImage() != null) {
                            timeline.setImageUrl(enclosureItem.getSmallImage().getUrl());
                        }
                    }
                }
            }
        }

        Type type = new Type();
        type.setKey("topic");
        type.setPage(article.getArticleId());
        timeline.setType(type);

        Term term = new Term();
        term.setStart(formatDateTime(article.getCreateTime()));
        term.setEnd(formatDateTime(article.getExpireTime()));
        timeline.setTerm(term);

        timeline.setContent(article.getMediaName());

        return timeline;
    }

    private String formatDateTime(String s) {
        // Needs text carrying an offset or zone, since ZonedDateTime.parse throws
        // DateTimeParseException otherwise; the output keeps that zone's local fields, drops the
        // offset and has the shape yyyy-MM-dd HH:mm:ss.
        return ZonedDateTime.parse(s).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    public void add(Article article) {
        if (!isAdded(article)) {
            timelineList.add(convertArticle2Timeline(article));
        }
    }

    public void add(Timeline timeline) {
        if (!isAdded(timeline)) {
            timelineList.add(timeline);
        }
    }

    public List<Timeline> getTimelineList() {
        return timelineList;
    }

    public boolean isAdded(Article article) {
        // Builds a fresh Timeline and looks it up by equals, so whether a stored article is found
        // depends on which fields Timeline.equals compares.
        if (timelineList.indexOf(convertArticle2Timeline(article)) >= 0) {
            // 既に設定されている
            return true;
        } else {
            return false;
        }
    }

    public boolean isAdded(Timeline timeline) {
        if (timelineList.indexOf(timeline) >= 0) {
            // 既に設定されている
            return true;
        } else {
            return false;
        }
    }

    public void remove(String idToDelete) {
        Timeline timeline = null;
        // Linear scan that stops at the first id match, so at most one timeline is removed per
        // call.
        for (Timeline timelineElement : timelineList) {
            if (timelineElement.getId().equals(idToDelete)) {
                timeline = timelineElement;
                break;
            }
        }

        if (timeline != null) {
            timelineList.remove(timeline);
        }
    }

    public void remove(Article article) {
        // Removes by equals on a freshly converted copy; nothing happens if no stored timeline
        // matches.
        timelineList.remove(convertArticle2Timeline(article));
    }

    public void remove(Timeline timeline) {
        timelineList.remove(timeline);
    }
}
