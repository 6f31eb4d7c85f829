import java.io.DataInputStream;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GameCanvas extends Canvas implements Runnable {
    private gameMidlet midlet;
    private static Graphics screenGraphics;
    static Graphics graphics;
    public static int cameraX;
    public static int cameraY;
    private static int[] x;
    private static int[] y;
    private static int bufWidth;
    private static int bufHeight;
    private static Image bufImage;
    static int cameraX2 = 0;
    static int cameraY2 = 0;
    static SpriteSet[] spriteSets;
    private static int resourceCount;
    private static byte[] resourceFlags;

    // clip rectangles are {x, y, width, height}
    private int[][] menuItemClips = {{0, 0, 76, 21}, {0, 21, 76, 21}, {0, 63, 76, 21}, {0, 84, 76, 21}, {0, 105, 76, 21}};
    private int[][] menuItemClipsTall = {{0, 0, 76, 23}, {0, 23, 76, 23}, {0, 69, 76, 23}, {0, 92, 76, 23}, {0, 115, 76, 23}};
    private int[] mainMenuTextIds = {0, 28, 54, 55, 56, 57, 29};
    private int[] pauseMenuTextIds = {0, 58, 59, 9, 29, 30};
    private int[] helpTextIds = {5, 6, 7, 8, 9, 10, 11, 28, 29, 30};
    private int[] optionTextIds = {0, 41, 3, 4, 31, 32, 33, 34, 12, 27, 28, 29, 53};
    private int[] soundTextIds = {0, 18, 20, 28, 29};
    private int[] creditTextIds = {13, 14, 15, 16, 17, 28, 29};
    private int menuIndex = 0;
    private EntityList actorList = new EntityList();
    private EntityList dynamicSprites = new EntityList();
    private int[][] starPositions = {{80, 100}, {160, 50}, {80, 150}, {230, 90}, {180, 200}};
    private int[][] yesNoClips = {{0, 0, 48, 21}, {0, 21, 48, 21}};
    private int[][] yesNoClipsTall = {{0, 0, 48, 23}, {0, 23, 48, 23}};
    private int[] scores = new int[11];
    private int[][] hitBoxes = {{4, 11, 8, 15}, {12, 19, 7, 14}, {12, 19, 14, 21}, {4, 12, 16, 21}};
    private Sprite bottomSprite = null;
    private int[][] arrowClips = {{0, 0, 27, 27}, {27, 0, 27, 27}};
    private int[][] levelIconClips = {{0, 0, 23, 19}, {23, 0, 23, 19}, {46, 0, 23, 19}, {69, 0, 23, 19}, {92, 0, 23, 19}, {115, 0, 23, 19}};
    private int[] waveYUp = {280, 285, 280, 285, 280, 285};
    private int[] waveYDown = {285, 280, 285, 280, 285, 280};
    private int level = 1;
    private boolean[] levelUnlocked = new boolean[6];
    private int levelCursor = 0;
    private int levelCount = 5;
    private int levelGridX = 58;
    private int levelGridY = 40;
    private int[][] selectedItemClips = {{0, 21, 76, 21}, {0, 0, 76, 21}, {0, 63, 76, 21}, {0, 84, 76, 21}, {0, 105, 76, 21}};
    private int[][] selectedItemClipsTall = {{0, 23, 76, 23}, {0, 0, 76, 23}, {0, 69, 76, 23}, {0, 92, 76, 23}, {0, 115, 76, 23}};
    private Image backgroundImage = null;
    private boolean backgroundLoaded = false;
    private int[][] tabClips = {{0, 0, 34, 16}, {0, 16, 34, 16}, {0, 32, 34, 16}, {0, 48, 34, 16}, {0, 64, 34, 16}, {0, 80, 34, 16}};
    private int[][] confirmClipsTall = {{0, 0, 48, 23}, {0, 23, 48, 23}};
    private int[][] confirmClips = {{0, 0, 48, 21}, {0, 21, 48, 21}};
    private int[][] labelClips = {{0, 0, 42, 14}, {0, 14, 42, 14}, {0, 28, 42, 14}, {0, 42, 42, 14}};
    private int[][] softKeyClips = {{0, 0, 56, 21}, {0, 42, 56, 21}};
    private int[][] softKeyClipsTall = {{0, 0, 56, 23}, {0, 46, 56, 23}};
    private int animDelay = 20;
    private boolean animating = false;
    private int animFrame = 0;
    private long startTimeMs = 0L;
    private long frameTimeMs = 0L;
    private long elapsedMs = 0L;
    private long nowMs = 0L;
    private long lastUpdateMs = 0L;
    private long pauseTimeMs = 0L;
    private EntityList bubbles = new EntityList();
    private int[][] bubblePositions = {{32, 96}, {89, 106}, {150, 102}, {208, 101}};
    private EntityList dialogList = new EntityList();
    private long lastInputMs = 0L;
    private int[][] spawnPoints = {{60, 180}, {120, 190}, {160, 180}};
    private EntityList captionList = new EntityList();
    private Sprite captionSprite = null;
    private int captionIndex = 0;
    private int[][] iconClips = {{0, 0, 25, 14}, {0, 14, 25, 14}, {0, 28, 25, 14}, {0, 42, 25, 14},
            {0, 56, 25, 14}, {0, 70, 25, 14}, {0, 84, 25, 14}, {0, 98, 25, 14}};
    private int[][] mapBounds = {{20, 240}, {480, 190}};
    private EntityList choiceList = new EntityList();
    private int stars = 0;
    private int[][] achievementTable = {{0, 55}, {240, 55}, {0, 120}, {240, 120}, {0, 185}, {240, 185}};
    private int[] achievementStates = {5, 7, 8, 8, 10, 5, 5, 5, 5, 10};
    private EntityList achievementList = new EntityList();
    private EntityList achievementQueue = new EntityList();
    private int achievementCursor = 0;
    private static int gridX;
    private static int gridY;
    private int[][] digitClips = {{0, 0, 21, 21}, {21, 0, 21, 21}, {42, 0, 21, 21}, {63, 0, 21, 21}, {84, 0, 21, 21},
            {105, 0, 21, 21}, {126, 0, 21, 21}, {147, 0, 21, 21}, {168, 0, 21, 21}, {189, 0, 21, 21}};
    // 3x3 grid of cells spaced 60 pixels apart
    private int[][] gridCells = {{gridX, gridY}, {gridX + 60, gridY}, {gridX + 120, gridY}, {gridX, gridY + 60}, {gridX + 60, gridY + 60},
            {gridX + 120, gridY + 60}, {gridX, gridY + 120}, {gridX + 60, gridY + 120}, {gridX + 120, gridY + 120}};
    private int[][] titleClips = {{0, 0, 70, 40}, {0, 39, 70, 26}, {0, 65, 94, 15}};
    private int[][] largeDigitClips = {{0, 0, 21, 25}, {22, 0, 24, 25}, {47, 0, 22, 25}, {69, 0, 23, 25}, {92, 0, 23, 25},
            {115, 0, 23, 25}, {138, 0, 23, 25}, {161, 0, 23, 25}, {184, 0, 23, 25}, {208, 0, 22, 25}};
    private static DataInputStream fis;
    private boolean loaded = false;
    private static int currentScreen;
    private short dx = 0;
    private short dy = 0;
    private byte[][] hiScore = new byte[6][4];
    private byte[][] hiTime = new byte[6][4];
    private Vector messages = new Vector();
    private KeyMap keyMap = new KeyMap();

    public GameCanvas(gameMidlet midlet) {
        this.midlet = midlet;
        setFullScreenMode(true);
        currentScreen = 0;
        enterScreen(true, currentScreen);
        loaded = true;
        resetInputState();
        loadSceneAssets(1);
        setScene(1);
        bufWidth = 256;
        bufHeight = 336;
        bufImage = Image.createImage(bufWidth, bufHeight);
        bufImage.getGraphics();
        new Thread(this).start();
    }

    public final void sizeChanged(int width, int height) {}

    // Reads the resource table from "/a": a count, then a flag byte and a tag per entry,
    // then each entry's data. Entries whose flag has the high bit set reuse an earlier entry.
    private static void loadResources() {
        loadSprite(0);
        loadSprite(23);
        loadSprite(24);
        try {
            fis = new DataInputStream("/a".getClass().getResourceAsStream("/a"));
            resourceCount = fis.readUnsignedShort();
            resourceFlags = new byte[resourceCount];
            SpriteSet.entryTags = new long[resourceCount];
            for (int i = 0; i < resourceCount; i++) {
                resourceFlags[i] = fis.readByte();
                SpriteSet.entryTags[i] = fis.readLong();
            }
            spriteSets = new SpriteSet[resourceCount];
            SpriteSet.entrySizes = new int[resourceCount];
            for (int i = 0; i < resourceCount; i++) {
                if ((resourceFlags[i] & 0x80) != 0) {
                    spriteSets[i] = spriteSets[resourceFlags[i] & 0x7f];
                    SpriteSet.entrySizes[i] = fis.readInt();
                } else {
                    fis.readUnsignedShort();
                    SpriteSet set = new SpriteSet();
                    spriteSets[i] = set;
                    set.load(fis);
                    SpriteSet.entrySizes[i] = set.size;
                }
            }
            fis.close();
            fis = null;
            return;
        } catch (Exception ex) {
            ex.printStackTrace();
            return;
        }
    }

    // Converts a pixel x coordinate to a 16-pixel tile column, clamped to the last column.
    private static int toTileColumn(int px) {
        if (px / 16 >= x[0] - 1) {
            return x[0] - 1;
        }
        return px / 16;
    }

    // Converts a pixel y coordinate to a 16-pixel tile row, clamped to the last row.
    private static int toTileRow(int py) {
        if (py / 16 >= y[0] - 1) {
            return y[0] - 1;
        }
        return py / 16;
    }
}
