import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The village shop sells bullets and feed for stone coins and buys them back. */
public class ShopTest {
    @Test
    public void theShopBuysAndSellsWithinTheCoinsAndGoodsTheHeroHas() throws Exception {
        Phone phone = Phone.start().toMainMenu().newGame();
        // the shopkeeper, sprites[2], stands at (296, 100)
        phone.walk(Phone.RIGHT, () -> phone.sprite(0, "x") >= 296, 40);
        phone.walk(Phone.UP, () -> phone.sprite(0, "y") <= 104, 40);
        phone.press(Phone.FIRE);
        assertTrue("the shop opens on its buy/sell tabs", phone.flag("buyingPhase"));

        phone.press(Phone.FIRE);                    // buy
        phone.press(Phone.FIRE);                    // item 0: bullets, 2 coins each
        // RIGHT sets the quantity to 1.
        phone.press(Phone.RIGHT);                   // quantity 1
        phone.press(Phone.FIRE);
        assertTrue("bought", phone.flag("boughtOk"));
        // One bullet at 2 coins: 50 - 2 = 48 coins and 20 + 1 = 21 bullets.
        assertEquals("coins", 48, phone.num("coinCount"));
        assertEquals("bullets", 21, phone.num("bulletCount"));

        phone.press(Phone.FIRE);                    // back to the quantity
        phone.press(Phone.RIGHT_SOFT);              // back to the items
        phone.press(Phone.DOWN, 3);                 // item 3: feed C, 15 coins each
        phone.press(Phone.FIRE);
        // 4 x 15 = 60 coins is more than the 48 held, so the purchase is refused and nothing
        // changes.
        phone.press(Phone.RIGHT, 4);                // 60 coins' worth
        phone.press(Phone.FIRE);
        assertTrue(phone.flag("helpOn"));
        assertFalse("refused: 石币不足", phone.flag("boughtOk"));
        assertEquals("coins", 48, phone.num("coinCount"));
        assertEquals("feed C", 0, phone.num("feedCountC"));

        // Close the refusal, then back out of the quantity and items to the tabs.
        phone.press(Phone.FIRE);
        phone.press(Phone.RIGHT_SOFT);
        phone.press(Phone.RIGHT_SOFT);              // back to the tabs
        phone.press(Phone.DOWN);                    // sell
        phone.press(Phone.FIRE);
        phone.press(Phone.FIRE);                    // item 0: bullets
        phone.press(Phone.RIGHT);
        // Selling one bullet returns its 2 coins: 48 back to 50, and 21 bullets back to 20.
        phone.press(Phone.FIRE);
        assertTrue("sold", phone.flag("soldOk"));
        assertEquals("coins", 50, phone.num("coinCount"));
        assertEquals("bullets", 20, phone.num("bulletCount"));

        phone.press(Phone.FIRE);
        phone.press(Phone.RIGHT_SOFT);
        phone.press(Phone.DOWN);                    // item 1: feed A, none carried
        phone.press(Phone.FIRE);
        // One feed A asked for, with none carried: the sale is refused and the coins stay at 50.
        phone.press(Phone.RIGHT);
        phone.press(Phone.FIRE);
        assertTrue(phone.flag("helpOn"));
        assertFalse("refused: 数量不足", phone.flag("soldOk"));
        assertEquals("coins", 50, phone.num("coinCount"));
    }
}
