/*
 * Screen for setting up a new game of the type passed in the "GameType" intent extra. It puts
 * internet-game, table-configuration and variant fragments into one container, reusing any found
 * by tag after the activity is recreated. It restores the last table configuration saved for that
 * game type from the default shared preferences, and onDestroy writes it back under the same key.
 * Types outside the switch's accepted ordinals end the screen at once with result code 2. The
 * create button's clicks go to a listener.ClickListener built with code 4.
 */
package fr.selrerex.cgandroidapp.activities;

import androidx.preference.PreferenceManager;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.Button;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import androidx.appcompat.app.AppCompatActivity;

import app.game.TableConfig;

import fr.selrerex.pouilleux.AppPouilleux;
import fr.selrerex.pouilleux.R;

import app.game.ui.InternetGameFragment;
import app.game.ui.TableConfigFragment;
import app.game.ui.VariantFragment;

import gametypes.GameType;

import json.JsonObject;

import game.room.RoomClient;

import app.prefs.PrefNode;
import app.prefs.PrefsWriter;

public class CGActivityCreateGame extends AppCompatActivity 
{	
	public RoomClient netSession;
	public GameType gameType;
	public VariantFragment variantFragment;
	public TableConfigFragment tableFragment;
	public InternetGameFragment internetFragment;
	public AppPouilleux app;
	public Button createButton;
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);				
		// Keeps the soft keyboard hidden when the screen opens.
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		setContentView(R.layout.layout_create_game);
		setTitle(R.string.creer_une_partie);	
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
		app = (AppPouilleux) getApplication();
		
		netSession = ((AppPouilleux)(getApplication())).getRoomClient();
		// The caller must supply this extra, since the preference key below is built from
		// gameType.toString() with no null check.
		gameType = (GameType)(getIntent().getSerializableExtra("GameType"));
		
		FragmentManager fm = this.getSupportFragmentManager();		
		
		// creation des fragments pour l'affichage dans la page
		internetFragment = (InternetGameFragment) fm.findFragmentByTag("internet");
		// The internet fragment exists only for INTERNET games.
		if(internetFragment == null && gameType == GameType.INTERNET){
			FragmentTransaction transaction = fm.beginTransaction();
			internetFragment = new InternetGameFragment();
			internetFragment.gameType = gameType;			
			transaction.add(R.id.fragmentContainer,internetFragment,"internet");
			transaction.commit();
		}
		
		tableFragment = (TableConfigFragment) fm.findFragmentByTag("table");	
		if(tableFragment==null){
			FragmentTransaction transaction = fm.beginTransaction();
			tableFragment = new TableConfigFragment();
			tableFragment.gameType = gameType;			
			transaction.add(R.id.fragmentContainer,tableFragment,"table");
			transaction.commit();			
	
			// Set only on a freshly created fragment: names are shown only for LOCAL_MULTI.
			tableFragment.showNames = gameType == GameType.LOCAL_MULTI;	
		}
		
		// charge la derniere configuration utilisee
		TableConfig config = new TableConfig();
		// Each game type has its own key of the form "TableConfig_" + gameType.toString(). The
		// default is an empty string when nothing has been saved yet.
		String savedConfig = PreferenceManager.getDefaultSharedPreferences(app).getString("TableConfig_" + gameType.toString(), "");
		// Any exception from parsing or loading is only printed, and config is passed on as it
		// stands.
		try
		{
			JsonObject configObject = new JsonObject(savedConfig);
			config.load(new PrefNode(null, app.getGameFactory(), configObject), app.getGameFactory(), null);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		try
		{
			// If the fragment rejects the loaded config with a RuntimeException, a fresh default
			// TableConfig is applied instead. A failure on that second call is not caught.
			tableFragment.setPlayersConfig(config);
		}
		catch (RuntimeException e) 
		{
			// configuration par defaut
			config = new TableConfig();
			tableFragment.setPlayersConfig(config);
		}
		
		variantFragment = (VariantFragment) fm.findFragmentByTag("variant");
		if(variantFragment ==null){
			FragmentTransaction transaction = fm.beginTransaction();			
			variantFragment = new VariantFragment();
			variantFragment.gameType = gameType;			
			transaction.add(R.id.fragmentContainer,variantFragment,"variant");
			transaction.commit();		
		}
		
		// Unlike gameType, this is set on every creation, so a reused fragment also gets the
		// current variant settings.
		variantFragment.variant = app.getGameSettings(gameType);	
		
	
		createButton = (Button)this.findViewById(R.id.btnCreerPartie);
		createButton.setOnClickListener(new listener.ClickListener(this,4));		

		// Ordinals 1 and 2 need nothing more. Ordinal 3 fetches the room client again. Any other
		// ordinal sets result code 2 and closes with the same slide-out animation as the back key.
		switch (gameType.ordinal()) {
		case 1:
		case 2:
			break;
		case 3:
			netSession = ((AppPouilleux)(getApplication())).getRoomClient();
			break;
		default:
			// type de jeu non supporte pour la creation dans cette page
			setResult(2);
			finish();
			overridePendingTransition(R.anim.slide_in_from_left,R.anim.slide_out_to_right);
			break;
		}	
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
	    // The toolbar up arrow goes through onBackPressed so that it plays the same exit
	    // animation.
	    switch (item.getItemId()) {
	        case android.R.id.home:
	        	onBackPressed();
	            return true;
	        default:
	            return super.onOptionsItemSelected(item);
	    }
	}
	
	@Override
	public void onBackPressed() 
	{
		super.onBackPressed();	
		// The animation override comes after super.onBackPressed() so that it applies to the
		// transition the finish starts.
		overridePendingTransition(R.anim.slide_in_from_left,R.anim.slide_out_to_right);				
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();

		//record last settings
		TableConfig config = tableFragment.gameConfig;
		PrefsWriter writer = new PrefsWriter();
		writer.writeObject(config);
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(app);
		String serialized = writer.dump();
		preferences.edit().putString("TableConfig_" + gameType.toString(), serialized).apply();
	}

}
