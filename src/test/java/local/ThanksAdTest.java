/*
 * Plays one solo round to reach the scores screen, then checks the dialog that its thank-us button
 * opens and how option 902 stores the ticked box.
 */
package local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.CheckBox;

import fr.selrerex.cgandroidapp.activities.CGActivityMainMenu;
import fr.selrerex.cgandroidapp.activities.CGActivityScores;
import fr.selrerex.pouilleux.ActivityGamePouilleux;
import fr.selrerex.pouilleux.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ThanksAdTest {

    /**
     * Resets the record of shown alert dialogs first, so null means the click opened no dialog.
     */
    private static AlertDialog thankUs(CGActivityScores scores) {
        ShadowAlertDialog.reset();
        scores.findViewById(R.id.btnThanksUs).performClick();
        LocalPlay.idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * "Thank us" asks first, and asks again while "don't ask again" is not ticked; ticked, it sets
     * option 902 and asks no more.
     */
    @Test
    public void askThenShowTheInterstitial() throws Exception {
        CGActivityMainMenu menu = LocalPlay.mainMenu().get();
        menu.findViewById(R.id.btnSolo).performClick();
        LocalPlay.idle();
        ActivityController<ActivityGamePouilleux> gc = LocalPlay.newGame(menu, 2);
        Intent request = LocalPlay.playRound(gc.get(), 3000);
        CGActivityScores scores = Robolectric.buildActivity(CGActivityScores.class, request).setup().get();
        LocalPlay.idle();

        AlertDialog ask = thankUs(scores);
        assertEquals(scores.getString(R.string.thanks_us), shadowOf(ask).getTitle().toString());
        // OK with the box unticked leaves option 902 false, so the next click asks again.
        LocalPlay.click(ask, AlertDialog.BUTTON_POSITIVE);
        assertEquals(false, scores.app.getSettings().getOption(902).getValue());

        ask = thankUs(scores);
        assertNotNull("asked again while the box was not ticked", ask);
        ((CheckBox) ask.findViewById(R.id.checkBox)).setChecked(true);
        // With the box ticked, OK stores true in option 902.
        LocalPlay.click(ask, AlertDialog.BUTTON_POSITIVE);
        assertEquals(true, scores.app.getSettings().getOption(902).getValue());

        // Once option 902 is true, the button opens no dialog.
        assertNull(thankUs(scores));
    }
}
