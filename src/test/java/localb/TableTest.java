/*
 * Checks the player count on the create page of a local multiplayer game. Presses past both
 * limits, then checks that the number shown, the table fragment's game config and the list of name
 * rows agree.
 */
package localb;

import static localb.Ui.idle;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import app.game.ui.TableConfigFragment;

import fr.selrerex.cgandroidapp.activities.CGActivityCreateGame;
import fr.selrerex.pouilleux.R;

import gametypes.GameType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TableTest {

    /**
     * Clicks the view the given number of times, then idles once, so the main-looper updates of
     * all clicks have run before anything is read.
     */
    private static void click(CGActivityCreateGame create, int id, int times) {
        for (int i = 0; i < times; i++)
            create.findViewById(id).performClick();
        idle();
    }

    @Test
    public void thePlayerCountStaysBetweenTwoAndFour() {
        CGActivityCreateGame create = Robolectric.buildActivity(CGActivityCreateGame.class,
                new Intent(RuntimeEnvironment.getApplication(), CGActivityCreateGame.class)
                        .putExtra("GameType", GameType.LOCAL_MULTI)).setup().get();
        TableConfigFragment table = create.tableFragment;
        TextView count = create.findViewById(R.id.textNbJoueurs);
        ListView names = create.findViewById(R.id.listNomsJoueurs);

        // Three presses of minus must stop at the floor of 2 in the shown count, the config slots
        // and the name rows alike.
        click(create, R.id.btnMoins, 3);
        assertEquals("2", count.getText().toString());
        assertEquals(2, table.gameConfig.countSlots());
        assertEquals(2, names.getAdapter().getCount());

        // Five presses of plus from 2 would reach 7 without a cap; the count must stop at 4.
        click(create, R.id.btnPlus, 5);
        assertEquals("4", count.getText().toString());
        assertEquals(4, table.gameConfig.players.size());
        assertEquals(4, names.getAdapter().getCount());
    }
}
