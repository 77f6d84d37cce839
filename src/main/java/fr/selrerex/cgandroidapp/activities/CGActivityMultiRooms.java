/*
 * Lets a player browse online rooms and join one, using the application's shared RoomClient and a
 * single view-state switch that sets what the screen shows. onCreate registers the activity as a
 * connection and room-error listener. It then asks for a nickname when none is stored; otherwise
 * it requests the room list, or connects first. Outgoing requests are built as JSON packets, and
 * each reply is handled by a GameRoomHandler wrapping a MultiRoomsResultHandler bound to this
 * activity. Connection callbacks and results from the prepare and game screens move the view
 * between loading, error, empty and list states. onDestroy removes both listeners again.
 */
package fr.selrerex.cgandroidapp.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.ListItemClickListener;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ads.internal.Packet;

import game.room.RoomClient;
import multiplayer.RoomErrorListener;
import game.room.RoomState;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.appcompat.app.AppCompatActivity;
import listener.ClickListener;

import fr.selrerex.pouilleux.AppPouilleux;
import fr.selrerex.pouilleux.R;

import app.game2.GameRoomHandler;

import androidx.appcompat.app.ActionBar;

import app.settings.MultiRoomsResultHandler;
import app.settings.MultiRoomsCancelListener;
import app.settings.MultiRoomsDialogListener;

import ui.table.RoomAdapter;
import ui.table.JoinListener;

import json.JsonException;
import json.JsonObject;

import listeners.ConnectionListener;

import gametypes.GameType;

/**
 * Room select activity
 *
 */
public abstract class CGActivityMultiRooms extends AppCompatActivity implements JoinListener, ConnectionListener, RoomErrorListener {

	/** The view state shown first (loading). */
	public static final int INITIAL_STATE = 0;

	/**
	 * Application object, used here for settings, the game factory and the room client.
	 */
	public AppPouilleux app;
	/**
	 * Shared room client from the application. This activity connects and closes it, and it adds
	 * itself to two of its listener lists in onCreate; onDestroy removes it from both.
	 */
	public RoomClient multiplayer;
	
    public ListView roomList;
    /**
     * Besides supplying rows, its joinEnabled flag is set by updateViewState together with the
     * refresh and create controls.
     */
    public RoomAdapter roomAdapter;
    public TextView infoText;
	public FloatingActionButton createRoomButton;

    public SwipeRefreshLayout refreshLayout;
    
    /**
     * Reset to "" in onCreate and passed to showReconnectDialog when a child screen reports lost
     * sync; an empty value gives an OK-only dialog.
     */
    public String reconnectToken;
    public String pendingName;
    
    /**
     * Nickname dialog. It is built in onCreate only while this is null, and onDestroy dismisses
     * and clears it.
     */
    public Dialog dialog;

    /**
     * Sets the result of this activity
     * @param errorCode The error
     * @param message The error message
     */
    public final void finishWithError(int errorCode, String message) {
    	// Result code 2 carries errorCode and message extras so the calling activity can tell why
    	// this screen closed.
    	Intent intent = new Intent();
    	intent.putExtra("errorCode", errorCode);
    	intent.putExtra("message", message);
        setResult(2, intent);
        // The shared connection is closed before the activity finishes.
        multiplayer.closeConnection();
        this.finish();
    }

    /**
     * Requests the room list from the server
     */
    public final void requestRoomList() {
        // Switches to the loading state (spinner on, list hidden) before sending; only a later
        // callback or reply moves the screen out of it.
        updateViewState(INITIAL_STATE);
        MultiRoomsResultHandler handler = new MultiRoomsResultHandler(this);
        // When ensureConnected returns false nothing is sent, and the screen stays in loading
        // until a connection callback changes it.
        if (multiplayer.ensureConnected()) {
            Packet packet = new Packet();
            JsonObject request = new JsonObject();
            packet.payload = request;
            // putAs takes the value first and the key second, so the payload becomes
            // {"type":"Request","action":"Rooms"}.
            try {
                request.putAs("Request", "type");
                ((JsonObject) packet.payload).putAs("Rooms", "action");
            } catch (JsonException e) {
                // A JsonException is only printed; the packet is still sent with whatever fields
                // were set.
                e.printStackTrace();
            }
            // The reply is handled by a GameRoomHandler built from the client, this screen's
            // result handler and code 14; joinRoom passes 16 for its own request.
            multiplayer.network.sendRequest(packet, new GameRoomHandler(multiplayer, handler, 14));
        }
    }

