package jp.co.weltalin.android.fortune.yfortune.widget;

import app.fortune.FortuneWidgetProviderBase;

/**
 * The 1x1 home-screen widget; all behaviour is in FortuneWidgetProviderBase.
 */
public class FortuneWidgetProvider11 extends FortuneWidgetProviderBase {
}
