/*
 * Checks the history screen against stored games: one game played and left through the UI, and
 * four rows written straight into the games table with set ages. The list is laid out by hand so
 * that its row views exist. The rows are then read for date, score and duration, clicked to open a
 * scores screen, and cleared through the menu one period at a time. The main looper is run between
 * steps so that queued work finishes before the asserts.
 */
package local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.game.Game;
import fr.selrerex.adlibrary.MyAdContainer;
import fr.selrerex.cgandroid.history.HistoryDatabase;
import fr.selrerex.cgandroidapp.activities.CGActivityHistory;
import fr.selrerex.cgandroidapp.activities.CGActivityMainMenu;
import fr.selrerex.cgandroidapp.activities.CGActivityScores;
import fr.selrerex.pouilleux.ActivityGamePouilleux;
import fr.selrerex.pouilleux.AppPouilleux;
import fr.selrerex.pouilleux.R;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    /**
     * A ListView creates no row views until it is measured and laid out. An exact width of 480, an
     * unspecified height and a frame 2000 pixels tall give room for every row these tests read, so
     * getChildAt can reach them.
     */
    private static ListView laidOut(CGActivityHistory history) {
        ListView list = history.findViewById(R.id.listView);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), 0);
        list.layout(0, 0, 480, 2000);
        return list;
    }

    /**
     * A game left after one round is listed with its date, score and duration; its row opens the
     * scores of that game, without "continue", and the banner slot keeps its static image since the
     * ad stand-in has no ad.
     */
    @Test
    public void finishedRoundIsListedAndOpens() throws Exception {
        CGActivityMainMenu menu = LocalPlay.mainMenu().get();
        menu.findViewById(R.id.btnSolo).performClick();
        LocalPlay.idle();
        ActivityController<ActivityGamePouilleux> gc = LocalPlay.newGame(menu, 2);
        Game game = gc.get().game;
        assertNotNull(LocalPlay.playRound(gc.get(), 3000));
        // The game is left with back and its activity is taken through to destroy before the
        // history is opened, so the single row below is this game.
        gc.get().onBackPressed();
        gc.pause().stop().destroy();

        menu.findViewById(R.id.btnHistory).performClick();
        // Robolectric records started activities instead of launching them, so the history screen
        // is built from the intent the menu asked to start.
        ActivityController<CGActivityHistory> hc = Robolectric.buildActivity(CGActivityHistory.class,
                shadowOf(menu).getNextStartedActivity()).setup();
        ListView list = laidOut(hc.get());
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getChildAt(0);
        // A game saved moments ago shows the just-now text rather than a date.
        assertEquals(menu.getString(R.string.just_now), ((TextView) row.findViewById(R.id.txtDate)).getText().toString());
        assertEquals(game.getCurrentRound().score.formatTotals(), ((TextView) row.findViewById(R.id.txtScore)).getText().toString());
        // The duration is kept in seconds and shown in whole minutes: 150 seconds gives 150 / 60 =
        // 2, with the remainder dropped.
        long minutes = Long.parseLong(game.getParam("duration", "-1")) / 60;
        assertEquals(menu.getString(R.string.x_minutes, String.valueOf(minutes)),
                ((TextView) row.findViewById(R.id.txtDuration)).getText().toString());

        // The row click must start the scores screen for this game, which is identified by its
        // startdate parameter in the GameId extra; -1 is only the fallback for a missing extra.
        list.performItemClick(row, 0, list.getAdapter().getItemId(0));
        Intent open = shadowOf(hc.get()).getNextStartedActivity();
        assertEquals(Long.parseLong(game.getParam("startdate", "0")), open.getLongExtra("GameId", -1));
        CGActivityScores scores = Robolectric.buildActivity(CGActivityScores.class, open).setup().get();
        // Five seconds of looper time let the scores screen fill its list and its banner.
        LocalPlay.idleFor(5000);
        assertEquals(game.rounds.size(), scores.scoreAdapter.getCount());
        // A past game opened from the history cannot be continued, so the continue button is gone.
        assertEquals(View.GONE, scores.findViewById(R.id.btnContinuer).getVisibility());
        MyAdContainer banner = scores.findViewById(R.id.adView);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // No ad is loaded here, so the banner keeps one child, an image view with a drawable set.
        assertNull("no ad from the stand-in", banner.ad);
        assertEquals(1, banner.getChildCount());
        assertNotNull(((ImageView) banner.getChildAt(0)).getDrawable());
    }

    /**
     * Writes one solo game straight into the games table at the given date in seconds. Its params
     * JSON holds the score "1 / 0" and a duration of 120 seconds; the other serialized columns are
     * empty JSON objects.
     */
    private static void insert(AppPouilleux app, long date) {
        ((HistoryDatabase) app.historyStore.store).getOpenHelper().getWritableDatabase().execSQL(
                "INSERT INTO games (date, type, serial_game, serial_params, serial_options) VALUES (?, 'LOCAL_SOLO', '{}', ?, '{}')",
                new Object[] {date, "{\"score\":\"1 / 0\",\"duration\":\"120\"}"});
    }

    /**
     * Picks the clear-history menu item, clicks the period at the given position in the dialog's
     * list (0 is 7 days, 1 today, 2 the last hour, 3 always), runs the looper, and returns the
     * number of rows the list then holds.
     */
    private static int clear(ActivityController<CGActivityHistory> hc, int period) {
        shadowOf(hc.get()).clickMenuItem(R.id.clearHistory);
        ListView periods = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        periods.performItemClick(null, period, period);
        LocalPlay.idle();
        return laidOut(hc.get()).getAdapter().getCount();
    }

    /**
     * Games of several ages are listed newest first with their age or date, score and duration,
     * then cleared by the four periods of the menu: 7 days, today, the last hour, always.
     */
    @Test
    public void listedByAgeAndClearedByPeriod() {
        AppPouilleux app = (AppPouilleux) RuntimeEnvironment.getApplication();
        ActivityController<CGActivityHistory> hc = Robolectric.buildActivity(CGActivityHistory.class).setup();
        // Dates are in seconds since the epoch, the unit insert writes; the date formatting below
        // multiplies them by 1000.
        long now = System.currentTimeMillis() / 1000;
        // Local midnight today decides whether the game from two hours ago counts as today.
        Calendar midnight = Calendar.getInstance();
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        long twoHoursAgo = now - 7200;
        insert(app, now - 10 * 86400);
        insert(app, now - 2 * 86400);
        insert(app, twoHoursAgo);
        insert(app, now);
        // The rows were written behind the activity's back, so the list is rebuilt before it is
        // read.
        hc.get().setupList();
        ListView list = laidOut(hc.get());
        assertEquals(4, list.getAdapter().getCount());
        // Newest first; recent games by their age, older ones by their date.
        String[] dates = {app.getString(R.string.just_now), app.getString(R.string.hours_ago, 2),
                DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.SHORT).format(new Date(1000 * (now - 2 * 86400))),
                DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.SHORT).format(new Date(1000 * (now - 10 * 86400)))};
        for (int i = 0; i < 4; i++) {
            View row = list.getChildAt(i);
            assertEquals(dates[i], ((TextView) row.findViewById(R.id.txtDate)).getText().toString());
            assertEquals("1 / 0", ((TextView) row.findViewById(R.id.txtScore)).getText().toString());
            // Every inserted row has 120 seconds, which shows as 2 minutes.
            assertEquals(app.getString(R.string.x_minutes, "2"), ((TextView) row.findViewById(R.id.txtDuration)).getText().toString());
        }

        // Clearing the last hour (position 2) removes only the game saved now, which leaves three.
        assertEquals(3, clear(hc, 2));
        // The count left after clearing today depends on the clock: the game from two hours ago
        // falls on today only when the test runs at two o'clock or later.
        boolean twoHoursAgoIsToday = twoHoursAgo >= midnight.getTimeInMillis() / 1000;
        assertEquals(twoHoursAgoIsToday ? 2 : 1, clear(hc, 1));
        // Clearing the last 7 days leaves only the game from ten days ago.
        assertEquals(1, clear(hc, 0));
        // Clearing everything empties the list, and the store no longer finds the game dated now.
        assertEquals(0, clear(hc, 3));
        assertNull(app.historyStore.findGameByDate(now));
    }
}
