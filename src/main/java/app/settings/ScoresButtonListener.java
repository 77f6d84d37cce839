/*
 * Handles clicks on the scores screen's buttons, and the constructor's kind chooses the action: 0
 * closes the activity, and any other value goes to the ad path. On that path, option 902 decides
 * what happens. When it is false, a dialog with a check box is shown, and its positive button gets
 * an OptionsDialogListener holding the check box and that option. When it is true, the
 * interstitial ad is shown at once if the activity holds one.
 */
package app.settings;

import android.app.AlertDialog;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;

import adcore.AdWrapper;

import fr.selrerex.pouilleux.R;

import fr.selrerex.cgandroidapp.activities.CGActivityScores;

import options.SwitchOption;

public final class ScoresButtonListener implements View.OnClickListener
{
	/**
	 * Selects the branch in onClick: 0 finishes the activity, and every other value takes the ad
	 * path.
	 */
	public final int kind;
	public final CGActivityScores activity;

	public ScoresButtonListener(CGActivityScores activity, int kind)
	{
		this.kind = kind;
		this.activity = activity;
	}

	@Override
	public final void onClick(View view)
	{
		switch (kind)
		{
			case 0: // close the scores screen

				activity.finish();

				break;
			default: // show an ad, or first ask about it
			{
				// Option 902 must be a SwitchOption holding a Boolean, or these casts throw.
				SwitchOption skipWarningOption = (SwitchOption) activity.app.getSettings().getOption(902);

				boolean skipWarning = (Boolean) skipWarningOption.getValue();

				if (!skipWarning)
				{
					// setup the dialog

					AlertDialog.Builder builder =
							new AlertDialog.Builder(activity, R.style.Theme_AppCompat_Light_Dialog_Alert);

					// The inflater is wrapped in the same dialog theme as the builder, so the
					// custom view is styled like the dialog around it.
					LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(activity,
							R.style.Theme_AppCompat_Light_Dialog_Alert));
					// Inflated with a null parent, because the builder attaches the view itself
					// through setView.
					View customView = inflater.inflate(R.layout.layout_dont_show_again, null);

					CheckBox checkBox = (CheckBox) customView.findViewById(R.id.checkBox);

					builder.setView(customView);

					builder.setTitle(R.string.thanks_us);
					builder.setMessage(R.string.thanks_us_explain);
					builder.setPositiveButton(R.string.see_an_ad, new OptionsDialogListener(activity,
							checkBox, skipWarningOption, 2));

					builder.show();
				} else
				{
					// The wrapper is read from the activity's interstitialAd reference and may be
					// null, in which case the click does nothing.
					AdWrapper interstitialAd = (AdWrapper) activity.interstitialAd.target;

					if (interstitialAd != null)
						interstitialAd.show();
				}
			}
		}
	}
}
