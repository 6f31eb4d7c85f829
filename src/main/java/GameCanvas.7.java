import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDletStateChangeException;
import javax.microedition.rms.RecordStore;

/**
 * 游戏画布主类 - 负责渲染、输入处理、游戏循环和资源管理
 */
public final class GameCanvas extends Canvas implements Runnable {
    private gameMidlet midlet;
    private static Graphics graphics2;
    static Graphics graphics;
    private ObjectList mainMenu = new ObjectList();
    private ObjectList subMenu = new ObjectList();
    private Image backgroundImage;
    private Image imageN;
    private Image imageQ;
    private Image imageR;
    private Image iconSlot13;
    private Image banner;
    public static int sceneId;
    public static int cameraY2;
    private static int[] bufferIntsB;
    private static byte[][] tileData2;
    private static int[] bufferIntsC;
    private static int[] bufferIntsD;
    private static int bufferWidth;
    private static int bufferHeight;
    static int cameraX2 = 0;
    static int cameraY3 = 0;
    private static Image background;
    private static boolean paused;
    static SpriteData[] animations;
    private static Sprite[] sprites;
    private static byte[] resourceFlags;
    private static boolean firstFrame = true;
    private static boolean assetsReady = false;
    private static boolean isMenuOpen = false;
    private static boolean busy = false;
    private static int alpha = 255;
    private static boolean introDone = false;
    private boolean running = true;
    private static int energy;
    private static boolean bossActive;
    private static String flashMessage = "请到先知那里看看吧！";
    private static int[][] buttonTextB;
    private int menuIndex = 0;
    private static int coinCount;
    private static int ammo;
    private static int currentLevel;
    private static int timerCount;
    private int[][] hitMapB;
    private int[] cursorFlags;
    private static int[] animFrames;
    private int[] idsScene3;
    private int[] cursorX2;
    private int[] buttonIds;
    private int[] cursorIndex;
    private static ImageSet[] frameDefs;
    private static int levelIndex;
    private static int animTick;
    private int animFrame;
    private int aboutScroll;
    private int animLength;
    private int animMax;
    private static Image[] bgImages;
    private ObjectList dynamicSprites;
    private Sprite bulletSprite;
    private Sprite[] allSprites;
    private static int dialogIndex;
    private static Image[] barImages;
    private static int cursorX;
    private static int bonusLevel;
    private static int itemPrice;
    private static int infoScroll;
    private static boolean cursorMoveFlagA;
    private static boolean cursorMoveBlockA;
    private static boolean chatActive;
    private static boolean chatMenuActive;
    private static boolean fightEnded;
    private static boolean enemyHitting;
    private Sprite bottomSprite;
    private static int lastTapX;
    private static int burnTimer;
    private static boolean frozen;
    private static boolean hasKeyB;
    private static boolean cursed;
    private static boolean blessed;
    private int activeIndex;
    private static int menuCursor;
    private static boolean soundEnabled;
    private int cursorX3;
    private int maxLives2;
    private Image[] cutsceneImages2;
    private static String[] imagePaths;
    private boolean inSubMenu;
    private static boolean hasSave;
    private static boolean noSaveNotice;
    private static boolean sellSelected;
    private static boolean sellActive;
    private static boolean buyActive;
    private static boolean dialogActive;
    private static boolean eventTriggered;
    private static boolean cutsceneOn;
    private static Image[] shopImages;
    private static boolean buyingPhase;
    private static boolean bonusFlag;
    private static boolean sellingPhase;
    private static boolean helpOn;
    private static int buyChoice;
    private static int brightnessLevel;
    private static int contrastLevel;
    private static int difficultyLevel;
    private static int bannerIndex;
    private static boolean boughtOk;
    private static boolean keyLocked;
    private static int dialogQuantity;
    private static int dialogPrice;
    private static boolean bankMode;
    private static Image[] bankImages;
    private static boolean buildingA;
    private static boolean aboutOn;
    private static boolean buildingC;
    private static boolean buildingD;
    private static boolean buildingE;
    private static boolean buildingF;
    private static long startTimeMs;
    private static long lastTimeMs;
    private static long elapsedMs;
    private static long timeD;
    private static long lastFpsTimeMs;
    private static long lastFrameTimeMs;
    private static long pauseStartMs;
    private static long pauseTotalMs;
    private static boolean doorA;
    private static boolean doorB;
    private static boolean doorC;
    private static boolean doorD;
    private static boolean confirmDialog;
    private static int countA;
    private static int countB;
    private static int countC;
    private static int countD;
    private static int bankChoice;
    private static boolean bgmOn;
    private static boolean eventFlagB;
    private static boolean eventFlagC;
    private static boolean eventFlagD;
    private static boolean eventFlagF;
    private static boolean eventFlagG;
    private static boolean debugOn;
    private static boolean cursorVisible;
    private static boolean flashEnabled;
    private Sprite effectSprite;
    private static int optionIndex;
    private static int optionTotal;
    private static boolean allowed;
    private static boolean menuOpen;
    private static boolean finished;
    private Sprite cursorSprite2;
    private ObjectList bubbles;
    private static boolean isTransitioning;
    private ObjectList dialogList;
    private static int ambientVolume;
    private static boolean pausedFlag;
    private static boolean resultSuccess;
    private static boolean phaseDone;
    private static boolean captionShown;
    private static int fundsA;
    private static int fundsB;
    private static boolean hooked;
    private int itemIndex2;
    private static int rewardGold;
    private static int rewardExp;
    private static boolean sideQuestOn;
    private static boolean bonusOn;
    private static boolean blocked;
    private static boolean itemPicked;
    private static boolean blinkEnabled;
    private static boolean shopHintOn;
    private static boolean cursorHidden;
    private static boolean exitRequested;
    private Sprite cursorAction;
    private static Image[] panelImages;
    private static int actionIndex;
    private static int actionSub;
    private static boolean actionActive;
    private static boolean achievementOn;
    private static int achievementScore;
    private static boolean achievementDone;
    private Sprite achievementSprite;
    private static int counterA2;
    private static int counterB2;
    private static int counterC2;
    private static int counterD;
    private static int counterE;
    private static int counterF;
    private static int actionPoints;
    private static boolean hasTarget;
    private static int highScore;
    private String message2;
    private static boolean hudHighlight;
    private static int hitCount;
    private static int comboScore;
    private static long frameDelayMs;
    private static long endTime;
    private static boolean cutsceneReady;
    private static boolean cutsceneActive;
    private static boolean blinking;
    private static boolean[] flags2;
    private static Image[] assetImages;
    private static boolean assetFailed;
    private RecordStore recordStore;
    private static String languageCode;
    private static int cursorCol;
    private static int cursorRow;
    private static boolean actionPending;
    private static int loadVersion;
    private static int dragX;
    private static int dragY;
    private static Player music;
    private static boolean[] buttonPressed;
    private static boolean[] buttonReleased;
    private static boolean[] buyFlags;
    private static boolean[] glowFlags;
    private static int bonusB;

