/*
 * Keeps a static list of PlayerBalances and finds a player's entry by a linear scan that compares
 * Player objects by identity. It returns the first match, or null when none was added.
 */
package calderen;

import java.util.ArrayList;
import java.util.Iterator;

import org.bukkit.entity.Player;

/**
 * One PlayerBalances for each player, registered at start and on join.
 */
public final class PlayerRecords {

    private static ArrayList records = new ArrayList();

    public static void add(PlayerBalances balances) {
        records.add(balances);
    }

    public static PlayerBalances getBalances(Player player) {
        Iterator i = records.iterator();
        while (i.hasNext()) {
            PlayerBalances balances = (PlayerBalances) i.next();
            if (balances.getPlayer() == player) {
                return balances;
            }
        }
        return null;
    }
}
