package ui.table;

/**
 * Marks the screen a RoomAdapter joins rooms through (the room list activity).
 */
public interface JoinListener {
}
