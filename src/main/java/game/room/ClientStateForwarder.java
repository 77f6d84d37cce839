/*
 * Relays network connection events to a RoomClient. A connection error or a disconnect resets its
 * handshake state and drops the room and its controller, while a connect starts the Hello
 * handshake.
 */
package game.room;

import listeners.ConnectionListener;

public final class ClientStateForwarder
  implements ConnectionListener
{
  public final RoomClient client;
  
  public ClientStateForwarder(RoomClient roomClient)
  {
    client = roomClient;
  }
  
  @Override
  public final void onEnabledChanged(boolean enabled) {}
  
  @Override
  public final void onConnectionError()
  {
    client.connectionState = 0;
    client.room = null;
    client.roomController = null;
  }
  
  @Override
  public final void onConnected()
  {
    client.onNetworkReady();
  }
  
  @Override
  public final void onDisconnected()
  {
    client.connectionState = 0;
    client.room = null;
    client.roomController = null;
  }
}
