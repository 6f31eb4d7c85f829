import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** In the village the hero walks, talks to a villager and takes a path out and back. */
public class VillageTest {
    @Test
    public void theHeroWalksTalksAndTakesThePathToTheProphetAndBack() throws Exception {
        Phone phone = Phone.start().toMainMenu().newGame();

        // the map's top row is blocked: walking up stops the hero below it
        phone.walk(Phone.UP, () -> false, 40);
        // The condition never holds, so UP was held for the full 40 frames; y of 16 or more means
        // the hero stayed out of the top row.
        assertTrue("stopped by the blocked top row", phone.sprite(0, "y") >= 16);
        // Animation 0 after the key's release is the idle pose facing up.
        assertEquals("standing idle facing up once the key is up", 0, phone.sprite(0, "animation"));

        // villager sprites[4] stands at (200, 330): dialog 53
        phone.walk(Phone.DOWN, () -> phone.sprite(0, "y") >= 330, 60);
        phone.walk(Phone.RIGHT, () -> phone.sprite(0, "x") >= 200, 60);
        phone.press(Phone.FIRE);
        assertTrue("the villager answers", phone.flag("eventTriggered"));
        phone.fireThrough(() -> phone.flag("eventTriggered"));

        // the prophet's place (tile 3, north) and back by its tile 2
        phone.walk(Phone.RIGHT, () -> phone.sprite(0, "x") >= 240, 30);
        phone.walk(Phone.UP, () -> phone.scene() != 21, 60);
        phone.awaitScene(22, 20);
        assertEquals(3, phone.num("levelIndex"));
        phone.walk(Phone.DOWN, () -> phone.scene() != 22, 60);
        phone.awaitScene(21, 20);
        assertEquals(0, phone.num("levelIndex"));

        // the egg ranch (tile 2, south) stays shut without eggs
        phone.frames(30);
        // Down to y 300 and right to x 240, to stand above the ranch path.
        phone.walk(Phone.DOWN, () -> phone.sprite(0, "y") >= 300, 60);
        phone.walk(Phone.RIGHT, () -> phone.sprite(0, "x") >= 240, 30);
        // Stop on leaving the village or once eventFlagF is set; the gate dialog is checked next.
        phone.walk(Phone.DOWN, () -> phone.scene() != 21 || phone.flag("eventFlagF"), 60);
        assertEquals("still in the village", 21, phone.scene());
        assertTrue("the ranch's gate dialog", phone.dialogText().startsWith("牧场的门关着"));
    }
}
