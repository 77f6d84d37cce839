/*
 * Keeps the client side of an online game room over a NetworkClient, which the constructor hooks
 * for incoming messages and, through a ClientStateForwarder, for connection events. connect opens
 * the socket, onNetworkReady sends the Hello handshake once the socket reports state 2, and
 * ensureConnected chains the two. RoomState packets refresh the shared RoomState, diff its players
 * for the RoomListeners and may hand the master role to the local OnlineGameMode. That controller
 * also receives every packet while a room and a controller exist.
 */
package game.room;

import android.util.Log;

import app.ads.internal.CallbackAdapter;
import app.ads.internal.Packet;

import app.game.GameAction;
import app.game.GameFactory;
import app.game.PlayerProfile;

import app.game3.GameOptionsFactory;

import app.prefs.PrefNode;
import app.prefs.PrefsWriter;

import listeners.MessageListener;

import modes.OnlineGameMode;

import network.NetworkClient;
import network.NetworkStatus;
import network.ReceivedDataTask;

import json.JsonException;
import json.JsonObject;

import fr.selrerex.pouilleux.R;

import java.io.InputStream;
import java.util.ArrayList;

public final class RoomClient
  implements MessageListener
{
  public OnlineGameMode roomController;
  public final GameFactory game;
  public final PlayerProfile localPlayer;
  public final NetworkClient network;
  public final ArrayList<RoomListener> roomListeners;
  public final ArrayList roomErrorListeners;
  public RoomState room;
  /**
   * Set to 0 after a reset or disconnect and to 1 while a Hello awaits its answer; 2 is what
   * onNetworkReady and ensureConnected report as ready, and it is not set in this class.
   */
  public int connectionState;
  public boolean joinPending;
  public final String version;
  
  public RoomClient(GameOptionsFactory game, NetworkClient network, PlayerProfile player, String version)
  {
    this.game = game;
    localPlayer = player;
    this.version = version;
    connectionState = 0;
    roomErrorListeners = new ArrayList();
    roomListeners = new ArrayList();
    this.network = network;
    network.requestHandlers.add(this);
    ClientStateForwarder forwarder = new ClientStateForwarder(this);
    network.listeners.add(forwarder);
  }
  
  @Override
  public final void onMessage(Packet packet)
  {
    boolean isRoomState = false;
    try
    {
      // A packet without a readable command string is not treated as RoomState, but it still goes
      // to the controller below.
      isRoomState = ((JsonObject)packet.payload).getString("command").equals("RoomState");
    }
    catch (JsonException e) {}
    if (isRoomState && room != null)
    {
      JsonObject data = null;
      try
      {
        data = ((JsonObject)packet.payload).getObject("data");
      }
      catch (JsonException e) {}
      PrefNode node = new PrefNode(null, game, data);
      // A copy: load clears and refills the same list.
      ArrayList oldPlayers = new ArrayList(room.players.players);
      room.load(node, game, null);
      ArrayList newPlayers = room.players.players;
      // players that joined and players that left with this state update
      ArrayList addedPlayers = new ArrayList(newPlayers);
      ArrayList removedPlayers = new ArrayList(oldPlayers);
      // removeAll compares by equals: old [A, B] and new [B, C] give added [C] and removed [A].
      addedPlayers.removeAll(oldPlayers);
      removedPlayers.removeAll(newPlayers);
      if (roomController != null)
      {
        roomController.setPlayers(room.players);
        // This is a reference comparison. The local profile takes over only when the master id
        // resolves to that same object and the controller is not master yet; a missing master
        // gives null and never matches.
        if (room.getMasterPlayer() == localPlayer && !roomController.master) {
          roomController.takeOver();
        }
      }
      for (RoomListener listener : roomListeners) {
        listener.onPlayersChanged(room, removedPlayers, addedPlayers);
      }
    }
    // This also runs for RoomState packets, after the room has been refreshed, so the controller
    // sees the updated players.
    if (room != null && roomController != null) {
      roomController.handlePacket(packet);
    }
  }
  
  /**
   * Returns true only when the handshake is done. Otherwise it returns false, and it sends Hello
   * at most once until connectionState is reset.
   */
  public final boolean onNetworkReady()
  {
    if (network.socket.state != 2) {
      return false;
    }
    if (connectionState == 2) {
      return true;
    }
    if (connectionState == 1) {
      return false;
    }
    connectionState = 1;
    Packet packet = new Packet();
    String name = localPlayer.name;
    String uid = localPlayer.uid;
    packet.payload = new JsonObject();
    JsonObject data = new JsonObject();
    try
    {
      ((JsonObject)packet.payload).put("Request", "type");
      ((JsonObject)packet.payload).put("Hello", "action");
      // JsonObject.put takes the value first and the key second, so the payload is type Request
      // and action Hello, with name, uid and version under data.
      data.put(name, "name");
      data.put(uid, "uid");
      data.put(version, "version");
      ((JsonObject)packet.payload).put(data, "data");
    }
    catch (JsonException e)
    {
      e.printStackTrace();
    }
    network.sendRequest(packet, new CallbackAdapter(this, 16));
    return false;
  }
  
  public final boolean ensureConnected()
  {
    if (network.socket.state != 2)
    {
      connect();
      return false;
    }
    if (connectionState == 2) {
      return true;
    }
    onNetworkReady();
    return false;
  }
  
  public final void connect()
  {
    if (network.socket.state == 2)
    {
      onNetworkReady();
      return;
    }
    // A new socket connection voids any earlier handshake, so Hello is sent again once onConnected
    // reports the socket ready.
    connectionState = 0;
    InputStream stream = network.context.getResources().openRawResource(R.raw.keystore);
    NetworkStatus socket = network.socket;
    if (socket.state == 0)
    {
      // The game server's address is a setting; by default this machine.
      android.content.SharedPreferences prefs = androidx.preference.PreferenceManager.getDefaultSharedPreferences(network.context);
      socket.host = prefs.getString("server_host", network.context.getString(R.string.game_server_host));
      socket.port = prefs.getInt("server_port", network.context.getResources().getInteger(R.integer.game_server_port));
      // Marking the socket as connecting makes repeated connect calls skip this block until its
      // state returns to 0.
      socket.state = 1;
      Log.d("NetworkSocket", "Initiate SSL connection");
      new Thread(new ReceivedDataTask(socket, stream, 1), "SSL Handshake thread").start();
    }
  }
  
  public final void closeConnection()
  {
    network.socket.close();
  }
  
  public final OnlineGameMode getRoomController()
  {
    return roomController;
  }
  
  public final void leaveRoom()
  {
    if (room != null)
    {
      Packet packet = new Packet();
      JsonObject body = new JsonObject();
      packet.payload = body;
      try
      {
        body.put("Request", "type");
        ((JsonObject)packet.payload).put("LeaveRoom", "action");
      }
      catch (JsonException e)
      {
        e.printStackTrace();
      }
      network.sendRequest(packet, null);
      // The room is dropped locally at once rather than after the server answers, since no
      // callback is passed.
      room = null;
      roomController = null;
      localPlayer.ready = false;
    }
  }
  
  public final void sendAction(GameAction action)
  {
    PrefsWriter writer = new PrefsWriter();
    action.save(writer);
    // The action is serialized to a string and sent as the data field; nothing here checks that a
    // room is joined.
    String data = writer.dump();
    Packet packet = new Packet();
    JsonObject body = new JsonObject();
    packet.payload = body;
    try
    {
      body.put("Request", "type");
      ((JsonObject)packet.payload).put("Action", "action");
      ((JsonObject)packet.payload).put(data, "data");
    }
    catch (JsonException e)
    {
      e.printStackTrace();
    }
    network.sendRequest(packet, null);
  }
}
