/*
 * Creates the Pouilleux game and the settings it reads. createOptions builds a GameSettings,
 * registers the options with ids 1, 2, 3, 1001 and 1002, each made by createOption, and leaves a
 * ScoreSummaryStore over those settings as their store. createOption turns each id into a typed
 * option with its preference key, header label, texts and default.
 */
package app.game3;

import android.content.Context;

import app.game.GameFactory;

import fr.selrerex.pouilleux.R;

import app.history.GameHistoryStore;

import options.ListOption;
import options.SwitchOption;
import options.NumberOption;

import settings.GameOption;
import settings.GameSettings;

import ui.Label;

public final class GameOptionsFactory extends GameFactory {

	/**
	 * Source of the header, title and summary strings, and passed to each new PouilleuxGame.
	 */
	public final Context context;
	public final Label generalHeader;
	public final Label variantHeader;

	public GameOptionsFactory(final Context context) {
		if (context == null) {
			throw new NullPointerException("context cannot be null");
		}
		this.context = context;
		this.generalHeader = new Label(context.getString(R.string.options_generales));
		this.variantHeader = new Label(context.getString(R.string.variante_de_jeu));
	}

	@Override
	public final PouilleuxGame createGame() {
		return new PouilleuxGame(this, this.context);
	}

	@Override
	public final GameSettings createOptions() {
		final GameSettings gameSettings = new GameSettings();
		// This first store is replaced once the options are added, so the settings end up with the
		// ScoreSummaryStore.
		gameSettings.store = new GameHistoryStore(gameSettings);
		// The ids 1, 1001 and 1002 are looked up elsewhere by number, so changing them breaks
		// ScoreSummaryStore and PouilleuxGame.
		gameSettings.addOption(this.createOption(gameSettings, 1));
		gameSettings.addOption(this.createOption(gameSettings, 2));
		gameSettings.addOption(this.createOption(gameSettings, 3));
		gameSettings.addOption(this.createOption(gameSettings, 1001));
		gameSettings.addOption(this.createOption(gameSettings, 1002));
		gameSettings.store = new ScoreSummaryStore(this.context, gameSettings);
		return gameSettings;
	}

	public final GameOption createOption(final GameSettings gameSettings, final int id) {
		final Context context = this.context;
		if (id == 1) {
			// Points to win: a number option under the general header, default 10, limited to 5
			// through 20.
			final NumberOption scoreOption = new NumberOption(gameSettings, id, this.generalHeader, "game_points_win", context.getResources().getString(R.string.points_par_partie), context.getResources().getString(R.string.nb_points_pour_gagner), 10);
			scoreOption.min = 5;
			scoreOption.max = 20;
			return (GameOption)scoreOption;
		}
		if (id == 2 || id == 3) {
			// Ids 2 and 3 get a bare option with no header and a value of 0.
			return new GameOption(gameSettings, id, null, 0);
		}
		if (id == 1001) {
			// Mystery variant switch, off by default; summaryOff holds the text for the off state.
			final SwitchOption mysteryOption = new SwitchOption(gameSettings, id, this.variantHeader, "variante_pouilleux_mystere", context.getResources().getString(R.string.pouilleux_mystere), context.getResources().getString(R.string.pouilleux_mystere_on), false);
			mysteryOption.summaryOff = context.getResources().getString(R.string.pouilleux_mystere_off);
			return (GameOption)mysteryOption;
		}
		if (id == 1002) {
			// Deck type list, default 0; its values and labels are filled from two resource
			// arrays.
			final ListOption listOption = new ListOption(gameSettings, id, this.variantHeader, "variante_type_paquet_carte", context.getResources().getString(R.string.paquet_de_cartes), 0);
			final Integer[] ids = com.bumptech.glide.c_2.intArray(context, R.array.list_type_paquets_id);
			final String[] stringArray = context.getResources().getStringArray(R.array.list_type_paquets_string);
			listOption.values = ids;
			listOption.labels = stringArray;
			return (GameOption)listOption;
		}
		// Any other id yields null.
		return null;
	}
}
