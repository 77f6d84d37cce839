/*
 * Settings screen for one game type's settings, taken from the "GameType" intent extra; without
 * that extra, getSettingsSpec returns null.
 */
package fr.selrerex.cgandroidapp.activities;

import fr.selrerex.pouilleux.AppPouilleux;

import gametypes.GameType;

import settings.GameSettings;

import app.settings.SettingsActivity;

public class CGActivityGameOptions extends SettingsActivity 
{
	// called to setup the options to edit
	@Override
	public GameSettings getSettingsSpec()
	{
		if(!getIntent().hasExtra("GameType"))
			return null;
		
		GameType gametype = (GameType)getIntent().getSerializableExtra("GameType");
		return ((AppPouilleux)(getApplication())).getGameSettings(gametype);
	}
	
}
