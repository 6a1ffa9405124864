/*
 * Contract for a clickable text element that can be hidden.
 */
package app.fortune;

import android.view.View;

public interface TextActionView {
    void setOnClickListener(View.OnClickListener clickListener);
    void setText(String text);
    void hide();
}
