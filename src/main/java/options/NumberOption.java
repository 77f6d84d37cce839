package options;

import settings.GameOption;
import settings.GameSettings;
import ui.Label;

/**
 * A number between min and max (a seek bar). The summary is a format taking the value.
 */
public class NumberOption extends GameOption {
    public int min;
    public int max;

    public NumberOption(GameSettings registry, int id, Label group, String key, String title, String summary, int defaultValue) {
        super(registry, id, group, key, title, defaultValue);
        this.summary = summary;
    }

    @Override
    public String getSummary() {
        return summary == null ? null : String.format(summary, getValue());
    }
}
