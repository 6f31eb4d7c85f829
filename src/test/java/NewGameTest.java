/*
 * Checks that FIRE on main menu item 0 runs the story through scene 25, the prophet's scene 22 and
 * scene 25 again, and ends in the village (level 0) with the starting coins and bullets.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** "New game" on the main menu runs the story and lands in the village. */
public class NewGameTest {
    @Test
    public void aNewGameRunsTheStoryIntoTheVillage() throws Exception {
        Phone phone = Phone.start().toMainMenu();
        phone.press(Phone.FIRE);
        phone.awaitScene(25, 20);
        assertEquals("the story starts at dialog 3", 3, phone.num("dialogIndex"));
        // Presses FIRE up to 100 times, until the scene is no longer 25.
        phone.fireThrough(25);
        phone.awaitScene(22, 5);
        assertEquals("the story at the prophet's place starts at dialog 14", 14, phone.num("dialogIndex"));
        phone.fireThrough(22);
        phone.awaitScene(25, 5);
        phone.fireThrough(25);
        phone.awaitScene(21, 20);
        phone.await("the village's first dialog", () -> phone.flag("confirmDialog"), 10);
        assertEquals(0, phone.num("levelIndex"));
        assertEquals("stone coins", 50, phone.num("coinCount"));
        assertEquals("bullets", 20, phone.num("bulletCount"));
    }
}
