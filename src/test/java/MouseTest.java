import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The mouse game (scene 19): keys 1-9 hit the mice in the 3x3 holes until the time runs out. */
public class MouseTest {
    @Test
    public void theDigitOfAHoleWithAMouseScoresAndTheRoundEndsBackAtTheRanch() throws Exception {
        Phone phone = Phone.start().toMainMenu().newGame();
        phone.toRanch(1);

        // the mouse hole shows at (50, 240) every few seconds; FIRE on it opens the mouse game
        phone.walk(Phone.LEFT, () -> phone.sprite(0, "x") <= 56, 30);
        phone.walk(Phone.UP, () -> phone.sprite(0, "y") <= 256, 30);
        phone.await("the mouse hole", () -> phone.flag("fightEnded"), 20);
        phone.press(Phone.FIRE);
        phone.awaitScene(19, 5);
        assertTrue("the game's intro dialog", phone.flag("cutsceneActive"));
        phone.fireThrough(() -> phone.flag("cutsceneActive"));

        int score = 0;
        // Play up to 600 frames, stopping at the first scored hit.
        for (int frame = 0; frame < 600 && score == 0; frame++) {
            for (int i = 0; i < phone.size("actorList"); i++) {
                int x = phone.listed("actorList", i, "x");
                int y = phone.listed("actorList", i, "y");
                for (int hole = 0; hole < 9; hole++) {
                    // a mouse stands at its hole's (x + 15, y - 7); the holes are 60 pixels apart from (35, 60)
                    if (x == 50 + 60 * (hole % 3) && y == 53 + 60 * (hole / 3) && phone.flag("blinking")
                            && phone.listed("actorList", i, "kind") != 15) {
                        // '1' + hole maps holes 0-8 to keys 1-9 row by row, so hole 4 is the mouse
                        // at (110, 113) and key 5.
                        phone.press('1' + hole);
                    }
                }
            }
            score = phone.num("hitCount");
            phone.frames(1);
        }
        assertTrue("a hit scores", score > 0);

        phone.await("the end of the round", () -> phone.flag("cutsceneReady"), 40);
        phone.press(Phone.FIRE);
        phone.awaitScene(20, 5);
        // hitCount is read only after the scene change, since leaving the game is what clears it.
        assertEquals("the round's score is cleared", 0, phone.num("hitCount"));
    }
}
