package app.errors;

/**
 * An action that is not one of the current state's actions was performed.
 */
public class ActionNotAllowedException extends Exception {
    public ActionNotAllowedException() {
        super("Action not allowed");
    }
}
