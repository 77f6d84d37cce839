package options;

import settings.GameOption;
import settings.GameSettings;
import ui.Label;

/**
 * One option of a settings model: its id, preference key, group and texts. The value lives in the
 * model's storage, under the key; the default is returned while nothing is stored.
 */
public abstract class OptionItem {
    public final GameSettings registry;
    public final int id;
    public final Label group;
    public final Object defaultValue;
    public String key;
    public String title;
    public String summary;
    /** The id of the option this one depends on, 0 for none. */
    public int dependencyId;

    public OptionItem(GameSettings registry, int id, Label group, Object defaultValue) {
        this.registry = registry;
        this.id = id;
        this.group = group;
        this.defaultValue = defaultValue;
    }

    public Object getValue() {
        return registry.storage.getOption((GameOption) this, defaultValue);
    }

    public void setValue(Object value) {
        registry.storage.setOption((GameOption) this, value);
    }

    public String getSummary() {
        return summary;
    }
}
