package app.fortune;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

/**
 * ButterKnife用のSetter定義.
 */
public class ButterKnifeSetters {

    /** visibility setter */
    public static final ButterKnife.Setter<View, Integer> VISIBILITY =
            (view, value, index) -> view.setVisibility(value);

    /** textcolor setter */
    public static final ButterKnife.Setter<TextView, String> TEXT_COLOR =
            (view, value, index) -> view.setTextColor(Color.parseColor(value));

    /** background color setter */
    public static final ButterKnife.Setter<View, String> BACKGROUND_COLOR =
            (view, value, index) -> view.setBackgroundColor(Color.parseColor(value));
}
