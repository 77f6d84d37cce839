/*
 * Shows the game history in a list backed by a GameHistoryStore kept on the application object, so
 * every visit to this screen reads the same store. onCreate fetches or creates that store before
 * setupList binds the adapter to it. The options menu adds a clear-history action that asks for a
 * time range in a dialog.
 */
package fr.selrerex.cgandroidapp.activities;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ListView;

import androidx.appcompat.widget.ListItemClickListener;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import androidx.appcompat.app.ActionBar;

import fr.selrerex.pouilleux.AppPouilleux;
import fr.selrerex.pouilleux.R;

import app.history.GameHistoryStore;
import app.history.HistoryListAdapter;


import app.settings.HistoryDialogListener;

public class CGActivityHistory extends AppCompatActivity {

    public GameHistoryStore historyStore;

    public final void setupList() {
        ListView listView = findViewById(R.id.listView);
        // The adapter reads historyStore, so setupList must run only after onCreate has assigned
        // that field.
        listView.setAdapter(new HistoryListAdapter(this, historyStore));

        listView.setOnItemClickListener(new ListItemClickListener(this, 2));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_cgactivity_history);

        setTitle(R.string.history);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
            actionBar.setDisplayHomeAsUpEnabled(true);

        // Game history store
        AppPouilleux app = (AppPouilleux)getApplication();
        // The store is built on first use and kept on the application, so later visits reuse it
        // rather than building another.
        if (app.historyStore == null) {
            app.historyStore = new GameHistoryStore(app);
        }
        historyStore = app.historyStore;
        setupList();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_history, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // This is the up arrow enabled in onCreate; it behaves like the Back button.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        if (id == R.id.clearHistory) {
            // With setItems, the dialog listener receives the tapped entry's index, 0 to 3 in this
            // order, from last hour up to always.
            CharSequence[] options = { getString(R.string.last_hour), getString(R.string.today),
                    getString(R.string.last_7_days), getString(R.string.always) };

            AlertDialog.Builder builder = new AlertDialog.Builder(this);

            builder.setTitle(R.string.clear_history_until);

            HistoryDialogListener itemsListener = new HistoryDialogListener(this, 1);

            builder.setItems(options, itemsListener);

            HistoryDialogListener cancelListener = new HistoryDialogListener(this, 0);

            builder.setNegativeButton(R.string.cancel, cancelListener);

            builder.create().show();

            return true;
        }

        // Any other item falls back to the default handling.
        return super.onOptionsItemSelected(item);
    }
}
