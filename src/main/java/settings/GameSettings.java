package settings;

import app.game.Game;
import app.game.GameFactory;
import app.history.GameHistoryStore;
import app.prefs.PrefNode;
import app.prefs.PrefsWriter;
import app.prefs.Storable;

import options.OptionItem;

import java.util.ArrayList;

/**
 * A settings model: its options in the order they were added, their groups, where their values
 * live (storage, a map by default) and what describes them (store).
 */
public class GameSettings implements Storable {
    public final ArrayList<GameOption> options = new ArrayList<>();
    public final SettingsGroups settingsGroups = new SettingsGroups();
    public OptionsStore storage = new GameHistoryStore();
    /** Describes the settings (the variant's summary). */
    public GameHistoryStore store;

    /** Adds an option; null (an option this app does not have) is ignored. */
    public void addOption(OptionItem option) {
        if (option == null)
            return;
        options.add((GameOption) option);
        settingsGroups.add(option);
    }

    /** The option with this id, or null. */
    public GameOption getOption(int id) {
        for (GameOption option : options)
            if (option.id == id)
                return option;
        return null;
    }

    public String describe() {
        return store == null ? "" : store.getSummary();
    }

    /** Copies the values of other's options with the same ids. */
    public void apply(GameSettings other) {
        if (other == null)
            return;
        for (GameOption option : options) {
            GameOption from = other.getOption(option.id);
            if (from != null)
                option.setValue(from.getValue());
        }
    }

    @Override
    public void save(PrefsWriter writer) {
        for (GameOption option : options) {
            if (option.key == null)
                continue;
            writer.context = option.key;
            writer.writeObject(option.getValue());
        }
    }

    @Override
    public boolean load(PrefNode node, GameFactory factory, Game game) {
        for (GameOption option : options) {
            if (option.key == null || !node.has(option.key))
                continue;
            option.setValue(node.get(option.key));
        }
        return true;
    }
}
