/*
 * Game whose configure step sets the table up from a TableConfig, tells every observer each
 * player's afk flag, binds each card packet to the table's pioche, replays the current state with
 * its actions when a round has one, and takes the target score from option 1, which must hold an
 * Integer.
 */
package app.game3;

import android.content.Context;

import cards.CardPacket;

import app.game.Game;
import app.game.GameFactory;
import app.game.Player;
import app.game.TableConfig;

import observer.GameObserver;

public final class PouilleuxGame extends Game {

    public PouilleuxGame(GameFactory factory, final Context context) {
        super(factory);
        if (context == null) {
            throw new NullPointerException("context cannot be null");
        }
    }

    @Override
    public final void configure(TableConfig config) {
        this.configured = true;
        this.getTableState().configure(config, this.factory);
        for (Player player : this.getTableState().seats) {
            // Observers get the current flag of every seat, whether or not it changed.
            boolean active = player.controller.afk;
            for (GameObserver listener : this.observers) {
                listener.onPlayerAfkChanged(player, active);
            }
        }
        for (CardPacket packet : this.getPackets()) {
            packet.bindPile(this.getTableState().pioche);
        }
        if (this.getCurrentRound() != null && this.getCurrentRound().currentState != null) {
            this.notifyStateEntered(this.getCurrentRound().currentState, this.getCurrentRound().currentState.getActions());
        }
        int winAt = (Integer) this.getOptions().getOption(1).getValue();
        this.getWinCondition().scoreTarget = winAt;
    }
}
