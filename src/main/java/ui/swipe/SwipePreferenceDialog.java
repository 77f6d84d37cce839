package ui.swipe;

import androidx.preference.PreferenceDialogFragmentCompat;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import fr.selrerex.cgandroidapp.preferences.SwipeListPreference;

import app.chat.ui.Carousel;
import app.chat.ui.ItemAdapter;

/**
 * Implementation of {@link PreferenceDialogFragmentCompat} for prefs based on swiping
 */
public class SwipePreferenceDialog extends PreferenceDialogFragmentCompat {

    public Carousel pager;
    public int selectedIndex;

    /**
     * @param savedInstanceState The saved instance state for the Fragment
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A fresh dialog reads the choice from the preference; a recreated one restores it from
        // the saved bundle.
        if (savedInstanceState == null) {
            SwipeListPreference preference = (SwipeListPreference) getPreference();
            int itemId = 0;
            // An out-of-range currentIndex falls back to the first entry; with no entries the id
            // stays 0.
            if (preference.currentIndex >= 0 && preference.currentIndex < preference.entries.size())
                itemId = preference.entries.get(preference.currentIndex).id;
            else if (preference.entries.size() > 0)
                itemId = preference.entries.get(0).id;

            // On a fresh start this holds an entry id, which onPrepareDialogBuilder turns into a pager position with
            // findIndexOfId.
            selectedIndex = itemId;
        } else {
            selectedIndex = savedInstanceState.getInt("SwipePreferenceDialogFragmentCompat.index", 0);
        }
    }

    /**
     * @param outState Bundle in which to place your saved state.
     */
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The entry id at the pager's position is saved, as onCreate reads an id. The pager exists only
        // after onPrepareDialogBuilder has built it; until then nothing is saved and a restore reads 0.
        if (pager != null)
            outState.putInt("SwipePreferenceDialogFragmentCompat.index",
                    ((SwipeListPreference) getPreference()).entries.get(pager.getCurrentItem()).id);
    }

    /**
     * @param positiveResult Whether or not to persist the preference
     */
    @Override
    public final void onDialogClosed(boolean positiveResult) {
        if (positiveResult) {
            SwipeListPreference preference = (SwipeListPreference) getPreference();
            // The pager position indexes entries directly, so the adapter must show entries in
            // list order.
            int swipeIndex = pager.getCurrentItem();
            int itemId = preference.entries.get(swipeIndex).id;
            // currentIndex is updated before the new id is passed to persistChoice.
            preference.currentIndex = preference.findIndexOfId(itemId);
            preference.notifyDependents();
            preference.persistChoice(itemId);
            preference.notifyChoiceChanged();
        }
    }

    /**
     * @param builder The builder used to build the dialog
     */
    @Override
    public final void onPrepareDialogBuilder(AlertDialog.Builder builder) {
        LinearLayout layout = new LinearLayout(requireContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(6, 6, 6, 6);


        ItemAdapter adapter = new ItemAdapter(requireContext(), ((SwipeListPreference) getPreference()).entries);
        pager = new Carousel(requireContext());
        pager.setAdapter(adapter);
        pager.setCurrentItem(((SwipeListPreference)getPreference()).findIndexOfId(selectedIndex));

        LinearLayout.LayoutParams pagerParams =
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        layout.addView(pager, pagerParams);

        // use the layout as the dialog's content view
        builder.setView(layout);
    }
}
