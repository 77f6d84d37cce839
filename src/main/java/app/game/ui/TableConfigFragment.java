/*
 * Configures a local game table of 2 to 4 players, each seated alone in a team, and lists them
 * through a HistoryListAdapter. The player count lives in the playerCountText view. The plus and
 * minus buttons call adjustPlayerCount, which clamps the count and writes the text. refreshPlayers
 * reads the count back through getPlayerCount, resizes gameConfig's teams, fills empty seats and
 * prunes unseated players. setPlayersConfig can install a config before the view exists, and
 * onCreateView keeps that config.
 */
package app.game.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import app.game.PlayerProfile;
import app.game.PlayerType;
import app.game.TableConfig;
import app.game.TeamSlots;
import app.history.HistoryListAdapter;

import fr.selrerex.pouilleux.AppPouilleux;
import fr.selrerex.pouilleux.R;

import gametypes.GameType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Local game table configuration fragment.
 */
public class TableConfigFragment extends GameTypeFragment {
    public View rootView;
    public TextView playerCountText;
    public HistoryListAdapter playerAdapter;
    public TableConfig gameConfig;
    public boolean showNames;
    public View nameSection;
    public AppPouilleux app;

    @Override 
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.app = (AppPouilleux)requireContext().getApplicationContext();


        // A config set earlier through setPlayersConfig survives view creation; only a missing one
        // is replaced.
        if (this.gameConfig == null) {
            this.app.getGameFactory();
            this.gameConfig = new TableConfig();
        }

        if (savedInstanceState != null) {
            this.showNames = savedInstanceState.getBoolean("names");
        }

        this.rootView = inflater.inflate(R.layout.fragment_create_game_tableconfig, container, false);

        this.playerCountText = this.rootView.findViewById(R.id.textNbJoueurs);

        // The shown count is clamped when refreshPlayers reads it, so a config counting 5 slots is
        // shown as 4 and cut to four teams.
        this.playerCountText.setText(String.valueOf(this.gameConfig.countSlots()));

        this.nameSection = this.rootView.findViewById(R.id.playerNameSection);

        this.rootView.findViewById(R.id.btnMoins).setOnClickListener(new PlayerCountClickListener(this, 0));
        this.rootView.findViewById(R.id.btnPlus).setOnClickListener(new PlayerCountClickListener(this, 1));

        ListView listNomsJoueurs = this.rootView.findViewById(R.id.listNomsJoueurs);
        
        this.playerAdapter = new HistoryListAdapter(requireContext(), this.gameConfig);
        listNomsJoueurs.setAdapter(this.playerAdapter);

        if (this.nameSection != null)
            this.nameSection.setVisibility(this.showNames ? View.VISIBLE : View.GONE);
        
        refreshPlayers();

