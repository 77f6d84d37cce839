package localb;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.preference.Preference;

import app.settings.SettingsFragment;
import ui.swipe.SwipePreferenceDialog;

import fr.selrerex.pouilleux.AppPouilleux;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** Shared steps of the localb tests: what a person does on the options screens. */
final class Ui {

    private Ui() {
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks a preference of the screen and returns the dialog it opens. */
    static AlertDialog open(SettingsFragment screen, String key) {
        Preference preference = screen.findPreference(key);
        preference.performClick();
        idle();
        for (androidx.fragment.app.Fragment f : screen.getParentFragmentManager().getFragments()) {
            if (f instanceof DialogFragment)
                return (AlertDialog) ((DialogFragment) f).getDialog();
        }
        throw new AssertionError("no dialog for " + key);
    }

    /** Opens a picture choice, swipes to the page and keeps it. */
    static void swipe(SettingsFragment screen, String key, int page) {
        AlertDialog dialog = open(screen, key);
        ((SwipePreferenceDialog) screen.getParentFragmentManager()
                .findFragmentByTag("CGActivityPreferences.DialogFragmentTag")).pager.setCurrentItem(page);
        ok(dialog);
    }

    static void ok(AlertDialog dialog) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Picks the row of a list dialog (the list preference closes on the pick). */
    static void pick(AlertDialog dialog, int position) {
        ListView list = dialog.getListView();
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        idle();
    }

    /** The application as a restart makes it: a new AppPouilleux on the same files. */
    static AppPouilleux restartedApp() {
        AppPouilleux app = new AppPouilleux();
        ReflectionHelpers.callInstanceMethod(app, "attachBaseContext",
                ClassParameter.from(Context.class, RuntimeEnvironment.getApplication().getBaseContext()));
        return app;
    }
}
