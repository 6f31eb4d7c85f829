import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The pause menu saves and loads the game; "continue" on the main menu brings the save back. */
public class SaveTest {
    @Test
    public void aSavedGameComesBackByLoadAndByContinue() throws Exception {
        Phone phone = Phone.start().toMainMenu().newGame();

        // with no save: "load" says 游戏无保存记录 and stays in the pause menu
        phone.press(Phone.LEFT_SOFT);
        phone.awaitScene(9, 5);
        // Load is tried before anything is saved, so the no-save notice shows and the menu stays
        // open.
        phone.press(Phone.DOWN);
        phone.press(Phone.FIRE);
        assertTrue("游戏无保存记录", phone.flag("noSaveNotice"));
        assertEquals(9, phone.scene());

        // UP moves back to save.
        phone.press(Phone.UP);
        phone.press(Phone.FIRE);                    // save
        assertTrue("保存成功", phone.flag("hasRecord"));
        phone.press(Phone.RIGHT_SOFT);
        phone.awaitScene(21, 5);
        // The position is recorded to compare after load and after continue.
        int savedX = phone.sprite(0, "x");
        int savedY = phone.sprite(0, "y");

        // change the counters: a bullet from the shop (sprites[2] at (296, 100))
        phone.walk(Phone.RIGHT, () -> phone.sprite(0, "x") >= 296, 40);
        phone.walk(Phone.UP, () -> phone.sprite(0, "y") <= 104, 40);
        // Open the shop, choose buy and bullets, then take one: 50 - 2 = 48 coins.
        phone.press(Phone.FIRE);
        phone.press(Phone.FIRE);
        phone.press(Phone.FIRE);
        phone.press(Phone.RIGHT);
        phone.press(Phone.FIRE);
        assertEquals(48, phone.num("coinCount"));
        // Close the result, then three right soft presses back out of the shop.
        phone.press(Phone.FIRE);
        phone.press(Phone.RIGHT_SOFT, 3);
        assertFalse(phone.flag("dialogActive"));

        phone.press(Phone.LEFT_SOFT);
        phone.awaitScene(9, 5);
        phone.press(Phone.DOWN);
        // Load brings back 50 coins and 20 bullets, even though the purchase changed them.
        phone.press(Phone.FIRE);                    // load
        phone.awaitScene(21, 20);
        assertEquals("coins as saved", 50, phone.num("coinCount"));
        assertEquals("bullets as saved", 20, phone.num("bulletCount"));
        assertEquals("where the hero was", savedX, phone.sprite(0, "x"));
        assertEquals(savedY, phone.sprite(0, "y"));

        phone.press(Phone.LEFT_SOFT);
        phone.awaitScene(9, 5);
        // The menu is stepped down until entry 3, back to the main menu, is under the cursor.
        while (phone.num("currentLevel") != 3) {
            phone.press(Phone.DOWN);
        }
        phone.press(Phone.FIRE);                    // back to the main menu
        phone.awaitScene(2, 5);
        phone.press(Phone.DOWN);
        // Continue reads the same save, so the coins and x match what load gave.
        phone.press(Phone.FIRE);                    // continue
        phone.awaitScene(21, 20);
        assertEquals(50, phone.num("coinCount"));
        assertEquals(savedX, phone.sprite(0, "x"));
    }
}
