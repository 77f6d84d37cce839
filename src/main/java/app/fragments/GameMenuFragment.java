package app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import fr.selrerex.pouilleux.R;

/**
 * The page of one local game type: continue the saved game (shown only when there is one not over) or
 * create a new one.
 */
public class GameMenuFragment extends MenuPageFragment implements View.OnClickListener {

    public View continueButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_game_menu, container, false);
        continueButton = root.findViewById(R.id.btnContinuer);
        continueButton.setOnClickListener(this);
        root.findViewById(R.id.btnNouvellePartie).setOnClickListener(this);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A finished game is kept (its screen closes at once), so it is not offered to continue.
        app.game.Game game = menu.app.getGame(menu.gameType, true);
        boolean saved = game != null && !game.isOver();
        continueButton.setVisibility(saved ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnContinuer)
            menu.startGameActivity();
        else
            menu.startCreateGame();
    }
}
