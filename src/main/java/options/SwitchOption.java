package options;

import settings.GameOption;
import settings.GameSettings;
import ui.Label;

/**
 * An on/off option (a switch), with one summary for each state.
 */
public class SwitchOption extends GameOption {
    public String summaryOff;

    public SwitchOption(GameSettings registry, int id, Label group, String key, String title, String summaryOn, boolean defaultValue) {
        super(registry, id, group, key, title, defaultValue);
        this.summary = summaryOn;
    }
}
