import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** A new player starts the game: logo, music question, the drop, the story text, the title, the main menu. */
public class StartTest {
    @Test
    public void keysLeadFromTheLogoToTheMainMenu() throws Exception {
        Phone phone = Phone.start();
        phone.awaitScene(4, 20);
        // The left soft key answers yes to music, unlike toMainMenu's right soft key.
        phone.press(Phone.LEFT_SOFT);
        assertTrue("the left soft key turns music on", phone.flag("soundEnabled"));
        phone.awaitScene(17, 20);
        phone.fireThrough(17);
        phone.awaitScene(24, 10);
        phone.press(Phone.FIRE);
        phone.awaitScene(11, 10);
        phone.press(Phone.FIRE);
        phone.awaitScene(2, 10);

        // The cursor steps from 1 to 4 with one DOWN each, and UP from 4 gives 3.
        for (int item = 1; item < 5; item++) {
            phone.press(Phone.DOWN);
            assertEquals(item, phone.num("mainMenuCursor"));
        }
        phone.press(Phone.UP);
        assertEquals(3, phone.num("mainMenuCursor"));
    }
}
