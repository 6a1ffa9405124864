/*
 * Contract for a clickable text element with a settable or hideable label.
 */
package app.fortune;

import android.view.View;

public interface ClickableTextView {
    void setOnClickListener(View.OnClickListener clickListener);
    void setLabel(String label);
    void hideLabel();
}
