/*
 * Builds the first menu page and routes its five buttons to the menu activity in the inherited
 * menu field. onCreateView makes this fragment the click listener of every button, so one onClick
 * serves them all. Solo and local multiplayer both go through chooseGameType with different game
 * types, while online, rules and history each start their own screen.
 */
package app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import fr.selrerex.pouilleux.R;

import gametypes.GameType;

/**
 * The first page of the main menu: solo, local multiplayer, online, rules and history.
 */
public class MainMenuFragment extends MenuPageFragment implements View.OnClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View root = inflater.inflate(R.layout.fragment_main_menu, container, false);
        root.findViewById(R.id.btnSolo).setOnClickListener(this);
        root.findViewById(R.id.btnMultiLocal).setOnClickListener(this);
        root.findViewById(R.id.btnOnline).setOnClickListener(this);
        root.findViewById(R.id.btnRules).setOnClickListener(this);
        root.findViewById(R.id.btnHistory).setOnClickListener(this);
        return root;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // A view whose id matches none of the five buttons falls through every branch and does
        // nothing.
        if (id == R.id.btnSolo)
            menu.chooseGameType(GameType.LOCAL_SOLO);
        else if (id == R.id.btnMultiLocal)
            menu.chooseGameType(GameType.LOCAL_MULTI);
        else if (id == R.id.btnOnline)
            menu.startOnline();
        else if (id == R.id.btnRules)
            menu.startRules();
        else if (id == R.id.btnHistory)
            menu.startHistory();
    }
}