        return this.rootView;
    }
    
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // This override skips super, so it writes "GameType" itself under the key
        // GameTypeFragment.onCreate reads back.
        outState.putSerializable("GameType", this.gameType);
        outState.putBoolean("names", this.showNames);
    }

    // --- Logique Metier ---

    public final void adjustPlayerCount(int delta) {
        // getPlayerCount already clamps, so only the delta can leave the range; e.g. 4 plus 1
        // gives 5, which is clamped back to 4.
        int nbJoueurs = getPlayerCount();
        nbJoueurs = nbJoueurs + delta;

        // On doit rester comprise entre 2 et 4
        nbJoueurs = Math.min(nbJoueurs, 4);
        nbJoueurs = Math.max(nbJoueurs, 2);

        // The text view is the only store of the count, so it must be updated before
        // refreshPlayers reads it.
        this.playerCountText.setText(String.valueOf(nbJoueurs));
        refreshPlayers();
    }

    public final int getPlayerCount() {
        int nbJoueurs;
        // A clamped value is written back to the text; unparsable text, such as an empty field,
        // yields 2 and leaves the text unchanged.
        try {
            nbJoueurs = Integer.parseInt(this.playerCountText.getText().toString());

            int bonUsageJoueurs = Math.min(nbJoueurs, 4);
            bonUsageJoueurs = Math.max(bonUsageJoueurs, 2);

            if (nbJoueurs != bonUsageJoueurs) {
                nbJoueurs = bonUsageJoueurs;
                this.playerCountText.setText(String.valueOf(nbJoueurs));
            }
        }
        catch (NumberFormatException ex) {
            nbJoueurs = 2;
        }

        return nbJoueurs;
    }

    public final void setPlayersConfig(TableConfig config) {
        this.gameConfig = config;

        // Only LOCAL_SOLO reassigns types: the first slot of the first team becomes HUMAN and
        // every other seated player becomes a BOT; null slots are skipped but still counted.
        boolean multijoueur = (this.gameType != GameType.LOCAL_SOLO);
        if (!multijoueur) {
            for (int i = 0; i < this.gameConfig.teams.size(); ++i) {
                List<PlayerProfile> players;
                if (i >= 0 && i < this.gameConfig.teams.size())
                    players = this.gameConfig.teams.get(i).slots;
                else
                    players = new ArrayList<>();
                int p = 0;
                for (PlayerProfile player : players) {
                    if (player != null)
                        player.type = (i == 0 && p == 0 ? PlayerType.HUMAN : PlayerType.BOT);
                    ++p;
                }
            }
        }
    }

    public final void refreshPlayers() {
        int nbJoueurs = getPlayerCount();
        
        // Ajuster la configuration des equipes
        int[] slotCounts = new int[nbJoueurs];
        for (int i = 0; i < slotCounts.length; ++i) {
           slotCounts[i] = 1;
        }
        for (int t = 0; t < nbJoueurs; ++t) {
            if (t < this.gameConfig.teams.size()) {
                List<PlayerProfile> slots = this.gameConfig.teams.get(t).slots;
                while (slots.size() > slotCounts[t]) {
                    slots.remove(slots.size() - 1);
                }
                while (slots.size() < slotCounts[t]) {
                    slots.add(null);
                }
            } else {
                this.gameConfig.teams.add(new TeamSlots(slotCounts[t]));
            }
        }
        // Teams beyond the count are dropped from the end; e.g. going from 4 to 3 players removes
        // the fourth team.
        while (this.gameConfig.teams.size() > nbJoueurs) {
            this.gameConfig.teams.remove(this.gameConfig.teams.size() - 1);
        }

        // The first seat ends up holding player id 1 as HUMAN, whether that player is created here
        // or reused.
        PlayerProfile humanPlayer = this.gameConfig.getPlayerAt(0, 0);
        if (humanPlayer == null) {
            humanPlayer = new PlayerProfile(1, PlayerType.HUMAN);
            humanPlayer.name = "Player 1";
            this.gameConfig.placePlayer(0, 0, humanPlayer);
        }
        else {
            humanPlayer.id = 1;
            humanPlayer.type = PlayerType.HUMAN;
        }

        // playerIndex advances for every slot, filled or not, so with 3 single-slot teams a new
        // player in the third seat gets id 3 and the name "Player 3".
        int playerIndex = 1;
        for (int t = 0; t < this.gameConfig.teams.size(); ++t) {
            for (int p = 0; p < (t >= 0 && t < this.gameConfig.teams.size()
                    ? this.gameConfig.teams.get(t).slots.size()
                    : this.gameConfig.players.size()); ++p, ++playerIndex) {
                PlayerProfile player = this.gameConfig.getPlayerAt(t, p);
                if (player == null) {
                    // Empty seats get bots in LOCAL_SOLO and humans in every other game type.
                    PlayerType playerType = (this.gameType == GameType.LOCAL_SOLO ? PlayerType.BOT : PlayerType.HUMAN);
                    PlayerProfile newPlayer = new PlayerProfile(playerIndex, playerType);
                    newPlayer.name = "Player " + playerIndex;
                    this.gameConfig.placePlayer(t, p, newPlayer);
                }
            }
        }

        // Remove players that no longer sit in any team
        Iterator<PlayerProfile> iterator = this.gameConfig.players.iterator();
        // Seating is tested with contains, so a player stays only if some team slot holds that
        // object or an equal one.
        while (iterator.hasNext()) {
            PlayerProfile player = iterator.next();
            boolean placed = false;
            for (TeamSlots team : this.gameConfig.teams) {
                if (team.slots.contains(player)) {
                    placed = true;
                    break;
                }
            }
            if (!placed) {
                iterator.remove();
            }
        }

        if (this.playerAdapter != null) {
            this.playerAdapter.notifyDataSetChanged();
        }
    }
}