    /**
     * Joins a given room asynchronously
     * @param room The room to connect to
     * @param password The room password
     */
    public final void joinRoom(RoomState room, String password) {
        MultiRoomsResultHandler handler = new MultiRoomsResultHandler(this);
        if (multiplayer.ensureConnected()) {
            // Leaves any current room before asking to join another.
            if (multiplayer.room != null) {
                multiplayer.leaveRoom();
            }
            // While joinPending is set, a repeated call sends nothing, so a second tap cannot
            // queue another join; this method sets the flag.
            if (!multiplayer.joinPending) {
                multiplayer.joinPending = true;
                // The local player starts out not ready in the room being joined.
                multiplayer.localPlayer.ready = false;
                Packet packet = new Packet();
                String roomName = room.name;
                packet.payload = new JsonObject();
                try {
                    // Room name and password go in a nested object, giving
                    // {"type":"Request","action":"JoinRoom","data":{"room":…,"password":…}}.
                    JsonObject data = new JsonObject();
                    ((JsonObject) packet.payload).putAs("Request", "type");
                    ((JsonObject) packet.payload).putAs("JoinRoom", "action");
                    data.putAs(roomName, "room");
                    data.putAs(password, "password");
                    ((JsonObject) packet.payload).putAs(data, "data");
                } catch (JsonException e) {
                    e.printStackTrace();
                }
                multiplayer.network.sendRequest(packet, new GameRoomHandler(multiplayer, handler, 16));
            }
        }
    }

    /**
     * Creates a Game intent with the game type option
     */
    public abstract Intent createGameIntent();



    /**
     * Updates the view state
     * @param viewState The new view state
     */
    public final void updateViewState(int viewState){

        // Defaults describe the message-only look: text visible, list and create button hidden,
        // refresh allowed. Each case below overrides only what differs.
        String text = "";
        int listVisibility = View.INVISIBLE;
        int infoVisibility = View.VISIBLE;
        int fabVisibility = View.INVISIBLE;
        boolean refreshEnabled = true;

        // 0 loading, 1 list could not be loaded, 2 no rooms (create button shown), 3 list shown, 4
        // temporarily unavailable, 5 server maintenance, 6 list shown with refresh, create and
        // join disabled. Any other value keeps the defaults with empty text.
        switch(viewState){

            case 0 :
                text = getString(R.string.chargement_liste_parties);
                break;

            case 1 :
                text = getString(R.string.chargement_liste_parties_impossible);
                break;

            case 2 :
                text = getString(R.string.no_rooms_found);
                fabVisibility = View.VISIBLE;
                break;

            case 3 :
                infoVisibility = View.INVISIBLE;
                listVisibility = View.VISIBLE;
                fabVisibility = View.VISIBLE;
                break;

            case 4 :
                text = getString(R.string.multijoueur_temporairement_inaccessible);
                break;

            case 5 :
                text = getString(R.string.multijoueur_maintenance_serveur);
                break;

            case 6 :
                infoVisibility = View.INVISIBLE;
                listVisibility = View.VISIBLE;
                fabVisibility = View.VISIBLE;
                refreshEnabled = false;
                break;
        }

        roomList.setVisibility(listVisibility);
        infoText.setVisibility(infoVisibility);
        createRoomButton.setVisibility(fabVisibility);
        
        infoText.setText(text);
       
        // The spinner runs only in state 0; updateViewState(3), for example, stops it and shows
        // the list.
        refreshLayout.setRefreshing(viewState == 0);
        // refreshEnabled is false only in state 6, which turns off swipe refresh, the create
        // button and joining from rows together.
        refreshLayout.setEnabled(refreshEnabled);

        createRoomButton.setEnabled(refreshEnabled);
        
        roomAdapter.joinEnabled = refreshEnabled;
        // Redraws the rows so they pick up the new joinEnabled value.
        roomAdapter.notifyDataSetChanged();
    }

