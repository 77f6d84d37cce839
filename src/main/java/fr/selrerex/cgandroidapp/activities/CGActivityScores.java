/*
 * Shows the per-round score table for either a live game, chosen by the GameType extra, or a game
 * restored from saved history by id; the screen finishes at once if loading fails. onCreate orders
 * the teams around the table starting from the active seat's team. That one order drives the
 * header icon columns, the adapter's score columns and the footer totals. For a played game it
 * also shows a single win or defeat dialog when the win condition holds. For online games whose
 * state has not arrived, two delayed ScoresRunnable tasks are posted; onDestroy cancels them. The
 * scroll position and the dialog flag survive recreation through the saved-instance bundle.
 */
package fr.selrerex.cgandroidapp.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.ads.internal.CallbackAdapter;

import app.game.EndCondition;
import app.game.Game;
import app.game.GameFactory;
import app.game.Player;
import app.game.Round;
import app.game.Score;
import app.game.Team;

import com.bumptech.glide.d_2;

import ui.LoadedGame;
import ui.AlertParams;
import ui.AlertDialogBuilder;
import androidx.appcompat.app.AppCompatActivity;

import fr.selrerex.adlibrary.MyAdContainer;
import fr.selrerex.pouilleux.AppPouilleux;
import fr.selrerex.pouilleux.R;


import gametypes.GameType;

import java.security.InvalidParameterException;
import java.util.ArrayList;

import adconfig.AdUnitConfig;

import app.history.GameHistoryStore;

import db.GameRecord;

import app.prefs.PrefNode;

import androidx.appcompat.app.ActionBar;

import app.settings.ScoresButtonListener;
import app.settings.ScoresRunnable;

import ui.table.PlayerIconAdapter;
import ui.table.ScoreAdapter;

import json.JsonObject;
import json.JsonException;

/**
 * Activity showing the score table
 *
 */
public class CGActivityScores extends AppCompatActivity {

    /**
     * Posts the timeout tasks. Created with the activity, it runs them on the thread that built
     * it, the main thread.
     */
    public final Handler handler = new Handler();

    public AppPouilleux app;

    /**
     * Holds the game, its type and an optional selected round; when it is null the activity
     * finishes.
     */
    public LoadedGame loadedGame;
    public Game game;

    /**
     * Created only for online games whose state has not been received yet; they stay null
     * otherwise, which onDestroy checks.
     */
    public ScoresRunnable firstTimeoutTask;
    public ScoresRunnable secondTimeoutTask;

    /**
     * Set only when the fullscreen ad-unit string resource is non-empty.
     */
    public CallbackAdapter interstitialAd;

    public ListView scoreList;
    public ScoreAdapter scoreAdapter;

    /**
     * True until the end dialog is shown; saved so that recreating the screen does not show it
     * again.
     */
    public boolean showWinLooseDialog = true;

