/*
 * One shared Random for the whole program, created at class load.
 */
package app.game;

import java.util.Random;

public abstract class GameRandom {

    public static final Random random = new Random();
}
