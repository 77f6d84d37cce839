package app.game;

import observer.GameObserver;
import app.prefs.PrefNode;
import app.prefs.PrefsWriter;
import app.prefs.Storable;
import app.errors.ActionNotAllowedException;
import java.util.ArrayList;
import java.util.List;

/**
 * Etat du jeu
 *
 * <p><b>
 * /!\ When overriding, you usually need to override save and load
 * accordingly / /!\
 * </b></p>
 *
 */
public abstract class State implements Storable {

    /**
     * Available actions in this state
     */
    public List actions;

    /**
     * Round
     */
    public final Round round;

    /**
     * Next state
     */
    public State nextState;

    /**
     * Chosen action
     */
    public GameAction chosenAction;

    /**
     * @return String (State name)
     */
    public abstract String getName();

    /**
     * Creation de la liste des actions possibles
     *
     * @return List
     */
    public abstract List createActions();

    /**
     * A round is mandatory. A null round throws NullPointerException.
     */
    public State(Round round) {
        this.round = round;
        if (this.round == null)
            throw new NullPointerException();

        this.nextState = null;
        this.chosenAction = null;
    }

    @Override
    public void save(PrefsWriter writer)
    {
        writer.context = "name";
        writer.writeObject(this.getName());

        // nextState is written only when set, and load treats its absence as null.
        if (nextState != null) {
            writer.context = "nextState";
            writer.writeObject(nextState);
        }

        writer.context = "actions";
        // getActions builds the list lazily, so saving can create actions that were never
        // requested.
        writer.writeObject(this.getActions());
    }

    @Override
    public boolean load(PrefNode node, GameFactory factory, Game game)
    {
        // Reset first so that a missing nextState key leaves null instead of a stale state.
        this.nextState = null;

        // Unserialize the state on the fly
        if (node.has("nextState")) {
            String stateName = com.bumptech.glide.c_2.<String>toStringOrNull(node.child("nextState").get("name"));
            nextState = factory.createState(stateName, round);
            node.readValue(nextState, "nextState");
        }

        // The list is emptied and then refilled from stored names. Each action is created with
        // this state as owner before its node is written into it.
        getActions().clear();

        // Recreate each action from its name
        for (PrefNode actionNode : node.children("actions")) {
            String actionName = com.bumptech.glide.c_2.<String>toStringOrNull(actionNode.get("name"));
            GameAction action = factory.createAction(actionName, this);
            actionNode.readRoot(action);

            this.getActions().add(action);
        }

        return false;
    }

    /**
     * Initialise les actions sur cet état si besoin
     * @return List
     */
    public final List getActions()
    {
        // A null from createActions becomes an empty list, so callers never receive null.
        if (actions == null) {
            actions = this.createActions();

            if (actions == null) // When no action will be presented to player
                actions = new ArrayList();
        }

        return actions;
    }

    /**
     * Met a jour l'état du jeu a partir de l'action choisi par l'utilisateur
     *
     * @param action
     * @return true if an action was chosen, false otherwise
     */
    public final boolean performAction(GameAction action)
    {
        // Not allowed once an action has been chosen,
        // nor while the game's inRound flag is set
        if (round.game.inRound || chosenAction != null)
            return false;

        // When the action is one of the listed ones
        if (getActions().contains(action))
        {
            // The list is emptied and chosenAction is set before observers run, so any further
            // performAction call returns false.
            getActions().clear();
            chosenAction = action;

            // Update our listeners with the choosing player's state
            for (GameObserver observer : round.game.observers)
                observer.onActionPerformed(action);

            action.start();
            return true;

        } else {

            // Comparing choices
            for (GameAction currentChoice : (List<GameAction>) getActions())
                if ((currentChoice.getClass().equals(action.getClass())))
                {
                    // A match needs both the same class and isSameAs. The listed choice copies
                    // state from the incoming action, and is the one recorded and started.
                    if (!currentChoice.isSameAs(action)) continue;
                    currentChoice.copyStateFrom(action);

                    getActions().clear();
                    chosenAction = currentChoice;

                    // Update our listeners with the choosing player's state
                    for (GameObserver observer : round.game.observers)
                        observer.onActionPerformed(currentChoice);

                    currentChoice.start();
                    return true;
                }

            // Throws the checked ActionNotAllowedException without declaring it in this method's
            // signature.
            throw sneakyThrow(new ActionNotAllowedException());
        }
    }

    /**
     * @return true if action has been chosen previously, false otherwise
     */
    public final boolean hasChosenAction() {
        return chosenAction != null;
    }

    /**
     * For diagnostic purpose
     *
     * @return String
     */
    @Override
    public final String toString()
    {
        String result = "   State " + this.getName() + " : Actions:" + getActions().toString()+ "\n";
        return result;
    }

    /**
     * Throws the given exception without declaring it
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Rethrows the given exception unchanged. The RuntimeException return type lets callers
        // write throw sneakyThrow(...), and the method never returns.
        throw (T) thrown;
    }
}
