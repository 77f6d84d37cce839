/*
 * Runs the main menu: a navigation host switches between menu fragments, while this activity
 * starts the create-game, play, rules, history and online room screens and reacts to their
 * results. gameType holds the chosen mode, and request codes encode it so that onActivityResult
 * can restore it and chain create-game into play: 1 and 3 for create-game, 2 and 4 for play, solo
 * and local multiplayer. onCreate also loads the news text, showing the cached copy before a
 * background download, and displays the app version. After each result, navigation returns to the
 * main menu fragment.
 */
package fr.selrerex.cgandroidapp.activities;

import app.settings.MainMenuFragmentCallback;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.widget.TextView;
import android.view.View;
import android.widget.CheckBox;
import app.settings.OptionsDialogListener;
import settings.GameOption;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.fragment.NavHostFragment;

import app.ads.internal.Packet;

import androidx.appcompat.app.AppCompatActivity;
import compat.CachedResponseListener;

import fr.selrerex.pouilleux.AppPouilleux;
import fr.selrerex.pouilleux.R;

import tasks.RequestTask;

import java.util.Locale;

import web.NewsStore;

import actions.PrivacyConsent;

import app.settings.MainMenuClickListener;

import x0.h0_2;
import x0.u_2;

import web.NewsRequest;

import callbacks.FragmentAttachListener;

import support.DialogClickListener;
import androidx.preference.PreferenceManager;

import app.game2.GameRoomHandler;

import gametypes.GameType;

import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;

public class CGActivityMainMenu extends AppCompatActivity implements FragmentAttachListener {

    public ActivityResultLauncher launcher;

    public AppPouilleux app;
    public GameType gameType;
    public h0_2 navController;

    @Override
    public final void onFragmentAttached(Fragment f) {
        // Only the navigation host's child fragment manager gets the callback, so fragments it
        // shows later are reported to MainMenuFragmentCallback.
        if (f instanceof NavHostFragment) {
            FragmentManager fm = ((NavHostFragment)f).getChildFragmentManager();
            fm.addFragmentOnAttachListener(new MainMenuFragmentCallback(this));
        }
    }

