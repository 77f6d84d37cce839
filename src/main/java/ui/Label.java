package ui;

/**
 * A group of options on the settings screens (one preference category). Each label gets its own
 * id, under which SettingsGroups files the group's options.
 */
public class Label {
    private static int nextId = 1;

    public final String title;
    public final int id;

    public Label(String title) {
        this.title = title;
        synchronized (Label.class) {
            this.id = nextId++;
        }
    }
}
