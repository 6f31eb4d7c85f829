import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The egg ranch (scene 20): an egg hatches, stored feed grows the dinosaur, the grown one gives meat. */
public class RanchTest {
    @Test
    public void anEggHatchesGrowsOnStoredFeedAndGivesMeat() throws Exception {
        Phone phone = Phone.start().toMainMenu().newGame();
        // One feed A, so that storing it leaves none carried.
        phone.set("feedCountA", 1);                 // feed from the shop
        // Two eggs: hatching one leaves one.
        phone.toRanch(2);
        assertEquals(2, phone.num("levelIndex"));

        // the incubator, tile 3 at columns 16-17, row 5
        phone.walk(Phone.RIGHT, () -> phone.sprite(0, "x") >= 264, 10);
        phone.walk(Phone.UP, () -> phone.flag("atHatchery"), 40);
        phone.press(Phone.FIRE);
        assertTrue("the egg panel", phone.flag("eggPanelOpen"));
        phone.press(Phone.FIRE);                    // hatch an egg of the first kind
        assertEquals("eggs", 1, phone.num("eggCountA"));
        assertEquals("a young dinosaur", 1, phone.size("dynamicSprites"));
        assertEquals("of the first kind", 3, phone.listed("dynamicSprites", 0, "kind"));
        phone.press(Phone.RIGHT_SOFT);

        // the storage, tile 4 at columns 6-7, row 5: carried feed goes in, one at a time
        phone.walk(Phone.LEFT, () -> phone.flag("atStore"), 40);
        phone.press(Phone.FIRE);
        assertTrue("the storage menu", phone.flag("storeMenuOpen"));
        // DOWN picks the entry for carried feed, and the two FIREs open it and store one feed.
        phone.press(Phone.DOWN);
        phone.press(Phone.FIRE);
        phone.press(Phone.FIRE);
        assertEquals("feed carried", 0, phone.num("feedCountA"));
        assertEquals("feed stored", 1, phone.num("storedFeedA"));
        phone.press(Phone.RIGHT_SOFT);
        // Two right soft presses close both menus, so the hero can walk.
        phone.press(Phone.RIGHT_SOFT);

        // The dinosaur grows on the stored feed over time, and active turns 1 once it is grown.
        phone.await("the dinosaur to grow", () -> phone.listed("dynamicSprites", 0, "active") == 1, 20);
        // catch up with the wandering dinosaur and press FIRE touching it
        for (int i = 0; i < 300 && phone.num("meatCount") == 0; i++) {
            int dx = phone.listed("dynamicSprites", 0, "x") - phone.sprite(0, "x");
            int dy = phone.listed("dynamicSprites", 0, "y") - phone.sprite(0, "y");
            // Each pass moves one press along the larger gap toward the dinosaur, or fires while
            // they touch; 300 passes bound the chase.
            phone.press(phone.flag("enemyHitting") ? Phone.FIRE
                    : Math.abs(dx) > Math.abs(dy) ? (dx > 0 ? Phone.RIGHT : Phone.LEFT) : (dy > 0 ? Phone.DOWN : Phone.UP));
        }
        assertTrue("恭喜获得恐龙肉 shows", phone.flag("messageVisible"));
        // The grown dinosaur turns into six meat and leaves the list.
        assertEquals("six meat", 6, phone.num("meatCount"));
        assertEquals(0, phone.size("dynamicSprites"));
    }
}
