package settings;

import ui.Label;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The groups of a settings model in the order they first appear, and each group's options (keyed
 * by the label's id) in the order they were added. Options without a group are not listed.
 */
public class SettingsGroups {
    public final ArrayList<Label> groups = new ArrayList<>();
    public final Map<Integer, List> optionsByGroup = new HashMap<>();

    public void add(options.OptionItem option) {
        Label group = option.group;
        if (group == null)
            return;
        if (!groups.contains(group)) {
            groups.add(group);
            optionsByGroup.put(group.id, new ArrayList());
        }
        optionsByGroup.get(group.id).add(option);
    }
}
