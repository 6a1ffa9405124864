/*
 * Feed response typed to Article, whose getArticle unwraps the single entry held in getResult.
 */
package app.fortune;

import jp.co.weltalin.android.fortune.yfortune.model.Article;

public class ArticleResult extends FeedResponse<Article> {
    public Article getArticle() {
        return getResult().getEntry();
    }
}
