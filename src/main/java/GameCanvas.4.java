import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDletStateChangeException;

public final class GameCanvas extends Canvas implements Runnable {
    private gameMidlet midlet;
    private static Graphics graphics2;
    static Graphics graphics;
    private static Font font = Font.getFont(0, 0, 8);
    private static TextPager aboutTextBox = new TextPager(font.getHeight());
    private ObjectList mainMenu = new ObjectList();
    private ObjectList subMenu = new ObjectList();
    private Image backgroundImage;
    private Image optionImage;
    private Image frameImage;
    private Image spareImage;
    private Image banner;
    public static int sceneId;
    public static int cameraY2;
    private static Pathfinder currentLevel2;
    private static int[] bufferIntsA;
    private static int[] bufferIntsC;
    static int cameraX2 = 0;
    static int cameraY3 = 0;
    private static Image background;
    private static boolean paused;
    static SpriteData[] animations;
    private static Sprite[] sprites;
    private static int spriteCount;
    private static boolean firstFrame = true;
    private static boolean assetsReady = false;
    private static boolean isMenuOpen = false;
    private static boolean busy = false;
    private static int alpha = 255;
    private static boolean stateFlag = false;
    private boolean running = true;
    private static int energy;
    private static boolean bossActive;
    private static boolean debugMode = false;
    private static String flashMessage = "请到先知那里看看吧！";
    private static int[][] buttonIconMap;
    private static int leftX;
    private static int ammo;
    private static int currentLevel;
    private static int timerCount;
    private int[][] bitmapOffsets;
    private int[] cursorFlags;
    private static int[] animFrames;
    private static int levelIndex;
    private static int animTick;
    private int animFrame;
    private int aboutScroll;
    private static int dialogIndex;
    private static Image[] barImages;
    private static int flagC;
    private static int flagD;
    private static boolean frozen;
    private static boolean hasKeyB;
    private static boolean cursed;
    private static boolean blessed;
    private static int baseScroll;
    private int activeIndex;
    private static int menuCursor;
    private static int rowCount;
    private static int cameraX;
    private static int cameraY;
    private static int cameraZoom;
    private static Image rowImage;
    private static Image compassImage;
    private static int[][] buffFrameData;
    private static int[][] debuffFrameData;
    private Image[] frameImages;
    private static int animTimer;
    private static int animSpeed;
    private int[][] buttonFrames;
    private static boolean choiceResult;
    private Image auraImage;
    private int menuX;
    private static int bossIndex;
    private Sprite animator;
    private Image[] cutsceneImages2;
    private static String[] imagePaths;
    private Image arrowImage;
    private static boolean hasSave;
    private static boolean bonusOn;
    private static boolean blinkToggle2;
    private static int cursorCol;
    private static int cursorRow;
    private static int musicTrackCount;
    private static int bonusA;
    private static int bonusB;
    private static int bonusC;
    private static int altLevelA;
    private static int altLevelB;
    private static int altLevelC;
    private static int bonusG;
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