    /** Every fragment attached to this activity's fragment manager is handed to onFragmentAttached. */
    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        onFragmentAttached(fragment);
    }

    public Intent gameIntent() {
        return new Intent(this, fr.selrerex.pouilleux.ActivityGamePouilleux.class);
    }

    public Intent rulesIntent() {
        return new Intent(this, CGActivityRules.class);
    }

    public Intent multiRoomsIntent() {
        return new Intent(this, fr.selrerex.pouilleux.ActivityMultiRoomsPouilleux.class);
    }

    public final void startCreateGame() {
        int requestCode;
        // LOCAL_SOLO uses request code 1 and LOCAL_MULTI uses 3; any other type, including
        // UNKNOWN, starts nothing.
        switch(gameType)
        {
            case LOCAL_SOLO: requestCode = 1; break;
            case LOCAL_MULTI: requestCode = 3; break;
            default: return;
        }

        Intent intent = new Intent(this, CGActivityCreateGame.class);
        intent.putExtra("GameType", gameType);
        startActivityForResult(intent, requestCode);
        // The slide animation runs only when a create screen was actually started.
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
    }

    public final void startGameActivity() {
        int requestCode;
        // Codes 2 and 4 keep the play screen apart from the create screen's 1 and 3, because
        // onActivityResult chains only from the latter.
        switch (gameType) {
            case LOCAL_SOLO: requestCode = 2; break;
            case LOCAL_MULTI: requestCode = 4; break;
            default: return;
        }

        Intent intent = gameIntent();
        intent.putExtra("GameType", gameType);
        startActivityForResult(intent, requestCode);
    }

    public final void showErrorDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert);
        builder.setTitle(R.string.partie_en_ligne);
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.ok, null);
        builder.create().show();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // gameType is rebuilt from the request code because nothing else carries it back. For
        // example, request 4 gives LOCAL_MULTI, and request 5 from the online rooms gives UNKNOWN.
        switch (requestCode) {
            case 1: case 2: gameType = GameType.LOCAL_SOLO; break;
            case 3: case 4: gameType = GameType.LOCAL_MULTI; break;
            default: gameType = GameType.UNKNOWN;
        }

        switch (requestCode) {
            case 1: case 3:
                // For example, create-game for local multiplayer returns with request 3 and result
                // 3. gameType becomes LOCAL_MULTI and startGameActivity opens the play screen with
                // request code 4. Any other result leaves the menu shown.
                if (resultCode == 3) {
                    // Launch game play action
                    startGameActivity();
                }
                break;
            case 5:
                // Only result 2 from the online rooms carries an error. errorCode picks the
                // message, and codes other than 2, 3, 4 and 999 show nothing. Code 999 appends the
                // returned message when it is not empty.
                if (resultCode == 2) {
                    int errorCode = data.getIntExtra("errorCode", 0);
                    String message = data.getStringExtra("message");
                    switch (errorCode) {
                        case 2:
                            showErrorDialog(getString(R.string.mise_a_jour_requise));
                            break;
                        case 3:
                            showErrorDialog(getString(R.string.multijoueur_temporairement_inaccessible));
                            break;
                        case 4:
                            showErrorDialog(getString(R.string.multijoueur_maintenance_serveur));
                            break;
                        case 999:
                            String msg = getString(R.string.multijoueur_impossible_connecter);
                            if (!message.isEmpty()) msg += " " + message;
                            showErrorDialog(msg);
                            break;
                    }
                }
                break;
        }

        u_2 nc = navController;
        // Pops back to fragmentMainMenu, keeping that fragment; destination listeners are told
        // only when something was actually popped.
        if (nc.popBackStack(R.id.fragmentMainMenu, false, false)) {
            nc.dispatchOnDestinationChanged();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_main_menu);

        try {
            // If the application object is not AppPouilleux, a dialog is shown and onCreate
            // returns before the rest of the setup, so navController, gameType and the news view
            // stay unset.
            app = (AppPouilleux)getApplication();
        } catch (ClassCastException e) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert);
            builder.setTitle(R.string.cannot_start);
            builder.setMessage(R.string.cannot_start_message);
            builder.setPositiveButton(R.string.ok, new DialogClickListener(this, 1));
            builder.create().show();
            return;
        }

        // Converts 200 dp to pixels for the screen's density; for example, a density of 2.0 gives
        // 400 px.
        int height = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, getResources().getDisplayMetrics());
        findViewById(R.id.mainMenuNavHostFragment).setMinimumHeight(height);

        NavHostFragment navHostFragment = (NavHostFragment)getSupportFragmentManager().findFragmentById(R.id.mainMenuNavHostFragment);
        navController = new h0_2(navHostFragment.getNavController());


        // No mode is chosen yet; startCreateGame and startGameActivity do nothing until a local
        // type is set.
        gameType = GameType.UNKNOWN;

        findViewById(R.id.btnSiteWeb).setOnClickListener(new MainMenuClickListener(this, 0));
        findViewById(R.id.btnOptions).setOnClickListener(new MainMenuClickListener(this, 1));

        TextView txtNews = findViewById(R.id.txtNews);
        txtNews.setMovementMethod(LinkMovementMethod.getInstance());

        if (app.newsStore == null) {
            app.newsStore = new NewsStore(app);
        }
        NewsStore newsStore = app.newsStore;
        GameRoomHandler newsHandler = new GameRoomHandler(this, txtNews, 11);
        // The URL template comes from the "news_url" preference, falling back to the resource
        // string. It is filled with the device language code and then the app version.
        String url = String.format(PreferenceManager.getDefaultSharedPreferences(this).getString("news_url", getString(R.string.news_url)), Locale.getDefault().getLanguage(),
                ((AppPouilleux) newsStore.context).getVersion());
        NewsRequest request = new NewsRequest(url);
        // Show the cached news until the download completes
        if (((AppPouilleux) newsStore.context).getSharedPreferences("webmanager", 0).contains("news")) {
            newsHandler.setHtmlText(((AppPouilleux) newsStore.context).getSharedPreferences("webmanager", 0).getString("news", ""));
        }
        request.listener = new CachedResponseListener(newsStore, "news", newsHandler, 21);
        // The download runs on its own thread, so onCreate doesn't wait for it. The response goes
        // to the CachedResponseListener, which is given the store, the same "news" key and the
        // handler holding the news view.
        new Thread(new RequestTask(request, 1)).start();

        // Display app version in main menu
        ((TextView)findViewById(R.id.txtViewVersion)).setText(app.getVersion());

        StartActivityForResult contract = new StartActivityForResult();
        // The Activity Result API requires the launcher to be registered before the activity is
        // started, which is why this happens in onCreate.
        launcher = registerForActivityResult(contract, new Packet(this, 13));

        // Like the other stores, PrivacyConsent is created once and kept on the application.
        if (app.action == null) {
            app.action = new PrivacyConsent(app);
        }

        PreferenceManager.getDefaultSharedPreferences(app.action.context).getBoolean("PrivacyAccepted", false);
    }

    /**
     * A menu button chose a game type: local multiplayer first shows its notice (option 901 skips
     * it), the others go straight to the game menu.
     */
    public final void chooseGameType(GameType type) {
        if (type == GameType.LOCAL_MULTI) {
            GameOption skipNotice = app.getSettings().getOption(901);
            // The option value is cast to Boolean. While it is false, the notice is shown and the
            // method returns, leaving the next step to the OptionsDialogListener on OK, which
            // receives the checkbox and the option.
            if (!(Boolean) skipNotice.getValue()) {
                View layout = getLayoutInflater().inflate(R.layout.layout_dont_show_again, null);
                CheckBox checkBox = layout.findViewById(R.id.checkBox);
                AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert);
                builder.setTitle(R.string.multijoueur_local);
                builder.setMessage(R.string.multijoueur_local_notice);
                builder.setView(layout);
                builder.setPositiveButton(R.string.ok, new OptionsDialogListener(this, checkBox, skipNotice, 0));
                builder.create().show();
                return;
            }
            continueAfterNotice();
            return;
        }
        // The type stored here is what startCreateGame and startGameActivity later switch on.
        gameType = type;
        navController.navController.navigate(R.id.fragmentGameMenu);
    }

    /**
     * After the local multiplayer notice: opens the game menu for LOCAL_MULTI.
     */
    public final void continueAfterNotice() {
        gameType = GameType.LOCAL_MULTI;
        navController.navController.navigate(R.id.fragmentGameMenu);
    }

    public final void startOnline() {
        // Request code 5 is the one onActivityResult checks for online connection errors.
        startActivityForResult(multiRoomsIntent(), 5);
    }

    public final void startRules() {
        startActivity(rulesIntent());
    }

    public final void startHistory() {
        startActivity(new Intent(this, CGActivityHistory.class));
    }
}
