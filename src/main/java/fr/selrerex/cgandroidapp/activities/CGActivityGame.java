/*
 * Abstract base screen that hosts a running card game, whose concrete subclass supplies the
 * drawing view through createRenderer. onCreate fetches the Game and GameMode for the "GameType"
 * extra and wires the view to the game (observer and handler lists, board, card animations, turn
 * timers). It also lays out the top bar and chat overlays. As game, connection and room listener,
 * it schedules the score screen once the round reaches its final state and shows hand-over and
 * away-from-keyboard dialogs. It adds join and leave lines to the chat and finishes on room reset
 * or disconnect. onPause adds the elapsed play time to the game, saves or clears the stored game,
 * and inserts a history record. onDestroy removes the listeners and callbacks registered earlier.
 */
package fr.selrerex.cgandroidapp.activities;

import androidx.preference.PreferenceManager;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.TurnTimers;
import androidx.appcompat.widget.GameLayoutListener;

import app.animation.PositionAnimator;

import listeners.ConnectionListener;

import androidx.appcompat.app.AppCompatActivity;

import androidx.room.RoomDatabase;

import d2.b_2;

import app.game.FinalState;
import app.game.Game;
import app.game.GameAction;
import app.game.Player;
import app.game.PlayerProfile;
import app.game.Round;
import app.game.State;

import fr.selrerex.cgandroid.history.HistoryDatabase;
import fr.selrerex.pouilleux.AppPouilleux;
import fr.selrerex.pouilleux.R;

import gametypes.GameType;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.history.GameHistoryStore;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import json.JsonObject;

import listeners.GameListener;

import modes.OnlineGameMode;
import modes.GameMode;

import options.SwitchOption;

import app.chat.ui.ChatView;
import app.chat.ui.TopBar;

import db.HistoryDao;
import db.GameRecord;

import app.game3.ContinueActionView;
import app.game3.BoardView;

import game.room.RoomClient;
import game.room.RoomListener;
import game.room.RoomState;

import app.overlay.CardNode;
import app.overlay.PlayerMarkerNode;

import app.engine.EngineContext;

import app.settings.GameQuitDialogListener;
import app.settings.MultiRoomsDialogListener;

import game.rules.PlayerCollection;

import app.prefs.PrefsWriter;

import app.drag.CardGameView;
import app.drag.TurnTimer;

