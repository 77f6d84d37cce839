/*
 * Builds the settings screen from a SettingsGroups. createPreferences sets the shared-preferences
 * name to storageName, installs a new PreferenceScreen, then adds one category per group label and
 * one preference per option of that group. Each option class maps to one preference class (text,
 * switch, swipe list, int list or seek bar), and any other option type throws. After its
 * type-specific setup, every preference gets the option's key, title, summary, a dependency key
 * and a click listener. The storage name goes through the instance Bundle, and on recreation the
 * groups are taken from the hosting SettingsActivity in beforeCreate.
 */
package app.settings;

import a1.b0_2;
import a1.u_2;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;
import androidx.preference.EditTextPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;
import androidx.preference.SeekBarPreference;
import androidx.preference.SwitchPreference;

import settings.SettingsGroups;

import ui.swipe.SwipePreferenceDialog;

import fr.selrerex.cgandroidapp.preferences.IntListPreference;
import fr.selrerex.cgandroidapp.preferences.SwipeListPreference;

import ui.Label;

import app.game2.GameRoomHandler;

import options.ListOption;
import options.SwitchOption;
import options.OptionItem;
import options.NumberOption;
import options.SwipeListOption;
import options.TextOption;

import app.ads.internal.SummaryProvider;

import app.chat.ui.MediaItem;

import java.util.ArrayList;
import java.util.List;

public final class SettingsFragment extends u_2
{
	public SettingsActivity activity;
	public final Handler handler;
	/**
	 * Null after the no-argument constructor until beforeCreate fills it from the activity;
	 * createPreferences reads it without a null check.
	 */
	public SettingsGroups settingsGroups;

	public String storageName;

	/**
	 * Used when the fragment manager recreates the fragment: the activity and groups are taken
	 * from the activity in beforeCreate.
	 */
	public SettingsFragment()
	{
		this.handler = new Handler();
	}

	public SettingsFragment(SettingsActivity activity, SettingsGroups settingsGroups, String storageName)
	{
		this.activity = activity;
		this.handler = new Handler();
		this.settingsGroups = settingsGroups;
		this.storageName = storageName;
	}

	@Override
	public final void beforeCreate(Bundle savedInstanceState)
	{
		super.beforeCreate(savedInstanceState);

		// Restores the value that onSaveInstanceState saved under the same "storageName" key. Without it, a
		// recreated fragment would keep whatever the constructor received.
		if (savedInstanceState != null)
			storageName = savedInstanceState.getString("storageName");

		// Only the no-argument path leaves settingsGroups null; a fragment built with groups keeps
		// both them and the activity it was given.
		if (settingsGroups == null)
		{
			// requireActivity throws if the fragment is not attached, and the cast requires the
			// host to be a SettingsActivity.
			activity = (SettingsActivity) requireActivity();
			settingsGroups = activity.getSettingsSpec().settingsGroups;
		}
	}

