package app.game3;

import android.content.Context;

import fr.selrerex.pouilleux.R;

import app.history.GameHistoryStore;

import settings.GameSettings;

public final class ScoreSummaryStore extends GameHistoryStore {

    public final Context context;

    public ScoreSummaryStore(final Context context, final GameSettings gameSettings) {
        super(gameSettings);
        this.context = context;
    }

    @Override
    public final String getSummary() {
        // Options 1 and 1001 must hold an Integer and a Boolean, or the casts throw.
        final int points = (Integer)((GameSettings)this.store).getOption(1).getValue();
        final boolean mystery = (Boolean)((GameSettings)this.store).getOption(1001).getValue();
        final Context context = this.context;
        final StringBuilder sb = new StringBuilder();
        // The string resource is used as a format taking the point count.
        sb.append(String.format(context.getString(R.string.nb_points_pour_gagner), new Object[] { points }));
        sb.append("\n");
        final String string = sb.toString();
        final StringBuilder sb2 = new StringBuilder();
        String s;
        if (mystery) {
            sb2.append(string);
            sb2.append(context.getString(R.string.pouilleux_mystere));
            s = sb2.toString();
        }
        else {
            sb2.append(string);
            sb2.append(context.getString(R.string.le_pouilleux_est));
            s = sb2.toString();
        }
        final String withVariant = s + "\n";
        // The deck index is clamped to 0..1, so only the first two labels can appear; 3 shows
        // label 1 and -1 shows label 0.
        final int index = Math.min(1, Math.max(0, (Integer)((GameSettings)this.store).getOption(1002).getValue()));
        final String[] stringArray = context.getResources().getStringArray(R.array.list_type_paquets_string);
        final StringBuilder sb3 = new StringBuilder();
        sb3.append(withVariant);
        sb3.append(context.getString(R.string.paquet_de_cartes));
        // The result has three lines: the points, the variant, and the deck type after " : ".
        return sb3.toString() + " : " + stringArray[index] + "\n";
    }
}
