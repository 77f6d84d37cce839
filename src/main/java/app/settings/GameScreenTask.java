/*
 * Runnable for the game activity. Mode 0 opens the scores screen for the current game type. Any
 * other mode switches the board to its default drawing and requests a redraw.
 */
package app.settings;

import android.content.Intent;

import app.drag.CardGameView;
import fr.selrerex.cgandroidapp.activities.CGActivityGame;
import fr.selrerex.cgandroidapp.activities.CGActivityScores;

public final class GameScreenTask implements Runnable {

    public final CGActivityGame game;

    public final int mode;

    public GameScreenTask(CGActivityGame game, int mode) {
        this.mode = mode;
        this.game = game;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                Intent intent = new Intent(game, CGActivityScores.class);
                intent.putExtra("GameType", game.gameType);
                game.startActivity(intent);
                break;
            default:
                CardGameView gameView = game.gameView;

                gameView.board.useDefaultDraw = true;

                // postInvalidate, unlike invalidate, may be called from a thread other than the UI
                // thread.
                gameView.postInvalidate();
        }
    }
}
