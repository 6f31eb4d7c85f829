import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The prophet's place (scene 22): the hint menu, and the ending once 24 gems are found, which deletes the save. */
public class ProphetTest {
    /**
     * Walks from the village north into scene 22 and opens the prophet's topic menu. Topic 1 pages
     * through hints 3 and 4 and then returns to the topics. Back in the village, the game is saved
     * from the pause menu (scene 9). Setting gemCount to 24 wakes the prophet, and a second visit
     * plays the ending. The ending leads through scene 29 and the title to the main menu, where
     * "continue" finds no save. Saving first shows that the ending removes a save that existed.
     */
    @Test
    public void theProphetGivesHintsAndTheEndingOnceTheGemsAreFound() throws Exception {
        Phone phone = Phone.start().toMainMenu().newGame();
        // This follows the path north through the village's tile 3, as the village test does.
        phone.walk(Phone.RIGHT, () -> phone.sprite(0, "x") >= 240, 30);
        phone.walk(Phone.UP, () -> phone.scene() != 21, 60);
        phone.awaitScene(22, 20);

        // the prophet, sprites[3], stands at (120, 150)
        phone.walk(Phone.UP, () -> phone.sprite(0, "y") <= 160, 30);
        phone.press(Phone.FIRE);
        assertTrue("the menu of topics", phone.flag("menuOpen"));
        // One DOWN moves from topic 0 to topic 1.
        phone.press(Phone.DOWN);
        phone.press(Phone.FIRE);
        assertTrue("topic 1 is hint 3", phone.dialogText().contains("恐龙蛋要在牧场孵化"));
        phone.press(Phone.FIRE);
        assertEquals("then hint 4", 4, phone.num("dialogIndex"));
        phone.press(Phone.FIRE);
        assertTrue("and back to the topics", phone.flag("menuOpen"));
        phone.press(Phone.RIGHT_SOFT);

        phone.walk(Phone.DOWN, () -> phone.scene() != 22, 60);
        phone.awaitScene(21, 20);
        phone.press(Phone.LEFT_SOFT);
        phone.awaitScene(9, 5);
        phone.press(Phone.FIRE);                    // save
        assertTrue(phone.flag("hasRecord"));
        phone.press(Phone.RIGHT_SOFT);
        phone.awaitScene(21, 5);
        // The field is written by reflection, without playing the dragon game.
        phone.set("gemCount", 24);                  // the gems the dragon game gives
        // 45 frames of 80 ms is 3.6 seconds.
        phone.frames(45);                           // the red flash and its message
        assertTrue("the gems wake the prophet", phone.flag("bossActive"));
        phone.walk(Phone.DOWN, () -> phone.sprite(0, "y") >= 80, 20);
        phone.walk(Phone.RIGHT, () -> phone.sprite(0, "x") >= 240, 30);
        phone.walk(Phone.UP, () -> phone.scene() != 21, 60);
        phone.awaitScene(22, 20);
        assertTrue(phone.dialogText().contains("二十四颗宝石"));
        // The ending dialog is paged until the game leaves scene 22, at most 100 presses.
        phone.fireThrough(22);
        phone.awaitScene(29, 5);
        phone.press(Phone.FIRE);
        phone.awaitScene(11, 5);
        phone.press(Phone.FIRE);
        phone.awaitScene(2, 5);
        // DOWN selects item 1, continue, from item 0 of the main menu.
        phone.press(Phone.DOWN);
        phone.press(Phone.FIRE);                    // continue: the cleared game's save is gone
        phone.awaitScene(12, 5);
        assertFalse("无记录或已通关", phone.flag("hasSave"));
    }
}
