/*
 * Builds a three-line summary of the chosen options: the points needed to win, the variant, and
 * the card deck with its label, each line ending in a newline.
 */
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
        // store is the GameSettings given to the constructor; option 1 must hold an Integer and
        // option 1001 a Boolean.
        final int points = (Integer)((GameSettings)this.store).getOption(1).getValue();
        final boolean mystery = (Boolean)((GameSettings)this.store).getOption(1001).getValue();
        final Context context = this.context;
        final StringBuilder sb = new StringBuilder();
        sb.append(String.format(context.getString(R.string.nb_points_pour_gagner), new Object[] { points }));
        sb.append("\n");
        final String pointsLine = sb.toString();
        final StringBuilder variantText = new StringBuilder();
        String variantLines;
        if (mystery) {
            variantText.append(pointsLine);
            variantText.append(context.getString(R.string.pouilleux_mystere));
            variantLines = variantText.toString();
        }
        else {
            variantText.append(pointsLine);
            variantText.append(context.getString(R.string.le_pouilleux_est));
            variantLines = variantText.toString();
        }
        final String withVariant = variantLines + "\n";
        // The deck choice is clamped to 0 or 1 before indexing the label array: a stored 5 shows
        // label 1, a negative value label 0.
        final int index = Math.min(1, Math.max(0, (Integer)((GameSettings)this.store).getOption(1002).getValue()));
        final String[] stringArray = context.getResources().getStringArray(R.array.list_type_paquets_string);
        final StringBuilder deckText = new StringBuilder();
        deckText.append(withVariant);
        deckText.append(context.getString(R.string.paquet_de_cartes));
        return deckText.toString() + " : " + stringArray[index] + "\n";
    }
}