    private void handleInput() {
        if (confirmDialog) {
            if (!Util.hitTest(0, 0, 6, 266, 224, 49) && !isPressedMask(2) && !isPressedMask(4096) && !isPressedMask(512)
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
            if (Util.hitTest(0, 0, 6, 266, 224, 49) || isPressedMask(2) || isPressedMask(4096) || isPressedMask(512)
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
            if (Util.hitTest(0, 0, 6, 266, 224, 49) || isPressedMask(2) || isPressedMask(4096) || isPressedMask(512)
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
            if (Util.hitTest(0, 0, 6, 266, 224, 49) || checkZone4() || isPressedMask(65536) || isPressedMask(512)
                    || isPressedMask(1048576)) {
                eventTriggered = false;
                assetImages = null;
            }
            dragY = 0;
            dragX = 0;
            return;
        }
        if (cutsceneOn) {
            if (Util.hitTest(0, 0, 6, 266, 224, 49) || isPressedMask(65536) || isPressedMask(512) || isPressedMask(1048576)) {
                cutsceneOn = false;
                assetImages = null;
            }
            dragY = 0;
            dragX = 0;
            return;
        }
        if (achievementOn) {
            if (Util.hitTest(0, 0, 6, 266, 224, 49) || isPressedMask(2) || isPressedMask(4096) || isPressedMask(512)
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
            if (Util.hitTest(0, 0, 6, 266, 224, 49) || isPressedMask(2) || isPressedMask(4096) || isPressedMask(512)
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
            if (Util.hitTest(0, 0, 6, 266, 224, 49) || isPressedMask(2) || isPressedMask(4096) || isPressedMask(512)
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
            if ((Util.hitTest(0, 0, 6, 266, 224, 49) || isPressedMask(2) || isPressedMask(4096) || isPressedMask(512)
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
            if (Util.hitTest(0, 0, 6, 266, 224, 49) || isPressedMask(2) || isPressedMask(4096) || isPressedMask(512)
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
            if (Util.hitTest(0, 0, 6, 266, 224, 49) || isPressedMask(2) || isPressedMask(4096) || isPressedMask(512)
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
            if (Util.hitTest(0, 0, 6, 266, 224, 49) || isPressedMask(2) || isPressedMask(4096) || isPressedMask(512)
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
        if (waitingInput && !inputReady || hooked) {
            return;
        }
        sceneSwitch: switch (sceneId) {
            case 2:
                // 主菜单：触屏选中按钮
                if (Util.hitTest(0, 0, 60, 42, 125, 29) && !buttonPressed[0]) {
                    dragY = 0;
                    dragX = 0;
                    buttonPressed[0] = true;
                    for (int index = 1; index < 6; index++) {
                        buttonPressed[index] = false;
                    }
                    cursorX3 = 0;
                } else if (Util.hitTest(0, 0, 60, 81, 125, 29) && !buttonPressed[1]) {
                    buttonPressed[1] = true;
                    buttonPressed[0] = false;
                    for (int index = 2; index < 6; index++) {
                        buttonPressed[index] = false;
                    }
                    dragY = 0;
                    dragX = 0;
                    cursorX3 = 1;
                } else if (Util.hitTest(0, 0, 60, 119, 125, 29) && !buttonPressed[2]) {
                    buttonPressed[2] = true;
                    for (int index = 0; index < 2; index++) {
                        buttonPressed[index] = false;
                    }
                    for (int index = 3; index < 6; index++) {
                        buttonPressed[index] = false;
                    }
                    dragY = 0;
                    dragX = 0;
                    cursorX3 = 2;
                } else if (Util.hitTest(0, 0, 60, 158, 125, 29) && !buttonPressed[3]) {
                    buttonPressed[3] = true;
                    for (int index = 0; index < 3; index++) {
                        buttonPressed[index] = false;
                    }
                    for (int index = 4; index < 6; index++) {
                        buttonPressed[index] = false;
                    }
                    dragY = 0;
                    dragX = 0;
                    cursorX3 = 3;
                } else if (Util.hitTest(0, 0, 60, 196, 125, 29) && !buttonPressed[4]) {
                    buttonPressed[4] = true;
                    for (int index = 0; index < 4; index++) {
                        buttonPressed[index] = false;
                    }
                    for (int index = 5; index < 6; index++) {
                        buttonPressed[5] = false;
                    }
                    dragY = 0;
                    dragX = 0;
                    cursorX3 = 4;
                } else if (Util.hitTest(0, 0, 60, 237, 125, 29) && !buttonPressed[5]) {
                    buttonPressed[5] = true;
                    for (int index = 0; index < 5; index++) {
                        buttonPressed[index] = false;
                    }
                    cursorX3 = 5;
                    dragY = 0;
                    dragX = 0;
                }
                switch (cursorX3) {
                    case 0:
                        if (buttonPressed[0] && Util.hitTest(0, 0, 60, 42, 125, 29)) {
                            stopMusic();
                            energy = 0;
                            bossActive = false;
                            resetGame();
                            releaseResources(2);
                            dynamicSprites.clear();
                            mainMenu.clear();
                            loadSceneAssets(13);
                            setScene(13);
                            hasTarget = false;
                        }
                        break;
                    case 1:
                        if (buttonPressed[1] && Util.hitTest(0, 0, 60, 81, 125, 29)) {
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
                        if (buttonPressed[3] && Util.hitTest(0, 0, 60, 158, 125, 29)) {
                            loadSceneAssets(7);
                            setScene(7);
                        }
                        break;
                    case 3:
                        if (buttonPressed[4] && Util.hitTest(0, 0, 60, 196, 125, 29)) {
                            loadSceneAssets(6);
                            setScene(6);
                        }
                        break;
                    case 4:
                        if (buttonPressed[5] && Util.hitTest(0, 0, 60, 237, 125, 29)) {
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
                        switch (cursorX3) {
                            case 0:
                                energy = 0;
                                bossActive = false;
                                stopMusic();
                                resetGame();
                                releaseResources(2);
                                dynamicSprites.clear();
                                mainMenu.clear();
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
                    cursorX3 = ++cursorX3 > maxLives2 - 1 ? 0 : cursorX3;
                    return;
                }
                cursorX3 = --cursorX3 < 0 ? maxLives2 - 1 : cursorX3;
                return;
            case 3:
            case 20:
            case 21:
            case 22:
            case 28:
                {
                    if (cameraY2 == 25) {
                        if (!isPressedMask(2) && !isPressedMask(512) && !isPressedMask(1048576) && !isPressedMask(4096)
                                && !Util.hitTest(0, 0, 6, 266, 224, 49)) {
                            if (!isHeldMask(1) && !isPressedMask(1)) {
                                checkZone0();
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
                                    if (cutsceneImages2[3] == null) {
                                        cutsceneImages2[3] = Util.loadImage(new StringBuffer("/pic").append(imagePaths[3]).toString());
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
                                loadDialogText(dialogIndex);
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
                                    if (cutsceneImages2[3] == null) {
                                        cutsceneImages2[3] = Util.loadImage(new StringBuffer("/pic").append(imagePaths[3]).toString());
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
                                loadDialogText(dialogIndex);
                                return;
                            }
                        }
                        return;
                    }
                    if (reachedExit(sprites[activeIndex].x, sprites[activeIndex].y, levelIndex)) {
                        achievementScore = 0;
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
                    if (chatMenuActive) {
                        if (Util.hitTest(0, 0, 68, 121, 90, 31) && !buyFlags[0]) {
                            cursorX = 0;
                            buyFlags[0] = true;
                            buyFlags[1] = false;
                        } else if (Util.hitTest(0, 0, 68, 159, 95, 31) && !buyFlags[1]) {
                            cursorX = 1;
                            buyFlags[0] = false;
                            buyFlags[1] = true;
                        } else if (!isPressedMask(2) && !isPressedMask(4096) && !Util.hitTest(0, 0, 114, 226, 30, 31) && !checkZone1()) {
                            if (!isPressedMask(1) && !isPressedMask(64) && !Util.hitTest(0, 0, 112, 84, 30, 31) && !checkZone0()) {
                                if (!isPressedMask(131072) && !Util.hitTest(0, 0, 209, 300, 36, 25)
                                        && !Util.hitTest(0, 0, 174, 240, 30, 20) && !checkZone5()) {
                                    if (isPressedMask(65536) || isPressedMask(1048576) || isPressedMask(512) || checkZone4()
                                            || Util.hitTest(0, 0, 35, 342, 37, 20) || Util.hitTest(0, 0, 0, 300, 30, 25)) {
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
                                                    if (itemCountA > 0) {
                                                        itemCountA--;
                                                        storedCountA++;
                                                    }
                                                    break;
                                                case 1:
                                                    if (itemCountB > 0) {
                                                        itemCountB--;
                                                        storedCountB++;
                                                    }
                                                    break;
                                                case 2:
                                                    if (itemCountC > 0) {
                                                        itemCountC--;
                                                        storedCountC++;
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
                                    panelImages = null;
                                    chatMenuActive = false;
                                    chatActive = false;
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
                    if (cursorMoveBlockA) {
                        if (!isPressedMask(4096) && !isPressedMask(2) && !Util.hitTest(0, 0, 115, 224, 20, 13) && !checkZone1()) {
                            if (!isPressedMask(64) && !isPressedMask(1) && !Util.hitTest(0, 0, 115, 85, 20, 13) && !checkZone0()) {
                                if (!isPressedMask(131072) && !checkZone5() && !Util.hitTest(0, 0, 180, 244, 26, 19)) {
                                    if (isPressedMask(65536) || isPressedMask(1048576) || isPressedMask(512)
                                            || Util.hitTest(0, 0, 32, 244, 26, 19) || checkZone4()) {
                                        switch (actionIndex) {
                                            case 0:
                                                if (counterA2 > 0) {
                                                    actionPoints--;
                                                    counterA2--;
                                                    counterD++;
                                                    applyUpgrade();
                                                    return;
                                                }
                                                break;
                                            case 1:
                                                if (counterB2 > 0) {
                                                    actionPoints--;
                                                    counterB2--;
                                                    counterE++;
                                                    applyUpgrade();
                                                    return;
                                                }
                                                break;
                                            case 2:
                                                if (counterC2 > 0) {
                                                    actionPoints--;
                                                    counterC2--;
                                                    counterF++;
                                                    applyUpgrade();
                                                }
                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                    return;
                                }
                                panelImages = null;
                                cursorMoveBlockA = false;
                                cursorMoveFlagA = false;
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
                        if (isPressedMask(65536) || checkZone4() || isPressedMask(1048576) || isPressedMask(512) || checkZone4()
                                || isPressedMask(131072) || checkZone5()) {
                            sellActive = false;
                            sellSelected = false;
                        }
                        dragY = 0;
                        dragX = 0;
                        return;
                    }
                    if (buyActive) {
                        if (!isPressedMask(256) && !isPressedMask(4) && !checkZone2()) {
                            if (!isPressedMask(1024) && !isPressedMask(8) && !checkZone3()) {
                                if (isPressedMask(65536) || isPressedMask(1048576) || isPressedMask(512) || checkZone4()
                                        || Util.hitTest(0, 0, 38, 240, 35, 20)) {
                                    dragY = 0;
                                    dragX = 0;
                                    if (dialogQuantity == 0) {
                                        return;
                                    }
                                    if (gold >= dialogQuantity * 100 && gold != 0) {
                                        gold -= dialogQuantity * 100;
                                        purchasedCount += dialogQuantity;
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
                                if (isPressedMask(131072) || checkZone5() || Util.hitTest(0, 0, 170, 242, 35, 20)) {
                                    dragY = 0;
                                    dragX = 0;
                                    buyActive = false;
                                    dialogPrice = 0;
                                    dialogQuantity = 0;
                                    buyActive = false;
                                    closeBuyMenu();
                                    setScene(sceneId);
                                }
                            } else {
                                dragY = 0;
                                dragX = 0;
                                if (++dialogQuantity > 99) {
                                    dialogQuantity = 99;
                                }
                            }
                        } else {
                            dragY = 0;
                            dragX = 0;
                            if (--dialogQuantity <= 0) {
                                dialogQuantity = 0;
                            }
                        }
                        dragY = 0;
                        dragX = 0;
                        return;
                    }
                    if (dialogActive) {
                        boolean[] touched = new boolean[2];
                        if (Util.hitTest(0, 0, 75, 119, 90, 22) && !touched[0]) {
                            buyChoice = 0;
                            touched[0] = true;
                            touched[1] = false;
                        } else if (Util.hitTest(0, 0, 75, 159, 90, 33) && !touched[1]) {
                            buyChoice = 1;
                            touched[0] = false;
                            touched[1] = true;
                        }
                        if (buyingPhase) {
                            if (!isPressedMask(4096) && !isPressedMask(2) && !checkZone1()) {
                                if (!isPressedMask(64) && !isPressedMask(1) && !checkZone0()) {
                                    if (!isPressedMask(65536) && !isPressedMask(1048576) && !isPressedMask(512) && !checkZone4()) {
                                        if (isPressedMask(131072) || checkZone5()) {
                                            buyingPhase = false;
                                            shopImages = null;
                                            buyChoice = 0;
                                            dialogActive = false;
                                            boughtOk = false;
                                            keyLocked = false;
                                            touched[0] = false;
                                            touched[1] = false;
                                        }
                                    } else {
                                        bonusFlag = true;
                                        if (cursorAction == null) {
                                            cursorAction = new Sprite(29);
                                            cursorAction.spriteData = animations[29];
                                            cursorAction.spriteData.imageSet = frameDefs[29];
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
                                if (!isPressedMask(4096) && !isPressedMask(2) && !Util.hitTest(0, 0, 114, 229, 18, 13)) {
                                    if (!isPressedMask(64) && !isPressedMask(1) && !Util.hitTest(0, 0, 114, 84, 18, 13)) {
                                        if (!isPressedMask(65536) && !isPressedMask(1048576) && !isPressedMask(512)
                                                && !Util.hitTest(0, 0, 43, 244, 33, 15)) {
                                            if (isPressedMask(131072) || Util.hitTest(0, 0, 174, 243, 30, 18)) {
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
                                        brightnessLevel = --brightnessLevel < 0 ? contrastLevel - 1 : brightnessLevel;
                                    }
                                } else {
                                    brightnessLevel = ++brightnessLevel > contrastLevel - 1 ? 0 : brightnessLevel;
                                }
                                dragY = 0;
                                dragX = 0;
                                return;
                            }
                            if (!isPressedMask(4096) && !isPressedMask(2) && !Util.hitTest(0, 0, 114, 229, 18, 13)) {
                                if (!isPressedMask(64) && !isPressedMask(1) && !Util.hitTest(0, 0, 114, 84, 18, 13)) {
                                    if (!isPressedMask(65536) && !isPressedMask(1048576) && !isPressedMask(512)
                                            && !Util.hitTest(0, 0, 43, 243, 30, 18)) {
                                        if (isPressedMask(131072) || Util.hitTest(0, 0, 174, 243, 30, 18)) {
                                            buyingPhase = true;
                                            bonusFlag = false;
                                            cursorAction = null;
                                            brightnessLevel = 0;
                                        }
                                    } else {
                                        bonusFlag = false;
                                        sellingPhase = true;
                                    }
                                } else {
                                    brightnessLevel = --brightnessLevel < 0 ? contrastLevel - 1 : brightnessLevel;
                                }
                            } else {
                                brightnessLevel = ++brightnessLevel > contrastLevel - 1 ? 0 : brightnessLevel;
                            }
                            dragY = 0;
                            dragX = 0;
                            return;
                        }
                        if (sellingPhase) {
                            if (buyChoice == 0) {
                                if (!isPressedMask(256) && !isPressedMask(4) && !Util.hitTest(0, 0, 118, 102, 20, 40)) {
                                    if (!isPressedMask(1024) && !isPressedMask(8) && !Util.hitTest(0, 0, 148, 101, 30, 60)) {
                                        if (!isPressedMask(65536) && !isPressedMask(1048576) && !isPressedMask(512)
                                                && !Util.hitTest(0, 0, 41, 243, 45, 45)) {
                                            if (isPressedMask(131072) || Util.hitTest(0, 0, 174, 244, 45, 45)) {
                                                bannerIndex = 0;
                                                bonusFlag = true;
                                                sellingPhase = false;
                                                difficultyLevel = 0;
                                            }
                                        } else {
                                            if (difficultyLevel == 0) {
                                                return;
                                            }
                                            switch (brightnessLevel) {
                                                case 0:
                                                    if (gold >= difficultyLevel * itemPrices[brightnessLevel] && gold != 0) {
                                                        highScore += difficultyLevel;
                                                        gold -= itemPrices[brightnessLevel] * difficultyLevel;
                                                        boughtOk = true;
                                                    } else {
                                                        boughtOk = false;
                                                    }
                                                    sellingPhase = false;
                                                    helpOn = true;
                                                    break;
                                                case 1:
                                                    if (gold >= difficultyLevel * itemPrices[brightnessLevel] && gold != 0) {
                                                        itemCountA += difficultyLevel;
                                                        gold -= itemPrices[brightnessLevel] * difficultyLevel;
                                                        boughtOk = true;
                                                    } else {
                                                        boughtOk = false;
                                                    }
                                                    sellingPhase = false;
                                                    helpOn = true;
                                                    break;
                                                case 2:
                                                    if (gold >= difficultyLevel * itemPrices[brightnessLevel] && gold != 0) {
                                                        itemCountB += difficultyLevel;
                                                        gold -= itemPrices[brightnessLevel] * difficultyLevel;
                                                        boughtOk = true;
                                                    } else {
                                                        boughtOk = false;
                                                    }
                                                    sellingPhase = false;
                                                    helpOn = true;
                                                    break;
                                                case 3:
                                                    if (gold >= difficultyLevel * itemPrices[brightnessLevel] && gold != 0) {
                                                        itemCountC += difficultyLevel;
                                                        gold -= itemPrices[brightnessLevel] * difficultyLevel;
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
                                    } else if (gold > 0) {
                                        if (brightnessLevel == 0) {
                                            if (++difficultyLevel >= 1000) {
                                                difficultyLevel = 1000;
                                            }
                                        } else {
                                            difficultyLevel = ++difficultyLevel > 999 ? 999 : difficultyLevel;
                                        }
                                    }
                                } else if (gold > 0) {
                                    if (brightnessLevel == 0) {
                                        if (--difficultyLevel <= 0) {
                                            difficultyLevel = 0;
                                        }
                                    } else {
                                        difficultyLevel = --difficultyLevel < 0 ? 0 : difficultyLevel;
                                    }
                                }
                                dragY = 0;
                                dragX = 0;
                                return;
                            }
                            if (!isPressedMask(256) && !isPressedMask(4) && !Util.hitTest(0, 0, 118, 102, 20, 40)) {
                                if (!isPressedMask(1024) && !isPressedMask(8) && !Util.hitTest(0, 0, 148, 100, 20, 40)) {
                                    if (!isPressedMask(65536) && !isPressedMask(1048576) && !isPressedMask(512)
                                            && !Util.hitTest(0, 0, 43, 243, 45, 45)) {
                                        if (isPressedMask(131072) || Util.hitTest(0, 0, 175, 245, 45, 45)) {
                                            bannerIndex = 0;
                                            bonusFlag = true;
                                            sellingPhase = false;
                                            difficultyLevel = 0;
                                        }
                                    } else {
                                        if (difficultyLevel == 0) {
                                            return;
                                        }
                                        switch (brightnessLevel) {
                                            case 0:
                                                if (highScore >= difficultyLevel) {
                                                    highScore -= difficultyLevel;
                                                    gold += itemPrices[brightnessLevel] * difficultyLevel;
                                                    keyLocked = true;
                                                } else {
                                                    keyLocked = false;
                                                }
                                                sellingPhase = false;
                                                helpOn = true;
                                                break;
                                            case 1:
                                                if (itemCountA >= difficultyLevel) {
                                                    itemCountA -= difficultyLevel;
                                                    gold += itemPrices[brightnessLevel] * difficultyLevel;
                                                    keyLocked = true;
                                                } else {
                                                    keyLocked = false;
                                                }
                                                sellingPhase = false;
                                                helpOn = true;
                                                break;
                                            case 2:
                                                if (itemCountB >= difficultyLevel) {
                                                    itemCountB -= difficultyLevel;
                                                    gold += itemPrices[brightnessLevel] * difficultyLevel;
                                                    keyLocked = true;
                                                } else {
                                                    keyLocked = false;
                                                }
                                                sellingPhase = false;
                                                helpOn = true;
                                                break;
                                            case 3:
                                                if (itemCountC >= difficultyLevel) {
                                                    itemCountC -= difficultyLevel;
                                                    gold += itemPrices[brightnessLevel] * difficultyLevel;
                                                    keyLocked = true;
                                                } else {
                                                    keyLocked = false;
                                                }
                                                sellingPhase = false;
                                                helpOn = true;
                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                } else {
                                    difficultyLevel = ++difficultyLevel > 999 ? 999 : difficultyLevel;
                                }
                            } else {
                                difficultyLevel = --difficultyLevel < 0 ? 0 : difficultyLevel;
                            }
                            dragY = 0;
                            dragX = 0;
                            return;
                        }
                        if (helpOn) {
                            if (isPressedMask(131072) || checkZone5() || isPressedMask(65536) || isPressedMask(1048576)
                                    || isPressedMask(512) || Util.hitTest(0, 0, 40, 243, 31, 17)
                                    || Util.hitTest(0, 0, 174, 243, 31, 17)) {
                                helpOn = false;
                                sellingPhase = true;
                                difficultyLevel = 0;
                            }
                            dragY = 0;
                            dragX = 0;
                            return;
                        }
                    } else if (bankMode) {
                        if (Util.hitTest(0, 0, 65, 102, 122, 30) && !buyFlags[0]) {
                            bankChoice = 0;
                            glowFlags[0] = true;
                            glowFlags[1] = false;
                        } else if (Util.hitTest(0, 0, 65, 139, 122, 30) && !buyFlags[1]) {
                            bankChoice = 1;
                            glowFlags[0] = false;
                            glowFlags[1] = true;
                        } else {
                            if (isPressedMask(2) || checkZone1() || isPressedMask(4096)) {
                                dragY = 0;
                                dragX = 0;
                                bankChoice = ++bankChoice > 1 ? 0 : bankChoice;
                                return;
                            }
                            if (isPressedMask(1) || checkZone0() || isPressedMask(64)) {
                                dragY = 0;
                                dragX = 0;
                                bankChoice = --bankChoice < 0 ? 1 : bankChoice;
                                return;
                            }
                            if (isPressedMask(512) || isPressedMask(1048576) || isPressedMask(65536) || checkZone4()) {
                                switch (bankChoice) {
                                    case 0:
                                        if (bonusB < 6) {
                                            flashEnabled = true;
                                            return;
                                        }
                                        if (bonusB >= 6) {
                                            bonusB -= 6;
                                        }
                                        bankMode = false;
                                        bankImages = null;
                                        if (currentArea() == 0) {
                                            openDoor(0);
                                            buildingA = true;
                                            doorA = true;
                                            countA = 0;
                                            lastTimeMs = 0L;
                                            startTimeMs = 0L;
                                            sprites[3].setAnimation(1);
                                            return;
                                        }
                                        if (currentArea() == 1) {
                                            openDoor(1);
                                            doorB = true;
                                            aboutOn = true;
                                            countB = 0;
                                            timeD = 0L;
                                            elapsedMs = 0L;
                                            sprites[6].setAnimation(1);
                                            return;
                                        }
                                        if (currentArea() == 2) {
                                            openDoor(2);
                                            doorC = true;
                                            buildingC = true;
                                            countC = 0;
                                            lastFrameTimeMs = 0L;
                                            lastFpsTimeMs = 0L;
                                            sprites[7].setAnimation(1);
                                            return;
                                        }
                                        if (currentArea() == 3) {
                                            openDoor(3);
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
                                        bankMode = false;
                                        bankImages = null;
                                        if (currentArea() == 0) {
                                            openDoor(0);
                                            buildingA = true;
                                            doorA = true;
                                            countA = 0;
                                            lastTimeMs = 0L;
                                            startTimeMs = 0L;
                                            sprites[3].setAnimation(2);
                                            return;
                                        }
                                        if (currentArea() == 1) {
                                            openDoor(1);
                                            doorB = true;
                                            aboutOn = true;
                                            countB = 0;
                                            timeD = 0L;
                                            elapsedMs = 0L;
                                            sprites[6].setAnimation(2);
                                            return;
                                        }
                                        if (currentArea() == 2) {
                                            openDoor(2);
                                            doorC = true;
                                            buildingC = true;
                                            countC = 0;
                                            lastFrameTimeMs = 0L;
                                            lastFpsTimeMs = 0L;
                                            sprites[7].setAnimation(2);
                                            return;
                                        }
                                        if (currentArea() == 3) {
                                            openDoor(3);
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
                            if (isPressedMask(131072) || checkZone5()) {
                                bankMode = false;
                                bankImages = null;
                                glowFlags[0] = false;
                                glowFlags[1] = false;
                                return;
                            }
                        }
                    }
                    if (!isHeldMask(4) && !isPressedMask(4) && !checkZone2() && !isPressedMask(256) && !isHeldMask(256)) {
                        if (!isHeldMask(8) && !isPressedMask(8) && !checkZone3() && !isPressedMask(1024) && !isHeldMask(1024)) {
                            if (!isHeldMask(2) && !isPressedMask(2) && !checkZone1() && !isPressedMask(4096) && !isHeldMask(4096)
                                    && (!finished && !eventFlagF || !Util.hitTest(0, 0, 0, 265, 240, 60))) {
                                if (!isHeldMask(1) && !isPressedMask(1) && !checkZone0() && !isPressedMask(64) && !isHeldMask(64)) {
                                    if (!isPressedMask(1048576) && !isPressedMask(512) && !checkZone4() || achievementSprite != null) {
                                        if (!isPressedMask(131072) && !Util.hitTest(0, 0, 210, 300, 30, 20)) {
                                            if (isPressedMask(65536) || Util.hitTest(0, 0, 0, 300, 30, 20)
                                                    || Util.hitTest(0, 0, 0, 300, 80, 40)) {
                                                dragY = 0;
                                                dragX = 0;
                                                if (dialogActive || buyActive || bankMode || confirmDialog || bgmOn || eventFlagF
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
                                            if (dialogActive || buyActive || bankMode || confirmDialog || bgmOn || eventFlagF
                                                    || finished || eventFlagB || eventFlagG || blocked || captionShown
                                                    || achievementOn || sideQuestOn || phaseDone || exitRequested) {
                                                return;
                                            }
                                            if (sceneId == 3 || sceneId == 27) {
                                                return;
                                            }
                                            if (bankMode) {
                                                bankMode = false;
                                                bankImages = null;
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
                                                openOptions();
                                                menuOpen = true;
                                            } else if (menuOpen) {
                                                finished = true;
                                                menuOpen = false;
                                                switch (optionIndex) {
                                                    case 0:
                                                        setStage(0, 2, 7);
                                                        loadHintText(0);
                                                        startDialog();
                                                        break;
                                                    case 1:
                                                        setStage(3, 2, 7);
                                                        loadHintText(3);
                                                        startDialog();
                                                        break;
                                                    case 2:
                                                        setStage(5, 2, 7);
                                                        loadHintText(5);
                                                        startDialog();
                                                        break;
                                                    case 3:
                                                        setStage(6, 2, 7);
                                                        loadHintText(6);
                                                        startDialog();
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
                                                            loadHintText(dialogIndex);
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
                                                        loadHintText(dialogIndex);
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
                                            if (sprites[activeIndex].anim != 12 && highScore > 0) {
                                                sprites[activeIndex].setAnimation(12);
                                            }
                                            if (achievementSprite == null && highScore > 0) {
                                                achievementSprite = new Sprite();
                                                achievementSprite.spriteData = animations[11];
                                                achievementSprite.spriteData.imageSet = frameDefs[11];
                                                achievementSprite.setAnimation(0);
                                                achievementSprite.x = sprites[activeIndex].x;
                                                achievementSprite.y = sprites[activeIndex].y - 20;
                                                achievementSprite.update();
                                            }
                                            if (--highScore < 0) {
                                                highScore = 0;
                                                message2 = "子弹用完去村庄找NPC商人吧！";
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
                                            if (!captionShown && sprites[0].anim == 0 && fundsA > 0) {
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
                                            if (isNear(sprites[activeIndex], sprites[1])) {
                                                if (!bgmOn && !eventFlagC) {
                                                    setStage(0, 1, 5);
                                                    loadDialogText(59);
                                                    startDialog();
                                                    bgmOn = true;
                                                    return;
                                                }
                                                if (!eventFlagB && !eventFlagD && actionPoints > 0) {
                                                    setStage(0, 1, 5);
                                                    loadDialogText(62);
                                                    startDialog();
                                                    eventFlagB = true;
                                                    return;
                                                }
                                                if (gold < 100) {
                                                    setStage(0, 1, 5);
                                                    loadHintText(8);
                                                    startDialog();
                                                    debugOn = true;
                                                } else if (gold >= 100) {
                                                    openBuyMenu();
                                                    buyActive = true;
                                                }
                                            } else if (isNear(sprites[activeIndex], sprites[2])) {
                                                openShop();
                                                dialogActive = true;
                                                buyingPhase = true;
                                            } else if (isNear(sprites[activeIndex], sprites[4])) {
                                                eventTriggered = true;
                                                setStage(0, 4, -1);
                                                loadDialogText(53);
                                                startDialog();
                                            } else if (isNear(sprites[activeIndex], sprites[5])) {
                                                loadDialogText(52);
                                                startDialog();
                                                setStage(0, 4, -1);
                                                cutsceneOn = true;
                                            } else {
                                                if (cursorVisible && !flashEnabled) {
                                                    if (bonusB < 6 && bonusC < 6 && ticketCount <= 0) {
                                                        flashEnabled = true;
                                                        return;
                                                    }
                                                    cursorVisible = false;
                                                    openBank();
                                                    bankMode = true;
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
                                            if (cursorMoveFlagA) {
                                                openPanel();
                                                cursorMoveBlockA = true;
                                                shopHintOn = false;
                                                bottomSprite.setAnimation(7);
                                            } else if (chatActive) {
                                                openPanel();
                                                cursorHidden = false;
                                                openStorage();
                                                chatMenuActive = true;
                                            } else if (!fightEnded && !Util.hitTest(0, 0, bulletSprite.x, bulletSprite.y, 50, 50)) {
                                                if (enemyHitting) {
                                                    itemPicked = true;
                                                    switch (((Sprite) dynamicSprites.get(itemIndex2)).kind) {
                                                        case 3:
                                                            bonusB += 6;
                                                            break;
                                                        case 31:
                                                            bonusB += 12;
                                                            break;
                                                        case 33:
                                                            bonusB += 18;
                                                            break;
                                                        default:
                                                            break;
                                                    }
                                                    dynamicSprites.remove(itemIndex2);
                                                    // 重建包含固定精灵和动态精灵的总表
                                                    allSprites = new Sprite[sprites.length + dynamicSprites.size()];
                                                    for (int index = 0; index < allSprites.length; index++) {
                                                        if (index < sprites.length) {
                                                            allSprites[index] = sprites[index];
                                                        } else {
                                                            allSprites[index] = (Sprite) dynamicSprites.get(index - sprites.length);
                                                        }
                                                    }
                                                    enemyHitting = false;
                                                    itemIndex2 = 0;
                                                } else if (fightEnded) {
                                                    fightEnded = false;
                                                    startDialog();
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
                                    afterAction();
                                    return;
                                }
                                if (menuOpen) {
                                    optionIndex = --optionIndex < 0 ? optionTotal - 1 : optionIndex;
                                    dragY = 0;
                                    dragX = 0;
                                    return;
                                }
                                pausedFlag = false;
                                if (!dialogActive && !buyActive && !bankMode && !confirmDialog && !bgmOn && !eventFlagF && !eventFlagB
                                        && !eventFlagG && !captionShown && !achievementOn && !finished && !debugOn && !sideQuestOn
                                        && !phaseDone && !exitRequested && !blocked) {
                                    if (sprites[activeIndex].anim != 4) {
                                        sprites[activeIndex].setAnimation(4);
                                    }
                                    if (sprites[activeIndex].y - 10 < 0) {
                                        sprites[activeIndex].y = 10;
                                    } else if (sprites[activeIndex].y - cameraY3 <= 160 && sprites[activeIndex].y - cameraY3 <= 160
                                            && cameraY3 > 0) {
                                        sprites[activeIndex].y -= 8;
                                        cameraY3 -= 8;
                                    } else {
                                        sprites[activeIndex].y -= 8;
                                    }
                                    if (isBlocked(sprites[activeIndex].x, sprites[activeIndex].y)) {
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
                                            loadHintText(dialogIndex);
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
                                        loadHintText(dialogIndex);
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
                            if (!dialogActive && !buyActive && !bankMode && !confirmDialog && !bgmOn && !eventFlagF && !eventFlagB
                                    && !eventFlagG && !(blocked | exitRequested) && !debugOn && !captionShown && !achievementOn
                                    && !sideQuestOn && !phaseDone) {
                                if (sprites[activeIndex].anim != 5) {
                                    sprites[activeIndex].setAnimation(5);
                                }
                                if (sprites[activeIndex].y > bufferIntsD[0] - 10) {
                                    sprites[activeIndex].y = bufferIntsD[0] - 10;
                                } else if (sprites[activeIndex].y - cameraY3 < 160) {
                                    sprites[activeIndex].y += 8;
                                } else if (sprites[activeIndex].y - cameraY3 >= 160 && cameraY3 < bufferIntsD[0] - 320) {
                                    sprites[activeIndex].y += 8;
                                    cameraY3 += 8;
                                } else if (cameraY3 == bufferIntsD[0] - 320) {
                                    cameraY3 = bufferIntsD[0] - 320;
                                    sprites[activeIndex].y += 8;
                                }
                                if (isBlocked(sprites[activeIndex].x, sprites[activeIndex].y)) {
                                    sprites[activeIndex].y -= 8;
                                }
                                return;
                            }
                            return;
                        }
                        pausedFlag = false;
                        if (!dialogActive && !buyActive && !bankMode && !confirmDialog && !bgmOn && !debugOn && !eventFlagF
                                && !eventFlagB && !eventFlagG && !blocked && !exitRequested && !menuOpen && !finished
                                && !captionShown && !achievementOn && !sideQuestOn && !phaseDone) {
                            if (sprites[activeIndex].anim != 7) {
                                sprites[activeIndex].setAnimation(7);
                            }
                            if (sprites[activeIndex].x > bufferIntsC[0] - 10) {
                                sprites[activeIndex].x = bufferIntsC[0] - 10;
                            } else if (sprites[activeIndex].x - cameraX2 < 120) {
                                sprites[activeIndex].x += 8;
                            } else if (sprites[activeIndex].x - cameraX2 >= 120 && cameraX2 < bufferIntsC[0] - 240) {
                                sprites[activeIndex].x += 8;
                                cameraX2 += 8;
                            } else if (cameraX2 >= bufferIntsC[0] - 240) {
                                cameraX2 = bufferIntsC[0] - 240;
                                sprites[activeIndex].x += 8;
                            }
                            if (isBlocked(sprites[activeIndex].x, sprites[activeIndex].y)) {
                                sprites[activeIndex].x -= 8;
                            }
                            return;
                        }
                        return;
                    }
                    if (!dialogActive && !buyActive && !bankMode && !confirmDialog && !bgmOn && !eventFlagF && !menuOpen
                            && !finished && !eventFlagB && !eventFlagG && !debugOn && !blocked && !captionShown
                            && !achievementOn && !sideQuestOn && !phaseDone && !exitRequested) {
                        pausedFlag = false;
                        if (sprites[activeIndex].anim != 6) {
                            sprites[activeIndex].setAnimation(6);
                        }
                        if (sprites[activeIndex].x - 10 < 0) {
                            sprites[activeIndex].x = 10;
                        } else if (sprites[activeIndex].x - cameraX2 <= 120 && sprites[activeIndex].x - cameraX2 <= 120
                                && cameraX2 > 0) {
                            sprites[activeIndex].x -= 8;
                            cameraX2 -= 8;
                        } else {
                            sprites[activeIndex].x -= 8;
                        }
                        if (cameraX2 <= 0) {
                            cameraX2 = 0;
                        }
                        if (isBlocked(sprites[activeIndex].x, sprites[activeIndex].y)) {
                            sprites[activeIndex].x += 8;
                        }
                        return;
                    }
                    return;
                }
            case 4:
                if (!isPressedMask(65536) && !Util.hitTest(0, 0, 0, 295, 26, 20)) {
                    if (!isPressedMask(131072) && !Util.hitTest(0, 0, 212, 295, 26, 20)) {
                        break;
                    }
                    dragY = 0;
                    dragX = 0;
                    soundEnabled = false;
                    loadSceneAssets(23);
                    setScene(23);
                    applySound(soundEnabled);
                    return;
                }
                dragY = 0;
                dragX = 0;
                soundEnabled = true;
                loadSceneAssets(23);
                setScene(23);
                applySound(soundEnabled);
                return;
            case 5:
                if (!isPressedMask(512) && !isPressedMask(1048576) && !isPressedMask(65536)) {
                    if (!isPressedMask(4) && !isPressedMask(256) && !isPressedMask(8) && !isPressedMask(1024) && !isHeldMask(1024)
                            && !Util.hitTest(0, 0, 60, 145, 27, 27) && !Util.hitTest(0, 0, 150, 145, 27, 27)) {
                        if (!isPressedMask(131072) && !Util.hitTest(0, 0, 212, 301, 28, 17)) {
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
                            playMusic(true, 0);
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
                if (!isPressedMask(131072) && !Util.hitTest(0, 0, 212, 299, 30, 20)) {
                    if (!isPressedMask(2) && !isPressedMask(4096) && !isPressedMask(512) && !isPressedMask(1048576)
                            && !Util.hitTest(0, 0, 109, 290, 20, 20)) {
                        if (!isHeldMask(1) && !isPressedMask(1)) {
                            checkZone0();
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
                menuSwitch: switch (cameraY2) {
                    case 3:
                    case 19:
                    case 27:
                        {
                            if (inSubMenu && menuIndex == 1) {
                                if (!isPressedMask(131072) && !Util.hitTest(0, 0, 204, 299, 70, 70)
                                        && !Util.hitTest(0, 0, 180, 244, 28, 15) && !checkZone5()) {
                                    if ((isPressedMask(2) || checkZone1() || isPressedMask(4096) || isPressedMask(512)
                                            || isPressedMask(1048576) || Util.hitTest(0, 0, 109, 247, 35, 35)) && animLength < animMax) {
                                        aboutScroll++;
                                        if (aboutScroll + animLength > animMax) {
                                            aboutScroll = 0;
                                        }
                                    }
                                } else {
                                    inSubMenu = false;
                                    closeSubMenu();
                                }
                                dragY = 0;
                                dragX = 0;
                                return;
                            }
                            boolean[] touched = new boolean[3];
                            if (Util.hitTest(0, 0, 75, 81, 88, 29) && !touched[0]) {
                                menuIndex = 0;
                                touched[0] = true;
                                touched[1] = false;
                                touched[2] = false;
                            } else if (Util.hitTest(0, 0, 75, 118, 79, 33) && !touched[1]) {
                                menuIndex = 1;
                                touched[0] = false;
                                touched[1] = true;
                                touched[2] = false;
                            } else if (Util.hitTest(0, 0, 75, 154, 79, 33) && !touched[2]) {
                                menuIndex = 2;
                                touched[0] = false;
                                touched[1] = false;
                                touched[2] = true;
                            }
                            if (!isPressedMask(4096) && !isPressedMask(2) && !checkZone1()) {
                                if (!isPressedMask(64) && !isPressedMask(1) && !checkZone0()) {
                                    if (!isPressedMask(65536) && !isPressedMask(1048576) && !isPressedMask(512) && !checkZone4()
                                            && !Util.hitTest(0, 0, 0, 298, 54, 34)) {
                                        if (!isPressedMask(131072) && !checkZone5() && !Util.hitTest(0, 0, 196, 298, 50, 50)) {
                                            break;
                                        }
                                        dragY = 0;
                                        dragX = 0;
                                        setScene(cameraY2);
                                        menuIndex = 0;
                                        if (music != null) {
                                            applySound(soundEnabled);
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
                                            setScene(cameraY2);
                                            break sceneSwitch;
                                        case 1:
                                            openSubMenu();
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
                            if (Util.hitTest(0, 0, 69, 39, 110, 31) && !buttonReleased[0]) {
                                dragY = 0;
                                dragX = 0;
                                buttonReleased[0] = true;
                                for (int index = 1; index < 6; index++) {
                                    buttonReleased[index] = false;
                                }
                                currentLevel = 0;
                            } else if (Util.hitTest(0, 0, 69, 80, 110, 31) && !buttonReleased[1]) {
                                buttonReleased[1] = true;
                                buttonReleased[0] = false;
                                for (int index = 2; index < 6; index++) {
                                    buttonReleased[index] = false;
                                }
                                dragY = 0;
                                dragX = 0;
                                currentLevel = 1;
                            } else if (Util.hitTest(0, 0, 69, 120, 110, 31) && !buttonReleased[2]) {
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
                            } else if (Util.hitTest(0, 0, 69, 157, 110, 31) && !buttonReleased[3]) {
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
                            } else if (Util.hitTest(0, 0, 69, 197, 110, 31) && !buttonReleased[4]) {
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
                                    if (buttonReleased[0] && Util.hitTest(0, 0, 69, 39, 110, 31)) {
                                        dragY = 0;
                                        dragX = 0;
                                        saveState();
                                        cursorCol = sprites[activeIndex].x;
                                        cursorRow = sprites[activeIndex].y;
                                        saveGame();
                                    }
                                    break;
                                case 1:
                                    if (buttonReleased[1] && Util.hitTest(0, 0, 69, 80, 110, 31)) {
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
                                            releaseResources(cameraY2);
                                            loadSceneAssets(12);
                                            setScene(12);
                                            break;
                                        }
                                        noSaveNotice = true;
                                    }
                                    break;
                                case 2:
                                    if (buttonReleased[3] && Util.hitTest(0, 0, 69, 157, 110, 31)) {
                                        openSubMenu();
                                        inSubMenu = true;
                                        dragY = 0;
                                        dragX = 0;
                                    }
                                    break;
                                case 3:
                                    if (buttonReleased[4] && Util.hitTest(0, 0, 69, 197, 110, 31)) {
                                        dragY = 0;
                                        dragX = 0;
                                        if (bgImages != null) {
                                            bgImages = null;
                                        }
                                        releaseResources(cameraY2);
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
                                if (!isPressedMask(131072) && !Util.hitTest(0, 0, 215, 305, 27, 15)
                                        && !Util.hitTest(0, 0, 188, 248, 20, 20)) {
                                    if (isPressedMask(2) || checkZone1() || isPressedMask(4096) || isPressedMask(512)
                                            || isPressedMask(1048576) || Util.hitTest(0, 0, 108, 247, 23, 20)) {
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
                                closeSubMenu();
                                return;
                            }
                            break;
                        }
                        if (!isPressedMask(64) && !isPressedMask(1) && !checkZone0()) {
                            if (!isPressedMask(2) && !checkZone1() && !isPressedMask(256) && !isPressedMask(4096)) {
                                if (!isPressedMask(131072) && !checkZone5() && !Util.hitTest(0, 0, 215, 305, 27, 15)) {
                                    if (!isPressedMask(65536) && !isPressedMask(512) && !checkZone4() && !isPressedMask(1048576)
                                            && !Util.hitTest(0, 0, 0, 304, 24, 15)) {
                                        break;
                                    }
                                    switch (currentLevel) {
                                        case 0:
                                            saveState();
                                            cursorCol = sprites[activeIndex].x;
                                            cursorRow = sprites[activeIndex].y;
                                            saveGame();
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
                                                if (cameraY2 == 21) {
                                                    mainMenu.clear();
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
                                                    aboutOn = false;
                                                    buildingC = false;
                                                    buildingD = false;
                                                    buildingE = false;
                                                    buildingF = false;
                                                }
                                                int removedA = 0;
                                                int removedB = 0;
                                                int removedC = 0;
                                                int savedA;
                                                int lostA = (savedA = savedStats[2]) - counterA2;
                                                int savedB;
                                                int lostB = (savedB = savedStats[3]) - counterB2;
                                                int savedC;
                                                int lostC = (savedC = savedStats[4]) - counterC2;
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
                                                                    dynamicSprites.remove(index);
                                                                    removedC++;
                                                                    index--;
                                                                    System.out.println("删除第3种恐龙");
                                                                }
                                                            } else if (lostB > 0 && removedB < lostB) {
                                                                dynamicSprites.remove(index);
                                                                removedB++;
                                                                index--;
                                                                System.out.println("删除第2种恐龙");
                                                            }
                                                        } else if (lostA > 0 && removedA < lostA) {
                                                            dynamicSprites.remove(index);
                                                            removedA++;
                                                            index--;
                                                        }
                                                    }
                                                }
                                                if (savedStats[7] - itemCountA > 0) {
                                                    storedCountA = (storedCountA -= savedStats[7] - itemCountA) < 0 ? 0 : storedCountA;
                                                }
                                                if (savedStats[8] - itemCountB > 0) {
                                                    storedCountB = (storedCountB -= savedStats[8] - itemCountB) < 0 ? 0 : storedCountB;
                                                }
                                                if (savedStats[9] - itemCountC > 0) {
                                                    storedCountC = (storedCountC -= savedStats[9] - itemCountC) < 0 ? 0 : storedCountC;
                                                }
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
                                            openSubMenu();
                                            inSubMenu = true;
                                            break sceneSwitch;
                                        case 3:
                                            if (bgImages != null) {
                                                bgImages = null;
                                            }
                                            releaseResources(cameraY2);
                                            releaseResources(9);
                                            loadSceneAssets(2);
                                            setScene(2);
                                            break menuSwitch;
                                        default:
                                            break menuSwitch;
                                    }
                                }
                                if (music != null) {
                                    applySound(soundEnabled);
                                }
                                barImages = null;
                                setScene(cameraY2);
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
                if (!isPressedMask(4096) && !isPressedMask(2) && !Util.hitTest(0, 0, 115, 229, 30, 30)) {
                    if (!isPressedMask(64) && !isPressedMask(1) && !Util.hitTest(0, 0, 111, 83, 30, 30)) {
                        if (isPressedMask(131072) || Util.hitTest(0, 0, 177, 244, 40, 40)) {
                            setScene(cameraY2);
                            closeInfo();
                            infoScroll = 0;
                        }
                    } else {
                        infoScroll = 0;
                        bonusLevel = --bonusLevel < 0 ? itemPrice - 1 : bonusLevel;
                    }
                } else {
                    bonusLevel = ++bonusLevel > itemPrice - 1 ? 0 : bonusLevel;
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
                if (!isPressedMask(65536) && (isPressedMask(131072) || Util.hitTest(0, 0, 212, 299, 17, 18))) {
                    dragY = 0;
                    dragX = 0;
                    setScene(2);
                    return;
                }
                break;
            case 14:
                return;
            case 15:
                if (!isPressedMask(4) && !checkZone2() && !isPressedMask(256) && !isPressedMask(8) && !checkZone3()
                        && !isPressedMask(1024) && (isPressedMask(131072) || checkZone5())) {
                    setScene(9);
                    return;
                }
                break;
            case 17:
                if (!isPressedMask(2) && !isPressedMask(512) && !isPressedMask(1048576) && !isPressedMask(4096)
                        && !Util.hitTest(0, 0, 6, 267, 223, 47)) {
                    if (!isHeldMask(1) && !isPressedMask(1) && !checkZone0()) {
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
                            setupStory(false, false);
                            assetFailed = true;
                            return;
                        }
                    }
                    break;
                }
                switch (cameraY2) {
                    case 21:
                        setScene(21);
                        break;
                    case 23:
                        if (dialogIndex == 1) {
                            setupStory(false, false);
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
                            && !Util.hitTest(0, 0, 6, 267, 229, 47)) {
                        if (isPressedMask(131072) || checkZone5()) {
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
                if (!isPressedMask(32) && !Util.hitTest(0, 0, 35, 60, 50, 50)) {
                    if (!isPressedMask(64) && !Util.hitTest(0, 0, 95, 60, 50, 50)) {
                        if (!isPressedMask(128) && !Util.hitTest(0, 0, 155, 60, 50, 50)) {
                            if (!isPressedMask(256) && !Util.hitTest(0, 0, 35, 120, 50, 50)) {
                                if (!isPressedMask(512) && !checkZone4() && !isPressedMask(1048576)
                                        && !Util.hitTest(0, 0, 95, 120, 50, 50)) {
                                    if (!isPressedMask(1024) && !Util.hitTest(0, 0, 155, 120, 50, 50)) {
                                        if (!isPressedMask(2048) && !Util.hitTest(0, 0, 35, 180, 50, 50)) {
                                            if (!isPressedMask(4096) && !Util.hitTest(0, 0, 95, 180, 50, 50)) {
                                                if (!isPressedMask(8192) && !Util.hitTest(0, 0, 155, 180, 50, 50)) {
                                                    if (!isPressedMask(65536) && !Util.hitTest(0, 0, 0, 286, 54, 34)) {
                                                        if (!isPressedMask(131072) && !Util.hitTest(0, 0, 176, 241, 29, 21) || !cutsceneReady) {
                                                            break;
                                                        }
                                                        cutsceneReady = false;
                                                        hitCount = 0;
                                                        comboScore = 0;
                                                        endTime = frameDelayMs;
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
                                                    flags2[8] = true;
                                                    return;
                                                }
                                                break;
                                            }
                                            if (blinking) {
                                                blinking = false;
                                                flags2[7] = true;
                                                return;
                                            }
                                            break;
                                        }
                                        if (blinking) {
                                            blinking = false;
                                            flags2[6] = true;
                                            return;
                                        }
                                        break;
                                    }
                                    if (blinking) {
                                        blinking = false;
                                        flags2[5] = true;
                                        return;
                                    }
                                    break;
                                }
                                if (blinking && !cutsceneReady) {
                                    blinking = false;
                                    flags2[4] = true;
                                    return;
                                }
                                if (!cutsceneReady) {
                                    return;
                                }
                                cutsceneReady = false;
                                hitCount = 0;
                                comboScore = 0;
                                endTime = frameDelayMs;
                                releaseResources(19);
                                loadSceneAssets(20);
                                setScene(20);
                                sprites[activeIndex].x = rewardGold + 15;
                                sprites[activeIndex].y = rewardExp - 25;
                                return;
                            }
                            if (blinking) {
                                blinking = false;
                                flags2[3] = true;
                                return;
                            }
                            break;
                        }
                        if (blinking) {
                            blinking = false;
                            flags2[2] = true;
                            return;
                        }
                        break;
                    }
                    if (blinking) {
                        blinking = false;
                        flags2[1] = true;
                        return;
                    }
                    break;
                }
                if (blinking) {
                    blinking = false;
                    flags2[0] = true;
                    return;
                }
                break;
            case 23:
                return;
            case 24:
                if (!isPressedMask(1048576) && !isPressedMask(2) && !isPressedMask(512) && !isPressedMask(4096)
                        && !Util.hitTest(0, 0, 10, 267, 220, 44)) {
                    break;
                }
                dragY = 0;
                dragX = 0;
                releaseResources(24);
                applySound(soundEnabled);
                loadSceneAssets(11);
                setScene(11);
                return;
            case 25:
                if (!isPressedMask(2) && !isPressedMask(512) && !isPressedMask(1048576) && !isPressedMask(4096)
                        && !Util.hitTest(0, 0, 6, 268, 226, 45)) {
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
                            if (cutsceneImages2[1] == null) {
                                cutsceneImages2[1] = Util.loadImage(new StringBuffer("/pic").append(imagePaths[1]).toString());
                            }
                            cutsceneImages2[0] = null;
                            assetsReady = true;
                            alpha = 255;
                            setStage(7, 1, 5);
                        } else if (dialogIndex == 7) {
                            setStage(8, 4, -1);
                        } else if (dialogIndex == 8) {
                            if (cutsceneImages2[2] == null) {
                                cutsceneImages2[2] = Util.loadImage(new StringBuffer("/pic").append(imagePaths[2]).toString());
                            }
                            cutsceneImages2[1] = null;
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
                            setPlayerStart(3, 3);
                            initWorld();
                            initNpcs();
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
                            setPlayerStart(0, 0);
                            activeIndex = 0;
                            setupStory(true, true);
                            markScene(23);
                            loadSceneAssets(13);
                            setScene(13);
                            return;
                        }
                        loadDialogText(dialogIndex);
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
                    if (cutsceneImages2[1] == null) {
                        cutsceneImages2[1] = Util.loadImage(new StringBuffer("/pic").append(imagePaths[1]).toString());
                    }
                    cutsceneImages2[0] = null;
                    assetsReady = true;
                    alpha = 255;
                    setStage(7, 1, 5);
                } else if (dialogIndex == 7) {
                    setStage(8, 4, -1);
                } else if (dialogIndex == 8) {
                    if (cutsceneImages2[2] == null) {
                        cutsceneImages2[2] = Util.loadImage(new StringBuffer("/pic").append(imagePaths[2]).toString());
                    }
                    cutsceneImages2[1] = null;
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
                    setPlayerStart(3, 3);
                    initWorld();
                    initNpcs();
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
                    setPlayerStart(0, 0);
                    activeIndex = 0;
                    setupStory(true, true);
                    loadSceneAssets(13);
                    setScene(13);
                    return;
                }
                loadDialogText(dialogIndex);
                return;
            case 26:
                if (!isPressedMask(1) && !checkZone0() && !isPressedMask(64) && !isPressedMask(2) && !checkZone1()
                        && !isPressedMask(4096) && (isPressedMask(131072) || checkZone5())) {
                    setScene(cameraY2);
                    return;
                }
                break;
            case 27:
                if (!isPressedMask(65536) && !Util.hitTest(0, 0, 0, 286, 54, 34)) {
                    if (!isPressedMask(131072) && !checkZone5()) {
                        if (!isPressedMask(4) && !checkZone2() && !isPressedMask(256)) {
                            if (!isPressedMask(8) && !checkZone3() && !checkZone3() && !isPressedMask(1024)) {
                                if (isPressedMask(1048576) || isPressedMask(512) || checkZone4()) {
                                    if (dialogList.size() <= bubbles.size()) {
                                        return;
                                    }
                                    cursorSprite2.setAnimation(1);
                                    confirmSelection();
                                }
                            } else {
                                ambientVolume = ++ambientVolume > 3 ? 3 : ambientVolume;
                            }
                        } else {
                            ambientVolume = --ambientVolume < 0 ? 0 : ambientVolume;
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
                restart();
                loadSceneAssets(11);
                setScene(11);
                break;
            case 30:
                if (!isPressedMask(65536) && !isPressedMask(512) && !isPressedMask(1048576) && !Util.hitTest(0, 0, 0, 295, 30, 25)) {
                    if (!isPressedMask(131072) && !Util.hitTest(0, 0, 202, 295, 26, 20)) {
                        break;
                    }
                    switch (payOption) {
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
                if (!isPressedMask(65536) && !isPressedMask(131072) && !Util.hitTest(0, 0, 0, 295, 30, 25)
                        && !Util.hitTest(0, 0, 202, 295, 26, 20)) {
                    break;
                }
                switch (payOption) {
                    case 0:
                        if (payState == 1 && !actionPending) {
                            actionPending = true;
                            break sceneSwitch;
                        }
                        if (payState == 2) {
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
                if (Util.hitTest(0, 0, 140, 243, 60, 30)) {
                    menuCursor = 0;
                    return;
                }
                if (Util.hitTest(0, 0, 140, 283, 60, 30)) {
                    menuCursor = 1;
                    return;
                }
                if (Util.hitTest(0, 0, 140, 324, 60, 30)) {
                    menuCursor = 2;
                    return;
                }
                if (Util.hitTest(0, 0, 140, 365, 60, 30)) {
                    menuCursor = 3;
                    return;
                }
                if (Util.hitTest(0, 0, 140, 403, 60, 30)) {
                    menuCursor = 4;
                    return;
                }
                if (!isPressedMask(131072) && !Util.hitTest(0, 0, 305, 600, 40, 40)) {
                    if (!isPressedMask(65536) && !isPressedMask(1048576) && !isPressedMask(512) && !Util.hitTest(0, 0, 0, 600, 40, 40)) {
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
                            payOption = 1;
                            if (paidOption1) {
                                return;
                            }
                            break;
                        case 1:
                            payOption = 2;
                            if (paidOption2) {
                                return;
                            }
                            break;
                        case 2:
                            payOption = 3;
                            if (paidOption3) {
                                return;
                            }
                            break;
                        case 3:
                            payOption = 4;
                            if (paidOption4) {
                                return;
                            }
                            break;
                        case 4:
                            payOption = 5;
                            if (paidOption5) {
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
                    cameraY2 = 21;
                } else if (levelIndex == 3) {
                    cameraY2 = 22;
                } else if (levelIndex == 2) {
                    cameraY2 = 20;
                } else if (levelIndex == 5) {
                    cameraY2 = 28;
                }
                menuCursor = 0;
                return;
            case 34:
                if (!isPressedMask(65536) && !isPressedMask(512) && (!isPressedMask(1048576) || actionPending)
                        && !Util.hitTest(0, 0, 0, 295, 30, 25)) {
                    if (!isPressedMask(131072) && !Util.hitTest(0, 0, 202, 295, 26, 20)) {
                        break;
                    }
                    setScene(30);
                    return;
                }
                switch (payOption) {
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
}
