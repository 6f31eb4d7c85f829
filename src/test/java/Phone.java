import java.lang.reflect.Field;

import javax.microedition.midlet.MIDlet;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Test helper: starts the game's MIDlet in MicroEmulator's headless mode (one per JVM), presses the
 * phone's keys and reads what the game holds.
 */
final class Phone {
    /**
     * Game keys arrive as negative codes; digit keys are sent as their characters, as in
     * press('5').
     */
    static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, LEFT_SOFT = -6, RIGHT_SOFT = -7;
    /**
     * A frame is 80 ms of sleep and the game is not stepped, so frame counts are approximate.
     */
    static final int FRAME_MS = 80;

    private final Object canvas;

    private Phone(Object canvas) {
        this.canvas = canvas;
    }

    static Phone start() throws Exception {
        // Runs a 240x320 headless device, then polls for up to 10 s until the MIDlet exists.
        Headless.main(new String[] {"--resizableDevice", "240", "320", "--appclasspath", "target/classes", "gameMidlet"});
        long end = System.currentTimeMillis() + 10000;
        while (MIDletBridge.getCurrentMIDlet() == null) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("the MIDlet did not start");
            }
            Thread.sleep(50);
        }
        MIDlet midlet = MIDletBridge.getCurrentMIDlet();
        Field f = midlet.getClass().getDeclaredField("canvas");
        f.setAccessible(true);
        // canvas is a static field of the MIDlet, hence get(null).
        return new Phone(f.get(null));
    }

    private static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess().getDisplayAccess();
    }

    /** Presses and releases a key, giving the game a few frames to see each. */
    void press(int key) {
        // Two frames between press and release, so the game's loop sees the key held.
        display().keyPressed(key);
        frames(2);
        // A key that ends the game leaves no MIDlet access, and display() would then fail, so the
        // release is skipped.
        if (!midletDestroyed()) {
            display().keyReleased(key);
        }
        frames(2);
    }

    void press(int key, int times) {
        for (int i = 0; i < times; i++) {
            press(key);
        }
    }

    /** The phone hides the game (a call): MicroEmulator pauses the MIDlet. */
    void pauseMidlet() {
        MIDletBridge.getMIDletAccess().pauseApp();
        frames(2);
    }

    boolean midletDestroyed() {
        return MIDletBridge.getMIDletAccess() == null;
    }

    void frames(int n) {
        try {
            // Sleeps only; an interrupt fails the test.
            Thread.sleep((long) n * FRAME_MS);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** The value of a field, private or not, of one of the game's objects. */
    private static Object read(Object owner, String name) {
        try {
            // getDeclaredField looks only at the object's own class, not its superclasses.
            Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    Object get(String name) {
        return read(canvas, name);
    }

    void set(String name, Object value) {
        try {
            Field f = canvas.getClass().getDeclaredField(name);
            f.setAccessible(true);
            f.set(canvas, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** A field of the sprite sprites[index]. */
    int sprite(int index, String field) {
        // Numeric fields of any width come back as int.
        return ((Number) read(((Object[]) get("sprites"))[index], field)).intValue();
    }

    /** A field of a sprite in one of the game's sprite lists (an ObjectList field). */
    int listed(String list, int index, String field) {
        // Reads ObjectList's items array; booleans become 1 or 0, so callers compare ints.
        Object value = read(((Object[]) read(get(list), "items"))[index], field);
        return value instanceof Boolean ? (((Boolean) value).booleanValue() ? 1 : 0) : ((Number) value).intValue();
    }

    int size(String list) {
        return ((Number) read(get(list), "size")).intValue();
    }

    /** Walks the hero (sprites[0]) with a direction key until the condition holds. */
    void walk(int key, java.util.function.BooleanSupplier until, int maxFrames) {
        // The key stays down for the whole walk and is released even if the condition throws;
        // reaching maxFrames ends the walk without failing, so callers check the outcome
        // themselves.
        display().keyPressed(key);
        try {
            for (int i = 0; i < maxFrames && !until.getAsBoolean(); i++) {
                frames(1);
            }
        } finally {
            display().keyReleased(key);
            frames(2);
        }
    }

    /** The text of the dialog or text box on screen. */
    String dialogText() {
        Object pager = get("aboutTextBox");
        // Only the first length chars of the buffer are the current text.
        return new String((char[]) read(pager, "text"), 0, ((Number) read(pager, "length")).intValue());
    }

    int num(String name) {
        return ((Number) get(name)).intValue();
    }

    boolean flag(String name) {
        return ((Boolean) get(name)).booleanValue();
    }

    int scene() {
        return num("sceneId");
    }

    /** Plays from the start to the main menu, turning music off. */
    Phone toMainMenu() {
        // The right soft key at the music question turns music off, and FIRE then pages scene 17
        // until it ends.
        awaitScene(4, 20);
        press(RIGHT_SOFT);
        awaitScene(17, 20);
        fireThrough(17);
        awaitScene(24, 10);
        press(FIRE);
        awaitScene(11, 10);
        press(FIRE);
        awaitScene(2, 10);
        return this;
    }

    /**
     * From the village, carrying eggs of the first kind (as the dragon game gives them): the merchant's talk
     * about the eggs, then the path south to the egg ranch.
     */
    Phone toRanch(int eggs) {
        set("eggCountA", eggs);
        set("actionPoints", eggs);
        // Right to x 200, then up to y 104, to face the merchant.
        walk(RIGHT, () -> sprite(0, "x") >= 200, 20);
        walk(UP, () -> sprite(0, "y") <= 104, 30);
        press(FIRE);                                // the merchant's first dialog
        fireThrough(() -> flag("bgmOn"));
        press(FIRE);                                // and the one about the eggs
        fireThrough(() -> flag("eventFlagB"));
        // Down to y 240 and right to x 240, then south out of the village to the ranch.
        walk(DOWN, () -> sprite(0, "y") >= 240, 30);
        walk(RIGHT, () -> sprite(0, "x") >= 240, 10);
        walk(DOWN, () -> scene() != 21, 40);
        awaitScene(20, 20);
        await("the ranch's first dialog", () -> flag("sideQuestOn"), 10);
        fireThrough(() -> flag("sideQuestOn"));
        return this;
    }

    /** Presses FIRE while the condition holds. */
    void fireThrough(java.util.function.BooleanSupplier open) {
        // At most 50 presses, so a condition that never clears ends here without failing.
        for (int i = 0; i < 50 && open.getAsBoolean(); i++) {
            press(FIRE);
        }
    }

    /** Presses FIRE until the game leaves the scene it shows. */
    void fireThrough(int scene) {
        // At most 100 presses; the caller's awaitScene reports a scene that never changed.
        for (int i = 0; i < 100 && scene() == scene; i++) {
            press(FIRE);
        }
    }

    /** From the main menu: a new game, through the story, to the village with its first dialog closed. */
    Phone newGame() {
        press(FIRE);
        awaitScene(25, 20);
        // Each press is checked for scene 13 and for a fall back to the main menu, which fails at
        // once.
        while (scene() != 13) {
            press(FIRE);
            if (scene() == 2) {
                throw new AssertionError("back at the main menu");
            }
        }
        awaitScene(21, 20);
        await("the village's first dialog", () -> flag("confirmDialog"), 10);
        fireThrough(() -> flag("confirmDialog"));
        return this;
    }

    void await(String what, java.util.function.BooleanSupplier condition, int seconds) {
        // Time-based, unlike walk and fireThrough: it fails once the given seconds pass.
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            frames(1);
        }
    }

    /** Waits up to the given seconds for the game to show a scene. */
    void awaitScene(int scene, int seconds) {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (scene() != scene) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("expected scene " + scene + " but the game shows " + scene());
            }
            frames(1);
        }
    }
}
