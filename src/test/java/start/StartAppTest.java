/*
 * Starts the launcher's main menu under Robolectric with native graphics. It checks that the
 * Application is AppPouilleux, that all seven menu buttons are shown and that the version label
 * matches the package's versionName. It then saves the drawn screen through Screens.save.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import fr.selrerex.cgandroidapp.activities.CGActivityMainMenu;
import fr.selrerex.pouilleux.AppPouilleux;
import fr.selrerex.pouilleux.R;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app the way the launcher does (the manifest's launcher activity with the real
 * AppPouilleux) and saves what the screen shows as target/screens/main-menu.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppTest {

    @Test
    public void launcherShowsMainMenu() throws Exception {
        CGActivityMainMenu menu = Robolectric.buildActivity(CGActivityMainMenu.class).setup().get();
        // Idling for zero milliseconds runs the work already posted without moving the clock, so
        // the views are settled before the checks.
        Screens.idle(0);

        assertTrue(menu.getApplication() instanceof AppPouilleux);
        for (int id : new int[] {R.id.btnSolo, R.id.btnMultiLocal, R.id.btnOnline, R.id.btnRules, R.id.btnHistory,
                R.id.btnSiteWeb, R.id.btnOptions}) {
            assertTrue(menu.findViewById(id).isShown());
        }
        // The expected text comes from the package manager, not from a constant, so the test
        // follows whatever version the build declares.
        String versionName = menu.getPackageManager().getPackageInfo(menu.getPackageName(), 0).versionName;
        assertEquals(versionName, ((TextView) menu.findViewById(R.id.txtViewVersion)).getText().toString());

        File png = Screens.save(menu, "main-menu.png");
        // A non-empty file shows the bitmap was compressed and written.
        assertTrue(png.length() > 0);
    }
}
