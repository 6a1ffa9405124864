package app.fortune;

import jp.co.weltalin.android.fortune.yfortune.enums.LocalTheme;
import jp.co.weltalin.android.fortune.yfortune.model.Theme;

/**
 * Posted on the event bus when the user picks a theme: the chosen local theme and its Theme.
 */
public class ThemeChangeEvent {
    public final LocalTheme localTheme;
    public final Theme theme;

    /**
     * Neither argument is checked; either may be null.
     */
    public ThemeChangeEvent(LocalTheme localTheme, Theme theme) {
        this.localTheme = localTheme;
        this.theme = theme;
    }
}
