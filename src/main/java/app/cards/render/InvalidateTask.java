/*
 * A Runnable that, when run, calls the renderer's notifyListeners, which runs each Runnable in the
 * renderer's listeners set.
 */
package app.cards.render;

/**
 * Tâche qui notifie les écouteurs du renderer.
 */
public final class InvalidateTask implements Runnable {

    public final int kind;
    public final CardRenderer renderer;

    public InvalidateTask(CardRenderer renderer, int kind) {
        this.kind = kind;
        this.renderer = renderer;
    }

    @Override
    public void run() {
        // Every value of kind, including values other than 0 and 1, ends in the same
        // notifyListeners call.
        switch (kind) {
            case 0:
                renderer.notifyListeners();
                return;
            case 1:
                renderer.notifyListeners();
                return;
            default:
                renderer.notifyListeners();
                return;
        }
    }
}
