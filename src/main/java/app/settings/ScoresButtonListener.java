package app.settings;

import android.app.AlertDialog;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;

import adcore.AdInterstitial;

import fr.selrerex.pouilleux.R;

import fr.selrerex.cgandroidapp.activities.CGActivityScores;

import options.MysteryOption;

/**
 * Kind 0 closes the scores screen. Any other value takes the ad path.
 */
public final class ScoresButtonListener implements View.OnClickListener
{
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
		CGActivityScores activity = this.activity;

		switch (kind)
		{
			case 0: // close the scores screen

				activity.finish();

				break;
			default: // show an ad, or first ask about it
			{
				// Option 902 must be a MysteryOption holding a Boolean, or these casts throw.
				MysteryOption show_ad_opt = (MysteryOption) activity.app.getSettings().getRegistry().getOption(902);

				boolean show_ad = (Boolean) show_ad_opt.getValue();

				// While the option is false, a dialog with a checkbox is shown before any ad is.
				if (!show_ad)
				{
					// setup the dialog

					AlertDialog.Builder builder =
							new AlertDialog.Builder(activity, R.style.Theme_AppCompat_Light_Dialog_Alert);

					LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(activity,
							R.style.Theme_AppCompat_Light_Dialog_Alert));
					View customView = inflater.inflate(fr.selrerex.pouilleux.R.layout.layout_dont_show_again, null);

					CheckBox checkBox = (CheckBox) customView.findViewById(fr.selrerex.pouilleux.R.id.checkBox);

					builder.setView(customView);

					builder.setTitle(fr.selrerex.pouilleux.R.string.thanks_us);
					builder.setMessage(fr.selrerex.pouilleux.R.string.thanks_us_explain);
					builder.setPositiveButton(fr.selrerex.pouilleux.R.string.see_an_ad, new OptionsDialogListener(activity,
							checkBox, show_ad_opt, 2));

					builder.show();
				} else
				{
					AdInterstitial interstitialAd = (AdInterstitial) activity.interstitialAd.target;

					// If no interstitial is loaded, the click does nothing.
					if (interstitialAd != null)
						interstitialAd.show();
				}
			}
		}
	}
}
