/*
 * Opens the rules screen and checks that its WebView was last given the bundled rules page as a
 * file URL. It then reads that asset to prove the file exists and is complete.
 */
package localb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import fr.selrerex.cgandroidapp.activities.CGActivityRules;
import fr.selrerex.pouilleux.R;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void theRulesPageLoadsItsHtmlAsset() throws Exception {
        CGActivityRules rules = Robolectric.buildActivity(CGActivityRules.class).setup().get();
        String url = shadowOf((WebView) rules.findViewById(R.id.webView)).getLastLoadedUrl();
        assertEquals("file:android_asset/regles_pouilleux.html", url);
        // Removing the "file:android_asset/" prefix leaves the asset's own name; a closing html
        // tag shows the file was read to its end.
        try (InputStream in = rules.getAssets().open(url.substring("file:android_asset/".length()))) {
            String html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(html.contains("</html>"));
        }
    }
}
