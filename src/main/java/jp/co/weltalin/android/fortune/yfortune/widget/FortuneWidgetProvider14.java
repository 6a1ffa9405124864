package jp.co.weltalin.android.fortune.yfortune.widget;

import app.fortune.FortuneWidgetProviderBase;

/**
 * The 1x4 home-screen widget; all behaviour is in FortuneWidgetProviderBase.
 */
public class FortuneWidgetProvider14 extends FortuneWidgetProviderBase {
}
