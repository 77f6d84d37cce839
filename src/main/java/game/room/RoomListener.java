package game.room;

import app.game.Player2;

import java.util.ArrayList;

public interface RoomListener
{
  /**
   * removedPlayers and addedPlayers are the difference between the previous and the new player
   * lists.
   */
  void onPlayersChanged(RoomState room, ArrayList<Player2> removedPlayers, ArrayList<Player2> addedPlayers);
  
  void onRoomClosed();
  
  void onRoomReset();

  /** A chat line of the room (the game screen implements it; nothing sends it yet). */
  default void onChatMessage(String sender, String message) {}
}
