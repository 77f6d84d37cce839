/*
 * Drives the options screens as a person would, by clicks, swipes, list picks and dialog buttons
 * through Ui. It then reads the stored values back from Ui.restartedApp, a new AppPouilleux on the
 * same storage, so only what was persisted counts. The second test also follows a variant chosen
 * from the create page into the summary text, the created Game and the game screen's parameters.
 */
package localb;

import static localb.Ui.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.SeekBarPreference;
import androidx.preference.SwitchPreference;

import app.game.Game;
import app.settings.SettingsFragment;

import fr.selrerex.cgandroidapp.activities.CGActivityAppOptions;
import fr.selrerex.cgandroidapp.activities.CGActivityCreateGame;
import fr.selrerex.cgandroidapp.activities.CGActivityGameOptions;
import fr.selrerex.cgandroidapp.activities.CGActivityMainMenu;
import fr.selrerex.pouilleux.AppPouilleux;
import fr.selrerex.pouilleux.R;
import fr.selrerex.pouilleux.ActivityGamePouilleux;

import gametypes.GameType;

import settings.GameSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OptionsTest {

    /**
     * Set by appOptions and used afterwards to hand the options screen's result back to the menu.
     */
    private CGActivityMainMenu menu;
    private Intent optionsIntent;

    /** The app options as the main menu's options button opens them. */
    private SettingsFragment appOptions() {
        menu = Robolectric.buildActivity(CGActivityMainMenu.class).setup().get();
        menu.findViewById(R.id.btnOptions).performClick();
        // The options button must start CGActivityAppOptions, and that same intent is used to
        // build the screen.
        optionsIntent = shadowOf(menu).getNextStartedActivity();
        assertEquals(CGActivityAppOptions.class.getName(), optionsIntent.getComponent().getClassName());
        // Building from the menu's own intent gives the options screen the extras the menu put on
        // it.
        return Robolectric.buildActivity(CGActivityAppOptions.class, optionsIntent).setup().get().settingFragment;
    }

    @Test
    public void appOptionsAreKeptAcrossARestart() {
        SettingsFragment screen = appOptions();

        // (one card style only: its list cannot change)
        Ui.swipe(screen, "app_card_back_style", 1);
        // Swiping to page 1 of the picture dialog and pressing OK keeps that page.
        Ui.swipe(screen, "app_table_style", 1);
        // A list preference saves and closes on the pick itself, so no OK is pressed.
        Ui.pick(Ui.open(screen, "app_cards_size"), 2);
        ((SwitchPreference) screen.findPreference("app_sound_enable")).performClick();
        AlertDialog nickname = Ui.open(screen, "app_multi_nickname");
        ((EditText) nickname.findViewById(android.R.id.edit)).setText("Zoe");
        // The typed text is stored only when the positive button is pressed.
        Ui.ok(nickname);
        ((SeekBarPreference) screen.findPreference("app_play_speed")).setValue(3);
        // Back, then a cancelled result delivered to the menu, mirrors leaving the options screen;
        // idle runs the main-looper work this queues.
        screen.requireActivity().onBackPressed();
        shadowOf(menu).receiveResult(optionsIntent, Activity.RESULT_CANCELED, null);
        idle();

        // A fresh application object reads settings only from what was stored, so values held only
        // in memory would fail these checks.
        GameSettings kept = Ui.restartedApp().getSettings();
        // Each expected value is one of the choices made above; the switch click is expected to
        // leave false.
        assertEquals(1, kept.getOption(102).getValue());
        assertEquals(1, kept.getOption(103).getValue());
        assertEquals(2, kept.getOption(104).getValue());
        assertEquals(false, kept.getOption(501).getValue());
        assertEquals("Zoe", kept.getOption(201).getValue());
        assertEquals(3, kept.getOption(402).getValue());
    }

    @Test
    public void theVariantAndSpeedAreKeptAndUsedByTheNextGame() {
        ((SeekBarPreference) appOptions().findPreference("app_play_speed")).setValue(3);
        // Opens the create page for a solo local game, as the menu would, with the GameType extra.
        CGActivityCreateGame create = Robolectric.buildActivity(CGActivityCreateGame.class,
                new Intent(RuntimeEnvironment.getApplication(), CGActivityCreateGame.class)
                        .putExtra("GameType", GameType.LOCAL_SOLO)).setup().get();
        // The variant button starts CGActivityGameOptions, whose intent builds the variant screen.
        create.findViewById(R.id.btnModifierVariante).performClick();
        Intent intent = shadowOf(create).getNextStartedActivity();
        SettingsFragment variant = Robolectric.buildActivity(CGActivityGameOptions.class, intent).setup().get().settingFragment;
        ((SeekBarPreference) variant.findPreference("game_points_win")).setValue(15);
        ((SwitchPreference) variant.findPreference("variante_pouilleux_mystere")).performClick();
        // Row 1 of the deck list is the choice that later yields a 32-card packet.
        Ui.pick(Ui.open(variant, "variante_type_paquet_carte"), 1);
        // Returning to the create page must refresh its summary with the new variant.
        shadowOf(create).receiveResult(intent, Activity.RESULT_CANCELED, null);
        idle();
        String summary = ((TextView) create.findViewById(R.id.lblSummary)).getText().toString();
        // Passing the summary as the message shows the actual text if either number is missing.
        assertTrue(summary, summary.contains("15") && summary.contains("32"));

        // Variant settings are stored per game type, so they are read back for LOCAL_SOLO only.
        GameSettings kept = Ui.restartedApp().getGameSettings(GameType.LOCAL_SOLO);
        assertEquals(15, kept.getOption(1).getValue());
        assertEquals(true, kept.getOption(1001).getValue());
        assertEquals(1, kept.getOption(1002).getValue());

        // Creating the game runs on the main looper, hence the idle before reading app.games.
        create.findViewById(R.id.btnCreerPartie).performClick();
        idle();
        AppPouilleux app = (AppPouilleux) RuntimeEnvironment.getApplication();
        // app.games is indexed by the game type's ordinal.
        Game game = app.games[GameType.LOCAL_SOLO.ordinal()];
        assertEquals(15, game.getOptions().getOption(1).getValue());
        assertEquals(true, game.getOptions().getOption(1001).getValue());
        // The deck choice reaches the game: its first packet holds 32 cards.
        assertEquals(32, game.getPackets().get(0).cards.size());

        // Opening the game screen turns the speed set on the app options (3) into the game's
        // "speed" parameter, expected as "2.0".
        Robolectric.buildActivity(ActivityGamePouilleux.class,
                new Intent(app, ActivityGamePouilleux.class).putExtra("GameType", GameType.LOCAL_SOLO)).setup();
        idle();
        assertEquals("2.0", game.getParam("speed", ""));
        assertEquals(15, game.getWinCondition().scoreTarget);
    }
}
