package fr.selrerex.pouilleux;

import app.game3.ContinueActionView;

import fr.selrerex.cgandroidapp.activities.CGActivityGame;

/**
 * The Pouilleux game screen: the shared game activity with the board that shows the "Terminer"
 * (continue) button.
 */
public class ActivityGamePouilleux extends CGActivityGame {

	@Override
	public ContinueActionView createRenderer() {
		return new ContinueActionView(this);
	}
}