	@Override
	public final void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);

		// This key must match the one read back in beforeCreate.
		outState.putString("storageName", storageName);
	}

	@Override
	public final void createPreferences()
	{
		b0_2 mgr = preferenceManager;

		// storageName is handed to preferenceManager before any preference below is created, so beforeCreate must already
		// have restored it.
		mgr.sharedPreferencesName = storageName;
		// The cached sharedPreferences is cleared so the manager does not keep an object opened
		// under an earlier name.
		mgr.sharedPreferences = null;

		Context context = requireContext();
		PreferenceScreen screen = mgr.createPreferenceScreen(context);

		boolean updated = false;
		PreferenceGroup old = mgr.preferenceScreen;

		// The old screen is detached and replaced only when the new one is a different object, and
		// updated records that swap.
		if (screen != old)
		{
			if (old != null)
				old.onDetached();

			mgr.preferenceScreen = screen;

			updated = true;
		}

		if (updated)
		{
			havePrefs = true;

			// Once initialization is done, message 1 is posted to preferenceHandler, and only when
			// none is queued, so several swaps leave only one pending message.
			if (initDone)
			{
				Handler handler = this.preferenceHandler;

				if (!handler.hasMessages(1))
					handler.obtainMessage(1).sendToTarget();
			}
		}

		// build preferences

		ArrayList<Label> groups = (ArrayList<Label>) settingsGroups.groups;

		// Categories follow the order of settingsGroups.groups, and each category's preferences
		// follow the order of the list found in optionsByGroup under the label's id.
		for (Label group : groups)
		{
			PreferenceCategory category;

			// category
			{
				context = requireContext();
				// Each label gets a new category. Its title is set only when it differs, and
				// reserved icon space is turned off so the rows are not indented.
				category = new PreferenceCategory(context, null);

				String title = group.title;

				if (!TextUtils.equals(title, category.getTitle()))
				{
					category.setTitle(title);
				}

				if (category.isIconSpaceReserved()) {
					category.setIconSpaceReserved(false);
				}

				screen.addPreference(category);
			}

			// build prefs and add them to the category
			{
				List<OptionItem> options = (List) settingsGroups.optionsByGroup.get(group.id);

				// A group with no entry in optionsByGroup still gets its category, just with no
				// preferences in it.
				if (options == null)
					options = new ArrayList<>();

				String prefKey;

				for (OptionItem item : options)
				{
					// -------------------- try to create the preference

					Preference pref;

					// The instanceof tests run in order, so an option class that extends another
					// listed class is matched by whichever test comes first.
					if (item instanceof TextOption)
					{
						TextOption opt = (TextOption) item;

						context = preferenceManager.context;
						EditTextPreference p = new EditTextPreference(context, null);

						pref = p;

						// -------------------- dialog title

						p.setDialogTitle(opt.title);

						// -------------------- dialog message

						p.setDialogMessage(opt.message);

						p.setOnBindEditTextListener(new SummaryProvider(8, 0));
					}
					else if (item instanceof SwitchOption)
					{
						SwitchOption opt = (SwitchOption) item;

						context = preferenceManager.context;
						SwitchPreference p = new SwitchPreference(context, null);

						pref = p;

						// -------------------- summary when on

						p.setSummaryOn(opt.getSummary());


						// -------------------- summary when off

						p.setSummaryOff(opt.summaryOff);


						// -------------------- checked

						boolean checked = (Boolean) opt.getValue();

						p.setChecked(checked);
					}
					else if (item instanceof SwipeListOption)
					{
						SwipeListOption opt = (SwipeListOption) item;

						context = preferenceManager.context;
						SwipeListPreference p = new SwipeListPreference(context);

						pref = p;

						// -------------------- title

						p.setDialogTitle(opt.title);

						// -------------------- ids and images and descriptions

						int[] ids = opt.ids;
						int[] images = opt.images;
						CharSequence[] descriptions = opt.descriptions;

						// The three arrays must line up index by index, because each MediaItem
						// takes the id, image and description at the same position; for example, 3
						// ids with 2 images throws before any entry is added.
						if ((ids.length != images.length) || (images.length != descriptions.length))
						{
							throw new RuntimeException("Values length must be equals for ids, images" +
									" and descriptions");
						}

						ArrayList<MediaItem> items = p.entries;
						// The list is cleared first so it holds only this option's items, in array
						// order.
						items.clear();

						for (int j = 0; j < ids.length; j++)
							items.add(new MediaItem(ids[j], images[j], descriptions[j].toString()));
					}
					else if (item instanceof ListOption)
					{
						ListOption opt = (ListOption) item;

						context = preferenceManager.context;
						IntListPreference p = new IntListPreference(context);

						pref = p;

						// -------------------- title

						p.setDialogTitle(opt.title);

						// -------------------- values

						Object[] values = opt.values;
						Object value = opt.getValue();

						// Each value's toString becomes an entry value, and checkedItem records
						// the index of the element that is the same object as the current value;
						// for example, if the current value is the element at index 1 of values
						// {1, 2, 3}, the preference value becomes "2".
						CharSequence[] entries = new CharSequence[values.length];
						// Stays -1 when no element matches, and then no value is set on the
						// preference.
						int checkedItem = -1;

						for (int k = 0, valuesLength = values.length; k < valuesLength; k++)
						{
							Object v = values[k];

							if (v == value)
								checkedItem = k;

							entries[k] = v.toString();
						}

						p.setEntryValues(entries);

						// -------------------- labels

						p.setEntries(opt.labels);

						// -------------------- selected value

						if (checkedItem >= 0)
							p.setValue(entries[checkedItem].toString());
					}
					else if (item instanceof NumberOption)
					{
						NumberOption opt = (NumberOption) item;

						context = preferenceManager.context;
						SeekBarPreference p = new SeekBarPreference(context, null);

						pref = p;

						// -------------------- max

						int max = opt.max;

						// max is raised to at least p.getMin() before min is lowered to at most p.getMax(),
						// so p.getMin() never ends above p.getMax(). Example: p.getMin() 0, opt.max 5,
						// opt.min 10 gives p.getMax() 5, then p.getMin() 5.
						if (max < p.getMin())
							max = p.getMin();

						if (max != p.getMax())
						{
							p.setMax(max);
						}

						// -------------------- min

						int min = opt.min;

						if (min > p.getMax())
							min = p.getMax();

						if (min != p.getMin())
						{
							p.setMin(min);
						}

						// -------------------- seek value

						int progress = (Integer) opt.getValue();

						// setValue comes after the range is set, since SeekBarPreference clamps
						// the value to its current min and max.
						p.setValue(progress);

						// The value is saved while the bar is being dragged, not only when it is
						// released.
						p.setUpdatesContinuously(true);
					}
					else {
						throw new RuntimeException("Unknown option type");
					}

					// The option key is also the preference key, so it names the stored value in
					// the storageName preferences file.
					prefKey = item.key;

					pref.setKey(prefKey);

					// -------------------- title

					{
						String title = item.title;
						CharSequence oldTitle = pref.getTitle();

						if (!TextUtils.equals(title, oldTitle))
						{
							pref.setTitle(title);
						}
					}

					// -------------------- summary

					pref.setSummary(item.getSummary());

					// pref ready

					if (pref.isIconSpaceReserved())
					{
						pref.setIconSpaceReserved(false);
					}

					category.addPreference(pref);

					// -------------------- dependency on another option (by its key)

					String dependencyKey;

					int dependencyId = item.dependencyId;

					// A dependencyId of 0 or less means no dependency, and the empty key is
					// passed. Otherwise the item's registry must hold an OptionItem under that id,
					// whose key is used.
					if (dependencyId > 0)
					{
						OptionItem dependency = (OptionItem) item.registry.getOption(dependencyId);

						dependencyKey = dependency.key;
					}
					else {
						dependencyKey = "";
					}

					// set up dependency

					pref.setDependency(dependencyKey);

					// setup call back

					pref.setOnPreferenceClickListener(new GameRoomHandler(this, item, 12));
				}
			}
		}
	}

	@Override
	public final void onDisplayPreferenceDialog(Preference preference)
	{
		// check if dialog is already showing
		FragmentManager fm = getParentFragmentManager();

		// A dialog already showing under this tag blocks a second one, so repeated clicks open it
		// only once.
		if (fm.findFragmentByTag("CGActivityPreferences.DialogFragmentTag") != null)
			return;

		final SwipePreferenceDialog dialog;

		// Only SwipeListPreference gets the custom dialog. Every other preference falls through to
		// super.onDisplayPreferenceDialog.
		if (preference instanceof SwipeListPreference)
		{
			String key = preference.getKey();

			dialog = new SwipePreferenceDialog();

			Bundle args = new Bundle(1);
			args.putString("key", key);
			dialog.setArguments(args);

			dialog.setTargetFragment(this, 0);
		}
		else
			dialog = null;

		if (dialog != null)
			dialog.show(fm, "CGActivityPreferences.DialogFragmentTag");
		else
			super.onDisplayPreferenceDialog(preference);
	}
}
