/*
 * Runnable whose kind picks the action when it runs: 0 shows a short toast with the
 * la_partie_continue string and leaves the activity open, and any other value finishes the scores
 * activity.
 */
package app.settings;

import android.widget.Toast;

import fr.selrerex.cgandroidapp.activities.CGActivityScores;
import fr.selrerex.pouilleux.R;

public final class ScoresRunnable implements Runnable
{
	public final int kind;
	public final CGActivityScores activity;

	public ScoresRunnable(CGActivityScores activity, int kind)
	{
		this.kind = kind;
		this.activity = activity;
	}

	@Override
	public final void run()
	{
		switch (kind)
		{
			case 0: // continue game
			{
				Toast.makeText(activity, activity.getString(R.string.la_partie_continue), Toast.LENGTH_SHORT).show();
			}
			break;
			default:
			{
				activity.finish();
			}
		}
	}
}
