package game.room;

import app.game.PlayerProfile;

import java.util.ArrayList;

public interface RoomListener
{
  /**
   * removedPlayers and addedPlayers are the difference between the previous and the new player
   * lists.
   */
  void onPlayersChanged(RoomState room, ArrayList<PlayerProfile> removedPlayers, ArrayList<PlayerProfile> addedPlayers);
  
  void onRoomClosed();
  
  void onRoomReset();

  /** A chat line of the room (the game screen implements it; nothing sends it yet). */
  default void onChatMessage(String sender, String message) {}
}
