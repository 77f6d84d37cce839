/*
 * Round type whose next round is dealt by the seat after the current dealer, and which can tell
 * when play has narrowed to a single player.
 */
package game.rules;

import app.game.Game;
import app.game.Player;
import app.game.Round;
import app.game.Table;
import java.util.ArrayList;

public final class GameTurn extends Round {
    public GameTurn(Game game, Player player, Round round) {
        super(game, player, round);
    }

    @Override
    public final GameTurn createRound() {
        Player nextPlayer = getTable().nextSeat(this.dealer);
        Game game = this.game;
        return new GameTurn(game, nextPlayer, this);
    }

    public final boolean hasAtMostOneActivePlayer() {
        Table table = getTable();
        int i = 0;
        for (Player player : (ArrayList<Player>) table.seats) {
            int size = player.hand.size();
            PlayerState playerState = (PlayerState) player;
            // A player counts as active while holding any card in hand or front pile. The check is
            // true with 0 or 1 active players.
            if (playerState.cards.size() + size > 0) {
                i++;
            }
        }
        return i <= 1;
    }
}
