/*
 * Lists a game's rounds, one row each, with one score column per team. The team list is copied
 * from the table state at construction. Every row binds the scores that its round's
 * PointsEvaluator gives those teams, in that order. getView goes through createView, which
 * inflates a row once with six columns and hides the columns beyond the team count.
 */
package ui.table;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.game.Game;
import app.game.Round;
import app.game.Team;

import fr.selrerex.pouilleux.R;

import game.rules.PointsEvaluator;

import java.util.ArrayList;
import java.util.Iterator;

public final class ScoreAdapter extends BaseAdapter {
    public final Context context;
    public final Game game;
    public final ArrayList teams;

    public ScoreAdapter(Context context, Game game) {
        if (game == null || context == null) {
            throw null;
        }
        this.game = game;
        this.context = context;
        this.teams = new ArrayList();
        // addAll copies the references into a new list, so later changes to the table's team list
        // do not reach it.
        this.teams.addAll(game.getTableState().teams);
    }

    /**
     * Team i writes column i, so at most six teams fit the holder's array; a seventh would throw
     * ArrayIndexOutOfBoundsException.
     */
    public static void bindScores(View view, ArrayList teams, PointsEvaluator pointsEvaluator) {
        ScoreViewHolder scoreViewHolder = (ScoreViewHolder) view.getTag();
        Iterator it = teams.iterator();
        int i = 0;
        while (it.hasNext()) {
            Team team = (Team) it.next();
            int score = pointsEvaluator.getTeamScore(team);
            // Positive scores go to f_2.concat with "+"; zero and negative scores print as they
            // are, for example -3 as "-3".
            String text = score > 0 ? androidx.activity.f_2.concat("+", score) : Integer.toString(score);
            scoreViewHolder.points[i].setText(text);
            i++;
        }
    }

    public final int getRoundCount() {
        return this.game.rounds.size();
    }

    /**
     * Returns the round's PointsEvaluator, which getItem hands out for that row.
     */
    public final Object getRoundScore(int position) {
        return ((Round) this.game.rounds.get(position)).score;
    }

    public final View createView(int position, View view, ViewGroup viewGroup) {
        PointsEvaluator pointsEvaluator = ((Round) game.rounds.get(position)).score;
        if (view == null) {
            view = LayoutInflater.from(this.context).inflate(R.layout.layout_item_score_simple, viewGroup, false);
            ScoreViewHolder scoreViewHolder = new ScoreViewHolder();
            view.setTag(scoreViewHolder);
            scoreViewHolder.points = new TextView[6];
            scoreViewHolder.points[0] = view.findViewById(R.id.points0);
            scoreViewHolder.points[1] = view.findViewById(R.id.points1);
            scoreViewHolder.points[2] = view.findViewById(R.id.points2);
            scoreViewHolder.points[3] = view.findViewById(R.id.points3);
            scoreViewHolder.points[4] = view.findViewById(R.id.points4);
            scoreViewHolder.points[5] = view.findViewById(R.id.points5);
            // Example: with four teams, columns 0 to 3 show and columns 4 and 5 are GONE. This
            // runs only when the row is first inflated.
            for (int column = 0; column < 6; column++) {
                scoreViewHolder.points[column].setVisibility(column < game.getTableState().teams.size() ? View.VISIBLE : View.GONE);
            }
            bindScores(view, teams, pointsEvaluator);
        } else {
            bindScores(view, teams, pointsEvaluator);
        }
        return view;
    }

    @Override
    public final int getCount() {
        return getRoundCount();
    }

    @Override
    public final Object getItem(int position) {
        return getRoundScore(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewGroup) {
        return createView(position, view, viewGroup);
    }
}
