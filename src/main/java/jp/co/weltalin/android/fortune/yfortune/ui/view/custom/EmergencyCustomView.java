/*
 * Custom frame layout that shows a single themed line of notice text. setTheme picks the colors.
 * With a theme, it paints the text background and font from the theme's color strings and
 * remembers the font color. Without one, it only reads the topInfoFontColor attribute from the
 * context theme into fontColor and leaves the text colors as they are. setCaption shows the text
 * with the given string, showContent hides it, and hideContent flashes the text from the tapped
 * color back to the remembered font color.
 */
package jp.co.weltalin.android.fortune.yfortune.ui.view.custom;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import jp.co.weltalin.android.fortune.yfortune.R;
import jp.co.weltalin.android.fortune.yfortune.model.Theme;

import app.fortune.ColorFlashHelper;
import app.fortune.NullChecks;
import app.fortune.ResourceUtils;
import app.fortune.ThemeView;

public class EmergencyCustomView extends FrameLayout implements ThemeView {

    @BindView(R.id.info_text) TextView mEmergencyText;

    /**
     * Color that hideContent flashes back to; it stays 0 until setTheme has run.
     */
    private int fontColor;

    public EmergencyCustomView(@NonNull Context context) {
        super(context);
    }

    public EmergencyCustomView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public EmergencyCustomView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding runs after inflation, so mEmergencyText exists before setTheme or setCaption use
        // it.
        ButterKnife.bind(this);
    }

    @Override
    public void setTheme(Theme theme) {
        if (NullChecks.isNull(theme)) {
            TypedValue typedValue = new TypedValue();
            getContext().getTheme().resolveAttribute(R.attr.topInfoFontColor, typedValue, true);
            fontColor = typedValue.data;
            return;
        }

        // Color.parseColor throws IllegalArgumentException on a color string it cannot parse, and
        // that happens before fontColor is changed.
        int topInfoFontColor =  Color.parseColor(theme.getTopInfoFontColor());

        fontColor = topInfoFontColor;

        int topInfoBackgroundColor = Color.parseColor(theme.getTopInfoBackgroundColor());

        mEmergencyText.setBackgroundColor(topInfoBackgroundColor);
        mEmergencyText.setTextColor(topInfoFontColor);
    }

    @Override
    public void showContent() {
        mEmergencyText.setVisibility(GONE);
    }

    @Override
    public void hideContent() {
        ColorFlashHelper.flashTextColor(mEmergencyText, ResourceUtils.getColor(R.color.tapped), fontColor);
    }

    @Override
    public void setCaption(String emergencyText) {
        mEmergencyText.setVisibility(VISIBLE);
        mEmergencyText.setText(emergencyText);
    }
}
