/*
 * Checks the main menu's help (item 2, scene 7) and about (item 3, scene 6) texts. It then pauses
 * the MIDlet through MicroEmulator, where only the 5 key resumes, and picks exit (item 4). The
 * menu cursor stays where it was after each return to scene 2, so each later item needs only one
 * more DOWN.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The main menu's help, about and exit, and the pause when the phone hides the game. */
public class MenuTest {
    @Test
    public void helpAndAboutShowTheirTextsAPausedGameGoesOnAndExitEndsTheMidlet() throws Exception {
        Phone phone = Phone.start().toMainMenu();
        // Two presses from item 0 select item 2.
        phone.press(Phone.DOWN, 2);
        phone.press(Phone.FIRE);
        phone.awaitScene(7, 5);
        assertTrue("help says what the keys do", phone.dialogText().contains("5键"));
        phone.press(Phone.FIRE);                    // pages on
        phone.press(Phone.RIGHT_SOFT);
        phone.awaitScene(2, 5);

        phone.press(Phone.DOWN);
        phone.press(Phone.FIRE);
        phone.awaitScene(6, 5);
        assertTrue("about names the game", phone.dialogText().contains("恐龙村"));
        phone.press(Phone.RIGHT_SOFT);
        phone.awaitScene(2, 5);

        phone.pauseMidlet();
        assertTrue("按5键继续", phone.flag("paused"));
        phone.press(Phone.RIGHT);
        assertTrue("other keys leave it paused", phone.flag("paused"));
        // The char '5' is key code 53, the MIDP code for the 5 key.
        phone.press('5');
        assertFalse("5 goes on", phone.flag("paused"));
        assertEquals(2, phone.scene());

        phone.press(Phone.DOWN);
        phone.press(Phone.FIRE);                    // exit
        // midletDestroyed holds once MicroEmulator no longer returns a MIDlet access.
        phone.await("the MIDlet to end", phone::midletDestroyed, 5);
    }
}
