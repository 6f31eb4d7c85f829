import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GameCanvas extends Canvas implements Runnable {

    private gameMidlet midlet;
    private static Graphics graphics2;
    static Graphics graphics;
    private static Font font = Font.getFont(0, 0, Font.SIZE_SMALL);

    private ObjectList mainMenu = new ObjectList();
    private ObjectList subMenu = new ObjectList();

    private Image backgroundImage;
    private Image frameImage;
    private Image imageP;
    public static int sceneId;

    public static int cameraY2;

    static int cameraX2 = 0;
    static int cameraY3 = 0;

    static SpriteData[] animations;

    private static Sprite[] sprites;

    private static int[][] buttonIconMap;
    private int menuIndex = 0;

    private static int coinCount;

    private static int maxLives;
    private static int timerCount;
    private int[][] bitmapOffsets;

    private static ImageSet[] frameDefs;

    private static int levelIndex;

    private static int animTick;

    private static Image[] dialogImages;

    private Sprite bottomSprite;

    private static boolean dragFlagB;

    private int activeIndex;

    private Image arrowImage;

    private int clickCount;

    private long nowMillis;

    private long firstMillis;

    private int fadeFrames;

    private static boolean achievementOn;

    private static boolean achievementShown;

    private static int achievementCount;
    private static String[] achievementNames;

    private static int achievementIndex;

    private static int achievementScore;

    private static boolean achievementDone;

    private int[][] achievementTable;
    private int[] achievementRewards;

    private ObjectList achievementList;
    private ObjectList achievementQueue;

    private Sprite achievementSprite;

    private static int counterA2;

    private static int counterB2;

    private static int counterC2;
    private static int scrollSpeed;
    private static int fastScrollSpeed;
    private static int decaySpeed;

    private static int lifeCount;

    private static int remaining;

    private static int actionPoints;

    private static boolean hasTarget;
    private static int highScore;

    private int hudX;
    private int hudY;
    private int hudWidth;

    private Sprite endSprite;

    private static boolean hudVisible;

    private String message2;

    private static boolean hudHighlight;
    private static String[] hudTexts;

    private static Image[] hudIcons;

    private static boolean blinkToggle2;
    private boolean animDone;

    private static int bonusA;

    ////游戏的画面主方法
    private void updateFrame3() {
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

        cameraY3 = 0;
        cameraX2 = 0;
        drawMap(graphics2, cameraX2, cameraY3);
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

        GameCanvas canvas = this;
        for (int l = 0; l < canvas.achievementQueue.size(); l++) {
            if ((((Sprite) canvas.achievementQueue.get(l)).type != 8) || (((Sprite) canvas.achievementQueue.get(l)).motionState == 1)) {
                ((Sprite) canvas.achievementQueue.get(l)).advanceFrame();
            }

        }

        for (int i = 0; i < canvas.achievementList.size(); i++) {
            ((Sprite) canvas.achievementList.get(i)).advanceFrame();
        }

        if (canvas.achievementSprite != null) {
            canvas.achievementSprite.advanceFrame();
        }

        if (sceneId != 9) {
            if (lifeCount < 1) {
                lifeCount = 0;

                hudVisible = true;
            }

            if (!hudVisible) {
                if (sprites[canvas.activeIndex].animation == 13) {
                    sprites[canvas.activeIndex].setAnimation(0);
                }

                if (canvas.achievementSprite != null) {
                    canvas.achievementSprite.y -= decaySpeed;
                    if (canvas.achievementSprite.y < 0) {
                        canvas.achievementSprite.data.image = null;
                        canvas.achievementSprite.data = null;
                        canvas.achievementSprite = null;
                    }

                }

                int index;
                for (index = 0; index < canvas.achievementList.size(); index++) {
                    if (((Sprite) canvas.achievementList.get(index)).stopped) {
                        ((Sprite) canvas.achievementList.get(index)).x += ((Sprite) canvas.achievementList.get(index)).looping ? fastScrollSpeed
                                : scrollSpeed;
                        if (((Sprite) canvas.achievementList.get(index)).x > 240) {
                            canvas.achievementList.removeAt(index);
                        }

                    } else {
                        if (canvas.achievementList.size() != 0) {
                            ((Sprite) canvas.achievementList.get(index)).x -= ((Sprite) canvas.achievementList.get(index)).looping ? fastScrollSpeed
                                    : scrollSpeed;
                        }

                        if (((Sprite) canvas.achievementList.get(index)).x < 0) {
                            canvas.achievementList.removeAt(index);
                        }
                    }

                }

                for (index = 0; index < canvas.achievementQueue.size(); index++) {
                    if (((Sprite) canvas.achievementQueue.get(index)).type == 9) {
                        if (((Sprite) canvas.achievementQueue.get(index)).stopped) {
                            ((Sprite) canvas.achievementQueue.get(index)).x += scrollSpeed;
                            if (((Sprite) canvas.achievementQueue.get(index)).x > 240) {
                                canvas.achievementQueue.removeAt(index);
                            }

                        } else {
                            ((Sprite) canvas.achievementQueue.get(index)).x -= scrollSpeed;
                            if (((Sprite) canvas.achievementQueue.get(index)).x < 0) {
                                canvas.achievementQueue.removeAt(index);
                            }
                        }

                        if ((((Sprite) canvas.achievementQueue.get(index)).x >= canvas.hudX)
                                || (((Sprite) canvas.achievementQueue.get(index)).x <= canvas.hudX)) {
                            ((Sprite) canvas.achievementQueue.get(index)).y += scrollSpeed;
                            if (collides((Sprite) canvas.achievementQueue.get(index), sprites[canvas.activeIndex])) {
                                remaining--;

                                if (sprites[canvas.activeIndex].animation != 13) {
                                    sprites[canvas.activeIndex].setAnimation(13);
                                }

                                canvas.achievementQueue.removeAt(index);

                            }

                            if ((((Sprite) canvas.achievementQueue.get(index)) != null)
                                    && (((Sprite) canvas.achievementQueue.get(index)).y > 260)) {
                                ((Sprite) canvas.achievementQueue.get(index)).y = 260;
                                if (((Sprite) canvas.achievementQueue.get(index)).animation == 0) {
                                    ((Sprite) canvas.achievementQueue.get(index)).setAnimation(1);
                                } else if (((Sprite) canvas.achievementQueue.get(index)).animation == 1) {
                                    ((Sprite) canvas.achievementQueue.get(index)).setAnimation(2);
                                } else {
                                    canvas.achievementQueue.removeAt(index);
                                }

                            }

                        }

                    } else {
                        switch (((Sprite) canvas.achievementQueue.get(index)).motionState) {
                            case 0:
                                if (((Sprite) canvas.achievementQueue.get(index)).stopped) {
                                    ((Sprite) canvas.achievementQueue.get(index)).x += ((Sprite) canvas.achievementQueue
                                            .get(index)).type == 7 ? fastScrollSpeed : scrollSpeed;
                                    if (((Sprite) canvas.achievementQueue.get(index)).x > 240) {
                                        break;
                                    }

                                } else {
                                    ((Sprite) canvas.achievementQueue.get(index)).x -= ((Sprite) canvas.achievementQueue
                                            .get(index)).type == 7 ? fastScrollSpeed : scrollSpeed;
                                    if (((Sprite) canvas.achievementQueue.get(index)).x < 0) {
                                        break;
                                    }
                                }
                                continue;
                            case 1:
                                ((Sprite) canvas.achievementQueue.get(index)).y += scrollSpeed;

                                if (((Sprite) canvas.achievementQueue.get(index)).y > 260) {
                                    ((Sprite) canvas.achievementQueue.get(index)).y = 260;

                                    switch (((Sprite) canvas.achievementQueue.get(index)).type) {
                                        case 5:
                                            if (((Sprite) canvas.achievementQueue.get(index)).animation == 0) {
                                                ((Sprite) canvas.achievementQueue.get(index)).setAnimation(1);
                                                break;
                                            }
                                            if (((Sprite) canvas.achievementQueue.get(index)).animation == 1) {
                                                ((Sprite) canvas.achievementQueue.get(index)).setAnimation(2);
                                            } else {
                                                canvas.achievementQueue.removeAt(index);
                                            }
                                            break;
                                        case 8:
                                            if (((Sprite) canvas.achievementQueue.get(index)).animation == 0) {
                                                ((Sprite) canvas.achievementQueue.get(index)).setAnimation(1);
                                                break;
                                            }
                                            if (((Sprite) canvas.achievementQueue.get(index)).animation == 1) {
                                                canvas.achievementQueue.removeAt(index);
                                            }
                                            break;
                                        case 9:
                                            if (((Sprite) canvas.achievementQueue.get(index)).animation == 0) {
                                                ((Sprite) canvas.achievementQueue.get(index)).setAnimation(1);
                                                break;
                                            }
                                            if (((Sprite) canvas.achievementQueue.get(index)).animation == 1) {
                                                ((Sprite) canvas.achievementQueue.get(index)).setAnimation(2);
                                            } else {
                                                canvas.achievementQueue.removeAt(index);
                                            }
                                            break;
                                    }
                                }

                                if ((((Sprite) canvas.achievementQueue.get(index)) != null)
                                        && (collides((Sprite) canvas.achievementQueue.get(index),
                                                sprites[canvas.activeIndex]))) {
                                    switch (((Sprite) canvas.achievementQueue.get(index)).type) {
                                        case 5:
                                            int eggKind = randomRange(0, 2);
                                            if (eggKind == 0) {
                                                counterA2++;
                                            } else if (eggKind == 1) {
                                                counterB2++;
                                            } else if (eggKind == 2) {
                                                counterC2++;
                                            }

                                            canvas.message2 = "获得恐龙蛋一颗";
                                            hudHighlight = true;

                                            actionPoints = counterC2 + counterB2 + counterA2;
                                            break;
                                        case 7:
                                            canvas.message2 = "获得宝石一颗";
                                            bonusA++;
                                            hudHighlight = true;
                                            break;
                                        case 10:
                                            canvas.message2 = "活力苹果增加体力";
                                            hudHighlight = true;
                                            lifeCount++;
                                            break;
                                    }

                                    if ((((Sprite) canvas.achievementQueue.get(index)).type == 9)
                                            || (((Sprite) canvas.achievementQueue.get(index)).type == 8)) {
                                        lifeCount--;

                                        if (sprites[canvas.activeIndex].animation != 13) {
                                            sprites[canvas.activeIndex].setAnimation(13);
                                            break;
                                        }

                                        sprites[canvas.activeIndex].setAnimation(0);
                                    }

                                    break;
                                }
                                continue;
                            default:
                                continue;
                        }

                        canvas.achievementQueue.removeAt(index);

                    }

                }

                for (index = 0; index < canvas.achievementList.size(); index++) {
                    if (((Sprite) canvas.achievementList.get(index)).hit) {
                        if (((Sprite) canvas.achievementList.get(index)).stopped) {
                            ((Sprite) canvas.achievementList.get(index)).setAnimation(2);
                        } else {
                            ((Sprite) canvas.achievementList.get(index)).setAnimation(5);
                        }
                    }

                    if (canvas.achievementSprite != null
                            && collides((Sprite) canvas.achievementList.get(index), canvas.achievementSprite)) {
                        canvas.achievementSprite = null;

                        ((Sprite) canvas.achievementList.get(index)).hit = true;

                        int offset = canvas.achievementQueue.size() - canvas.achievementList.size();

                        if (((Sprite) canvas.achievementQueue.get(offset > 0 ? index + offset : index)) != null
                                && ((Sprite) canvas.achievementQueue.get(offset > 0 ? index + offset : index)).type != 9) {
                            ((Sprite) canvas.achievementQueue.get(index + offset)).motionState = 1;
                        }
                    }
                }
            } else {
                GameCanvas canvas2 = canvas;
                if (canvas.endSprite == null) {
                    canvas2.endSprite = new Sprite(30);
                    canvas2.endSprite.data = animations[30];
                    canvas2.endSprite.data.image = frameDefs[30];

                    canvas2.endSprite.x = 120;
                    canvas2.endSprite.y = 160;
                }
            }

        }

        graphics2.setClip(0, 0, 240, 320);
        if ((sceneId != 9) && (!achievementDone) && (sceneId != 10)) {
            graphics2.drawImage(dialogImages[2], 0, 320 - dialogImages[2].getHeight(), 20);
        }

        if (sceneId == 9) {
            graphics2.drawImage(dialogImages[0], 0, 320 - dialogImages[0].getHeight(), 20);

            graphics2.drawImage(dialogImages[1], 240, 320 - dialogImages[1].getHeight(), 24);
        }

        graphics2.drawImage(dialogImages[13], 2, 2, 20);

        graphics2.drawImage(dialogImages[12], 3 + dialogImages[8].getWidth(), 9, 20);

        if (actionPoints > 0) {
            graphics2.drawImage(dialogImages[8], 2, 4 + dialogImages[8].getHeight(), 20);

            graphics2.drawImage(dialogImages[12], 3 + dialogImages[8].getWidth(), 9 + dialogImages[8].getHeight(), 20);
        }

        GraphicsUtil.drawNumber(graphics2, dialogImages[11], buttonIconMap, highScore < 0 ? 0 : highScore,
                dialogImages[8].getWidth() + 2 + 10, 7, 15);
        if (actionPoints > 0) {
            GraphicsUtil.drawNumber(graphics2, dialogImages[11], buttonIconMap, actionPoints,
                    12 + dialogImages[9].getWidth(), 7 + dialogImages[8].getHeight(), 15);
        }

        graphics2.setClip(0, 0, 240, 320);
        if (lifeCount >= 3) {
            lifeCount = 3;
        }
        for (int i = 0; i < lifeCount; i++) {
            graphics2.drawImage(dialogImages[10], 240, 2 + i * (2 + dialogImages[10].getHeight()), 24);
        }

        if (hudHighlight) {
            canvas.hudY++;

            int shownScore = highScore;
            drawMessage(canvas.message2);
            if (canvas.hudY > 15) {
                canvas.hudY = 0;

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
                animateBoard(graphics2);
                if (!animDone) {
                    return;
                }

                endSprite = null;

                fadeFrames = 0;

                hudVisible = false;

                lifeCount = 3;

                achievementList.clear();
                achievementQueue.clear();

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
            blinkToggle2 = !blinkToggle2;
        }

        if ((blinkToggle2) && (!achievementOn) && (arrowImage != null)) {
            graphics2.drawImage(arrowImage, 120 - arrowImage.getWidth() / 2,
                    320 - arrowImage.getHeight() - 3, 20);
        }

        if ((animateBoard(graphics2)) && (!achievementShown)) {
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
        graphics2.setClip(0, 320 - font.getHeight() + 2, 240, font.getHeight() + 2);
        graphics2.setColor(0);
        graphics2.fillRect(0, 320 - font.getHeight() + 2, 240, font.getHeight() + 2);
        graphics2.setColor(16776960);

        switch (level) {
            case 3:
                achievementScore += 3;

                graphics2.drawString(achievementNames[1], achievementIndex - achievementScore,
                        320 - font.getHeight() + 2, 20);

                if (achievementIndex - achievementScore < -font.stringWidth(achievementNames[1])) {
                    achievementDone = false;

                    achievementScore = (achievementIndex + font.stringWidth(achievementNames[1]));
                }
                return;
            case 28:
                achievementScore += 3;

                graphics2.drawString(achievementNames[3], achievementIndex - achievementScore,
                        320 - font.getHeight() + 2, 20);

                if (achievementIndex - achievementScore < -font.stringWidth(achievementNames[3])) {
                    achievementDone = false;

                    achievementScore = achievementIndex + font.stringWidth(achievementNames[3]);
                    return;
                }
                return;
            case 20:
                achievementScore += 3;

                graphics2.drawString(achievementNames[2], achievementIndex - achievementScore,
                        320 - font.getHeight() + 2, 20);

                if (achievementIndex - achievementScore < -font.stringWidth(achievementNames[2])) {
                    achievementDone = false;

                    achievementScore = achievementIndex + font.stringWidth(achievementNames[2]);
                    return;
                }
                return;
            case 21:
                achievementScore += 3;

                graphics2.drawString(achievementNames[0], achievementIndex - achievementScore,
                        320 - font.getHeight() + 2, 20);

                if (achievementIndex - achievementScore < -font.stringWidth(achievementNames[0])) {
                    achievementDone = false;

                    achievementScore = achievementIndex + font.stringWidth(achievementNames[0]);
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

        sprite.x = achievementTable[GraphicsUtil.randomInt(0, 5)][0];
        sprite.y = achievementTable[GraphicsUtil.randomInt(0, 5)][1];
        sprite.updateOffsets();

        sprite.stopped = (sprite.x == 0);

        if (sprite.x == 0) {
            sprite.setAnimation(0);
        } else {
            sprite.setAnimation(3);
        }

        int i = achievementRewards[GraphicsUtil.randomInt(0, achievementRewards.length - 1)];

        Sprite nextSprite;
        (nextSprite = new Sprite(i)).data = animations[i];
        nextSprite.data.image = frameDefs[i];

        nextSprite.x = sprite.x;
        nextSprite.y = (sprite.y + 8);
        nextSprite.updateOffsets();

        nextSprite.stopped = (nextSprite.x == 0);

        sprite.looping = (nextSprite.type == 7);

        achievementQueue.add(nextSprite);
        achievementList.add(sprite);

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
        graphics2.setClip(0, 0, 240, 320);
        graphics2.setColor(0);
        graphics2.fillRect(0, 160 - font.getHeight() / 2 - 10, 239, font.getHeight() + 20);
        graphics2.setColor(16776960);
        graphics2.drawRect(0, 160 - font.getHeight() / 2 - 10, 239, font.getHeight() + 20);
        graphics2.drawString(message, 120 - font.stringWidth(message) / 2, 160 - font.getHeight() / 2, 20);
    }

    ////---初始化
    private static void loadImages() {
        hudIcons = new Image[hudTexts.length];
        for (int i = 0; i < hudIcons.length; i++) {
            hudIcons[i] = GraphicsUtil.loadImage(new StringBuffer("/dragongameui").append(hudTexts[i]).toString());
        }
    }

}
