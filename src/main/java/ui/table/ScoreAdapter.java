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

/**
 * One row per round, one column per team of the table state.
 */
public final class ScoreAdapter extends BaseAdapter {
    public final Context context;
    public final Game scoreboard;
    public final ArrayList rows;

    public ScoreAdapter(Context context, Game game) {
        if (game == null || context == null) {
            // Throwing null raises a NullPointerException, so a missing game or context fails
            // here.
            throw null;
        }
        this.scoreboard = game;
        this.context = context;
        this.rows = new ArrayList();
        // The team list is taken once at construction; teams added later get no column.
        this.rows.addAll(game.getTableState().teams);
    }

    /**
     * Precondition: at most six teams, or points[i] goes out of bounds.
     */
    public static void bindScores(View view, ArrayList arrayList, PointsEvaluator pointsEvaluator) {
        ScoreViewHolder scoreViewHolder = (ScoreViewHolder) view.getTag();
        Iterator it = arrayList.iterator();
        int i = 0;
        while (it.hasNext()) {
            Team team = (Team) it.next();
            int scoreOf = pointsEvaluator.getTeamScore(team);
            // Scores above zero take the "+" branch; zero and negatives use Integer.toString, e.g.
            // -3 gives "-3".
            String str = scoreOf > 0 ? androidx.activity.f_2.concat("+", scoreOf) : Integer.toString(scoreOf);
            scoreViewHolder.points[i].setText(str);
            i++;
        }
    }

    public final int getRoundCount() {
        return this.scoreboard.rounds.size();
    }

    public final Object getRoundScore(int i) {
        return ((Round) this.scoreboard.rounds.get(i)).score;
    }

    public final View createView(int i, View view, ViewGroup viewGroup) {
        Game game = this.scoreboard;
        // Each row is scored by the evaluator of its own round.
        PointsEvaluator pointsEvaluator = ((Round) game.rounds.get(i)).score;
        ArrayList arrayList = this.rows;
        if (view == null) {
            view = LayoutInflater.from(this.context).inflate(R.layout.layout_item_score_simple, viewGroup, false);
            ScoreViewHolder scoreViewHolder = new ScoreViewHolder();
            view.setTag(scoreViewHolder);
            scoreViewHolder.points = new TextView[6];
            scoreViewHolder.points[0] = (TextView) view.findViewById(R.id.points0);
            scoreViewHolder.points[1] = (TextView) view.findViewById(R.id.points1);
            scoreViewHolder.points[2] = (TextView) view.findViewById(R.id.points2);
            scoreViewHolder.points[3] = (TextView) view.findViewById(R.id.points3);
            scoreViewHolder.points[4] = (TextView) view.findViewById(R.id.points4);
            scoreViewHolder.points[5] = (TextView) view.findViewById(R.id.points5);
            // Columns past the team count are GONE; this is set only when the view is inflated.
            for (int column = 0; column < 6; column++) {
                scoreViewHolder.points[column].setVisibility(column < game.getTableState().teams.size() ? 0 : 8);
            }
            bindScores(view, arrayList, pointsEvaluator);
        } else {
            bindScores(view, arrayList, pointsEvaluator);
        }
        return view;
    }

    @Override // android.widget.Adapter
    public final int getCount() {
        return getRoundCount();
    }

    @Override // android.widget.Adapter
    public final Object getItem(int i) {
        return getRoundScore(i);
    }

    @Override // android.widget.Adapter
    public final long getItemId(int i) {
        return i;
    }

    @Override // android.widget.Adapter
    public final View getView(int i, View view, ViewGroup viewGroup) {
        return createView(i, view, viewGroup);
    }
}