    /**
     * Overriden from Activity class
     * Called when the activity is starting
     * @param savedInstanceState The last state of the activity
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_cgactivity_scores);

        setTitle(R.string.scores);

        final ActionBar actionBar = getSupportActionBar();

        if(actionBar != null){
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        app = (AppPouilleux)getApplication();

        Intent intent = getIntent();
        LoadedGame loaded = new LoadedGame();
        // A missing or negative GameId means a live game looked up by GameType; a non-negative one
        // restores a game from history.
        long gameId = intent.getLongExtra("GameId", -1L);
        boolean loadFailed = false;
        if(gameId < 0L) {
            GameType gameType = (GameType) intent.getSerializableExtra("GameType");
            loaded.gameType = gameType;
            loaded.game = app.getGame(gameType, true);
        } else {
            // Restores a saved game from the history
            try {
                // The history store is created on first need and kept on the application for
                // reuse.
                if(app.historyStore == null) {
                    app.historyStore = new GameHistoryStore(app);
                }
                // The record is found by date using the id, and its serialized JSON is loaded into
                // a freshly created game through a PrefNode.
                GameRecord record = app.historyStore.findGameByDate(gameId);
                loaded.game = app.getGameFactory().createGame();
                JsonObject savedState = new JsonObject(record.serialGame);
                Game savedGame = loaded.game;
                GameFactory config = savedGame.factory;
                PrefNode loader = new PrefNode(savedGame, config, savedState);
                savedGame.load(loader, savedGame.factory, savedGame);
            } catch (JsonException e) {
                // Only a JsonException sets loadFailed; the activity then finishes below.
                loadFailed = true;
            }
        }
        if(!loadFailed) {
            // Index equal to rounds.size() picks the current round. For example, with 3 finished
            // rounds, index 3 gives currentRound, 0–2 give that finished round, and 4 or more give
            // null.
            int roundIndex = intent.getIntExtra("RoundIndex", -1);
            if(roundIndex >= 0) {
                Game selectedGame = loaded.game;
                Round round;
                if(roundIndex < 0) {
                    round = null;
                } else {
                    ArrayList rounds = selectedGame.rounds;
                    if(roundIndex == rounds.size()) {
                        round = selectedGame.currentRound;
                    } else if(roundIndex <= rounds.size()) {
                        round = (Round) rounds.get(roundIndex);
                    } else {
                        round = null;
                    }
                }
                loaded.round = round;
            }
            if(loaded.game == null) {
                loadFailed = true;
            }
        }
        // On failure nothing else is set up: the activity finishes and returns.
        loadedGame = loadFailed ? null : loaded;
        if(loadedGame == null){
            finish();
            return;
        }

        game = loadedGame.game;

        // Launches a timeout if we haven't received the game state
        if(loadedGame.gameType == GameType.INTERNET) {
            // Two tasks with codes 0 and 1 are posted, at 5 s and 8 s.
            if(!app.getRoomClient().getRoomController().state.isReceived()) {
                firstTimeoutTask = new ScoresRunnable(this, 0);
                secondTimeoutTask = new ScoresRunnable(this, 1);
                handler.postDelayed(firstTimeoutTask, 5000);
                handler.postDelayed(secondTimeoutTask, 8000);
            }
        }
        
        ArrayList<Team> teamRanking = new ArrayList<>();
        
        // Team order around the table, starting with the current player's team.
        Player currentPlayer = game.getTableState().getActiveSeat();
        // Starts from the active seat's team, or from seat 0's team when no seat is active.
        Team currentTeam;
        
        if(currentPlayer != null) {
        	currentTeam = currentPlayer.team;
        } else {
        	currentTeam = ((Player) game.getTableState().seats.get(0)).team;
        }

        // Steps once per team to the next team in list order, wrapping around. With teams [A,B,C]
        // and B first, the order is B, C, A. A team missing from the list throws.
        for( int i=0 ; i<game.getTableState().teams.size() ; ++i){
        	teamRanking.add(currentTeam);
        	ArrayList teams = game.getTableState().teams;
        	int teamIndex = teams.indexOf(currentTeam);
        	if(teamIndex < 0) {
        		throw new InvalidParameterException();
        	}
        	currentTeam = (Team) teams.get((teamIndex + 1) % teams.size());
        }
        
        scoreList = (ListView) findViewById(R.id.listView);
        // The adapter's team list is replaced with this order, so its columns line up with the
        // header and footer.
        scoreAdapter = new ScoreAdapter(this, game);
        ArrayList<Team> rows = scoreAdapter.teams;
        rows.clear();
        rows.addAll(teamRanking);
        scoreList.setAdapter(scoreAdapter);
        // Scrolls to the last finished round's row.
        scoreList.setSelection(game.rounds.size() - 1);

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        ViewGroup parent = (ViewGroup)findViewById(R.id.scoreActivityLayout);
        final View headerView = inflater.inflate(R.layout.layout_header_score, null, false);
        // The header is inserted at the top of the layout at full width.
        parent.addView(headerView, 0, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));

        // The header and footer have six fixed slots, so more than six teams throws.
        if(teamRanking.size() > 6){
            throw new RuntimeException("Simple Score doesn't support more than 6 teams");
        } else {
            final ListView[] teamViews = {(ListView)headerView.findViewById(R.id.team0), (ListView)headerView.findViewById(R.id.team1), (ListView)headerView.findViewById(R.id.team2), (ListView)headerView.findViewById(R.id.team3), (ListView)headerView.findViewById(R.id.team4), (ListView)headerView.findViewById(R.id.team5)};

            int index = 0;
            for (Team team : teamRanking) {
            	final PlayerIconAdapter adapter = new PlayerIconAdapter(this, team, game.getTableState().seats);
            	teamViews[index].setAdapter(adapter);
            	teamViews[index].setVisibility(View.VISIBLE);
                index++;
            }

            // Hide other widgets
            int remaining = (6 - teamRanking.size());
            // Hides unused slots from the end. With 4 teams, remaining is 2, so slots 5 and 4 are
            // hidden.
            for (int i = 0; i < remaining; i++) {
                teamViews[6 - (i + 1)].setVisibility(View.GONE);
            }
        }


        // Creates a footer for the score ListView
        final View footerView = inflater.inflate(R.layout.layout_footer_score, null, false);
        // Added as a list footer, so the totals scroll with the rows.
        scoreList.addFooterView(footerView);

        final TextView[] scoreViews = { (TextView) footerView.findViewById(R.id.points0), (TextView) footerView.findViewById(R.id.points1),(TextView) footerView.findViewById(R.id.points2),(TextView) footerView.findViewById(R.id.points3),(TextView) footerView.findViewById(R.id.points4),(TextView) footerView.findViewById(R.id.points5)};

    	// Totals are filled only when a current round exists; each shown slot gets score.getTotal
    	// for the team in the same position.
    	if (game.getCurrentRound() != null) {

            Score score = game.getCurrentRound().score;

           	for(int i=0;i<6; i++){
           		scoreViews[i].setVisibility((i < teamRanking.size()) ? View.VISIBLE : View.GONE);
           		if(i < teamRanking.size()){
           			scoreViews[i].setText(Integer.toString(score.getTotal(teamRanking.get(i))));
           		}
           	}
    	}

        final Button btnNextRound = (Button) findViewById(R.id.btnContinuer);
        
        // No game type means a history game: the next-round button is hidden and the ad banner is
        // shown instead.
        boolean standalone = loadedGame.gameType == null;

        if(standalone) {
            btnNextRound.setVisibility(View.GONE);
            MyAdContainer adView = (MyAdContainer)findViewById(R.id.adView);
            adView.setVisibility(View.VISIBLE);
        } else {

            // Next-round taps go to ScoresButtonListener with code 0.
            btnNextRound.setOnClickListener(new ScoresButtonListener(this, 0));

            // Restores loose dialog value
            if(savedInstanceState != null) {
                // The flag is read here because the dialog decision is made in onCreate, before
                // onRestoreInstanceState runs.
                showWinLooseDialog = savedInstanceState.getBoolean("ShowWinLooseDialog", true);
            }

            if(game.getWinCondition().isSatisfied() && showWinLooseDialog) {
                EndCondition winCondition = game.getWinCondition();

                Game g = winCondition.game;

                ArrayList<Team> winners = new ArrayList<>();
                Round r = g.getCurrentRound();
                if (r != null) {
                    // With a positive score target, winners are the teams with the highest total;
                    // otherwise they are the teams with the highest getRank value. Ties keep every
                    // team. For example, totals A 120, B 150, C 150 give [B, C].
                    if (winCondition.scoreTarget > 0) {
                        Score roundScore = r.score;
                        int bestScore = -1;
                        for (Team t : (ArrayList<Team>) g.getTableState().teams) {
                            int total = roundScore.getTotal(t);
                            if (total == bestScore) {
                                winners.add(t);
                            } else if (total > bestScore) {
                                winners.clear();
                                winners.add(t);
                                bestScore = total;
                            }
                        }
                    } else {
                        int bestRank = -1;
                        Score roundScore = r.score;
                        for (Team t : (ArrayList<Team>) g.getTableState().teams) {
                            int rank = roundScore.getRank(t);
                            if (rank == bestRank) {
                                winners.add(t);
                            } else if (rank > bestRank) {
                                winners.clear();
                                winners.add(t);
                                bestRank = rank;
                            }
                        }
                    }
                }
                // Victory if any player on any winning team is human; the loops stop at the first
                // one found.
                boolean humanWin = false;
                for(Team t : winners){
                    for(Player p : (ArrayList<Player>) t.players){
                        if(p.isHuman()){
                            humanWin = true;
                            break;
                        }
                    }
                    if(humanWin){
                        break;
                    }
                }
                String title = getString(humanWin ? R.string.congratulations : R.string.defeat);
                int icon = humanWin ? R.drawable.ic_victory_48 : R.drawable.ic_defeat_48;
                String message = null;
                // One winner gives the winnerTeam text. Several winners are joined with line
                // separators into the tiedTeams text. With none, message stays null.
                if(winners.size() == 1){
                	message = getString(R.string.winnerTeam, d_2.teamName(this,winners.get(0),game.getTableState().teams));
                } else if(winners.size() > 1){
                	StringBuilder teams = new StringBuilder();
                	String newLine = System.getProperty("line.separator");
                	for( int i=0;i<winners.size();i++){
                		teams.append(d_2.teamName(this,winners.get(i),game.getTableState().teams));
                		if(i<winners.size()-1){
                			teams.append(newLine);
                		}
                	}
                	message = getString(R.string.tiedTeams, teams.toString());
                }
                // No dialog without any winner
                if(message != null) {
                    // The builder's params are filled directly: title, icon, message and an OK
                    // button with no listener.
                    AlertDialogBuilder dialogBuilder = new AlertDialogBuilder(this, R.style.Theme_AppCompat_Light_Dialog_Alert);
                    AlertParams params = (AlertParams) dialogBuilder.params;
                    params.title = title;
                    params.iconId = icon;
                    params.message = message;
                    params.positiveButtonText = params.context.getText(R.string.ok);
                    params.positiveButtonListener = null;
                    dialogBuilder.create().show();
                    // After the dialog is shown, the flag is cleared and the button text changes
                    // to the finish label.
                    showWinLooseDialog = false;
                    btnNextRound.setText(R.string.finish);
                }
            }
        }


        final Button btnThanksUs = (Button)findViewById(R.id.btnThanksUs);
        // Taps go to ScoresButtonListener with code 1.
        btnThanksUs.setOnClickListener(new ScoresButtonListener(this, 1));

        String adUnitId = getString(R.string.GlobalAppLovinFullscreenAdUnitId);
        // An empty ad-unit string hides this button and no interstitial is built; otherwise a
        // CallbackAdapter is created with that unit.
        if((adUnitId.equals("") ? null : new AdUnitConfig(adUnitId)) == null){
            btnThanksUs.setVisibility(View.GONE);
        } else {
            String id = getString(R.string.GlobalAppLovinFullscreenAdUnitId);
            interstitialAd = new CallbackAdapter(this, id.equals("") ? null : new AdUnitConfig(id));
        }

    }

    /**
     * Overridden from Activity class
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Pending timeout tasks are removed so they do not run against a destroyed activity.
        if(firstTimeoutTask != null) {
            handler.removeCallbacks(firstTimeoutTask);
        }

        if(secondTimeoutTask != null) {
            handler.removeCallbacks(secondTimeoutTask);
        }
    }

    /**
     * Overridden from BaseActivity class
     * @param item the item clicked
     * @return true if the event is handled, false otherwise
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            case android.R.id.home :
                this.onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Overriden from Activity class
     * @param savedInstanceState The previous state of the activity
     */
    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // The keys must match those written in onSaveInstanceState, including the "FirtVisible"
        // spelling.
        final int position = savedInstanceState.getInt("FirtVisible", 0);
        final int offset = savedInstanceState.getInt("Offset", 0);

        scoreList.setSelectionFromTop(position, offset);
        // This runs after onCreate, so it only resets the flag; the dialog decision was already
        // made there from the same key.
        showWinLooseDialog = savedInstanceState.getBoolean("ShowWinLooseDialog", true);
    }

    /**
     * Overriden from Activity class
     */
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        int offset = 0;
        final int first = scoreList.getFirstVisiblePosition();
        final View child = scoreList.getChildAt(0);
        if(child != null) {
            // The offset is the first row's top minus the list padding, so setSelectionFromTop
            // restores the exact pixel position. For example, a row scrolled 30 px up with no
            // padding gives -30.
            offset = child.getTop() - scoreList.getPaddingTop();
        }

        outState.putInt("FirtVisible", first);
        outState.putInt("Offset", offset);
        outState.putBoolean("ShowWinLooseDialog", showWinLooseDialog);
    }
}
