import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Player;

public final class GameCanvas extends Canvas implements Runnable {
    private gameMidlet midlet;
    private static Graphics bufferGraphics;
    static Graphics graphics;
    private ObjectList mainMenu = new ObjectList();
    private ObjectList auxList = new ObjectList();

    private Image backgroundImage;
    private Image overlayImage;
    private Image frameImage;
    private Image effectImage;
    private Image hudImage;
    private Image hudFrameImage;
    private Image hudIconImage;
    private Image iconSlot13;
    private Image banner;

    public static int sceneId;

    public static int cameraY2;
    static int cameraX2 = 0;
    static int cameraY3 = 0;

    private static int bonusCount = 0;
    private static int keyCount = 0;

    private static Image background;
    static SpriteData[] animations;
    private static Sprite[] sprites;

    private static boolean firstFrame = true;
    private static boolean assetsReady = false;
    private static boolean isPaused = false;
    private static boolean busy = false;

    private static boolean bossActive;
    private static int timerCount;

    private static ImageSet[] frameDefs;

    private static int levelIndex;
    private static int animTick;

    private static Image[] dialogImages;
    private static Image[] bgImages;
    private ObjectList actorList;

    private Sprite playerSprite;
    private Sprite bulletSprite;
    private static int dialogIndex;
    private static int comboCount;
    private static int iconIndex;
    private static Image[] barImages;
    private static Image[] bannerImages;

    private static int altSavedX;
    private static int altSavedY;
    private static int altSavedCameraX;
    private static int altSavedCameraY;

    private static boolean cursorMoveFlagA;
    private static boolean cursorMoveBlockA;
    private static boolean chatActive;
    private static boolean chatMenuActive;

    private Sprite bottomSprite;

    private static int fadeLevel;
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
    private static boolean hasKey;
    private static boolean hasTarget;
    private static boolean cursed;
    private static boolean blessed;
    private static int cursorSaveX;
    private static int baseScroll;
    private int activeIndex;

    private Image[] frameImages;
    private Image auraImage;

    private static int bossIndex;

    private Sprite animator;
    private ImageSet activeMenu;
    private Image[] cutsceneImages2;
    private Image arrowImage;
    private Image arrowLeftImage;
    private Image arrowRightImage;
    private static Image[] iconImages;

    private static boolean buildingA;
    private static boolean buildingB;
    private static boolean buildingC;
    private static boolean buildingD;
    private static boolean buildingE;
    private static boolean buildingF;

    private static boolean bossFlagA;
    private static boolean bossFlagB;
    private static boolean bossFlagC;
    private static boolean bossFlagD;
    private static int doorA;
    private static int doorB;
    private static int doorC;
    private static int doorD;
    private static int counterA;
    private static int counterB;
    private static int counterC;
    private static int counterD;

    private static boolean bgmOn;
    private static boolean eventFlagB;
    private static boolean eventFlagC;
    private static boolean eventFlagD;
    private static boolean eventFlagE;
    private static boolean eventFlagF;
    private static boolean eventFlagG;

    private Image dialogImage;
    private Sprite cursorSprite2;
    private Image[] dialogImages2;
    private static boolean isTransitioning;
    private ObjectList dialogList;
    private ObjectList captionList;
    private Sprite captionSprite;
    private static Image[] captionIcons;
    private static int fishCount;
    private static int fundsA;
    private static boolean blocked;
    private static boolean bonusClaimed;
    private static int achievementScore;
    private ObjectList achievementList;
    private ObjectList achievementQueue;
    private static int tallyA;
    private static int tallyB;
    private static int tallyC;
    private static int actionPoints;
    private static boolean unlocked;
    private static int highScore;
    private static int menuStackTop;
    private static int chunkIndex;
    private static Image[] assetImages;
    private static Player music;
    private static int bonusScore;
    private static int bonusA;
    private static int bonusB;
    private static int bonusC;
    private static int altLevelA;
    private static int altLevelB;
    private static int altLevelC;
    private static int bonusG;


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
            dialogImages = null;
            return;

