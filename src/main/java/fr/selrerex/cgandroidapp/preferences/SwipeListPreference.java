package fr.selrerex.cgandroidapp.preferences;

import android.content.Context;
import android.content.res.TypedArray;

import androidx.preference.DialogPreference;

import app.chat.ui.MediaItem;

import java.util.ArrayList;

/**
 * A choice among pictures, picked in a swipe dialog; the id of the chosen entry is persisted as an
 * int.
 */
public class SwipeListPreference extends DialogPreference {

    public final ArrayList<MediaItem> entries = new ArrayList<>();
    public int currentIndex = -1;

    public SwipeListPreference(Context context) {
        super(context, null);
    }

    /** The position of the entry with this id, or -1. */
    public int findIndexOfId(int id) {
        for (int i = 0; i < entries.size(); i++) {
            if (entries.get(i).id == id)
                return i;
        }
        return -1;
    }

    /** Before a new choice is kept: the preferences that depend on this one are told. */
    public void notifyDependents() {
        notifyDependencyChange(shouldDisableDependents());
    }

    /** Keeps the chosen id, when the change listener accepts it. */
    public void persistChoice(int id) {
        if (callChangeListener(id))
            persistInt(id);
    }

    /** Ends a change: the summary and views show the new choice. */
    public void notifyChoiceChanged() {
        notifyChanged();
    }

    public void setValue(int id) {
        currentIndex = findIndexOfId(id);
        persistInt(id);
        notifyChanged();
    }

    /** The label of the chosen entry (the persisted id; 0 while nothing is stored). */
    @Override
    public CharSequence getSummary() {
        if (currentIndex < 0)
            currentIndex = findIndexOfId(getPersistedInt(0));
        if (currentIndex >= 0 && currentIndex < entries.size())
            return entries.get(currentIndex).label;
        return super.getSummary();
    }

    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {
        return a.getInt(index, 0);
    }

    @Override
    protected void onSetInitialValue(Object defaultValue) {
        int def = defaultValue instanceof Integer ? (Integer) defaultValue : 0;
        currentIndex = findIndexOfId(getPersistedInt(def));
    }
}