public abstract class CGActivityGame extends AppCompatActivity 
				implements GameListener, ConnectionListener, Toolbar.OnMenuItemClickListener, RoomListener 
{
	public CardGameView gameView;
	public RoomClient netSession;
	public AppPouilleux app;
	/**
	 * Fallback used when the game has no "duration" parameter yet.
	 */
	public static final int DEFAULT_DURATION = 0;
	public GameType gameType;
	public Game game;
	public GameMode gameMode;
	
	// menu overlay
	public TopBar topBar;
	public ChatView chatPanel;
	
	// delayed task posted once the round reaches its final state
	public Handler handler;
	/**
	 * Built in onCreate as a GameScreenTask with code 0. It is posted by onStateChanged and
	 * cancelled in onDestroy.
	 */
	public app.settings.GameScreenTask showScoresTask;	
	
	// count time elapsed to record duration	
	public long startTime;		
	/**
	 * Both dialogs are kept so they can be dismissed before a replacement is shown, and again in
	 * onDestroy.
	 */
	public Dialog afkDialog;
	public AlertDialog changePlayerDialog;

	// layout listener used while the view has no size yet
	public GameLayoutListener resizeListener;
	
	/**
	 * The last player reported to onCurrentPlayerChanged, compared by reference to ignore repeated
	 * notifications.
	 */
	public Player currentPlayer;
	
	/**
	 * Called once in onCreate; the returned view becomes gameView.
	 */
	public abstract ContinueActionView createRenderer();
	
	@Override 
	public void onActivityResult(int requestCode, int resultCode, Intent intent) 
	{
		super.onActivityResult(requestCode, resultCode, intent);
		// Coming back from another activity resumes the game mode.
		gameMode.onResume();
	}
	
	@Override
	public void onBackPressed() 
	{			
		// An internet game asks for confirmation, and the yes/no buttons get
		// GameQuitDialogListener codes 1 and 0. Any other type exits the mode and returns result 1
		// with the GameType extra.
		if (gameType == GameType.INTERNET) 
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(this,R.style.Theme_AppCompat_Light_Dialog_Alert);
			builder.setMessage(getResources().getString(R.string.partieEnCours)) 
						.setPositiveButton(getResources().getString(R.string.oui),
								new GameQuitDialogListener(this, 1))
						.setNegativeButton(getResources().getString(R.string.non),
								new GameQuitDialogListener(this, 0));

			AlertDialog dialog = builder.create();
			dialog.show();
		}
		else {

			gameMode.onExit();

			Intent intent = new Intent();
			intent.putExtra("GameType", gameType);
			this.setResult(1, intent);
			super.onBackPressed();
			this.finish();
		}
	}
	
	//////// room listener ////////
		
	@Override
	public void onRoomReset() 
	{
		// A reset room ends the screen with result code 4.
		this.setResult(4);
        this.finish();
	}
	@Override
	public void onRoomClosed(){
		
	}
	
	@Override
    public void onPlayersChanged(RoomState state,ArrayList playersLeft, ArrayList playersJoined){
    	
    	// Add messages in chat
    	for(PlayerProfile p : (ArrayList<PlayerProfile>) playersLeft){
    		String message = String.format(Locale.ENGLISH,"%s %s", p.name,
    									getString(R.string.leftRoom));
    		chatPanel.addMessage(message);  
    	}
    	
    	for(PlayerProfile p : (ArrayList<PlayerProfile>) playersJoined){
    		String message = String.format(Locale.ENGLISH,"%s %s", p.name,
    									getString(R.string.joinRoom));
    		chatPanel.addMessage(message);  
    	}
    }

	@Override
	public void onChatMessage(String sender, String message) {
	}
	
	//////// game listener ///////
	@Override
	public void onStateEntered(State s,List log) {	
	}
	@Override
	public void onGameOver() {		
	}
	@Override
	public void onRoundChanged(Round r) {		
	}
	@Override
	public void onStateChanged(State s) 
	{				
		// Removing before posting means repeated notifications in the final state run
		// showScoresTask once, 1500 ms after the latest one.
		if (game.getCurrentRound() != null
				&& game.getCurrentRound().currentState instanceof FinalState) 
		{				
			handler.removeCallbacks(showScoresTask);							
			handler.postDelayed(showScoresTask, 1500);
		}		
	}
	@Override
	public void onCurrentPlayerChanged(Player p)
	{
		// A repeated notification for the same player stops here, so the hand-over dialog is not
		// shown again.
		if(p==currentPlayer) return;
		
		currentPlayer = p;
		
		// An away current player gets the away dialog. Otherwise any away dialog left from an
		// earlier player is closed.
		if(currentPlayer.controller.afk)
			onPlayerAfkChanged(currentPlayer,true);
		else
		{
			if (afkDialog != null)
			{
				afkDialog.dismiss();
				afkDialog = null;
			}
		}
		
		// Counts human seats but stops once a second one is found. For example, seats [human, bot,
		// human] reach 2 at the third seat and break. With at most one human, no hand-over dialog
		// is shown and the board drawing is left alone.
		int playerCount = 0;
		for(Object seat : game.getTableState().seats) 
		{
			if(((Player) seat).isHuman())
				if(++playerCount>1) 
					break;
		}
		// don't warn for single player
		if(playerCount<=1)
			return;
		
		// The board leaves its default drawing and a redraw is requested before the hand-over
		// dialog appears.
		gameView.board.useDefaultDraw = false;
		gameView.postInvalidate();
		
		// Task with code 1, handed to the dialog's OK listener.
		final app.settings.GameScreenTask onMessageAck = new app.settings.GameScreenTask(this,1);

		// Any earlier hand-over dialog is closed so that only one is ever on screen.
		if (changePlayerDialog != null) 
		{
			changePlayerDialog.dismiss();
			changePlayerDialog = null;
		}

		AlertDialog.Builder builder = new AlertDialog.Builder(this,R.style.Theme_AppCompat_Light_Dialog_Alert);
		builder.setTitle(R.string.change_player);
		builder.setMessage(String.format(getResources().getString(R.string.donner_appareil_joueur),p.controller.name));
		// Not cancelable, so only the OK button closes it.
		builder.setCancelable(false);
		builder.setPositiveButton(R.string.ok, new MultiRoomsDialogListener(this,onMessageAck, 1));
		changePlayerDialog = builder.create();
		changePlayerDialog.show();
	
	}

	// melding player afk state
	@Override
	public void onPlayerAfkChanged(Player p,boolean afk) 
	{
		// Only the current player going away opens a dialog, and only if none is showing. A false
		// value does nothing here, because the dialog is closed by onCurrentPlayerChanged.
		if(afk && p==currentPlayer)
		{
			if (afkDialog == null) 
			{
				AlertDialog.Builder builder = new AlertDialog.Builder(this,R.style.Theme_AppCompat_Light_Dialog_Alert);
				builder.setTitle(R.string.absent_du_jeu).setMessage(R.string.vous_etes_afk).setCancelable(false)
						.setPositiveButton(R.string.ok, new MultiRoomsDialogListener(this, p, 0));

				afkDialog = builder.create();
				afkDialog.show();
			}
		}
	}	
	
	@Override
	public void onActionPerformed(GameAction res) 
	{						
	}
	@Override
	public void onTimeoutChanged(boolean b) 
	{		
	}

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_game);	

		handler = new Handler();
		showScoresTask = new app.settings.GameScreenTask(this,0);
		  	
		// Stored in seconds to match the arithmetic in onPause.
		startTime = System.currentTimeMillis()/1000;				
		
		app = (AppPouilleux)getApplication();					
						
		// on recupere le type de jeu pour cette activite
		gameType = (GameType)getIntent().getSerializableExtra("GameType");		

		// retrieve game
		game = app.getGame(gameType,false);
	
		// retrieve game mode
		GameMode mode;
		// INTERNET takes its mode from the net session. Every other type indexes app.gameModes by
		// ordinal.
		if(gameType != GameType.INTERNET)
			mode = app.gameModes[gameType.ordinal()];
		else
			mode = app.getRoomClient().getRoomController();
		gameMode = mode;

		// in case we missed it
		if(game==null || gameMode==null)
		{
			// Leaves with result code 2 before anything below touches game or gameMode.
			setResult(2);
			finish();
			return;
		}	
		else
		{
			if(gameType==GameType.INTERNET)
			{
				netSession = app.getRoomClient();
				// These registrations are removed in onDestroy. netSession is assigned only on
				// this branch, so the removal runs only for internet games.
				netSession.network.listeners.add(this);
				netSession.roomListeners.add(this);
			}
			else
			{
				// Non-internet games get their "speed" parameter, as a string, computed from the
				// app settings.
				game.setParam("speed",String.valueOf(com.bumptech.glide.c_2.playSpeedFactor(app.getSettings())));
			}
		}


		// setup game view
		ViewGroup gameContainer = (ViewGroup)findViewById(R.id.CGViewContainer);

		gameView = createRenderer();

		game.observers.add(this);
		gameView.setAppOptions(app.getSettings());

		// attach the view to the game
		gameView.detach();
		gameView.game = game;
		gameView.actionDispatcher = gameMode;
		// The view is registered both as an action handler and as an observer of the game.
		game.handlers.add(gameView);
		gameView.game.observers.add(gameView);
		gameView.board = new BoardView(new EngineContext(), (PlayerCollection) game.getTableState());
		// The board size is one pixel smaller than the view and the target is its centre. For
		// example, a 1080x1920 view gives a size of 1079x1919 and a target of (540, 960).
		gameView.board.setSize(gameView.getWidth() - 1, gameView.getHeight() - 1);
		gameView.board.setTargetPosition(gameView.getWidth() / 2, gameView.getHeight() / 2);
		BoardView board = gameView.board;
		gameView.entityRegistry = board.world;
		board.onModelChanged();
		gameView.board.setAnimationEnabled(true);
		EngineContext context = gameView.entityRegistry;
		// Card nodes are first gathered from the registry's node map. Each then gets a 1000 ms
		// position animation with interpolator type 4.
		ArrayList<CardNode> cards = new ArrayList<>();
		for (Map.Entry entry : (Set<Map.Entry>) context.nodesByData.entrySet())
		{
			if (entry.getValue() instanceof CardNode)
				cards.add((CardNode) entry.getValue());
		}
		for (CardNode card : cards)
		{
			PositionAnimator animator = card.animState;
			animator.duration = 1000L;
			animator.setInterpolatorType(4);
		}
		// Only an existing round has a dealer to start the board layout from.
		if (gameView.game.getCurrentRound() != null)
		{
			BoardView currentBoard = gameView.board;
			currentBoard.fromEntry = gameView.game.getCurrentRound().dealer;
			currentBoard.onSizeChanged();
		}
		gameView.board.setOwner(gameView);
		// The viewpoint is the active seat, or seat 0 when none is active, so the table needs at
		// least one seat.
		if ((gameView.viewPlayer = gameView.game.getTableState().getActiveSeat()) == null)
		{
			gameView.viewPlayer = (Player) gameView.game.getTableState().seats.get(0);
		}
		gameView.board.setFirstPlayer(gameView.viewPlayer);
		gameView.onCurrentPlayerChanged(gameView.viewPlayer);
		// The timer list is rebuilt from scratch, with one TurnTimer per marker on the board's
		// outer ring, using the view's current scale.
		TurnTimers markerLayer = gameView.timeoutTracker;
		float scale = gameView.getScale();
		((List) markerLayer.timers).clear();
		for (PlayerMarkerNode marker : (ArrayList<PlayerMarkerNode>) gameView.board.outerRing)
		{
			TurnTimer overlay = new TurnTimer(markerLayer, marker, scale);
			((List) markerLayer.timers).add(overlay);
		}
		
		RelativeLayout.LayoutParams lparamsContainer = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
		gameContainer.addView(gameView,lparamsContainer);

		// marker display depends on whether several players share the device
		boolean multiPlayer = gameType != GameType.LOCAL_SOLO;
		for (PlayerMarkerNode marker : (ArrayList<PlayerMarkerNode>) gameView.board.outerRing)
		{
			// Mode 2 applies to every type except LOCAL_SOLO, and mode 1 to LOCAL_SOLO.
			marker.visibilityMode = multiPlayer ? 2 : 1;
		}
		gameView.postInvalidate();

		// Turn timeouts are enabled only for internet games.
		gameView.setTimeoutEnabled(gameType == GameType.INTERNET);		

		// top-bar initialisation
		topBar = new TopBar(this);
		// A generated id lets the chat panel be laid out BELOW the bar. The check further down
		// enforces that this id was set.
		topBar.setId(View.generateViewId());

		// setup additionnal overlays components
		RelativeLayout.LayoutParams lparams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		lparams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		lparams.addRule(RelativeLayout.ALIGN_PARENT_TOP,	RelativeLayout.TRUE);
		lparams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);

		gameContainer.addView(topBar, lparams);
		// install the bar
		setSupportActionBar(topBar);

		topBar.setVisibility(View.GONE);
		topBar.setOnMenuItemClickListener(this);
		
		if(this.topBar.getId()==-1)
		{
			throw new RuntimeException("TopBar id hasn't been initialized");
		}
		
		chatPanel = new ChatView(this);
		RelativeLayout.LayoutParams lparamsChat = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		lparamsChat.addRule(RelativeLayout.BELOW, topBar.getId());
		lparamsChat.addRule(RelativeLayout.ALIGN_PARENT_LEFT,
				RelativeLayout.TRUE);
		lparamsChat.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
	
		
		// Added after the bar, so it is drawn above the game view and placed right under the bar.
		gameContainer.addView(chatPanel, lparamsChat);
		// The chat starts hidden. The welcome message is added only for a OnlineGameMode.
		chatPanel.setVisibility(View.GONE);

		if(gameMode instanceof OnlineGameMode)
		{
			String message = getResources().getString(R.string.welcomeInRoom) + " <strong>"
									+ gameMode.getDisplayName() + "</strong>";
			chatPanel.addMessage(message);
		}

		// Used by onResume when the view has no width yet.
		resizeListener = new GameLayoutListener(this,2);		

		// apply the full screen setting
		applyFullScreen();
	}

	/**
	 * Reads the Boolean of switch option 401. It sets one window flag and clears the opposite one,
	 * so FULLSCREEN and FORCE_NOT_FULLSCREEN are never both set.
	 */
	public void applyFullScreen() {
		boolean fullscreen = (Boolean) ((SwitchOption) app.getSettings().getOption(401)).getValue();
		if (fullscreen) {
			getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
			getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		} else {
			getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
			getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
	}

	@Override
	public void onConnected() {
		
	}
	
	@Override
	public void onDisconnected()
	{
		// A lost connection ends the screen with result code 3.
		setResult(3);
        this.finish();
	}
	
	//////  menu overlay //////	
	@Override 
	public boolean onCreateOptionsMenu(Menu menu)
	{		
		MenuInflater inflater = this.getMenuInflater();		
		inflater.inflate(R.menu.cg_game_toolbar, menu);
		
		// The chat button is shown only when the mode is an OnlineGameMode.
		topBar.setChatButtonVisible(gameMode instanceof OnlineGameMode);
				
		return super.onCreateOptionsMenu(menu);
	}
	
	// toggle full screen or the chat panel according to the selected item
	@Override
	public boolean onMenuItemClick(MenuItem item) 
	{
		// Full-screen inverts the stored switch and reapplies it at once. The chat item collapses
		// the panel and cancels its pending scroll when one is scheduled, or schedules one
		// otherwise. Any other item returns false, so other handlers can take it.
		if (item.getItemId() == R.id.actionFullScreen) 
		{		
			SwitchOption option = (SwitchOption)app.getSettings().getOption(401);
			
			boolean value = !(Boolean) option.getValue();
			option.setValue(value);		
			applyFullScreen();
			
		}
		else if (item.getItemId() == R.id.actionChat)
		{
			if(chatPanel.scheduled)
			{
				com.bumptech.glide.c_2.collapse(chatPanel);
				chatPanel.scheduled = false;
				chatPanel.handler.removeCallbacks(chatPanel.scrollRunnable);
			}
			else
				chatPanel.scheduleScroll();
		}
		else 
			return false;
		return true;
	}	

	//////// lifecycle /////////
	
	@Override
	public void onDestroy() 
	{
		super.onDestroy();		
		
		// Dialogs are closed here so that none outlives the activity's window.
		if(afkDialog!=null)
		{
			afkDialog.dismiss();
			afkDialog = null;
		}
		if (changePlayerDialog != null)
		{
			changePlayerDialog.dismiss();
			changePlayerDialog = null;
		}
		
		if (gameView != null) 
		{
			gameView.detach();
			gameView.detach();
			// Pending view updates and the scheduled score task are cancelled so that nothing runs
			// against the destroyed screen.
			gameView.handler.removeCallbacks(gameView.pendingUpdate);
			handler.removeCallbacks(showScoresTask);
		}
		if (game != null) 
		{
			game.observers.remove(this);
		}
		if (netSession != null) 
		{
			netSession.network.listeners.remove(this);
			netSession.roomListeners.remove(this);
		}		
	}

	@Override
	public void onPause() 
	{
		super.onPause();
		// The mode is paused before the duration and the saves below are written.
		gameMode.onPause();
		
		// update game duration
		if(game!=null)
		{
			// For example, a startTime of 1000, now at 1090 and a stored duration of "30" give 30
			// + 90 = 120. startTime then moves to now, so the next pause counts from here.
			long now = System.currentTimeMillis()/1000;
			long delta = now-startTime;

			long duration = Long.parseLong(game.getParam("duration",String.valueOf(DEFAULT_DURATION)));
			duration += delta;
			game.setParam("duration", String.valueOf(duration));

			startTime = System.currentTimeMillis()/1000;			
		}
		
		// save game
		Game savedGame = app.games[gameType.ordinal()];
		if (savedGame == null)
		{
			PreferenceManager.getDefaultSharedPreferences(app).edit().remove(AppPouilleux.getSaveKey(gameType)).apply();
			app.games[gameType.ordinal()] = null;
		}
		else
		{
			if (!savedGame.inRound)
			{
				throw new RuntimeException("Game must be paused before saving");
			}
			PrefsWriter writer = new PrefsWriter();
			writer.writeObject(savedGame);
			SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(app);
			String serialized = writer.dump();
			preferences.edit().putString(AppPouilleux.getSaveKey(gameType), serialized).apply();
		}

		// save history
		if (app.historyStore == null)
		{
			app.historyStore = new GameHistoryStore(app);
		}
		GameHistoryStore historyStore = app.historyStore;
		// A history record is written only when the game has at least one round. Its date comes
		// from the "startdate" parameter, with "0" when it is absent.
		if (game != null && game.rounds.size() != 0)
		{
			PrefsWriter writer = new PrefsWriter();
			writer.writeObject(game);
			GameRecord record = new GameRecord();
			record.date = Long.parseLong(game.getParam("startdate", "0"));
			record.type = gameType;
			record.serialGame = writer.dump();
			JsonObject paramsObject = new JsonObject();
			d.JsonValue paramsNode = new d.JsonValue(23, 0);
			paramsNode.object = paramsObject;
			paramsNode.array = null;
			paramsNode.value = null;
			// params and options are taken from sub-objects of the tree the writer built in
			// writeObject.
			record.serialParams = ((JsonObject) new d.JsonValue(writer.root).child("params").content()).toString();
			JsonObject optionsObject = new JsonObject();
			d.JsonValue optionsNode = new d.JsonValue(23, 0);
			optionsNode.object = optionsObject;
			optionsNode.array = null;
			optionsNode.value = null;
			record.serialOptions = ((JsonObject) new d.JsonValue(writer.root).child("options").content()).toString();

			// insert the record inside a database transaction
			HistoryDao dao = ((HistoryDatabase) historyStore.store).getHistoryDao();
			GameRecord[] records = {record};
			RoomDatabase database = dao.database;
			// database.endTransaction() always runs in the outer finally. database.setTransactionSuccessful() is reached only when the
			// insert did not throw.
			database.assertNotMainThread();
			database.beginTransaction();
			try
			{
				b_2 adapter = dao.insertionAdapter;
				SupportSQLiteStatement statement = adapter.acquire();
				try
				{
					adapter.bindEntity(statement, records[0]);
					statement.executeInsert();
				}
				finally
				{
					// The statement is passed to adapter.release() whether or not the insert threw.
					adapter.release(statement);
				}
				database.setTransactionSuccessful();
			}
			finally
			{
				database.endTransaction();
			}
		}
	}	

	@Override
	public void onResume() 
	{
		super.onResume();

		// A finished game returns result 1 with the GameType extra. Otherwise the mode resumes at
		// once if the view already has a width; if not, resizeListener is attached to wait for a
		// layout.
		if (game.isOver())
		{
			Intent intent = new Intent();
			intent.putExtra("GameType", gameType);
			this.setResult(1, intent);
			this.finish();
		}
		else
		{
			if(gameView.getWidth()>0)
				gameMode.onResume();
			else
				gameView.addOnLayoutChangeListener(resizeListener);
		}
	}		
}
