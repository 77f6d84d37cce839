/*
 * Base activity for a settings screen: subclasses supply the GameSettings through getSettingsSpec,
 * and onCreate shows a SettingsFragment built from its groups and storage name in the
 * R.id.settings container. The activity finishes at once when the spec is null or its storage is
 * not a StorageSettings, because the fragment is built from that storage's name. On a fresh start
 * the fragment is created and added with a replace transaction. After recreation, the
 * FragmentManager fetches the same instance from the saved Bundle, which onSaveInstanceState fills
 * under the matching "settingFragment" key. The action bar's up button is routed to onBackPressed.
 */
package app.settings;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import settings.GameSettings;
import settings.OptionsStore;

import androidx.appcompat.app.AppCompatActivity;

import fr.selrerex.pouilleux.R;

import options.StorageSettings;

import androidx.appcompat.app.ActionBar;

public abstract class SettingsActivity extends AppCompatActivity
{
	/**
	 * Set from getSettingsSpec before the checks, so it holds the spec even when that spec is
	 * null.
	 */
	public GameSettings settingsSpec;
	public SettingsFragment settingFragment;

	public abstract GameSettings getSettingsSpec();

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.layout_settings);

		GameSettings settings = getSettingsSpec();

		settingsSpec = settings;

		// close if bad spec

		if (settings == null)
		{
			finish();

			return;
		}

		OptionsStore storage = settings.storage;

		if (!(storage instanceof StorageSettings))
		{
			finish();

			return;
		}

		// create fragment

		SettingsFragment settingsFragment;

		// A non-null Bundle means the FragmentManager has already restored the fragment, so a new
		// one is not added here, which would give a second copy.
		if (savedInstanceState == null)
		{
			settingsFragment = new SettingsFragment(this, settingsSpec.settingsGroups,
					((StorageSettings) storage).storageName);

			settingFragment = settingsFragment;

			FragmentManager supportFM = getSupportFragmentManager();
			supportFM.beginTransaction().replace(R.id.settings, settingsFragment).commit();
		}
		else
		{
			FragmentManager supportFM = getSupportFragmentManager();
			String key = savedInstanceState.getString("settingFragment");

			Fragment fragment;

			if (key == null)
				fragment = null;
			else
			{
				fragment = supportFM.getFragment(savedInstanceState, "settingFragment");

				if (fragment == null)
				{
					throw new IllegalStateException("Fragment no longer exists for key settingFragment: unique id " + key);
				}
			}

			// If no key was saved, fragment is null, and settingFragment is set to null below.
			settingsFragment = (SettingsFragment) fragment;
		}

		settingFragment = settingsFragment;

		// set up back button
		{
			ActionBar actionBar = getSupportActionBar();

			if (actionBar != null)
				actionBar.setDisplayHomeAsUpEnabled(true);
		}
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
			case android.R.id.home:
			{
				onBackPressed();

				return true;
			}
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public final void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);

		FragmentManager mgr = getSupportFragmentManager();

		Fragment fragment = this.settingFragment;

		// putFragment needs a fragment attached to this manager; this check throws first, with a
		// message that names the fragment.
		if (fragment.getFragmentManager() != mgr)
		{
			throw new IllegalStateException("Fragment " + fragment + " is not currently in the FragmentManager");
		}

		mgr.putFragment(outState, "settingFragment", fragment);
	}
}