        case 28: // '\034'
            releaseStage(28);
            clearCaches();
            captionIcons = null;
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
            dialogImage = null;
            cursorSprite2 = null;
            dialogList.clear();
            dialogImages2 = null;
            if(music != null)
            {
                stopMusic();
            }
            return;

        case 25: // '\031'
            cutsceneImages2 = null;
            if(music != null)
            {
                stopMusic();
            }
            return;

        case 9: // '\t'
            barImages = null;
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
            overlayImage = null;
            backgroundImage = null;
            return;

        case 11: // '\013'
            auraImage = null;
            effectImage = null;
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
            bgImages = null;
            playerSprite = null;
            assetImages = null;
            return;
            
        case 3: // '\003'
            int j = 0;
            do
            {
                if(j >= achievementList.size())
                {
                    break;
                }

                ((Sprite)achievementList.get(j)).data.image = null;
                ((Sprite)achievementList.get(j)).data = null;
                achievementList.removeUnordered(j);
                j++;
            } while(true);
            achievementQueue.clear();
            releaseStage(3);
            clearCaches();
            dialogImages = null;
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
            hudImage = null;
            hudFrameImage = null;
            hudIconImage = null;
            banner = null;
            iconSlot13 = null;
            auraImage = null;
            return;

        }
    }

    private static int getSlotIndex()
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
        if (cameraY2 == 12) {
            return;
        }
        cursorSaveX = sprites[activeIndex].x;
        baseScroll = sprites[activeIndex].y;
        bonusCount = cameraX2;
        keyCount = cameraY3;
    }

    private void restoreCursor() {
        if (cameraY2 == 12) {
            return;
        }
        if (animTick == 2 && levelIndex == 0) {
            sprites[activeIndex].x = cursorSaveX + 20;
        } else if (cameraY2 == 22) {
            sprites[activeIndex].x = cursorSaveX - 40;
        } else {
            sprites[activeIndex].x = cursorSaveX - 20;
        }
        if (cameraY2 == 27 || cameraY2 == 22) {
            sprites[activeIndex].y = baseScroll - 20;
        } else if (cameraY2 == 28) {
            sprites[activeIndex].y = baseScroll + 80;
        } else {
            sprites[activeIndex].y = baseScroll;
        }
        cameraX2 = bonusCount;
        cameraY3 = keyCount;
    }

    private static void setPosition(Sprite sprite, int x, int y) {
        sprite.x = x;
        sprite.y = y;
    }

    private boolean handleDrag(int x, int y, int action) {
        switch (action) {
            case 2:
                if (tileAtPixel(x, y) == 3) {
                    setPosition(bulletSprite, sprites[activeIndex].x + 30, sprites[activeIndex].y - 20);
                    if (!cursorMoveBlockA) {
                        cursorMoveFlagA = true;
                    }
                    return true;
                } else if (tileAtPixel(x, y) == 4) {
                    setPosition(bulletSprite, sprites[activeIndex].x + 30, sprites[activeIndex].y - 20);
                    if (!chatMenuActive) {
                        chatActive = true;
                    }
                    return true;
                } else {
                    chatActive = false;
                    cursorMoveFlagA = false;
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
    private boolean handleTouch(int x, int y, int action) {
        switch (action) {
            case 0:
                if (tileAtPixel(x, y) == 6) {
                    ensureTouchCursor();
                    if (!dragFlagDown) {
                        this.bottomSprite.x = x;
                        this.bottomSprite.y = y - 40;
                    }
                    dragFlagDown = true;
                    this.bottomSprite.setAction(5);
                    return false;
                } else if (tileAtPixel(x, y) == 10) {
                    clearDragFlags();
                    this.bottomSprite = null;
                    isTransitioning = true;
                    saveCursor();
                    GameCanvas.cameraY3 = 0;
                    GameCanvas.cameraX2 = 0;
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
                    this.bottomSprite.setAction(0);
                    return false;
                } else if (tileAtPixel(x, y) == 15) {
                    ensureTouchCursor();
                    if (!dragFlagLeft) {
                        this.bottomSprite.x = x + GameCanvas.fadeLevel;
                        this.bottomSprite.y = y - 10;
                    }
                    dragFlagLeft = true;
                    this.bottomSprite.setAction(4);
                    return false;
                } else if (tileAtPixel(x, y) == 3) {
                    clearDragFlags();
                    this.bottomSprite = null;
                    animTick = levelIndex;
                    setLevel(3, 3);
                    saveCursor();
                    GameCanvas.cameraY3 = 0;
                    GameCanvas.cameraX2 = 0;
                    if (GameCanvas.bossActive) {
                        bossFlagA = false;
                        bossFlagB = false;
                        bossFlagC = false;
                        bossFlagD = false;
                        GameCanvas.doorA = 0;
                        GameCanvas.doorB = 0;
                        GameCanvas.doorC = 0;
                        GameCanvas.doorD = 0;
                        GameCanvas.counterA = 0;
                        GameCanvas.counterB = 0;
                        GameCanvas.counterC = 0;
                        GameCanvas.counterD = 0;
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
                    this.bottomSprite.setAction(2);
                    return false;
                } else if (tileAtPixel(x, y) == 11) {
                    eventFlagE = false;
                    clearDragFlags();
                    this.bottomSprite = null;
                    animTick = levelIndex;
                    setLevel(1, 1);
                    saveCursor();
                    GameCanvas.cameraY3 = 0;
                    GameCanvas.cameraX2 = 0;
                    refreshFlags();
                    return true;
                } else if (tileAtPixel(x, y) == 2) {
                    if (actionPoints > 0 || unlocked) {
                        if (eventFlagD || unlocked) {
                            clearDragFlags();
                            this.bottomSprite = null;
                            animTick = levelIndex;
                            setLevel(2, 2);
                            if (cameraY2 != 12) {
                                GameCanvas.altSavedX = sprites[activeIndex].x;
                                GameCanvas.altSavedY = sprites[activeIndex].y;
                                GameCanvas.altSavedCameraX = cameraX2;
                                GameCanvas.altSavedCameraY = cameraY3;
                            }
                            cameraY3 = 0;
                            cameraX2 = 112;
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
                    this.bottomSprite.setAction(1);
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
                        GameCanvas.cameraY3 = 0;
                        GameCanvas.cameraX2 = 0;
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
                    this.bottomSprite.setAction(8);
                    return false;
                } else if (tileAtPixel(x, y) == 13) {
                    ensureTouchCursor();
                    if (!climbing) {
                        this.bottomSprite.x = x - GameCanvas.fadeLevel;
                        this.bottomSprite.y = y;
                    }
                    climbing = true;
                    this.bottomSprite.setAction(3);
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
                    this.bottomSprite.setAction(1);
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
                    this.bottomSprite.setAction(7);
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
        hasKey = sprites[3].animation != 0;
        hasTarget = sprites[6].animation != 0;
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
        isPaused = false;
        assetsReady = false;
        firstFrame = true;
        setLevel(0, 0);
        setStage(3, 0, 4);
        cameraY3 = 0;
        GameCanvas.cameraX2 = 0;
        animTick = 0;
        achievementScore = 0;
        activeIndex = 0;
        GameCanvas.bonusScore = 50;
        GameCanvas.bonusA = 0;
        GameCanvas.menuStackTop = 0;
        tallyA = 0;
        tallyB = 0;
        tallyC = 0;
        GameCanvas.bonusB = 0;
        GameCanvas.bonusC = 0;
        GameCanvas.altLevelA = 0;
        GameCanvas.altLevelB = 0;
        GameCanvas.altLevelC = 0;
        GameCanvas.highScore = 20;
        GameCanvas.bonusG = 0;
        captionList.clear();
        mainMenu.clear();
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
}
