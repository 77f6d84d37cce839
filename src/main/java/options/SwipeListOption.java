package options;

import settings.GameOption;
import settings.GameSettings;
import ui.Label;

/**
 * One style out of a list shown as images: ids[i] is shown with images[i] and descriptions[i].
 */
public class SwipeListOption extends GameOption {
    public int[] ids;
    public CharSequence[] descriptions;
    public int[] images;

    public SwipeListOption(GameSettings registry, int id, Label group, String key, String title, int defaultValue) {
        super(registry, id, group, key, title, defaultValue);
    }
}
