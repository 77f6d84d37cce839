/*
 * Builds the internet game form: a game name, a password, and a private-game checkbox that expands
 * or collapses a private section. onCreateView fills the name from app settings option 202 and
 * fills the password and checkbox from default shared preferences, then wires the checkbox to a
 * VisibilityToggleListener. onPause writes only the game name back to option 202. A name equal to
 * the generated default is stored as empty, so a later view rebuilds the default from the current
 * player name.
 */
package app.game.ui;

import androidx.preference.PreferenceManager;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import fr.selrerex.pouilleux.AppPouilleux;
import fr.selrerex.pouilleux.R;

/**
 * Internet game configuration fragment.
 */
public class InternetGameFragment extends GameTypeFragment {

    public View rootView;
    public CheckBox privateCheckBox;
    public EditText passwordEdit;
    public TextView boxNomPartie;
    public String nomPartieDepart;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(requireContext());
        this.rootView = inflater.inflate(R.layout.fragment_create_game_internet, container, false);

        String patternGameName = getResources().getString(R.string.partie_de_player);
        AppPouilleux app = (AppPouilleux)requireContext().getApplicationContext();
        String gameName = (String) app.getSettings().getOption(202).getValue();
        String playerName = (String) app.getSettings().getOption(201).getValue();
        // The default name is built from the player name and kept so that onPause can tell an unedited
        // name apart.
        this.nomPartieDepart = String.format(patternGameName, playerName);

        this.boxNomPartie = this.rootView.findViewById(R.id.txtNomPartie);
        // An empty stored name stands for an unedited default, so the box shows the freshly
        // formatted one instead.
        if (gameName.isEmpty())
            gameName = this.nomPartieDepart;
        this.boxNomPartie.setText(gameName);

        this.passwordEdit = this.rootView.findViewById(R.id.txtPassword);
        String motDePasse = preferences.getString("multi_password", "");
        this.passwordEdit.setText(motDePasse);

        this.privateCheckBox = this.rootView.findViewById(R.id.chkPartiePrivee);
        View privateLayout = this.rootView.findViewById(R.id.layoutPrivate);

        boolean privee = preferences.getBoolean("multi_prive", false);
        this.privateCheckBox.setChecked(privee);
        this.privateCheckBox.setOnCheckedChangeListener(new VisibilityToggleListener(privateLayout));

        // setChecked ran before the listener was attached, so the section is sized here to match
        // the restored checkbox state.
        if (this.privateCheckBox.isChecked())
            com.bumptech.glide.c_2.expand(privateLayout);
        else
            com.bumptech.glide.c_2.collapse(privateLayout);

        return this.rootView;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Sauvegarde du nom de la partie
        String nomPartie = boxNomPartie.getText().toString();
        AppPouilleux app = (AppPouilleux)requireContext().getApplicationContext();
        // A name that matches the default exactly, even one the user retyped by hand, is stored as
        // empty.
        if (nomPartie.equals(this.nomPartieDepart))
            nomPartie = "";
        app.getSettings().getOption(202).setValue(nomPartie);
    }
}
