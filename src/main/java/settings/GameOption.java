package settings;

import ui.Label;

/**
 * An option of a settings model (options.OptionItem is its base). The plain kind has no key,
 * title or group and always gives its default.
 */
public class GameOption extends options.OptionItem {
    public GameOption(GameSettings registry, int id, Label group, Object defaultValue) {
        super(registry, id, group, defaultValue);
    }

    public GameOption(GameSettings registry, int id, Label group, String key, String title, Object defaultValue) {
        super(registry, id, group, defaultValue);
        this.key = key;
        this.title = title;
    }
}