    public final void paint(Graphics screen) {
        if (screen == null) return;
        if (graphics == null || graphics2 == null) {
            graphics2 = screen;
            graphics = screen;   // 먼저 할당

            // 그 다음 초기화
            graphics.setFont(font);
        }
        graphics2.setFont(font);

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
                graphics2.setColor(16777215);
                graphics2.drawString("按5键继续", 120 - font.stringWidth("按5键继续") / 2, 160, 20);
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
                        graphics2.setClip(0, 0, this.getWidth(), this.getHeight());
                        graphics2.drawImage(this.frameImages[0], 240 - this.frameImages[0].getWidth() >> 1, (320 - this.frameImages[0].getHeight() >> 1) - 60, 20);
                        graphics2.drawImage(this.frameImages[1], (240 - this.frameImages[1].getWidth() >> 1) - 40, 180, 20);
                        if (animSpeed >= 125)
                            animSpeed -= 15;
                        graphics2.drawImage(this.frameImages[2], animSpeed, 185, 20);

                    } else
                        if (animTimer <= 45) {
                            animTimer = 0;
                            for (int idx = 0; idx < 3; ++idx)
                                this.frameImages[idx] = null;
                            releaseResources(1);
                            loadSceneAssets(23);
                            setScene(23);
                        }
                    ++animTimer;
                    break;
                }
                case 2:
                    drawDialogList();
                    break;
                case 3:
                    updateFrame3();
                    break;
                case 4:
                    fillBackground(0);
                    graphics2.setClip(0, 0, 240, 320);
                    graphics2.setColor(16777215);
                    graphics2.drawString("是否打开音乐?", 120 - font.stringWidth("是否打开音乐?") / 2, 160, 20);
                    graphics2.drawString("是", 0, 320 - font.getHeight(), 20);
                    graphics2.drawString("否", 240, 320, 40);
                    break;
                case 5:
                    fillBackground(0);
                    graphics2.setClip(0, 0, 240, 320);
                    clearRect(0, 0, 240, 320, 0);
                    graphics2.drawImage(this.backgroundImage, 120 - this.backgroundImage.getWidth() / 2, 60, 20);
                    GraphicsUtil.drawTile(graphics2, this.optionImage, this.buttonFrames, choiceResult ? 0 : 1, choiceResult ? 60 : 150, 160 - this.optionImage.getHeight() / 2, 0);
                    GraphicsUtil.drawTile(graphics2, this.frameImage, this.buttonFrames, choiceResult ? 1 : 0, choiceResult ? 150 : 60, 160 - this.optionImage.getHeight() / 2, 0);
                    graphics2.setClip(0, 0, 240, 320);
                    graphics2.setColor(16776960);
                    graphics2.drawString("返回", 239, 320, 40);
                    break;
                case 6: {
                    clearRect(0, 0, 240, 320, 0);
                    graphics2.setClip(0, 0, 240, 320);
                    graphics2.setColor(0xffff00);
                    graphics2.setFont(font);
                    graphics2.drawString("游戏关于", 120 - font.stringWidth("游戏关于") / 2, 20, 20);
                    drawDialog(aboutTextBox, this.aboutScroll, 25, 50, 220, 220, 0xffff00);
                    graphics2.setClip(0, 0, 240, 320);
                    graphics2.setColor(16776960);
                    graphics2.drawString("返回", 239, 320, 40);
                    break;
                }
                case 7: {
                    graphics2.setFont(font);

                    graphics2.setClip(0, 0, 240, 320);
                    clearRect(0, 0, 240, 320, 0);

                    graphics2.setColor(0xffff00);
                    graphics2.drawString("游戏帮助", 120 - font.stringWidth("游戏关于") / 2, 20, 20);
                    drawDialog(aboutTextBox, this.aboutScroll, 25, 50, 220, 220, 0xffff00);

                    graphics2.setClip(0, 0, 240, 320);
                    graphics2.setColor(16776960);
                    graphics2.drawString("返回", 239, 320, 40);

                    blinkToggle2 = !blinkToggle2;
                    if (blinkToggle2)
                        graphics2.drawImage(this.arrowImage, 120 - this.arrowImage.getWidth() / 2, 320 - this.arrowImage.getHeight() - 15, 20);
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
                    if (cameraY2 == 20)
                        updateFrame2();
                    else if (cameraY2 == 21)
                        updateFrame();
                    else if (cameraY2 == 22)
                        renderSprites();
                    else if (cameraY2 == 28)
                        renderLevel();
                    drawRanchScene();
                    break;
                case 11:
                    fillBackground(0);
                    graphics2.setClip(0, 0, 240, 320);
                    graphics2.drawImage(this.auraImage, 0, 0, 20);
                    animateSlides();
                    break;
                case 12:
                    fillBackground(0);
                    graphics2.setClip(0, 0, 240, 320);
                    clearRect(0, 0, 240, 320, 0);
                    if (!hasSave) {
                        graphics2.setColor(16776960);
                        graphics2.drawString("无记录或已通关", (120 - font.stringWidth("无记录或已通关") / 2), (160 - font.getHeight() / 2), 20);
                        graphics2.setColor(16776960);
                        graphics2.drawString("返回", 239, 320, 40);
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
                    updateTimers2();
                    if (cameraY2 == 2) {
                        if (this.cutsceneImages2 == null) {
                            this.cutsceneImages2 = new Image[4];
                        }

                        if (bossIndex < 20) {

                            if (this.cutsceneImages2[0] == null) {
                                this.cutsceneImages2[0] = GraphicsUtil.loadImage(new StringBuffer("/pic").append(imagePaths[0]).toString());
                            }
                        } else {
                            releaseResources(13);
                            loadSceneAssets(25);
                            setScene(25);
                        }
                    } else {
                        try {

                            if (bossIndex == 10) {
                                if (cameraY2 == 12) {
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
                                        for (int idx = 0; idx < animFrames.length; idx++) {
                                            loadSprite(animFrames[idx]);
                                        }
                                        parseChunks();
                                        break;
                                    case 1:
                                        if (cameraY2 == 12) {
                                            loadSceneAssets(3);
                                        }
                                        break;
                                    case 2:
                                        if (cameraY2 == 12) {
                                            loadSceneAssets(20);
                                        }
                                        break;
                                    case 3:
                                        if (cameraY2 == 12) {
                                            loadSceneAssets(22);
                                        }
                                        break;
                                    case 4:
                                        if (cameraY2 == 12) {
                                            loadSceneAssets(23);
                                        }
                                        break;
                                    case 5:
                                        if (cameraY2 == 12) {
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
                            if (cameraY2 == 12) {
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

                                    if ((levelIndex == 0 && animTick == 3) || (levelIndex == 0 && animTick == 1) || (levelIndex == 0 && animTick == 2) || (levelIndex == 0 && cameraY2 == 27)) {
                                        if (levelIndex == 0 && cameraY2 == 27) {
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
                                            cameraX2 = flagC;
                                            cameraY3 = flagD;
                                        }
                                    }
                                    createMusic(true, musicTrackCount);
                                    resetBoard(randomRange(0, 1) == 1, true);
                                    loadSceneAssets(21);
                                    setScene(21);
                                    startMusic(choiceResult);
                                    break;

                                case 1:
                                    musicTrackCount = 3;
                                    createMusic(true, musicTrackCount);
                                    resetBoard(randomRange(0, 1) == 1, true);
                                    if (cameraY2 != 12) {
                                        loadSceneAssets(3);
                                    }
                                    setScene(3);
                                    startMusic(choiceResult);
                                    break;

                                case 2:
                                    musicTrackCount = 1;
                                    createMusic(true, musicTrackCount);
                                    resetBoard(randomRange(0, 1) == 1, true);
                                    if (cameraY2 != 12) {
                                        loadSceneAssets(20);
                                        if (animTick == 5) {
                                            restoreCursor();
                                            this.activeIndex = 0;
                                            sprites[0].y = baseScroll + 80;
                                            sprites[this.activeIndex].setAnimation(1);
                                        }
                                    }
                                    setScene(20);
                                    startMusic(choiceResult);
                                    break;

                                case 3:
                                    musicTrackCount = 2;
                                    if (bossActive == true) {
                                        setStage(7, 2, 7);
                                        loadDialogImages();
                                        showEndDialog(7);
                                    }
                                    createMusic(true, musicTrackCount);
                                    resetBoard(randomRange(0, 1) == 1, true);
                                    if (cameraY2 != 12) {
                                        loadSceneAssets(22);
                                    }
                                    setScene(22);
                                    startMusic(choiceResult);
                                    break;

                                case 5:
                                    this.activeIndex = 0;
                                    cameraY3 = 0;
                                    cameraX2 = 0;
                                    resetBoard(randomRange(0, 1) == 1, true);
                                    loadSceneAssets(28);
                                    setScene(28);
                                    createMusic(true, musicTrackCount);
                                    startMusic(choiceResult);
                                    break;
                            }
                        }

                    }
                    break;
                case 15:
                    graphics2.setClip(32, 56, 176, 208);
                    clearRect(32, 56, 176, 208, 0);
                    graphics2.drawImage(this.backgroundImage, 120 - this.backgroundImage.getWidth() / 2, 86, 20);
                    GraphicsUtil.drawTile(graphics2, this.optionImage, this.buttonFrames, choiceResult ? 0 : 1, choiceResult ? 60 : 150, 159 - this.optionImage.getHeight() / 2, 0);
                    GraphicsUtil.drawTile(graphics2, this.frameImage, this.buttonFrames, choiceResult ? 1 : 0, choiceResult ? 150 : 60, 159 - this.optionImage.getHeight() / 2, 0);
                    graphics2.setClip(32, 56, 176, 208);
                    graphics2.setColor(16776960);
                    graphics2.drawString("返回", 208, 264, 40);
                    break;
                case 17:
                    paintHud();
                    break;
                case 19:
                    paintGame();
                    break;
                case 20:
                    updateFrame2();
                    break;
                case 21:
                    updateFrame();
                    break;
                case 22:
                    renderSprites();
                    break;
                case 23:
                    fillBackground(0);
                    drawMap(graphics2, cameraX2, cameraY3);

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

                    if (cameraY3 >= background.getHeight() - 320) {
                        cameraY3 = background.getHeight() - 320;
                    } else {
                        cameraY3 += 5;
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
                    graphics2.setClip(0, 0, 240, 320);
                    if (firstFrame == true && dialogIndex != 3) {
                        graphics2.drawImage(this.cutsceneImages2[0], 120 - this.cutsceneImages2[0].getWidth() / 2, 5, 20);
                    } else if (assetsReady == true) {
                        graphics2.drawImage(this.cutsceneImages2[1], 120 - this.cutsceneImages2[1].getWidth() / 2, 5, 20);
                    } else if (isMenuOpen == true) {
                        graphics2.drawImage(this.cutsceneImages2[2], 120 - this.cutsceneImages2[2].getWidth() / 2, 5, 20);
                    } else if (busy == true) {
                        graphics2.drawImage(this.cutsceneImages2[3], 120 - this.cutsceneImages2[3].getWidth() / 2, 5, 20);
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
                    GraphicsUtil.fadeScreen(graphics2, 0, 0, 240, 320, 0, alpha);
                    break;
                case 26:
                    drawHelpScreen();
                    break;
                case 27:
                    drawPanel();
                    break;
                case 29:
                    fillBackground(0);
                    graphics2.setColor(16776960);
                    drawCenteredText("恭喜您过关了！", 120, 160);
                    drawCenteredText("点击返回", 120, 260);
                    break;
                case 30:
                    int inputResult = pendingAction;
                    fillBackground(0);
                    graphics2.setClip(0, 0, 240, 320);
                    graphics2.setColor(16776960);
                    switch (inputResult) {
                        case 5:
                            for (int idx = 0; idx < menuLabelsF.length; idx++) {
                                graphics2.drawString(menuLabelsF[idx], 20, 50 + idx * 15, Graphics.TOP | Graphics.LEFT);
                            }
                            break;
                        case 0:
                            if (difficulty2 == 0) {
                                for (int idx = 0; idx < menuLabelsA.length; idx++) {
                                    graphics2.drawString(menuLabelsA[idx], 20, 50 + idx * 15, Graphics.TOP | Graphics.LEFT);
                                }
                            } else if (difficulty2 == 1) {
                                for (int idx = 0; idx < menuLabelsB.length; idx++) {
                                    graphics2.drawString(menuLabelsB[idx], 20, 50 + idx * 15, Graphics.TOP | Graphics.LEFT);
                                }
                            }
                            break;
                        case 1:
                            for (int idx = 0; idx < errorLabels.length; idx++) {
                                graphics2.drawString(errorLabels[idx], 20, 50 + idx * 15, Graphics.TOP | Graphics.LEFT);
                            }
                            break;
                        case 2:
                            for (int idx = 0; idx < hpBoostOfferLines.length; idx++) {
                                graphics2.drawString(hpBoostOfferLines[idx], 20, 50 + idx * 15, Graphics.TOP | Graphics.LEFT);
                            }
                            break;
                        case 3:
                            for (int idx = 0; idx < menuLabelsG.length; idx++) {
                                graphics2.drawString(menuLabelsG[idx], 20, 50 + idx * 15, Graphics.TOP | Graphics.LEFT);
                            }
                            break;
                        case 4:
                            for (int idx = 0; idx < hintLabels.length; idx++) {
                                graphics2.drawString(hintLabels[idx], 20, 50 + idx * 15, Graphics.TOP | Graphics.LEFT);
                            }
                            break;
                    }
                    graphics2.drawString("确定", 2, 320, 36);
                    graphics2.drawString("返回", 239, 320, 40);
                    break;
                case 32:
                    fillBackground(0);
                    graphics2.setClip(0, 0, 240, 320);
                    graphics2.setColor(0xFFFF00);
                    switch (pendingAction) {

                        case 0:
                            if (difficulty2 == 1) {
                                graphics2.drawString(headerLabels[0], 120 - font.stringWidth(headerLabels[0]) / 2, 160, 20);
                            } else if (difficulty2 == 2) {
                                graphics2.drawString(footerLabels[0], 120 - font.stringWidth(footerLabels[0]) / 2, 160, 20);
                            }
                            break;

                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                            graphics2.drawString(bannerLabels[0], 120 - font.stringWidth(bannerLabels[0]) / 2, 160, 20);
                            break;
                    }

                    graphics2.setColor(16776960);
                    graphics2.drawString("确定", 0, 320, 36);
                    graphics2.drawString("返回", 240, 320, 40);
                    break;

                case 33:
                    fillBackground(0);
                    graphics2.setClip(0, 0, 240, 320);
                    int idx2 = 0;
                    while (idx2 < rowCount) {
                        if (menuCursor == idx2) {
                            graphics2.drawImage(barImages[4], this.menuX - 5, cameraZoom + timerCount - 10 + idx2 * 37, 20);
                            for (int idx3 = 0; idx3 < 7; idx3++) {
                                graphics2.drawImage(barImages[2], this.menuX - 5 + barImages[4].getWidth() + idx3 * barImages[2].getWidth(), cameraZoom + timerCount - 10 + idx2 * 37, 20);
                            }
                            graphics2.drawImage(barImages[3], (this.menuX - 5 + barImages[4].getWidth()) + 10 + 6 * barImages[2].getWidth(), cameraZoom + timerCount - 10 + idx2 * 37, 20);
                        } else {
                            graphics2.drawImage(barImages[4], this.menuX + 10, cameraZoom + timerCount - 10 + idx2 * 37, 20);
                            for (int idx3 = 0; idx3 < 5; idx3++) {
                                graphics2.drawImage(barImages[2], (this.menuX + 10 + barImages[4].getWidth()) + idx3 * barImages[2].getWidth(), cameraZoom + timerCount - 10 + idx2 * 37, 20);
                            }
                            graphics2.drawImage(barImages[3], (this.menuX + 10 + barImages[4].getWidth()) + 5 * barImages[2].getWidth(), cameraZoom + timerCount - 10 + idx2 * 37, 20);
                        }
                        idx2++;
                    }
                    for (int idx3 = 0; idx3 < rowCount; idx3++) {
                        if (idx3 == menuCursor) {
                            GraphicsUtil.drawTile(graphics2, compassImage, debuffFrameData, idx3, cameraX, cameraY + idx3 * 37, 0);
                        } else {
                            GraphicsUtil.drawTile(graphics2, rowImage, buffFrameData, idx3, cameraX, cameraY + idx3 * 37, 0);
                        }
                    }

                    graphics2.setColor(16777215);
                    graphics2.setClip(0, 0, 240, 320);
                    graphics2.drawString("确定", 2, 320, 36);
                    graphics2.drawString("返回", 240, 320, 40);
                    break;

                case 34:
                    fillBackground(0);
                    graphics2.setClip(0, 0, 240, 320);
                    graphics2.setColor(0xFFFF00);

                    for (int idx = 0; idx < commandLabels.length; idx++) {
                        graphics2.drawString(commandLabels[idx], 20, 50 + idx * 15, Graphics.TOP | Graphics.LEFT);
                    }

                    graphics2.drawString("确定", 2, 320, 36);
                    graphics2.drawString("返回", 239, 320, 40);
                    break;
            }
        }
        handleInput();
        if (altLevelA >= 99) altLevelA = 99;
        if (altLevelB >= 99) altLevelB = 99;
        if (altLevelC >= 99) altLevelC = 99;
        if (bonusB >= 99) bonusB = 99;
        if (bonusC >= 99) bonusC = 99;
        if (bonusG >= 99) bonusG = 99;
        if (bonusA >= 24) bonusA = 24;
        if (bossActive) {
            if (++energy < 20) {
                // 전체 화면 깜빡임 (빨강-검정 반전)
                graphics2.setClip(0, 0, 240, 320);
                debugMode = !debugMode;
                graphics2.setColor(debugMode ? 0x000000 : 0xFF0000);
                graphics2.fillRect(0, 0, 240, 320);
                return;
            }
            if (energy < 40) {
                // 중앙 한 줄만 깜빡임
                graphics2.setClip(0, 160 - font.getHeight() / 2, 240, font.getHeight() + 2);
                graphics2.setColor(0);
                graphics2.fillRect(0, 160 - font.getHeight() / 2, 240, font.getHeight() + 2);
                graphics2.setColor(16776960); // 노란색 글씨
                graphics2.drawString(
                        flashMessage,
                        120 - font.stringWidth(flashMessage) / 2,
                        160 - font.getHeight() / 2 + 1,
                        20
                );
            }
        } else {
            if (bonusA == 24 && !bossActive && energy == 0) {
                bossActive = true;
                energy = 0;
            }
        }
    }

}
