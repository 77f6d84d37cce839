package options;

import settings.GameOption;
import settings.GameSettings;
import ui.Label;

/**
 * A text typed by the player. The summary is a format taking the value; message is the dialog's text.
 */
public class TextOption extends GameOption {
    public String message;

    public TextOption(GameSettings registry, int id, Label group, String key, String title, String summary) {
        super(registry, id, group, key, title, "");
        this.summary = summary;
    }

    @Override
    public String getSummary() {
        return summary == null ? null : String.format(summary, getValue());
    }
}
