/*
 * Holds a room as described by the server. load overwrites the fields from a PrefNode and save
 * writes nothing, so state only flows inward. The lookup methods scan the player list in order and
 * return null when nothing matches.
 */
package game.room;

import app.game.Game;
import app.game.GameFactory;
import app.game.PlayerType;
import app.game.PlayerProfile;
import app.game.TableConfig;

import app.prefs.PrefNode;
import app.prefs.PrefsWriter;
import app.prefs.Storable;

import settings.GameSettings;

import json.JsonException;
import json.JsonObject;

import java.util.Iterator;

public final class RoomState
  implements Storable
{
  public String name;
  public PrefNode params;
  public TableConfig players;
  public String passwordProtected;
  public int state;
  public int masterId;
  public GameSettings variant;
  
  public RoomState()
  {
    state = 0;
    params = null;
    variant = new GameSettings();
    players = new TableConfig();
  }
  
  @Override
  public final void save(PrefsWriter writer) {}
  
  @Override
  public final boolean load(PrefNode node, GameFactory factory, Game game)
  {
    name = ((String)node.get("name"));
    // A missing state, master or password entry unboxes null and throws NullPointerException.
    state = ((Integer)node.get("state")).intValue();
    masterId = ((Integer)node.get("master")).intValue();
    String password;
    if (((Boolean)node.get("password")).booleanValue()) {
      password = "yes";
    } else {
      password = "";
    }
    // Non-empty only when the room has a password.
    passwordProtected = password;
    players.load(node, factory, game);
    params = node.child("params");
    // The variant is rebuilt from the factory on each load. It is stored in params as a JSON
    // string under variante and parsed into a separate PrefNode.
    variant = factory.createOptions();
    try
    {
      String variantData = (String)params.get("variante");
      PrefNode variantNode = new PrefNode(game, factory, new JsonObject(variantData));
      variant.load(variantNode, factory, game);
      return true;
    }
    catch (JsonException e)
    {
      // Only a bad variant string yields false, and by then the players and the other fields are
      // already replaced.
      return false;
    }
  }
  
  public final PlayerProfile getHumanPlayer()
  {
    Iterator iterator = players.players.iterator();
    while (iterator.hasNext())
    {
      PlayerProfile player = (PlayerProfile)iterator.next();
      if (player.getType() == PlayerType.HUMAN) {
        return player;
      }
    }
    return null;
  }
  
  public final PlayerProfile getMasterPlayer()
  {
    Iterator iterator = players.players.iterator();
    while (iterator.hasNext())
    {
      PlayerProfile player = (PlayerProfile)iterator.next();
      if (player.id == masterId) {
        return player;
      }
    }
    return null;
  }
}
