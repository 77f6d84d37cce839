/*
 * Base for game steps whose run changes the model and whose apply updates the CardGameView. Each
 * step carries in and out durations and an interpolator style code. The defaults are 1000 ms and
 * code 4, which setInterpolatorType maps to decelerate.
 */
package app.game.action;

import app.drag.CardGameView;
import app.game.GameAction;

public abstract class CardAction implements Runnable {
    public final Runnable nextAction;
    public final GameAction context;

    public long inDuration;
    public long outDuration;

    public int interpolatorType;

    public boolean started = false;
    public boolean finished = false;

    public CardAction(GameAction context) {
        this.context = context;
        this.nextAction = null;

        inDuration = 1000;
        outDuration = 1000;
        interpolatorType = 4;
    }

    public abstract void apply(CardGameView cardGameView);

    @Override
    public void run() {
        if (nextAction != null) {
            nextAction.run();
        }
    }
}
