/*
 * Checks that every theme LocalTheme offers resolves every attribute declared in the app's
 * attrs.xml. The attribute names are read straight from the resource file rather than from R, so
 * an attribute added there is checked without editing the test. For each LocalTheme value, the
 * theme is applied through a ContextThemeWrapper. Each name is then turned into its R.attr id by
 * reflection and resolved against that theme.
 */
package jp.co.weltalin.android.fortune.yfortune.enums;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import jp.co.weltalin.android.fortune.yfortune.R;

/** Every theme that LocalTheme hands out sets every theme attribute the screens resolve. */
@RunWith(RobolectricTestRunner.class)
public class LocalThemeAttributesTest {

    @Test
    public void eachThemeResolvesEveryThemeAttribute() throws Exception {
        // Only the direct children of the resources root are scanned, so attributes nested inside
        // a declare-styleable are not collected.
        NodeList nodes = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new File("src/main/res/values/attrs.xml")).getDocumentElement().getChildNodes();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < nodes.getLength(); i++) {
            if (nodes.item(i) instanceof Element && "attr".equals(((Element) nodes.item(i)).getTagName())) {
                names.add(((Element) nodes.item(i)).getAttribute("name"));
            }
        }
        // Pins the count so that an attribute removed from attrs.xml, or a parse that finds
        // nothing, fails here rather than passing vacuously.
        assertEquals(84, names.size());
        for (LocalTheme localTheme : LocalTheme.values()) {
            Context themed = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), localTheme.getThemeResId());
            for (String name : names) {
                TypedValue value = new TypedValue();
                // getField throws if attrs.xml names an attribute that R.attr lacks;
                // resolveAttribute with resolveRefs true follows references down to the final
                // value.
                boolean found = themed.getTheme().resolveAttribute(R.attr.class.getField(name).getInt(null), value, true);
                // An attribute counts as set only if it resolved and carries either a resource
                // reference or nonzero data; the message names the theme and the attribute.
                assertTrue(localTheme + " " + name, found && (value.resourceId != 0 || value.data != 0));
            }
        }
    }
}
