package fr.selrerex.cgandroidapp.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import fr.selrerex.pouilleux.R;

import androidx.appcompat.app.ActionBar;

/**
 * Browser activity to display the rules
 *
 */
public class CGActivityRules extends AppCompatActivity {

    /**
     * Overriden from Activity class
     * Asks Android to create the view of this activity
     * @param savedInstanceState The bundle containing the state to restore
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_cgactivity_rules);

        setTitle(R.string.regles_du_jeu);

        final ActionBar actionBar = getSupportActionBar();
        // An action bar may be absent, depending on the theme.
        if(actionBar != null){
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        WebView webView = (WebView)findViewById(R.id.webView);
        String url = getRulesUrl();
        webView.loadUrl(url);
    }

    /**
     * Creates the rules url
     * @return The rules
     */
    public String getRulesUrl(){
        // The file name comes from a string resource, so it can vary with resource qualifiers such
        // as locale.
        return "file:android_asset/" + getString(R.string.rules_html);
    }

    /**
     * Overriden from BaseActivity class
     * @param item the item clicked
     * @return true if the event is handled, false otherwise
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        switch(item.getItemId()) {

            // The up arrow behaves exactly like the back button.
            case android.R.id.home :
                this.onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
