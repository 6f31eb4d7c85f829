import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The dragon game (scene 3): the hero shoots at the flyers and walks back to the village
 * while the shot flies, where 5 talks again. */
public class DragonTest {
    @Test
    public void theHeroShootsAndWalksBackToTheVillage() throws Exception {
        Phone phone = Phone.start().toMainMenu().newGame();
        // the village's tile 11 lies east, on rows 11-12
        phone.walk(Phone.UP, () -> phone.sprite(0, "y") <= 200, 10);
        phone.walk(Phone.RIGHT, () -> phone.scene() != 21, 60);
        phone.awaitScene(3, 20);
        assertEquals(1, phone.num("levelIndex"));
        phone.await("the game's intro dialog", () -> phone.flag("achievementOn"), 10);
        // FIRE until the intro dialog closes, then give the game 30 frames to start.
        phone.fireThrough(() -> phone.flag("achievementOn"));
        phone.frames(30);

        // near tile 2, at the west end of the ground, which leads back
        phone.walk(Phone.LEFT, () -> phone.sprite(0, "x") <= 48, 20);
        // The shot is fired before walking on, so it is still in flight when the hero leaves scene
        // 3.
        phone.press(Phone.FIRE);
        assertEquals("a bullet is spent", 19, phone.num("bulletCount"));
        assertNotNull("the shot flies", phone.get("shotSprite"));

        phone.walk(Phone.LEFT, () -> phone.scene() != 3, 40);
        phone.awaitScene(21, 20);
        assertEquals(0, phone.num("levelIndex"));

        // the shot went with the dragon game: 5 talks to villager sprites[4] at (200, 330)
        phone.walk(Phone.DOWN, () -> phone.sprite(0, "y") >= 330, 60);
        phone.walk(Phone.LEFT, () -> phone.sprite(0, "x") <= 200, 60);
        phone.press(Phone.FIRE);
        assertTrue("5 is taken again: the villager answers", phone.flag("eventTriggered"));
    }
}
