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
  public final void onEnabledChanged(boolean status) {}
  
  /**
   * Failure and disconnect reset the client the same way. With connectionState back at 0, the next
   * onNetworkReady sends a new Hello.
   */
  @Override
  public final void onConnectionError()
  {
    RoomClient roomClient = client;
    roomClient.connectionState = 0;
    roomClient.room = null;
    roomClient.roomController = null;
  }
  
  @Override
  public final void onConnected()
  {
    client.onNetworkReady();
  }
  
  @Override
  public final void onDisconnected()
  {
    RoomClient roomClient = client;
    roomClient.connectionState = 0;
    roomClient.room = null;
    roomClient.roomController = null;
  }
}
