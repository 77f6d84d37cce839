package gametypes;

/**
 * The kind of game. The code indexes arrays by the ordinal and tests ordinal 3 for Internet games.
 */
public enum GameType implements java.io.Serializable {
    UNKNOWN,
    LOCAL_SOLO,
    LOCAL_MULTI,
    INTERNET
}
