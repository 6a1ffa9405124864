/*
 * Contract for a themed block with click handling, a caption and content shown or hidden.
 */
package app.fortune;

import android.view.View;

import jp.co.weltalin.android.fortune.yfortune.model.Theme;

public interface ThemeView {

    void setOnClickListener(View.OnClickListener clickListener);

    void showContent();

    void setTheme(Theme theme);

    void hideContent();

    void setCaption(String caption);

}
