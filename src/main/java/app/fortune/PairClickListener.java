package app.fortune;

import android.view.View;

/**
 * The click target of ClickForwarder: told which pair of the list was clicked, and on which view.
 */
interface PairClickListener {
    /**
     * Gets the clicked pair together with the view that was tapped.
     */
    void onPairClick(StringPair pair, View view);
}
