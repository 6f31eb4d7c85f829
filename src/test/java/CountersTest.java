/*
 * Checks that "continue" with nothing saved shows scene 12 with hasSave false. It then starts a
 * new game and opens the counters screen with the right soft key, where the starting coins and
 * bullets are listed and the row cursor wraps after its last row.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The counters screen (scene 10) and "continue" without a save. */
public class CountersTest {
    @Test
    public void theCountersScreenListsTheCountersAndContinueNeedsASave() throws Exception {
        Phone phone = Phone.start().toMainMenu();
        phone.press(Phone.DOWN);
        phone.press(Phone.FIRE);                    // continue, with nothing saved
        phone.awaitScene(12, 5);
        assertEquals("无记录或已通关", false, phone.flag("hasSave"));
        phone.press(Phone.RIGHT_SOFT);
        phone.awaitScene(2, 5);
        // newGame presses FIRE on whichever item is selected, so the cursor goes back to item 0
        // first.
        phone.press(Phone.UP);

        phone.newGame();
        phone.press(Phone.RIGHT_SOFT);
        phone.awaitScene(10, 5);
        int[] shown = (int[]) phone.get("itemCounts");
        assertEquals("coins", 50, shown[0]);
        assertEquals("bullets", 20, shown[10]);
        // Ten presses from row 0 reach row 10, and the eleventh wraps to row 0.
        phone.press(Phone.DOWN, 10);
        assertEquals("the last row", 10, phone.num("countersRow"));
        phone.press(Phone.DOWN);
        assertEquals("and round again", 0, phone.num("countersRow"));
        phone.press(Phone.RIGHT_SOFT);
        phone.awaitScene(21, 5);
    }
}
