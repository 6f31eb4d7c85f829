/*
 * Plays one round of the catch game through Phone. It starts a new game and walks the hero out of
 * the village's west side into scene 27. Then it loops, steering the catcher under a risen riser
 * and firing when it is aligned. Meanwhile it checks every coin loss and keeps the highest catch
 * count. Last, it checks the payout and the return to scene 21.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The catch game (scene 27): drop the catcher on what rises; escapes cost coins; the round pays its catches. */
public class CatchTest {
    @Test
    public void aRoundCountsCatchesAndEscapesAndPaysAtTheEnd() throws Exception {
        Phone phone = Phone.start().toMainMenu().newGame();
        // the village's tile 10 lies west, on rows 12-13
        phone.walk(Phone.DOWN, () -> phone.sprite(0, "y") >= 198, 10);
        // The walk down can overshoot past 220, and walking up corrects it, which leaves y between
        // 198 and 220.
        phone.walk(Phone.UP, () -> phone.sprite(0, "y") <= 220, 10);
        phone.walk(Phone.LEFT, () -> phone.scene() != 21, 30);
        phone.awaitScene(27, 10);
        assertEquals("a round of thirty", 30, phone.num("risersLeft"));

        int coins = phone.num("coinCount");
        int catches = 0;
        int[][] spots = (int[][]) phone.get("catchColumns");   // the catcher's four spots
        // Each pass takes at least one frame, because press and frames both sleep.
        while (phone.scene() == 27 && phone.num("risersLeft") > 0) {
            int risen = -1;
            for (int i = 0; i < phone.size("risers"); i++) {
                // Boolean fields read as 1 or 0, and the last matching riser in the list wins.
                if (phone.listed("risers", i, "visible") == 0 && phone.listed("risers", i, "y") > 200) {
                    risen = phone.listed("risers", i, "x");
                }
            }
            int column = phone.num("catcherColumn");
            // spots[column][0] is the catcher's x at that spot, so one press moves it one spot
            // toward the riser.
            if (risen >= 0 && risen != spots[column][0]) {
                phone.press(risen > spots[column][0] ? Phone.RIGHT : Phone.LEFT);
            } else if (risen >= 0 && phone.size("bubbles") < phone.size("risers")) {
                phone.press(Phone.FIRE);
            } else {
                phone.frames(1);
            }
            // This is skipped once coins reach 0. For example, 50 then 45 passes, but 50 then 47
            // would fail.
            if (phone.num("coinCount") < coins && phone.num("coinCount") > 0) {
                assertEquals("five coins for each that got away", 0, (coins - phone.num("coinCount")) % 5);
            }
            coins = phone.num("coinCount");
            // The maximum keeps the highest catch count seen in the round.
            catches = Math.max(catches, phone.num("catchCount"));
        }
        assertTrue("something was caught", catches > 0);
        phone.frames(3);
        // For example, 40 coins and 13 catches expect 43.
        assertEquals("the round pays the last digit of its catches", coins + catches % 10, phone.num("coinCount"));
        phone.awaitScene(21, 30);
    }
}
