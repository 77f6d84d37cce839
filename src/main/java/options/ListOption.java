package options;

import settings.GameOption;
import settings.GameSettings;
import ui.Label;

/**
 * One value out of a list: values[i] is shown as labels[i].
 */
public class ListOption extends GameOption {
    public Integer[] values;
    public String[] labels;

    public ListOption(GameSettings registry, int id, Label group, String key, String title, int defaultValue) {
        super(registry, id, group, key, title, defaultValue);
    }
}
