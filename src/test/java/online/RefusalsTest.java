/*
 * Checks that each refusal the server can give at Hello sends the player from the lobby back to
 * the main menu with the right dialog. One main menu stays up through four cases. In each case the
 * lobby is opened from the Online button and must finish with result code 2. Its result then goes
 * back to the menu, which must show that case's message.
 */
package online;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import fr.selrerex.cgandroidapp.activities.CGActivityMainMenu;
import fr.selrerex.pouilleux.ActivityMultiRoomsPouilleux;
import fr.selrerex.pouilleux.AppPouilleux;
import fr.selrerex.pouilleux.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;

/** The server's refusals at Hello close the lobby and reach the main menu's dialogs. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class RefusalsTest {

    /**
     * Serves "open" again after the test, so a refusal left by the last case does not carry into
     * later tests.
     */
    @After
    public void open() throws Exception {
        Online.serve("open", "");
    }

    @Test
    public void refusalCodesShowTheirDialogs() throws Exception {
        AppPouilleux app = Online.serve("open", "");
        // Gives option 201 a name, as TwoPlayers also does, before the player goes online.
        app.getSettings().getOption(201).setValue("Ann");
        CGActivityMainMenu menu = Robolectric.buildActivity(CGActivityMainMenu.class).setup().get();
        // Columns are the two arguments handed to Online.serve and the dialog text expected. In
        // the last case the general message is followed by the server's own words.
        String[][] cases = {
                {"open", "99.0", app.getString(R.string.mise_a_jour_requise)},
                {"unavailable", "", app.getString(R.string.multijoueur_temporairement_inaccessible)},
                {"maintenance", "", app.getString(R.string.multijoueur_maintenance_serveur)},
                {"Back at 8", "", app.getString(R.string.multijoueur_impossible_connecter) + " Back at 8"}};
        for (String[] refusal : cases) {
            Online.serve(refusal[0], refusal[1]);
            menu.findViewById(R.id.btnOnline).performClick();
            // Online.last, read next, holds the start request of this lobby and is handed to
            // Online.back.
            ActivityMultiRoomsPouilleux lobby = Online.next(menu, ActivityMultiRoomsPouilleux.class);
            ShadowActivity.IntentForResult started = Online.last;
            Online.waitFor(lobby::isFinishing);
            // Result code 2 is the lobby's refusal result that the menu turns into a dialog.
            assertEquals(2, shadowOf(lobby).getResultCode());
            Online.back(menu, lobby, started);
            assertEquals(refusal[2], Online.message(Online.dialog()));
            // Closing each dialog lets the next case start from the bare menu.
            Online.ok(Online.dialog());
        }
    }
}
