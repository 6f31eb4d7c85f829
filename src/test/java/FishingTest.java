import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Fishing (scene 28): a cast spends a bait, the bite asks for fast presses, a landed fish is counted. */
public class FishingTest {
    @Test
    public void aCastSpendsABaitAndFastPressesLandTheFish() throws Exception {
        Phone phone = Phone.start().toMainMenu().newGame();
        // Two baits, so that one cast leaves exactly one.
        phone.set("fundsA", 2);                     // bait from the mouse game
        phone.toRanch(1);

        // the ranch's tile 14, columns 3-4 on row 2, leads to fishing
        phone.walk(Phone.LEFT, () -> phone.sprite(0, "x") <= 64, 30);
        phone.walk(Phone.UP, () -> phone.scene() != 20, 40);
        phone.awaitScene(28, 20);
        phone.await("the fishing intro", () -> phone.flag("phaseDone"), 10);
        phone.fireThrough(() -> phone.flag("phaseDone"));

        phone.press(Phone.UP);                      // face the pond, then cast
        phone.press(Phone.FIRE);
        assertTrue("the line is out", phone.flag("hooked"));
        assertEquals("a bait is spent", 1, phone.num("fundsA"));
        // The bite's caption appears on its own, and the FIRE presses that close it are the fast
        // presses that land the fish.
        phone.await("鱼儿上钩", () -> phone.flag("captionShown"), 10);
        phone.fireThrough(() -> phone.flag("captionShown"));
        assertTrue("恭喜钓鱼成功", phone.flag("resultSuccess"));
        assertEquals("fish", 1, phone.num("storedFishCount"));

        // Give the result 25 frames to clear before walking south back to the ranch.
        phone.frames(25);
        phone.walk(Phone.DOWN, () -> phone.scene() != 28, 20);
        phone.awaitScene(20, 20);
    }
}
