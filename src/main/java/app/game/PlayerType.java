/*
 * Who drives a seat; Player.isHuman compares it against HUMAN.
 */
package app.game;

public enum PlayerType {
    HUMAN,
    BOT,
    NETWORK
}
