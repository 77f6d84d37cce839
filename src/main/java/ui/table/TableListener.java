/*
 * Receives seat actions: a sit at a slot index, or a stand-up.
 */
package ui.table;

public interface TableListener {
    void onStandUp();
    void onSit(int index);
}
