package app.game.action;

/**
 * What Game.handlers hold (the game view): it shows each card step of an action and calls the
 * action's processQueue when the step is done.
 */
public interface ActionListener {
    void scheduleAnimation(CardAction anim);
}
