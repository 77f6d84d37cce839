package app.game.ui;

import android.os.Bundle;

import androidx.fragment.app.b0_2;

import gametypes.GameType;

/**
 * Base class for game type fragments
 */
public class GameTypeFragment extends b0_2 {
    public GameType gameType;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Only a restored state holds a saved game type under "GameType", the same key onSaveInstanceState
            // writes; first creation keeps the field as set.
            this.gameType = (GameType) savedInstanceState.getSerializable("GameType");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putSerializable("GameType", this.gameType);
    }
}