    /**
     * Opens a dialog with the given resource ids
     * @param title The title resource id
     * @param message The message id
     */
    public final void showMessageDialog(int title, int message){

        // Not cancelable: the dialog closes only through its OK button, which has no listener.
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this,R.style.Theme_AppCompat_Light_Dialog_Alert);
        dialogBuilder.setTitle(title);
        dialogBuilder.setMessage(message);
        dialogBuilder.setCancelable(false);
        dialogBuilder.setPositiveButton(R.string.ok, null);
        dialogBuilder.create().show();
    }

    /**
     * Shows a reconnection dialog
     */
    public final void showReconnectDialog(String token){

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this,R.style.Theme_AppCompat_Light_Dialog_Alert);
        dialogBuilder.setTitle(R.string.partie_en_ligne);
        dialogBuilder.setMessage(R.string.sync_lost);
        dialogBuilder.setCancelable(false);
        // A Reconnect button is offered only for a non-null, non-empty token, which goes to
        // MultiRoomsDialogListener with code 3; otherwise only OK is shown.
        if(token != null && !token.equals("")) {
            dialogBuilder.setPositiveButton(R.string.reconnect, new MultiRoomsDialogListener(this, token, 3));
            dialogBuilder.setNegativeButton(R.string.cancel, null);
        } else {
        	dialogBuilder.setPositiveButton(R.string.ok, null);
        }
        dialogBuilder.create().show();
    }

    /**
     * Closes the connection
     */
    @Override
    public final void onEnabledChanged(boolean completed) {
        // The connection is closed whatever value is passed in.
        multiplayer.closeConnection();
    }

    /**
     * Shows the network error state and closes the connection
     */
    @Override
    public final void onConnectionError() {
        // Shows the "could not load" message, then drops the connection.
        updateViewState(1);
        multiplayer.closeConnection();
    }

    /**
     * Overriden from Activity class
     * @param requestCode the requestCode passed to startActivityForResult
     * @param resultCode the exit code passed to setResult
     * @param data the result data intent
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Requests 2 and 3 are started by this activity for the prepare and game screens. For each
        // request, the result code picks a dialog, a reload or a new screen; unknown codes do
        // nothing.
        switch (requestCode) {
            
        case 1 :
        	
        	// Result 3 opens the prepare screen as request 2; result 4 reloads the list.
        	switch (resultCode) {
	        case 3 :
	        	startActivityForResult(new Intent(this, CGActivityMultiPrepare.class), 2);
	        	break;
	        case 4 :
	        	requestRoomList();
	        	break;
        	}
        	break;
        	
        // Back from CGActivityMultiPrepare
        case 2 :
        	
	        switch (resultCode) {
	        
        	case 1 :
        		// The prepare screen reported success: the subclass builds the game intent, tagged
        		// INTERNET, and it is started as request 3.
        		Intent intent = createGameIntent();
                intent.putExtra("GameType", GameType.INTERNET);
                startActivityForResult(intent, 3);
	        	break;
	        case 2 :
	        	requestRoomList();
	        	break;
	        case 3 :
	            showMessageDialog(R.string.partie_en_ligne, R.string.connexion_perdue);
	            requestRoomList();
	            break;
		    case 4 :
		        showMessageDialog(R.string.partie_en_ligne, R.string.la_partie_est_terminee_entre_temps);
		        requestRoomList();
		        break;
		    case 5 :
		        // Shows the reconnect dialog with the token held now; an empty token only offers
		        // OK.
		        showReconnectDialog(reconnectToken);
		        requestRoomList();
		        break;
	        }
	        break;
	        
        // Back from the game activity
        case 3:
        	
            // Result 3 reports the lost connection and result 4 offers reconnection; whatever the
            // code, the list is then requested again.
            switch (resultCode) {
    			case 3 :
    				showMessageDialog(R.string.partie_en_ligne, R.string.connexion_perdue);
    				requestRoomList();
    				break;			
    			case 4 :
    				showReconnectDialog(reconnectToken);
    		        requestRoomList();
    		        break;
            }
            // Refresh always after a game
            requestRoomList();
            break;
        }
    }

    /**
     * Overriden from Activity class
     * Called on user press the back button
     */
    @Override
    public final void onBackPressed() {
        // Result 1 is set before finishing. The connection is closed after super.onBackPressed.
        setResult(1);
        super.onBackPressed();
        multiplayer.closeConnection();
    }

    /**
     * Called when the connection is established
     */
    @Override
    public final void onConnected() {
        // Back to the loading state once a connection exists.
        updateViewState(INITIAL_STATE);
    }

    /**
     * Overriden from Activity class
     * @param savedInstanceState The instance Bundle
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both start empty for each new instance of the screen.
        pendingName = "";
        reconnectToken = "";

        setContentView(R.layout.layout_multi_rooms);
        setTitle(R.string.multijoueur);
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar is used without a null check here.
        actionBar.setDisplayHomeAsUpEnabled(true);

        boolean dialogOpened = false;

        app = (AppPouilleux)getApplication();

        multiplayer = ((AppPouilleux) getApplication()).getRoomClient();
        // Registers for connection and room-error callbacks; onDestroy removes both, so a
        // destroyed screen receives none.
        multiplayer.network.listeners.add(this);
        multiplayer.roomErrorListeners.add(this);


        roomList = (ListView) findViewById(R.id.listView);
        infoText = (TextView)findViewById(R.id.textInfos);
		createRoomButton = (FloatingActionButton) findViewById(R.id.btnCreateRoom);
        
        refreshLayout = (SwipeRefreshLayout)findViewById(R.id.refreshLayout);
        // Swipe refresh is wired to a Packet built from this activity and code 14, the same code
        // requestRoomList gives its reply handler.
        refreshLayout.setOnRefreshListener(new Packet(this, 14));

        roomAdapter = new RoomAdapter(this, app.getGameFactory(), this);
        roomList.setAdapter(roomAdapter);
        // Row taps go to a ListItemClickListener with code 3, and the create button goes to a
        // ClickListener with code 6.
        roomList.setOnItemClickListener(new ListItemClickListener(this, 3));

        createRoomButton.setOnClickListener(new ClickListener(this, 6));

        // If no name is found, show the nick name dialog
        if("".equals(app.getSettings().getOption(201).getValue())){
            // The dialog is built at most once per instance. When it is opened, dialogOpened stops
            // connect from running below, so no connection starts while the dialog is showing.
            if(dialog == null){
                AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert);
                builder.setTitle(R.string.player_name);
                builder.setMessage(R.string.choose_nickname);
                LayoutInflater inflater = getLayoutInflater();
                View dialogView = inflater.inflate(R.layout.layout_edittext, null);
                EditText editText = (EditText)dialogView.findViewById(R.id.editText);
                // Nicknames are capped at 20 characters.
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
                builder.setView(dialogView);
                // OK hands the EditText to MultiRoomsDialogListener with code 2, and cancel goes
                // to MultiRoomsCancelListener with code 0. Because the dialog is not cancelable,
                // one of the two buttons must be pressed.
                builder.setPositiveButton("Ok", new MultiRoomsDialogListener(this, editText, 2));
                builder.setCancelable(false);
                builder.setNegativeButton("Annuler", new MultiRoomsCancelListener(this, 0));
                dialog = builder.create();
                dialog.show();
                dialogOpened = true;
            }
            // True only when a dialog already existed, in which case connecting starts right away.
            if(!dialogOpened){
                multiplayer.connect();
            }
        } else {
            // With a stored name, the list is requested. If the socket state is 2 it is requested
            // again; otherwise connect is called.
            requestRoomList();
            if(multiplayer.network.socket.state == 2){
                requestRoomList();
            } else {
                multiplayer.connect();
            }
        }
    }


    /**
     * Overriden from AppCompatActivity class
     * 
     * Asks Android to inflates the action bar menu
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {

    	MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_multi_roomlist, menu);

        MenuItem item;

        item = menu.findItem(R.id.show_help);
    	// The help item is hidden; selecting it would just return true.
    	item.setVisible(false);

        return true;
    }

    /**
     * Overriden from Activity class
     */

    @Override
    public final void onDestroy() {

        // Undoes both registrations made in onCreate.
        multiplayer.roomErrorListeners.remove(this);
        multiplayer.network.listeners.remove(this);

        // Dismissing the dialog here keeps it from outliving this activity's window.
        if(dialog != null){
            dialog.dismiss();
            dialog = null;
        }

        super.onDestroy();
    }

    /**
     * Called when the connection is lost
     */
    @Override
    public final void onDisconnected() {
        // Shows the error message and reconnects unless the screen is finishing, so leaving it
        // does not restart the connection.
        updateViewState(1);
        if(!this.isFinishing()) {
            multiplayer.connect();
        }
    }

    /**
     * Overridden from Activity class
     * @param item the item clicked
     * @return true if the event is handled, false otherwise
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case android.R.id.home:
                // Up closes the connection and then goes through onBackPressed, which sets result
                // 1 and closes it again.
                multiplayer.closeConnection();
                onBackPressed();
                return true;

            case R.id.refresh :
                requestRoomList();
                return true;

            case R.id.show_help:
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
