package app.fortune;

import jp.co.weltalin.android.fortune.yfortune.astro12.AstroSelectFragment;
import jp.co.weltalin.android.fortune.yfortune.enums.ZodiacSign;

/**
 * Wheel listener that hands the tapped sign to the AstroSelectFragment's selectSign.
 */
public final class AstroSelectListener implements CircleAstroView.OnAstroSelectListener {
    private final Object fragment;

    public AstroSelectListener(Object fragment) {
        this.fragment = fragment;
    }

    /**
     * The cast runs on every tap, so a holder that is not the fragment fails only then.
     */
    @Override
    public final void onSelect(ZodiacSign sign) {
        ((AstroSelectFragment) fragment).selectSign(sign);
    }
}
