package com.bumptech.glide;

import java.util.Objects;

/**
 * Static helpers that R8 merged into one class under this shrunk name.
 */
public final class d_2 {
    private d_2() {
    }

    /** Null-safe equality (Play services Objects.equal). */
    public static boolean equal(Object a, Object b) {
        return Objects.equals(a, b);
    }

    /** A new card packet of the given type (2: 52 cards, 1: 32 cards). */
    public static cards.CardPacket newCardPacket(int type) {
        return new cards.CardPacket(type);
    }

    /** The pair test: two different cards of the same value and the same colour. */
    public static boolean isPair(cards.CardModel a, cards.CardModel b) {
        return a != b && a.value == b.value && a.isRed() == b.isRed();
    }

    /**
     * The name shown for a player: its profile name, or the localised bot label for a bot. When
     * another player of the list shows the same name, the player's 1-based place in the list is
     * added, so two bots stay apart.
     */
    public static String playerName(android.content.Context context, app.game.Player player, java.util.List players) {
        String name = playerLabel(context, player);
        if (players != null) {
            for (Object other : players) {
                if (other != player && other instanceof app.game.Player
                        && Objects.equals(name, playerLabel(context, (app.game.Player) other))) {
                    return name + " " + (players.indexOf(player) + 1);
                }
            }
        }
        return name;
    }

    private static String playerLabel(android.content.Context context, app.game.Player player) {
        if (player.controller.getType() == app.game.PlayerType.BOT) {
            return context.getString(fr.selrerex.pouilleux.R.string.android);
        }
        return player.controller.name;
    }

    /**
     * The name shown for a team: the names of its players joined by ", ", or its 1-based place in
     * the team list when it has no player.
     */
    public static String teamName(android.content.Context context, app.game.Team team, java.util.ArrayList teams) {
        java.util.ArrayList<Object> everyone = new java.util.ArrayList<>();
        for (Object t : teams) {
            everyone.addAll(((app.game.Team) t).players);
        }
        StringBuilder names = new StringBuilder();
        for (Object p : team.players) {
            if (names.length() > 0) {
                names.append(", ");
            }
            names.append(playerName(context, (app.game.Player) p, everyone));
        }
        if (names.length() == 0) {
            return String.valueOf(teams.indexOf(team) + 1);
        }
        return names.toString();
    }
}
