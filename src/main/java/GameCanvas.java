import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDletStateChangeException;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotFoundException;

/**
 * 游戏画布主类 - 负责渲染、输入处理、游戏循环和资源管理
 */
public final class GameCanvas extends Canvas implements Runnable {
    private gameMidlet midlet;
    private static Graphics bg_graphics;
    static Graphics graphics;
    private static Font font = Font.getFont(0, 0, 8);
    // 字体
    private static TextPager aboutTextBox = new TextPager(font.getHeight());
    private Pathfinder mainPath;
    private Pathfinder altPath;
    // 物体链表
    private Image backgroundImage = null;
    private Image titleImage;
    private Image logoImage;
    private Image menuImage;
    private Image frameImage;
    private Image cursorImage;
    private Image arrowImage;
    private Image panelImage;
    private Image iconImage;
    public static int menuIconX;
    public static int menuIconY;
    private static byte[][] mapLayers;
    private static Pathfinder tileLayer;
    private static int[] tileXs;
    private static int[] tileYs;
    private static byte[][] collisionLayers;
    private static int[] spawnXs;
    private static int[] spawnYs;
    private static int mapWidth;
    private static int mapHeight;
    private static Image tileImage;
    static int offsetX = 0;
    static int offsetY = 0;
    // 可视区域坐标
    private static int bonusCount = 0;
    private static int flashTimer = 0;
    private static Image shadowImage;
    private static boolean ready;
    static SpriteData[] animations;
    private static Sprite[] sprites;
    private static int spriteCount;
    private static byte[] spriteStates;
    private static boolean firstFrame = true;
    private static boolean assetsReady = false;
    private static boolean isMenuOpen = false;
    private static boolean busy = false;
    private static int fadeAlpha = 255;
    private static boolean buildingB = false;
    private boolean needsRepaint = true;
    private static int fadeLevel;
    private static boolean buyMenuBlink;
    private static boolean helpOn = false;
    private static String flashMessage = "\u8bf7\u5230\u5148\u77e5\u90a3\u91cc\u770b\u770b\u5427\uff01";
    private ObjectList visitors = new ObjectList();
    // 物体链表
    private ObjectList delayedVisitors = new ObjectList();
    private static int[][] menuLayout;
    private int aboutFrames = 0;
    private static int selectedIndex;
    private static int itemCount;
    private static int scrollOffset;
    private static int pageIndex;
    private static int pageCount;
    private static int cursorTimer;
    private int[][] itemSlots;
    private int[][] itemStats;
    private static String[] itemNames;
    private int[] itemPrices;
    private static int[] inventory = new int[6];
    private int[] equipSlots;
    private int[] equipStats;
    private int[] skillLevels;
    private int[] skillCosts;
    private static Sprite[] entities;
    private static int entityCount;
    private static int activeEntity;
    private int entityX;
    private int entityY;
    private int entityTargetX;
    private int entityTargetY;
    private static String[] iconNames;
    private static Image[] icons;
    private static String[] portraitNames;
    private static Image[] portraits;
    private Pathfinder menuPath;
    private static int dialogIndex;
    private int dialogX;
    private int dialogY;
    private Sprite leftSprite;
    private Sprite rightSprite;
    private static int dialogLine;
    private Pathfinder battlePath;
    private int[][] battleGrid;
    private Sprite playerSprite;
    private Sprite enemySprite;
    private Image battleBackground;
    private Sprite[] enemySprites;
    private static int battleTurn;
    private static int battleRound;
    private static int battleResult;
    private static String[] battleIconNames;
    private static Image[] battleIcons;
    private static String[] effectNames;
    private static Image[] effectImages;
    private static int effectFrame;
    private static int effectX;
    private static int effectY;
    private int[][] damageNumbers;
    private int[][] damagePositions;
    private static String[] hudNames;
    private static Image[] hudImages;
    private static int hudFrame;
    private static int hudX;
    private static int hudY;
    private static String[] statusTexts;
    private static int statusIndex;
    private int[] statusValues;
    private int[][] statusTable;
    private static int questIndex;
    private static int questStep;
    private static int questTarget;
    private static int questProgress;
    private static boolean questActive;
    private static boolean questDone;
    private static boolean questFailed;
    private static boolean questShown;
    private static boolean rewardGiven;
    private static boolean rewardShown;
    private Sprite visitor;
    private static int rewardGold;
    private static int rewardExp;
    private static boolean eventStarted;
    private static boolean eventFinished;
    private static boolean cutsceneOn;
    private static boolean cutsceneDone;
    private static boolean doorOpen;
    private static boolean chestOpen;
    private static boolean switchOn;
    private static boolean bridgeBuilt;
    private static boolean portalActive;
    private static int portalX;
    private static int portalY;
    private static boolean shopOpen;
    private static boolean shopBought;
    private static boolean shopConfirm;
    private static boolean shopLocked;
    private static int shopIndex;
    private static int shopScroll;
    private int shopPrice;
    private static int gold;
    private static int experience;
    private static int playerLevel;
    private static int health;
    private static int maxHealth;
    private static Image healthBar;
    private static Image manaBar;
    private static int[][] barFrames;
    private static int[][] barPositions;
    private Image[] numberImages;
    private static int numberWidth;
    private static int numberHeight;
    private int[][] numberLayout;
    private static boolean showNumbers;
    private int[][] particlePositions;
    private int[] particleSpeeds;
    private int[] particleLifes;
    private int particleCount;
    private boolean[] particleActive;
    private Image particleImage;
    private int shakeX;
    private int shakeY;
    private int shakeTime;
    private int shakePower;
    private int[][] cloudPositions;
    private int[][] cloudSpeeds;
    private static int weatherType;
    private Sprite weatherSprite;
    private Sprite selectedEntity;
    private Image[] weatherImages;
    private static String[] weatherNames;
    private Image overlayImage;
    private boolean overlayVisible;
    private static boolean fading;
    private static boolean fadingIn;
    private static int fadeStep;
    private static boolean sceneLoaded;
    private static boolean sceneChanged;
    private static boolean sceneLocked;
    private static boolean sceneSkipped;
    private static boolean sceneEnded;
    private static boolean scenePaused;
    private static String[] sceneImageNames;
    private static Image[] sceneImages;
    private Image sceneBackground;
    private Image sceneForeground;
    private Image sceneFrame;
    private int[][] sceneLayout;
    private int[][] sceneActors;
    private int[][] sceneMoves;
    private static String[] mapImageNames;
    private static Image[] mapImages;
    private Image mapBackground;
    private Image mapOverlay;
    private static boolean mapLoaded;
    private static boolean mapScrolling;
    private static boolean mapZoomed;
    private static boolean mapLocked;
    private static int mapScrollX;
    private static int mapScrollY;
    private static int mapTargetX;
    private static int mapTargetY;
    private static String[] mapNames;
    private static int mapIndex;
    private static boolean warpPending;
    private static boolean warpDone;
    private int[][] warpPoints;
    private static int warpIndex;
    private static boolean messageVisible;
    private static String gemWarningText = "商人：门票一百石币一张，左右键选数量，5键购买。";
    private static String gemSuccessText = "恭喜你，购买成功!";
    private static String altHintText = "对不起，石币不足!";
    private static int messageTimer;
    private static String[] npcImageNames;
    private static Image[] npcImages;
    private Sprite npcSprite;
    private static boolean npcTalking;
    private static String[] itemImageNames;
    private static Image[] itemImages;
    private static boolean burned;
    private static boolean frozen;
    private static boolean cursed;
    private static boolean blessed;
    private static boolean poisoned;
    private static boolean stunned;
    private static long burnStart;
    private static long burnEnd;
    private static int burnTicks;
    private static long frozenStart;
    private static long frozenEnd;
    private static int frozenTicks;
    private static long cursedStart;
    private static long cursedEnd;
    private static int cursedTicks;
    private static long blessedStart;
    private static long blessedEnd;
    private static int blessedTicks;
    private static boolean attackReady;
    private static boolean defendReady;
    private static boolean magicReady;
    private static boolean itemReady;
    private static boolean fleeReady;
    private static boolean comboReady;
    private static int attackPower;
    private static int defensePower;
    private static int magicPower;
    private static int speed;
    private static int luck;
    private static int comboCount;
    private static int hitCount;
    private static int missCount;
    private static int critCount;
    private static int killCount;
    private int[][] enemyStats;
    private int[][] enemyDrops;
    private int enemyIndex;
    private boolean enemyVisible;
    private int enemyTimer;
    private static boolean chapterOneDone;
    private static boolean chapterTwoDone;
    private static boolean chapterThreeDone;
    private static boolean chapterFourDone;
    private static boolean chapterFiveDone;
    private static boolean chapterSixDone;
    private static boolean chapterSevenDone;
    private static boolean chapterEightDone;
    private static int chapterIndex;
    private static int levelIndex = 0;
    private Sprite[] allySprites;
    private static boolean allyJoined;
    private static int allyCount;
    private static int allyIndex;
    private int allyTimer;
    private long frameStart;
    private long frameEnd;
    private static boolean soundEnabled;
    private static boolean vibrationEnabled;
    private Sprite cursorSprite;
    private static int[][] cursorPositions;
    private static int[][] cursorTargets;
    private static String[] titleImageNames;
    private static Image[] titleImages;
    private static int titleFrame;
    private static int titleIndex;
    private static boolean titleShown;
    private static boolean titleBlink;
    private static boolean titleDone;
    private long lastTick;
    private long lastKeyTime;
    private long lastUpdate;
    private long lastPaint;
    private long idleStart;
    private long idleTime;
    private static int idleFrame;
    private static int idleCount;
    private static int idleLimit;
    private Image loadingImage;
    private Sprite loadingSprite;
    private Pathfinder loadingPath;
    private static String[] loadingTips;
    private Image[] loadingFrames;
    private static boolean loadingDone;
    private int[][] loadingSteps;
    private static int loadingProgress;
    private Pathfinder worldPath;
    private static long worldTimeStart;
    private static long worldTime;
    private static int worldDay;
    private static int worldHour;
    private static int worldMinute;
    private int worldSpeed;
    private static int worldX;
    private static int worldY;
    private boolean worldMoving;
    private static boolean nightMode;
    private static boolean rainMode;
    private static int weatherTimer;
    private static String weatherText;
    private static long rainStart;
    private static long rainEnd;
    private static int rainDrops;
    private static long thunderStart;
    private static long thunderEnd;
    private static int thunderCount;
    private static int thunderFlash;
    private static boolean thunderOn;
    private static boolean lightningOn;
    private long lightningTime;
    private static boolean snowOn;
    private static boolean windOn;
    private static int windStrength;
    private Sprite[] snowSprites;
    private static boolean fogOn;
    private static boolean fogClearing;
    private static int fogLevel;
    private int[][] fogCells;
    private static long fogStart;
    private static long fogEnd;
    private static int fogStep;
    private static int fogCount;
    private Pathfinder fogPath;
    private static long tideStart;
    private static long tideEnd;
    private static int tideLevel;
    private static int[][] tideCells;
    private Sprite tideSprite;
    private static String[] waterImageNames;
    private static Image[] waterImages;
    private static int waterFrame;
    private static int waterX;
    private static int waterY;
    private static boolean waterVisible;
    private int waterTimer;
    private static int fishCount;
    private static int fishIndex;
    private static int fishTimer;
    private static long fishStart;
    private static long fishEnd;
    private static boolean fishing;
    private static int fishScore;
    private static boolean fishHooked;
    private static boolean fishCaught;
    private static boolean fishEscaped;
    private static boolean fishReeling;
    private static int fishTension;
    private static boolean minigameOn;
    private static boolean minigameWon;
    private static boolean minigameLost;
    private static boolean minigamePaused;
    private static boolean minigameReady;
    private static boolean minigameShown;
    private int[][] minigameGrid;
    private Sprite minigameSprite;
    private static String[] minigameImageNames;
    private static Image[] minigameImages;
    private static int minigameScore;
    private static int minigameTime;
    private static int minigameLevel;
    private static int minigameCursor;
    private static int minigameTarget;
    private static int minigameCombo;
    private static int minigameBest;
    private static boolean minigameNewBest;
    private int minigameStep;
    private long minigameStart;
    private long minigameEnd;
    private int bossHealth;
    private int bossMaxHealth;
    private int bossAttack;
    private int bossPhase;
    private int bossFrame;
    private int[][] bossPattern;
    private Pathfinder bossPath;
    private int bossTimer;
    private static boolean bossActive;
    private static boolean bossDefeated;
    private static int bossIndex;
    private static String[] bossNames;
    private static int bossX;
    private static int bossY;
    private static boolean bossReady;
    private int[][] tradeOffers;
    private int[] tradePrices;
    private Pathfinder tradePath;
    private Pathfinder returnPath;
    private Sprite traderSprite;
    private static int totalSteps;
    private static int totalBattles;
    private static int totalWins;
    private static int totalLosses;
    private static int totalGold;
    private static int totalItems;
    private static int totalQuests;
    private static int totalDeaths;
    private static int totalKills;
    private static int playHours;
    private static int playMinutes;
    private static int playSeconds;
    private static int saveCount;
    private static int loadCount;
    private static int bestScore;
    private static boolean statsShown;
    private static int statsPage;
    private int statsX;
    private int statsY;
    private int statsScroll;
    private Sprite statsSprite;
    private static boolean confirmShown;
    private String confirmText;
    private static boolean confirmResult;
    private static int confirmIndex;
    private static int confirmX;
    private static int confirmY;
    private static int confirmWidth;
    private int[][] skillTree;
    private int[][] skillLinks;
    private int[][] skillPositions;
    private int[][] skillRequirements;
    private static String[] skillImageNames;
    private static Image[] skillImages;
    private static int skillIndex;
    private static int skillPoints;
    private static boolean skillLearned;
    private static int comboStep;
    private static int comboTimer;
    private static int comboMax;
    private static long chargeStart;
    private static long chargeEnd;
    private static int chargeLevel;
    private static long cooldownStart;
    private static long cooldownEnd;
    private static boolean cooldownActive;
    private static boolean chargeActive;
    private static long pauseStart;
    private static long pauseEnd;
    private static long resumeTime;
    private static long totalPauseTime;
    private static boolean timeFrozen;
    private static boolean[] keyStates;
    private static boolean soldOk;
    private static DataInputStream dataInput;
    private static int dataOffset;
    private static byte[] dataBuffer;
    private static int[] dataOffsets;
    private static short[] dataValues;
    private static int dataCount;
    private static int[] resourceSizes;
    private static int[][] resourceTable;
    private static String[] resourceNames;
    private static Image[] resourceImages;
    private static int resourceIndex;
    private static boolean resourcesLoaded;
    private static int loadStep;
    private static boolean saveExists;
    private static boolean saveDirty;
    private static byte[] saveData;
    private static int saveSlot;
    private RecordStore recordStore;
    private static String recordStoreName;
    private static boolean saving;
    private static int saveStep;
    private static int saveProgress;
    private static int saveResult;
    private boolean autoSave;
    private long autoSaveStart;
    private long autoSaveInterval;
    private static boolean musicOn;
    private static int musicIndex;
    private static int musicVolume;
    private static int soundIndex;
    private static int soundVolume;
    private static int musicLoop;
    private static int soundLoop;
    private static int[] soundIds;
    private static int randomSeed;
    private static int randomMin;
    private static int randomMax;
    private static int randomValue;
    private static int randomCount;
    private static Random random = new Random();
    private static Player player;
    private static String[] musicFiles;
    private static int currentMusic;
    private static int[][] achievementData;
    private static boolean[] achievementsUnlocked;
    private static boolean[] achievementsShown;
    private static boolean[] achievementsClaimed;
    private static boolean[] achievementsNew;
    private static boolean achievementPopup;
    private static int tipStartX = 240;
    private short textWidth;
    private short textHeight;
    private boolean textWrapped;
    private byte[][] textData;
    private byte[][] textStyles;
    private Vector messages = new Vector();
    private boolean messagesDirty;
    private static int keyCode;
    private static int keyRepeat;
    private static int keyDelay;
    private static int pointerX;
    private static int pointerY;
    private static int pointerStartX;
    private static int pointerStartY;
    private static int dragX;
    private static int dragY;
    private static int dragEndX;
    private static int dragEndY;
    private static int[] pointerXs;
    private static int[] pointerYs;
    private static int pointerCount;
    private static boolean isPointerDown;
    private static boolean isDragging;
    private static boolean isPointerUp;
    private static boolean isKeyDown;
    private static boolean isKeyUp;
    private static int inputMode;
    private TextPager dialog;
    private static String[] menuTexts;
    private static String[] helpTexts;
    private static String[] aboutTexts;
    private static String[] storyTexts;
    private static String[] questTexts;
    private static String[] itemTexts;
    private static String[] skillTexts;
    private static String[] bossTexts;
    private static String[] npcTexts;
    private static String[] tipTexts;
    private static String[] endingTexts;
    static Graphics screenGraphics;
    private static int[] layerColumns;
    private static int[] layerRows;
    private static int bufferWidth;
    private static int bufferHeight;
    private static Image bufferImage;
    //攝影機位置
    static int cameraX = 0;
    // 当前场景
    //地圖編號
    static int previousScene = 0;
    private static int resourceCount;
    private static byte[] resourceFlags;
    // clip rectangles are {x, y, width, height}
    private int[][] frameRowsA = {{0, 0, 76, 21}, {0, 21, 76, 21}, {0, 63, 76, 21}, {0, 84, 76, 21}, {0, 105, 76, 21}};
    private int[][] menuItemClipsTall = {{0, 0, 76, 23}, {0, 23, 76, 23}, {0, 69, 76, 23}, {0, 92, 76, 23}, {0, 115, 76, 23}};
    private int[] cursorFlags = {0, 28, 54, 55, 56, 57, 29, 27};
    private int[] catchGameSpriteIds = {0, 58, 59, 9, 29, 30};
    private int[] dragonGameSpriteIds = {5, 6, 7, 8, 9, 10, 11, 28, 29, 30};
    private int[] ranchSpriteIds = {0, 41, 3, 4, 31, 32, 33, 34, 12, 27, 28, 29, 53};
    private int[] buttonIds = {0, 18, 20, 28, 29};
    private int[] cursorIndex = {13, 14, 15, 16, 17, 28, 29};
    // 当前选中的按钮索引
    private int menuIndex = 0;
    private ObjectList actorList = new ObjectList();
    private ObjectList dynamicSprites = new ObjectList();
    private int[][] captionTable = {{80, 100}, {160, 50}, {80, 150}, {230, 90}, {180, 200}};
    private int[][] cutsceneTimings = {{0, 0, 48, 21}, {0, 21, 48, 21}};
    private static int[][] buttonTextA = {{0, 0, 48, 23}, {0, 23, 48, 23}};
    private static int[] itemCounts = new int[11];
    private static int[][] gridBounds = {{4, 11, 8, 15}, {12, 19, 7, 14}, {12, 19, 14, 21}, {4, 12, 16, 21}};
    private Sprite bottomSprite = null;
    private int[][] arrowClips = {{0, 0, 27, 27}, {27, 0, 27, 27}};
    private int[][] cellFrames = {{0, 0, 23, 19}, {23, 0, 23, 19}, {46, 0, 23, 19}, {69, 0, 23, 19}, {92, 0, 23, 19}, {115, 0, 23, 19}};
    private int[] letterYs = {280, 285, 280, 285, 280, 285};
    private int[] letterTurnYs = {285, 280, 285, 280, 285, 280};
    private int level = 1;
    private boolean[] flags = new boolean[6];
    private int levelCursor = 0;
    private int mainMenuItemCount = 5;
    private int menuX = 58;
    private int buttonHeight = 40;
    private int[][] enemyTable = {{0, 21, 76, 21}, {0, 0, 76, 21}, {0, 63, 76, 21}, {0, 84, 76, 21}, {0, 105, 76, 21}};
    private int[][] selectedItemClipsTall = {{0, 23, 76, 23}, {0, 0, 76, 23}, {0, 69, 76, 23}, {0, 92, 76, 23}, {0, 115, 76, 23}};
    private boolean backgroundLoaded = false;
    private int[][] bulletRegions = {{0, 0, 34, 16}, {0, 16, 34, 16}, {0, 32, 34, 16}, {0, 48, 34, 16}, {0, 64, 34, 16}, {0, 80, 34, 16}};
    private static int[][] buttonTextB = {{0, 0, 48, 23}, {0, 23, 48, 23}};
    private int[][] cutsceneLayout = {{0, 0, 48, 21}, {0, 21, 48, 21}};
    private static int[][] glowTable = {{0, 0, 42, 14}, {0, 14, 42, 14}, {0, 28, 42, 14}, {0, 42, 42, 14}};
    private int[][] rowMapA = {{0, 0, 56, 21}, {0, 42, 56, 21}};
    private int[][] effectRegions = {{0, 0, 56, 23}, {0, 46, 56, 23}};
    private int animDelay = 20;
    private static boolean animating = false;
    private int animFrame = 0;
    private static long startTimeMs = 0L;
    private long frameTimeMs = 0L;
    private static long elapsedMs = 0L;
    private long nowMs = 0L;
    private long lastUpdateMs = 0L;
    private long pauseTimeMs = 0L;
    private ObjectList bubbles = new ObjectList();
    private int[][] catchColumns = {{32, 96}, {89, 106}, {150, 102}, {208, 101}};
    private ObjectList risers = new ObjectList();
    private long lastInputMs = 0L;
    private int[][] spawnPoints = {{60, 180}, {120, 190}, {160, 180}, {200, 190}, {240, 180}};
    private ObjectList swimmingFish = new ObjectList();
    private Sprite captionSprite = null;
    private static int captionIndex = 0;
    private int[][] buttonRects = {{0, 0, 25, 14}, {0, 14, 25, 14}, {0, 28, 25, 14}, {0, 42, 25, 14},
            {0, 56, 25, 14}, {0, 70, 25, 14}, {0, 84, 25, 14}, {0, 98, 25, 14}};
    private int[][] mapBounds = {{20, 240}, {480, 190}};
    private ObjectList choiceList = new ObjectList();
    private int stars = 0;
    private int[][] flyerStarts = {{0, 55}, {240, 55}, {0, 120}, {240, 120}, {0, 185}, {240, 185}};
    private int[] cargoKinds = {5, 7, 8, 8, 10, 5, 5, 5, 5, 10};
    private ObjectList flyers = new ObjectList();
    private ObjectList cargo = new ObjectList();
    private int achievementCursor = 0;
    // the mouse game's grid of holes
    private static int holeGridLeft = 35;
    private static int holeGridTop = 60;
    private int[][] enemySlots = {{0, 0, 21, 21}, {21, 0, 21, 21}, {42, 0, 21, 21}, {63, 0, 21, 21}, {84, 0, 21, 21},
            {105, 0, 21, 21}, {126, 0, 21, 21}, {147, 0, 21, 21}, {168, 0, 21, 21}, {189, 0, 21, 21}};
    // 3x3 grid of cells spaced 60 pixels apart
    private int[][] gridPositions = {{holeGridLeft, holeGridTop}, {holeGridLeft + 60, holeGridTop}, {holeGridLeft + 120, holeGridTop}, {holeGridLeft, holeGridTop + 60}, {holeGridLeft + 60, holeGridTop + 60},
            {holeGridLeft + 120, holeGridTop + 60}, {holeGridLeft, holeGridTop + 120}, {holeGridLeft + 60, holeGridTop + 120}, {holeGridLeft + 120, holeGridTop + 120}};
    private int[][] headFrames = {{0, 0, 70, 40}, {0, 39, 70, 26}, {0, 65, 94, 15}};
    private static int[][] digitFrames = {{0, 0, 21, 25}, {22, 0, 24, 25}, {47, 0, 22, 25}, {69, 0, 23, 25}, {92, 0, 23, 25},
            {115, 0, 23, 25}, {138, 0, 23, 25}, {161, 0, 23, 25}, {184, 0, 23, 25}, {208, 0, 22, 25}};
    private static DataInputStream fis;
    private static boolean loaded = false;
    private static int currentScreen;
    private short dx = 0;
    private short dy = 0;
    private byte[][] savedSlots = new byte[6][4];
    private byte[][] loadedSlots = new byte[6][4];
    private SmsSender input = new SmsSender();
    public static int sceneId;
    private static Pathfinder pathfinder;
    // 可视区域坐标
    static int cameraY = 0;
    private static Image background;
    private static boolean paused;
    private static int animTick;
    private static int frameCountA;
    private Image imageN;
    private Image spareImage;
    private Image banner;
    private static int[] layerWidths;
    private static int alpha = 255;
    private static boolean stateFlag = false;
    private boolean running = true;
    private static int energy;
    private static boolean debugMode = false;
    // the small digit font, "1234567890"
    private static int[][] smallDigitClips = {{0, 0, 10, 14}, {10, 0, 10, 14}, {20, 0, 10, 14}, {30, 0, 10, 14}, {40, 0, 10, 14},
            {50, 0, 10, 14}, {60, 0, 10, 14}, {70, 0, 10, 14}, {80, 0, 10, 14}, {90, 0, 10, 14}};
    private static int smallMenuChosenX = 65;
    private static int ammo = 4;
    private static int currentLevel;
    private static int timerCount = 39;
    private int[][] bitmapOffsets = {{0, 0, 76, 21}, {0, 21, 76, 21}, {0, 42, 76, 21}, {0, 63, 76, 21}};
    // the sprite types of the village (level 0): hero, merchant, shopkeeper, villagers, pens and their parts,
    // the markers, the visitors and the pen's effect
    private static int[] villageSpriteIds = {0, 1, 2, 19, 22, 35, 36, 27, 28, 29, 37, 38, 47};
    private int aboutScroll = 0;
    private static Image[] pauseMenuImages;
    private static int savedCameraX;
    private static int savedCameraY;
    private static boolean hasKeyB;
    private static int baseScroll;
    private int activeIndex;
    private static int menuCursor;
    private static int rowCount;
    private static int cameraZoom;
    private static Image iconU71;
    private static Image compassImage;
    private static int[][] buffFrameData;
    private static int[][] debuffFrameData;
    private Image[] frameImages;
    private static int animTimer;
    private static int animSpeed;
    private int[][] buttonFrames;
    private Image auraImage;
    private Sprite animator;
    private Image[] storyPictures;
    private static String[] imagePaths = {"/0.png", "/1.png", "/2.png", "/3.png"};
    private static boolean hasSave;
    private static boolean bonusOn;
    private static boolean blinkToggle;
    private static int cursorCol;
    private static int cursorRow;
    private static int musicTrackCount;
    private static int gemCount;
    private static int meatCount;
    private static int ticketCount;
    private static int feedCountA;
    private static int feedCountB;
    private static int feedCountC;
    private static int storedFishCount;
    private static int pendingAction;
    private static int difficulty2;
    private static String[] commandLabels;
    private static String[] menuLabelsA;
    private static String[] menuLabelsB;
    private static String[] errorLabels;
    private static String[] hpBoostOfferLines;
    private static String[] hintLabels;
    private static String[] menuLabelsF;
    private static String[] menuLabelsG;
    private static String[] headerLabels;
    private static String[] footerLabels;
    private static String[] bannerLabels;
    private Image imageP;
    private Image imageQ;
    private Image imageR;
    private Image imageS;
    private Image iconSlot13;
    // 上一个场景
    private static byte[][] tileData;
    private static byte[][] layerTiles;
    private static int[] layerHeights;
    private static boolean sceneFlag = false;
    // the small menus (pause over the games, the prophet's topics)
    private static int smallMenuTop = 81;
    private static int smallMenuItemX = 75;
    private int[][] hitMapB = bitmapOffsets;
    private static String[] labelTexts = {"/sprite/0", "/sprite/1", "/sprite/2", "/sprite/3", "/sprite/4", "/sprite/5", "/sprite/6", "/sprite/7",
            "/sprite/8", "/sprite/9", "/sprite/10", "/sprite/11", "/sprite/12", "/sprite/13", "/sprite/14", "/sprite/15",
            "/sprite/16", "/sprite/17", "/sprite/18", "/sprite/19", "/sprite/20", "/sprite/21", "/sprite/22",
            "/sprite/23", "/sprite/24", "/sprite/25", "/sprite/26", "/sprite/27", "/sprite/28", "/sprite/29",
            "/sprite/30", "/sprite/31", "/sprite/32", "/sprite/33", "/sprite/34", "/sprite/35", "/sprite/36",
            "/sprite/37", "/sprite/38", "/sprite/39", "/sprite/40", "/sprite/41", "/sprite/42", "/sprite/43",
            "/sprite/44", "/sprite/45", "/sprite/46", "/sprite/47", "/sprite/48", "/sprite/49", "/sprite/50",
            "/sprite/51", "/sprite/52", "/sprite/53", "/sprite/54", "/sprite/55", "/sprite/56", "/sprite/57",
            "/sprite/58", "/sprite/59"};
    //素材圖檔
    private static ImageSet[] frameDefs;
    private int animLength;
    // 可见行数
    private int animMax;
    // 总行数
    // the dragon game's HUD and pause menu (/dragongameui)
    private static String[] dragonHudImagePaths = {"/softkey_resume.png", "/softkey_help.png", "/softkey_pause.png", "/bar_right.png",
            "/bar_left.png", "/bar_middle.png", "/menu_labels_a.png", "/menu_labels_b.png", "/egg.png", "/gem.png", "/life.png",
            "/digits.png", "/times.png", "/bullet.png"};
    private static Image[] dragonHudImages;
    // the mouse game (0-17, 21 /mousegameui, 18-20 /dragongameui, 22 /gameRanchUi)
    private static String[] mouseGameImagePaths = {"/hole_fronts.png", "/hole.png", "/digits_timer.png", "/clock.png", "/hits.png",
            "/result.png", "/result_row.png", "/label_hits.png", "/label_specials.png", "/result_title.png", "/hole.png",
            "/intro.png", "/specials.png", "/hit_time.png", "/hit1.png", "/hit2.png", "/digits.png", "/times.png",
            "/softkey_resume.png", "/softkey_help.png", "/softkey_pause.png", "/label_bait.png", "/font00.png"};
    // 路径数组
    private static Image[] mouseGameImages;
    private int playerX;
    private int playerY;
    private Sprite headerSprite;
    private Sprite bulletSprite;
    private Sprite explosionSprite;
    private Image hudImage;
    private Sprite[] ranchSprites;
    // the pause menu over the levels (/otherui): labels, chosen labels, bar middle, right end, left end
    private static String[] pauseMenuImagePaths = {"/pause_labels.png", "/pause_labels_selected.png", "/a12.png", "/a13.png", "/a14.png"};
    // the ranch's storage menu (/otherui): labels, chosen labels, bar left end, middle, right end
    private static String[] storeMenuImagePaths = {"/store_labels.png", "/store_labels_selected.png", "/a14.png", "/a12.png", "/a13.png"};
    private static Image[] storeMenuImages;
    // the counters screen (0-19 /gameRanchUi, 20-21 /dragongameui, 22 /gamefish): the eleven counters' icons first
    private static String[] itemImagePaths = {"/coin.png", "/gem.png", "/egg1.png", "/egg2.png", "/egg3.png", "/meat.png", "/fish.png",
            "/feed1.png", "/feed2.png", "/feed3.png", "/bullet.png", "/arrow_up.png", "/arrow_down.png", "/row.png", "/font00.png",
            "/row_selected.png", "/row.png", "/panel.png", "/row.png", "/title_counters.png", "/digits.png", "/times.png", "/fish.png"};
    private static Image[] bannerImages;
    private static int maxStoneCount = 3;
    private static int countersRow;
    private static String[] infoLines = {"石币：村里买卖用的钱。", "宝石：找齐二十四颗去见先知。", "恐龙蛋A：在牧场孵化。", "恐龙蛋B：在牧场孵化。",
            "恐龙蛋C：在牧场孵化。", "恐龙肉：开放恐龙圈要六块。", "鱼：钓鱼得来的。", "饲料A：存进牧场仓库喂恐龙。", "饲料B：存进牧场仓库喂恐龙。",
            "饲料C：存进牧场仓库喂恐龙。", "石弹：打恶龙用的弹药。"};
    private static int infoScroll;
    private ImageSet activeMenu;
    private static boolean inSubMenu = false;
    private static boolean noSaveNotice;
    private static int noSaveTimer;
    private Image arrowLeftImage;
    private Image arrowRightImage;
    private Image arrowDownImage;
    private Image[] catchGameImages;
    private Sprite cursorAction;
    // the list panels: first row and row pitch
    private static int panelX = 50;
    private static int panelY = 100;
    private static int rowHeight = 40;
    private static int eggCountA;
    private static int eggCountB;
    private static int eggCountC;
    private static int bulletCount;
    private static Image[] mousePauseImages;
    private static boolean cutsceneActive;
    private static boolean[] holesHit = new boolean[9];
    private static int chunkIndex;
    private static byte[] chunkData;
    private static short[] chunkRects;
    private static int[] chunkIds;
    // the record store of the saved game
    private static String languageCode = "dinovillage";
    private static boolean hasRecord;
    private static Player music;
    private static int coinCount;
    private static int keyCount = 0;
    private static int iconIndex;
    private static int savedHeroX;
    private static int savedHeroY;
    private static boolean atHatchery;
    private static boolean eggPanelOpen;
    private static boolean atStore;
    private static boolean storeMenuOpen;
    private static int fadeSpeed;
    private static boolean dragFlagLeft;
    private static boolean dragFlagRight;
    private static boolean blinkOn;
    private static boolean dragFlagDown;
    private static boolean dragFlagB;
    private static boolean climbing;
    private static boolean dragFlagD;
    private static boolean dashing;
    private static boolean dragFlagF;
    private static int lastTapX;
    private static int burnTimer;
    private static int cursorSaveX;
    private static Image[] iconImages;
    private static boolean buildingA;
    private static boolean buildingC;
    private static boolean buildingD;
    private static boolean buildingE;
    private static boolean buildingF;
    private static boolean doorA;
    private static boolean doorB;
    private static boolean doorC;
    private static boolean doorD;
    private static int countA;
    private static int countB;
    private static int countC;
    private static int countD;
    private static int recordSize;
    private static int dataVersion;
    private static int dataChecksum;
    private static int dataFlags;
    private static boolean bgmOn;
    private static boolean eventFlagB;
    private static boolean eventFlagC;
    private static boolean eventFlagD;
    private static boolean eventFlagE;
    private static boolean eventFlagF;
    private static boolean eventFlagG;
    private Image catchGameBackground;
    private Sprite catcherSprite;
    private static boolean isTransitioning;
    private static Image[] fishingImages;
    private static int fundsA;
    private static boolean blocked;
    private static boolean bonusClaimed;
    private static int tipScroll;
    private static int actionPoints;
    private static boolean hasTarget;
    private static int menuStackTop;
    private static Image[] assetImages;
    private static boolean introDone = false;
    private static int cursorX;
    // the counters screen's rows
    private static int itemPrice = 11;
    private static boolean fightEnded;
    private static boolean enemyHitting;
    private int mainMenuCursor;
    private static boolean sellSelected;
    private static boolean sellActive;
    private static boolean buyActive;
    private static boolean dialogActive;
    private static boolean eventTriggered;
    private static Image[] shopImages;
    private static boolean buyingPhase;
    private static boolean bonusFlag;
    private static boolean sellingPhase;
    private static int buyChoice;
    private static int shopRow;
    private static int shopRowCount = 4;
    private static int shopQuantity;
    private static int bannerIndex;
    private static boolean boughtOk;
    private static int ticketQuantity;
    private static int warningScroll;
    private static boolean penMenuMode;
    private static Image[] penMenuImages;
    private static long lastTimeMs;
    private static long timeD;
    private static long lastFpsTimeMs;
    private static long lastFrameTimeMs;
    private static long pauseStartMs;
    private static long pauseTotalMs;
    private static boolean confirmDialog;
    private static int bankChoice;
    private static boolean debugOn;
    private static boolean cursorVisible;
    private static boolean flashEnabled;
    private Sprite effectSprite;
    private static int optionIndex;
    private static int optionTotal = 4;
    private static boolean allowed;
    private static boolean menuOpen;
    private static boolean finished;
    private static int catcherColumn;
    private static boolean pausedFlag;
    private static boolean resultSuccess;
    private static boolean phaseDone;
    private static boolean captionShown;
    private static int fundsB;
    private static boolean hooked;
    private int itemIndex;
    private static boolean sideQuestOn;
    private static boolean blinkEnabled;
    private static boolean shopHintOn;
    private static boolean cursorHidden;
    private static boolean exitRequested;
    private static Image[] ranchPanelImages;
    private static int actionIndex;
    private static int actionSub;
    private static boolean actionActive;
    private static boolean achievementOn;
    private static boolean achievementDone;
    private Sprite shotSprite;
    private static int hatchlingCountA;
    private static int hatchlingCountB;
    private static int hatchlingCountC;
    private String hintMessage;
    private static boolean hudHighlight;
    private static int comboScore;
    // the mouse game's round, in seconds
    private static long mouseRoundSeconds = 30;
    private static long endTime = mouseRoundSeconds;
    private static boolean cutsceneReady;
    private static boolean blinking;
    private static boolean assetFailed;
    private static boolean actionPending;
    private static int loadVersion;
    private static boolean[] buttonPressed = new boolean[6];
    private static boolean[] buttonReleased = new boolean[6];
    private static boolean[] buyFlags = new boolean[2];
    private static boolean[] glowFlags = new boolean[2];
    private static int hudBaseY = 120;
    private int letterStep = 1;
    // the merchant's panel (0-2, 6, 7, 9 /gameRanchUi, 3-5 /dragongameui, 8 /otherui)
    private static String[] buyMenuImagePaths = {"/row.png", "/row_selected.png", "/panel.png", "/ticket.png", "/digits.png",
            "/coin.png", "/row.png", "/row.png", "/a15.png", "/font00.png"};
    private static Image[] buyMenuImages;
    // the shop (0-4, 7, 14 /dragongameui, the others /gameRanchUi)
    private static String[] shopImagePaths = {"/bar_right.png", "/bar_left.png", "/bar_middle.png", "/tab_labels_a.png",
            "/tab_labels_b.png", "/arrow_up.png", "/arrow_down.png", "/times.png", "/feed1.png", "/feed2.png", "/feed3.png",
            "/row_selected.png", "/row.png", "/panel.png", "/digits.png", "/title_shop.png", "/bullet.png", "/font00.png"};
    private Image fontBuyImage;
    private Image coinIconImage;
    private static String[] difficultyNames = {"石弹：打恶龙用的弹药。", "饲料A：第一种恐龙吃的饲料。", "饲料B：第二种恐龙吃的饲料。",
            "饲料C：第三种恐龙吃的饲料。"};
    private int[][] bossRegions = {{0, 0, 60, 16}, {0, 16, 60, 16}, {0, 32, 60, 16}, {0, 48, 60, 16}};
    private static String[] dragonImagePaths = {"/egg1.png", "/egg2.png", "/egg3.png", "/gem.png", "/apple.png", "/fish.png"};
    // the pen menu (0-2 /dragongameui, 3-5 /gameRanchUi, 6-7 /otherui)
    private static String[] penMenuImagePaths = {"/bar_left.png", "/bar_middle.png", "/bar_right.png", "/meat.png", "/ticket.png",
            "/meat.png", "/pen_labels_a.png", "/pen_labels_b.png"};
    private static int frameDelta;
    private static int fpsCount;
    private static int droppedFrames;
    private static int pauseCount;
    // the shop's prices in stone coins: bullets, then the three feeds
    private static int[] shopPrices = {2, 5, 10, 15};
    private Image secondImage;
    private Image thirdImage;
    private static boolean syncDone;
    private static int dataPosition = 2;
    private int cameraOffset = 18;
    private boolean messageActive;
    private static int hudScale;
    private static int fontScale;
    private Sprite[] villageSprites;
    private int visitorWaitTicks;
    private long visitorWaitNowMs;
    private long visitorWaitStartMs;
    private int targetRight;
    private int targetLeft;
    private int targetBottom;
    private int targetTop;
    private int chosenPath;
    private Image catchIcon;
    private static boolean assetsLoaded = false;
    private static boolean occupied = false;
    private static int inputCooldown = 255;
    private static boolean zoomIn = false;
    private static int invincibleTimer;
    private static int[][] petFrameDataAlt = glowTable;
    // the prophet's topics: bar middle, right end, left end, labels, chosen labels (/otherui)
    private static String[] otherUiNames = {"/a12.png", "/a13.png", "/a14.png", "/topics.png", "/topics_selected.png"};
    private static Image[] otherUiImages;
    private long musicEndMs;
    private long nowTimeC;
    private long gameStartMs;
    private long currentTimeMs;
    private static int counterA;
    private static int counterB;
    private static int counterC;
    // the catch game's HUD and pause menu (0 /gameRanchUi, 1-10 /dragongameui, 11-12 /mousegameui)
    private static String[] catchGameImagePaths = {"/coin.png", "/digits_large.png", "/catch.png", "/softkey_resume.png",
            "/softkey_help.png", "/softkey_pause.png", "/bar_right.png", "/bar_left.png", "/bar_middle.png", "/menu_labels_a.png",
            "/menu_labels_b.png", "/digits_timer.png", "/clock.png"};
    private static int catchCount;
    private static long sfxStartMs;
    private static long lastMillis;
    private static int frameTicks;
    private static int risersLeft = 30;
    private int dropCount;
    private static int ambientIndex;
    private boolean ambientLoop;
    private static boolean ambientPlaying;
    private static int messageTicks;
    private static String message = "抓住了一个！";
    private static long endTimeA;
    private static long endTimeB;
    private static int hookTicks;
    private static long frameStartA;
    private static long frameStartB;
    private static int frameCountB;
    private static int frameCountC;
    private long lastKeyMs;
    private static boolean phaseHandled;
    private static boolean captionFade;
    private static int captionDelay;
    private static long hookMoveNowMs;
    private static long hookMoveStartMs;
    private static long captionTimeMs;
    private static long captionLastMs;
    private static int spawnTicks;
    // where the fish come in
    private static int[][] fishEntryPoints = {{20, 110}, {20, 170}};
    private Image extraImage;
    private static int cursorY = 2;
    private int[][] labelMap = {{0, 0, 56, 21}, {0, 21, 56, 21}};
    private int[][] rightHitBoxes = labelMap;
    private static long captionStartMs;
    private static long captionEndMs;
    private static int captionScroll;
    // fishing (0-4 /gamefish, 5-6 /dragongameui, 7 /gameRanchUi)
    private static String[] fishingImagePaths = {"/fish.png", "/rod.png", "/tension.png", "/marker.png", "/bait.png", "/digits_large.png",
            "/times.png", "/font00.png"};
    private static int rewardItem;
    private static long currentTime;
    private static long rewardEndMs;
    private static int rewardTimer;
    private static int bonusTimer;
    // the ranch's egg and store panels (15, 16 /dragongameui, the others /gameRanchUi)
    private static String[] ranchPanelImagePaths = {"/egg1.png", "/egg2.png", "/egg3.png", "/feed1.png", "/feed2.png", "/feed3.png",
            "/egg1.png", "/egg2.png", "/egg3.png", "/row_selected.png", "/row.png", "/panel.png", "/font00.png", "/arrow_down.png",
            "/arrow_up.png", "/times.png", "/digits.png", "/title_ranch.png"};
    // the rows of the egg panel and of the store panel
    private static int eggPanelRows = 3;
    private static int storePanelRows = 3;
    private static int doneCountA;
    private static int doneCountB;
    private static int doneCountC;
    private static int storedFeedA;
    private static int storedFeedB;
    private static int storedFeedC;
    private int clickCount;
    private long nowMillis;
    private long firstMillis;
    private int fadeFrames;
    private static boolean achievementShown;
    private static int achievementCount;
    // the scrolling tips of the village, the dragon game, the egg ranch and fishing
    private static String[] scrollingTips = {"靠近村民按5键对话，走到路口去别的地方。", "左右键移动，5键发射石弹。",
            "在孵化器前按5键孵蛋，在仓库前按5键存放饲料。", "按5键抛竿，鱼儿上钩后快速按5键。"};
    // the dragon game: flyers' speed, the gem carriers' speed, the shot's speed (pixels a frame)
    private static int scrollSpeed = 3;
    private static int fastScrollSpeed = 5;
    private static int decaySpeed = 12;
    private static int lifeCount;
    private static int remaining;
    private int hudWidth;
    private Sprite endSprite;
    private static boolean hudVisible;
    // the pause menu over the mouse game (/dragongameui)
    private static String[] mousePauseImagePaths = {"/bar_right.png", "/bar_left.png", "/bar_middle.png", "/menu_labels_a.png", "/menu_labels_b.png"};
    private boolean animDone;
    private int[][] hudLayout = {{0, 0, 50, 25}, {50, 0, 50, 25}, {100, 0, 50, 25}, {0, 25, 50, 25}, {50, 25, 50, 25},
            {100, 25, 50, 25}, {0, 50, 50, 25}, {50, 50, 50, 25}, {100, 50, 50, 25}};
    private static int hudIconIndex;
    private static int groundY = 250;
    private static boolean hudIconOn;
    private static int mouseGameTicks;
    private static long menuDelayMs;
    private static long menuTimeoutMs;
    // twice the seconds a mouse stays up
    private static long mouseStayHalfSeconds = 4;
    private static long gameEndMs;
    private static long gameElapsedMs;
    private static long gameLimitMs;
    private static boolean holding;
    private static int[] chunkOffsets;
    private static int chunkCount;
    private static int[][] enemyFrameData = {{0, 0, 60, 16}, {0, 16, 60, 16}, {0, 32, 60, 16}, {0, 48, 60, 16}, {0, 64, 60, 16}};
    private static String[] assetNames = {"/0.png", "/1.png", "/2.png", "/3.png", "/4.png", "/5.png", "/6.png", "/7.png", "/8.png",
            "/9.png", "/10.png"};
    private static int assetCount;
    private static boolean assetLoaded;
    private static int assetIndex;
    private static byte[] assetBytes;
    private static int assetLength;
    private static int heldKeys;
    private static int loadFlags;
    private static int lastTap;
    private static int loadIndex;
    private static int keyState;
    private static int queueHead;
    private static int queueTail;
    private static int randomSeedE;
    private static String[] musicNames = {"/0.mid", "/1.mid", "/2.mid", "/3.mid"};
    // touch zones: up, down, left, right, left soft key, right soft key
    private static int[][] touchZones = {{90, 200, 60, 30}, {90, 260, 60, 30}, {30, 230, 60, 30}, {150, 230, 60, 30},
            {0, 290, 60, 30}, {180, 290, 60, 30}};
    private static int animIndex;
    private boolean fillMode;
    private static boolean actionFlag0;
    private static boolean actionFlag1;
    private static boolean actionFlag2;
    private static boolean actionFlag3;
    private static boolean actionFlag4;


    public GameCanvas(gameMidlet midlet) {
        this.midlet = midlet;
        setFullScreenMode(true);
        currentScreen = 0;
        createMusic(true, currentScreen);
        loaded = true;
        resetInputState();
        loadSceneAssets(1);
        setScene(1);
        bufferWidth = 256;
        bufferHeight = 336;
        bufferImage = Image.createImage(bufferWidth, bufferHeight);
        bufferImage.getGraphics();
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
            SpriteData.tmpLongs = new long[resourceCount];
            for (int i = 0; i < resourceCount; i++) {
                resourceFlags[i] = fis.readByte();
                SpriteData.tmpLongs[i] = fis.readLong();
            }
            animations = new SpriteData[resourceCount];
            SpriteData.tmpInts = new int[resourceCount];
            for (int i = 0; i < resourceCount; i++) {
                if ((resourceFlags[i] & 0x80) != 0) {
                    animations[i] = animations[resourceFlags[i] & 0x7f];
                    SpriteData.tmpInts[i] = fis.readInt();
                } else {
                    fis.readUnsignedShort();
                    SpriteData set = new SpriteData();
                    animations[i] = set;
                    set.read(fis);
                    SpriteData.tmpInts[i] = set.version;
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
        if (px / 16 >= layerColumns[0] - 1) {
            return layerColumns[0] - 1;
        }
        return px / 16;
    }


    // Converts a pixel y coordinate to a 16-pixel tile row, clamped to the last row.
    private static int toTileRow(int py) {
        if (py / 16 >= layerRows[0] - 1) {
            return layerRows[0] - 1;
        }
        return py / 16;
    }


    // Steps the sprite one move along its path, planning a new path when it has none.
    private void moveActor(Sprite sprite, int column, int row, int extra, boolean flag) {
        if (sprite != null && sprite.objectList == null) {
            if (toTileColumn(sprite.x) == column && toTileRow(sprite.y) == row) {
                if (sprite.index == 0) {
                    if (sprite.height > gridBounds[sprite.tickCount][2] && sprite.height < gridBounds[sprite.tickCount][3] && sprite.width <= gridBounds[sprite.tickCount][0]) {
                        sprite.index = 2;
                        sprite.setAnimation(3);
                        return;
                    }

                    if (sprite.height > gridBounds[sprite.tickCount][2] && sprite.height < gridBounds[sprite.tickCount][3] && sprite.width >= gridBounds[sprite.tickCount][1]) {
                        sprite.index = 2;
                        sprite.setAnimation(2);
                        return;
                    }

                    if (sprite.width > gridBounds[sprite.tickCount][0] && sprite.width < gridBounds[sprite.tickCount][1] && sprite.height >= gridBounds[sprite.tickCount][3]) {
                        sprite.index = 2;
                        sprite.setAnimation(0);
                        return;
                    }

                    sprite.index = 2;
                    sprite.setAnimation(1);
                    return;
                }

                if (sprite.index == 3) {
                    if (!sprite.done) {
                        sprite.done = true;
                        visitors.remove(sprite);
                    }
                    return;
                }

                if (sprite.index == 1 && !sprite.done) {
                    sprite.done = true;
                    delayedVisitors.remove(sprite);
                    return;
                }

                return;
            }

            int targetRow = row;
            int targetColumn = column;
            Sprite mover = sprite;
            int startRow = toTileRow(mover.y);
            int startColumn = toTileColumn(mover.x);
            ByteTuple pathEnd = pathfinder.findPath((byte) startRow, (byte) startColumn, (byte) targetRow, (byte) targetColumn, false);
            ObjectList path = null;
            if (pathEnd != null) {
                ByteTuple node = pathEnd;
                pathfinder.nodeList = new ObjectList();

                while (node.next != null) {
                    int[] step = new int[]{node.colIndex, node.rowIndex};
                    pathfinder.nodeList.add(step);
                    node = node.next;
                }

                pathfinder.reset();
                path = pathfinder.nodeList;
            } else {
                System.out.println("---没有找到路径");
            }

            sprite.objectList = path;
            if (sprite.objectList == null) {
                return;
            }

            if (sprite.objectList.size() == 0) {
                return;
            }

            sprite.slots = (int[]) sprite.objectList.get(sprite.objectList.size() - 1);
            sprite.count = (sprite.slots[0] << 4) + 8;
            sprite.spawnCount = (sprite.slots[1] << 4) + 8;
            return;
        }

        int currentColumn = toTileColumn(sprite.x);
        int nextColumn = toTileColumn(sprite.count);
        if (currentColumn == nextColumn && toTileRow(sprite.y) == toTileRow(sprite.spawnCount)) {
            if (sprite.objectList != null && sprite.objectList.size() > 0) {
                sprite.objectList.removeAt(sprite.objectList.size() - 1);
            }

            if (sprite.objectList != null && sprite.objectList.size() > 0) {
                sprite.slots = (int[]) sprite.objectList.get(sprite.objectList.size() - 1);
                sprite.count = (sprite.slots[0] << 4) + 8;
                sprite.spawnCount = (sprite.slots[1] << 4) + 8;
                return;
            }

            sprite.objectList = null;
            return;
        }

        if (toTileColumn(sprite.x) == toTileColumn(sprite.count) && toTileRow(sprite.y) != toTileRow(sprite.spawnCount)) {
            if (toTileRow(sprite.y) < toTileRow(sprite.spawnCount)) {
                sprite.setAnimation(5);
                sprite.y += 8;
                return;
            } else {
                sprite.setAnimation(4);
                sprite.y -= 8;
                return;
            }
        } else if (toTileColumn(sprite.x) != toTileColumn(sprite.count) && toTileRow(sprite.y) == toTileRow(sprite.spawnCount)) {
            if (toTileColumn(sprite.x) < toTileColumn(sprite.count)) {
                sprite.x += 8;
                sprite.setAnimation(7);
                return;
            } else {
                sprite.x -= 8;
                sprite.setAnimation(6);
                return;
            }
        } else if (toTileColumn(sprite.x) != toTileColumn(sprite.count) && toTileRow(sprite.y) != toTileRow(sprite.spawnCount)) {
            if (toTileColumn(sprite.x) < toTileColumn(sprite.count)) {
                sprite.x += 8;
                if (isBlankCell(sprite.x, sprite.y)) {
                    sprite.x -= 8;
                }

                sprite.setAnimation(7);
            } else {
                sprite.x -= 8;
                if (isBlankCell(sprite.x, sprite.y)) {
                    sprite.x += 8;
                }

                sprite.setAnimation(6);
            }

            if (toTileRow(sprite.y) < toTileRow(sprite.spawnCount)) {
                sprite.y += 8;
                if (isBlankCell(sprite.x, sprite.y)) {
                    sprite.y -= 8;
                }

                sprite.setAnimation(5);
                return;
            } else {
                sprite.setAnimation(4);
                sprite.y -= 8;
                if (isBlankCell(sprite.x, sprite.y)) {
                    sprite.y += 8;
                }

            }
        }
    }


    private static void loadMap(int mapIndex) {
        background = null;
        switch (mapIndex) {
            case 0:
                background = GraphicsUtil.loadImage("/map01.png");
                return;
            case 1:
                background = GraphicsUtil.loadImage("/map03.png");
                return;
            case 2:
                background = GraphicsUtil.loadImage("/map02.png");
                return;
            case 3:
                background = GraphicsUtil.loadImage("/map04.png");
                return;
            case 4:
                background = GraphicsUtil.loadImage("/map05.png");
                return;
            case 5:
                background = GraphicsUtil.loadImage("/map06.png");
                return;
            default:
        }
    }


    public final void hideNotify() {
        stopMusic();
        paused = true;
        frameCountA = 0;
    }


    public final void showNotify() {
        frameCountA = 0;
    }


    private static void drawMap(Graphics g, int cameraX, int cameraY) {
        g.setClip(0, 0, 240, 320);
        g.drawImage(background, -cameraX, -cameraY, 20);
    }


    public final void paint(Graphics screen) {
        if (screen == null) return;
        if (graphics == null) {
            graphics = screen;   // 먼저 할당

            // 그 다음 초기화
            graphics.setFont(font);
        }
        graphics.setFont(font);

        if (getWidth() / getHeight() > 1) {
            screen.setClip(0, 0, 640, 360);
            screen.setColor(0x000000);
            screen.fillRect(0, 0, 640, 360);
            screen.setColor(0xFFFFFF);
            screen.drawString("游戏中不支持", 100, 200, 0);
            screen.drawString(" 横屏模式", 100, 240, 0);
            screen.drawString("请您旋转手机", 100, 280, 0);
            screen.drawString("到竖屏模式", 100, 320, 0);
        }
        if (paused) {
            if (running) {
                fillBackground(0);
                graphics.setColor(16777215);
                graphics.drawString("按5键继续", 120 - font.stringWidth("按5键继续") / 2, 160, 20);
            }
        } else {
            switch (sceneId) {
                case 24: {
                    fillBackground(3282447);
                    paintHud();
                    break;
                }
                case 1: {
                    fillBackground(0xffffff);
                    if (animTimer < 40) {
                        graphics.setClip(0, 0, this.getWidth(), this.getHeight());
                        graphics.drawImage(this.frameImages[0], 240 - this.frameImages[0].getWidth() >> 1, (320 - this.frameImages[0].getHeight() >> 1) - 60, 20);
                        graphics.drawImage(this.frameImages[1], (240 - this.frameImages[1].getWidth() >> 1) - 40, 180, 20);
                        if (animSpeed >= 125)
                            animSpeed -= 15;
                        graphics.drawImage(this.frameImages[2], animSpeed, 185, 20);

                    } else
                        if (animTimer <= 45) {
                            animTimer = 0;
                            for (int idx = 0; idx < 3; ++idx)
                                this.frameImages[idx] = null;
                            releaseResources(1);
                            setScene(4);
                        }
                    ++animTimer;
                    break;
                }
                case 2:
                    drawDialogList();
                    break;
                case 3:
                    updateDragonGame();
                    break;
                case 4:
                    fillBackground(0);
                    graphics.setClip(0, 0, 240, 320);
                    graphics.setColor(16777215);
                    graphics.drawString("是否打开音乐?", 120 - font.stringWidth("是否打开音乐?") / 2, 160, 20);
                    graphics.drawString("是", 0, 320 - font.getHeight(), 20);
                    graphics.drawString("否", 240, 320, 40);
                    break;
                case 5:
                    fillBackground(0);
                    graphics.setClip(0, 0, 240, 320);
                    clearRect(0, 0, 240, 320, 0);
                    graphics.drawImage(this.backgroundImage, 120 - this.backgroundImage.getWidth() / 2, 60, 20);
                    GraphicsUtil.drawTile(graphics, this.imageN, this.buttonFrames, soundEnabled ? 0 : 1, soundEnabled ? 60 : 150, 160 - this.imageN.getHeight() / 2, 0);
                    GraphicsUtil.drawTile(graphics, this.frameImage, this.buttonFrames, soundEnabled ? 1 : 0, soundEnabled ? 150 : 60, 160 - this.imageN.getHeight() / 2, 0);
                    graphics.setClip(0, 0, 240, 320);
                    graphics.setColor(16776960);
                    graphics.drawString("返回", 239, 320, 40);
                    break;
                case 6: {
                    clearRect(0, 0, 240, 320, 0);
                    graphics.setClip(0, 0, 240, 320);
                    graphics.setColor(0xffff00);
                    graphics.setFont(font);
                    graphics.drawString("游戏关于", 120 - font.stringWidth("游戏关于") / 2, 20, 20);
                    drawDialog(aboutTextBox, this.aboutScroll, 25, 50, 220, 220, 0xffff00);
                    graphics.setClip(0, 0, 240, 320);
                    graphics.setColor(16776960);
                    graphics.drawString("返回", 239, 320, 40);
                    break;
                }
                case 7: {
                    graphics.setFont(font);

                    graphics.setClip(0, 0, 240, 320);
                    clearRect(0, 0, 240, 320, 0);

                    graphics.setColor(0xffff00);
                    graphics.drawString("游戏帮助", 120 - font.stringWidth("游戏关于") / 2, 20, 20);
                    drawDialog(aboutTextBox, this.aboutScroll, 25, 50, 220, 220, 0xffff00);

                    graphics.setClip(0, 0, 240, 320);
                    graphics.setColor(16776960);
                    graphics.drawString("返回", 239, 320, 40);

                    blinkToggle = !blinkToggle;
                    if (blinkToggle)
                        graphics.drawImage(this.arrowImage, 120 - this.arrowImage.getWidth() / 2, 320 - this.arrowImage.getHeight() - 15, 20);
                    break;
                }
                case 8:
                    try {
                        System.gc();
                        midlet.destroyApp(true);
                        midlet.notifyDestroyed();
                    } catch (MIDletStateChangeException ex) {
                        ex.printStackTrace();
                    }
                    break;
                case 9:
                    paintScene();
                    break;
                case 10:
                    if (previousScene == 20)
                        updateRanch();
                    else if (previousScene == 21)
                        updateVillage();
                    else if (previousScene == 22)
                        renderSprites();
                    else if (previousScene == 28)
                        renderLevel();
                    drawRanchScene();
                    break;
                case 11:
                    fillBackground(0);
                    graphics.setClip(0, 0, 240, 320);
                    graphics.drawImage(this.auraImage, 0, 0, 20);
                    animateSlides();
                    break;
                case 12:
                    fillBackground(0);
                    graphics.setClip(0, 0, 240, 320);
                    clearRect(0, 0, 240, 320, 0);
                    if (!hasSave) {
                        graphics.setColor(16776960);
                        graphics.drawString("无记录或已通关", (120 - font.stringWidth("无记录或已通关") / 2), (160 - font.getHeight() / 2), 20);
                        graphics.setColor(16776960);
                        graphics.drawString("返回", 239, 320, 40);
                    } else {
                        loadSceneAssets(13);
                        setScene(13);
                    }
                    break;
                case 13:
                    fillBackground(0);
                    if (this.animator != null) {
                        this.animator.advanceFrame();
                    }
                    bossIndex += 2;
                    resetTimers();
                    if (previousScene == 2) {
                        if (this.storyPictures == null) {
                            this.storyPictures = new Image[4];
                        }

                        if (bossIndex < 20) {

                            if (this.storyPictures[0] == null) {
                                this.storyPictures[0] = GraphicsUtil.loadImage(new StringBuffer("/pic").append(imagePaths[0]).toString());
                            }
                        } else {
                            releaseResources(13);
                            loadSceneAssets(25);
                            setScene(25);
                        }
                    } else {
                        try {

                            if (bossIndex == 10) {
                                if (previousScene == 12) {
                                    loadRecord();
                                }
                            } else if (bossIndex == 20) {

                            } else if (bossIndex == 30) {
                                loadLevel(levelIndex);
                            } else if (bossIndex == 46) {
                                loadChunkData();
                            } else if (bossIndex == 60) {
                                switch (levelIndex) {
                                    case 0:
                                        for (int idx = 0; idx < villageSpriteIds.length; idx++) {
                                            loadSprite(villageSpriteIds[idx]);
                                        }
                                        parseChunks();
                                        break;
                                    case 1:
                                        if (previousScene == 12) {
                                            loadSceneAssets(3);
                                        }
                                        break;
                                    case 2:
                                        if (previousScene == 12) {
                                            loadSceneAssets(20);
                                        }
                                        break;
                                    case 3:
                                        if (previousScene == 12) {
                                            loadSceneAssets(22);
                                        }
                                        break;
                                    case 4:
                                        if (previousScene == 12) {
                                            loadSceneAssets(23);
                                        }
                                        break;
                                    case 5:
                                        if (previousScene == 12) {
                                            loadSceneAssets(28);
                                        }
                                        break;
                                }
                            } else if (bossIndex == 68) {

                            } else if (bossIndex == 76) {

                            } else if (bossIndex == 80) {

                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        if (bossIndex >= 82) {
                            bossIndex = 0;

                            releaseResources(13);
                            if (previousScene == 12) {
                                if (levelIndex == 5) {
                                    this.activeIndex = 3;
                                }
                                sprites[this.activeIndex].x = cursorCol;
                                sprites[this.activeIndex].y = cursorRow;
                            }

                            switch (levelIndex) {
                                case 0:
                                    sprites[3].animation = frozen ? 1 : 0;
                                    sprites[6].animation = hasKeyB ? 1 : 0;
                                    sprites[7].animation = cursed ? 1 : 0;
                                    sprites[8].animation = blessed ? 1 : 0;
                                    musicTrackCount = 1;

                                    if ((levelIndex == 0 && animTick == 3) || (levelIndex == 0 && animTick == 1) || (levelIndex == 0 && animTick == 2) || (levelIndex == 0 && previousScene == 27)) {
                                        if (levelIndex == 0 && previousScene == 27) {
                                            sprites[this.activeIndex].setAnimation(0);
                                            restoreCursor();
                                        } else if (levelIndex == 0 && animTick == 3) {
                                            sprites[this.activeIndex].setAnimation(1);
                                            restoreCursor();
                                        } else if (levelIndex == 0 && animTick == 1) {
                                            sprites[this.activeIndex].setAnimation(2);
                                            restoreCursor();
                                        } else if (levelIndex == 0 && animTick == 2) {
                                            sprites[this.activeIndex].setAnimation(3);
                                            setPosition(sprites[this.activeIndex], savedHeroX + 20, savedHeroY);
                                            cameraX = savedCameraX;
                                            cameraY = savedCameraY;
                                        }
                                    }
                                    createMusic(true, musicTrackCount);
                                    resetBoard(randomInRange(0, 1) == 1, true);
                                    loadSceneAssets(21);
                                    setScene(21);
                                    startMusic(soundEnabled);
                                    break;

                                case 1:
                                    musicTrackCount = 3;
                                    createMusic(true, musicTrackCount);
                                    resetBoard(randomInRange(0, 1) == 1, true);
                                    if (previousScene != 12) {
                                        loadSceneAssets(3);
                                    }
                                    setScene(3);
                                    startMusic(soundEnabled);
                                    break;

                                case 2:
                                    musicTrackCount = 1;
                                    createMusic(true, musicTrackCount);
                                    resetBoard(randomInRange(0, 1) == 1, true);
                                    if (previousScene != 12) {
                                        loadSceneAssets(20);
                                        if (animTick == 5) {
                                            restoreCursor();
                                            this.activeIndex = 0;
                                            sprites[0].y = baseScroll + 80;
                                            sprites[this.activeIndex].setAnimation(1);
                                        }
                                    }
                                    setScene(20);
                                    startMusic(soundEnabled);
                                    break;

                                case 3:
                                    musicTrackCount = 2;
                                    if (bossActive == true) {
                                        setStage(7, 2, 7);
                                        loadDialogImages();
                                        showEndDialog(7);
                                    }
                                    createMusic(true, musicTrackCount);
                                    resetBoard(randomInRange(0, 1) == 1, true);
                                    if (previousScene != 12) {
                                        loadSceneAssets(22);
                                    }
                                    setScene(22);
                                    startMusic(soundEnabled);
                                    break;

                                case 5:
                                    this.activeIndex = 0;
                                    cameraY = 0;
                                    cameraX = 0;
                                    resetBoard(randomInRange(0, 1) == 1, true);
                                    loadSceneAssets(28);
                                    setScene(28);
                                    createMusic(true, musicTrackCount);
                                    startMusic(soundEnabled);
                                    break;
                            }
                        }

                    }
                    break;
                case 15:
                    graphics.setClip(32, 56, 176, 208);
                    clearRect(32, 56, 176, 208, 0);
                    graphics.drawImage(this.backgroundImage, 120 - this.backgroundImage.getWidth() / 2, 86, 20);
                    GraphicsUtil.drawTile(graphics, this.imageN, this.buttonFrames, soundEnabled ? 0 : 1, soundEnabled ? 60 : 150, 159 - this.imageN.getHeight() / 2, 0);
                    GraphicsUtil.drawTile(graphics, this.frameImage, this.buttonFrames, soundEnabled ? 1 : 0, soundEnabled ? 150 : 60, 159 - this.imageN.getHeight() / 2, 0);
                    graphics.setClip(32, 56, 176, 208);
                    graphics.setColor(16776960);
                    graphics.drawString("返回", 208, 264, 40);
                    break;
                case 17:
                    paintHud();
                    break;
                case 19:
                    paintGame();
                    break;
                case 20:
                    updateRanch();
                    break;
                case 21:
                    updateVillage();
                    break;
                case 22:
                    renderSprites();
                    break;
                case 23:
                    fillBackground(0);
                    drawMap(graphics, cameraX, cameraY);

                    int[] tempPriorities = new int[sprites.length];
                    int[] tempX = new int[sprites.length];
                    int activeCount = 0;

                    for (int idx = 0; idx < tempPriorities.length; ++idx) {
                        if (sprites[idx] != null) {
                            tempPriorities[activeCount] = sprites[idx].y;
                            tempX[activeCount] = idx;
                            activeCount++;
                        }
                    }

                    // sort sprites by y so lower ones are drawn last
                    for (int idx = 0; idx < activeCount; ++idx) {
                        for (int idx2 = idx + 1; idx2 < activeCount; ++idx2) {
                            if (tempPriorities[idx] > tempPriorities[idx2]) {
                                int swapValue = tempPriorities[idx];
                                tempPriorities[idx] = tempPriorities[idx2];
                                tempPriorities[idx2] = swapValue;

                                int swapX = tempX[idx];
                                tempX[idx] = tempX[idx2];
                                tempX[idx2] = swapX;
                            }
                        }
                    }

                    for (int idx = 0; idx < activeCount; ++idx) {
                        int sprIdx = tempX[idx];

                        if (isInsideTouch(sprites[sprIdx].x, sprites[sprIdx].y)) {
                            sprites[sprIdx].advanceFrame();
                        }
                    }

                    Sprite hero = sprites[this.activeIndex];
                    hero.y += 5;

                    if (cameraY >= background.getHeight() - 320) {
                        cameraY = background.getHeight() - 320;
                    } else {
                        cameraY += 5;
                    }

                    if (hero.y >= 373) {
                        hero.y = 373;
                        hero.setAnimation(0);

                        if (bossActive == true) {
                            releaseResources(23);
                            loadSceneAssets(11);
                            setScene(11);
                        } else {
                            setStage(4, 0, 4);
                            setScene(17);
                            loadSceneAssets(17);
                        }
                    }
                    break;
                case 28:
                    renderLevel();
                    break;
                case 25:
                    fillBackground(0);
                    graphics.setClip(0, 0, 240, 320);
                    if (firstFrame == true && dialogIndex != 3) {
                        graphics.drawImage(this.storyPictures[0], 120 - this.storyPictures[0].getWidth() / 2, 5, 20);
                    } else if (assetsReady == true) {
                        graphics.drawImage(this.storyPictures[1], 120 - this.storyPictures[1].getWidth() / 2, 5, 20);
                    } else if (isMenuOpen == true) {
                        graphics.drawImage(this.storyPictures[2], 120 - this.storyPictures[2].getWidth() / 2, 5, 20);
                    } else if (busy == true) {
                        graphics.drawImage(this.storyPictures[3], 120 - this.storyPictures[3].getWidth() / 2, 5, 20);
                    }
                    if (dialogIndex != 3) {
                        alpha -= 8;
                    }
                    if (alpha <= 0) {
                        alpha = 0;
                    }
                    if (dialogIndex == 3) {
                        alpha = 0;
                    }

                    paintHud();
                    GraphicsUtil.fadeScreen(graphics, 0, 0, 240, 320, 0, alpha);
                    break;
                case 26:
                    drawHelpScreen();
                    break;
                case 27:
                    renderCatchGame();
                    break;
                case 29:
                    fillBackground(0);
                    graphics.setColor(16776960);
                    drawCenteredText("恭喜您过关了！", 120, 160);
                    drawCenteredText("点击返回", 120, 260);
                    break;
                case 30:
                    int inputResult = pendingAction;
                    fillBackground(0);
                    graphics.setClip(0, 0, 240, 320);
                    graphics.setColor(16776960);
                    switch (inputResult) {
                        case 5:
                            for (int idx = 0; idx < menuLabelsF.length; idx++) {
                                graphics.drawString(menuLabelsF[idx], 20, 50 + idx * 15, Graphics.TOP | Graphics.LEFT);
                            }
                            break;
                        case 0:
                            if (difficulty2 == 0) {
                                for (int idx = 0; idx < menuLabelsA.length; idx++) {
                                    graphics.drawString(menuLabelsA[idx], 20, 50 + idx * 15, Graphics.TOP | Graphics.LEFT);
                                }
                            } else if (difficulty2 == 1) {
                                for (int idx = 0; idx < menuLabelsB.length; idx++) {
                                    graphics.drawString(menuLabelsB[idx], 20, 50 + idx * 15, Graphics.TOP | Graphics.LEFT);
                                }
                            }
                            break;
                        case 1:
                            for (int idx = 0; idx < errorLabels.length; idx++) {
                                graphics.drawString(errorLabels[idx], 20, 50 + idx * 15, Graphics.TOP | Graphics.LEFT);
                            }
                            break;
                        case 2:
                            for (int idx = 0; idx < hpBoostOfferLines.length; idx++) {
                                graphics.drawString(hpBoostOfferLines[idx], 20, 50 + idx * 15, Graphics.TOP | Graphics.LEFT);
                            }
                            break;
                        case 3:
                            for (int idx = 0; idx < menuLabelsG.length; idx++) {
                                graphics.drawString(menuLabelsG[idx], 20, 50 + idx * 15, Graphics.TOP | Graphics.LEFT);
                            }
                            break;
                        case 4:
                            for (int idx = 0; idx < hintLabels.length; idx++) {
                                graphics.drawString(hintLabels[idx], 20, 50 + idx * 15, Graphics.TOP | Graphics.LEFT);
                            }
                            break;
                    }
                    graphics.drawString("确定", 2, 320, 36);
                    graphics.drawString("返回", 239, 320, 40);
                    break;
                case 32:
                    fillBackground(0);
                    graphics.setClip(0, 0, 240, 320);
                    graphics.setColor(0xFFFF00);
                    switch (pendingAction) {

                        case 0:
                            if (difficulty2 == 1) {
                                graphics.drawString(headerLabels[0], 120 - font.stringWidth(headerLabels[0]) / 2, 160, 20);
                            } else if (difficulty2 == 2) {
                                graphics.drawString(footerLabels[0], 120 - font.stringWidth(footerLabels[0]) / 2, 160, 20);
                            }
                            break;

                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                            graphics.drawString(bannerLabels[0], 120 - font.stringWidth(bannerLabels[0]) / 2, 160, 20);
                            break;
                    }

                    graphics.setColor(16776960);
                    graphics.drawString("确定", 0, 320, 36);
                    graphics.drawString("返回", 240, 320, 40);
                    break;

                case 33:
                    fillBackground(0);
                    graphics.setClip(0, 0, 240, 320);
                    int idx2 = 0;
                    while (idx2 < rowCount) {
                        if (menuCursor == idx2) {
                            graphics.drawImage(pauseMenuImages[4], this.menuX - 5, cameraZoom + timerCount - 10 + idx2 * 37, 20);
                            for (int idx3 = 0; idx3 < 7; idx3++) {
                                graphics.drawImage(pauseMenuImages[2], this.menuX - 5 + pauseMenuImages[4].getWidth() + idx3 * pauseMenuImages[2].getWidth(), cameraZoom + timerCount - 10 + idx2 * 37, 20);
                            }
                            graphics.drawImage(pauseMenuImages[3], (this.menuX - 5 + pauseMenuImages[4].getWidth()) + 10 + 6 * pauseMenuImages[2].getWidth(), cameraZoom + timerCount - 10 + idx2 * 37, 20);
                        } else {
                            graphics.drawImage(pauseMenuImages[4], this.menuX + 10, cameraZoom + timerCount - 10 + idx2 * 37, 20);
                            for (int idx3 = 0; idx3 < 5; idx3++) {
                                graphics.drawImage(pauseMenuImages[2], (this.menuX + 10 + pauseMenuImages[4].getWidth()) + idx3 * pauseMenuImages[2].getWidth(), cameraZoom + timerCount - 10 + idx2 * 37, 20);
                            }
                            graphics.drawImage(pauseMenuImages[3], (this.menuX + 10 + pauseMenuImages[4].getWidth()) + 5 * pauseMenuImages[2].getWidth(), cameraZoom + timerCount - 10 + idx2 * 37, 20);
                        }
                        idx2++;
                    }
                    for (int idx3 = 0; idx3 < rowCount; idx3++) {
                        if (idx3 == menuCursor) {
                            GraphicsUtil.drawTile(graphics, compassImage, debuffFrameData, idx3, menuIconX, menuIconY + idx3 * 37, 0);
                        } else {
                            GraphicsUtil.drawTile(graphics, iconU71, buffFrameData, idx3, menuIconX, menuIconY + idx3 * 37, 0);
                        }
                    }

                    graphics.setColor(16777215);
                    graphics.setClip(0, 0, 240, 320);
                    graphics.drawString("确定", 2, 320, 36);
                    graphics.drawString("返回", 240, 320, 40);
                    break;

                case 34:
                    fillBackground(0);
                    graphics.setClip(0, 0, 240, 320);
                    graphics.setColor(0xFFFF00);

                    for (int idx = 0; idx < commandLabels.length; idx++) {
                        graphics.drawString(commandLabels[idx], 20, 50 + idx * 15, Graphics.TOP | Graphics.LEFT);
                    }

                    graphics.drawString("确定", 2, 320, 36);
                    graphics.drawString("返回", 239, 320, 40);
                    break;
            }
        }
        handleInput();
        if (feedCountA >= 99) feedCountA = 99;
        if (feedCountB >= 99) feedCountB = 99;
        if (feedCountC >= 99) feedCountC = 99;
        if (meatCount >= 99) meatCount = 99;
        if (ticketCount >= 99) ticketCount = 99;
        if (storedFishCount >= 99) storedFishCount = 99;
        if (gemCount >= 24) gemCount = 24;
        if (bossActive) {
            if (++energy < 20) {
                // 전체 화면 깜빡임 (빨강-검정 반전)
                graphics.setClip(0, 0, 240, 320);
                debugMode = !debugMode;
                graphics.setColor(debugMode ? 0x000000 : 0xFF0000);
                graphics.fillRect(0, 0, 240, 320);
                return;
            }
            if (energy < 40) {
                // 중앙 한 줄만 깜빡임
                graphics.setClip(0, 160 - font.getHeight() / 2, 240, font.getHeight() + 2);
                graphics.setColor(0);
                graphics.fillRect(0, 160 - font.getHeight() / 2, 240, font.getHeight() + 2);
                graphics.setColor(16776960); // 노란색 글씨
                graphics.drawString(
                        flashMessage,
                        120 - font.stringWidth(flashMessage) / 2,
                        160 - font.getHeight() / 2 + 1,
                        20
                );
            }
        } else {
            if (gemCount == 24 && !bossActive && energy == 0) {
                bossActive = true;
                energy = 0;
            }
        }
    }


	private void releaseSprites() {
		for (int i = 0; i < buttonIds.length; i++) {
			frameDefs[buttonIds[i]].clearImages();
			frameDefs[buttonIds[i]] = null;
		}
	}


	private void paintScene() {
		switch (previousScene) {
			case 3:
			case 19:
			case 27:
				if (previousScene == 3) {
					updateDragonGame();
				} else if (previousScene == 27) {
					renderCatchGame();

					graphics.setClip(0, 0, 240, 320);
					for (int i = 0; i < 2; i++) {
						if (i == menuIndex) {
							graphics.drawImage(catchGameImages[7], smallMenuChosenX, smallMenuTop + i * 37,
									Graphics.LEFT | Graphics.TOP);
							for (int j = 0; j < 5; j++) {
								graphics.drawImage(catchGameImages[8],
										catchGameImages[7].getWidth() + smallMenuChosenX + j * catchGameImages[8].getWidth(),
										smallMenuTop + i * 37, Graphics.LEFT | Graphics.TOP);
							}
							graphics.drawImage(catchGameImages[6],
									catchGameImages[7].getWidth() + smallMenuChosenX + 5 * catchGameImages[8].getWidth(),
									smallMenuTop + i * 37, Graphics.LEFT | Graphics.TOP);
						} else {
							graphics.drawImage(catchGameImages[7], smallMenuItemX, smallMenuTop + i * 37,
									Graphics.LEFT | Graphics.TOP);
							for (int j = 0; j < 3; j++) {
								graphics.drawImage(catchGameImages[8],
										catchGameImages[7].getWidth() + smallMenuItemX + j * catchGameImages[8].getWidth(),
										smallMenuTop + i * 37, Graphics.LEFT | Graphics.TOP);
							}
							graphics.drawImage(catchGameImages[6],
									catchGameImages[7].getWidth() + smallMenuItemX + 3 * catchGameImages[8].getWidth(),
									smallMenuTop + i * 37, Graphics.LEFT | Graphics.TOP);
						}
					}

					for (int i = 0; i < 2; i++) {
						if (i == menuIndex) {
							GraphicsUtil.drawTile(graphics, catchGameImages[10], buttonTextB, i, smallMenuItemX + 15,
									5 + smallMenuTop + i * 37, 0);
						} else {
							GraphicsUtil.drawTile(graphics, catchGameImages[9], buttonTextA, i, smallMenuItemX + 15,
									5 + smallMenuTop + i * 37, 0);
						}
					}

					if (inSubMenu) {
						if (menuIndex == 1) {
							drawHelpScreen();
						}
					}
					return;
				} else {
					paintGame();
				}

				graphics.setClip(0, 0, 240, 320);

				// 选中项绘制得更宽，并向左偏移
				for (int i = 0; i < 2; i++) {
					if (i == menuIndex) {
						graphics.drawImage(previousScene == 19 ? mousePauseImages[1] : dragonHudImages[4], smallMenuChosenX, smallMenuTop + i * 37,
								Graphics.LEFT | Graphics.TOP);
						for (int j = 0; j < 5; j++) {
							graphics.drawImage(previousScene == 19 ? mousePauseImages[2] : dragonHudImages[5],
									(previousScene == 19 ? mousePauseImages[1].getWidth() : dragonHudImages[4].getWidth()) + smallMenuChosenX
											+ j * (previousScene == 19 ? mousePauseImages[2].getWidth() : dragonHudImages[5].getWidth()),
									smallMenuTop + i * 37, Graphics.LEFT | Graphics.TOP);
						}
						graphics.drawImage(previousScene == 19 ? mousePauseImages[0] : dragonHudImages[3],
								(previousScene == 19 ? mousePauseImages[1].getWidth() : dragonHudImages[4].getWidth()) + smallMenuChosenX + 5
										* (previousScene == 19 ? mousePauseImages[2].getWidth() : dragonHudImages[5].getWidth()),
								smallMenuTop + i * 37, Graphics.LEFT | Graphics.TOP);
					} else {
						graphics.drawImage(previousScene == 19 ? mousePauseImages[1] : dragonHudImages[4], smallMenuItemX,
								smallMenuTop + i * 37, Graphics.LEFT | Graphics.TOP);
						for (int j = 0; j < 3; j++) {
							graphics.drawImage(previousScene == 19 ? mousePauseImages[2] : dragonHudImages[5],
									(previousScene == 19 ? mousePauseImages[1].getWidth() : dragonHudImages[4].getWidth()) + smallMenuItemX
											+ j * (previousScene == 19 ? mousePauseImages[2].getWidth() : dragonHudImages[5].getWidth()),
									smallMenuTop + i * 37, Graphics.LEFT | Graphics.TOP);
						}
						graphics.drawImage(previousScene == 19 ? mousePauseImages[0] : dragonHudImages[3],
								(previousScene == 19 ? mousePauseImages[1].getWidth() : dragonHudImages[4].getWidth()) + smallMenuItemX + 3
										* (previousScene == 19 ? mousePauseImages[2].getWidth() : dragonHudImages[5].getWidth()),
								smallMenuTop + i * 37, Graphics.LEFT | Graphics.TOP);
					}
				}

				// 绘制按钮文字
				for (int i = 0; i < 2; i++) {
					if (i == menuIndex) {
						GraphicsUtil.drawTile(graphics, previousScene == 19 ? mousePauseImages[4] : dragonHudImages[7], buttonTextB,
								i, smallMenuItemX + 15, 5 + smallMenuTop + i * 37, 0);
					} else {
						GraphicsUtil.drawTile(graphics, previousScene == 19 ? mousePauseImages[3] : dragonHudImages[6], buttonTextA, i,
								smallMenuItemX + 15, 5 + smallMenuTop + i * 37, 0);
					}
				}

				if (inSubMenu) {
					if (menuIndex == 1) {
						drawHelpScreen();
					}
				}
				break;
			case 20:
				updateRanch();
				paintItemList();
				if (inSubMenu) {
					if (currentLevel == 2) {
						drawHelpScreen();
					}
				}
				break;
			case 21:
			case 28:
				if (previousScene == 28) {
					renderLevel();
				} else {
					updateVillage();
				}
				paintItemList();
				if (inSubMenu) {
					if (currentLevel == 2) {
						drawHelpScreen();
					}
				}
				break;
			case 22:
				renderSprites();
				paintItemList();
				if (inSubMenu) {
					if (currentLevel == 2) {
						drawHelpScreen();
					}
				}
				break;
			default:
				break;
		}
	}


	private void paintItemList() {
		graphics.setClip(0, 0, 240, 320);
		// 选中项绘制得更宽，并向左偏移
		for (int i = 0; i < ammo; i++) {
			if (currentLevel == i) {
				graphics.drawImage(pauseMenuImages[4], menuX, timerCount + i * 39, Graphics.LEFT | Graphics.TOP);
				for (int j = 0; j < 6; j++) {
					graphics.drawImage(pauseMenuImages[2], menuX + pauseMenuImages[4].getWidth() + j * pauseMenuImages[2].getWidth(),
							timerCount + i * 39, Graphics.LEFT | Graphics.TOP);
				}
				graphics.drawImage(pauseMenuImages[3], menuX + pauseMenuImages[4].getWidth() + 6 * pauseMenuImages[2].getWidth(),
						timerCount + i * 39, Graphics.LEFT | Graphics.TOP);
			} else {
				graphics.drawImage(pauseMenuImages[4], menuX + 10, timerCount + i * 39, Graphics.LEFT | Graphics.TOP);
				for (int j = 0; j < 5; j++) {
					graphics.drawImage(pauseMenuImages[2],
							menuX + 10 + pauseMenuImages[4].getWidth() + j * pauseMenuImages[2].getWidth(), timerCount + i * 39,
							Graphics.LEFT | Graphics.TOP);
				}
				graphics.drawImage(pauseMenuImages[3],
						menuX + 10 + pauseMenuImages[4].getWidth() + 5 * pauseMenuImages[2].getWidth(), timerCount + i * 39,
						Graphics.LEFT | Graphics.TOP);
			}

		}
		// 绘制按钮文字
		for (int i = 0; i < ammo; i++) {
			if (currentLevel == i) {
				GraphicsUtil.drawTile(graphics, pauseMenuImages[1], hitMapB, i, menuX + 27, 5 + timerCount + i * 39, 0);
			} else {
				GraphicsUtil.drawTile(graphics, pauseMenuImages[0], bitmapOffsets, i, menuX + 27, 5 + timerCount + i * 39,
						0);
			}
		}
		// 绘制底部左右两个图标
		GraphicsUtil.drawTile(graphics, hudImage, buttonRects, 2, 215, 306, 0);
		GraphicsUtil.drawTile(graphics, hudImage, buttonRects, 3, 0, 306, 0);
		if (hasRecord) {
			drawMessage("保存成功");
			saveSlot++;
			if (saveSlot > 10) {
				saveSlot = 0;
				hasRecord = false;
			}
		}
		if (noSaveNotice) {
			drawMessage("游戏无保存记录");
			noSaveTimer++;
			if (noSaveTimer > 10) {
				noSaveTimer = 0;
				noSaveNotice = false;
			}
		}
	}


	private static void setScene(int newScene) {
		previousScene = sceneId; // 记录上一个场景
		sceneId = newScene; // 切换到新场景
	}


	private static void loadSprite(int index) {
		if (frameDefs == null) {
			frameDefs = new ImageSet[60];
		}
		if (frameDefs[index] == null) {
			frameDefs[index] = new ImageSet();
			frameDefs[index].loadFromResource(labelTexts[index]);
			frameDefs[index].buildImages(0, 0);
			frameDefs[index].releaseData();
		}
	}


	private void initScene() {
		try {
			loadLevel(levelIndex);
			loadChunkData();
			parseChunks();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * 在屏幕水平中央绘制文字，x 参数不使用
	 */
	private static void drawCenteredText(String text, int x, int y) {
		int textWidth = graphics.getFont().stringWidth(text);
		int textHeight = Font.getDefaultFont().getHeight();

		int textX = 120 - (textWidth >> 1);
		int textY = y - (textHeight >> 1);
		graphics.drawString(text, textX, textY, 0);
	}


	private static void loadMouseUi() {
		if (mouseGameImages == null) {
			mouseGameImages = new Image[mouseGameImagePaths.length];

			for (int i = 0; i < mouseGameImages.length; i++) {
				if (i < 18) {
					mouseGameImages[i] = GraphicsUtil.loadImage("/mousegameui" + mouseGameImagePaths[i]);
				} else {
					if (i == 21) {
						mouseGameImages[i] = GraphicsUtil.loadImage("/mousegameui" + mouseGameImagePaths[i]);
					} else if (i == 22) {
						mouseGameImages[i] = GraphicsUtil.loadImage("/gameRanchUi" + mouseGameImagePaths[i]);
					} else {
						mouseGameImages[i] = GraphicsUtil.loadImage("/dragongameui" + mouseGameImagePaths[i]);
					}
				}
			}
		}
	}


	private void placeSprites() {
		// 1/200 的概率改用 15、16 号角色
		int onlyGolden = GraphicsUtil.randomInt(1, 200);

		for (int i = 0; i < holesHit.length; i++) {
			holesHit[i] = false;
		}

		// 为 0 时放置两个角色，否则只放一个
		chapterIndex = GraphicsUtil.randomInt(0, 1);

		playerX = GraphicsUtil.randomInt(0, 8);
		int rnd_x;
		int rnd_y;
		if (onlyGolden == 40) {
			rnd_x = GraphicsUtil.randomInt(15, 16);
		} else {
			rnd_x = GraphicsUtil.randomInt(13, 15);
		}

		// 第二个角色的位置和种类都要与第一个不同
		do {
			playerY = GraphicsUtil.randomInt(0, 8);
			if (onlyGolden == 40) {
				rnd_y = GraphicsUtil.randomInt(15, 16);
			} else {
				rnd_y = GraphicsUtil.randomInt(13, 15);
			}
		} while (playerY == playerX || rnd_y == rnd_x);

		Sprite s;

		s = new Sprite(rnd_x);
		s.data = animations[rnd_x];
		s.data.image = frameDefs[rnd_x];

		int mouse1_x = gridPositions[playerX][0] + 15;
		int mouse1_y = gridPositions[playerX][1] - 15 + 8;

		s.x = mouse1_x;
		s.y = mouse1_y;
		actorList.add(s);

		if (chapterIndex == 0) {
			s = new Sprite(rnd_y);
			s.data = animations[rnd_y];
			s.data.image = frameDefs[rnd_y];

			int mouse_x = gridPositions[playerY][0] + 15;
			int mouse_y = gridPositions[playerY][1] - 15 + 8;

			s.x = mouse_x;
			s.y = mouse_y;
			actorList.add(s);
		}

		if (playerSprite == null) {
			playerSprite = new Sprite(17);
		}
		playerSprite.data = animations[17];
		playerSprite.data.image = frameDefs[17];
	}


	private void loadSceneAssets(int assetId) {
		switch (assetId) {
			case 1:
				frameImages = new Image[3];
				frameImages[0] = loadImage("/logo/logo1.png");
				frameImages[1] = loadImage("/logo/logo2.png");
				frameImages[2] = loadImage("/logo/logo3.png");
				return;

			case 2:
				if (imageQ == null) {
					imageQ = loadImage("/otherui/a6.png");
				}
				if (imageR == null) {
					imageR = loadImage("/otherui/a7.png");
				}
				if (imageS == null) {
					imageS = loadImage("/otherui/a14.png");
				}
				if (banner == null) {
					banner = loadImage("/otherui/a12.png");
				}
				if (iconSlot13 == null) {
					iconSlot13 = loadImage("/otherui/a13.png");
				}
				if (music != null) {
					stopMusic();
				}
				break;

			case 3:
				for (int i = 0; i < dragonGameSpriteIds.length; i++) {
					loadSprite(dragonGameSpriteIds[i]);
				}
				parseChunks();
				loadMap(levelIndex);
				initGameLevel();
				dragonHudImages = new Image[dragonHudImagePaths.length];
				for (int i = 0; i < dragonHudImages.length; i++) {
					dragonHudImages[i] = GraphicsUtil.loadImage("/dragongameui" + dragonHudImagePaths[i]);
				}
				arrowImage = loadImage("/dialog/arrow.png");
				return;

			case 4:
				initStage();
				return;

			case 5:
				if (backgroundImage == null) {
					backgroundImage = GraphicsUtil.loadImage("/otherui/a0.png");
				}
				if (imageN == null) {
					imageN = GraphicsUtil.loadImage("/otherui/a2.png");
				}
				if (frameImage == null) {
					frameImage = GraphicsUtil.loadImage("/otherui/a1.png");
				}
				break;

			case 6:
				aboutTextBox.reset();
				aboutTextBox.load("/word/dialog.txt", 1, "1");
				aboutTextBox.layout(font, 1, 200, 10000);
				aboutTextBox.enableDefaultColor(true);
				aboutScroll = 0;
				animLength = 220 / (font.getHeight() + 3);
				animMax = aboutTextBox.getLineCount();
				return;

			case 7:
				aboutTextBox.reset();
				aboutTextBox.load("/word/dialog.txt", 0, "1");
				aboutTextBox.layout(font, 1, 200, 10000);
				aboutTextBox.enableDefaultColor(true);
				aboutScroll = 0;
				animLength = 220 / (font.getHeight() + 3);
				animMax = aboutTextBox.getLineCount();
				arrowImage = loadImage("/dialog/arrow.png");
				return;

			case 9:
				switch (sceneId) {
					case 19:
						loadImages();
						break;
					case 20:
					case 21:
					case 22:
					case 28:
						loadOtherUi();
						break;
					default:
						break;
				}
				return;

			case 10:
				switch (sceneId) {
					case 20:
					case 21:
					case 22:
					case 28:
						loadRanchUi();
						break;
					default:
						break;
				}
				return;

			case 11:
				auraImage = loadImage("/flash.png");
				imageP = loadImage("/otherui/a3.png");
				return;

			case 12:
				return;

			case 13:
				if (previousScene == 25) {
					loadRecord();
				}
				if (activeMenu == null) {
					activeMenu = new ImageSet();
					activeMenu.loadFromResource(labelTexts[21]);
					activeMenu.buildImages(0, 0);
					activeMenu.releaseData();
				}

				if (animator == null) {
					animator = new Sprite(21);
					animator.data = animations[21];
					animator.data.image = activeMenu;
					animator.x = 120;
					animator.y = 150;
				}

				if (music != null) {
					stopMusic();
				}
				break;

			case 14:
				return;

			case 15:
				return;

			case 17:
				loadDialogImages();
				if (previousScene == 23) {
					dialogIndex = 1;
					showIntroDialog(dialogIndex);
					return;
				}
				if (previousScene == 21) {
					showIntroDialog(dialogIndex);
				}
				break;

			case 19:
				loadDialogImages();
				for (int i = 0; i < cursorIndex.length; i++) {
					loadSprite(cursorIndex[i]);
				}
				placeSprites();
				loadMouseUi();
				showIntroDialog(57);
				cutsceneActive = true;
				return;

			case 20:
				for (int i = 0; i < ranchSpriteIds.length; i++) {
					loadSprite(ranchSpriteIds[i]);
				}
				parseChunks();
				loadMap(levelIndex);
				if (headerSprite == null) {
					headerSprite = new Sprite();
					headerSprite.data = animations[12];
					headerSprite.data.image = frameDefs[12];
					headerSprite.x = 50;
					headerSprite.y = 240;
					headerSprite.updateOffsets();
				}

				if (bulletSprite == null) {
					bulletSprite = new Sprite(27);
					bulletSprite.data = animations[27];
					bulletSprite.data.image = frameDefs[27];
					bulletSprite.x = 120;
					bulletSprite.y = 50;
				}
				if (explosionSprite == null) {
					explosionSprite = new Sprite(28);
					explosionSprite.data = animations[28];
					explosionSprite.data.image = frameDefs[28];
					explosionSprite.x = 0;
					explosionSprite.y = 0;
				}

				ensureTouchCursor();
				bottomSprite.setAnimation(0);
				// 合并固定精灵和动态精灵
				ranchSprites = new Sprite[sprites.length + dynamicSprites.size()];
				for (int i = 0; i < ranchSprites.length; i++) {
					if (i < sprites.length) {
						ranchSprites[i] = sprites[i];
					} else {
						ranchSprites[i] = (Sprite) dynamicSprites.get(i - sprites.length);
					}
				}
				if (arrowDownImage == null) {
					arrowDownImage = loadImage("/dialog/arrow.png");
				}
				loadDialogImages();
				return;

			case 21:
				unlockSlots(true, 0, true);
				unlockSlots(true, 1, true);
				unlockSlots(true, 3, true);
				loadMap(levelIndex);
				hudImage = loadImage("/gameRanchUi/font00.png");
				loadIconImages();
				if (arrowRightImage == null) {
					arrowRightImage = loadImage("/otherui/arrowright.png");
				}
				if (arrowLeftImage == null) {
					arrowLeftImage = loadImage("/otherui/arrowleft.png");
				}
				loadDialogImages();
				return;

			case 22:
				for (int i = 0; i < buttonIds.length; i++) {
					loadSprite(buttonIds[i]);
				}
				parseChunks();
				loadMap(levelIndex);
				ensureTouchCursor();
				return;

			case 23:
				loadResources();
				initStage();
				return;

			case 24:
				levelIndex = 0;
				chunkIndex = 0;
				activeIndex = 0;
				cameraY = 0;
				cameraX = 0;
				return;

			case 25:
				if (previousScene == 2) {
					setStage(3, 0, 4);
				}
				showIntroDialog(dialogIndex);
				if (soundEnabled) {
					if (music == null) {
						createMusic(true, 0);
					}
					startMusic(soundEnabled);
				}
				break;

			case 26:
				initDialog();
				return;

			case 27:
				for (int i = 0; i < catchGameSpriteIds.length; i++) {
					loadSprite(catchGameSpriteIds[i]);
				}
				loadCatchGameUi();
				return;

			case 28:
				for (int i = 0; i < cursorFlags.length; i++) {
					loadSprite(cursorFlags[i]);
				}
				parseChunks();
				loadFishingUi();
				loadMap(levelIndex);
				return;

			case 29:
				// 存档中已有记录时删除存档
				try {
					recordStore = RecordStore.openRecordStore(languageCode, true);
					if (recordStore.getNumRecords() != 0) {
						recordStore.closeRecordStore();
						RecordStore.deleteRecordStore(languageCode);
					}
				} catch (RecordStoreNotFoundException e) {
					e.printStackTrace();
				} catch (RecordStoreException e) {
					e.printStackTrace();
				}
				return;

			case 33:
				iconU71 = loadImage("/otherui/u_71.png");
				compassImage = loadImage("/otherui/u_72.png");
				return;

			default:
				break;
		}
	}


	private static void loadOtherUi() {
		pauseMenuImages = new Image[pauseMenuImagePaths.length];
		for (int i = 0; i < pauseMenuImages.length; i++) {
			pauseMenuImages[i] = loadImage("/otherui" + pauseMenuImagePaths[i]);
		}
	}


	private static void loadExtraUi() {
		storeMenuImages = new Image[storeMenuImagePaths.length];
		for (int i = 0; i < storeMenuImages.length; i++) {
			storeMenuImages[i] = loadImage("/otherui" + storeMenuImagePaths[i]);
		}
	}

	private static void closeStorage() {
		storeMenuImages = null;
	}


	private void loadRanchUi() {
		if (bannerImages == null) {
			bannerImages = new Image[itemImagePaths.length];
		}

		for (int i = 0; i < bannerImages.length; i++) {
			if (i < 20) {
				bannerImages[i] = loadImage("/gameRanchUi" + itemImagePaths[i]);
			} else if (i == 22) {
				bannerImages[i] = loadImage("/gamefish" + itemImagePaths[i]);
			} else {
				bannerImages[i] = loadImage("/dragongameui" + itemImagePaths[i]);
			}
		}

		if (cursorAction == null) {
			cursorAction = new Sprite(29);
			cursorAction.data = animations[29];
			cursorAction.data.image = frameDefs[29];
		}
	}


	private void drawRanchScene() {

		itemCounts[0] = coinCount;
		itemCounts[1] = gemCount;
		itemCounts[2] = eggCountA;
		itemCounts[3] = eggCountB;
		itemCounts[4] = eggCountC;
		itemCounts[5] = meatCount;
		itemCounts[6] = storedFishCount;
		itemCounts[7] = feedCountA;
		itemCounts[8] = feedCountB;
		itemCounts[9] = feedCountC;
		itemCounts[10] = bulletCount;

		graphics.setClip(0, 0, 240, 320);

		if (bannerImages == null) {
			System.out.println("pppppppppppppppp");
		}
		if (bannerImages[17] == null) {
			System.out.println("pppppppppppppppp  17 17 17");
		}
		graphics.drawImage(bannerImages[17], 120 - bannerImages[17].getWidth() / 2,
				160 - bannerImages[17].getHeight() / 2, Graphics.LEFT | Graphics.TOP);
		graphics.drawImage(bannerImages[15], panelX, panelY + (countersRow > 2 ? 2 : countersRow) * rowHeight,
				Graphics.LEFT | Graphics.TOP);

		// 列表滚动：选中项超过第 3 行后整体偏移
		for (int i = 0; i < maxStoneCount; i++) {
			graphics.drawImage(bannerImages[16], panelX + 7, 4 + panelY + i * rowHeight, Graphics.LEFT | Graphics.TOP);
			graphics.drawImage(bannerImages[21], panelX + 80, 9 + panelY + i * rowHeight,
					Graphics.LEFT | Graphics.TOP);
			if (countersRow == 11 && i == 2) {
				graphics.drawImage(bannerImages[22], panelX + 12, 4 + panelY + i * rowHeight,
						Graphics.LEFT | Graphics.TOP);
			} else {
				graphics.drawImage(bannerImages[i + (countersRow > 2 ? countersRow - 2 : 0)], panelX + 12,
						4 + panelY + i * rowHeight, Graphics.LEFT | Graphics.TOP);
			}

		}
		graphics.drawImage(bannerImages[11], 115, 86, Graphics.LEFT | Graphics.TOP);
		graphics.drawImage(bannerImages[12], 115, 230, Graphics.LEFT | Graphics.TOP);
		graphics.drawImage(bannerImages[19], 67, 67, Graphics.LEFT | Graphics.TOP);

		for (int i = 0; i < maxStoneCount; i++) {
			GraphicsUtil.drawNumber(graphics, bannerImages[20], smallDigitClips,
					itemCounts[i + (countersRow > 2 ? countersRow - 2 : 0)] < 0 ? 0
							: itemCounts[i + (countersRow > 2 ? countersRow - 2 : 0)], panelX + 95,
					6 + panelY + i * rowHeight, 10);
		}

		if (cursorAction != null) {
			cursorAction.advanceFrame();
		}
		updateCursorPosition();

		GraphicsUtil.drawTile(graphics, bannerImages[14], buttonRects, 2, 178, 244, 0);
		// 跑马灯提示文字
		graphics.setClip(40, 205, 160, font.getHeight() + 2);
		graphics.setColor(0x00000000);
		graphics.fillRect(40, 205, 160, font.getHeight() + 2);
		graphics.setColor(0x00FFFF00);
		graphics.drawString(infoLines[countersRow], 160 - infoScroll, 205, Graphics.LEFT | Graphics.TOP);
		infoScroll += 2;
		if (infoScroll >= 160 + font.stringWidth(infoLines[countersRow])) {
			infoScroll = 0;
		}
	}


	private void clearRanchUi() {
		bannerImages = null;
		cursorAction = null;
	}


	private static void clearCaches() {
		layerTiles = null;
		layerHeights = null;
		layerRows = null;
		layerWidths = null;
		layerColumns = null;
		chunkData = null;
		sprites = null;
		chunkRects = null;
		chunkIds = null;
	}



    private static void releaseStage(int stage)
    {
        switch(stage)
        {
        default:
            return;

        case 23: // '\027'
            if(sprites != null)
            {
                sprites = null;
            }

            if(frameDefs[23] != null)
            {
                frameDefs[23].clearImages();
                frameDefs[23] = null;
            }
            if(frameDefs[24] != null)
            {
                frameDefs[24].clearImages();
            }
            frameDefs[24] = null;
            return;
        }
    }


    private void releaseResources(int i)
    {
        switch(i)
        {
        default:
            return;

        case 29: // '\035'
            releaseSprites();
            return;

        case 26: // '\032'
            return;

        case 22: // '\026'
            releaseStage(22);
            background = null;
            bottomSprite = null;
            dragonHudImages = null;
            return;

        case 28: // '\034'
            releaseStage(28);
            clearCaches();
            fishingImages = null;
            background = null;
            captionSprite = null;
            bulletSprite = null;
            return;

        case 20: // '\024'
            releaseStage(20);
            background = null;
            return;

        case 7: // '\007'
            arrowImage = null;
            return;

        case 27: // '\033'
            releaseStage(27);
            catchGameBackground = null;
            catcherSprite = null;
            risers.clear();
            catchGameImages = null;
            if(music != null)
            {
                stopMusic();
            }
            return;

        case 25: // '\031'
            storyPictures = null;
            if(music != null)
            {
                stopMusic();
            }
            return;

        case 9: // '\t'
            pauseMenuImages = null;
            return;

        case 17: // '\021'
            assetImages = null;
            return;


        case 21: // '\025'
            releaseStage(21);
            iconImages = null;
            background = null;
            arrowRightImage = null;
            arrowLeftImage = null;
            bottomSprite = null;
            return;

        case 5: // '\005'
            frameImage = null;
            imageN = null;
            backgroundImage = null;
            return;

        case 11: // '\013'
            auraImage = null;
            imageP = null;
            return;

        case 24: // '\030'
            return;

        case 10: // '\n'
            bannerImages = null;
            return;

        case 13: // '\r'
            animator.data.image = null;
            animator.data = null;
            animator = null;
            activeMenu = null;
            return;

        case 14: // '\016'
            return;


        case 19: // '\023'
            releaseStage(sceneId);
            actorList.clear();
            mouseGameImages = null;
            playerSprite = null;
            assetImages = null;
            return;
            
        case 3: // '\003'
            int j = 0;
            do
            {
                if(j >= flyers.size())
                {
                    break;
                }

                ((Sprite)flyers.get(j)).data.image = null;
                ((Sprite)flyers.get(j)).data = null;
                flyers.removeUnordered(j);
                j++;
            } while(true);
            cargo.clear();
            shotSprite = null;
            releaseStage(3);
            clearCaches();
            dragonHudImages = null;
            background = null;
            arrowImage = null;
            return;

        case 23: // '\027'
            clearCaches();
            background = null;
            return;

        case 4: // '\004'
            return;

        case 1: // '\001'
            for(int k = 0; k < frameImages.length; k++)
            {
                frameImages[k] = null;
            }

            return;

        case 2: // '\002'
            releaseStage(2);
            imageQ = null;
            imageR = null;
            imageS = null;
            banner = null;
            iconSlot13 = null;
            auraImage = null;
            return;

        }
    }


    private static int currentArea()
    {
        if(tileAtPixel(sprites[0].x, sprites[0].y)==4)
        {
            return 0;
        }else
        if(tileAtPixel(sprites[0].x, sprites[0].y)==5)
        {
            return 1;
        }else
        if(tileAtPixel(sprites[0].x, sprites[0].y)==8)
        {
            return 3;
        }else
        if(tileAtPixel(sprites[0].x, sprites[0].y)==9)
        {
            return 2;
        }else
        {
            return -1;
        }
    }


    private static boolean isBlankCell(int x, int y) {
        if (tileAtPixel(x, y) == 0) {
            return true;
        }
        return false;
    }


    private void saveCursor() {
        if (previousScene == 12) {
            return;
        }
        cursorSaveX = sprites[activeIndex].x;
        baseScroll = sprites[activeIndex].y;
        bonusCount = cameraX;
        keyCount = cameraY;
    }


    private void restoreCursor() {
        if (previousScene == 12) {
            return;
        }
        if (animTick == 2 && levelIndex == 0) {
            sprites[activeIndex].x = cursorSaveX + 20;
        } else if (previousScene == 22) {
            sprites[activeIndex].x = cursorSaveX - 40;
        } else {
            sprites[activeIndex].x = cursorSaveX - 20;
        }
        if (previousScene == 27 || previousScene == 22) {
            sprites[activeIndex].y = baseScroll - 20;
        } else if (previousScene == 28) {
            sprites[activeIndex].y = baseScroll + 80;
        } else {
            sprites[activeIndex].y = baseScroll;
        }
        cameraX = bonusCount;
        cameraY = keyCount;
    }


    private static void setPosition(Sprite sprite, int x, int y) {
        sprite.x = x;
        sprite.y = y;
    }


    private boolean checkEvents(int x, int y, int action) {
        switch (action) {
            case 2:
                if (tileAtPixel(x, y) == 3) {
                    setPosition(bulletSprite, sprites[activeIndex].x + 30, sprites[activeIndex].y - 20);
                    if (!eggPanelOpen) {
                        atHatchery = true;
                    }
                    return true;
                } else if (tileAtPixel(x, y) == 4) {
                    setPosition(bulletSprite, sprites[activeIndex].x + 30, sprites[activeIndex].y - 20);
                    if (!storeMenuOpen) {
                        atStore = true;
                    }
                    return true;
                } else {
                    atStore = false;
                    atHatchery = false;
                    return false;
                }
            default:
                return false;
        }
    }


    private static void clearDragFlags() {
        dragFlagDown = false;
        dragFlagLeft = false;
        dragFlagRight = false;
        blinkOn = false;
    }


    private void ensureTouchCursor() {
        if (this.bottomSprite == null) {
            this.bottomSprite = new Sprite(28);
            this.bottomSprite.data = animations[28];
            this.bottomSprite.data.image = frameDefs[28];
        }
    }


    // Reacts to the tile under (x, y) in the given area; returns true when the area changes.
    private boolean reachedExit(int x, int y, int action) {
        switch (action) {
            case 0:
                if (tileAtPixel(x, y) == 6) {
                    ensureTouchCursor();
                    if (!dragFlagDown) {
                        this.bottomSprite.x = x;
                        this.bottomSprite.y = y - 40;
                    }
                    dragFlagDown = true;
                    this.bottomSprite.setAnimation(5);
                    return false;
                } else if (tileAtPixel(x, y) == 10) {
                    clearDragFlags();
                    this.bottomSprite = null;
                    isTransitioning = true;
                    saveCursor();
                    GameCanvas.cameraY = 0;
                    GameCanvas.cameraX = 0;
                    setStage(0, 0, 4);
                    loadDialogImages();
                    showIntroDialog(56);
                    refreshFlags();
                    return true;
                } else if (tileAtPixel(x, y) == 14) {
                    ensureTouchCursor();
                    if (!dragFlagRight) {
                        this.bottomSprite.x = x + GameCanvas.fadeLevel;
                        this.bottomSprite.y = y - 40;
                    }
                    dragFlagRight = true;
                    this.bottomSprite.setAnimation(0);
                    return false;
                } else if (tileAtPixel(x, y) == 15) {
                    ensureTouchCursor();
                    if (!dragFlagLeft) {
                        this.bottomSprite.x = x + GameCanvas.fadeLevel;
                        this.bottomSprite.y = y - 10;
                    }
                    dragFlagLeft = true;
                    this.bottomSprite.setAnimation(4);
                    return false;
                } else if (tileAtPixel(x, y) == 3) {
                    clearDragFlags();
                    this.bottomSprite = null;
                    animTick = levelIndex;
                    setLevel(3, 3);
                    saveCursor();
                    GameCanvas.cameraY = 0;
                    GameCanvas.cameraX = 0;
                    if (GameCanvas.bossActive) {
                        doorA = false;
                        doorB = false;
                        doorC = false;
                        doorD = false;
                        GameCanvas.countA = 0;
                        GameCanvas.countB = 0;
                        GameCanvas.countC = 0;
                        GameCanvas.countD = 0;
                        GameCanvas.recordSize = 0;
                        GameCanvas.dataVersion = 0;
                        GameCanvas.dataChecksum = 0;
                        GameCanvas.dataFlags = 0;
                        buildingA = false;
                        buildingB = false;
                        buildingC = false;
                        buildingD = false;
                        buildingE = false;
                        buildingF = false;
                    } else {
                        refreshFlags();
                    }
                    return true;
                } else if (tileAtPixel(x, y) == 12) {
                    ensureTouchCursor();
                    if (!blinkOn) {
                        this.bottomSprite.x = x - GameCanvas.fadeLevel;
                        this.bottomSprite.y = y - 50;
                    }
                    blinkOn = true;
                    this.bottomSprite.setAnimation(2);
                    return false;
                } else if (tileAtPixel(x, y) == 11) {
                    eventFlagE = false;
                    clearDragFlags();
                    this.bottomSprite = null;
                    animTick = levelIndex;
                    setLevel(1, 1);
                    saveCursor();
                    GameCanvas.cameraY = 0;
                    GameCanvas.cameraX = 0;
                    refreshFlags();
                    return true;
                } else if (tileAtPixel(x, y) == 2) {
                    if (actionPoints > 0 || hasTarget) {
                        if (eventFlagD || hasTarget) {
                            clearDragFlags();
                            this.bottomSprite = null;
                            animTick = levelIndex;
                            setLevel(2, 2);
                            if (previousScene != 12) {
                                GameCanvas.savedHeroX = sprites[activeIndex].x;
                                GameCanvas.savedHeroY = sprites[activeIndex].y;
                                GameCanvas.savedCameraX = cameraX;
                                GameCanvas.savedCameraY = cameraY;
                            }
                            cameraY = 0;
                            cameraX = 112;
                            refreshFlags();
                            return true;
                        } else if (!eventFlagG) {
                            lastTapX = sprites[activeIndex].x;
                            GameCanvas.burnTimer = sprites[activeIndex].y;
                            loadDialogImages();
                            showIntroDialog(63);
                            eventFlagG = true;
                        }
                    } else if (eventFlagC && !eventFlagF) {
                        lastTapX = sprites[activeIndex].x;
                        GameCanvas.burnTimer = sprites[activeIndex].y;
                        loadDialogImages();
                        showIntroDialog(61);
                        eventFlagF = true;
                    } else {
                        lastTapX = sprites[activeIndex].x;
                        GameCanvas.burnTimer = sprites[activeIndex].y;
                        if (!eventFlagF) {
                            loadDialogImages();
                            showIntroDialog(60);
                        }
                        eventFlagF = true;
                    }
                } else {
                    clearDragFlags();
                    this.bottomSprite = null;
                }
                return false;
            case 1:
                if (tileAtPixel(x, y) == 3) {
                    ensureTouchCursor();
                    if (!dragFlagB) {
                        this.bottomSprite.x = x;
                        this.bottomSprite.y = y + GameCanvas.fadeSpeed;
                    }
                    dragFlagB = true;
                    this.bottomSprite.setAnimation(1);
                    return false;
                } else if (tileAtPixel(x, y) == 2) {
                    animTick = levelIndex;
                    setLevel(0, 0);
                    this.bottomSprite = null;
                    return true;
                } else {
                    this.bottomSprite = null;
                    dragFlagB = false;
                    return false;
                }
            case 2:
                if (tileAtPixel(x, y) == 14) {
                    if (fundsA > 0) {
                        animTick = levelIndex;
                        setLevel(5, 5);
                        this.bottomSprite = null;
                        this.activeIndex = 0;
                        saveCursor();
                        GameCanvas.cameraY = 0;
                        GameCanvas.cameraX = 0;
                        return true;
                    }
                    if (!blocked) {
                        showIntroDialog(64);
                        loadDialogImages();
                        blocked = true;
                        GameCanvas.burnTimer = sprites[activeIndex].y;
                    }
                    return false;
                } else if (tileAtPixel(x, y) == 15) {
                    ensureTouchCursor();
                    if (!dashing) {
                        this.bottomSprite.x = x + 10 + GameCanvas.fadeLevel;
                        this.bottomSprite.y = y + 20;
                    }
                    dashing = true;
                    this.bottomSprite.setAnimation(8);
                    return false;
                } else if (tileAtPixel(x, y) == 13) {
                    ensureTouchCursor();
                    if (!climbing) {
                        this.bottomSprite.x = x - GameCanvas.fadeLevel;
                        this.bottomSprite.y = y;
                    }
                    climbing = true;
                    this.bottomSprite.setAnimation(3);
                    return false;
                } else if (tileAtPixel(x, y) == 2) {
                    animTick = levelIndex;
                    setLevel(0, 0);
                    this.bottomSprite = null;
                    return true;
                } else {
                    climbing = false;
                    dashing = false;
                    return false;
                }
            case 3:
                if (tileAtPixel(x, y) == 3) {
                    ensureTouchCursor();
                    if (!dragFlagD) {
                        this.bottomSprite.x = x - GameCanvas.fadeLevel;
                        this.bottomSprite.y = y;
                    }
                    dragFlagD = true;
                    this.bottomSprite.setAnimation(1);
                    return false;
                } else if (tileAtPixel(x, y) == 2) {
                    animTick = levelIndex;
                    setLevel(0, 0);
                    return true;
                } else {
                    dragFlagD = false;
                    return false;
                }
            case 5:
                if (tileAtPixel(x, y) == 2) {
                    animTick = levelIndex;
                    setLevel(2, 2);
                    fishCount = 0;
                    this.activeIndex = 0;
                    return true;
                } else if (tileAtPixel(x, y) == 3) {
                    ensureTouchCursor();
                    if (!dragFlagF) {
                        this.bottomSprite.x = x;
                        this.bottomSprite.y = y - 40;
                    }
                    dragFlagF = true;
                    this.bottomSprite.setAnimation(7);
                    return false;
                } else {
                    dragFlagF = false;
                    this.bottomSprite = null;
                    return false;
                }
            default:
                return false;
        }
    }


    private static void refreshFlags() {
        frozen = sprites[3].animation != 0;
        hasKeyB = sprites[6].animation != 0;
        cursed = sprites[7].animation != 0;
        blessed = sprites[8].animation != 0;
    }


    private static void setStage(int dialog, int icon, int combo) {
        dialogIndex = dialog;
        iconIndex = icon;
        comboCount = combo;
    }


    private static void setLevel(int level, int chunk) {
        levelIndex = level;
        chunkIndex = chunk;
    }


    private void resetGame() {
        busy = false;
        isMenuOpen = false;
        assetsReady = false;
        firstFrame = true;
        setLevel(0, 0);
        setStage(3, 0, 4);
        cameraY = 0;
        GameCanvas.cameraX = 0;
        animTick = 0;
        tipScroll = 0;
        activeIndex = 0;
        GameCanvas.coinCount = 50;
        GameCanvas.gemCount = 0;
        GameCanvas.menuStackTop = 0;
        eggCountA = 0;
        eggCountB = 0;
        eggCountC = 0;
        GameCanvas.meatCount = 0;
        GameCanvas.ticketCount = 0;
        GameCanvas.feedCountA = 0;
        GameCanvas.feedCountB = 0;
        GameCanvas.feedCountC = 0;
        GameCanvas.bulletCount = 20;
        GameCanvas.storedFishCount = 0;
        swimmingFish.clear();
        visitors.clear();
        bgmOn = false;
        eventFlagB = false;
        eventFlagC = false;
        eventFlagD = false;
        eventFlagE = true;
        eventFlagF = false;
        eventFlagG = false;
        blocked = false;
        GameCanvas.bonusClaimed = false;
        bossIndex = 0;
    }


    private void handleInput() {
        if (confirmDialog) {
            if (!GraphicsUtil.contains(0, 0, 6, 266, 224, 49) && !isPressedMask(2) && !isPressedMask(4096) && !isPressedMask(512)
                    && !isPressedMask(1048576)) {
                dragY = 0;
                dragX = 0;
                return;
            }
            if (aboutScroll + animLength < animMax) {
                aboutScroll++;
                if (aboutScroll + animLength <= animMax) {
                    return;
                }
                aboutScroll = 0;
            }
            confirmDialog = false;
            achievementDone = true;
            return;
        }
        if (bgmOn) {
            if (GraphicsUtil.contains(0, 0, 6, 266, 224, 49) || isPressedMask(2) || isPressedMask(4096) || isPressedMask(512)
                    || isPressedMask(1048576)) {
                if (aboutScroll + animLength < animMax) {
                    aboutScroll++;
                    if (aboutScroll + animLength > animMax) {
                        aboutScroll = 0;
                        bgmOn = false;
                        eventFlagC = true;
                    }
                } else {
                    eventFlagC = true;
                    bgmOn = false;
                }
            }
            dragY = 0;
            dragX = 0;
            return;
        }
        if (eventFlagB) {
            if (GraphicsUtil.contains(0, 0, 6, 266, 224, 49) || isPressedMask(2) || isPressedMask(4096) || isPressedMask(512)
                    || isPressedMask(1048576)) {
                if (aboutScroll + animLength < animMax) {
                    aboutScroll++;
                    if (aboutScroll + animLength > animMax) {
                        aboutScroll = 0;
                        eventFlagB = false;
                        eventFlagD = true;
                    }
                } else {
                    eventFlagD = true;
                    eventFlagB = false;
                }
            }
            dragY = 0;
            dragX = 0;
            return;
        }
        if (eventTriggered) {
            if (GraphicsUtil.contains(0, 0, 6, 266, 224, 49) || touchedConfirm() || isPressedMask(65536) || isPressedMask(512)
                    || isPressedMask(1048576)) {
                eventTriggered = false;
                assetImages = null;
            }
            dragY = 0;
            dragX = 0;
            return;
        }
        if (cutsceneOn) {
            if (GraphicsUtil.contains(0, 0, 6, 266, 224, 49) || isPressedMask(65536) || isPressedMask(512) || isPressedMask(1048576)) {
                cutsceneOn = false;
                assetImages = null;
            }
            dragY = 0;
            dragX = 0;
            return;
        }
        if (achievementOn) {
            if (GraphicsUtil.contains(0, 0, 6, 266, 224, 49) || isPressedMask(2) || isPressedMask(4096) || isPressedMask(512)
                    || isPressedMask(1048576)) {
                if (aboutScroll + animLength < animMax) {
                    aboutScroll++;
                    if (aboutScroll + animLength > animMax) {
                        aboutScroll = 0;
                        achievementOn = false;
                        achievementDone = true;
                    }
                } else {
                    achievementOn = false;
                    achievementDone = true;
                }
            }
            dragY = 0;
            dragX = 0;
            return;
        }
        if (sideQuestOn) {
            if (GraphicsUtil.contains(0, 0, 6, 266, 224, 49) || isPressedMask(2) || isPressedMask(4096) || isPressedMask(512)
                    || isPressedMask(1048576)) {
                if (aboutScroll + animLength < animMax) {
                    aboutScroll++;
                    if (aboutScroll + animLength > animMax) {
                        aboutScroll = 0;
                        sideQuestOn = false;
                        achievementDone = true;
                    }
                } else {
                    sideQuestOn = false;
                    achievementDone = true;
                }
            }
            dragY = 0;
            dragX = 0;
            return;
        }
        if (blocked) {
            if (GraphicsUtil.contains(0, 0, 6, 266, 224, 49) || isPressedMask(2) || isPressedMask(4096) || isPressedMask(512)
                    || isPressedMask(1048576)) {
                if (aboutScroll + animLength < animMax) {
                    aboutScroll++;
                    if (aboutScroll + animLength > animMax) {
                        sprites[activeIndex].y = burnTimer + 40;
                        sprites[activeIndex].setAnimation(1);
                        aboutScroll = 0;
                        blocked = false;
                        blinkEnabled = true;
                        achievementDone = true;
                    }
                } else {
                    blinkEnabled = true;
                    sprites[activeIndex].y = burnTimer + 40;
                    sprites[activeIndex].setAnimation(1);
                    blocked = false;
                    achievementDone = true;
                }
            }
            dragY = 0;
            dragX = 0;
            return;
        }
        if (cutsceneActive) {
            if ((GraphicsUtil.contains(0, 0, 6, 266, 224, 49) || isPressedMask(2) || isPressedMask(4096) || isPressedMask(512)
                    || isPressedMask(1048576)) && animLength <= animMax) {
                aboutScroll++;
                if (aboutScroll + animLength > animMax) {
                    aboutScroll = 0;
                    cutsceneActive = false;
                    assetImages = null;
                }
            }
            dragY = 0;
            dragX = 0;
            return;
        }
        if (phaseDone) {
            if (GraphicsUtil.contains(0, 0, 6, 266, 224, 49) || isPressedMask(2) || isPressedMask(4096) || isPressedMask(512)
                    || isPressedMask(1048576)) {
                if (aboutScroll + animLength < animMax) {
                    aboutScroll++;
                    if (aboutScroll + animLength > animMax) {
                        aboutScroll = 0;
                        phaseDone = false;
                        achievementDone = true;
                    }
                } else {
                    phaseDone = false;
                    achievementDone = true;
                }
            }
            dragY = 0;
            dragX = 0;
            return;
        }
        if (achievementOn) {
            if (GraphicsUtil.contains(0, 0, 6, 266, 224, 49) || isPressedMask(2) || isPressedMask(4096) || isPressedMask(512)
                    || isPressedMask(1048576)) {
                if (aboutScroll + animLength < animMax) {
                    aboutScroll++;
                    if (aboutScroll + animLength > animMax) {
                        aboutScroll = 0;
                        achievementOn = false;
                        achievementDone = true;
                    }
                } else {
                    achievementOn = false;
                    achievementDone = true;
                }
            }
            dragY = 0;
            dragX = 0;
            return;
        }
        if (exitRequested) {
            if (GraphicsUtil.contains(0, 0, 6, 266, 224, 49) || isPressedMask(2) || isPressedMask(4096) || isPressedMask(512)
                    || isPressedMask(1048576)) {
                if (aboutScroll + animLength < animMax) {
                    aboutScroll++;
                    if (aboutScroll + animLength > animMax) {
                        aboutScroll = 0;
                        exitRequested = false;
                    }
                } else {
                    exitRequested = false;
                }
            }
            dragY = 0;
            dragX = 0;
            return;
        }
        if (actionPending && !input.finished || hooked) {
            return;
        }
        sceneSwitch: switch (sceneId) {
            case 2:
                // 主菜单：触屏选中按钮
                if (GraphicsUtil.contains(0, 0, 60, 42, 125, 29) && !buttonPressed[0]) {
                    dragY = 0;
                    dragX = 0;
                    buttonPressed[0] = true;
                    for (int index = 1; index < 6; index++) {
                        buttonPressed[index] = false;
                    }
                    mainMenuCursor = 0;
                } else if (GraphicsUtil.contains(0, 0, 60, 81, 125, 29) && !buttonPressed[1]) {
                    buttonPressed[1] = true;
                    buttonPressed[0] = false;
                    for (int index = 2; index < 6; index++) {
                        buttonPressed[index] = false;
                    }
                    dragY = 0;
                    dragX = 0;
                    mainMenuCursor = 1;
                } else if (GraphicsUtil.contains(0, 0, 60, 119, 125, 29) && !buttonPressed[2]) {
                    buttonPressed[2] = true;
                    for (int index = 0; index < 2; index++) {
                        buttonPressed[index] = false;
                    }
                    for (int index = 3; index < 6; index++) {
                        buttonPressed[index] = false;
                    }
                    dragY = 0;
                    dragX = 0;
                    mainMenuCursor = 2;
                } else if (GraphicsUtil.contains(0, 0, 60, 158, 125, 29) && !buttonPressed[3]) {
                    buttonPressed[3] = true;
                    for (int index = 0; index < 3; index++) {
                        buttonPressed[index] = false;
                    }
                    for (int index = 4; index < 6; index++) {
                        buttonPressed[index] = false;
                    }
                    dragY = 0;
                    dragX = 0;
                    mainMenuCursor = 3;
                } else if (GraphicsUtil.contains(0, 0, 60, 196, 125, 29) && !buttonPressed[4]) {
                    buttonPressed[4] = true;
                    for (int index = 0; index < 4; index++) {
                        buttonPressed[index] = false;
                    }
                    for (int index = 5; index < 6; index++) {
                        buttonPressed[5] = false;
                    }
                    dragY = 0;
                    dragX = 0;
                    mainMenuCursor = 4;
                } else if (GraphicsUtil.contains(0, 0, 60, 237, 125, 29) && !buttonPressed[5]) {
                    buttonPressed[5] = true;
                    for (int index = 0; index < 5; index++) {
                        buttonPressed[index] = false;
                    }
                    mainMenuCursor = 5;
                    dragY = 0;
                    dragX = 0;
                }
                switch (mainMenuCursor) {
                    case 0:
                        if (buttonPressed[0] && GraphicsUtil.contains(0, 0, 60, 42, 125, 29)) {
                            stopMusic();
                            energy = 0;
                            bossActive = false;
                            resetGame();
                            releaseResources(2);
                            dynamicSprites.clear();
                            visitors.clear();
                            loadSceneAssets(13);
                            setScene(13);
                            hasTarget = false;
                        }
                        break;
                    case 1:
                        if (buttonPressed[1] && GraphicsUtil.contains(0, 0, 60, 81, 125, 29)) {
                            try {
                                recordStore = RecordStore.openRecordStore(languageCode, true);
                                if (recordStore.getNumRecords() == 0) {
                                    hasSave = false;
                                } else {
                                    hasSave = true;
                                }
                            } catch (Exception e) {}
                            loadSceneAssets(12);
                            setScene(12);
                        }
                        break;
                    case 2:
                        if (buttonPressed[3] && GraphicsUtil.contains(0, 0, 60, 158, 125, 29)) {
                            loadSceneAssets(7);
                            setScene(7);
                        }
                        break;
                    case 3:
                        if (buttonPressed[4] && GraphicsUtil.contains(0, 0, 60, 196, 125, 29)) {
                            loadSceneAssets(6);
                            setScene(6);
                        }
                        break;
                    case 4:
                        if (buttonPressed[5] && GraphicsUtil.contains(0, 0, 60, 237, 125, 29)) {
                            running = false;
                            releaseMusic();
                            try {
                                System.gc();
                                midlet.destroyApp(true);
                            } catch (MIDletStateChangeException e) {}
                            midlet.notifyDestroyed();
                        }
                        break;
                    default:
                        break;
                }
                if (!isPressedMask(64) && !isPressedMask(1)) {
                    if (!isPressedMask(2) && !isPressedMask(4096)) {
                        if (!isPressedMask(1048576) && !isPressedMask(512) && !isPressedMask(65536)) {
                            break;
                        }
                        switch (mainMenuCursor) {
                            case 0:
                                energy = 0;
                                bossActive = false;
                                stopMusic();
                                resetGame();
                                releaseResources(2);
                                dynamicSprites.clear();
                                visitors.clear();
                                loadSceneAssets(13);
                                setScene(13);
                                hasTarget = false;
                                break sceneSwitch;
                            case 1:
                                try {
                                    recordStore = RecordStore.openRecordStore(languageCode, true);
                                    if (recordStore.getNumRecords() == 0) {
                                        hasSave = false;
                                    } else {
                                        hasSave = true;
                                    }
                                } catch (Exception e) {}
                                loadRecord();
                                saveState();
                                loadSceneAssets(12);
                                setScene(12);
                                if (music != null) {
                                    stopMusic();
                                    break sceneSwitch;
                                }
                                break;
                            case 2:
                                loadSceneAssets(7);
                                setScene(7);
                                break sceneSwitch;
                            case 3:
                                loadSceneAssets(6);
                                setScene(6);
                                break sceneSwitch;
                            case 4:
                                running = false;
                                releaseMusic();
                                try {
                                    System.gc();
                                    midlet.destroyApp(true);
                                } catch (MIDletStateChangeException e) {}
                                midlet.notifyDestroyed();
                                break;
                            default:
                                break;
                        }
                        return;
                    }
                    mainMenuCursor = ++mainMenuCursor > mainMenuItemCount - 1 ? 0 : mainMenuCursor;
                    return;
                }
                mainMenuCursor = --mainMenuCursor < 0 ? mainMenuItemCount - 1 : mainMenuCursor;
                return;
            case 3:
            case 20:
            case 21:
            case 22:
            case 28:
                {
                    if (previousScene == 25) {
                        if (!isPressedMask(2) && !isPressedMask(512) && !isPressedMask(1048576) && !isPressedMask(4096)
                                && !GraphicsUtil.contains(0, 0, 6, 266, 224, 49)) {
                            if (!isHeldMask(1) && !isPressedMask(1)) {
                                touchedUp();
                            }
                        } else {
                            dragY = 0;
                            dragX = 0;
                            if (aboutScroll + animLength >= animMax) {
                                if (dialogIndex == 14) {
                                    setStage(15, 0, 4);
                                } else if (dialogIndex == 15) {
                                    setStage(16, 2, 7);
                                } else if (dialogIndex == 16) {
                                    setStage(17, 0, 4);
                                } else if (dialogIndex == 17) {
                                    setStage(18, 2, 7);
                                } else if (dialogIndex == 18) {
                                    setStage(19, 0, 4);
                                } else if (dialogIndex == 19) {
                                    setStage(20, 2, 7);
                                } else if (dialogIndex == 20) {
                                    setStage(21, 0, 4);
                                } else if (dialogIndex == 21) {
                                    setStage(22, 2, 7);
                                } else if (dialogIndex == 22) {
                                    setStage(23, 0, 4);
                                } else if (dialogIndex == 23) {
                                    setStage(24, 2, 7);
                                } else if (dialogIndex == 24) {
                                    setStage(25, 0, 4);
                                } else if (dialogIndex == 25) {
                                    setStage(26, 2, 7);
                                } else if (dialogIndex == 26) {
                                    setStage(27, 0, 4);
                                } else if (dialogIndex == 27) {
                                    setStage(28, 2, 7);
                                } else if (dialogIndex == 28) {
                                    setStage(29, 0, 4);
                                } else if (dialogIndex == 29) {
                                    setStage(30, 2, 7);
                                } else if (dialogIndex == 30) {
                                    setStage(31, 0, 4);
                                } else if (dialogIndex == 31) {
                                    setStage(32, 2, 7);
                                } else if (dialogIndex == 32) {
                                    setStage(33, 0, 4);
                                } else if (dialogIndex == 33) {
                                    setStage(34, 2, 7);
                                } else if (dialogIndex == 34) {
                                    setStage(35, 0, 4);
                                } else if (dialogIndex == 35) {
                                    setStage(36, 2, 7);
                                } else if (dialogIndex == 36) {
                                    setStage(37, 0, 4);
                                } else if (dialogIndex == 37) {
                                    setStage(38, 2, 7);
                                } else if (dialogIndex == 38) {
                                    setStage(39, 0, 4);
                                } else if (dialogIndex == 39) {
                                    setStage(40, 2, 7);
                                } else if (dialogIndex == 40) {
                                    setStage(41, 0, 4);
                                } else if (dialogIndex == 41) {
                                    setStage(42, 2, 7);
                                } else if (dialogIndex == 42) {
                                    setStage(43, 0, 4);
                                } else if (dialogIndex == 43) {
                                    setStage(44, 2, 7);
                                } else if (dialogIndex == 44) {
                                    if (storyPictures[3] == null) {
                                        storyPictures[3] = GraphicsUtil.loadImage(new StringBuffer("/pic").append(imagePaths[3]).toString());
                                    }
                                    isMenuOpen = false;
                                    busy = true;
                                    alpha = 255;
                                    setStage(45, 2, 7);
                                    releaseResources(22);
                                    effectSprite = null;
                                    loadSceneAssets(25);
                                    setScene(25);
                                }
                                showIntroDialog(dialogIndex);
                                return;
                            }
                            aboutScroll++;
                            if (aboutScroll + animLength > animMax) {
                                aboutScroll = 0;
                                if (dialogIndex == 14) {
                                    setStage(15, 0, 4);
                                } else if (dialogIndex == 15) {
                                    setStage(16, 2, 7);
                                } else if (dialogIndex == 16) {
                                    setStage(17, 0, 4);
                                } else if (dialogIndex == 17) {
                                    setStage(18, 2, 7);
                                } else if (dialogIndex == 18) {
                                    setStage(19, 0, 4);
                                } else if (dialogIndex == 19) {
                                    setStage(20, 2, 7);
                                } else if (dialogIndex == 20) {
                                    setStage(21, 0, 4);
                                } else if (dialogIndex == 21) {
                                    setStage(22, 2, 7);
                                } else if (dialogIndex == 22) {
                                    setStage(23, 0, 4);
                                } else if (dialogIndex == 23) {
                                    setStage(24, 2, 7);
                                } else if (dialogIndex == 24) {
                                    setStage(25, 0, 4);
                                } else if (dialogIndex == 25) {
                                    setStage(26, 2, 7);
                                } else if (dialogIndex == 26) {
                                    setStage(27, 0, 4);
                                } else if (dialogIndex == 27) {
                                    setStage(28, 2, 7);
                                } else if (dialogIndex == 28) {
                                    setStage(29, 0, 4);
                                } else if (dialogIndex == 29) {
                                    setStage(30, 2, 7);
                                } else if (dialogIndex == 30) {
                                    setStage(31, 0, 4);
                                } else if (dialogIndex == 31) {
                                    setStage(32, 2, 7);
                                } else if (dialogIndex == 32) {
                                    setStage(33, 0, 4);
                                } else if (dialogIndex == 33) {
                                    setStage(34, 2, 7);
                                } else if (dialogIndex == 34) {
                                    setStage(35, 0, 4);
                                } else if (dialogIndex == 35) {
                                    setStage(36, 2, 7);
                                } else if (dialogIndex == 36) {
                                    setStage(37, 0, 4);
                                } else if (dialogIndex == 37) {
                                    setStage(38, 2, 7);
                                } else if (dialogIndex == 38) {
                                    setStage(39, 0, 4);
                                } else if (dialogIndex == 39) {
                                    setStage(40, 2, 7);
                                } else if (dialogIndex == 40) {
                                    setStage(41, 0, 4);
                                } else if (dialogIndex == 41) {
                                    setStage(42, 2, 7);
                                } else if (dialogIndex == 42) {
                                    setStage(43, 0, 4);
                                } else if (dialogIndex == 43) {
                                    setStage(44, 2, 7);
                                } else if (dialogIndex == 44) {
                                    if (storyPictures[3] == null) {
                                        storyPictures[3] = GraphicsUtil.loadImage(new StringBuffer("/pic").append(imagePaths[3]).toString());
                                    }
                                    isMenuOpen = false;
                                    busy = true;
                                    alpha = 255;
                                    setStage(45, 2, 7);
                                    releaseResources(22);
                                    effectSprite = null;
                                    loadSceneAssets(25);
                                    setScene(25);
                                }
                                showIntroDialog(dialogIndex);
                                return;
                            }
                        }
                        return;
                    }
                    if (reachedExit(sprites[activeIndex].x, sprites[activeIndex].y, levelIndex)) {
                        tipScroll = 0;
                        achievementDone = false;
                        if (isTransitioning) {
                            releaseResources(sceneId);
                            loadSceneAssets(27);
                            setScene(27);
                            isTransitioning = false;
                            return;
                        }
                        stopMusic();
                        releaseResources(sceneId);
                        loadSceneAssets(13);
                        setScene(13);
                        return;
                    }
                    checkEvents(sprites[activeIndex].x, sprites[activeIndex].y, levelIndex);
                    if (storeMenuOpen) {
                        if (GraphicsUtil.contains(0, 0, 68, 121, 90, 31) && !buyFlags[0]) {
                            cursorX = 0;
                            buyFlags[0] = true;
                            buyFlags[1] = false;
                        } else if (GraphicsUtil.contains(0, 0, 68, 159, 95, 31) && !buyFlags[1]) {
                            cursorX = 1;
                            buyFlags[0] = false;
                            buyFlags[1] = true;
                        } else if (!isPressedMask(2) && !isPressedMask(4096) && !GraphicsUtil.contains(0, 0, 114, 226, 30, 31) && !touchedDown()) {
                            if (!isPressedMask(1) && !isPressedMask(64) && !GraphicsUtil.contains(0, 0, 112, 84, 30, 31) && !touchedUp()) {
                                if (!isPressedMask(131072) && !GraphicsUtil.contains(0, 0, 209, 300, 36, 25)
                                        && !GraphicsUtil.contains(0, 0, 174, 240, 30, 20) && !touchedBack()) {
                                    if (isPressedMask(65536) || isPressedMask(1048576) || isPressedMask(512) || touchedConfirm()
                                            || GraphicsUtil.contains(0, 0, 35, 342, 37, 20) || GraphicsUtil.contains(0, 0, 0, 300, 30, 25)) {
                                        if (!actionActive) {
                                            switch (cursorX) {
                                                case 0:
                                                    actionActive = true;
                                                    break;
                                                case 1:
                                                    actionActive = true;
                                                    break;
                                                default:
                                                    break;
                                            }
                                        } else if (cursorX == 1) {
                                            switch (actionSub) {
                                                case 0:
                                                    if (feedCountA > 0) {
                                                        feedCountA--;
                                                        storedFeedA++;
                                                    }
                                                    break;
                                                case 1:
                                                    if (feedCountB > 0) {
                                                        feedCountB--;
                                                        storedFeedB++;
                                                    }
                                                    break;
                                                case 2:
                                                    if (feedCountC > 0) {
                                                        feedCountC--;
                                                        storedFeedC++;
                                                    }
                                                    break;
                                                default:
                                                    break;
                                            }
                                        }
                                    }
                                } else {
                                    dragY = 0;
                                    dragX = 0;
                                    if (actionActive) {
                                        actionActive = false;
                                        return;
                                    }
                                    closeStorage();
                                    ranchPanelImages = null;
                                    storeMenuOpen = false;
                                    atStore = false;
                                }
                            } else {
                                if (actionActive) {
                                    actionSub = --actionSub < 0 ? 2 : actionSub;
                                    return;
                                }
                                cursorX = --cursorX < 0 ? 1 : cursorX;
                            }
                        } else {
                            if (actionActive) {
                                actionSub = ++actionSub > 2 ? 0 : actionSub;
                                return;
                            }
                            cursorX = ++cursorX > 1 ? 0 : cursorX;
                        }
                        dragY = 0;
                        dragX = 0;
                        return;
                    }
                    if (eggPanelOpen) {
                        if (!isPressedMask(4096) && !isPressedMask(2) && !GraphicsUtil.contains(0, 0, 115, 224, 20, 13) && !touchedDown()) {
                            if (!isPressedMask(64) && !isPressedMask(1) && !GraphicsUtil.contains(0, 0, 115, 85, 20, 13) && !touchedUp()) {
                                if (!isPressedMask(131072) && !touchedBack() && !GraphicsUtil.contains(0, 0, 180, 244, 26, 19)) {
                                    if (isPressedMask(65536) || isPressedMask(1048576) || isPressedMask(512)
                                            || GraphicsUtil.contains(0, 0, 32, 244, 26, 19) || touchedConfirm()) {
                                        switch (actionIndex) {
                                            case 0:
                                                if (eggCountA > 0) {
                                                    actionPoints--;
                                                    eggCountA--;
                                                    hatchlingCountA++;
                                                    hatchEgg();
                                                    return;
                                                }
                                                break;
                                            case 1:
                                                if (eggCountB > 0) {
                                                    actionPoints--;
                                                    eggCountB--;
                                                    hatchlingCountB++;
                                                    hatchEgg();
                                                    return;
                                                }
                                                break;
                                            case 2:
                                                if (eggCountC > 0) {
                                                    actionPoints--;
                                                    eggCountC--;
                                                    hatchlingCountC++;
                                                    hatchEgg();
                                                }
                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                    return;
                                }
                                ranchPanelImages = null;
                                eggPanelOpen = false;
                                atHatchery = false;
                                return;
                            }
                            dragY = 0;
                            dragX = 0;
                            actionIndex = --actionIndex < 0 ? 2 : actionIndex;
                            return;
                        }
                        dragY = 0;
                        dragX = 0;
                        actionIndex = ++actionIndex > 2 ? 0 : actionIndex;
                        return;
                    }
                    if (sellActive) {
                        if (isPressedMask(65536) || touchedConfirm() || isPressedMask(1048576) || isPressedMask(512) || touchedConfirm()
                                || isPressedMask(131072) || touchedBack()) {
                            sellActive = false;
                            sellSelected = false;
                        }
                        dragY = 0;
                        dragX = 0;
                        return;
                    }
                    if (buyActive) {
                        if (!isPressedMask(256) && !isPressedMask(4) && !touchedLeft()) {
                            if (!isPressedMask(1024) && !isPressedMask(8) && !touchedRight()) {
                                if (isPressedMask(65536) || isPressedMask(1048576) || isPressedMask(512) || touchedConfirm()
                                        || GraphicsUtil.contains(0, 0, 38, 240, 35, 20)) {
                                    dragY = 0;
                                    dragX = 0;
                                    if (ticketQuantity == 0) {
                                        return;
                                    }
                                    if (coinCount >= ticketQuantity * 100 && coinCount != 0) {
                                        coinCount -= ticketQuantity * 100;
                                        ticketCount += ticketQuantity;
                                        sellSelected = true;
                                        sellActive = true;
                                        buyActive = true;
                                        return;
                                    }
                                    sellActive = true;
                                    buyActive = true;
                                    sellSelected = false;
                                    return;
                                }
                                if (isPressedMask(131072) || touchedBack() || GraphicsUtil.contains(0, 0, 170, 242, 35, 20)) {
                                    dragY = 0;
                                    dragX = 0;
                                    buyActive = false;
                                    warningScroll = 0;
                                    ticketQuantity = 0;
                                    buyActive = false;
                                    unloadBuyMenuImages();
                                    setScene(sceneId);
                                }
                            } else {
                                dragY = 0;
                                dragX = 0;
                                if (++ticketQuantity > 99) {
                                    ticketQuantity = 99;
                                }
                            }
                        } else {
                            dragY = 0;
                            dragX = 0;
                            if (--ticketQuantity <= 0) {
                                ticketQuantity = 0;
                            }
                        }
                        dragY = 0;
                        dragX = 0;
                        return;
                    }
                    if (dialogActive) {
                        boolean[] touched = new boolean[2];
                        if (GraphicsUtil.contains(0, 0, 75, 119, 90, 22) && !touched[0]) {
                            buyChoice = 0;
                            touched[0] = true;
                            touched[1] = false;
                        } else if (GraphicsUtil.contains(0, 0, 75, 159, 90, 33) && !touched[1]) {
                            buyChoice = 1;
                            touched[0] = false;
                            touched[1] = true;
                        }
                        if (buyingPhase) {
                            if (!isPressedMask(4096) && !isPressedMask(2) && !touchedDown()) {
                                if (!isPressedMask(64) && !isPressedMask(1) && !touchedUp()) {
                                    if (!isPressedMask(65536) && !isPressedMask(1048576) && !isPressedMask(512) && !touchedConfirm()) {
                                        if (isPressedMask(131072) || touchedBack()) {
                                            buyingPhase = false;
                                            shopImages = null;
                                            buyChoice = 0;
                                            dialogActive = false;
                                            boughtOk = false;
                                            soldOk = false;
                                            touched[0] = false;
                                            touched[1] = false;
                                        }
                                    } else {
                                        bonusFlag = true;
                                        if (cursorAction == null) {
                                            cursorAction = new Sprite(29);
                                            cursorAction.data = animations[29];
                                            cursorAction.data.image = frameDefs[29];
                                        }
                                        buyingPhase = false;
                                    }
                                } else {
                                    buyChoice = --buyChoice < 0 ? 1 : buyChoice;
                                }
                            } else {
                                buyChoice = ++buyChoice > 1 ? 0 : buyChoice;
                            }
                            dragY = 0;
                            dragX = 0;
                            return;
                        }
                        if (bonusFlag) {
                            if (buyChoice == 1) {
                                if (!isPressedMask(4096) && !isPressedMask(2) && !GraphicsUtil.contains(0, 0, 114, 229, 18, 13)) {
                                    if (!isPressedMask(64) && !isPressedMask(1) && !GraphicsUtil.contains(0, 0, 114, 84, 18, 13)) {
                                        if (!isPressedMask(65536) && !isPressedMask(1048576) && !isPressedMask(512)
                                                && !GraphicsUtil.contains(0, 0, 43, 244, 33, 15)) {
                                            if (isPressedMask(131072) || GraphicsUtil.contains(0, 0, 174, 243, 30, 18)) {
                                                buyingPhase = true;
                                                bonusFlag = false;
                                                cursorAction = null;
                                            }
                                        } else {
                                            sellingPhase = true;
                                            bonusFlag = false;
                                            cursorAction = null;
                                        }
                                    } else {
                                        shopRow = --shopRow < 0 ? shopRowCount - 1 : shopRow;
                                    }
                                } else {
                                    shopRow = ++shopRow > shopRowCount - 1 ? 0 : shopRow;
                                }
                                dragY = 0;
                                dragX = 0;
                                return;
                            }
                            if (!isPressedMask(4096) && !isPressedMask(2) && !GraphicsUtil.contains(0, 0, 114, 229, 18, 13)) {
                                if (!isPressedMask(64) && !isPressedMask(1) && !GraphicsUtil.contains(0, 0, 114, 84, 18, 13)) {
                                    if (!isPressedMask(65536) && !isPressedMask(1048576) && !isPressedMask(512)
                                            && !GraphicsUtil.contains(0, 0, 43, 243, 30, 18)) {
                                        if (isPressedMask(131072) || GraphicsUtil.contains(0, 0, 174, 243, 30, 18)) {
                                            buyingPhase = true;
                                            bonusFlag = false;
                                            cursorAction = null;
                                            shopRow = 0;
                                        }
                                    } else {
                                        bonusFlag = false;
                                        sellingPhase = true;
                                    }
                                } else {
                                    shopRow = --shopRow < 0 ? shopRowCount - 1 : shopRow;
                                }
                            } else {
                                shopRow = ++shopRow > shopRowCount - 1 ? 0 : shopRow;
                            }
                            dragY = 0;
                            dragX = 0;
                            return;
                        }
                        if (sellingPhase) {
                            if (buyChoice == 0) {
                                if (!isPressedMask(256) && !isPressedMask(4) && !GraphicsUtil.contains(0, 0, 118, 102, 20, 40)) {
                                    if (!isPressedMask(1024) && !isPressedMask(8) && !GraphicsUtil.contains(0, 0, 148, 101, 30, 60)) {
                                        if (!isPressedMask(65536) && !isPressedMask(1048576) && !isPressedMask(512)
                                                && !GraphicsUtil.contains(0, 0, 41, 243, 45, 45)) {
                                            if (isPressedMask(131072) || GraphicsUtil.contains(0, 0, 174, 244, 45, 45)) {
                                                bannerIndex = 0;
                                                bonusFlag = true;
                                                sellingPhase = false;
                                                shopQuantity = 0;
                                            }
                                        } else {
                                            if (shopQuantity == 0) {
                                                return;
                                            }
                                            switch (shopRow) {
                                                case 0:
                                                    if (coinCount >= shopQuantity * shopPrices[shopRow] && coinCount != 0) {
                                                        bulletCount += shopQuantity;
                                                        coinCount -= shopPrices[shopRow] * shopQuantity;
                                                        boughtOk = true;
                                                    } else {
                                                        boughtOk = false;
                                                    }
                                                    sellingPhase = false;
                                                    helpOn = true;
                                                    break;
                                                case 1:
                                                    if (coinCount >= shopQuantity * shopPrices[shopRow] && coinCount != 0) {
                                                        feedCountA += shopQuantity;
                                                        coinCount -= shopPrices[shopRow] * shopQuantity;
                                                        boughtOk = true;
                                                    } else {
                                                        boughtOk = false;
                                                    }
                                                    sellingPhase = false;
                                                    helpOn = true;
                                                    break;
                                                case 2:
                                                    if (coinCount >= shopQuantity * shopPrices[shopRow] && coinCount != 0) {
                                                        feedCountB += shopQuantity;
                                                        coinCount -= shopPrices[shopRow] * shopQuantity;
                                                        boughtOk = true;
                                                    } else {
                                                        boughtOk = false;
                                                    }
                                                    sellingPhase = false;
                                                    helpOn = true;
                                                    break;
                                                case 3:
                                                    if (coinCount >= shopQuantity * shopPrices[shopRow] && coinCount != 0) {
                                                        feedCountC += shopQuantity;
                                                        coinCount -= shopPrices[shopRow] * shopQuantity;
                                                        boughtOk = true;
                                                    } else {
                                                        boughtOk = false;
                                                    }
                                                    sellingPhase = false;
                                                    helpOn = true;
                                                    break;
                                                default:
                                                    break;
                                            }
                                        }
                                    } else if (coinCount > 0) {
                                        if (shopRow == 0) {
                                            if (++shopQuantity >= 1000) {
                                                shopQuantity = 1000;
                                            }
                                        } else {
                                            shopQuantity = ++shopQuantity > 999 ? 999 : shopQuantity;
                                        }
                                    }
                                } else if (coinCount > 0) {
                                    if (shopRow == 0) {
                                        if (--shopQuantity <= 0) {
                                            shopQuantity = 0;
                                        }
                                    } else {
                                        shopQuantity = --shopQuantity < 0 ? 0 : shopQuantity;
                                    }
                                }
                                dragY = 0;
                                dragX = 0;
                                return;
                            }
                            if (!isPressedMask(256) && !isPressedMask(4) && !GraphicsUtil.contains(0, 0, 118, 102, 20, 40)) {
                                if (!isPressedMask(1024) && !isPressedMask(8) && !GraphicsUtil.contains(0, 0, 148, 100, 20, 40)) {
                                    if (!isPressedMask(65536) && !isPressedMask(1048576) && !isPressedMask(512)
                                            && !GraphicsUtil.contains(0, 0, 43, 243, 45, 45)) {
                                        if (isPressedMask(131072) || GraphicsUtil.contains(0, 0, 175, 245, 45, 45)) {
                                            bannerIndex = 0;
                                            bonusFlag = true;
                                            sellingPhase = false;
                                            shopQuantity = 0;
                                        }
                                    } else {
                                        if (shopQuantity == 0) {
                                            return;
                                        }
                                        switch (shopRow) {
                                            case 0:
                                                if (bulletCount >= shopQuantity) {
                                                    bulletCount -= shopQuantity;
                                                    coinCount += shopPrices[shopRow] * shopQuantity;
                                                    soldOk = true;
                                                } else {
                                                    soldOk = false;
                                                }
                                                sellingPhase = false;
                                                helpOn = true;
                                                break;
                                            case 1:
                                                if (feedCountA >= shopQuantity) {
                                                    feedCountA -= shopQuantity;
                                                    coinCount += shopPrices[shopRow] * shopQuantity;
                                                    soldOk = true;
                                                } else {
                                                    soldOk = false;
                                                }
                                                sellingPhase = false;
                                                helpOn = true;
                                                break;
                                            case 2:
                                                if (feedCountB >= shopQuantity) {
                                                    feedCountB -= shopQuantity;
                                                    coinCount += shopPrices[shopRow] * shopQuantity;
                                                    soldOk = true;
                                                } else {
                                                    soldOk = false;
                                                }
                                                sellingPhase = false;
                                                helpOn = true;
                                                break;
                                            case 3:
                                                if (feedCountC >= shopQuantity) {
                                                    feedCountC -= shopQuantity;
                                                    coinCount += shopPrices[shopRow] * shopQuantity;
                                                    soldOk = true;
                                                } else {
                                                    soldOk = false;
                                                }
                                                sellingPhase = false;
                                                helpOn = true;
                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                } else {
                                    shopQuantity = ++shopQuantity > 999 ? 999 : shopQuantity;
                                }
                            } else {
                                shopQuantity = --shopQuantity < 0 ? 0 : shopQuantity;
                            }
                            dragY = 0;
                            dragX = 0;
                            return;
                        }
                        if (helpOn) {
                            if (isPressedMask(131072) || touchedBack() || isPressedMask(65536) || isPressedMask(1048576)
                                    || isPressedMask(512) || GraphicsUtil.contains(0, 0, 40, 243, 31, 17)
                                    || GraphicsUtil.contains(0, 0, 174, 243, 31, 17)) {
                                helpOn = false;
                                sellingPhase = true;
                                shopQuantity = 0;
                            }
                            dragY = 0;
                            dragX = 0;
                            return;
                        }
                    } else if (penMenuMode) {
                        if (GraphicsUtil.contains(0, 0, 65, 102, 122, 30) && !buyFlags[0]) {
                            bankChoice = 0;
                            glowFlags[0] = true;
                            glowFlags[1] = false;
                        } else if (GraphicsUtil.contains(0, 0, 65, 139, 122, 30) && !buyFlags[1]) {
                            bankChoice = 1;
                            glowFlags[0] = false;
                            glowFlags[1] = true;
                        } else {
                            if (isPressedMask(2) || touchedDown() || isPressedMask(4096)) {
                                dragY = 0;
                                dragX = 0;
                                bankChoice = ++bankChoice > 1 ? 0 : bankChoice;
                                return;
                            }
                            if (isPressedMask(1) || touchedUp() || isPressedMask(64)) {
                                dragY = 0;
                                dragX = 0;
                                bankChoice = --bankChoice < 0 ? 1 : bankChoice;
                                return;
                            }
                            if (isPressedMask(512) || isPressedMask(1048576) || isPressedMask(65536) || touchedConfirm()) {
                                switch (bankChoice) {
                                    case 0:
                                        if (meatCount < 6) {
                                            flashEnabled = true;
                                            return;
                                        }
                                        if (meatCount >= 6) {
                                            meatCount -= 6;
                                        }
                                        penMenuMode = false;
                                        penMenuImages = null;
                                        if (currentArea() == 0) {
                                            openPopup(0);
                                            buildingA = true;
                                            doorA = true;
                                            countA = 0;
                                            lastTimeMs = 0L;
                                            startTimeMs = 0L;
                                            sprites[3].setAnimation(1);
                                            return;
                                        }
                                        if (currentArea() == 1) {
                                            openPopup(1);
                                            doorB = true;
                                            buildingB = true;
                                            countB = 0;
                                            timeD = 0L;
                                            elapsedMs = 0L;
                                            sprites[6].setAnimation(1);
                                            return;
                                        }
                                        if (currentArea() == 2) {
                                            openPopup(2);
                                            doorC = true;
                                            buildingC = true;
                                            countC = 0;
                                            lastFrameTimeMs = 0L;
                                            lastFpsTimeMs = 0L;
                                            sprites[7].setAnimation(1);
                                            return;
                                        }
                                        if (currentArea() == 3) {
                                            openPopup(3);
                                            doorD = true;
                                            buildingD = true;
                                            countD = 0;
                                            pauseTotalMs = 0L;
                                            pauseStartMs = 0L;
                                            sprites[8].setAnimation(1);
                                            return;
                                        }
                                        break;
                                    case 1:
                                        if (ticketCount <= 0) {
                                            flashEnabled = true;
                                            return;
                                        }
                                        if (ticketCount >= 1) {
                                            ticketCount--;
                                        }
                                        penMenuMode = false;
                                        penMenuImages = null;
                                        if (currentArea() == 0) {
                                            openPopup(0);
                                            buildingA = true;
                                            doorA = true;
                                            countA = 0;
                                            lastTimeMs = 0L;
                                            startTimeMs = 0L;
                                            sprites[3].setAnimation(2);
                                            return;
                                        }
                                        if (currentArea() == 1) {
                                            openPopup(1);
                                            doorB = true;
                                            buildingB = true;
                                            countB = 0;
                                            timeD = 0L;
                                            elapsedMs = 0L;
                                            sprites[6].setAnimation(2);
                                            return;
                                        }
                                        if (currentArea() == 2) {
                                            openPopup(2);
                                            doorC = true;
                                            buildingC = true;
                                            countC = 0;
                                            lastFrameTimeMs = 0L;
                                            lastFpsTimeMs = 0L;
                                            sprites[7].setAnimation(2);
                                            return;
                                        }
                                        if (currentArea() == 3) {
                                            openPopup(3);
                                            doorD = true;
                                            buildingD = true;
                                            countD = 0;
                                            pauseTotalMs = 0L;
                                            pauseStartMs = 0L;
                                            sprites[8].setAnimation(2);
                                        }
                                        break;
                                    default:
                                        break;
                                }
                                return;
                            }
                            if (isPressedMask(131072) || touchedBack()) {
                                penMenuMode = false;
                                penMenuImages = null;
                                glowFlags[0] = false;
                                glowFlags[1] = false;
                                return;
                            }
                        }
                    }
                    if (!isHeldMask(4) && !isPressedMask(4) && !touchedLeft() && !isPressedMask(256) && !isHeldMask(256)) {
                        if (!isHeldMask(8) && !isPressedMask(8) && !touchedRight() && !isPressedMask(1024) && !isHeldMask(1024)) {
                            if (!isHeldMask(2) && !isPressedMask(2) && !touchedDown() && !isPressedMask(4096) && !isHeldMask(4096)
                                    && (!finished && !eventFlagF || !GraphicsUtil.contains(0, 0, 0, 265, 240, 60))) {
                                if (!isHeldMask(1) && !isPressedMask(1) && !touchedUp() && !isPressedMask(64) && !isHeldMask(64)) {
                                    if (!isPressedMask(1048576) && !isPressedMask(512) && !touchedConfirm() || shotSprite != null) {
                                        if (!isPressedMask(131072) && !GraphicsUtil.contains(0, 0, 210, 300, 30, 20)) {
                                            if (isPressedMask(65536) || GraphicsUtil.contains(0, 0, 0, 300, 30, 20)
                                                    || GraphicsUtil.contains(0, 0, 0, 300, 80, 40)) {
                                                dragY = 0;
                                                dragX = 0;
                                                if (dialogActive || buyActive || penMenuMode || confirmDialog || bgmOn || eventFlagF
                                                        || menuOpen || eventFlagB || eventFlagG || blocked || captionShown
                                                        || achievementOn || sideQuestOn || phaseDone || exitRequested) {
                                                    return;
                                                }
                                                loadSceneAssets(9);
                                                setScene(9);
                                            }
                                        } else {
                                            dragY = 0;
                                            dragX = 0;
                                            if (sceneId == 22 && menuOpen) {
                                                menuOpen = false;
                                                return;
                                            }
                                            if (dialogActive || buyActive || penMenuMode || confirmDialog || bgmOn || eventFlagF
                                                    || finished || eventFlagB || eventFlagG || blocked || captionShown
                                                    || achievementOn || sideQuestOn || phaseDone || exitRequested) {
                                                return;
                                            }
                                            if (sceneId == 3 || sceneId == 27) {
                                                return;
                                            }
                                            if (penMenuMode) {
                                                penMenuMode = false;
                                                penMenuImages = null;
                                                return;
                                            }
                                            loadSceneAssets(10);
                                            setScene(10);
                                        }
                                    } else {
                                        dragY = 0;
                                        dragX = 0;
                                        if (sceneId == 22) {
                                            if (allowed && !menuOpen && !finished && !bossActive) {
                                                loadOtherUiImages();
                                                menuOpen = true;
                                            } else if (menuOpen) {
                                                finished = true;
                                                menuOpen = false;
                                                switch (optionIndex) {
                                                    case 0:
                                                        setStage(0, 2, 7);
                                                        showEndDialog(0);
                                                        loadDialogImages();
                                                        break;
                                                    case 1:
                                                        setStage(3, 2, 7);
                                                        showEndDialog(3);
                                                        loadDialogImages();
                                                        break;
                                                    case 2:
                                                        setStage(5, 2, 7);
                                                        showEndDialog(5);
                                                        loadDialogImages();
                                                        break;
                                                    case 3:
                                                        setStage(6, 2, 7);
                                                        showEndDialog(6);
                                                        loadDialogImages();
                                                        break;
                                                    default:
                                                        break;
                                                }
                                            } else {
                                                if (finished) {
                                                    if (aboutScroll + animLength < animMax) {
                                                        aboutScroll++;
                                                        if (aboutScroll + animLength > animMax) {
                                                            aboutScroll = 0;
                                                            if (dialogIndex == 0) {
                                                                setStage(1, 2, 7);
                                                            } else if (dialogIndex == 1) {
                                                                setStage(2, 2, 7);
                                                            } else {
                                                                if (dialogIndex == 2) {
                                                                    finished = false;
                                                                    menuOpen = true;
                                                                    return;
                                                                }
                                                                if (dialogIndex == 3) {
                                                                    setStage(4, 2, 7);
                                                                } else {
                                                                    if (dialogIndex == 4) {
                                                                        finished = false;
                                                                        menuOpen = true;
                                                                        return;
                                                                    }
                                                                    if (dialogIndex == 5) {
                                                                        finished = false;
                                                                        menuOpen = true;
                                                                        return;
                                                                    }
                                                                    if (dialogIndex == 6) {
                                                                        finished = false;
                                                                        menuOpen = true;
                                                                        return;
                                                                    }
                                                                }
                                                            }
                                                            showEndDialog(dialogIndex);
                                                            return;
                                                        }
                                                    } else {
                                                        if (dialogIndex == 0) {
                                                            setStage(1, 2, 7);
                                                        } else if (dialogIndex == 1) {
                                                            setStage(2, 2, 7);
                                                        } else {
                                                            if (dialogIndex == 2) {
                                                                finished = false;
                                                                menuOpen = true;
                                                                return;
                                                            }
                                                            if (dialogIndex == 3) {
                                                                setStage(4, 2, 7);
                                                            } else {
                                                                if (dialogIndex == 4) {
                                                                    finished = false;
                                                                    menuOpen = true;
                                                                    return;
                                                                }
                                                                if (dialogIndex == 5) {
                                                                    finished = false;
                                                                    menuOpen = true;
                                                                    return;
                                                                }
                                                                if (dialogIndex == 6) {
                                                                    finished = false;
                                                                    menuOpen = true;
                                                                    return;
                                                                }
                                                            }
                                                        }
                                                        showEndDialog(dialogIndex);
                                                    }
                                                    return;
                                                }
                                                if (bossActive) {
                                                    if (aboutScroll + animLength < animMax) {
                                                        aboutScroll++;
                                                        if (aboutScroll + animLength > animMax) {
                                                            aboutScroll = 0;
                                                            return;
                                                        }
                                                    } else {
                                                        releaseResources(22);
                                                        loadSceneAssets(29);
                                                        setScene(29);
                                                    }
                                                    return;
                                                }
                                            }
                                        } else if (sceneId == 3) {
                                            if (achievementOn) {
                                                if (aboutScroll + animLength < animMax) {
                                                    aboutScroll++;
                                                    if (aboutScroll + animLength > animMax) {
                                                        aboutScroll = 0;
                                                        achievementOn = false;
                                                        achievementDone = true;
                                                        return;
                                                    }
                                                } else {
                                                    achievementDone = true;
                                                    achievementOn = false;
                                                }
                                                return;
                                            }
                                            if (sprites[activeIndex].animation != 12 && bulletCount > 0) {
                                                sprites[activeIndex].setAnimation(12);
                                            }
                                            if (shotSprite == null && bulletCount > 0) {
                                                shotSprite = new Sprite();
                                                shotSprite.data = animations[11];
                                                shotSprite.data.image = frameDefs[11];
                                                shotSprite.setAnimation(0);
                                                shotSprite.x = sprites[activeIndex].x;
                                                shotSprite.y = sprites[activeIndex].y - 20;
                                                shotSprite.updateOffsets();
                                            }
                                            if (--bulletCount < 0) {
                                                bulletCount = 0;
                                                hintMessage = "子弹用完去村庄找NPC商人吧！";
                                                hudHighlight = true;
                                            }
                                        } else if (sceneId == 28) {
                                            if (phaseDone) {
                                                if (aboutScroll + animLength < animMax) {
                                                    aboutScroll++;
                                                    if (aboutScroll + animLength > animMax) {
                                                        aboutScroll = 0;
                                                        phaseDone = false;
                                                        achievementDone = true;
                                                        return;
                                                    }
                                                } else {
                                                    achievementDone = true;
                                                    phaseDone = false;
                                                }
                                                return;
                                            }
                                            if (pausedFlag) {
                                                return;
                                            }
                                            if (!captionShown && sprites[0].animation == 0 && fundsA > 0) {
                                                fundsA = --fundsA < 0 ? 0 : fundsA;
                                                hooked = true;
                                                resultSuccess = false;
                                            } else {
                                                fundsB -= 5;
                                            }
                                        } else if (sceneId == 21) {
                                            if (confirmDialog) {
                                                if (aboutScroll + animLength < animMax) {
                                                    aboutScroll++;
                                                    if (aboutScroll + animLength > animMax) {
                                                        aboutScroll = 0;
                                                        confirmDialog = false;
                                                        assetImages = null;
                                                        return;
                                                    }
                                                } else {
                                                    assetImages = null;
                                                    confirmDialog = false;
                                                }
                                                return;
                                            }
                                            if (bgmOn) {
                                                if (aboutScroll + animLength < animMax) {
                                                    aboutScroll++;
                                                    if (aboutScroll + animLength > animMax) {
                                                        aboutScroll = 0;
                                                        bgmOn = false;
                                                        assetImages = null;
                                                        eventFlagC = true;
                                                        return;
                                                    }
                                                } else {
                                                    assetImages = null;
                                                    bgmOn = false;
                                                    eventFlagC = true;
                                                }
                                                return;
                                            }
                                            if (debugOn) {
                                                if (aboutScroll + animLength < animMax) {
                                                    aboutScroll++;
                                                    if (aboutScroll + animLength > animMax) {
                                                        aboutScroll = 0;
                                                        debugOn = false;
                                                        assetImages = null;
                                                        return;
                                                    }
                                                } else {
                                                    assetImages = null;
                                                    debugOn = false;
                                                }
                                                return;
                                            }
                                            if (eventFlagB) {
                                                if (aboutScroll + animLength < animMax) {
                                                    aboutScroll++;
                                                    if (aboutScroll + animLength > animMax) {
                                                        aboutScroll = 0;
                                                        eventFlagB = false;
                                                        assetImages = null;
                                                        eventFlagD = true;
                                                        return;
                                                    }
                                                } else {
                                                    eventFlagD = true;
                                                    eventFlagB = false;
                                                    assetImages = null;
                                                }
                                                return;
                                            }
                                            if (eventFlagF) {
                                                if (aboutScroll + animLength < animMax) {
                                                    aboutScroll++;
                                                    if (aboutScroll + animLength > animMax) {
                                                        aboutScroll = 0;
                                                        eventFlagF = false;
                                                        assetImages = null;
                                                    }
                                                } else {
                                                    eventFlagF = false;
                                                    assetImages = null;
                                                }
                                                sprites[activeIndex].x = lastTapX + 20;
                                                sprites[activeIndex].setAnimation(3);
                                                return;
                                            }
                                            if (eventFlagG) {
                                                if (aboutScroll + animLength < animMax) {
                                                    aboutScroll++;
                                                    if (aboutScroll + animLength > animMax) {
                                                        aboutScroll = 0;
                                                        eventFlagG = false;
                                                        assetImages = null;
                                                    }
                                                } else {
                                                    eventFlagG = false;
                                                    assetImages = null;
                                                }
                                                sprites[activeIndex].x = lastTapX + 20;
                                                sprites[activeIndex].setAnimation(3);
                                                return;
                                            }
                                            if (eventTriggered || cutsceneOn) {
                                                eventTriggered = false;
                                                cutsceneOn = false;
                                                assetImages = null;
                                                return;
                                            }
                                            if (collides(sprites[activeIndex], sprites[1])) {
                                                if (!bgmOn && !eventFlagC) {
                                                    setStage(0, 1, 5);
                                                    showIntroDialog(59);
                                                    loadDialogImages();
                                                    bgmOn = true;
                                                    return;
                                                }
                                                if (!eventFlagB && !eventFlagD && actionPoints > 0) {
                                                    setStage(0, 1, 5);
                                                    showIntroDialog(62);
                                                    loadDialogImages();
                                                    eventFlagB = true;
                                                    return;
                                                }
                                                if (coinCount < 100) {
                                                    setStage(0, 1, 5);
                                                    showEndDialog(8);
                                                    loadDialogImages();
                                                    debugOn = true;
                                                } else if (coinCount >= 100) {
                                                    loadBuyMenuImages();
                                                    buyActive = true;
                                                }
                                            } else if (collides(sprites[activeIndex], sprites[2])) {
                                                loadShopImages();
                                                dialogActive = true;
                                                buyingPhase = true;
                                            } else if (collides(sprites[activeIndex], sprites[4])) {
                                                eventTriggered = true;
                                                setStage(0, 4, -1);
                                                showIntroDialog(53);
                                                loadDialogImages();
                                            } else if (collides(sprites[activeIndex], sprites[5])) {
                                                showIntroDialog(52);
                                                loadDialogImages();
                                                setStage(0, 4, -1);
                                                cutsceneOn = true;
                                            } else {
                                                if (cursorVisible && !flashEnabled) {
                                                    if (meatCount < 6 && ticketCount < 6 && ticketCount <= 0) {
                                                        flashEnabled = true;
                                                        return;
                                                    }
                                                    cursorVisible = false;
                                                    loadPenMenuImages();
                                                    penMenuMode = true;
                                                    return;
                                                }
                                                if (flashEnabled) {
                                                    flashEnabled = false;
                                                    return;
                                                }
                                            }
                                        } else if (sceneId == 20) {
                                            if (exitRequested) {
                                                if (animLength < animMax) {
                                                    aboutScroll++;
                                                    if (aboutScroll + animLength > animMax) {
                                                        aboutScroll = 0;
                                                        exitRequested = false;
                                                        assetImages = null;
                                                    }
                                                    return;
                                                }
                                                exitRequested = false;
                                                assetImages = null;
                                                return;
                                            }
                                            if (sideQuestOn) {
                                                if (animLength < animMax) {
                                                    aboutScroll++;
                                                    if (aboutScroll + animLength > animMax) {
                                                        aboutScroll = 0;
                                                        sideQuestOn = false;
                                                        assetImages = null;
                                                        achievementDone = true;
                                                        return;
                                                    }
                                                } else {
                                                    achievementDone = true;
                                                    sideQuestOn = false;
                                                    assetImages = null;
                                                }
                                                return;
                                            }
                                            if (blocked) {
                                                if (animLength < animMax) {
                                                    aboutScroll++;
                                                    if (aboutScroll + animLength > animMax) {
                                                        sprites[activeIndex].y = burnTimer + 40;
                                                        sprites[activeIndex].setAnimation(1);
                                                        aboutScroll = 0;
                                                        blocked = false;
                                                        blinkEnabled = true;
                                                        assetImages = null;
                                                        achievementDone = true;
                                                        return;
                                                    }
                                                } else {
                                                    sprites[activeIndex].y = burnTimer + 40;
                                                    sprites[activeIndex].setAnimation(1);
                                                    achievementDone = true;
                                                    blocked = false;
                                                    blinkEnabled = true;
                                                    assetImages = null;
                                                }
                                                return;
                                            }
                                            if (atHatchery) {
                                                loadRanchPanelImages();
                                                eggPanelOpen = true;
                                                shopHintOn = false;
                                                bottomSprite.setAnimation(7);
                                            } else if (atStore) {
                                                loadRanchPanelImages();
                                                cursorHidden = false;
                                                loadExtraUi();
                                                storeMenuOpen = true;
                                            } else if (!fightEnded && !GraphicsUtil.contains(0, 0, bulletSprite.x, bulletSprite.y, 50, 50)) {
                                                if (enemyHitting) {
                                                    messageVisible = true;
                                                    switch (((Sprite) dynamicSprites.get(itemIndex)).kind) {
                                                        case 3:
                                                            meatCount += 6;
                                                            break;
                                                        case 31:
                                                            meatCount += 12;
                                                            break;
                                                        case 33:
                                                            meatCount += 18;
                                                            break;
                                                        default:
                                                            break;
                                                    }
                                                    dynamicSprites.removeAt(itemIndex);
                                                    // 重建包含固定精灵和动态精灵的总表
                                                    ranchSprites = new Sprite[sprites.length + dynamicSprites.size()];
                                                    for (int index = 0; index < ranchSprites.length; index++) {
                                                        if (index < sprites.length) {
                                                            ranchSprites[index] = sprites[index];
                                                        } else {
                                                            ranchSprites[index] = (Sprite) dynamicSprites.get(index - sprites.length);
                                                        }
                                                    }
                                                    enemyHitting = false;
                                                    itemIndex = 0;
                                                } else if (fightEnded) {
                                                    fightEnded = false;
                                                    loadDialogImages();
                                                    blinkEnabled = false;
                                                    background = null;
                                                    loadSceneAssets(19);
                                                    setScene(19);
                                                }
                                            } else {
                                                blinkEnabled = false;
                                                loadSceneAssets(19);
                                                setScene(19);
                                                fightEnded = false;
                                                dragY = 0;
                                                dragX = 0;
                                            }
                                        }
                                    }
                                    updateUnitState();
                                    return;
                                }
                                if (menuOpen) {
                                    optionIndex = --optionIndex < 0 ? optionTotal - 1 : optionIndex;
                                    dragY = 0;
                                    dragX = 0;
                                    return;
                                }
                                pausedFlag = false;
                                if (!dialogActive && !buyActive && !penMenuMode && !confirmDialog && !bgmOn && !eventFlagF && !eventFlagB
                                        && !eventFlagG && !captionShown && !achievementOn && !finished && !debugOn && !sideQuestOn
                                        && !phaseDone && !exitRequested && !blocked) {
                                    if (sprites[activeIndex].animation != 4) {
                                        sprites[activeIndex].setAnimation(4);
                                    }
                                    if (sprites[activeIndex].y - 10 < 0) {
                                        sprites[activeIndex].y = 10;
                                    } else if (sprites[activeIndex].y - cameraY <= 160 && sprites[activeIndex].y - cameraY <= 160
                                            && cameraY > 0) {
                                        sprites[activeIndex].y -= 8;
                                        cameraY -= 8;
                                    } else {
                                        sprites[activeIndex].y -= 8;
                                    }
                                    if (isBlankCell(sprites[activeIndex].x, sprites[activeIndex].y)) {
                                        sprites[activeIndex].y += 8;
                                    }
                                    return;
                                }
                                return;
                            }
                            if (sceneId == 22) {
                                if (menuOpen && !bossActive) {
                                    dragY = 0;
                                    dragX = 0;
                                    optionIndex = ++optionIndex > optionTotal - 1 ? 0 : optionIndex;
                                    return;
                                }
                                if (finished) {
                                    if (aboutScroll + animLength < animMax) {
                                        aboutScroll++;
                                        if (aboutScroll + animLength > animMax) {
                                            aboutScroll = 0;
                                            if (dialogIndex == 0) {
                                                setStage(1, 2, 7);
                                            } else if (dialogIndex == 1) {
                                                setStage(2, 2, 7);
                                            } else {
                                                if (dialogIndex == 2) {
                                                    finished = false;
                                                    menuOpen = true;
                                                    return;
                                                }
                                                if (dialogIndex == 3) {
                                                    setStage(4, 2, 7);
                                                } else {
                                                    if (dialogIndex == 4) {
                                                        finished = false;
                                                        menuOpen = true;
                                                        return;
                                                    }
                                                    if (dialogIndex == 5) {
                                                        finished = false;
                                                        menuOpen = true;
                                                        return;
                                                    }
                                                    if (dialogIndex == 6) {
                                                        finished = false;
                                                        menuOpen = true;
                                                        return;
                                                    }
                                                }
                                            }
                                            showEndDialog(dialogIndex);
                                            return;
                                        }
                                    } else {
                                        if (dialogIndex == 0) {
                                            setStage(1, 2, 7);
                                        } else if (dialogIndex == 1) {
                                            setStage(2, 2, 7);
                                        } else {
                                            if (dialogIndex == 2) {
                                                finished = false;
                                                menuOpen = true;
                                                return;
                                            }
                                            if (dialogIndex == 3) {
                                                setStage(4, 2, 7);
                                            } else {
                                                if (dialogIndex == 4) {
                                                    finished = false;
                                                    menuOpen = true;
                                                    return;
                                                }
                                                if (dialogIndex == 5) {
                                                    finished = false;
                                                    menuOpen = true;
                                                    return;
                                                }
                                                if (dialogIndex == 6) {
                                                    finished = false;
                                                    menuOpen = true;
                                                    return;
                                                }
                                            }
                                        }
                                        showEndDialog(dialogIndex);
                                    }
                                    return;
                                }
                                if (bossActive) {
                                    if (aboutScroll + animLength < animMax) {
                                        aboutScroll++;
                                        if (aboutScroll + animLength <= animMax) {
                                            return;
                                        }
                                        aboutScroll = 0;
                                    }
                                    releaseResources(22);
                                    loadSceneAssets(29);
                                    setScene(29);
                                    return;
                                }
                            } else if (sceneId == 3) {
                                if (achievementOn) {
                                    if (aboutScroll + animLength < animMax) {
                                        aboutScroll++;
                                        if (aboutScroll + animLength <= animMax) {
                                            return;
                                        }
                                        aboutScroll = 0;
                                    }
                                    achievementOn = false;
                                    achievementDone = true;
                                    return;
                                }
                            } else if (sceneId == 28) {
                                if (phaseDone) {
                                    if (aboutScroll + animLength < animMax) {
                                        aboutScroll++;
                                        if (aboutScroll + animLength <= animMax) {
                                            return;
                                        }
                                        aboutScroll = 0;
                                    }
                                    phaseDone = false;
                                    achievementDone = true;
                                    return;
                                }
                            } else if (sceneId == 21) {
                                if (confirmDialog) {
                                    if (aboutScroll + animLength < animMax) {
                                        aboutScroll++;
                                        if (aboutScroll + animLength <= animMax) {
                                            return;
                                        }
                                        aboutScroll = 0;
                                    }
                                    confirmDialog = false;
                                    achievementDone = true;
                                    return;
                                }
                                if (bgmOn) {
                                    if (aboutScroll + animLength < animMax) {
                                        aboutScroll++;
                                        if (aboutScroll + animLength > animMax) {
                                            aboutScroll = 0;
                                            bgmOn = false;
                                            eventFlagC = true;
                                            return;
                                        }
                                    } else {
                                        eventFlagC = true;
                                        bgmOn = false;
                                    }
                                    return;
                                }
                                if (debugOn) {
                                    if (aboutScroll + animLength < animMax) {
                                        aboutScroll++;
                                        if (aboutScroll + animLength <= animMax) {
                                            return;
                                        }
                                        aboutScroll = 0;
                                    }
                                    debugOn = false;
                                    return;
                                }
                                if (eventFlagB) {
                                    if (aboutScroll + animLength < animMax) {
                                        aboutScroll++;
                                        if (aboutScroll + animLength > animMax) {
                                            aboutScroll = 0;
                                            eventFlagB = false;
                                            eventFlagD = true;
                                            return;
                                        }
                                    } else {
                                        eventFlagD = true;
                                        eventFlagB = false;
                                    }
                                    return;
                                }
                                if (eventFlagF) {
                                    if (aboutScroll + animLength < animMax) {
                                        aboutScroll++;
                                        if (aboutScroll + animLength <= animMax) {
                                            return;
                                        }
                                        aboutScroll = 0;
                                    }
                                    eventFlagF = false;
                                    sprites[activeIndex].x = lastTapX + 20;
                                    sprites[activeIndex].setAnimation(3);
                                    return;
                                }
                                if (eventFlagG) {
                                    if (aboutScroll + animLength < animMax) {
                                        aboutScroll++;
                                        if (aboutScroll + animLength <= animMax) {
                                            return;
                                        }
                                        aboutScroll = 0;
                                    }
                                    eventFlagG = false;
                                    sprites[activeIndex].x = lastTapX + 20;
                                    sprites[activeIndex].setAnimation(3);
                                    return;
                                }
                            } else if (sceneId == 20) {
                                if (exitRequested) {
                                    if (aboutScroll + animLength < animMax) {
                                        aboutScroll++;
                                        if (aboutScroll + animLength <= animMax) {
                                            return;
                                        }
                                        aboutScroll = 0;
                                    }
                                    exitRequested = false;
                                    return;
                                }
                                if (sideQuestOn) {
                                    if (aboutScroll + animLength < animMax) {
                                        aboutScroll++;
                                        if (aboutScroll + animLength > animMax) {
                                            aboutScroll = 0;
                                            sideQuestOn = false;
                                            achievementDone = true;
                                            return;
                                        }
                                    } else {
                                        System.out.println("22222");
                                        sideQuestOn = false;
                                        achievementDone = true;
                                    }
                                    return;
                                }
                                if (blocked) {
                                    if (aboutScroll + animLength <= animMax) {
                                        aboutScroll++;
                                        if (aboutScroll + animLength > animMax) {
                                            sprites[activeIndex].y = burnTimer + 40;
                                            sprites[activeIndex].setAnimation(1);
                                            aboutScroll = 0;
                                            blocked = false;
                                            blinkEnabled = true;
                                            achievementDone = true;
                                            return;
                                        }
                                    } else {
                                        blinkEnabled = true;
                                        sprites[activeIndex].y = burnTimer + 40;
                                        sprites[activeIndex].setAnimation(1);
                                        blocked = false;
                                        achievementDone = true;
                                    }
                                    return;
                                }
                            }
                            pausedFlag = false;
                            if (!dialogActive && !buyActive && !penMenuMode && !confirmDialog && !bgmOn && !eventFlagF && !eventFlagB
                                    && !eventFlagG && !(blocked | exitRequested) && !debugOn && !captionShown && !achievementOn
                                    && !sideQuestOn && !phaseDone) {
                                if (sprites[activeIndex].animation != 5) {
                                    sprites[activeIndex].setAnimation(5);
                                }
                                if (sprites[activeIndex].y > layerHeights[0] - 10) {
                                    sprites[activeIndex].y = layerHeights[0] - 10;
                                } else if (sprites[activeIndex].y - cameraY < 160) {
                                    sprites[activeIndex].y += 8;
                                } else if (sprites[activeIndex].y - cameraY >= 160 && cameraY < layerHeights[0] - 320) {
                                    sprites[activeIndex].y += 8;
                                    cameraY += 8;
                                } else if (cameraY == layerHeights[0] - 320) {
                                    cameraY = layerHeights[0] - 320;
                                    sprites[activeIndex].y += 8;
                                }
                                if (isBlankCell(sprites[activeIndex].x, sprites[activeIndex].y)) {
                                    sprites[activeIndex].y -= 8;
                                }
                                return;
                            }
                            return;
                        }
                        pausedFlag = false;
                        if (!dialogActive && !buyActive && !penMenuMode && !confirmDialog && !bgmOn && !debugOn && !eventFlagF
                                && !eventFlagB && !eventFlagG && !blocked && !exitRequested && !menuOpen && !finished
                                && !captionShown && !achievementOn && !sideQuestOn && !phaseDone) {
                            if (sprites[activeIndex].animation != 7) {
                                sprites[activeIndex].setAnimation(7);
                            }
                            if (sprites[activeIndex].x > layerWidths[0] - 10) {
                                sprites[activeIndex].x = layerWidths[0] - 10;
                            } else if (sprites[activeIndex].x - cameraX < 120) {
                                sprites[activeIndex].x += 8;
                            } else if (sprites[activeIndex].x - cameraX >= 120 && cameraX < layerWidths[0] - 240) {
                                sprites[activeIndex].x += 8;
                                cameraX += 8;
                            } else if (cameraX >= layerWidths[0] - 240) {
                                cameraX = layerWidths[0] - 240;
                                sprites[activeIndex].x += 8;
                            }
                            if (isBlankCell(sprites[activeIndex].x, sprites[activeIndex].y)) {
                                sprites[activeIndex].x -= 8;
                            }
                            return;
                        }
                        return;
                    }
                    if (!dialogActive && !buyActive && !penMenuMode && !confirmDialog && !bgmOn && !eventFlagF && !menuOpen
                            && !finished && !eventFlagB && !eventFlagG && !debugOn && !blocked && !captionShown
                            && !achievementOn && !sideQuestOn && !phaseDone && !exitRequested) {
                        pausedFlag = false;
                        if (sprites[activeIndex].animation != 6) {
                            sprites[activeIndex].setAnimation(6);
                        }
                        if (sprites[activeIndex].x - 10 < 0) {
                            sprites[activeIndex].x = 10;
                        } else if (sprites[activeIndex].x - cameraX <= 120 && sprites[activeIndex].x - cameraX <= 120
                                && cameraX > 0) {
                            sprites[activeIndex].x -= 8;
                            cameraX -= 8;
                        } else {
                            sprites[activeIndex].x -= 8;
                        }
                        if (cameraX <= 0) {
                            cameraX = 0;
                        }
                        if (isBlankCell(sprites[activeIndex].x, sprites[activeIndex].y)) {
                            sprites[activeIndex].x += 8;
                        }
                        return;
                    }
                    return;
                }
            case 4:
                if (!isPressedMask(65536) && !GraphicsUtil.contains(0, 0, 0, 295, 26, 20)) {
                    if (!isPressedMask(131072) && !GraphicsUtil.contains(0, 0, 212, 295, 26, 20)) {
                        break;
                    }
                    dragY = 0;
                    dragX = 0;
                    soundEnabled = false;
                    loadSceneAssets(23);
                    setScene(23);
                    startMusic(soundEnabled);
                    return;
                }
                dragY = 0;
                dragX = 0;
                soundEnabled = true;
                loadSceneAssets(23);
                setScene(23);
                startMusic(soundEnabled);
                return;
            case 5:
                if (!isPressedMask(512) && !isPressedMask(1048576) && !isPressedMask(65536)) {
                    if (!isPressedMask(4) && !isPressedMask(256) && !isPressedMask(8) && !isPressedMask(1024) && !isHeldMask(1024)
                            && !GraphicsUtil.contains(0, 0, 60, 145, 27, 27) && !GraphicsUtil.contains(0, 0, 150, 145, 27, 27)) {
                        if (!isPressedMask(131072) && !GraphicsUtil.contains(0, 0, 212, 301, 28, 17)) {
                            break;
                        }
                        dragY = 0;
                        dragX = 0;
                        setScene(2);
                        return;
                    }
                    dragY = 0;
                    dragX = 0;
                    if (soundEnabled = !soundEnabled) {
                        if (music == null) {
                            createMusic(true, 0);
                            return;
                        }
                        break;
                    }
                    if (music != null) {
                        stopMusic();
                        return;
                    }
                    break;
                }
                if (sceneId == 4) {
                    loadSceneAssets(23);
                    setScene(23);
                    return;
                }
                break;
            case 6:
            case 7:
                if (!isPressedMask(131072) && !GraphicsUtil.contains(0, 0, 212, 299, 30, 20)) {
                    if (!isPressedMask(2) && !isPressedMask(4096) && !isPressedMask(512) && !isPressedMask(1048576)
                            && !GraphicsUtil.contains(0, 0, 109, 290, 20, 20)) {
                        if (!isHeldMask(1) && !isPressedMask(1)) {
                            touchedUp();
                            return;
                        }
                        break;
                    }
                    dragY = 0;
                    dragX = 0;
                    if (animLength < animMax) {
                        aboutScroll++;
                        if (aboutScroll + animLength > animMax) {
                            aboutScroll = 0;
                            return;
                        }
                    }
                    break;
                }
                dragY = 0;
                dragX = 0;
                setScene(2);
                return;
            case 9:
                menuSwitch: switch (previousScene) {
                    case 3:
                    case 19:
                    case 27:
                        {
                            if (inSubMenu && menuIndex == 1) {
                                if (!isPressedMask(131072) && !GraphicsUtil.contains(0, 0, 204, 299, 70, 70)
                                        && !GraphicsUtil.contains(0, 0, 180, 244, 28, 15) && !touchedBack()) {
                                    if ((isPressedMask(2) || touchedDown() || isPressedMask(4096) || isPressedMask(512)
                                            || isPressedMask(1048576) || GraphicsUtil.contains(0, 0, 109, 247, 35, 35)) && animLength < animMax) {
                                        aboutScroll++;
                                        if (aboutScroll + animLength > animMax) {
                                            aboutScroll = 0;
                                        }
                                    }
                                } else {
                                    inSubMenu = false;
                                    releaseArrow();
                                }
                                dragY = 0;
                                dragX = 0;
                                return;
                            }
                            boolean[] touched = new boolean[3];
                            if (GraphicsUtil.contains(0, 0, 75, 81, 88, 29) && !touched[0]) {
                                menuIndex = 0;
                                touched[0] = true;
                                touched[1] = false;
                                touched[2] = false;
                            } else if (GraphicsUtil.contains(0, 0, 75, 118, 79, 33) && !touched[1]) {
                                menuIndex = 1;
                                touched[0] = false;
                                touched[1] = true;
                                touched[2] = false;
                            } else if (GraphicsUtil.contains(0, 0, 75, 154, 79, 33) && !touched[2]) {
                                menuIndex = 2;
                                touched[0] = false;
                                touched[1] = false;
                                touched[2] = true;
                            }
                            if (!isPressedMask(4096) && !isPressedMask(2) && !touchedDown()) {
                                if (!isPressedMask(64) && !isPressedMask(1) && !touchedUp()) {
                                    if (!isPressedMask(65536) && !isPressedMask(1048576) && !isPressedMask(512) && !touchedConfirm()
                                            && !GraphicsUtil.contains(0, 0, 0, 298, 54, 34)) {
                                        if (!isPressedMask(131072) && !touchedBack() && !GraphicsUtil.contains(0, 0, 196, 298, 50, 50)) {
                                            break;
                                        }
                                        dragY = 0;
                                        dragX = 0;
                                        setScene(previousScene);
                                        menuIndex = 0;
                                        if (music != null) {
                                            startMusic(soundEnabled);
                                        }
                                        touched[0] = false;
                                        touched[1] = false;
                                        touched[2] = false;
                                        break sceneSwitch;
                                    }
                                    dragY = 0;
                                    dragX = 0;
                                    switch (menuIndex) {
                                        case 0:
                                            setScene(previousScene);
                                            break sceneSwitch;
                                        case 1:
                                            initDialog();
                                            inSubMenu = true;
                                            break sceneSwitch;
                                        default:
                                            break sceneSwitch;
                                    }
                                }
                                dragY = 0;
                                dragX = 0;
                                menuIndex = --menuIndex < 0 ? 1 : menuIndex;
                                break sceneSwitch;
                            }
                            dragY = 0;
                            dragX = 0;
                            menuIndex = ++menuIndex > 1 ? 0 : menuIndex;
                            break sceneSwitch;
                        }
                    case 20:
                    case 21:
                    case 22:
                    case 28:
                        if (!inSubMenu) {
                            if (GraphicsUtil.contains(0, 0, 69, 39, 110, 31) && !buttonReleased[0]) {
                                dragY = 0;
                                dragX = 0;
                                buttonReleased[0] = true;
                                for (int index = 1; index < 6; index++) {
                                    buttonReleased[index] = false;
                                }
                                currentLevel = 0;
                            } else if (GraphicsUtil.contains(0, 0, 69, 80, 110, 31) && !buttonReleased[1]) {
                                buttonReleased[1] = true;
                                buttonReleased[0] = false;
                                for (int index = 2; index < 6; index++) {
                                    buttonReleased[index] = false;
                                }
                                dragY = 0;
                                dragX = 0;
                                currentLevel = 1;
                            } else if (GraphicsUtil.contains(0, 0, 69, 120, 110, 31) && !buttonReleased[2]) {
                                buttonReleased[2] = true;
                                for (int index = 0; index < 2; index++) {
                                    buttonReleased[index] = false;
                                }
                                for (int index = 3; index < 6; index++) {
                                    buttonReleased[index] = false;
                                }
                                dragY = 0;
                                dragX = 0;
                                currentLevel = 2;
                            } else if (GraphicsUtil.contains(0, 0, 69, 157, 110, 31) && !buttonReleased[3]) {
                                buttonReleased[3] = true;
                                for (int index = 0; index < 3; index++) {
                                    buttonReleased[index] = false;
                                }
                                for (int index = 4; index < 6; index++) {
                                    buttonReleased[index] = false;
                                }
                                dragY = 0;
                                dragX = 0;
                                currentLevel = 3;
                            } else if (GraphicsUtil.contains(0, 0, 69, 197, 110, 31) && !buttonReleased[4]) {
                                buttonReleased[4] = true;
                                for (int index = 0; index < 4; index++) {
                                    buttonReleased[index] = false;
                                }
                                for (int index = 5; index < 6; index++) {
                                    buttonReleased[5] = false;
                                }
                                dragY = 0;
                                dragX = 0;
                                currentLevel = 4;
                            }
                            switch (currentLevel) {
                                case 0:
                                    if (buttonReleased[0] && GraphicsUtil.contains(0, 0, 69, 39, 110, 31)) {
                                        dragY = 0;
                                        dragX = 0;
                                        saveState();
                                        cursorCol = sprites[activeIndex].x;
                                        cursorRow = sprites[activeIndex].y;
                                        saveRecord();
                                    }
                                    break;
                                case 1:
                                    if (buttonReleased[1] && GraphicsUtil.contains(0, 0, 69, 80, 110, 31)) {
                                        dragY = 0;
                                        dragX = 0;
                                        try {
                                            recordStore = RecordStore.openRecordStore(languageCode, true);
                                            if (recordStore.getNumRecords() == 0) {
                                                hasSave = false;
                                            } else {
                                                hasSave = true;
                                            }
                                        } catch (Exception e) {}
                                        if (hasSave) {
                                            releaseResources(sceneId);
                                            prepareLoad();
                                            releaseResources(previousScene);
                                            loadSceneAssets(12);
                                            setScene(12);
                                            break;
                                        }
                                        noSaveNotice = true;
                                    }
                                    break;
                                case 2:
                                    if (buttonReleased[3] && GraphicsUtil.contains(0, 0, 69, 157, 110, 31)) {
                                        initDialog();
                                        inSubMenu = true;
                                        dragY = 0;
                                        dragX = 0;
                                    }
                                    break;
                                case 3:
                                    if (buttonReleased[4] && GraphicsUtil.contains(0, 0, 69, 197, 110, 31)) {
                                        dragY = 0;
                                        dragX = 0;
                                        if (mouseGameImages != null) {
                                            mouseGameImages = null;
                                        }
                                        releaseResources(previousScene);
                                        releaseResources(9);
                                        loadSceneAssets(2);
                                        setScene(2);
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }
                        if (inSubMenu) {
                            if (currentLevel == 2) {
                                if (!isPressedMask(131072) && !GraphicsUtil.contains(0, 0, 215, 305, 27, 15)
                                        && !GraphicsUtil.contains(0, 0, 188, 248, 20, 20)) {
                                    if (isPressedMask(2) || touchedDown() || isPressedMask(4096) || isPressedMask(512)
                                            || isPressedMask(1048576) || GraphicsUtil.contains(0, 0, 108, 247, 23, 20)) {
                                        dragY = 0;
                                        dragX = 0;
                                        if (animLength < animMax) {
                                            aboutScroll++;
                                            if (aboutScroll + animLength > animMax) {
                                                aboutScroll = 0;
                                            }
                                        }
                                    }
                                    return;
                                }
                                dragY = 0;
                                dragX = 0;
                                inSubMenu = false;
                                releaseArrow();
                                return;
                            }
                            break;
                        }
                        if (!isPressedMask(64) && !isPressedMask(1) && !touchedUp()) {
                            if (!isPressedMask(2) && !touchedDown() && !isPressedMask(256) && !isPressedMask(4096)) {
                                if (!isPressedMask(131072) && !touchedBack() && !GraphicsUtil.contains(0, 0, 215, 305, 27, 15)) {
                                    if (!isPressedMask(65536) && !isPressedMask(512) && !touchedConfirm() && !isPressedMask(1048576)
                                            && !GraphicsUtil.contains(0, 0, 0, 304, 24, 15)) {
                                        break;
                                    }
                                    switch (currentLevel) {
                                        case 0:
                                            saveState();
                                            cursorCol = sprites[activeIndex].x;
                                            cursorRow = sprites[activeIndex].y;
                                            saveRecord();
                                            break sceneSwitch;
                                        case 1:
                                            {
                                                try {
                                                    recordStore = RecordStore.openRecordStore(languageCode, true);
                                                    if (recordStore.getNumRecords() == 0) {
                                                        hasSave = false;
                                                    } else {
                                                        hasSave = true;
                                                    }
                                                } catch (Exception e) {}
                                                prepareLoad();
                                                if (hasSave) {
                                                    loadSceneAssets(12);
                                                    setScene(12);
                                                } else {
                                                    noSaveNotice = true;
                                                }
                                                if (music != null) {
                                                    stopMusic();
                                                    break sceneSwitch;
                                                }
                                                break menuSwitch;
                                            }
                                        case 2:
                                            initDialog();
                                            inSubMenu = true;
                                            break sceneSwitch;
                                        case 3:
                                            if (mouseGameImages != null) {
                                                mouseGameImages = null;
                                            }
                                            releaseResources(previousScene);
                                            releaseResources(9);
                                            loadSceneAssets(2);
                                            setScene(2);
                                            break menuSwitch;
                                        default:
                                            break menuSwitch;
                                    }
                                }
                                if (music != null) {
                                    startMusic(soundEnabled);
                                }
                                pauseMenuImages = null;
                                setScene(previousScene);
                                break sceneSwitch;
                            }
                            currentLevel = ++currentLevel > ammo - 1 ? 0 : currentLevel;
                            break sceneSwitch;
                        }
                        currentLevel = --currentLevel < 0 ? ammo - 1 : currentLevel;
                        break sceneSwitch;
                    default:
                        break;
                }
                return;
            case 10:
                if (!isPressedMask(4096) && !isPressedMask(2) && !GraphicsUtil.contains(0, 0, 115, 229, 30, 30)) {
                    if (!isPressedMask(64) && !isPressedMask(1) && !GraphicsUtil.contains(0, 0, 111, 83, 30, 30)) {
                        if (isPressedMask(131072) || GraphicsUtil.contains(0, 0, 177, 244, 40, 40)) {
                            setScene(previousScene);
                            clearRanchUi();
                            infoScroll = 0;
                        }
                    } else {
                        infoScroll = 0;
                        countersRow = --countersRow < 0 ? itemPrice - 1 : countersRow;
                    }
                } else {
                    countersRow = ++countersRow > itemPrice - 1 ? 0 : countersRow;
                    infoScroll = 0;
                }
                dragY = 0;
                dragX = 0;
                return;
            case 11:
                if (loadVersion == 0 && !anyTouch()) {
                    break;
                }
                bossActive = false;
                releaseResources(11);
                loadSceneAssets(2);
                setScene(2);
                return;
            case 12:
                if (!isPressedMask(65536) && (isPressedMask(131072) || GraphicsUtil.contains(0, 0, 212, 299, 17, 18))) {
                    dragY = 0;
                    dragX = 0;
                    setScene(2);
                    return;
                }
                break;
            case 14:
                return;
            case 15:
                if (!isPressedMask(4) && !touchedLeft() && !isPressedMask(256) && !isPressedMask(8) && !touchedRight()
                        && !isPressedMask(1024) && (isPressedMask(131072) || touchedBack())) {
                    setScene(9);
                    return;
                }
                break;
            case 17:
                if (!isPressedMask(2) && !isPressedMask(512) && !isPressedMask(1048576) && !isPressedMask(4096)
                        && !GraphicsUtil.contains(0, 0, 6, 267, 223, 47)) {
                    if (!isHeldMask(1) && !isPressedMask(1) && !touchedUp()) {
                        return;
                    }
                    break;
                }
                dragY = 0;
                dragX = 0;
                if (assetFailed) {
                    return;
                }
                if (animLength < animMax) {
                    aboutScroll++;
                    if (aboutScroll + animLength > animMax) {
                        aboutScroll = 0;
                        if (dialogIndex == 1) {
                            resetBoard(false, false);
                            assetFailed = true;
                            return;
                        }
                    }
                    break;
                }
                switch (previousScene) {
                    case 21:
                        setScene(21);
                        break;
                    case 23:
                        if (dialogIndex == 1) {
                            resetBoard(false, false);
                            assetFailed = true;
                            break sceneSwitch;
                        }
                        break;
                    default:
                        break;
                }
                return;
            case 19:
                if (cutsceneActive) {
                    if (!isPressedMask(512) && !isPressedMask(1048576) && !isPressedMask(2) && !isPressedMask(4096)
                            && !GraphicsUtil.contains(0, 0, 6, 267, 229, 47)) {
                        if (isPressedMask(131072) || touchedBack()) {
                            cutsceneActive = false;
                            assetImages = null;
                        }
                    } else if (animLength <= animMax) {
                        aboutScroll++;
                        if (aboutScroll + animLength > animMax) {
                            aboutScroll = 0;
                            cutsceneActive = false;
                            assetImages = null;
                        }
                    }
                    dragY = 0;
                    dragX = 0;
                    return;
                }
                // 九宫格按键
                if (!isPressedMask(32) && !GraphicsUtil.contains(0, 0, 35, 60, 50, 50)) {
                    if (!isPressedMask(64) && !GraphicsUtil.contains(0, 0, 95, 60, 50, 50)) {
                        if (!isPressedMask(128) && !GraphicsUtil.contains(0, 0, 155, 60, 50, 50)) {
                            if (!isPressedMask(256) && !GraphicsUtil.contains(0, 0, 35, 120, 50, 50)) {
                                if (!isPressedMask(512) && !touchedConfirm() && !isPressedMask(1048576)
                                        && !GraphicsUtil.contains(0, 0, 95, 120, 50, 50)) {
                                    if (!isPressedMask(1024) && !GraphicsUtil.contains(0, 0, 155, 120, 50, 50)) {
                                        if (!isPressedMask(2048) && !GraphicsUtil.contains(0, 0, 35, 180, 50, 50)) {
                                            if (!isPressedMask(4096) && !GraphicsUtil.contains(0, 0, 95, 180, 50, 50)) {
                                                if (!isPressedMask(8192) && !GraphicsUtil.contains(0, 0, 155, 180, 50, 50)) {
                                                    if (!isPressedMask(65536) && !GraphicsUtil.contains(0, 0, 0, 286, 54, 34)) {
                                                        if (!isPressedMask(131072) && !GraphicsUtil.contains(0, 0, 176, 241, 29, 21) || !cutsceneReady) {
                                                            break;
                                                        }
                                                        cutsceneReady = false;
                                                        hitCount = 0;
                                                        comboScore = 0;
                                                        endTime = mouseRoundSeconds;
                                                        releaseResources(19);
                                                        loadSceneAssets(20);
                                                        setScene(20);
                                                        sprites[activeIndex].x = rewardGold + 15;
                                                        sprites[activeIndex].y = rewardExp - 25;
                                                        return;
                                                    }
                                                    dragY = 0;
                                                    dragX = 0;
                                                    loadSceneAssets(9);
                                                    setScene(9);
                                                    return;
                                                }
                                                if (blinking) {
                                                    blinking = false;
                                                    holesHit[8] = true;
                                                    return;
                                                }
                                                break;
                                            }
                                            if (blinking) {
                                                blinking = false;
                                                holesHit[7] = true;
                                                return;
                                            }
                                            break;
                                        }
                                        if (blinking) {
                                            blinking = false;
                                            holesHit[6] = true;
                                            return;
                                        }
                                        break;
                                    }
                                    if (blinking) {
                                        blinking = false;
                                        holesHit[5] = true;
                                        return;
                                    }
                                    break;
                                }
                                if (blinking && !cutsceneReady) {
                                    blinking = false;
                                    holesHit[4] = true;
                                    return;
                                }
                                if (!cutsceneReady) {
                                    return;
                                }
                                cutsceneReady = false;
                                hitCount = 0;
                                comboScore = 0;
                                endTime = mouseRoundSeconds;
                                releaseResources(19);
                                loadSceneAssets(20);
                                setScene(20);
                                sprites[activeIndex].x = rewardGold + 15;
                                sprites[activeIndex].y = rewardExp - 25;
                                return;
                            }
                            if (blinking) {
                                blinking = false;
                                holesHit[3] = true;
                                return;
                            }
                            break;
                        }
                        if (blinking) {
                            blinking = false;
                            holesHit[2] = true;
                            return;
                        }
                        break;
                    }
                    if (blinking) {
                        blinking = false;
                        holesHit[1] = true;
                        return;
                    }
                    break;
                }
                if (blinking) {
                    blinking = false;
                    holesHit[0] = true;
                    return;
                }
                break;
            case 23:
                return;
            case 24:
                if (!isPressedMask(1048576) && !isPressedMask(2) && !isPressedMask(512) && !isPressedMask(4096)
                        && !GraphicsUtil.contains(0, 0, 10, 267, 220, 44)) {
                    break;
                }
                dragY = 0;
                dragX = 0;
                releaseResources(24);
                startMusic(soundEnabled);
                loadSceneAssets(11);
                setScene(11);
                return;
            case 25:
                if (!isPressedMask(2) && !isPressedMask(512) && !isPressedMask(1048576) && !isPressedMask(4096)
                        && !GraphicsUtil.contains(0, 0, 6, 268, 226, 45)) {
                    break;
                }
                dragY = 0;
                dragX = 0;
                if (aboutScroll + animLength < animMax) {
                    aboutScroll++;
                    if (aboutScroll + animLength > animMax) {
                        aboutScroll = 0;
                        if (dialogIndex == 3) {
                            setStage(4, 4, -1);
                        } else if (dialogIndex == 4) {
                            setStage(5, 0, 4);
                        } else if (dialogIndex == 5) {
                            setStage(6, 4, -1);
                        } else if (dialogIndex == 6) {
                            firstFrame = false;
                            if (storyPictures[1] == null) {
                                storyPictures[1] = GraphicsUtil.loadImage(new StringBuffer("/pic").append(imagePaths[1]).toString());
                            }
                            storyPictures[0] = null;
                            assetsReady = true;
                            alpha = 255;
                            setStage(7, 1, 5);
                        } else if (dialogIndex == 7) {
                            setStage(8, 4, -1);
                        } else if (dialogIndex == 8) {
                            if (storyPictures[2] == null) {
                                storyPictures[2] = GraphicsUtil.loadImage(new StringBuffer("/pic").append(imagePaths[2]).toString());
                            }
                            storyPictures[1] = null;
                            setStage(9, 1, 5);
                            assetsReady = false;
                            isMenuOpen = true;
                            alpha = 255;
                        } else if (dialogIndex == 9) {
                            setStage(10, 4, -1);
                        } else if (dialogIndex == 10) {
                            setStage(11, 2, 7);
                        } else if (dialogIndex == 11) {
                            setStage(12, 4, -1);
                        } else if (dialogIndex == 12) {
                            setStage(13, 2, 7);
                        } else if (dialogIndex == 13) {
                            setStage(14, 2, 7);
                            setLevel(3, 3);
                            initScene();
                            initPlayer();
                            introDone = true;
                            loadSceneAssets(22);
                            setScene(22);
                        } else if (dialogIndex == 45) {
                            setStage(46, 4, -1);
                        } else if (dialogIndex == 46) {
                            setStage(47, 2, 7);
                        } else if (dialogIndex == 47) {
                            setStage(48, 4, -1);
                        } else if (dialogIndex == 48) {
                            setStage(49, 2, 7);
                        } else if (dialogIndex == 49) {
                            setStage(50, 0, 4);
                        } else if (dialogIndex == 50) {
                            introDone = false;
                            releaseResources(25);
                            setLevel(0, 0);
                            activeIndex = 0;
                            resetBoard(true, true);
                            releaseStage(23);
                            loadSceneAssets(13);
                            setScene(13);
                            return;
                        }
                        showIntroDialog(dialogIndex);
                        return;
                    }
                    break;
                }
                if (dialogIndex == 3) {
                    setStage(4, 4, -1);
                } else if (dialogIndex == 4) {
                    setStage(5, 0, 4);
                } else if (dialogIndex == 5) {
                    setStage(6, 4, -1);
                } else if (dialogIndex == 6) {
                    firstFrame = false;
                    if (storyPictures[1] == null) {
                        storyPictures[1] = GraphicsUtil.loadImage(new StringBuffer("/pic").append(imagePaths[1]).toString());
                    }
                    storyPictures[0] = null;
                    assetsReady = true;
                    alpha = 255;
                    setStage(7, 1, 5);
                } else if (dialogIndex == 7) {
                    setStage(8, 4, -1);
                } else if (dialogIndex == 8) {
                    if (storyPictures[2] == null) {
                        storyPictures[2] = GraphicsUtil.loadImage(new StringBuffer("/pic").append(imagePaths[2]).toString());
                    }
                    storyPictures[1] = null;
                    setStage(9, 1, 5);
                    assetsReady = false;
                    isMenuOpen = true;
                    alpha = 255;
                } else if (dialogIndex == 9) {
                    setStage(10, 4, -1);
                } else if (dialogIndex == 10) {
                    setStage(11, 2, 7);
                } else if (dialogIndex == 11) {
                    setStage(12, 4, -1);
                } else if (dialogIndex == 12) {
                    setStage(13, 2, 7);
                } else if (dialogIndex == 13) {
                    setStage(14, 2, 7);
                    setLevel(3, 3);
                    initScene();
                    initPlayer();
                    introDone = true;
                    loadSceneAssets(22);
                    setScene(22);
                } else if (dialogIndex == 45) {
                    setStage(46, 4, -1);
                } else if (dialogIndex == 46) {
                    setStage(47, 2, 7);
                } else if (dialogIndex == 47) {
                    setStage(48, 4, -1);
                } else if (dialogIndex == 48) {
                    setStage(49, 2, 7);
                } else if (dialogIndex == 49) {
                    setStage(50, 0, 4);
                } else if (dialogIndex == 50) {
                    introDone = false;
                    releaseResources(25);
                    setLevel(0, 0);
                    activeIndex = 0;
                    resetBoard(true, true);
                    loadSceneAssets(13);
                    setScene(13);
                    return;
                }
                showIntroDialog(dialogIndex);
                return;
            case 26:
                if (!isPressedMask(1) && !touchedUp() && !isPressedMask(64) && !isPressedMask(2) && !touchedDown()
                        && !isPressedMask(4096) && (isPressedMask(131072) || touchedBack())) {
                    setScene(previousScene);
                    return;
                }
                break;
            case 27:
                if (!isPressedMask(65536) && !GraphicsUtil.contains(0, 0, 0, 286, 54, 34)) {
                    if (!isPressedMask(131072) && !touchedBack()) {
                        if (!isPressedMask(4) && !touchedLeft() && !isPressedMask(256)) {
                            if (!isPressedMask(8) && !touchedRight() && !touchedRight() && !isPressedMask(1024)) {
                                if (isPressedMask(1048576) || isPressedMask(512) || touchedConfirm()) {
                                    if (risers.size() <= bubbles.size()) {
                                        return;
                                    }
                                    catcherSprite.setAnimation(1);
                                    addBubble();
                                }
                            } else {
                                catcherColumn = ++catcherColumn > 3 ? 3 : catcherColumn;
                            }
                        } else {
                            catcherColumn = --catcherColumn < 0 ? 0 : catcherColumn;
                        }
                    }
                } else {
                    loadSceneAssets(9);
                    setScene(9);
                }
                dragY = 0;
                dragX = 0;
                return;
            case 29:
                if (loadVersion == 0 && !anyTouch()) {
                    break;
                }
                resetGame();
                loadSceneAssets(11);
                setScene(11);
                break;
            case 30:
                if (!isPressedMask(65536) && !isPressedMask(512) && !isPressedMask(1048576) && !GraphicsUtil.contains(0, 0, 0, 295, 30, 25)) {
                    if (!isPressedMask(131072) && !GraphicsUtil.contains(0, 0, 202, 295, 26, 20)) {
                        break;
                    }
                    switch (pendingAction) {
                        case 0:
                            try {
                                gameMidlet.instance.destroyApp(true);
                                break sceneSwitch;
                            } catch (Exception e) {
                                e.printStackTrace();
                                break sceneSwitch;
                            }
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                            setScene(33);
                            break;
                        default:
                            break;
                    }
                    return;
                }
                loadSceneAssets(34);
                setScene(34);
                return;
            case 32:
                if (!isPressedMask(65536) && !isPressedMask(131072) && !GraphicsUtil.contains(0, 0, 0, 295, 30, 25)
                        && !GraphicsUtil.contains(0, 0, 202, 295, 26, 20)) {
                    break;
                }
                switch (pendingAction) {
                    case 0:
                        if (difficulty2 == 1 && !actionPending) {
                            actionPending = true;
                            break sceneSwitch;
                        }
                        if (difficulty2 == 2) {
                            releaseResources(sceneId);
                            loadSceneAssets(11);
                            setScene(11);
                            break sceneSwitch;
                        }
                        break;
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                        setScene(33);
                        break;
                    default:
                        break;
                }
                return;
            case 33:
                if (GraphicsUtil.contains(0, 0, 140, 243, 60, 30)) {
                    menuCursor = 0;
                    return;
                }
                if (GraphicsUtil.contains(0, 0, 140, 283, 60, 30)) {
                    menuCursor = 1;
                    return;
                }
                if (GraphicsUtil.contains(0, 0, 140, 324, 60, 30)) {
                    menuCursor = 2;
                    return;
                }
                if (GraphicsUtil.contains(0, 0, 140, 365, 60, 30)) {
                    menuCursor = 3;
                    return;
                }
                if (GraphicsUtil.contains(0, 0, 140, 403, 60, 30)) {
                    menuCursor = 4;
                    return;
                }
                if (!isPressedMask(131072) && !GraphicsUtil.contains(0, 0, 305, 600, 40, 40)) {
                    if (!isPressedMask(65536) && !isPressedMask(1048576) && !isPressedMask(512) && !GraphicsUtil.contains(0, 0, 0, 600, 40, 40)) {
                        if (!isPressedMask(1) && !isPressedMask(64)) {
                            if (!isPressedMask(2) && !isPressedMask(4096)) {
                                break;
                            }
                            dragY = 0;
                            dragX = 0;
                            menuCursor = ++menuCursor > 4 ? 0 : menuCursor;
                            return;
                        }
                        dragY = 0;
                        dragX = 0;
                        menuCursor = --menuCursor < 0 ? 4 : menuCursor;
                        return;
                    }
                    switch (menuCursor) {
                        case 0:
                            pendingAction = 1;
                            if (actionFlag0) {
                                return;
                            }
                            break;
                        case 1:
                            pendingAction = 2;
                            if (actionFlag1) {
                                return;
                            }
                            break;
                        case 2:
                            pendingAction = 3;
                            if (actionFlag2) {
                                return;
                            }
                            break;
                        case 3:
                            pendingAction = 4;
                            if (actionFlag3) {
                                return;
                            }
                            break;
                        case 4:
                            pendingAction = 5;
                            if (actionFlag4) {
                                return;
                            }
                            break;
                        default:
                            break;
                    }
                    setScene(30);
                    return;
                }
                releaseResources(33);
                setScene(9);
                if (levelIndex == 0) {
                    previousScene = 21;
                } else if (levelIndex == 3) {
                    previousScene = 22;
                } else if (levelIndex == 2) {
                    previousScene = 20;
                } else if (levelIndex == 5) {
                    previousScene = 28;
                }
                menuCursor = 0;
                return;
            case 34:
                if (!isPressedMask(65536) && !isPressedMask(512) && (!isPressedMask(1048576) || actionPending)
                        && !GraphicsUtil.contains(0, 0, 0, 295, 30, 25)) {
                    if (!isPressedMask(131072) && !GraphicsUtil.contains(0, 0, 202, 295, 26, 20)) {
                        break;
                    }
                    setScene(30);
                    return;
                }
                switch (pendingAction) {
                    case 0:
                        actionPending = true;
                        return;
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                        actionPending = true;
                        break;
                    default:
                        break;
                }
                return;
            default:
                break;
        }
    }

    // Before a saved game is loaded: shuts the village pens, drops the dinosaurs hatched and the feed stored since the save.
    private void prepareLoad() {
        if (previousScene == 21) {
            visitors.clear();
            sprites[3].setAnimation(0);
            sprites[9].setAnimation(2);
            sprites[10].setAnimation(2);
            sprites[11].setAnimation(2);
            sprites[6].setAnimation(0);
            sprites[12].setAnimation(2);
            sprites[13].setAnimation(2);
            sprites[14].setAnimation(2);
            sprites[7].setAnimation(0);
            sprites[18].setAnimation(2);
            sprites[19].setAnimation(2);
            sprites[20].setAnimation(2);
            sprites[8].setAnimation(0);
            sprites[15].setAnimation(2);
            sprites[16].setAnimation(2);
            sprites[17].setAnimation(2);
            countA = 0;
            countB = 0;
            countC = 0;
            countD = 0;
            frozen = false;
            hasKeyB = false;
            cursed = false;
            blessed = false;
            buildingA = false;
            buildingB = false;
            buildingC = false;
            buildingD = false;
            buildingE = false;
            buildingF = false;
        }
        int removedA = 0;
        int removedB = 0;
        int removedC = 0;
        int savedA;
        int lostA = (savedA = itemCounts[2]) - eggCountA;
        int savedB;
        int lostB = (savedB = itemCounts[3]) - eggCountB;
        int savedC;
        int lostC = (savedC = itemCounts[4]) - eggCountC;
        // 删除存档之后新增的动态精灵
        if (dynamicSprites.size() > 0) {
            for (int index = 0; index < dynamicSprites.size(); index++) {
                if (((Sprite) dynamicSprites.get(index)).kind != 3
                        && ((Sprite) dynamicSprites.get(index)).kind != 4) {
                    if (((Sprite) dynamicSprites.get(index)).kind != 32
                            && ((Sprite) dynamicSprites.get(index)).kind != 31) {
                        if ((((Sprite) dynamicSprites.get(index)).kind == 34
                                || ((Sprite) dynamicSprites.get(index)).kind == 33)
                                && lostC > 0 && removedC <= lostC) {
                            dynamicSprites.removeAt(index);
                            removedC++;
                            index--;
                            System.out.println("删除第3种恐龙");
                        }
                    } else if (lostB > 0 && removedB < lostB) {
                        dynamicSprites.removeAt(index);
                        removedB++;
                        index--;
                        System.out.println("删除第2种恐龙");
                    }
                } else if (lostA > 0 && removedA < lostA) {
                    dynamicSprites.removeAt(index);
                    removedA++;
                    index--;
                }
            }
        }
        if (itemCounts[7] - feedCountA > 0) {
            storedFeedA = (storedFeedA -= itemCounts[7] - feedCountA) < 0 ? 0 : storedFeedA;
        }
        if (itemCounts[8] - feedCountB > 0) {
            storedFeedB = (storedFeedB -= itemCounts[8] - feedCountB) < 0 ? 0 : storedFeedB;
        }
        if (itemCounts[9] - feedCountC > 0) {
            storedFeedC = (storedFeedC -= itemCounts[9] - feedCountC) < 0 ? 0 : storedFeedC;
        }
    }


	private static int tileAtPixel(final int x, final int y) {
		return tileValue(x / 16, y / 16);
	}


	// Returns the tile of layer 1 at the given cell, or 0 outside the map.
	public static int tileValue(final int column, final int row) {
		final int rowCopy = row;
		final int columnCopy = column;
		int index;
		if ((index = ((column >= 0 && columnCopy < layerColumns[1] && rowCopy >= 0 && rowCopy < layerRows[1]) ? (rowCopy * layerColumns[1] + columnCopy) : -1)) < 0) {
			return 0;
		}
		byte value;
		return value = layerTiles[1][index];
	}


	private static void fillBackground(final int color) {
		GameCanvas.graphics.setClip(0, 0, 240, 320);
		GameCanvas.graphics.setColor(color);
		GameCanvas.graphics.fillRect(0, 0, 240, 320);
	}


	private void initStage() {
		try {
			activeIndex = 1;
			setLevel(4, 4);
			loadMap(levelIndex);
			loadLevel(levelIndex);
			loadChunkData();
			parseChunks();
			if (sprites[activeIndex] != null) {
				sprites[activeIndex].setAnimation(1);
			}
		} catch (Exception exception) {
			final Exception copy = exception;
			exception.printStackTrace();
		}
	}


	private void animateSlides() {
		for (int index = 0; index < 6; index++) {
			GraphicsUtil.drawTile(GameCanvas.graphics, imageP, cellFrames, index, 50 + index * 26, letterYs[index], 0);
		}
		for (int index = 0; index < 6; index++) {
			if (index != 0 && index != 2 && index != 4) {
				if (!this.flags[index]) {
					this.letterYs[index] -= this.letterStep;
				}
				if (this.letterYs[index] <= this.letterTurnYs[index]) {
					this.flags[index] = true;
				}
				if (this.flags[index]) {
					this.letterYs[index] += this.letterStep;
					if (this.letterYs[index] >= 285) {
						this.flags[index] = false;
					}
				}
			} else {
				if (!this.flags[index]) {
					this.letterYs[index] += this.letterStep;
				}
				if (this.letterYs[index] >= this.letterTurnYs[index]) {
					this.flags[index] = true;
				}
				if (this.flags[index]) {
					this.letterYs[index] -= this.letterStep;
					if (this.letterYs[index] <= 280) {
						this.flags[index] = false;
					}
				}
			}
		}
	}


	private static void clearRect(final int x, final int y, final int width, final int height, final int unused) {
		GameCanvas.graphics.setClip(x, y, width, height);
		GameCanvas.graphics.setColor(0);
		GameCanvas.graphics.fillRect(x, y, width, height);
	}


	private void drawDialogList() {
		fillBackground(0);
		GameCanvas.graphics.setClip(0, 0, 240, 320);
		clearRect(0, 0, 240, 320, 0);
		for (int row = 0; row < mainMenuItemCount; row++) {
			if (mainMenuCursor == row) {
				GameCanvas.graphics.drawImage(imageS, menuX, buttonHeight + row * 39, 20);
				for (int col = 0; col < 6; col++) {
					GameCanvas.graphics.drawImage(banner, menuX + imageS.getWidth() + col * banner.getWidth(), buttonHeight + row * 39, 20);
				}
				GameCanvas.graphics.drawImage(iconSlot13, menuX + imageS.getWidth() + 6 * banner.getWidth(), buttonHeight + row * 39, 20);
			} else {
				GameCanvas.graphics.drawImage(imageS, menuX + 10, buttonHeight + row * 39, 20);
				for (int col = 0; col < 5; col++) {
					GameCanvas.graphics.drawImage(banner, menuX + 10 + imageS.getWidth() + col * banner.getWidth(), buttonHeight + row * 39, 20);
				}
				GameCanvas.graphics.drawImage(iconSlot13, menuX + 10 + imageS.getWidth() + 5 * banner.getWidth(), buttonHeight + row * 39, 20);
			}
		}
		for (int row = 0; row < mainMenuItemCount; row++) {
			if (mainMenuCursor == row) {
				GraphicsUtil.drawTile(GameCanvas.graphics, imageR, enemyTable, row, menuX + 28, 5 + buttonHeight + row * 39, 0);
			} else {
				GraphicsUtil.drawTile(GameCanvas.graphics, imageQ, frameRowsA, row, menuX + 28, 5 + buttonHeight + row * 39, 0);
			}
		}
	}


	private void initDialog() {
		aboutTextBox.reset();
		aboutTextBox.load("/word/dialog.txt", 0, "1");
		aboutTextBox.layout(font, 1, 150, 10000);
		aboutTextBox.enableDefaultColor(true);
		aboutScroll = 0;
		animLength = 136 / (font.getHeight() + 3);
		animMax = aboutTextBox.getLineCount();
		arrowImage = loadImage("/dialog/arrow.png");
	}


	private void releaseArrow() {
		arrowImage = null;
	}


	private void drawHelpScreen() {
		GameCanvas.graphics.setFont(font);
		GameCanvas.graphics.setClip(0, 0, 240, 320);
		clearRect(0, 0, 240, 320, 0);
		GameCanvas.graphics.setColor(16776960);
		GameCanvas.graphics.drawString("\u6e38\u620f\u5e2e\u52a9", 120 - font.stringWidth("\u6e38\u620f\u5173\u4e8e") / 2, 76, 20);
		drawDialog(aboutTextBox, aboutScroll, 40, 100, 150, 140, 16776960);
		GameCanvas.graphics.setClip(0, 0, 240, 320);
		GameCanvas.graphics.setColor(16776960);
		GameCanvas.graphics.drawString("\u8fd4\u56de", 238, 318, 40);
		// The scroll arrow blinks every other frame.
		if (blinkToggle = !blinkToggle) {
			GameCanvas.graphics.drawImage(arrowImage, 120 - arrowImage.getWidth() / 2, 320 - arrowImage.getHeight() - 5, 20);
		}
	}


	private static void drawDialog(final TextPager box, final int scrollPos, final int x, final int y, final int width, final int height, final int color) {
		GameCanvas.graphics.setClip(x, y, width, height + 1);
		GameCanvas.graphics.setColor(color);
		box.draw(GameCanvas.graphics, 1, x, y - scrollPos * (font.getHeight() + 3), x, y, width, height + 4);
	}


	private static boolean isInsideTouch(final int x, final int y) {
		if (x - cameraX > 0 && x - cameraX < 265 && y - cameraY > 0 && y - cameraY < 345) {
			return true;
		}
		return false;
	}


	private void loadBuyMenuImages() {
		buyMenuImages = new Image[buyMenuImagePaths.length];
		for (int index = 0; index < buyMenuImages.length; index++) {
			if (index >= 3 && index != 6 && index != 7 && index != 9) {
				if (index == 8) {
					buyMenuImages[index] = loadImage(new StringBuffer("/otherui").append(buyMenuImagePaths[index]).toString());
				} else {
					buyMenuImages[index] = loadImage(new StringBuffer("/dragongameui").append(buyMenuImagePaths[index]).toString());
				}
			} else {
				buyMenuImages[index] = loadImage(new StringBuffer("/gameRanchUi").append(buyMenuImagePaths[index]).toString());
			}
		}
		if (arrowLeftImage == null) {
			arrowLeftImage = loadImage("/otherui/arrowleft.png");
		}
		if (arrowRightImage == null) {
			arrowRightImage = loadImage("/otherui/arrowright.png");
		}
	}


	private static void unloadBuyMenuImages() {
		buyMenuImages = null;
	}


	private void loadShopImages() {
		shopImages = new Image[shopImagePaths.length];
		for (int index = 0; index < shopImagePaths.length; index++) {
			if (index < 5) {
				shopImages[index] = loadImage(new StringBuffer("/dragongameui").append(shopImagePaths[index]).toString());
			} else if (index != 7 && index != 14) {
				shopImages[index] = loadImage(new StringBuffer("/gameRanchUi").append(shopImagePaths[index]).toString());
			} else {
				shopImages[index] = loadImage(new StringBuffer("/dragongameui").append(shopImagePaths[index]).toString());
			}
		}
		if (fontBuyImage == null) {
			fontBuyImage = loadImage("/otherui/fontbuyui.png");
		}
		if (coinIconImage == null) {
			coinIconImage = loadImage("/otherui/a15.png");
		}
		if (arrowLeftImage == null) {
			arrowLeftImage = loadImage("/otherui/arrowleft.png");
		}
		if (arrowRightImage == null) {
			arrowRightImage = loadImage("/otherui/arrowright.png");
		}
	}


	private void drawSellDialog() {
		GameCanvas.graphics.setClip(0, 0, 240, 320);
		GameCanvas.graphics.drawImage(shopImages[13], 120 - shopImages[13].getWidth() / 2, 160 - shopImages[13].getHeight() / 2, 20);
		for (int row = 0; row < 3; row++) {
			GameCanvas.graphics.drawImage(shopImages[11], panelX, panelY + row * (10 + shopImages[11].getHeight()), 20);
			GameCanvas.graphics.drawImage(shopImages[12], panelX + 7, 4 + panelY + row * (21 + shopImages[12].getHeight()), 20);
			GameCanvas.graphics.drawImage(shopImages[7], panelX + 60, 7 + panelY + row * (33 + shopImages[7].getHeight()), 20);
		}
		GameCanvas.graphics.drawImage(shopImages[(shopRow == 0) ? 16 : (7 + shopRow)], panelX + 12, 4 + panelY, 20);
		GameCanvas.graphics.drawImage(shopImages[15], 67, 67, 20);
		GraphicsUtil.drawTile(GameCanvas.graphics, coinIconImage, bulletRegions, 5, panelX + 12, 4 + panelY + 1 * (21 + shopImages[12].getHeight()), 0);
		GraphicsUtil.drawTile(GameCanvas.graphics, coinIconImage, bulletRegions, 4, panelX + 12, 4 + panelY + 2 * (21 + shopImages[12].getHeight()), 0);
		GraphicsUtil.drawNumber(GameCanvas.graphics, shopImages[14], smallDigitClips, shopQuantity, panelX + 80 + 10, 5 + panelY, 12);
		GraphicsUtil.drawNumber(GameCanvas.graphics, shopImages[14], smallDigitClips, shopPrices[shopRow], panelX + 80 + 10, 6 + panelY + 1 * (21 + shopImages[12].getHeight()), 12);
		GraphicsUtil.drawNumber(GameCanvas.graphics, shopImages[14], smallDigitClips, shopQuantity * shopPrices[shopRow], panelX + 80 + 10, 6 + panelY + 2 * (21 + shopImages[12].getHeight()), 12);
		GameCanvas.graphics.setClip(0, 0, 240, 320);
		// Shift the right arrow by the number of digits shown.
		int offset = 0;
		if (shopQuantity < 10) {
			offset = 0;
		} else if (shopQuantity < 100) {
			offset = 10;
		} else if (shopQuantity < 1000) {
			offset = 18;
		}
		GameCanvas.graphics.drawImage(arrowLeftImage, panelX + 75, panelY + 5, 20);
		GameCanvas.graphics.drawImage(arrowRightImage, panelX + 107 + offset, panelY + 5, 20);
		GraphicsUtil.drawTile(GameCanvas.graphics, shopImages[17], buttonRects, 3, 44, 244, 0);
		GraphicsUtil.drawTile(GameCanvas.graphics, shopImages[17], buttonRects, 2, 176, 245, 0);
		GameCanvas.graphics.setClip(40, 215, 160, font.getHeight() + 2);
		GameCanvas.graphics.setColor(0);
		GameCanvas.graphics.fillRect(40, 215, 160, font.getHeight() + 2);
		GameCanvas.graphics.setColor(16776960);
		if (helpOn) {
			if (buyChoice == 1) {
				if (soldOk) {
					GameCanvas.graphics.drawString("\u606d\u559c\u4f60\uff0c\u5356\u51fa\u6210\u529f!", 120 - font.stringWidth("\u606d\u559c\u4f60\uff0c\u8d2d\u4e70\u6210\u529f!") / 2, 215, 20);
					return;
				}
				GameCanvas.graphics.drawString("\u5bf9\u4e0d\u8d77\uff0c\u6570\u91cf\u4e0d\u8db3!", 120 - font.stringWidth("\u5bf9\u4e0d\u8d77\uff0c\u77f3\u5e01\u4e0d\u8db3!") / 2, 215, 20);
				return;
			} else {
				if (boughtOk) {
					GameCanvas.graphics.drawString("\u606d\u559c\u4f60\uff0c\u8d2d\u4e70\u6210\u529f!", 120 - font.stringWidth("\u606d\u559c\u4f60\uff0c\u8d2d\u4e70\u6210\u529f!") / 2, 215, 20);
					return;
				}
				GameCanvas.graphics.drawString("\u5bf9\u4e0d\u8d77\uff0c\u77f3\u5e01\u4e0d\u8db3!", 120 - font.stringWidth("\u5bf9\u4e0d\u8d77\uff0c\u77f3\u5e01\u4e0d\u8db3!") / 2, 215, 20);
				return;
			}
		} else {
			// Scrolling description ticker.
			GameCanvas.graphics.drawString(difficultyNames[shopRow], 160 - bannerIndex, 215, 20);
			if ((bannerIndex += 2) >= 160 + font.stringWidth(difficultyNames[shopRow])) {
				bannerIndex = 0;
			}
		}
	}


	private void drawMenuTabs() {
		GameCanvas.graphics.setClip(0, 0, 240, 320);
		for (int row = 0; row < 2; row++) {
			if (buyChoice == row) {
				GameCanvas.graphics.drawImage(shopImages[1], menuX, hudBaseY + row * 39, 20);
				for (int col = 0; col < 6; col++) {
					GameCanvas.graphics.drawImage(shopImages[2], menuX + shopImages[1].getWidth() + col * shopImages[2].getWidth(), hudBaseY + row * 39, 20);
				}
				GameCanvas.graphics.drawImage(shopImages[0], menuX + shopImages[1].getWidth() + 5 * shopImages[2].getWidth(), hudBaseY + row * 39, 20);
			} else {
				GameCanvas.graphics.drawImage(shopImages[1], menuX + 10, hudBaseY + row * 39, 20);
				for (int col = 0; col < 5; col++) {
					GameCanvas.graphics.drawImage(shopImages[2], menuX + 10 + shopImages[1].getWidth() + col * shopImages[2].getWidth(), hudBaseY + row * 39, 20);
				}
				GameCanvas.graphics.drawImage(shopImages[0], menuX + 10 + shopImages[1].getWidth() + 4 * shopImages[2].getWidth(), hudBaseY + row * 39, 20);
			}
		}
		for (int row = 0; row < 2; row++) {
			if (buyChoice == row) {
				GraphicsUtil.drawTile(GameCanvas.graphics, shopImages[3], cutsceneTimings, row, menuX + 33, 5 + hudBaseY + row * 39, 0);
			} else {
				GraphicsUtil.drawTile(GameCanvas.graphics, shopImages[4], cutsceneLayout, row, menuX + 33, 5 + hudBaseY + row * 39, 0);
			}
		}
	}


	private void drawBuyDialog() {
		GameCanvas.graphics.setClip(0, 0, 240, 320);
		GameCanvas.graphics.drawImage(shopImages[13], 120 - shopImages[13].getWidth() / 2, 160 - shopImages[13].getHeight() / 2, 20);
		GameCanvas.graphics.drawImage(shopImages[11], panelX, panelY + shopRow * rowHeight, 20);
		int offsetX = 0;
		int offsetY = 0;
		for (int row = 0; row < shopRowCount; row++) {
			GameCanvas.graphics.drawImage(shopImages[12], panelX + 7, 4 + panelY + row * rowHeight, 20);
			if (row == 0) {
				offsetX = 0;
				offsetY = -1;
			} else if (row == 1) {
				offsetX = 8;
				offsetY = 1;
			} else if (row == 2) {
				offsetX = 2;
				offsetY = 3;
			} else if (row == 3) {
				offsetX = 3;
				offsetY = 0;
			}
			GameCanvas.graphics.drawImage(shopImages[(row == 0) ? 16 : (row + 7)], panelX + 12 + offsetX, offsetY + 4 + panelY + row * rowHeight, 20);
		}
		if (buyChoice == 0) {
			for (int row = 0; row < shopRowCount; row++) {
				GraphicsUtil.drawTile(GameCanvas.graphics, fontBuyImage, bossRegions, row, panelX + 12 + 60, 6 + panelY + row * rowHeight, 0);
			}
		} else {
			for (int row = 0; row < shopRowCount; row++) {
				GameCanvas.graphics.setClip(0, 0, 240, 320);
				GameCanvas.graphics.drawImage(shopImages[7], panelX + 80, 9 + panelY + row * (25 + shopImages[7].getHeight()), 20);
				int value = 0;
				if (row == 0) {
					value = bulletCount;
				} else if (row == 1) {
					value = feedCountA;
				} else if (row == 2) {
					value = feedCountB;
				} else if (row == 3) {
					value = feedCountC;
				}
				GraphicsUtil.drawNumber(GameCanvas.graphics, shopImages[14], smallDigitClips, value, panelX + 90 + 10, 6 + panelY + row * (25 + shopImages[7].getHeight()), 12);
			}
		}
		GameCanvas.graphics.setClip(0, 0, 240, 320);
		GameCanvas.graphics.drawImage(shopImages[5], 115, 86, 20);
		GameCanvas.graphics.drawImage(shopImages[6], 115, 232, 20);
		GraphicsUtil.drawTile(GameCanvas.graphics, coinIconImage, bulletRegions, (buyChoice == 1) ? 3 : 2, 67, 67, 0);
		if (cursorAction != null) {
			cursorAction.advanceFrame();
		}
		updateCursorPosition();
		GraphicsUtil.drawTile(GameCanvas.graphics, shopImages[17], buttonRects, 3, 44, 244, 0);
		GraphicsUtil.drawTile(GameCanvas.graphics, shopImages[17], buttonRects, 2, 176, 245, 0);
	}


	private static void loadIconImages() {
		iconImages = new Image[dragonImagePaths.length];
		for (int index = 0; index < iconImages.length; index++) {
			if (index < 3) {
				iconImages[index] = loadImage(new StringBuffer("/gameRanchUi").append(dragonImagePaths[index]).toString());
			} else if (index == 5) {
				iconImages[index] = loadImage(new StringBuffer("/gamefish").append(dragonImagePaths[index]).toString());
			} else {
				iconImages[index] = loadImage(new StringBuffer("/dragongameui").append(dragonImagePaths[index]).toString());
			}
		}
	}


	private void openPopup(final int index) {
		if (cursorSprite == null) {
			cursorSprite = new Sprite();
			cursorSprite.data = animations[47];
			cursorSprite.data.image = frameDefs[47];
			cursorSprite.setAnimation(0);
		}
	}


	private static void loadPenMenuImages() {
		penMenuImages = new Image[penMenuImagePaths.length];
		for (int index = 0; index < penMenuImages.length; index++) {
			if (index < 3) {
				penMenuImages[index] = loadImage(new StringBuffer("/dragongameui").append(penMenuImagePaths[index]).toString());
			} else if (index < 6) {
				penMenuImages[index] = loadImage(new StringBuffer("/gameRanchUi").append(penMenuImagePaths[index]).toString());
			} else {
				penMenuImages[index] = loadImage(new StringBuffer("/otherui").append(penMenuImagePaths[index]).toString());
			}
		}
	}


	// Each enabled counter steps up once more than a second has passed since its last step.
	private static void updateTimers() {
		if (doorA) {
			if (++frameDelta == 1) {
				lastTimeMs = System.currentTimeMillis();
			}
			if (((startTimeMs = System.currentTimeMillis()) - lastTimeMs) / 1000L > 1L) {
				frameDelta = 0;
				startTimeMs = (lastTimeMs = 0L);
				if (++countA >= 6) {
					countA = 6;
					doorA = false;
				}
			}
		}
		if (doorB) {
			if (++fpsCount == 1) {
				timeD = System.currentTimeMillis();
			}
			if (((elapsedMs = System.currentTimeMillis()) - timeD) / 1000L > 1L) {
				fpsCount = 0;
				elapsedMs = (timeD = 0L);
				if (++countB >= 6) {
					countB = 6;
					doorB = false;
				}
			}
		}
		if (doorC) {
			if (++droppedFrames == 1) {
				lastFrameTimeMs = System.currentTimeMillis();
			}
			if (((lastFpsTimeMs = System.currentTimeMillis()) - lastFrameTimeMs) / 1000L > 1L) {
				droppedFrames = 0;
				lastFpsTimeMs = (lastFrameTimeMs = 0L);
				if (countC >= 6) {
					countC = 6;
					doorC = false;
				}
				if (countC < 6) {
					++countC;
				}
			}
		}
		if (doorD) {
			if (++pauseCount == 1) {
				pauseTotalMs = System.currentTimeMillis();
			}
			if (((pauseStartMs = System.currentTimeMillis()) - pauseTotalMs) / 1000L > 1L) {
				pauseCount = 0;
				pauseStartMs = (pauseTotalMs = 0L);
				if (++countD >= 6) {
					countD = 6;
					doorD = false;
				}
			}
		}
	}


	private static void unlockSlots(final boolean unusedFirst, final int slot, final boolean unusedSecond) {
		switch (slot) {
			case 0: {
				sprites[3].frames[1] = 1;
				sprites[9].frames[1] = 1;
				sprites[10].frames[1] = 1;
				sprites[11].frames[1] = 1;
				return;
			}
			case 1: {
				sprites[6].frames[1] = 1;
				sprites[12].frames[1] = 1;
				sprites[13].frames[1] = 1;
				sprites[14].frames[1] = 1;
				return;
			}
			case 2: {
				sprites[7].frames[1] = 1;
				sprites[18].frames[1] = 1;
				sprites[19].frames[1] = 1;
				sprites[20].frames[1] = 1;
				break;
			}
			case 3: {
				sprites[8].frames[1] = 1;
				sprites[15].frames[1] = 1;
				sprites[16].frames[1] = 1;
				sprites[17].frames[1] = 1;
				return;
			}
			default:
				break;
		}
	}

    // Game screen canvas: per-frame update and drawing of the map, the sprites, the overlays and the HUD.

	private void updateVillage() {
		fillBackground(0);

		drawMap(graphics,cameraX,cameraY);

		// 收集全部可渲染Sprite并按y排序，实现前后遮挡关系
		villageSprites = new Sprite[sprites.length + visitors.size()];
		for (int i = 0; i < villageSprites.length; i++) {
			if (i < sprites.length) {
				villageSprites[i] = sprites[i];
			} else {
				villageSprites[i] = (Sprite) visitors.get(i - sprites.length);
			}
		}

		// 仅对非空Sprite按y升序排序
		int tempIndex = 0;
		int[] sortedIndices = new int[villageSprites.length];
		int[] sortedYs = new int[villageSprites.length];

		for (int i = 0; i < sortedYs.length; i++) {
			if (villageSprites[i] != null) {
				sortedYs[tempIndex] = villageSprites[i].y;
				sortedIndices[tempIndex] = i;
				tempIndex++;
			}
		}

		// 冒泡排序（按y从小到大）
		for (int i = 0; i < tempIndex; i++) {
			for (int j = i + 1; j < tempIndex; j++) {
				if (sortedYs[i] > sortedYs[j]) {
					int swapY = sortedYs[i];
					sortedYs[i] = sortedYs[j];
					sortedYs[j] = swapY;

					int swapIndex = sortedIndices[i];
					sortedIndices[i] = sortedIndices[j];
					sortedIndices[j] = swapIndex;
				}
			}
		}

		// 按排序后的顺序渲染（从上到下，被下方覆盖）
		for (int i = 0; i < tempIndex; i++) {
			Sprite s1;
			s1 = villageSprites[sortedIndices[i]];
			if (s1.frames != null) {
				switch (s1.frames[0]) {
				case 3:
					if (s1.animation == 3) {
						s1.animation = 6;
					} else {
						if (s1.animation == 6) {
							s1.x = s1.x - 3;
							if (Math.abs(s1.x - s1.baseX) > s1.frames[1]) {
								s1.animation = 7;
							}
						} else if (s1.animation == 7) {
							s1.x = s1.x + 3;
							if (Math.abs(s1.x - s1.baseX) > s1.frames[1]) {
								s1.animation = 6;
							}
						}
					}
					break;
				case 4:
					if (s1.animation == 2) {
						s1.animation = 7;
					} else {
						if (s1.animation == 7) {
							s1.x = s1.x + 3;
							if (Math.abs(s1.x - s1.baseX) > s1.frames[1]) {
								s1.animation = 6;
							}
						} else if (s1.animation == 6) {
							s1.x = s1.x - 3;
							if (Math.abs(s1.x - s1.baseX) > s1.frames[1]) {
								s1.animation = 7;
							}
						}
					}
					break;
				default:
					break;
				}
			}
			if (isInsideTouch(villageSprites[sortedIndices[i]].x, villageSprites[sortedIndices[i]].y)) {
				// a two-entry frame list with a second entry other than 1 is not drawn
				if (villageSprites[sortedIndices[i]].frames != null) {
					if (villageSprites[sortedIndices[i]].frames.length == 2) {
						if (villageSprites[sortedIndices[i]].frames[1] != 1) {
							continue;
						}
					} else if (villageSprites[sortedIndices[i]].frames.length != 1) {
						villageSprites[sortedIndices[i]].advanceFrame();
						continue;
					}
				}
				villageSprites[sortedIndices[i]].advanceFrame();
			}
		}

		if (flashEnabled) {
			fontScale++;

			if (fontScale >= 20) {
				flashEnabled = false;
				fontScale = 0;
			}
			drawMessage("肉的数量不足！");
			return;
		}
		if (!eventFlagC) {
			hudScale++;
			if (hudScale >= 1000) {
				hudScale = 0;
			}
			ensureTouchCursor();
			bottomSprite.setAnimation(2);
			setPosition(bottomSprite, sprites[1].x,
					sprites[1].y - 70);
			if (hudScale % 5 == 3) {
				blinkToggle = !blinkToggle;
			}
			if (blinkToggle && !confirmDialog && !bgmOn) {
				bottomSprite.advanceFrame();
			}
		} else if (!eventFlagD) {
			if (actionPoints > 0) {
				hudScale++;
				if (hudScale >= 1000) {
					hudScale = 0;
				}
				ensureTouchCursor();
				bottomSprite.setAnimation(2);
				setPosition(bottomSprite, sprites[1].x,
						sprites[1].y - 70);
				if (hudScale % 5 == 3) {
					blinkToggle = !blinkToggle;
				}
				if (blinkToggle) {
					bottomSprite.advanceFrame();
				}
			}
		}
		if (bgmOn && !eventFlagC) {
			paintHud();
			return;
		} else if (eventFlagB && !eventFlagD) {
			paintHud();
			return;
		} else if (debugOn) {
			paintHud();
			return;
		} else if (eventFlagF) {
			paintHud();
		} else if (eventFlagG) {
			paintHud();
		}

		if (penMenuMode) {
			graphics.setClip(0, 0, 240, 320);
			for (int i = 0; i < dataPosition; i++) {
				if (bankChoice == i) {
					graphics.drawImage(penMenuImages[0], menuX - 5,
							hudBaseY + i * 39 - cameraOffset, Graphics.TOP | Graphics.LEFT);
					for (int j = 0; j < 8; j++) {
						graphics.drawImage(penMenuImages[1],
								menuX + penMenuImages[0].getWidth() + j * penMenuImages[1].getWidth() - 5,
								hudBaseY + i * 39 - cameraOffset, Graphics.TOP | Graphics.LEFT);
					}
					graphics.drawImage(penMenuImages[2],
							menuX + penMenuImages[0].getWidth() + 7 * penMenuImages[1].getWidth() - 5,
							hudBaseY + i * 39 - cameraOffset, Graphics.TOP | Graphics.LEFT);
				} else {
					graphics.drawImage(penMenuImages[0], menuX + 10,
							hudBaseY + i * 39 - cameraOffset, Graphics.TOP | Graphics.LEFT);
					for (int j = 0; j < 6; j++) {
						graphics.drawImage(penMenuImages[1],
								menuX + 10 + penMenuImages[0].getWidth() + j * penMenuImages[1].getWidth(),
								hudBaseY + i * 39 - cameraOffset, Graphics.TOP | Graphics.LEFT);
					}
					graphics.drawImage(penMenuImages[2],
							menuX + 10 + penMenuImages[0].getWidth() + 5 * penMenuImages[1].getWidth(),
							hudBaseY + i * 39 - cameraOffset, Graphics.TOP | Graphics.LEFT);
				}
			}

			for (int i = 0; i < dataPosition; i++) {
				int k = bankChoice;
				int j = i;
				graphics.drawImage(penMenuImages[i + 3], menuX + 23, 4 + hudBaseY + i * 39 - cameraOffset,
						Graphics.TOP | Graphics.LEFT);
			}
			for (int i = 0; i < dataPosition; i++) {
				if (bankChoice == i) {
					GraphicsUtil.drawTile(graphics, penMenuImages[7], effectRegions, i, menuX + 23 + 35 - 5,
							5 + hudBaseY + i * 39 - cameraOffset, 0);
				} else {
					GraphicsUtil.drawTile(graphics, penMenuImages[6], rowMapA, i, menuX + 33 + 20,
							5 + hudBaseY + i * 39 - cameraOffset, 0);
				}
			}
			return;
		}

		if (visitors.size() <= 5 && (buildingA || buildingB || buildingC || buildingD)) {
			visitorWaitTicks++;
			if (visitorWaitTicks == 1) {
				visitorWaitStartMs = System.currentTimeMillis();
			}
			visitorWaitNowMs = System.currentTimeMillis();
			if ((visitorWaitNowMs - visitorWaitStartMs) / 1000 > 3) {
				int i = randomInRange(0, 1);
				int r = randomInRange(16 + 21, 17 + 21);

				boolean[] p = new boolean[4];
				p[0] = sprites[3].frames[1] == 1 && sprites[9].frames[1] == 1 && buildingA;
				p[1] = sprites[6].frames[1] == 1 && sprites[12].frames[1] == 1 && buildingB;
				p[2] = sprites[7].frames[1] == 1 && sprites[18].frames[1] == 1 && buildingC;
				p[3] = sprites[8].frames[1] == 1 && sprites[15].frames[1] == 1 && buildingD;

				for (int j = 0; j < p.length; j++) {
					if (p[j]) {
						choiceList.add(new Integer(j));
					}
				}

				int selectedCount = choiceList.size();
				if (selectedCount != 0) {
					int selectedPos = randomInRange(0, selectedCount - 1);
					chosenPath = ((Integer) choiceList.get(selectedPos)).intValue();

					targetLeft = gridBounds[chosenPath][0];
					targetRight = gridBounds[chosenPath][1];
					targetTop = gridBounds[chosenPath][2];
					targetBottom = gridBounds[chosenPath][3];
				}

				int targetX = 0;
				int targetY = 0;

				switch (chosenPath) {
				case 0:
					targetX = randomInRange(targetLeft, targetRight);
					targetY = targetTop;
					break;
				case 1:
					targetX = randomInRange(targetLeft, targetRight);
					targetY = targetBottom;
					break;
				case 2:
					targetY = randomInRange(targetTop, targetBottom);
					targetX = targetLeft;
					break;
				case 3:
				case 4:
				case 5:
					targetY = randomInRange(targetTop, targetBottom);
					targetX = targetRight;
					break;
				default:
					break;
				}

				// 设置精灵的绑定数据、起始位置与状态
				Sprite visitor = new Sprite(50, targetX, targetY, 0, chosenPath);
				visitor.data = animations[r];
				visitor.data.image = frameDefs[r];
				visitor.x = mapBounds[i][0];
				visitor.y = mapBounds[i][1];
				visitor.setAnimation(GraphicsUtil.randomInt(0, 3));
				visitor.updateOffsets();

				if (visitor.timer == 0) {
					visitors.add(visitor);
				} else {
					delayedVisitors.add(visitor);
				}

				visitorWaitTicks = 0;
				visitorWaitStartMs = 0;
				visitorWaitNowMs = 0;
			}
		}
		for(int i=0;i<visitors.size();i++) {
			Sprite s = (Sprite)visitors.get(i);
		if (s != null) {
			switch (s.kind) {
			case 50:
				if (s.index == 0) {
					moveActor(s, s.width, s.height, 8, false);
				} else {
					if (s.index == 2) {
						switch (s.tickCount) {
						case 0:
							if (!s.hidden) {
								if (countA > 0) {
									recordSize++;
								}
								s.startTime = System.currentTimeMillis();
								s.hidden = true;
							}
							if (recordSize == 6) {
								sprites[3].setAnimation(0);
								sprites[9].setAnimation(2);
								sprites[10].setAnimation(2);
								sprites[11].setAnimation(2);
								buildingA = false;
								doorA = false;
								countA = 0;
								recordSize = 0;
							}
							s.endTime = System.currentTimeMillis();
							if ((s.endTime - s.startTime) / 1000 > 4) {
								if (s.index == 2) {
									coinCount += 5;
								}
								s.index = 3;

								if (cursorSprite != null) {
									cursorSprite.x = 100;
									cursorSprite.y = 200;
									cursorSprite.advanceFrame();
								}
								s.endTime = 0;
								s.startTime = 0;
							}

							break;
						case 1:
							if (!s.hidden) {
								if (countB > 0) {
									dataVersion++;
								}
								s.startTime = System.currentTimeMillis();
								s.hidden = true;
							}
							if (dataVersion == 6) {
								sprites[6].setAnimation(0);
								sprites[12].setAnimation(2);
								sprites[13].setAnimation(2);
								sprites[14].setAnimation(2);
								buildingB = false;
								doorB = false;
								countB = 0;
								dataVersion = 0;
							}
							s.endTime = System.currentTimeMillis();
							if ((s.endTime - s.startTime) / 1000 > 4) {
								if (s.index == 2) {
									coinCount += 5;
								}
								s.index = 3;

								if (cursorSprite != null) {
									cursorSprite.x = 100;
									cursorSprite.y = 200;
									cursorSprite.advanceFrame();
								}
								s.endTime = 0;
								s.startTime = 0;
							}

							break;
						case 2:
							if (!s.hidden) {
								if (countC > 0) {
									dataChecksum++;
								}
								s.startTime = System.currentTimeMillis();
								s.hidden = true;
							}
							if (dataChecksum == 6) {
								sprites[7].setAnimation(0);
								sprites[18].setAnimation(2);
								sprites[19].setAnimation(2);
								sprites[20].setAnimation(2);
								buildingC = false;
								doorC = false;
								countC = 0;
								dataChecksum = 0;
							}
							s.endTime = System.currentTimeMillis();
							if ((s.endTime - s.startTime) / 1000 > 4) {
								if (s.index == 2) {
									coinCount += 5;
								}
								if (cursorSprite != null) {
									cursorSprite.x = s.x - 10;
									cursorSprite.y = s.y - 40;
									messageActive = true;
								}

								s.index = 3;
								s.endTime = 0;
								s.startTime = 0;
							}

							break;
						case 3:
							if (!s.hidden) {
								if (countD > 0) {
									dataFlags++;
								}
								s.startTime = System.currentTimeMillis();
								s.hidden = true;
							}
							if (dataFlags == 6) {
								sprites[8].setAnimation(0);
								sprites[15].setAnimation(2);
								sprites[16].setAnimation(2);
								sprites[17].setAnimation(2);
								buildingD = false;
								doorD = false;
								countD = 0;
								dataFlags = 0;
							}
							s.endTime = System.currentTimeMillis();
							if ((s.endTime - s.startTime) / 1000 > 4) {
								if (s.index == 2) {
									coinCount += 5;
								}
								s.index = 3;

								if (cursorSprite != null) {
									cursorSprite.x = 100;
									cursorSprite.y = 200;
									cursorSprite.advanceFrame();
								}
								s.endTime = 0;
								s.startTime = 0;
							}

							break;
						}
					} else if (s.index == 3) {
						moveActor(s, 1, 10, 8, false);
					} else if (s.index == 1) {
						moveActor(s, 1, 10, 8, false);
					}
				}

				break;
			default:
	        }
	        }
		}
		
		if (buyActive) {
			if ((warningScroll += 2) > font.stringWidth(gemWarningText)) {
				warningScroll = 0;
			}

			graphics.setClip(0, 0, 240, 320);
			graphics.drawImage(buyMenuImages[2], 120 - buyMenuImages[2].getWidth() / 2,
					160 - buyMenuImages[2].getHeight() / 2, Graphics.TOP | Graphics.LEFT);

			graphics.drawImage(buyMenuImages[0], panelX, panelY, Graphics.TOP | Graphics.LEFT);
			graphics.drawImage(buyMenuImages[3], panelX + 10, panelY + 2, Graphics.TOP | Graphics.LEFT);
			graphics.drawImage(buyMenuImages[5], panelX + 45, panelY + 10, Graphics.TOP | Graphics.LEFT);
			if (!(buyMenuBlink = !buyMenuBlink)) {
			} else {
				graphics.drawImage(arrowRightImage, panelX + 65, panelY + 5, Graphics.TOP | Graphics.LEFT);
				graphics.drawImage(arrowLeftImage, panelX + 123, panelY + 5, Graphics.TOP | Graphics.LEFT);
			}
			graphics.drawImage(buyMenuImages[0], panelX, panelY + 30, Graphics.TOP | Graphics.LEFT);
			GraphicsUtil.drawNumber(graphics, buyMenuImages[4], smallDigitClips, 100 * ticketQuantity, panelX + 80,
					panelY + 37, 15);
			int offset = 0;
			if (ticketQuantity < 10) {
				offset = 15;
			} else if (ticketQuantity < 100) {
				offset = 5;
			}
			GraphicsUtil.drawNumber(graphics, buyMenuImages[4], smallDigitClips,
					ticketQuantity > 99 ? 99 : ticketQuantity, panelX + 80 + offset, panelY + 7,
					15);

			GraphicsUtil.drawTile(graphics, buyMenuImages[8], bulletRegions, 1, 70, 70,
					0);

			GraphicsUtil.drawTile(graphics, buyMenuImages[8], bulletRegions, 4, panelX + 10,
					panelY + 36, 0);

			GraphicsUtil.drawTile(graphics, buyMenuImages[9], buttonRects, 3, 40, 245, 0);

			GraphicsUtil.drawTile(graphics, buyMenuImages[9], buttonRects, 2, 176, 245, 0);

			graphics.setClip(40, 200, 160, font.getHeight() + 2);
			graphics.setColor(0);
			graphics.fillRect(40, 200, 160, font.getHeight() + 2);
			graphics.setColor(16776960);

			if (sellActive) {
				if (sellSelected) {
					graphics.drawString(gemSuccessText, 120 - font.stringWidth(gemSuccessText) / 2, 201,
							Graphics.TOP | Graphics.LEFT);
				} else {
					graphics.drawString(altHintText, 120 - font.stringWidth(altHintText) / 2, 201,
							Graphics.TOP | Graphics.LEFT);
				}
			} else {
				graphics.drawString(gemWarningText, 200 - warningScroll, 201, Graphics.TOP | Graphics.LEFT);
			}

		} else if (dialogActive) {
			if (buyingPhase) {
				drawMenuTabs();
			} else if (bonusFlag) {
				drawBuyDialog();
			} else {
				drawSellDialog();
			}
		}

		if ((collides(sprites[activeIndex], sprites[3])) && sprites[3].frames[1] == 1
				&& sprites[9].frames[1] == 1
				|| (collides(sprites[activeIndex], sprites[6])) && sprites[6].frames[1] == 1
						&& sprites[12].frames[1] == 1
				|| (collides(sprites[activeIndex], sprites[7])) && sprites[7].frames[1] == 1
						&& sprites[18].frames[1] == 1
				|| (collides(sprites[activeIndex], sprites[8])) && sprites[8].frames[1] == 1
						&& sprites[15].frames[1] == 1) {
			if (bulletSprite == null) {
				bulletSprite =new Sprite(27);
				bulletSprite.data = animations[27];
				bulletSprite.data.image = frameDefs[27];
			}
			if (currentArea() == 0) {
				bulletSprite.x = sprites[3].x;
				bulletSprite.y = sprites[3].y - 40;
			} else if (currentArea() == 1) {
				bulletSprite.x = sprites[6].x;
				bulletSprite.y = sprites[6].y - 40;
			} else if (currentArea() == 2) {
				bulletSprite.x = sprites[7].x;
				bulletSprite.y = sprites[7].y - 40;
			} else if (currentArea() == 3) {
				bulletSprite.x = sprites[8].x;
				bulletSprite.y = sprites[8].y - 40;
			}
			cursorVisible = true;
		} else {
			cursorVisible = false;
			bulletSprite = null;
		}

		if (currentArea() == 0) {
			if (cursorVisible && !penMenuMode && !buildingA) {
				if (bulletSprite != null)
					bulletSprite.advanceFrame();
			}
		} else if (currentArea() == 1) {
			if (cursorVisible && !penMenuMode && !buildingB) {
				if (bulletSprite != null)
					bulletSprite.advanceFrame();
			}
		} else if (currentArea() == 2) {
			if (cursorVisible && !penMenuMode && !buildingC) {
				if (bulletSprite != null)
					bulletSprite.advanceFrame();
			}
		} else if (currentArea() == 3) {
			if (cursorVisible && !penMenuMode && !buildingD) {
				if (bulletSprite != null)
					bulletSprite.advanceFrame();
			}
		}

		if (buildingA) {
			updateTimers();
			if (countA - recordSize >= 0) {
				if (countA - recordSize == 0) {
					sprites[9].setAnimation(2);
					sprites[10].setAnimation(2);
					sprites[11].setAnimation(2);
				} else if (countA - recordSize == 1) {
					sprites[9].setAnimation(2);
					sprites[10].setAnimation(2);
					sprites[11].setAnimation(1);
				} else if (countA - recordSize == 2) {
					sprites[9].setAnimation(2);
					sprites[10].setAnimation(2);
					sprites[11].setAnimation(0);
				} else if (countA - recordSize == 3) {
					sprites[9].setAnimation(2);
					sprites[10].setAnimation(1);
					sprites[11].setAnimation(0);
				} else if (countA - recordSize == 4) {
					sprites[9].setAnimation(2);
					sprites[10].setAnimation(0);
					sprites[11].setAnimation(0);
				} else if (countA - recordSize == 5) {
					sprites[9].setAnimation(1);
					sprites[10].setAnimation(0);
					sprites[11].setAnimation(0);
				} else if (countA - recordSize == 6) {
					sprites[9].setAnimation(0);
					sprites[10].setAnimation(0);
					sprites[11].setAnimation(0);
				}
			}
		}

		if (buildingB) {
			updateTimers();
			if (countB - dataVersion >= 0) {
				if (countB - dataVersion == 0) {
					sprites[12].setAnimation(2);
					sprites[13].setAnimation(2);
					sprites[14].setAnimation(2);
				} else if (countB - dataVersion == 1) {
					sprites[12].setAnimation(2);
					sprites[13].setAnimation(2);
					sprites[14].setAnimation(1);
				} else if (countB - dataVersion == 2) {
					sprites[12].setAnimation(2);
					sprites[13].setAnimation(2);
					sprites[14].setAnimation(0);
				} else if (countB - dataVersion == 3) {
					sprites[12].setAnimation(2);
					sprites[13].setAnimation(1);
					sprites[14].setAnimation(0);
				} else if (countB - dataVersion == 4) {
					sprites[12].setAnimation(2);
					sprites[13].setAnimation(0);
					sprites[14].setAnimation(0);
				} else if (countB - dataVersion == 5) {
					sprites[12].setAnimation(1);
					sprites[13].setAnimation(0);
					sprites[14].setAnimation(0);
				} else if (countB - dataVersion == 6) {
					sprites[12].setAnimation(0);
					sprites[13].setAnimation(0);
					sprites[14].setAnimation(0);
				}
			}
		}

		if (buildingC) {
			updateTimers();
			if (countC - dataChecksum >= 0) {
				if (countC - dataChecksum == 0) {
					sprites[18].setAnimation(2);
					sprites[19].setAnimation(2);
					sprites[20].setAnimation(2);
				} else if (countC - dataChecksum == 1) {
					sprites[18].setAnimation(2);
					sprites[19].setAnimation(2);
					sprites[20].setAnimation(1);
				} else if (countC - dataChecksum == 2) {
					sprites[18].setAnimation(2);
					sprites[19].setAnimation(2);
					sprites[20].setAnimation(0);
				} else if (countC - dataChecksum == 3) {
					sprites[18].setAnimation(2);
					sprites[19].setAnimation(1);
					sprites[20].setAnimation(0);
				} else if (countC - dataChecksum == 4) {
					sprites[18].setAnimation(2);
					sprites[19].setAnimation(0);
					sprites[20].setAnimation(0);
				} else if (countC - dataChecksum == 5) {
					sprites[18].setAnimation(1);
					sprites[19].setAnimation(0);
					sprites[20].setAnimation(0);
				} else if (countC - dataChecksum == 6) {
					sprites[18].setAnimation(0);
					sprites[19].setAnimation(0);
					sprites[20].setAnimation(0);
				}
			}
		}

		if (buildingD) {
			updateTimers();
			if (countD - dataFlags >= 0) {
				if (countD - dataFlags == 0) {
					sprites[15].setAnimation(2);
					sprites[16].setAnimation(2);
					sprites[17].setAnimation(2);
				} else if (countD - dataFlags == 1) {
					sprites[15].setAnimation(2);
					sprites[16].setAnimation(2);
					sprites[17].setAnimation(1);
				} else if (countD - dataFlags == 2) {
					sprites[15].setAnimation(2);
					sprites[16].setAnimation(2);
					sprites[17].setAnimation(0);
				} else if (countD - dataFlags == 3) {
					sprites[15].setAnimation(2);
					sprites[16].setAnimation(1);
					sprites[17].setAnimation(0);
				} else if (countD - dataFlags == 4) {
					sprites[15].setAnimation(2);
					sprites[16].setAnimation(0);
					sprites[17].setAnimation(0);
				} else if (countD - dataFlags == 5) {
					sprites[15].setAnimation(1);
					sprites[16].setAnimation(0);
					sprites[17].setAnimation(0);
				} else if (countD - dataFlags == 6) {
					sprites[15].setAnimation(0);
					sprites[16].setAnimation(0);
					sprites[17].setAnimation(0);
				}
			}
		}

		if (messageActive) {
			if (++messageTimer >= 20) {
				messageTimer = 0;
				messageActive = false;
			}
			cursorSprite.advanceFrame();
		}

		if (confirmDialog || eventTriggered || cutsceneOn) {
			paintHud();
		}
		if (sceneId != 9 && !confirmDialog && !bgmOn && !eventFlagF && !eventFlagB && !eventFlagG && !debugOn
				&& sceneId != 10 && !bonusFlag) {
			GraphicsUtil.drawTile(graphics, hudImage, buttonRects, 5, 240 - 25, 320 - 14, 0);
			GraphicsUtil.drawTile(graphics, hudImage, buttonRects, 4, 0, 320 - 14, 0);
		}

		if (animateBoard(graphics) && !syncDone) {
			confirmDialog = true;
			setStage(0, 0, 3);
			showIntroDialog(51);
			loadDialogImages();
			syncDone = true;
		}

		if (achievementDone && !eventFlagF && !eventFlagG && !bgmOn && !eventFlagB && !debugOn) {
			drawScrollText(sceneId);
		}

		if (eventFlagC && eventFlagE) {
			hudScale++;

			if (hudScale >= 1000) {
				hudScale = 0;
			}

			if (hudScale % 5 == 3) {
				blinkToggle = !blinkToggle;
			}
			graphics.setClip(0, 0, 240, 320);
			if (blinkToggle) {
				graphics.drawImage(arrowRightImage, 240 - arrowRightImage.getWidth() - 10,
						160 - arrowRightImage.getHeight() / 2 - 30, Graphics.TOP | Graphics.LEFT);
			}
		}
	}

      
      
      
      private void initPlayer() {
    	  this.effectSprite = new Sprite();
    	  this.effectSprite.data = this.animations[24];
    	  this.effectSprite.data.image = frameDefs[24];
    	  this.effectSprite.setAnimation(2);
    	  this.effectSprite.x = 122;
    	  this.effectSprite.y = 252;
    	  return;
      }


      private static void loadOtherUiImages() {
    	  if (otherUiImages == null) {
    		  otherUiImages = new Image[otherUiNames.length];
    		  for (int n = 0; n < otherUiImages.length; ++n) {
    			  otherUiImages[n] = loadImage(new StringBuffer("/otherui").append(otherUiNames[n]).toString());
    		  }
    	  }
    	  return;
      }

      

      private void renderSprites() {
          fillBackground(0);

          if (previousScene == 25 && sprites[0] != null && this.effectSprite != null) {
              sprites[0] = this.effectSprite;
          }

          drawMap(graphics, cameraX, cameraY);

          // draw sprites back to front, ordered by y
          int[] renderOrder = new int[sprites.length];
          int[] yKeys = new int[sprites.length];
          int yCount = 0;
          for (int i = 0; i < yKeys.length; i++) {
              if (sprites[i] != null) {
                  yKeys[yCount] = sprites[i].y;
                  renderOrder[yCount] = i;
                  yCount++;
              }
          }
          for (int i = 0; i < yCount; i++) {
              for (int j = i + 1; j < yCount; j++) {
                  if (yKeys[i] > yKeys[j]) {
                      int tmp = yKeys[i];
                      yKeys[i] = yKeys[j];
                      yKeys[j] = tmp;
                      int tmp2 = renderOrder[i];
                      renderOrder[i] = renderOrder[j];
                      renderOrder[j] = tmp2;
                  }
              }
          }
          for (int i = 0; i < yCount; i++) {
              int idx = renderOrder[i];
              if (isInsideTouch(sprites[idx].x, sprites[idx].y)) {
                  if (sprites[idx] != null) {
                      sprites[idx].advanceFrame();
                  }
              }
          }

          if (bossActive) {
              paintHud();
          }

          if (finished) {
              paintHud();
              return;
          }

          if (menuOpen && !bossActive) {
              graphics.setClip(0, 0, 240, 320);
              for (int i = 0; i < optionTotal; i++) {
                  if (i == optionIndex) {
                      graphics.drawImage(otherUiImages[2], smallMenuChosenX - 20, smallMenuTop + i * 37, 20);
                      for (int j = 0; j < 8; j++) {
                          graphics.drawImage(otherUiImages[0],
                              otherUiImages[2].getWidth() + smallMenuChosenX - 20 + j * otherUiImages[0].getWidth(),
                              smallMenuTop + i * 37, 20);
                      }
                      graphics.drawImage(otherUiImages[1],
                          otherUiImages[2].getWidth() + smallMenuChosenX - 20 + 7 * otherUiImages[0].getWidth(),
                          smallMenuTop + i * 37, 20);
                  } else {
                      graphics.drawImage(otherUiImages[2], smallMenuItemX - 20, smallMenuTop + i * 37, 20);
                      for (int j = 0; j < 6; j++) {
                          graphics.drawImage(otherUiImages[0],
                              otherUiImages[2].getWidth() - 20 + smallMenuItemX + j * otherUiImages[0].getWidth(),
                              smallMenuTop + i * 37, 20);
                      }
                      graphics.drawImage(otherUiImages[1],
                          otherUiImages[2].getWidth() - 20 + smallMenuItemX + 5 * otherUiImages[0].getWidth(),
                          smallMenuTop + i * 37, 20);
                  }
              }
              for (int i = 0; i < optionTotal; i++) {
                  if (i == optionIndex) {
                      GraphicsUtil.drawTile(graphics, otherUiImages[4], petFrameDataAlt,
                          i, smallMenuItemX + 15 - 18, 5 + smallMenuTop + i * 37, 0);
                  } else {
                      GraphicsUtil.drawTile(graphics, otherUiImages[3], glowTable,
                          i, smallMenuItemX + 15 - 18, 5 + smallMenuTop + i * 37, 0);
                  }
              }
              GraphicsUtil.drawTile(graphics, hudImage, buttonRects, 2, 215, 306, 0);
              return;
          }

          if (collides(sprites[0], sprites[3])) {
              allowed = true;
          } else {
              allowed = false;
          }

          if (previousScene == 25) {
              paintHud();
              return;
          }

          if (dragFlagD) {
              bottomSprite.x = 95;
              bottomSprite.y = 226;
          }

          if (!bossActive) {
              GraphicsUtil.drawTile(graphics, hudImage, buttonRects, 4, 0, 306, 0);
              GraphicsUtil.drawTile(graphics, hudImage, buttonRects, 5, 215, 306, 0);
          }

          if (previousScene != 25) {
              animateBoard(graphics);
          }
      }

      
      private void resetTimers() {
    	  counterC = 0;
          counterB = 0;
          counterA = 0;
          lastUpdateMs = 0L;
          frameTimeMs = 0L;
          gameStartMs = 0L;
          musicEndMs = 0L;
          currentTimeMs = 0L;
          nowTimeC = 0L;
      	return;
      }

      
      
      private void loadCatchGameUi() {
    	  if (catchGameBackground == null) {
    		  catchGameBackground = loadImage("/mapwar.png");
    	  }
    	  if (catchGameImages == null) {
    		  catchGameImages = new Image[this.catchGameImagePaths.length];
    	  }
    	  for (int n = 0; n < this.catchGameImages.length; ++n) {
    		  if (n == 0) {
    			  this.catchGameImages[n] = loadImage(
    					  new StringBuffer("/gameRanchUi").append(this.catchGameImagePaths[n]).toString());
    		  } else if (n < 11) {
    			  this.catchGameImages[n] = loadImage(
    					  new StringBuffer("/dragongameui").append(this.catchGameImagePaths[n]).toString());
                  } else {
                      this.catchGameImages[n] = loadImage(
                          new StringBuffer("/mousegameui").append(this.catchGameImagePaths[n]).toString());
                  }
              }
              if (this.catcherSprite == null) {
                  this.catcherSprite = new Sprite();
                  this.catcherSprite.data = animations[58];
                  this.catcherSprite.data.image = frameDefs[58];
                  this.catcherSprite.x = this.catchColumns[catcherColumn][0];
                  this.catcherSprite.y = this.catchColumns[catcherColumn][1];
                  this.catcherSprite.setAnimation(0);
              }
          }

      
      private void addBubble() {
          Sprite s = new Sprite();
          s.data = animations[9];
          s.data.image = frameDefs[9];
          s.x = catcherSprite.x;
          s.y = catcherSprite.y;
          s.setAnimation(0);
          bubbles.add(s);
      }


      private void renderCatchGame() {
          fillBackground(0);

          graphics.setClip(0, 0, 240, 320);
          graphics.drawImage(catchGameBackground, 0, 0, 20);
          catcherSprite.advanceFrame();

          if (missCount >= 30 && !ambientLoop || risersLeft == 0) {
              coinCount += catchCount % 10;
              missCount = 0;
              risersLeft = 30;
              catcherColumn = 1;
              catchCount = 0;
              resetBoard(true, false);
              ambientLoop = true;
          }

          if (sceneId != 9) {
              catcherSprite.x = catchColumns[catcherColumn][0];
              catcherSprite.y = catchColumns[catcherColumn][1];

              if (catcherSprite.animation == 1) {
                  ambientIndex++;
                  if (ambientIndex > 5) {
                      ambientIndex = 0;
                      catcherSprite.setAnimation(0);
                  }
              }
          }

          for (int i = 0; i < risers.size(); i++) {
              for (int j = 0; j < bubbles.size(); j++) {
                  if (((Sprite) risers.get(i)).visible) {
                      continue;
                  }
                  if (((Sprite) risers.get(i)).x != ((Sprite) bubbles.get(j)).x) {
                      continue;
                  }
                  if (((Sprite) risers.get(i)).y - ((Sprite) bubbles.get(j)).y <= 40) {
                      ((Sprite) risers.get(i)).visible = true;
                      catchCount++;
                      ((Sprite) bubbles.get(j)).setAnimation(1);
                  }
              }
          }

          if (sceneId != 9) {
              frameTicks++;
              if (frameTicks == 1) {
                  sfxStartMs = System.currentTimeMillis();
                  lastMillis = sfxStartMs;
              }
              sfxStartMs = System.currentTimeMillis();
              long scoreTime = (sfxStartMs - lastMillis) / 1000L;
              if (scoreTime > 1L) {
                  if (risers.size() < 2) {
                      Sprite s = new Sprite();
                      s.data = animations[59];
                      s.data.image = frameDefs[59];
                      s.setAnimation(0);
                      int side = randomInRange(0, 3);
                      s.x = catchColumns[side][0];
                      s.y = catchColumns[side][1] + 195;
                      risers.add(s);
                      missCount++;
                  }
                  risersLeft--;
                  if (risersLeft < 0) {
                      risersLeft = 0;
                  }
                  frameTicks = 0;
                  sfxStartMs = 0L;
                  lastMillis = 0L;
              }

              for (int i = 0; i < risers.size(); i++) {
                  if (missCount < 10) {
                      if (((Sprite) risers.get(i)).frameIndex == 15) {
                          if (((Sprite) risers.get(i)).animation != 1) {
                              ((Sprite) risers.get(i)).setAnimation(1);
                          } else if (((Sprite) risers.get(i)).animation == 1 && ((Sprite) risers.get(i)).visible) {
                              ambientPlaying = true;
                              ((Sprite) risers.get(i)).flags++;
                              ((Sprite) risers.get(i)).setAnimation(2);
                              if (((Sprite) risers.get(i)).flags > 2) {
                                  ((Sprite) risers.get(i)).flags = 2;
                                  risers.removeAt(i);
                                  break;
                              }
                          }
                          if (!((Sprite) risers.get(i)).visible) {
                              ((Sprite) risers.get(i)).y -= 5;
                          }
                          if (((Sprite) risers.get(i)).y <= 80) {
                              risers.removeAt(i);
                              coinCount -= 5;
                              if (coinCount < 0) {
                                  coinCount = 0;
                              }
                          }
                      }
                  } else if (missCount < 20) {
                      if (((Sprite) risers.get(i)).frameIndex == 15) {
                          if (((Sprite) risers.get(i)).animation != 1) {
                              ((Sprite) risers.get(i)).setAnimation(1);
                          } else if (((Sprite) risers.get(i)).animation == 1 && ((Sprite) risers.get(i)).visible) {
                              ambientPlaying = true;
                              ((Sprite) risers.get(i)).flags++;
                              ((Sprite) risers.get(i)).setAnimation(2);
                              if (((Sprite) risers.get(i)).flags > 2) {
                                  ((Sprite) risers.get(i)).flags = 2;
                                  risers.removeAt(i);
                                  break;
                              }
                          }
                          if (!((Sprite) risers.get(i)).visible) {
                              ((Sprite) risers.get(i)).y -= 7;
                          }
                          if (((Sprite) risers.get(i)).y <= 80) {
                              risers.removeAt(i);
                              coinCount -= 5;
                              if (coinCount < 0) {
                                  coinCount = 0;
                              }
                          }
                      }
                  } else if (((Sprite) risers.get(i)).frameIndex == 15) {
                      if (((Sprite) risers.get(i)).animation != 1) {
                          ((Sprite) risers.get(i)).setAnimation(1);
                      } else if (((Sprite) risers.get(i)).animation == 1 && ((Sprite) risers.get(i)).visible) {
                          ambientPlaying = true;
                          ((Sprite) risers.get(i)).flags++;
                          ((Sprite) risers.get(i)).setAnimation(2);
                          if (((Sprite) risers.get(i)).flags > 2) {
                              ((Sprite) risers.get(i)).flags = 2;
                              risers.removeAt(i);
                              break;
                          }
                      }
                      if (!((Sprite) risers.get(i)).visible) {
                          ((Sprite) risers.get(i)).y -= 9;
                      }
                      if (((Sprite) risers.get(i)).y <= 80) {
                          risers.removeAt(i);
                          coinCount -= 5;
                          if (coinCount < 0) {
                              coinCount = 0;
                          }
                      }
                  }
              }
          }

          for (int i = 0; i < risers.size(); i++) {
              ((Sprite) risers.get(i)).frameIndex++;
              if (((Sprite) risers.get(i)).frameIndex >= 15) {
                  ((Sprite) risers.get(i)).frameIndex = 15;
              }
              ((Sprite) risers.get(i)).advanceFrame();
          }
          if (sceneId != 9) {
              for (int i = 0; i < bubbles.size(); i++) {
                  ((Sprite) bubbles.get(i)).y += 5;
                  if (((Sprite) bubbles.get(i)).animation == 1) {
                      dropCount++;
                      if (dropCount > 5) {
                          dropCount = 5;
                          bubbles.removeAt(i);
                          break;
                      }
                  }
                  if (((Sprite) bubbles.get(i)).y >= 320) {
                      bubbles.removeAt(i);
                  }
              }
          }
          for (int i = 0; i < bubbles.size(); i++) {
              ((Sprite) bubbles.get(i)).advanceFrame();
          }

          graphics.setClip(0, 0, 240, 320);
          graphics.drawImage(catchGameImages[0], 2, 2, 20);
          graphics.drawImage(catchGameImages[2], catchGameImages[0].getWidth() + 5 + 45, 2, 20);
          int gemX = catchGameImages[0].getWidth() + 5 + 140;
          graphics.drawImage(catchGameImages[12], gemX, 2, 20);

          if (sceneId != 9) {
              graphics.drawImage(catchGameImages[5], 0,
                  320 - catchGameImages[5].getHeight(), 20);
          }

          GraphicsUtil.drawNumber(graphics, catchGameImages[1],
              digitFrames, coinCount, catchGameImages[0].getWidth() + 5, 5, 15);
          GraphicsUtil.drawNumber(graphics, catchGameImages[1],
              digitFrames, catchCount, catchGameImages[0].getWidth() + 5 + 85, 5, 15);
          GraphicsUtil.drawNumber(graphics, catchGameImages[11],
              enemySlots, risersLeft, catchGameImages[0].getWidth() + 5 + 165, 3, 20);

          if (animateBoard(graphics)) {
              if (ambientLoop) {
                  releaseResources(27);
                  loadSceneAssets(13);
                  setScene(13);
                  ambientLoop = false;
              }
          }

          if (sceneId == 9) {
              graphics.drawImage(catchGameImages[3], 0,
                  320 - catchGameImages[3].getHeight(), 20);
              graphics.drawImage(catchGameImages[4], 240,
                  320 - catchGameImages[4].getHeight(), 24);
          }

          if (ambientPlaying) {
              messageTicks++;
              drawMessage(message);
              if (messageTicks > 15) {
                  messageTicks = 0;
                  ambientPlaying = false;
              }
          }
      }


      private void renderLevel() {
          fillBackground(0);
          cameraY = 0;
          cameraX = 0;
          drawMap(graphics, cameraX, cameraY);

          ranchSprites = new Sprite[sprites.length + swimmingFish.size()];

          for (int i = 0; i < ranchSprites.length; i++) {
              if (i < sprites.length) {
                  ranchSprites[i] = sprites[i];
              } else {
                  ranchSprites[i] = (Sprite) swimmingFish.get(i - sprites.length);
              }
          }

          if (hooked && captionSprite != null) {
              captionSprite.advanceFrame();
          }

          // draw sprites back to front, ordered by y
          int n = 0;
          int[] idx = new int[ranchSprites.length];
          int[] yVal = new int[ranchSprites.length];
          for (int i = 0; i < yVal.length; i++) {
              if (ranchSprites[i] != null) {
                  yVal[n] = ranchSprites[i].y;
                  idx[n] = i;
                  n++;
              }
          }
          for (int i = 0; i < n; i++) {
              for (int j = i + 1; j < n; j++) {
                  if (yVal[i] > yVal[j]) {
                      int tmp = yVal[i];
                      yVal[i] = yVal[j];
                      yVal[j] = tmp;
                      int tmp2 = idx[i];
                      idx[i] = idx[j];
                      idx[j] = tmp2;
                  }
              }
          }
          for (int i = 0; i < n; i++) {
              if (isInsideTouch(ranchSprites[idx[i]].x, ranchSprites[idx[i]].y)) {
                  ranchSprites[idx[i]].advanceFrame();
              }
          }

          spawnTicks++;
          if (spawnTicks == 1) {
              captionTimeMs = System.currentTimeMillis();
              captionLastMs = captionTimeMs;
          }
          captionTimeMs = System.currentTimeMillis();
          long timer = (captionTimeMs - captionLastMs) / 1000L;
          if (timer > 1L) {
              if (swimmingFish.size() < 2 && !captionShown) {
                  int moveImage = randomInRange(0, 1);
                  int times = randomInRange(0, 1);
                  Sprite s = new Sprite();
                  s.data = animations[57];
                  s.data.image = frameDefs[57];
                  s.x = fishEntryPoints[moveImage][0];
                  s.y = fishEntryPoints[moveImage][1];
                  s.setAnimation(times);
                  swimmingFish.add(s);
              }
              spawnTicks = 0;
              captionTimeMs = 0L;
              captionLastMs = 0L;
          }

          if (!captionShown) {
              for (int i = 0; i < swimmingFish.size(); i++) {
                  if (((Sprite) swimmingFish.get(i)).animation == 1) {
                      ((Sprite) swimmingFish.get(i)).x += 5;
                      if (((Sprite) swimmingFish.get(i)).x >= 220) {
                          swimmingFish.removeAt(i);
                      }
                  } else if (((Sprite) swimmingFish.get(i)).animation == 0) {
                      ((Sprite) swimmingFish.get(i)).frameIndex++;
                      if (((Sprite) swimmingFish.get(i)).frameIndex >= 8) {
                          ((Sprite) swimmingFish.get(i)).setAnimation(1);
                      }
                  }
              }
          }

          if (hooked && fundsA >= 0 || captionShown) {
              graphics.setClip(0, 0, 240, 320);
              graphics.setColor(0xffffff);
              for (int i = 0; i < 1; i++) {
                  graphics.drawLine(
                      sprites[activeIndex].x,
                      sprites[activeIndex].y - 80,
                      captionSprite.x,
                      captionSprite.y - 10);
              }
          }

          graphics.setClip(0, 0, 240, 320);
          if (hooked && fundsA >= 0 || captionShown) {
              graphics.drawImage(fishingImages[1],
                  sprites[activeIndex].x - 2,
                  sprites[activeIndex].y - 30 - fishingImages[1].getHeight(), 20);
          }

          if (phaseDone) {
              paintHud();
              return;
          }

          if (captionShown) {
              hooked = false;
              frameCountB++;
              if (frameCountC <= 10) {
                  fundsB++;
              }
              if (frameCountB == 1) {
                  frameStartA = System.currentTimeMillis();
                  frameStartB = frameStartA;
              }
              frameStartA = System.currentTimeMillis();
              long times = (frameStartA - frameStartB) / 1000L;
              if (times > 1L) {
                  frameCountC++;
                  frameStartB = 0L;
                  frameStartA = 0L;
                  frameCountB = 0;
              }
              if (frameCountC == 4L) {
                  pausedFlag = true;
                  if (fundsB <= 49) {
                      resultSuccess = true;
                      fishCount++;
                      storedFishCount++;
                      resetFishingTimers();
                      captionShown = false;
                      hooked = false;
                      fundsB = 0;
                      if (swimmingFish.size() != 0) {
                          swimmingFish.removeAt(0);
                      }
                  } else {
                      resultSuccess = false;
                      resetFishingTimers();
                      captionShown = false;
                      hooked = false;
                      fundsB = 0;
                      if (swimmingFish.size() != 0) {
                          ((Sprite) swimmingFish.get(0)).setAnimation(1);
                      }
                  }
              } else if (frameCountC < 4L && fundsB >= 98) {
                  pausedFlag = true;
                  resultSuccess = false;
                  resetFishingTimers();
                  fundsB = 0;
                  captionShown = false;
                  hooked = false;
                  if (swimmingFish.size() != 0) {
                      ((Sprite) swimmingFish.get(0)).setAnimation(1);
                  }
              }
          }

          graphics.setClip(0, 0, 240, 320);
          graphics.drawImage(fishingImages[0], 2, 2, 20);
          graphics.drawImage(fishingImages[6], 4 + fishingImages[0].getWidth(), 7, 20);
          graphics.drawImage(fishingImages[4], 2, 2 + fishingImages[0].getHeight(), 20);
          graphics.drawImage(fishingImages[6],
              4 + fishingImages[0].getWidth(), 7 + fishingImages[0].getHeight(), 20);
          graphics.drawImage(fishingImages[2], 2, 160 - fishingImages[2].getHeight() / 2, 20);
          graphics.drawImage(fishingImages[3],
              fishingImages[2].getWidth() + 2, 160 - fishingImages[2].getHeight() / 2 + fundsB, 20);
          GraphicsUtil.drawNumber(graphics, fishingImages[5],
              digitFrames, fishCount, 4 + fishingImages[0].getWidth() + fishingImages[6].getWidth() + 5, 3, 15);
          int coinY = 3 + fishingImages[0].getHeight();
          GraphicsUtil.drawNumber(graphics, fishingImages[5],
              digitFrames, fundsA, 4 + fishingImages[0].getWidth() + fishingImages[6].getWidth() + 5, coinY, 15);

          if (sceneId != 9 && sceneId != 10 && !bonusFlag) {
              GraphicsUtil.drawTile(graphics, fishingImages[7], buttonRects, 4, 0, 306, 0);
              GraphicsUtil.drawTile(graphics, fishingImages[7], buttonRects, 5, 215, 306, 0);
          }

          if (fundsB <= 0) {
              fundsB = 0;
          }

          int heroTile = tileAtPixel(sprites[activeIndex].x, sprites[activeIndex].y);
          if (heroTile == 4 && bulletSprite == null) {
              bulletSprite = new Sprite(27);
              bulletSprite.data = animations[27];
              bulletSprite.data.image = frameDefs[27];
              bulletSprite.x = sprites[activeIndex].x;
              bulletSprite.y = sprites[activeIndex].y - 50;
          }
          if (bulletSprite != null && (!hooked || captionShown)) {
              if (!pausedFlag) {
                  if (fundsA > 0) {
                      bulletSprite.advanceFrame();
                  }
              }
          }

          frameCountA++;
          if (frameCountA == 1) {
              hookMoveStartMs = System.currentTimeMillis();
              hookMoveNowMs = hookMoveStartMs;
          }
          hookMoveNowMs = System.currentTimeMillis();
          long spawnTimer = (hookMoveNowMs - hookMoveStartMs) / 1000L;
          if (spawnTimer > 1L) {
              frameCountA = 0;
              hookMoveNowMs = 0L;
              hookMoveStartMs = 0L;
              bestScore++;
              if (bestScore > captionTable.length - 1) {
                  bestScore = 0;
              }
          }

          if (!captionShown) {
              captionSprite.x = captionTable[bestScore][0];
              captionSprite.y = captionTable[bestScore][1];
          }

          if (hooked) {
              hookTicks++;
              if (hookTicks == 1) {
                  lastKeyMs = 3L;
                  endTimeA = System.currentTimeMillis();
                  endTimeB = endTimeA;
              }
              endTimeA = System.currentTimeMillis();
              long caption = (endTimeA - endTimeB) / 1000L;
              if (caption == lastKeyMs && swimmingFish.size() != 0) {
                  ((Sprite) swimmingFish.get(0)).setAnimation(2);
                  int posX = ((Sprite) swimmingFish.get(0)).x +
                      (((Sprite) swimmingFish.get(0)).x > 120 ? 30 : -30);
                  int posY = ((Sprite) swimmingFish.get(0)).y - 10;
                  captionSprite.x = posX;
                  captionSprite.y = posY;
                  captionShown = true;
                  captionFade = true;
                  hooked = false;
                  hookTicks = 0;
                  endTimeB = 0L;
                  endTimeA = 0L;
              }
          }

          if (animateBoard(graphics)) {
              if (!phaseHandled) {
                  phaseDone = true;
                  setStage(0, 0, 3);
                  showIntroDialog(58);
                  loadDialogImages();
                  phaseHandled = true;
              }
          }

          if (achievementDone) {
              drawScrollText(sceneId);
          }

          if (captionFade) {
              captionDelay++;
              if (captionDelay >= 20) {
                  captionDelay = 0;
                  captionFade = false;
              }
              drawMessage("鱼儿上钩，快速按确定键");
          }

          if (pausedFlag) {
              captionIndex++;
              if (captionIndex >= 20) {
                  captionIndex = 0;
                  pausedFlag = false;
              }
              if (resultSuccess) {
                  drawMessage("恭喜钓鱼成功");
              } else {
                  drawMessage("钓鱼失败");
              }
          }
      }


	private static void resetFishingTimers() {
		GameCanvas.captionEndMs = 0L;
		GameCanvas.captionStartMs = 0L;
		GameCanvas.frameStartB = 0L;
		GameCanvas.frameStartA = 0L;
		GameCanvas.endTimeB = 0L;
		GameCanvas.endTimeA = 0L;
		GameCanvas.captionLastMs = 0L;
		GameCanvas.captionTimeMs = 0L;
		GameCanvas.captionScroll = 0;
		GameCanvas.frameCountC = 0;
		GameCanvas.frameCountA = 0;
		GameCanvas.frameCountB = 0;
		GameCanvas.bestScore = 0;
		GameCanvas.captionDelay = 0;
	}


	private void loadFishingUi() {
		if(this.bulletSprite != null) {
			this.bulletSprite = null;
		}
		if(this.captionSprite == null) {
			this.captionSprite = new Sprite();
			this.captionSprite.data = animations[56];
			this.captionSprite.data.image = frameDefs[56];
			this.captionSprite.setAnimation(0);
		}
		if(fishingImages == null) {
			fishingImages = new Image[fishingImagePaths.length];
		}
		for(int idx = 0; idx < fishingImages.length; idx++) {
			if(idx < 5) {
				fishingImages[idx] = loadImage(new StringBuffer("/gamefish")
						.append(fishingImagePaths[idx]).toString());
			} else if(idx == 7) {
				fishingImages[idx] = loadImage(new StringBuffer("/gameRanchUi")
						.append(fishingImagePaths[idx]).toString());
			} else {
				fishingImages[idx] = loadImage(new StringBuffer("/dragongameui")
						.append(fishingImagePaths[idx]).toString());
			}
		}
	}


	private void updateRanch() {
		GameCanvas.rewardItem++;
		GameCanvas.currentTime = System.currentTimeMillis();
		if(GameCanvas.rewardItem == 1) {
			GameCanvas.rewardEndMs = GameCanvas.currentTime;
		}
		if((GameCanvas.currentTime - GameCanvas.rewardEndMs) / 1000L > 3L) {
			GameCanvas.rewardShown = true;
		}
		fillBackground(0);
		drawMap(GameCanvas.graphics, GameCanvas.cameraX,
				GameCanvas.cameraY);
		int[] indices = new int[this.ranchSprites.length];
		int[] depths = new int[this.ranchSprites.length];
		int count = 0;
		for(int idx = 0; idx < depths.length; idx++) {
			if(this.ranchSprites[idx] != null) {
				depths[count] = this.ranchSprites[idx].y;
				indices[count] = idx;
				count++;
			}
		}
		int idx;
		int swapDepth;
		int swapIndex;
		// order sprites by y so lower ones are drawn on top
		for(idx = 0; idx < count; idx++) {
			for(int idx2 = idx + 1; idx2 < count; idx2++) {
				if(depths[idx] > depths[idx2]) {
					swapDepth = depths[idx];
					depths[idx] = depths[idx2];
					depths[idx2] = swapDepth;
					swapIndex = indices[idx];
					indices[idx] = indices[idx2];
					indices[idx2] = swapIndex;
				}
			}
		}
		// move each wandering sprite and turn it around when it hits a blocked cell
		for(idx = 0; idx < this.dynamicSprites.size(); idx++) {
			if(((Sprite) this.dynamicSprites.get(idx)).animation == 0) {
				((Sprite) this.dynamicSprites.get(idx)).y -= 3;
				if(isBlankCell(((Sprite) this.dynamicSprites.get(idx)).x,
						((Sprite) this.dynamicSprites.get(idx)).y)) {
					((Sprite) this.dynamicSprites.get(idx)).setAnimation(1);
				}
			} else if(((Sprite) this.dynamicSprites.get(idx)).animation == 1) {
				((Sprite) this.dynamicSprites.get(idx)).y += 3;
				if(isBlankCell(((Sprite) this.dynamicSprites.get(idx)).x,
						((Sprite) this.dynamicSprites.get(idx)).y)) {
					((Sprite) this.dynamicSprites.get(idx)).setAnimation(0);
				}
			} else if(((Sprite) this.dynamicSprites.get(idx)).animation == 2) {
				((Sprite) this.dynamicSprites.get(idx)).x -= 3;
				if(isBlankCell(((Sprite) this.dynamicSprites.get(idx)).x,
						((Sprite) this.dynamicSprites.get(idx)).y)) {
					((Sprite) this.dynamicSprites.get(idx)).setAnimation(3);
				}
			} else if(((Sprite) this.dynamicSprites.get(idx)).animation == 3) {
				((Sprite) this.dynamicSprites.get(idx)).x += 3;
				if(isBlankCell(((Sprite) this.dynamicSprites.get(idx)).x,
						((Sprite) this.dynamicSprites.get(idx)).y)) {
					((Sprite) this.dynamicSprites.get(idx)).setAnimation(2);
				}
			}
		}
		for(idx = 0; idx < count; idx++) {
			if(isInsideTouch(this.ranchSprites[indices[idx]].x,
					this.ranchSprites[indices[idx]].y)) {
				this.ranchSprites[indices[idx]].advanceFrame();
			}
		}
		if(!GameCanvas.blocked && !GameCanvas.sideQuestOn) {
			if(GameCanvas.blinkEnabled) {
				if(++GameCanvas.hudScale >= 1000) {
					GameCanvas.hudScale = 0;
				}
				if(GameCanvas.hudScale % 5 == 3) {
					GameCanvas.blinkToggle = !GameCanvas.blinkToggle;
				}
				if(GameCanvas.blinkToggle) {
					GameCanvas.graphics.setClip(0, 0, 240, 320);
					GameCanvas.graphics.drawImage(this.arrowDownImage,
							60 - GameCanvas.cameraX, 260 - GameCanvas.cameraY,
							20);
				}
			}
			if(isInsideTouch(this.headerSprite.x, this.headerSprite.y)
					&& GameCanvas.rewardShown) {
				GameCanvas.rewardTimer++;
				this.headerSprite.advanceFrame();
				if(GameCanvas.rewardTimer > 20) {
					GameCanvas.rewardShown = false;
					GameCanvas.rewardItem = 0;
					GameCanvas.rewardTimer = 0;
				}
			}
			if(GameCanvas.atHatchery || GameCanvas.atStore
					|| GameCanvas.fightEnded || GameCanvas.enemyHitting) {
				this.bulletSprite.advanceFrame();
			}
			if(collides(GameCanvas.sprites[0], this.headerSprite)
					&& GameCanvas.rewardShown) {
				GameCanvas.fightEnded = true;
				GameCanvas.rewardGold = GameCanvas.sprites[0].x;
				GameCanvas.rewardExp = GameCanvas.sprites[0].y;
				setPosition(this.bulletSprite, GameCanvas.rewardGold,
						GameCanvas.rewardExp);
			} else {
				GameCanvas.fightEnded = false;
			}
			if(GameCanvas.eggPanelOpen) {
				GameCanvas.atHatchery = false;
				GameCanvas.graphics.setClip(0, 0, 240, 320);
				GameCanvas.graphics.drawImage(ranchPanelImages[11], 120
						- ranchPanelImages[11].getWidth() / 2, 160 - ranchPanelImages[11]
						.getHeight() / 2, 20);
				GameCanvas.graphics.drawImage(ranchPanelImages[9],
						GameCanvas.panelX, GameCanvas.panelY
								+ GameCanvas.actionIndex * GameCanvas.rowHeight,
						20);
				for(idx = 0; idx < GameCanvas.eggPanelRows; idx++) {
					GameCanvas.graphics.drawImage(ranchPanelImages[10],
							GameCanvas.panelX + 7, 4 + GameCanvas.panelY + idx
									* GameCanvas.rowHeight, 20);
					GameCanvas.graphics.drawImage(ranchPanelImages[15],
							GameCanvas.panelX + 80, 8 + GameCanvas.panelY + idx
									* GameCanvas.rowHeight, 20);
					GameCanvas.graphics.drawImage(ranchPanelImages[idx],
							GameCanvas.panelX + 12, 6 + GameCanvas.panelY + idx
									* GameCanvas.rowHeight, 20);
				}
				GameCanvas.graphics.drawImage(ranchPanelImages[14], 115, 86, 20);
				GameCanvas.graphics.drawImage(ranchPanelImages[13], 115, 230, 20);
				GameCanvas.graphics.drawImage(ranchPanelImages[17], 67, 67, 20);
				GraphicsUtil.drawTile(GameCanvas.graphics, ranchPanelImages[12],
						this.buttonRects, 1, 44, 244, 0);
				GraphicsUtil.drawTile(GameCanvas.graphics, ranchPanelImages[12],
						this.buttonRects, 2, 180, 244, 0);
				for(idx = 0; idx < GameCanvas.eggPanelRows; idx++) {
					GraphicsUtil.drawNumber(
							GameCanvas.graphics,
							ranchPanelImages[16],
							GameCanvas.smallDigitClips,
							idx == 0 ? GameCanvas.eggCountA
									: idx == 1 ? GameCanvas.eggCountB
											: GameCanvas.eggCountC,
							GameCanvas.panelX + 100, 5 + GameCanvas.panelY + idx
									* GameCanvas.rowHeight, 18);
				}
				if(this.cursorAction != null) {
					this.cursorAction.advanceFrame();
				}
				this.updateCursorPosition();
			}
			if(GameCanvas.storeMenuOpen) {
				GameCanvas.atStore = false;
				if(!GameCanvas.actionActive) {
					GameCanvas.graphics.setClip(0, 0, 240, 320);
					for(idx = 0; idx < GameCanvas.cursorY; idx++) {
						if(GameCanvas.cursorX == idx) {
							GameCanvas.graphics.drawImage(this.storeMenuImages[2],
									this.menuX, GameCanvas.hudBaseY + idx * 39,
									20);
							for(int idx2 = 0; idx2 < 6; idx2++) {
								GameCanvas.graphics
										.drawImage(
												this.storeMenuImages[3],
												this.menuX
														+ this.storeMenuImages[2]
																.getWidth()
														+ idx2
														* this.storeMenuImages[3]
																.getWidth(),
												GameCanvas.hudBaseY + idx * 39,
												20);
							}
							GameCanvas.graphics
									.drawImage(
											this.storeMenuImages[4],
											this.menuX
													+ this.storeMenuImages[2]
															.getWidth()
													+ 5
													* this.storeMenuImages[3]
															.getWidth(),
											GameCanvas.hudBaseY + idx * 39, 20);
						} else {
							GameCanvas.graphics.drawImage(this.storeMenuImages[2],
									this.menuX + 10, GameCanvas.hudBaseY + idx
											* 39, 20);
							for(int idx2 = 0; idx2 < 5; idx2++) {
								GameCanvas.graphics
										.drawImage(
												this.storeMenuImages[3],
												this.menuX
														+ 10
														+ this.storeMenuImages[2]
																.getWidth()
														+ idx2
														* this.storeMenuImages[3]
																.getWidth(),
												GameCanvas.hudBaseY + idx * 39,
												20);
							}
							GameCanvas.graphics
									.drawImage(
											this.storeMenuImages[4],
											this.menuX
													+ 10
													+ this.storeMenuImages[2]
															.getWidth()
													+ 4
													* this.storeMenuImages[3]
															.getWidth(),
											GameCanvas.hudBaseY + idx * 39, 20);
						}
					}
					for(idx = 0; idx < GameCanvas.cursorY; idx++) {
						if(GameCanvas.cursorX == idx) {
							GraphicsUtil.drawTile(GameCanvas.graphics,
									this.storeMenuImages[1], this.rightHitBoxes,
									idx, this.menuX + 33, 5 + GameCanvas.hudBaseY
											+ idx * 39, 0);
						} else {
							GraphicsUtil.drawTile(GameCanvas.graphics,
									this.storeMenuImages[0], this.labelMap, idx,
									this.menuX + 33, 5 + GameCanvas.hudBaseY
											+ idx * 39, 0);
						}
					}
					GraphicsUtil.drawTile(GameCanvas.graphics, this.hudImage,
							this.buttonRects, 3, 0, 306, 0);
					GraphicsUtil.drawTile(GameCanvas.graphics, this.hudImage,
							this.buttonRects, 2, 215, 306, 0);
				}
			}
			if(GameCanvas.actionActive) {
				GameCanvas.graphics.setClip(0, 0, 240, 320);
				GameCanvas.graphics.drawImage(ranchPanelImages[11], 120
						- ranchPanelImages[11].getWidth() / 2, 160 - ranchPanelImages[11]
						.getHeight() / 2, 20);
				GameCanvas.graphics.drawImage(ranchPanelImages[9],
						GameCanvas.panelX, GameCanvas.panelY
								+ GameCanvas.actionSub * GameCanvas.rowHeight, 20);
				for(idx = 0; idx < GameCanvas.storePanelRows; idx++) {
					GameCanvas.graphics.drawImage(ranchPanelImages[10],
							GameCanvas.panelX + 7, 4 + GameCanvas.panelY + idx
									* GameCanvas.rowHeight, 20);
					GameCanvas.graphics.drawImage(ranchPanelImages[15],
							GameCanvas.panelX + 80, 8 + GameCanvas.panelY + idx
									* GameCanvas.rowHeight, 20);
					GameCanvas.graphics.drawImage(ranchPanelImages[idx + 3],
							GameCanvas.panelX + 12, 6 + GameCanvas.panelY + idx
									* GameCanvas.rowHeight, 20);
				}
				GameCanvas.graphics.drawImage(ranchPanelImages[14], 115, 86, 20);
				GameCanvas.graphics.drawImage(ranchPanelImages[13], 115, 230, 20);
				GameCanvas.graphics.drawImage(ranchPanelImages[17], 67, 67, 20);
				if(GameCanvas.cursorX == 1) {
					GraphicsUtil.drawTile(GameCanvas.graphics, ranchPanelImages[12],
							this.buttonRects, 0, 44, 244, 0);
				}
				GraphicsUtil.drawTile(GameCanvas.graphics, ranchPanelImages[12],
						this.buttonRects, 2, 208
								- ranchPanelImages[12].getWidth() - 5, 244, 0);
				for(idx = 0; idx < GameCanvas.storePanelRows; idx++) {
					if(GameCanvas.cursorX == 0) {
						GraphicsUtil.drawNumber(
								GameCanvas.graphics,
								ranchPanelImages[16],
								GameCanvas.smallDigitClips,
								idx == 0 ? GameCanvas.storedFeedA
										: idx == 1 ? GameCanvas.storedFeedB
												: GameCanvas.storedFeedC,
								GameCanvas.panelX + 100, 5 + GameCanvas.panelY + idx
										* GameCanvas.rowHeight, 18);
					} else {
						GraphicsUtil.drawNumber(
								GameCanvas.graphics,
								ranchPanelImages[16],
								GameCanvas.smallDigitClips,
								idx == 0 ? GameCanvas.feedCountA
										: idx == 1 ? GameCanvas.feedCountB
												: GameCanvas.feedCountC,
								GameCanvas.panelX + 100, 5 + GameCanvas.panelY + idx
										* GameCanvas.rowHeight, 18);
					}
				}
				if(this.cursorAction != null) {
					this.cursorAction.advanceFrame();
				}
				this.updateCursorPosition();
			}
			if(GameCanvas.climbing || GameCanvas.dashing) {
				if(!GameCanvas.cursorHidden && this.bottomSprite != null) {
					this.bottomSprite.advanceFrame();
				}
			}
			if(GameCanvas.exitRequested) {
				paintHud();
				return;
			}
			// every 10 seconds one pending sprite of each kind is activated
			block: {
				if(GameCanvas.hatchlingCountA > 0 && GameCanvas.storedFeedA > 0) {
					if(++GameCanvas.counterA == 1) {
						this.lastUpdateMs = System.currentTimeMillis();
					}
					this.frameTimeMs = System.currentTimeMillis();
					long elapsed;
					if((elapsed = (this.frameTimeMs - this.lastUpdateMs) / 1000L) > 10L) {
						for(idx = 0; idx < this.dynamicSprites.size(); idx++) {
							if(GameCanvas.hatchlingCountA <= GameCanvas.storedFeedA) {
								if(((Sprite) this.dynamicSprites.get(idx)).kind == 3
										&& !((Sprite) this.dynamicSprites
												.get(idx)).active) {
									((Sprite) this.dynamicSprites.get(idx)).active = true;
									((Sprite) this.dynamicSprites.get(idx)).data = animations[4];
									((Sprite) this.dynamicSprites.get(idx)).data.image = frameDefs[4];
								}
							} else if(((Sprite) this.dynamicSprites.get(idx)).kind == 3
									&& !((Sprite) this.dynamicSprites.get(idx)).active) {
								if(GameCanvas.storedFeedA > 0) {
									((Sprite) this.dynamicSprites.get(idx)).active = true;
									((Sprite) this.dynamicSprites.get(idx)).data = animations[4];
									((Sprite) this.dynamicSprites.get(idx)).data.image = frameDefs[4];
									GameCanvas.storedFeedA--;
									GameCanvas.hatchlingCountA--;
									GameCanvas.doneCountA++;
									GameCanvas.counterA = 0;
									break block;
								}
							}
						}
						if(GameCanvas.hatchlingCountA <= GameCanvas.storedFeedA) {
							GameCanvas.doneCountA = GameCanvas.hatchlingCountA;
							GameCanvas.storedFeedA -= GameCanvas.hatchlingCountA;
							GameCanvas.hatchlingCountA = 0;
						}
						GameCanvas.counterA = 0;
					}
				} else if(GameCanvas.hatchlingCountB > 0 && GameCanvas.storedFeedB > 0) {
					if(++GameCanvas.counterB == 1) {
						this.gameStartMs = System.currentTimeMillis();
					}
					this.currentTimeMs = System.currentTimeMillis();
					if((this.currentTimeMs - this.gameStartMs) / 1000L > 10L) {
						for(idx = 0; idx < this.dynamicSprites.size(); idx++) {
							if(GameCanvas.hatchlingCountB <= GameCanvas.storedFeedB) {
								if(((Sprite) this.dynamicSprites.get(idx)).kind == 31
										&& !((Sprite) this.dynamicSprites
												.get(idx)).active) {
									((Sprite) this.dynamicSprites.get(idx)).active = true;
									((Sprite) this.dynamicSprites.get(idx)).data = animations[32];
									((Sprite) this.dynamicSprites.get(idx)).data.image = frameDefs[32];
								}
							} else if(((Sprite) this.dynamicSprites.get(idx)).kind == 31
									&& !((Sprite) this.dynamicSprites.get(idx)).active
									&& GameCanvas.storedFeedB > 0) {
								((Sprite) this.dynamicSprites.get(idx)).active = true;
								((Sprite) this.dynamicSprites.get(idx)).data = animations[32];
								((Sprite) this.dynamicSprites.get(idx)).data.image = frameDefs[32];
								GameCanvas.storedFeedB--;
								GameCanvas.hatchlingCountB--;
								GameCanvas.doneCountB++;
								GameCanvas.counterB = 0;
								break block;
							}
						}
						if(GameCanvas.hatchlingCountB <= GameCanvas.storedFeedB) {
							GameCanvas.doneCountB = GameCanvas.hatchlingCountB;
							GameCanvas.storedFeedB -= GameCanvas.hatchlingCountB;
							GameCanvas.hatchlingCountB = 0;
						}
						GameCanvas.counterB = 0;
					}
				} else if(GameCanvas.hatchlingCountC > 0 && GameCanvas.storedFeedC > 0) {
					if(++GameCanvas.counterC == 1) {
						this.musicEndMs = System.currentTimeMillis();
					}
					this.nowTimeC = System.currentTimeMillis();
					if((this.nowTimeC - this.musicEndMs) / 1000L > 10L) {
						for(idx = 0; idx < this.dynamicSprites.size(); idx++) {
							if(GameCanvas.hatchlingCountC <= GameCanvas.storedFeedC) {
								if(((Sprite) this.dynamicSprites.get(idx)).kind == 33
										&& !((Sprite) this.dynamicSprites
												.get(idx)).active) {
									((Sprite) this.dynamicSprites.get(idx)).active = true;
									((Sprite) this.dynamicSprites.get(idx)).data = animations[34];
									((Sprite) this.dynamicSprites.get(idx)).data.image = frameDefs[34];
								}
							} else if(((Sprite) this.dynamicSprites.get(idx)).kind == 33
									&& !((Sprite) this.dynamicSprites.get(idx)).active) {
								if(GameCanvas.storedFeedC > 0) {
									((Sprite) this.dynamicSprites.get(idx)).active = true;
									((Sprite) this.dynamicSprites.get(idx)).data = animations[34];
									((Sprite) this.dynamicSprites.get(idx)).data.image = frameDefs[34];
									GameCanvas.storedFeedC--;
									GameCanvas.hatchlingCountC--;
									GameCanvas.doneCountC++;
									GameCanvas.counterC = 0;
									break block;
								}
							}
						}
						if(GameCanvas.hatchlingCountC <= GameCanvas.storedFeedC) {
							GameCanvas.doneCountC = GameCanvas.hatchlingCountC;
							GameCanvas.storedFeedC -= GameCanvas.hatchlingCountC;
							GameCanvas.hatchlingCountC = 0;
						}
						GameCanvas.counterC = 0;
					}
				}
				for(idx = 0; idx < this.dynamicSprites.size(); idx++) {
					if(((Sprite) this.dynamicSprites.get(idx)).active) {
						if(collides(GameCanvas.sprites[this.activeIndex], (Sprite) this.dynamicSprites
								.get(idx))) {
							GameCanvas.enemyHitting = true;
							setPosition(
									this.bulletSprite,
									((Sprite) this.dynamicSprites.get(idx)).x,
									((Sprite) this.dynamicSprites.get(idx)).y);
							this.itemIndex = idx;
							break;
						} else {
							GameCanvas.enemyHitting = false;
						}
					}
				}
			}
			if(GameCanvas.sideQuestOn) {
				paintHud();
			}
			if(!GameCanvas.sideQuestOn && !GameCanvas.blocked
					&& sceneId != 10 && !GameCanvas.storeMenuOpen
					&& !GameCanvas.eggPanelOpen) {
				GraphicsUtil.drawTile(GameCanvas.graphics, this.hudImage,
						this.buttonRects, 4, 0, 306, 0);
				GraphicsUtil.drawTile(GameCanvas.graphics, this.hudImage,
						this.buttonRects, 5, 215, 306, 0);
			}
			if(animateBoard(GameCanvas.graphics) && !GameCanvas.bonusOn) {
				GameCanvas.sideQuestOn = true;
				setStage(0, 0, 3);
				showIntroDialog(55);
				loadDialogImages();
				GameCanvas.bonusOn = true;
			}
			if(GameCanvas.achievementDone) {
				drawScrollText(sceneId);
			}
			if(GameCanvas.messageVisible) {
				GameCanvas.bonusTimer++;
				drawMessage("\u606d\u559c\u83b7\u5f97\u6050\u9f99\u8089");
				if(GameCanvas.bonusTimer > 15) {
					GameCanvas.bonusTimer = 0;
					GameCanvas.messageVisible = false;
				}
			}
			return;
		}
		paintHud();
	}


	private void loadRanchPanelImages() {
		if(ranchPanelImages == null) {
			ranchPanelImages = new Image[ranchPanelImagePaths.length];
			for(int idx = 0; idx < ranchPanelImages.length; idx++) {
				if(idx != 15 && idx != 16) {
					ranchPanelImages[idx] = loadImage(new StringBuffer(
							"/gameRanchUi").append(ranchPanelImagePaths[idx])
							.toString());
				} else {
					ranchPanelImages[idx] = loadImage(new StringBuffer("/dragongameui")
							.append(ranchPanelImagePaths[idx]).toString());
				}
			}
		}
		if(this.cursorAction == null) {
			this.cursorAction = new Sprite(29);
			this.cursorAction.data = animations[29];
			this.cursorAction.data.image = frameDefs[29];
		}
	}

	private void updateCursorPosition() {
		if(this.cursorAction == null) {
			return;
		}
		this.cursorAction.x = 90;
		if(GameCanvas.sceneId == 10) {
			this.cursorAction.y = 112
					+ (GameCanvas.countersRow > 2 ? 2 : GameCanvas.countersRow)
					* GameCanvas.rowHeight;
			return;
		}
		Sprite cursor;
		int baseY;
		int pos;
		if(GameCanvas.bonusFlag) {
			cursor = this.cursorAction;
			baseY = 112;
			pos = GameCanvas.shopRow;
		} else {
			cursor = this.cursorAction;
			baseY = 112;
			pos = GameCanvas.eggPanelOpen ? GameCanvas.actionIndex
					: GameCanvas.actionSub;
		}
		cursor.y = baseY + pos * GameCanvas.rowHeight;
	}


	private void hatchEgg() {
		Sprite newSprite;
		int stage = actionIndex;
		int idx = 0;
		int idx2 = stage;
		int spawnIndex = randomInRange(0, 4);
		(newSprite = new Sprite(idx2 == 0 ? 3 : idx2 == 1 ? 31 : 33)).data = animations[idx2 == 0 ? 3
				: idx2 == 1 ? 31 : 33];
		newSprite.data.image = frameDefs[idx2 == 0 ? 3
				: idx2 == 1 ? 31 : 33];
		newSprite.x = this.spawnPoints[spawnIndex][0];
		newSprite.y = this.spawnPoints[spawnIndex][1];
		newSprite.setAnimation(GraphicsUtil.randomInt(0, 3));
		newSprite.updateOffsets();
		this.dynamicSprites.add(newSprite);
		// rebuild the draw list: fixed sprites first, then the wandering ones
		this.ranchSprites = new Sprite[sprites.length
				+ this.dynamicSprites.size()];
		for(idx = 0; idx < ranchSprites.length; idx++) {
			if(idx < sprites.length) {
				ranchSprites[idx] = sprites[idx];
			} else {
				ranchSprites[idx] = (Sprite) this.dynamicSprites.get(idx
						- sprites.length);
			}
		}
	}

    // A new round of the dragon game: three lives, no flyers or cargo, the spawn clock and the end fade cleared.
    private void initGameLevel() {
        lifeCount = 3;
        flyers.clear();
        cargo.clear();
        shotSprite = null;
        endSprite = null;
        fadeFrames = 0;
        hudVisible = false;
        clickCount = 0;
        nowMillis = 0L;
        firstMillis = 0L;
    }

    ////游戏的画面主方法
    private void updateDragonGame() {
        fillBackground(0);
        if (sceneId != 9) {
            clickCount++;
            nowMillis = System.currentTimeMillis();
            if (clickCount == 1) {
                firstMillis = nowMillis;
            }
            if ((nowMillis - firstMillis) / 1000L > 2L) {
                clickCount = 0;
                spawnSprite();
            }
        }

        cameraY = 0;
        cameraX = 0;
        drawMap(graphics, cameraX, cameraY);
        int[] indices = new int[sprites.length];
        int[] values = new int[sprites.length];

        int count = 0;
        for (int i = 0; i < values.length; i++) {
            if (sprites[i] != null) {
                values[count] = sprites[i].y;
                indices[count] = i;
                count++;
            }
        }

        // 按 y 坐标从上到下排序后再绘制
        for (int i = 0; i < count; i++) {
            for (int j = i + 1; j < count; j++) {
                if (values[i] > values[j]) {
                    int tmp = values[i];
                    values[i] = values[j];
                    values[j] = tmp;

                    int tmpIndex = indices[i];
                    indices[i] = indices[j];
                    indices[j] = tmpIndex;
                }
            }
        }

        for (int k = 0; k < count; k++) {
            if (isInsideTouch(sprites[indices[k]].x, sprites[indices[k]].y)) {
                sprites[indices[k]].advanceFrame();
            }
        }

        if (actionPoints > 0) {
            hasTarget = true;
        }

        for (int l = 0; l < this.cargo.size(); l++) {
            if ((((Sprite) this.cargo.get(l)).kind != 8) || (((Sprite) this.cargo.get(l)).index == 1)) {
                ((Sprite) this.cargo.get(l)).advanceFrame();
            }

        }

        for (int i = 0; i < this.flyers.size(); i++) {
            ((Sprite) this.flyers.get(i)).advanceFrame();
        }

        if (this.shotSprite != null) {
            this.shotSprite.advanceFrame();
        }

        if (sceneId != 9) {
            if (lifeCount < 1) {
                lifeCount = 0;

                hudVisible = true;
            }

            if (!hudVisible) {
                if (sprites[this.activeIndex].animation == 13) {
                    sprites[this.activeIndex].setAnimation(0);
                }

                if (this.shotSprite != null) {
                    this.shotSprite.y -= decaySpeed;
                    if (this.shotSprite.y < 0) {
                        this.shotSprite.data.image = null;
                        this.shotSprite.data = null;
                        this.shotSprite = null;
                    }

                }

                int index;
                for (index = 0; index < this.flyers.size(); index++) {
                    if (((Sprite) this.flyers.get(index)).stopped) {
                        ((Sprite) this.flyers.get(index)).x += ((Sprite) this.flyers.get(index)).looping ? fastScrollSpeed
                                : scrollSpeed;
                        if (((Sprite) this.flyers.get(index)).x > 240) {
                            this.flyers.removeAt(index);
                        }

                    } else {
                        if (this.flyers.size() != 0) {
                            ((Sprite) this.flyers.get(index)).x -= ((Sprite) this.flyers.get(index)).looping ? fastScrollSpeed
                                    : scrollSpeed;
                        }

                        if (((Sprite) this.flyers.get(index)).x < 0) {
                            this.flyers.removeAt(index);
                        }
                    }

                }

                for (index = 0; index < this.cargo.size(); index++) {
                    if (((Sprite) this.cargo.get(index)).kind == 9) {
                        if (((Sprite) this.cargo.get(index)).stopped) {
                            ((Sprite) this.cargo.get(index)).x += scrollSpeed;
                            if (((Sprite) this.cargo.get(index)).x > 240) {
                                this.cargo.removeAt(index);
                            }

                        } else {
                            ((Sprite) this.cargo.get(index)).x -= scrollSpeed;
                            if (((Sprite) this.cargo.get(index)).x < 0) {
                                this.cargo.removeAt(index);
                            }
                        }

                        if ((((Sprite) this.cargo.get(index)).x >= this.hudX)
                                || (((Sprite) this.cargo.get(index)).x <= this.hudX)) {
                            ((Sprite) this.cargo.get(index)).y += scrollSpeed;
                            if (collides((Sprite) this.cargo.get(index), sprites[this.activeIndex])) {
                                remaining--;

                                if (sprites[this.activeIndex].animation != 13) {
                                    sprites[this.activeIndex].setAnimation(13);
                                }

                                this.cargo.removeAt(index);

                            }

                            if ((((Sprite) this.cargo.get(index)) != null)
                                    && (((Sprite) this.cargo.get(index)).y > 260)) {
                                ((Sprite) this.cargo.get(index)).y = 260;
                                if (((Sprite) this.cargo.get(index)).animation == 0) {
                                    ((Sprite) this.cargo.get(index)).setAnimation(1);
                                } else if (((Sprite) this.cargo.get(index)).animation == 1) {
                                    ((Sprite) this.cargo.get(index)).setAnimation(2);
                                } else {
                                    this.cargo.removeAt(index);
                                }

                            }

                        }

                    } else {
                        switch (((Sprite) this.cargo.get(index)).index) {
                            case 0:
                                if (((Sprite) this.cargo.get(index)).stopped) {
                                    ((Sprite) this.cargo.get(index)).x += ((Sprite) this.cargo
                                            .get(index)).kind == 7 ? fastScrollSpeed : scrollSpeed;
                                    if (((Sprite) this.cargo.get(index)).x > 240) {
                                        break;
                                    }

                                } else {
                                    ((Sprite) this.cargo.get(index)).x -= ((Sprite) this.cargo
                                            .get(index)).kind == 7 ? fastScrollSpeed : scrollSpeed;
                                    if (((Sprite) this.cargo.get(index)).x < 0) {
                                        break;
                                    }
                                }
                                continue;
                            case 1:
                                ((Sprite) this.cargo.get(index)).y += scrollSpeed;

                                if (((Sprite) this.cargo.get(index)).y > 260) {
                                    ((Sprite) this.cargo.get(index)).y = 260;

                                    switch (((Sprite) this.cargo.get(index)).kind) {
                                        case 5:
                                            if (((Sprite) this.cargo.get(index)).animation == 0) {
                                                ((Sprite) this.cargo.get(index)).setAnimation(1);
                                                break;
                                            }
                                            if (((Sprite) this.cargo.get(index)).animation == 1) {
                                                ((Sprite) this.cargo.get(index)).setAnimation(2);
                                            } else {
                                                this.cargo.removeAt(index);
                                            }
                                            break;
                                        case 8:
                                            if (((Sprite) this.cargo.get(index)).animation == 0) {
                                                ((Sprite) this.cargo.get(index)).setAnimation(1);
                                                break;
                                            }
                                            if (((Sprite) this.cargo.get(index)).animation == 1) {
                                                this.cargo.removeAt(index);
                                            }
                                            break;
                                        case 9:
                                            if (((Sprite) this.cargo.get(index)).animation == 0) {
                                                ((Sprite) this.cargo.get(index)).setAnimation(1);
                                                break;
                                            }
                                            if (((Sprite) this.cargo.get(index)).animation == 1) {
                                                ((Sprite) this.cargo.get(index)).setAnimation(2);
                                            } else {
                                                this.cargo.removeAt(index);
                                            }
                                            break;
                                    }
                                }

                                if ((((Sprite) this.cargo.get(index)) != null)
                                        && (collides((Sprite) this.cargo.get(index),
                                                sprites[this.activeIndex]))) {
                                    switch (((Sprite) this.cargo.get(index)).kind) {
                                        case 5:
                                            int eggKind = randomInRange(0, 2);
                                            if (eggKind == 0) {
                                                eggCountA++;
                                            } else if (eggKind == 1) {
                                                eggCountB++;
                                            } else if (eggKind == 2) {
                                                eggCountC++;
                                            }

                                            this.hintMessage = "获得恐龙蛋一颗";
                                            hudHighlight = true;

                                            actionPoints = eggCountC + eggCountB + eggCountA;
                                            break;
                                        case 7:
                                            this.hintMessage = "获得宝石一颗";
                                            gemCount++;
                                            hudHighlight = true;
                                            break;
                                        case 10:
                                            this.hintMessage = "活力苹果增加体力";
                                            hudHighlight = true;
                                            lifeCount++;
                                            break;
                                    }

                                    if ((((Sprite) this.cargo.get(index)).kind == 9)
                                            || (((Sprite) this.cargo.get(index)).kind == 8)) {
                                        lifeCount--;

                                        if (sprites[this.activeIndex].animation != 13) {
                                            sprites[this.activeIndex].setAnimation(13);
                                            break;
                                        }

                                        sprites[this.activeIndex].setAnimation(0);
                                    }

                                    break;
                                }
                                continue;
                            default:
                                continue;
                        }

                        this.cargo.removeAt(index);

                    }

                }

                for (index = 0; index < this.flyers.size(); index++) {
                    if (((Sprite) this.flyers.get(index)).visible) {
                        if (((Sprite) this.flyers.get(index)).stopped) {
                            ((Sprite) this.flyers.get(index)).setAnimation(2);
                        } else {
                            ((Sprite) this.flyers.get(index)).setAnimation(5);
                        }
                    }

                    if (this.shotSprite != null
                            && collides((Sprite) this.flyers.get(index), this.shotSprite)) {
                        this.shotSprite = null;

                        ((Sprite) this.flyers.get(index)).visible = true;

                        int offset = this.cargo.size() - this.flyers.size();

                        if (((Sprite) this.cargo.get(offset > 0 ? index + offset : index)) != null
                                && ((Sprite) this.cargo.get(offset > 0 ? index + offset : index)).kind != 9) {
                            ((Sprite) this.cargo.get(offset > 0 ? index + offset : index)).index = 1;
                        }
                    }
                }
            } else {
                if (this.endSprite == null) {
                    this.endSprite = new Sprite(30);
                    this.endSprite.data = animations[30];
                    this.endSprite.data.image = frameDefs[30];

                    this.endSprite.x = 120;
                    this.endSprite.y = 160;
                }
            }

        }

        graphics.setClip(0, 0, 240, 320);
        if ((sceneId != 9) && (!achievementDone) && (sceneId != 10)) {
            graphics.drawImage(dragonHudImages[2], 0, 320 - dragonHudImages[2].getHeight(), 20);
        }

        if (sceneId == 9) {
            graphics.drawImage(dragonHudImages[0], 0, 320 - dragonHudImages[0].getHeight(), 20);

            graphics.drawImage(dragonHudImages[1], 240, 320 - dragonHudImages[1].getHeight(), 24);
        }

        graphics.drawImage(dragonHudImages[13], 2, 2, 20);

        graphics.drawImage(dragonHudImages[12], 3 + dragonHudImages[8].getWidth(), 9, 20);

        if (actionPoints > 0) {
            graphics.drawImage(dragonHudImages[8], 2, 4 + dragonHudImages[8].getHeight(), 20);

            graphics.drawImage(dragonHudImages[12], 3 + dragonHudImages[8].getWidth(), 9 + dragonHudImages[8].getHeight(), 20);
        }

        GraphicsUtil.drawNumber(graphics, dragonHudImages[11], smallDigitClips, bulletCount < 0 ? 0 : bulletCount,
                dragonHudImages[8].getWidth() + 2 + 10, 7, 15);
        if (actionPoints > 0) {
            GraphicsUtil.drawNumber(graphics, dragonHudImages[11], smallDigitClips, actionPoints,
                    12 + dragonHudImages[9].getWidth(), 7 + dragonHudImages[8].getHeight(), 15);
        }

        graphics.setClip(0, 0, 240, 320);
        if (lifeCount >= 3) {
            lifeCount = 3;
        }
        for (int i = 0; i < lifeCount; i++) {
            graphics.drawImage(dragonHudImages[10], 240, 2 + i * (2 + dragonHudImages[10].getHeight()), 24);
        }

        if (hudHighlight) {
            this.hudY++;

            int shownScore = bulletCount;
            drawMessage(this.hintMessage);
            if (this.hudY > 15) {
                this.hudY = 0;

                hudHighlight = false;
            }

        }

        if (dragFlagB && (bottomSprite != null)) {
            bottomSprite.advanceFrame();
        }

        if (hudVisible) {
            fadeFrames++;
            if (fadeFrames == 1) {
                resetBoard(true, false);
            }

            if (fadeFrames < 5) {
                if (sprites[activeIndex].animation == 13) {
                    sprites[activeIndex].setAnimation(0);
                }

                if (endSprite != null) {
                    endSprite.advanceFrame();

                }

            } else {
                animateBoard(graphics);
                if (!animDone) {
                    return;
                }

                endSprite = null;

                fadeFrames = 0;

                hudVisible = false;

                lifeCount = 3;

                flyers.clear();
                cargo.clear();

                nowMillis = 0L;
                firstMillis = 0L;

                animTick = levelIndex;

                setLevel(0, 0);

                releaseResources(sceneId);
                loadSceneAssets(13);
                setScene(13);
            }
        }

        if (achievementOn) {
            paintHud();
        }

        if (++achievementCount > 1000) {
            achievementCount = 0;
        }
        if (achievementCount % 8 == 6) {
            blinkToggle = !blinkToggle;
        }

        if ((blinkToggle) && (!achievementOn) && (arrowImage != null)) {
            graphics.drawImage(arrowImage, 120 - arrowImage.getWidth() / 2,
                    320 - arrowImage.getHeight() - 3, 20);
        }

        if ((animateBoard(graphics)) && (!achievementShown)) {
            achievementOn = true;

            setStage(0, 0, 3);

            showIntroDialog(54);

            loadDialogImages();

            achievementShown = true;
        }

        if (achievementDone) {
            drawScrollText(sceneId);
        }
    }


    ////绘制成就信息.
    private static void drawScrollText(int level) {
        graphics.setClip(0, 320 - font.getHeight() + 2, 240, font.getHeight() + 2);
        graphics.setColor(0);
        graphics.fillRect(0, 320 - font.getHeight() + 2, 240, font.getHeight() + 2);
        graphics.setColor(16776960);

        switch (level) {
            case 3:
                tipScroll += 3;

                graphics.drawString(scrollingTips[1], tipStartX - tipScroll,
                        320 - font.getHeight() + 2, 20);

                if (tipStartX - tipScroll < -font.stringWidth(scrollingTips[1])) {
                    achievementDone = false;

                    tipScroll = (tipStartX + font.stringWidth(scrollingTips[1]));
                }
                return;
            case 28:
                tipScroll += 3;

                graphics.drawString(scrollingTips[3], tipStartX - tipScroll,
                        320 - font.getHeight() + 2, 20);

                if (tipStartX - tipScroll < -font.stringWidth(scrollingTips[3])) {
                    achievementDone = false;

                    tipScroll = tipStartX + font.stringWidth(scrollingTips[3]);
                    return;
                }
                return;
            case 20:
                tipScroll += 3;

                graphics.drawString(scrollingTips[2], tipStartX - tipScroll,
                        320 - font.getHeight() + 2, 20);

                if (tipStartX - tipScroll < -font.stringWidth(scrollingTips[2])) {
                    achievementDone = false;

                    tipScroll = tipStartX + font.stringWidth(scrollingTips[2]);
                    return;
                }
                return;
            case 21:
                tipScroll += 3;

                graphics.drawString(scrollingTips[0], tipStartX - tipScroll,
                        320 - font.getHeight() + 2, 20);

                if (tipStartX - tipScroll < -font.stringWidth(scrollingTips[0])) {
                    achievementDone = false;

                    tipScroll = tipStartX + font.stringWidth(scrollingTips[0]);
                    return;
                }
                return;
        }
    }


    ////---随机在左侧或右侧生成飞行精灵及其携带的物品
    private void spawnSprite() {
        Sprite sprite;
        (sprite = new Sprite()).data = animations[6];
        sprite.data.image = frameDefs[6];

        sprite.x = flyerStarts[GraphicsUtil.randomInt(0, 5)][0];
        sprite.y = flyerStarts[GraphicsUtil.randomInt(0, 5)][1];
        sprite.updateOffsets();

        sprite.stopped = (sprite.x == 0);

        if (sprite.x == 0) {
            sprite.setAnimation(0);
        } else {
            sprite.setAnimation(3);
        }

        int i = cargoKinds[GraphicsUtil.randomInt(0, cargoKinds.length - 1)];

        Sprite nextSprite;
        (nextSprite = new Sprite(i)).data = animations[i];
        nextSprite.data.image = frameDefs[i];

        nextSprite.x = sprite.x;
        nextSprite.y = (sprite.y + 8);
        nextSprite.updateOffsets();

        nextSprite.stopped = (nextSprite.x == 0);

        sprite.looping = (nextSprite.kind == 7);

        cargo.add(nextSprite);
        flyers.add(sprite);

        hudX = GraphicsUtil.randomInt(0, 240);
    }


    private void updateUnitState() {
        if (sprites[activeIndex].animation == 6) {
            hudWidth = 0;
            sprites[activeIndex].animation = 2;
            return;
        }
        if (sprites[activeIndex].animation == 7) {
            hudWidth = 0;
            sprites[activeIndex].animation = 3;
            return;
        }
        if (sprites[activeIndex].animation == 5) {
            hudWidth = 0;
            sprites[activeIndex].animation = 1;
            return;
        }
        if (sprites[activeIndex].animation == 4) {
            hudWidth = 0;
            sprites[activeIndex].animation = 0;
            return;
        }
        if (sprites[activeIndex].animation == 0) {
            hudWidth++;
            if (hudWidth > 20) {
                sprites[activeIndex].animation = 8;
                return;
            }

        } else if (sprites[activeIndex].animation == 1) {
            hudWidth++;
            if (hudWidth > 20) {
                sprites[activeIndex].animation = 9;
                return;
            }
        } else if (sprites[activeIndex].animation == 2) {
            hudWidth++;
            if (hudWidth > 20) {
                sprites[activeIndex].animation = 10;
                return;
            }

        } else if (sprites[activeIndex].animation == 3) {
            hudWidth++;
            if (hudWidth > 20) {
                sprites[activeIndex].animation = 11;
                return;
            }
        }
    }


    ////---画消息提示
    private static void drawMessage(String message) {
        graphics.setClip(0, 0, 240, 320);
        graphics.setColor(0);
        graphics.fillRect(0, 160 - font.getHeight() / 2 - 10, 239, font.getHeight() + 20);
        graphics.setColor(16776960);
        graphics.drawRect(0, 160 - font.getHeight() / 2 - 10, 239, font.getHeight() + 20);
        graphics.drawString(message, 120 - font.stringWidth(message) / 2, 160 - font.getHeight() / 2, 20);
    }


    ////---初始化
    private static void loadImages() {
        mousePauseImages = new Image[mousePauseImagePaths.length];
        for (int i = 0; i < mousePauseImages.length; i++) {
            mousePauseImages[i] = GraphicsUtil.loadImage(new StringBuffer("/dragongameui").append(mousePauseImagePaths[i]).toString());
        }
    }


    private void paintGame() {
        fillBackground(0);
        graphics.setClip(0, 0, 240, 320);
        if (!cutsceneActive) {
            hudIconIndex += 6;
        }
        for (int tile = 0; tile < 9; tile++) {
            graphics.drawImage(mouseGameImages[1], holeGridLeft + (mouseGameImages[1].getWidth() + 10) * (tile % 3), holeGridTop + (mouseGameImages[1].getHeight() + 10) * (tile / 3), 0x14);
        }
        for (int tile = 0; tile < 9; tile++) {
            GraphicsUtil.drawTile(graphics, mouseGameImages[0], hudLayout, tile, gridPositions[tile][0], gridPositions[tile][1], 0);
        }
        if (cutsceneActive) {
            paintHud();
            return;
        }
        if (hudIconIndex < 30) {
            GraphicsUtil.drawTile(graphics, mouseGameImages[11], headFrames, 2, hudIconIndex, groundY, 0);
        } else if (hudIconIndex < 70) {
            GraphicsUtil.drawTile(graphics, mouseGameImages[11], headFrames, 1, hudIconIndex, groundY, 0);
        } else if (!hudIconOn) {
            GraphicsUtil.drawTile(graphics, mouseGameImages[11], headFrames, 0, hudIconIndex - 10, groundY - 10, 0);
        }
        if (hudIconIndex >= 105)
        {
            hudIconIndex = 105;
            hudIconOn = true;
        }
        if (hudIconOn && sceneId != 9) {
            
            mouseGameTicks++;
            menuDelayMs = System.currentTimeMillis();
            if (mouseGameTicks == 1) {
                menuTimeoutMs = menuDelayMs;
            }
            if ((menuDelayMs - menuTimeoutMs) / 1000L >= 1L) {
                endTime = (endTime -= 1L) < 0L ? 0L : endTime;
                mouseGameTicks = 0;
            }
        }
        if (endTime <= 0L && !cutsceneReady) {
            endTime = 0;
            cutsceneReady = true;
            int combo;
            fundsA += (combo = comboScore) % 2 == 0 ? combo >> 1 : (combo >> 1) - 1;
        }
        if (cutsceneReady)
        {
            graphics.setClip(0, 0, 240, 320);
            graphics.drawImage(mouseGameImages[5], 120 - mouseGameImages[5].getWidth() / 2, 160 - mouseGameImages[5].getHeight() / 2, 0x14);
            graphics.drawImage(mouseGameImages[9], 70, 65, 0x14);
            for (int row = 0; row < 5; row++) {
                graphics.drawImage(mouseGameImages[6], 120 - mouseGameImages[6].getWidth() / 2, 85 + row * mouseGameImages[6].getHeight(), 0x14);
            }
            graphics.drawImage(mouseGameImages[7], 120 - mouseGameImages[6].getWidth() / 2 + 7, 90, 0x14);
            graphics.drawImage(mouseGameImages[8], 120 - mouseGameImages[6].getWidth() / 2 + 7, 90 + 1 * mouseGameImages[6].getHeight(), 0x14);
            graphics.drawImage(mouseGameImages[21], 120 - mouseGameImages[6].getWidth() / 2 + 7, 90 + 2 * mouseGameImages[6].getHeight(), 0x14);
            GraphicsUtil.drawTile(graphics, mouseGameImages[22], buttonRects, 2, 178, 245, 0);
            GraphicsUtil.drawNumber(graphics, mouseGameImages[16], smallDigitClips, hitCount, 140, 90, 0xf);
            GraphicsUtil.drawNumber(graphics, mouseGameImages[16], smallDigitClips, menuStackTop, 140, 92 + 1 * mouseGameImages[6].getHeight(), 0xf);
            GraphicsUtil.drawNumber(graphics, mouseGameImages[16], smallDigitClips, fundsA < 0 ? 0 : fundsA, 140, 92 + 2 * mouseGameImages[6].getHeight(), 0xf);
        }
        if (hudIconOn && !cutsceneReady)
        {
            for (int actorIndex = 0; actorIndex < actorList.size(); actorIndex++) {
                ((Sprite) actorList.get(actorIndex)).advanceFrame();
            }
            if (holding) {
                playerSprite.advanceFrame();
            }
            if (sceneId != 9) {
                for (int actorIndex = 0; actorIndex < this.actorList.size(); actorIndex++)
                {
                    Sprite sprite = (Sprite) this.actorList.get(actorIndex);
                    int slot = 0;
                    int found;
                    while (true) {
                        if (slot >= 9) {
                            found = -1;
                            break;
                        }
                        if (sprite.x == this.gridPositions[slot][0] + 15 && sprite.y == this.gridPositions[slot][1] - 15 + 8) {
                            found = slot;
                            break;
                        }
                        slot++;
                    }
                    
                    if (found == findFreeSlot(holesHit)) {
                        this.playerSprite.x = this.gridPositions[findFreeSlot(holesHit)][0] + 15;
                        this.playerSprite.y = this.gridPositions[findFreeSlot(holesHit)][1] - 15;
                        holesHit[findFreeSlot(holesHit)] = false;
                        ((Sprite) this.actorList.get(actorIndex)).setAnimation(3);
                        gameLimitMs = 0L;
                        holding = true;
                        switch (((Sprite) this.actorList.get(actorIndex)).kind) {
                            case 13:
                                hitCount++;
                                comboScore++;
                                graphics.setClip(0, 0, 240, 320);
                                graphics.drawImage(mouseGameImages[14], this.playerSprite.x, this.playerSprite.y, 0x14);
                                break;
                            case 14:
                                comboScore += 2;
                                hitCount += 2;
                                graphics.setClip(0, 0, 240, 320);
                                graphics.drawImage(mouseGameImages[15], this.playerSprite.x, this.playerSprite.y, 0x14);
                                break;
                            case 15:
                                graphics.setClip(0, 0, 240, 320);
                                graphics.drawImage(mouseGameImages[13], this.playerSprite.x, this.playerSprite.y, 0x14);
                                if ((endTime -= 5L) <= 0L) {
                                    endTime = 0L;
                                }
                                break;
                            case 16:
                                menuStackTop++;
                                break;
                        }
                    }

                    if (((Sprite) this.actorList.get(actorIndex)).animation == 0) {
                        ((Sprite) this.actorList.get(actorIndex)).setAnimation(2);
                        blinking = true;
                    } else if (((Sprite) this.actorList.get(actorIndex)).animation == 2) {
                        gameLimitMs += 1L;
                        gameElapsedMs = System.currentTimeMillis();
                        if (gameLimitMs == 1L) {
                            gameEndMs = gameElapsedMs;
                        }
                        if ((gameElapsedMs - gameEndMs) / 1000L > mouseStayHalfSeconds / 2L) {
                            gameLimitMs = 0L;
                            ((Sprite) this.actorList.get(actorIndex)).setAnimation(1);
                            blinking = false;
                            holding = false;
                        }
                    } else if (((Sprite) this.actorList.get(actorIndex)).animation == 1) {
                        ((Sprite) this.actorList.get(actorIndex)).setAnimation(0);
                        this.actorList.clear();
                    } else if (((Sprite) this.actorList.get(actorIndex)).animation == 3) {
                        gameElapsedMs = System.currentTimeMillis();
                        if ((gameLimitMs += 1L) == 2L) {
                            gameEndMs = gameElapsedMs;
                        }
                        if ((gameElapsedMs - gameEndMs) / 1000L > mouseStayHalfSeconds / 2L) {
                            holding = false;
                            this.playerSprite = null;
                            ((Sprite) this.actorList.get(actorIndex)).setAnimation(0);
                            this.actorList.clear();
                            gameLimitMs = 0L;
                        }
                    }
                  
                }
            }

            if (actorList.size() == 0) {
                placeSprites();
            }
        }
        graphics.setClip(0, 0, 240, 320);
        graphics.drawImage(mouseGameImages[4], 2, 2, 0x14);
        graphics.drawImage(mouseGameImages[17], mouseGameImages[4].getWidth() + 4, 8, 0x14);
        graphics.drawImage(mouseGameImages[12], 2, 2 + mouseGameImages[4].getHeight(), 0x14);
        graphics.drawImage(mouseGameImages[17], mouseGameImages[4].getWidth() + 4, mouseGameImages[4].getHeight() + 8, 0x14);
        graphics.drawImage(mouseGameImages[3], 170, 2, 0x14);
        GraphicsUtil.drawNumber(graphics, mouseGameImages[16], smallDigitClips, hitCount, mouseGameImages[4].getWidth() + 15, 4, 0xf);
        GraphicsUtil.drawNumber(graphics, mouseGameImages[16], smallDigitClips, menuStackTop, mouseGameImages[4].getWidth() + 15, 4 + mouseGameImages[4].getHeight(), 0xf);
        GraphicsUtil.drawNumber(graphics, mouseGameImages[2], enemySlots, (int) (endTime < 0L ? 0L : endTime), mouseGameImages[3].getWidth() + 170 + 2, 2, 0x14);
        graphics.setClip(0, 0, 240, 320);
        if (sceneId != 9) {
            graphics.drawImage(mouseGameImages[20], 0, 320 - mouseGameImages[20].getHeight(), 0x14);
        }
        if (sceneId == 9) {
            graphics.drawImage(mouseGameImages[18], 0, 320 - mouseGameImages[18].getHeight(), 0x14);
            graphics.drawImage(mouseGameImages[19], 240, 320 - mouseGameImages[19].getHeight(), 0x18);
        }
    }


    private static int findFreeSlot(boolean[] flags) {
        for (int slot = 0; slot < 9; slot++) {
            if (flags[slot]) {
                return slot;
            }
        }
        return -1;
    }


    private static void loadLevel(int level) throws IOException {
        DataInputStream stream = openResource(new StringBuffer("/l").append(level).toString(), 0);
        int size;
        byte[] data = new byte[size = getChunkSize(0)];
        stream.readFully(data, 0, size);
        stream.close();
        System.gc();
        int offset = 0;
        offset++;
        layerTiles = new byte[2][];
        layerColumns = new int[2];
        layerRows = new int[2];
        layerWidths = new int[2];
        layerHeights = new int[2];
        for (int index = 0; index < 2; index++) {
            layerColumns[index] = readShort(data, offset);
            offset += 2;
            layerRows[index] = readShort(data, offset);
            offset += 2;
            layerWidths[index] = layerColumns[index] << 4;
            layerHeights[index] = layerRows[index] << 4;
            offset++;
            offset++;
            layerTiles[index] = new byte[layerColumns[index] * layerRows[index]];
            byte[] tile = layerTiles[index];
            int src = offset;
            byte[] source = data;
            System.arraycopy(data, src, tile, 0, tile.length);
            offset += layerTiles[index].length;
        }
        int width = layerColumns[0];
        tileData = new byte[layerRows[0]][width];
        pathfinder = new Pathfinder(tileData);
        System.gc();
    }


    private static void loadChunkData() throws IOException {
        DataInputStream stream = openResource("/c", chunkIndex);
        int size;
        chunkData = new byte[size = getChunkSize(chunkIndex)];
        stream.readFully(chunkData, 0, size);
        stream.close();
        System.gc();
    }


    private static void parseChunks() {
        chunkOffsets = new int[chunkCount = readInt(chunkData, 0, 2)];
        int pos = 2;
        chunkRects = new short[chunkCount << 2];
        chunkIds = new int[chunkCount];
        for (int index = 0; index < chunkCount; index++) {
            chunkOffsets[index] = pos;
            chunkIds[index] = (short) readInt(chunkData, pos + 4, 4);
            chunkRects[index << 2] = (short) readInt(chunkData, pos + 10 + 3 + 1, 2);
            chunkRects[(index << 2) + 1] = (short) readInt(chunkData, pos + 12 + 3 + 1, 2);
            chunkRects[(index << 2) + 2] = (short) readInt(chunkData, pos + 14 + 3 + 1, 2);
            chunkRects[(index << 2) + 3] = (short) readInt(chunkData, pos + 16 + 3 + 1, 2);
            pos += 6 + readInt(chunkData, pos, 2);
        }
        sprites = new Sprite[chunkCount];
        for (int index = 0; index < chunkCount; index++) {
            sprites[index] = new Sprite();
            sprites[index].load(chunkData, chunkOffsets[index]);
            sprites[index].data.image = frameDefs[sprites[index].spriteType];
            sprites[index].updateOffsets();
        }
    }


    private static boolean collides(Sprite sprite, Sprite other) {
        if (other.y + other.offsets[1] + Math.abs(other.offsets[1]) + Math.abs(other.offsets[3]) >= sprite.y + sprite.offsets[1]
                && other.y + other.offsets[1] <= sprite.y + sprite.offsets[1] + Math.abs(sprite.offsets[1]) + Math.abs(sprite.offsets[3])
                && other.x + other.offsets[0] + Math.abs(other.offsets[0]) + Math.abs(other.offsets[2]) >= sprite.x + sprite.offsets[0]
                && other.x + other.offsets[0] <= sprite.x + sprite.offsets[0] + Math.abs(sprite.offsets[0]) + Math.abs(sprite.offsets[2])) {
            return true;
        }
        return false;
    }


    /**
     * 加载开场对话
     *
     * @param dialogId 对话文件的索引
     */
    private void showIntroDialog(int dialogId) {

        //1. 重置对话框
        aboutTextBox.reset();
        //2. 加载对话文件
        aboutTextBox.load("/word/dialog.txt", 8,
                String.valueOf(dialogId));
        //3. 设置对话框
        aboutTextBox.layout(font, 1, 200, 10000);
        aboutTextBox.enableDefaultColor(true);

        aboutScroll = 0;
        animLength = 2;
        animMax = aboutTextBox.getLineCount();
    }


    /**
     * 加载结束对话
     *
     * @param dialogId 对话文件的索引
     */
    private void showEndDialog(int dialogId) {

        //1. 重置对话框
        aboutTextBox.reset();
        //2. 加载对话文件
        aboutTextBox.load("/word/dialog.txt", 9,
                String.valueOf(dialogId));
        //3. 设置对话框
        aboutTextBox.layout(font, 1, 200, 10000);
        aboutTextBox.enableDefaultColor(true);

        aboutScroll = 0;
        animLength = 2;
        animMax = aboutTextBox.getLineCount();
    }


    private static void loadDialogImages() {
        assetImages = new Image[assetNames.length];
        for (int index = 0; index < assetImages.length; index++) {
            if (assetImages[index] == null) {
                assetImages[index] = GraphicsUtil.loadImage(new StringBuffer("/dialog").append(assetNames[index]).toString());
            }
        }
    }


    private void paintHud() {
        if (previousScene == 23 && sprites[0] != null) {
            fillBackground(0);
            drawMap(graphics, cameraX, cameraY);
            sprites[1].advanceFrame();
            sprites[0].advanceFrame();
        }
        assetCount++;
        graphics.setClip(0, 0, 240, 320);
        graphics.drawImage(assetImages[0], 0, 320 - assetImages[0].getHeight(), 0x14);
        for (int tile = 0; tile < (240 - assetImages[0].getWidth() - assetImages[2].getWidth()) / assetImages[1].getWidth() + 1; tile++) {
            graphics.drawImage(assetImages[1], assetImages[0].getWidth() + tile * assetImages[1].getWidth(), 320, 0x24);
        }
        graphics.drawImage(assetImages[2], 240, 320 - assetImages[2].getHeight(), 0x18);
        if (sceneId == 24 && animDone) {
            blinkToggle = !blinkToggle;
        }
        if (comboCount != -1) {
            if (sceneId == 24 && animDone) {
                graphics.drawImage(assetImages[comboCount], 240 + (blinkToggle ? 3 : -3), 320 - assetImages[0].getHeight() + 20, 0x28);
            } else {
                graphics.drawImage(assetImages[comboCount], 240, 320 - assetImages[0].getHeight() + 20, 0x28);
            }
        }
        if (assetCount % 5 == 3) {
            assetLoaded = !assetLoaded;
        }
        if (assetLoaded) {
            graphics.drawImage(assetImages[9], 240 - assetImages[9].getWidth() + 10, 320 - assetImages[9].getHeight() - 5, 0x18);
        }
        int rowHeight = (font.getHeight() << 1) + 1;
        if (assetIndex >= 0) {
            assetIndex++;
            drawDialog(aboutTextBox, aboutScroll, 25, 270, 200, rowHeight, 0xFF0000);
        }
        GraphicsUtil.drawTile(graphics, assetImages[8], enemyFrameData, iconIndex, 21, 246, 0);
        if (previousScene == 23 && sprites[0] != null && assetIndex == 10) {
            sprites[0].setAnimation(1);
            assetIndex = 10;
        }
        if (assetFailed && animateBoard(graphics)) {
            assetFailed = false;
            setStage(2, 0, 10);
            showIntroDialog(dialogIndex);
            clearCaches();
            releaseResources(23);
            levelIndex = 0;
            chunkIndex = 0;
            activeIndex = 0;
            cameraY = 0;
            cameraX = 0;
            setScene(24);
        }
    }


    private static short readShort(byte[] data, int offset) {
        return (short) ((data[offset] << 8) + (data[offset + 1] & 0xff));
    }


    static int readInt(byte[] data, int offset, int count) {
        int value = 0;
        for (int index = 0; index < count; index++) {
            int shifted;
            value = (shifted = value << 8) | data[offset + index] & 0xff;
        }
        return value;
    }


    private static int getChunkSize(int index) {
        int start = 0;
        if (index > 0) {
            start = readInt(assetBytes, index - 1 << 2, 4);
        }
        return readInt(assetBytes, index << 2, 4) - start;
    }


    private static DataInputStream openResource(String name, int index) throws IOException {
        DataInputStream stream;
        assetBytes = new byte[(assetLength = (stream = new DataInputStream(name.getClass().getResourceAsStream(name))).readUnsignedShort()) << 2];
        stream.readFully(assetBytes, 0, assetLength << 2);
        int offset = 0;
        if (index > 0) {
            offset = readInt(assetBytes, index - 1 << 2, 4);
        }
        stream.skip(offset);
        return stream;
    }


    static byte readSignedByte(DataInputStream stream) {
        try {
            byte value;
            return (byte) (value = stream.readByte());
        } catch (Throwable cause) {
            throw rethrow$(cause);
        }
    }


    static byte readUnsignedByte(DataInputStream stream) {
        try {
            int value;
            return (byte) (value = stream.readByte() & 0xff);
        } catch (Throwable cause) {
            throw rethrow$(cause);
        }
    }


    static int readUnsignedShort(DataInputStream stream) {
        try {
            int high;
            int value;
            return value = (high = (stream.readByte() & 0xff) << 8) | stream.readByte() & 0xff;
        } catch (Throwable cause) {
            throw rethrow$(cause);
        }
    }


    static short readShortValue(DataInputStream stream) {
        try {
            int high;
            int value;
            return (short) (value = (high = stream.readByte() << 8) | stream.readByte() & 0xff);
        } catch (Throwable cause) {
            throw rethrow$(cause);
        }
    }


    static int readIntValue(DataInputStream stream) {
        try {
            int b1, b2, b3, value;
            return value = (
                b3 = (
                    b2 = (
                        b1 = (stream.readByte() & 0xff) << 24
                    )
                    |
                    (stream.readByte() & 0xff) << 16
                )
                |
                (stream.readByte() & 0xff) << 8
            )
            |
            stream.readByte() & 0xff;
        } catch (Throwable cause) {
            throw rethrow$(cause);
        }
    }

    // Lets the readers above pass any failure on to their callers' catch blocks unchecked.
    private static RuntimeException rethrow$(Throwable cause) {
        if (cause instanceof RuntimeException) {
            return (RuntimeException) cause;
        }
        return new RuntimeException(cause.toString());
    }


    // The offset argument is not used: bytes are always stored from index 0.
    static int readBytes(DataInputStream stream, byte[] data, int offset, int count) {
        if (data == null) {
            return -1;
        }
        if (count > data.length) {
            return -1;
        }
        int n = 0;
        while (n < count) {
            try {
                data[n] = stream.readByte();
                n++;
            } catch (Exception ex) {
                return -1;
            }
        }
        return n;
    }


    private void saveRecord() {
        try {
            this.recordStore = RecordStore.openRecordStore(languageCode, true);
            if (this.recordStore != null) {
                hasRecord = true;
                hasSave = true;
            } else {
                hasSave = false;
                hasRecord = false;
            }
            if (this.recordStore.getNumRecords() == 0) {
                this.recordStore.addRecord(serializeState(), 0, serializeState().length);
            } else {
                this.recordStore.setRecord(1, serializeState(), 0, serializeState().length);
            }
            this.recordStore.closeRecordStore();
            return;
        } catch (Exception ex) {
            return;
        }
    }


    private byte[] serializeState() {
        byte[] data = null;
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            saveState();
            for (int index = 0; index < itemCounts.length; index++) {
                out.writeInt(itemCounts[index]);
            }
            out.writeInt(actionPoints);
            out.writeInt(fundsA);
            out.writeInt(levelIndex);
            out.writeInt(chunkIndex);
            out.writeInt(cursorCol);
            out.writeInt(cursorRow);
            out.writeInt(cameraX);
            out.writeInt(cameraY);
            out.writeBoolean(eventFlagC);
            out.writeBoolean(eventFlagD);
            out.writeBoolean(bonusClaimed);
            out.writeBoolean(hasTarget);
            out.writeInt(cursorSaveX);
            out.writeInt(baseScroll);
            out.writeInt(bonusCount);
            out.writeInt(keyCount);
            out.writeInt(savedHeroX);
            out.writeInt(savedHeroY);
            out.writeInt(savedCameraX);
            out.writeInt(savedCameraY);
            data = bytes.toByteArray();
            bytes.close();
            out.close();
            return data;
        } catch (Exception ex) {
            Exception exCopy = ex;
            ex.printStackTrace();
        }
        return data;
    }


    private void loadRecord() {
        try {
            RecordStore store;
            if ((store = RecordStore.openRecordStore(languageCode, true)).getNumRecords() <= 0) {
                return;
            }
            byte[] record = store.getRecord(1);
            ByteArrayInputStream input = new ByteArrayInputStream(record);
            DataInputStream data;
            coinCount = (data = new DataInputStream(input)).readInt();
            gemCount = data.readInt();
            eggCountA = data.readInt();
            eggCountB = data.readInt();
            eggCountC = data.readInt();
            meatCount = data.readInt();
            storedFishCount = data.readInt();
            feedCountA = data.readInt();
            feedCountB = data.readInt();
            feedCountC = data.readInt();
            bulletCount = data.readInt();
            actionPoints = data.readInt();
            fundsA = data.readInt();
            levelIndex = data.readInt();
            chunkIndex = data.readInt();
            cursorCol = data.readInt();
            cursorRow = data.readInt();
            cameraX = data.readInt();
            cameraY = data.readInt();
            eventFlagC = data.readBoolean();
            eventFlagD = data.readBoolean();
            bonusClaimed = data.readBoolean();
            hasTarget = data.readBoolean();
            cursorSaveX = data.readInt();
            baseScroll = data.readInt();
            bonusCount = data.readInt();
            keyCount = data.readInt();
            savedHeroX = data.readInt();
            savedHeroY = data.readInt();
            savedCameraX = data.readInt();
            savedCameraY = data.readInt();
            input.close();
            data.close();
        } catch (Exception ex) {
            Exception exCopy = ex;
            ex.printStackTrace();
        }
        saveState();
    }

    // Key input and its queue, the music player, the board animation and copying counters into
    // itemCounts.

	public final void run() {
		while (loaded) {
			try {
				Thread.yield();
				frameStart = System.currentTimeMillis();
				// take the next queued key state, or the current one when the queue is empty
				int keyTemp;
				if (queueHead == queueTail) {
					keyTemp = keyState;
				} else {
					keyTemp = inventory[queueTail];
					queueTail = (queueTail + 1) % 6;
				}
				loadVersion = ~heldKeys & (heldKeys = keyTemp);
				loadIndex++;
				if (loadVersion != 0) {
					if (lastTap != 0 && loadIndex < 4 && lastTap == loadVersion) {
						loadFlags = loadVersion;
						lastTap = 0;
					} else {
						loadIndex = loadFlags = 0;
						lastTap = loadVersion;
					}
				} else {
					if (loadFlags != 0) {
						loadFlags = 0;
					}
				}


				if (paused) {
					if (isPressedMask(512) || isPressedMask(1048576)
							|| isPressedMask(65536)) {
						resetInputState();

						paused = false;
						if (sceneId != 13 && sceneId != 2 && sceneId != 5
								&& sceneId != 7 && sceneId != 6 && music != null) {
							startMusic(soundEnabled);
						}
					}
				}

				repaint();
				serviceRepaints();
				frameEnd = System.currentTimeMillis();
				if (input.finished && actionPending) {
					switch (pendingAction) {
						case 0:
							if (difficulty2 == 0) {
								difficulty2 = 1;
							} else if (difficulty2 == 1) {
								difficulty2 = 2;
							}
							saveRecord();
							setScene(32);
							break;
						case 1:
							actionFlag0 = true;
							saveRecord();
							setScene(32);
							break;
						case 2:
							actionFlag1 = true;
							saveRecord();
							setScene(32);
							break;
						case 3:
							actionFlag2 = true;
							saveRecord();
							setScene(32);
							break;
						case 4:
							actionFlag3 = true;
							saveRecord();
							setScene(32);
							break;
						case 5:
							actionFlag4 = true;
							saveRecord();
							setScene(32);
							break;
						default:
							break;
					}
					actionPending = false;
				}

				if (frameEnd - frameStart < 80L) {
					Thread.sleep(80L - (frameEnd - frameStart));
				}
			} catch (Exception e) {
				Exception err = e;
				err.printStackTrace();
			}
		}

		try {
			gameMidlet.instance.destroyApp(true);
		} catch (MIDletStateChangeException e) {
			final MIDletStateChangeException err = e;
			err.printStackTrace();
		}
	}


	private static void resetInputState() {
		heldKeys = loadVersion = loadFlags = lastTap = loadIndex = keyState = 0;

		for (int i = 0; i < 6; i++) {
			inventory[i] = 0;
		}

		queueTail = queueHead = 0;
	}


	private static boolean queueKey(int key) {
		if ((queueHead + 1) % 6 == queueTail)
			return false;
		inventory[queueHead] = key;
		queueHead = (queueHead + 1) % 6;
		return true;
	}


	private static boolean isHeldMask(int key) {
		if (sceneId == 22 && (menuOpen || finished || bossActive))
			return false;
		if ((heldKeys & key) != 0)
			return true;
		return false;
	}


	private static boolean isPressedMask(int key) {
		if ((loadVersion & key) != 0)
			return true;
		return false;
	}


	public final void pointerPressed(int x, int y) {
	}


	public final void pointerReleased(int x, int y) {
	}


	private static boolean touchedUp() {
		if (GraphicsUtil.contains(0, 0, touchZones[0][0], touchZones[0][1],
				touchZones[0][2], touchZones[0][3])) {
			if (!(sceneId == 21 || sceneId == 22 || sceneId == 3 || sceneId == 27
					|| sceneId == 20 || sceneId == 19 || sceneId == 28)) {
				dragY = dragX = 0;
			}
			randomSeedE++;
			return true;
		}
		return false;
	}


	private static boolean anyTouch() {
		return false;
	}


	private static boolean touchedDown() {
		if (GraphicsUtil.contains(0, 0, touchZones[1][0], touchZones[1][1],
				touchZones[1][2], touchZones[1][3])) {
			if (!(sceneId == 21 || sceneId == 22 || sceneId == 3 || sceneId == 27
					|| sceneId == 20 || sceneId == 19 || sceneId == 28)) {
				dragY = dragX = 0;
			}
			randomSeedE++;
			return true;
		}
		return false;
	}


	private static boolean touchedLeft() {
		if (GraphicsUtil.contains(0, 0, touchZones[2][0], touchZones[2][1],
				touchZones[2][2], touchZones[2][3])) {
			if (!(sceneId == 21 || sceneId == 22 || sceneId == 3 || sceneId == 27
					|| sceneId == 20 || sceneId == 19 || sceneId == 28)) {
				dragY = dragX = 0;
			}
			randomSeedE++;
			return true;
		}
		return false;
	}


	private static boolean touchedRight() {
		if (GraphicsUtil.contains(0, 0, touchZones[3][0], touchZones[3][1],
				touchZones[3][2], touchZones[3][3])) {
			if (!(sceneId == 21 || sceneId == 22 || sceneId == 3 || sceneId == 27
					|| sceneId == 20 || sceneId == 19 || sceneId == 28)) {
				dragY = dragX = 0;
			}
			randomSeedE++;
			return true;
		}
		return false;
	}


	private static boolean touchedConfirm() {
		if (GraphicsUtil.contains(0, 0, touchZones[4][0], touchZones[4][1],
				touchZones[4][2], touchZones[4][3])) {
			dragY = dragX = 0;
			randomSeedE++;
			return true;
		}
		return false;
	}


	private static boolean touchedBack() {
		if (GraphicsUtil.contains(0, 0, touchZones[5][0], touchZones[5][1],
				touchZones[5][2], touchZones[5][3])) {
			dragY = dragX = 0;
			randomSeedE++;
			return true;
		}
		return false;
	}


	protected final void keyPressed(int key) {
		key = Math.abs(key);
		keyState |= keyToMask(key);
		queueKey(keyState);
	}


	protected final void keyReleased(int key) {
		key = Math.abs(key);
		keyState &= ~keyToMask(key);
		queueKey(keyState);
	}


	private static int keyToMask(int key) {
		switch (key) {
		case -21:
		case 6:
			return 65536;
		case -22:
		case 7:
			return 131072;
		case KEY_NUM0:
			return 16;
		case KEY_STAR:
			return 16384;
		case KEY_POUND:
			return 32768;
		case KEY_NUM5:
			return 512;
		case KEY_NUM9:
			return 8192;
		case KEY_NUM4:
			return 256;
		case KEY_NUM7:
			return 2048;
		case KEY_NUM2:
			return 64;
		case KEY_NUM8:
			return 4096;
		case KEY_NUM6:
			return 1024;
		case KEY_NUM1:
			return 32;
		case KEY_NUM3:
			return 128;
		case 1:
			return 1;
		case 2:
			return 2;
		case 3:
			return 4;
		case 4:
			return 8;
		case 5:
			return 1048576;
		default:
			return 0;
		}
	}


	// random value between min and max, both inclusive
	private static int randomInRange(int min, int max) {
		return (random.nextInt() >>> 1) % (max - min + 1) + min;
	}


	private static Image loadImage(String name) {
		try {
			return Image.createImage(name);
		} catch (Exception e) {
			return null;
		}
	}


	private void createMusic(boolean startPlaying, int musicIndex) {
		if (music == null) {
			try {
				music = Manager.createPlayer(
						this.getClass().getResourceAsStream(
								new StringBuffer().append("/music")
										.append(musicNames[musicIndex]).toString()),
						"audio/midi");
				music.realize();
				music.prefetch();
				music.setLoopCount(-1);
			} catch (Exception ignored) {
			}
		}
	}


	private static void startMusic(boolean startPlaying) {
		if (music != null && startPlaying) {
			try {
				music.start();
			} catch (Exception ignored) {
			}
		}
	}


	private static void stopMusic() {
		if (music != null) {
			try {
				music.stop();
			} catch (MediaException e) {
				final MediaException err = e;
				err.printStackTrace();
			}
		}
	}


	private static void releaseMusic() {
		if (music != null)
			music = null;
	}


	private void resetBoard(boolean reversed, boolean fill) {
		fillMode = fill;
		for (int y = 0; y < 6; y++) {
			for (int x = 0; x < 4; x++) {
				savedSlots[y][x] = (byte) (fillMode ? 60 : 0);

				loadedSlots[y][x] = 0;
			}
		}

		byte dir = reversed ? (byte) 3 : (byte) 0;
		short col = 0;
		short row = 0;
		animIndex = 0;
		animDone = false;

		if (messages.size() > 0)
			messages.removeAllElements();

		loadedSlots[0][0] = 1;
		messages.addElement(new short[] { 0, 0 });

		// walk the 4x6 grid in a spiral, turning whenever the next cell is outside or already visited
		while (messages.size() < 24) {
			row = (short) (row + (dir == 0 ? 1 : (dir == 2 ? -1 : 0)));
			col = (short) (col + (dir == 1 ? -1 : (dir == 3 ? 1 : 0)));
			if (col >= 4 || col < 0 || row >= 6 || row < 0
					|| loadedSlots[row][col] == 1) {
				row = (short) (row + (dir == 0 ? -1 : (dir == 2 ? 1 : 0)));
				col = (short) (col + (dir == 1 ? 1 : (dir == 3 ? -1 : 0)));
				dir = (byte) (reversed ? (dir + 1 > 3 ? 0 : dir + 1)
						: (dir - 1 < 0 ? 3 : dir - 1));
			} else {
				loadedSlots[row][col] = 1;
				messages.addElement(new short[] { col, row });
			}
		}
	}


	private boolean animateBoard(Graphics g) {
		g.setColor(0);
		animating = true;
		short[] current = new short[2];
		short[] last = (short[]) messages.lastElement();
		g.setClip(0, 0, 240, 320);
		if (!animDone) {
			current = (short[]) messages.elementAt(animIndex++);
		}
		if (fillMode) {
			for (int y = 0; y < 6; y++) {
				for (int x = 0; x < 4; x++) {
					if (!animDone && current[1] == y && current[0] == x) {
						savedSlots[y][x] -= 20;
					} else if (savedSlots[y][x] < 60) {
						savedSlots[y][x] = (byte) (savedSlots[y][x] - 20 < 0
								? 0
								: savedSlots[y][x] - 20);
						if (savedSlots[y][x] == 0 && y == last[1] && x == last[0]) {
							return true;
						}
					}
					g.fillRect(x * 60 + (60 - savedSlots[y][x] >> 1),
							y * 60 + (60 - savedSlots[y][x] >> 1),
							savedSlots[y][x], savedSlots[y][x]);
				}
			}
		} else {
			for (int y = 0; y < 6; y++) {
				for (int x = 0; x < 4; x++) {
					if (!animDone && current[1] == y && current[0] == x) {
						savedSlots[y][x] += 20;
					} else if (savedSlots[y][x] > 0) {
						savedSlots[y][x] = (byte) (savedSlots[y][x] + 20 >= 60
								? 60
								: savedSlots[y][x] + 20);
						if (savedSlots[y][x] == 60 && y == last[1] && x == last[0]) {
							return true;
						}
					}
					g.fillRect(x * 60 + (60 - savedSlots[y][x] >> 1),
							y * 60 + (60 - savedSlots[y][x] >> 1),
							savedSlots[y][x], savedSlots[y][x]);
				}
			}
		}

		if (!animDone && animIndex >= messages.size()) {
			animDone = true;
			animating = false;
		}
		return false;
	}


	private static void saveState() {
		itemCounts[0] = coinCount;
		itemCounts[1] = gemCount;
		itemCounts[2] = eggCountA;
		itemCounts[3] = eggCountB;
		itemCounts[4] = eggCountC;
		itemCounts[5] = meatCount;
		itemCounts[6] = storedFishCount;
		itemCounts[7] = feedCountA;
		itemCounts[8] = feedCountB;
		itemCounts[9] = feedCountC;
		itemCounts[10] = bulletCount;
	}
}
