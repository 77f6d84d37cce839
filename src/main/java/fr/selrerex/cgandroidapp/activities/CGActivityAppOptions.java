/*
 * Settings screen that edits the application-wide settings held by AppPouilleux, with a window
 * title made of the app name followed by the general-options label.
 */
package fr.selrerex.cgandroidapp.activities;

import android.os.Bundle;

import fr.selrerex.pouilleux.AppPouilleux;
import fr.selrerex.pouilleux.R;

import settings.GameSettings;

import app.settings.SettingsActivity;

public class CGActivityAppOptions extends SettingsActivity 
{
	// called to setup the options to edit
	@Override
	public GameSettings getSettingsSpec()
	{
		return ((AppPouilleux)(getApplication())).getSettings();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setTitle(getString(R.string.app_name) + " " + getString(R.string.options_generales));
	}	
}
