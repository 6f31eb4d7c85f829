/*
 * MIDlet entry point that builds one GameCanvas and looks up the Display, keeping both in static
 * fields so that later constructions reuse them. startApp shows the canvas, pauseApp forwards a
 * hide notification to it, and destroyApp drops the canvas, clears the display and reports the
 * MIDlet destroyed.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public class gameMidlet extends MIDlet {
    public static gameMidlet instance;
    private static GameCanvas canvas;
    private static Display display;

    public gameMidlet() {
        gameMidlet.instance = this;
        if (gameMidlet.canvas == null) {
            gameMidlet.canvas = new GameCanvas(this);
        }
        if (gameMidlet.display == null) {
            gameMidlet.display = Display.getDisplay(this);
        }
    }

    protected void destroyApp(final boolean unconditional) throws MIDletStateChangeException {
        if (gameMidlet.canvas != null) {
            gameMidlet.canvas = null;
        }
        System.gc();
        gameMidlet.display.setCurrent(null);
        this.notifyDestroyed();
    }

    protected void pauseApp() {
        gameMidlet.canvas.hideNotify();
    }

    protected void startApp() {
        gameMidlet.display.setCurrent(gameMidlet.canvas);
    }
}
