import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GameCanvas extends Canvas implements Runnable {
      private static Graphics graphics;
      static Graphics screenGraphics;
      private ObjectList mainMenu = new ObjectList();
      private ObjectList subMenu = new ObjectList();
      private Image catchIcon;
      public static int gameState;

      //地圖編號
      public static int sceneId;

      //攝影機位置
      static int cameraX = 0;
      static int cameraY = 0;
      static SpriteData[] animations;
      private static Sprite[] sprites;
      private static byte[] resourceFlags;
      private static boolean firstFrame = true;
      private static boolean assetsLoaded = false;
      private static boolean inSubMenu = false;
      private static boolean occupied = false;
      private static int inputCooldown = 255;
      private static boolean zoomIn = false;
      private boolean running = true;
      private static int invincibleTimer;
      private static boolean bossActive;
      private static int[][] digitFrames;
      private static int coinCount;
      private static int maxLives;
      private static int leftX;
      private static int energy;
      private int[][] bitmapOffsets;
      //素材圖檔
      private static ImageSet[] frameDefs;
      private Sprite bulletSprite;
      private Image hudImage;
      private Sprite bottomSprite;
      private static boolean dragFlagD;
      private int activeIndex;
      private static boolean bonusFlag;
      private Sprite effectSprite;
      private static int[][] glowTable;
      private static int[][] petFrameDataAlt;
      private static String[] otherUiNames;
      private static Image[] otherUiImages;
      private static int optionIndex;
      private static int optionTotal;
      private static boolean allowed;
      private static boolean inMainMenu;
      private static boolean finished;
      private long frameTimeMs;
      private long musicEndMs;
      private long nowTimeC;
      private long lastUpdateMs;
      private long gameStartMs;
      private long elapsedMs2;
      private static int counterA;
      private static int counterB;
      private static int counterC;
      private Image dialogImage;
      private Sprite cursorSprite2;
      private ObjectList bubbles;
      private static String[] npcImagePaths;
      private Image[] dialogImages2;
      private int[][] buttonBounds;
      private static int catchCount;
      private ObjectList dialogList;
      private static long sfxStartMs;
      private static long lastMillis;
      private static int frameTicks;
      private static int enemyCount;
      private static int missCount;
      private int dropCount;
      private static int ambientVolume;
      private static int ambientIndex;
      private boolean ambientLoop;
      private static boolean ambientPlaying;
      private static int messageTicks;
      private static String message;
      private static long endTimeA;
      private static long endTimeB;
      private static int hookTicks;
      private static long frameStartA;
      private static long frameStartB;
      private static int frameCountB;
      private static int frameCountC;
      private static boolean pausedFlag;
      private static boolean resultSuccess;
      private long lastKeyMs;
      private static boolean phaseDone;
      private static boolean phaseHandled;
      private static int captionIndex;
      private Sprite[] allSprites;
      private static boolean captionShown;
      private static boolean captionFade;
      private static int captionDelay;
      private int[][] captionTable;
      private static long hookMoveNowMs;
      private static long hookMoveStartMs;
      private static int frameCountA;
      private static int bestScore;
      private ObjectList captionList;
      private static long captionTimeMs;
      private static long captionLastMs;
      private static int spawnTicks;
      private static int[][] captionLayout;
      private Sprite captionSprite;
      private static Image[] captionIcons;
      private static int fishCount;
      private static int fundsA;
      private static int fundsB;
      private static boolean hooked;
      private int[][] buttonRects;
      private static boolean achievementDone;
      private int[][] enemySlots;
      private static int bonusScore;
      private static int bonusG;
      
      
      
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

          if (sceneId == 25 && sprites[0] != null && this.effectSprite != null) {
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

          if (inMainMenu && !bossActive) {
              graphics.setClip(0, 0, 240, 320);
              for (int i = 0; i < optionTotal; i++) {
                  if (i == optionIndex) {
                      graphics.drawImage(otherUiImages[2], leftX - 20, coinCount + i * 37, 20);
                      for (int j = 0; j < 8; j++) {
                          graphics.drawImage(otherUiImages[0],
                              otherUiImages[2].getWidth() + leftX - 20 + j * otherUiImages[0].getWidth(),
                              coinCount + i * 37, 20);
                      }
                      graphics.drawImage(otherUiImages[1],
                          otherUiImages[2].getWidth() + leftX - 20 + 7 * otherUiImages[0].getWidth(),
                          coinCount + i * 37, 20);
                  } else {
                      graphics.drawImage(otherUiImages[2], maxLives - 20, coinCount + i * 37, 20);
                      for (int j = 0; j < 6; j++) {
                          graphics.drawImage(otherUiImages[0],
                              otherUiImages[2].getWidth() - 20 + maxLives + j * otherUiImages[0].getWidth(),
                              coinCount + i * 37, 20);
                      }
                      graphics.drawImage(otherUiImages[1],
                          otherUiImages[2].getWidth() - 20 + maxLives + 5 * otherUiImages[0].getWidth(),
                          coinCount + i * 37, 20);
                  }
              }
              for (int i = 0; i < optionTotal; i++) {
                  if (i == optionIndex) {
                      GraphicsUtil.drawTile(graphics, otherUiImages[4], petFrameDataAlt,
                          i, maxLives + 15 - 18, 5 + coinCount + i * 37, 0);
                  } else {
                      GraphicsUtil.drawTile(graphics, otherUiImages[3], glowTable,
                          i, maxLives + 15 - 18, 5 + coinCount + i * 37, 0);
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

          if (sceneId == 25) {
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

          if (sceneId != 25) {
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
          elapsedMs2 = 0L;
          nowTimeC = 0L;
      	return;
      }
      
      
      private void loadUiImages() {
    	  if (dialogImage == null) {
    		  dialogImage = loadImage("/mapwar.png");
    	  }
    	  if (dialogImages2 == null) {
    		  dialogImages2 = new Image[this.npcImagePaths.length];
    	  }
    	  for (int n = 0; n < this.dialogImages2.length; ++n) {
    		  if (n == 0) {
    			  this.dialogImages2[n] = loadImage(
    					  new StringBuffer("/gameRanchUi").append(this.npcImagePaths[n]).toString());
    		  } else if (n < 11) {
    			  this.dialogImages2[n] = loadImage(
    					  new StringBuffer("/dragongameui").append(this.npcImagePaths[n]).toString());
                  } else {
                      this.dialogImages2[n] = loadImage(
                          new StringBuffer("/mousegameui").append(this.npcImagePaths[n]).toString());
                  }
              }
              if (this.cursorSprite2 == null) {
                  this.cursorSprite2 = new Sprite();
                  this.cursorSprite2.data = animations[58];
                  this.cursorSprite2.data.image = frameDefs[58];
                  this.cursorSprite2.x = this.buttonBounds[ambientVolume][0];
                  this.cursorSprite2.y = this.buttonBounds[ambientVolume][1];
                  this.cursorSprite2.setAnimation(0);
              }
          }
      
      private void spawnCursorSprite() {
          Sprite s = new Sprite();
          s.data = animations[9];
          s.data.image = frameDefs[9];
          s.x = cursorSprite2.x;
          s.y = cursorSprite2.y;
          s.setAnimation(0);
          bubbles.add(s);
      }

      private void renderCatchGame() {
          fillBackground(0);

          graphics.setClip(0, 0, 240, 320);
          graphics.drawImage(dialogImage, 0, 0, 20);
          cursorSprite2.advanceFrame();

          if (missCount >= 30 && !ambientLoop || enemyCount == 0) {
              int score2 = catchCount;
              bonusScore += score2 % 10;
              missCount = 0;
              enemyCount = 30;
              ambientVolume = 1;
              catchCount = 0;
              resetBoard(true, false);
              ambientLoop = true;
          }

          if (gameState != 9) {
              cursorSprite2.x = buttonBounds[ambientVolume][0];
              cursorSprite2.y = buttonBounds[ambientVolume][1];

              if (cursorSprite2.animation == 1) {
                  ambientIndex++;
                  if (ambientIndex > 5) {
                      ambientIndex = 0;
                      cursorSprite2.setAnimation(0);
                  }
              }
          }

          for (int i = 0; i < dialogList.size(); i++) {
              for (int j = 0; j < bubbles.size(); j++) {
                  if (((Sprite) dialogList.get(i)).visible) {
                      continue;
                  }
                  if (((Sprite) dialogList.get(i)).x != ((Sprite) bubbles.get(j)).x) {
                      continue;
                  }
                  if (((Sprite) dialogList.get(i)).y - ((Sprite) bubbles.get(j)).y <= 40) {
                      ((Sprite) dialogList.get(i)).visible = true;
                      catchCount++;
                      ((Sprite) bubbles.get(j)).setAnimation(1);
                  }
              }
          }

          if (gameState != 9) {
              frameTicks++;
              if (frameTicks == 1) {
                  sfxStartMs = System.currentTimeMillis();
                  lastMillis = sfxStartMs;
              }
              sfxStartMs = System.currentTimeMillis();
              long scoreTime = (sfxStartMs - lastMillis) / 1000L;
              if (scoreTime > 1L) {
                  if (dialogList.size() < 2) {
                      Sprite s = new Sprite();
                      s.data = animations[59];
                      s.data.image = frameDefs[59];
                      s.setAnimation(0);
                      int side = randomRange(0, 3);
                      s.x = buttonBounds[side][0];
                      s.y = buttonBounds[side][1] + 195;
                      dialogList.add(s);
                      missCount++;
                  }
                  enemyCount--;
                  if (enemyCount < 0) {
                      enemyCount = 0;
                  }
                  frameTicks = 0;
                  sfxStartMs = 0L;
                  lastMillis = 0L;
              }

              for (int i = 0; i < dialogList.size(); i++) {
                  if (missCount < 10) {
                      if (((Sprite) dialogList.get(i)).frameIndex == 15) {
                          if (((Sprite) dialogList.get(i)).animation != 1) {
                              ((Sprite) dialogList.get(i)).setAnimation(1);
                          } else if (((Sprite) dialogList.get(i)).animation == 1 && ((Sprite) dialogList.get(i)).visible) {
                              ambientPlaying = true;
                              ((Sprite) dialogList.get(i)).flags++;
                              ((Sprite) dialogList.get(i)).setAnimation(2);
                              if (((Sprite) dialogList.get(i)).flags > 2) {
                                  ((Sprite) dialogList.get(i)).flags = 2;
                                  dialogList.removeAt(i);
                                  break;
                              }
                          }
                          if (!((Sprite) dialogList.get(i)).visible) {
                              ((Sprite) dialogList.get(i)).y -= 5;
                          }
                          if (((Sprite) dialogList.get(i)).y <= 80) {
                              dialogList.removeAt(i);
                              bonusScore -= 5;
                              if (bonusScore < 0) {
                                  bonusScore = 0;
                              }
                          }
                      }
                  } else if (missCount < 20) {
                      if (((Sprite) dialogList.get(i)).frameIndex == 15) {
                          if (((Sprite) dialogList.get(i)).animation != 1) {
                              ((Sprite) dialogList.get(i)).setAnimation(1);
                          } else if (((Sprite) dialogList.get(i)).animation == 1 && ((Sprite) dialogList.get(i)).visible) {
                              ambientPlaying = true;
                              ((Sprite) dialogList.get(i)).flags++;
                              ((Sprite) dialogList.get(i)).setAnimation(2);
                              if (((Sprite) dialogList.get(i)).flags > 2) {
                                  ((Sprite) dialogList.get(i)).flags = 2;
                                  dialogList.removeAt(i);
                                  break;
                              }
                          }
                          if (!((Sprite) dialogList.get(i)).visible) {
                              ((Sprite) dialogList.get(i)).y -= 7;
                          }
                          if (((Sprite) dialogList.get(i)).y <= 80) {
                              dialogList.removeAt(i);
                              bonusScore -= 5;
                              if (bonusScore < 0) {
                                  bonusScore = 0;
                              }
                          }
                      }
                  } else if (((Sprite) dialogList.get(i)).frameIndex == 15) {
                      if (((Sprite) dialogList.get(i)).animation != 1) {
                          ((Sprite) dialogList.get(i)).setAnimation(1);
                      } else if (((Sprite) dialogList.get(i)).animation == 1 && ((Sprite) dialogList.get(i)).visible) {
                          ambientPlaying = true;
                          ((Sprite) dialogList.get(i)).flags++;
                          ((Sprite) dialogList.get(i)).setAnimation(2);
                          if (((Sprite) dialogList.get(i)).flags > 2) {
                              ((Sprite) dialogList.get(i)).flags = 2;
                              dialogList.removeAt(i);
                              break;
                          }
                      }
                      if (!((Sprite) dialogList.get(i)).visible) {
                          ((Sprite) dialogList.get(i)).y -= 9;
                      }
                      if (((Sprite) dialogList.get(i)).y <= 80) {
                          dialogList.removeAt(i);
                          bonusScore -= 5;
                          if (bonusScore < 0) {
                              bonusScore = 0;
                          }
                      }
                  }
              }
          }

          for (int i = 0; i < dialogList.size(); i++) {
              ((Sprite) dialogList.get(i)).frameIndex++;
              if (((Sprite) dialogList.get(i)).frameIndex >= 15) {
                  ((Sprite) dialogList.get(i)).frameIndex = 15;
              }
              ((Sprite) dialogList.get(i)).advanceFrame();
          }
          if (gameState != 9) {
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
          graphics.drawImage(dialogImages2[0], 2, 2, 20);
          graphics.drawImage(dialogImages2[2], dialogImages2[0].getWidth() + 5 + 45, 2, 20);
          int gemX = dialogImages2[0].getWidth() + 5 + 140;
          graphics.drawImage(dialogImages2[12], gemX, 2, 20);

          if (gameState != 9) {
              graphics.drawImage(dialogImages2[5], 0,
                  320 - dialogImages2[5].getHeight(), 20);
          }

          GraphicsUtil.drawNumber(graphics, dialogImages2[1],
              digitFrames, bonusScore, dialogImages2[0].getWidth() + 5, 5, 15);
          GraphicsUtil.drawNumber(graphics, dialogImages2[1],
              digitFrames, catchCount, dialogImages2[0].getWidth() + 5 + 85, 5, 15);
          GraphicsUtil.drawNumber(graphics, dialogImages2[11],
              enemySlots, enemyCount, dialogImages2[0].getWidth() + 5 + 165, 3, 20);

          if (animateBoard(graphics)) {
              if (ambientLoop) {
                  releaseResources(27);
                  loadSceneAssets(13);
                  setScene(13);
                  ambientLoop = false;
              }
          }

          if (gameState == 9) {
              graphics.drawImage(dialogImages2[3], 0,
                  320 - dialogImages2[3].getHeight(), 20);
              graphics.drawImage(dialogImages2[4], 240,
                  320 - dialogImages2[4].getHeight(), 24);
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

          allSprites = new Sprite[sprites.length + captionList.size()];

          for (int i = 0; i < allSprites.length; i++) {
              if (i < sprites.length) {
                  allSprites[i] = sprites[i];
              } else {
                  allSprites[i] = (Sprite) captionList.get(i - sprites.length);
              }
          }

          if (hooked && captionSprite != null) {
              captionSprite.advanceFrame();
          }

          // draw sprites back to front, ordered by y
          int n = 0;
          int[] idx = new int[allSprites.length];
          int[] yVal = new int[allSprites.length];
          for (int i = 0; i < yVal.length; i++) {
              if (allSprites[i] != null) {
                  yVal[n] = allSprites[i].y;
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
              if (isInsideTouch(allSprites[idx[i]].x, allSprites[idx[i]].y)) {
                  allSprites[idx[i]].advanceFrame();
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
              if (captionList.size() < 2 && !captionShown) {
                  int moveImage = randomRange(0, 1);
                  int times = randomRange(0, 1);
                  Sprite s = new Sprite();
                  s.data = animations[57];
                  s.data.image = frameDefs[57];
                  s.x = captionLayout[moveImage][0];
                  s.y = captionLayout[moveImage][1];
                  s.setAnimation(times);
                  captionList.add(s);
              }
              spawnTicks = 0;
              captionTimeMs = 0L;
              captionLastMs = 0L;
          }

          if (!captionShown) {
              for (int i = 0; i < captionList.size(); i++) {
                  if (((Sprite) captionList.get(i)).animation == 1) {
                      ((Sprite) captionList.get(i)).x += 5;
                      if (((Sprite) captionList.get(i)).x >= 220) {
                          captionList.removeAt(i);
                      }
                  } else if (((Sprite) captionList.get(i)).animation == 0) {
                      ((Sprite) captionList.get(i)).frameIndex++;
                      if (((Sprite) captionList.get(i)).frameIndex >= 8) {
                          ((Sprite) captionList.get(i)).setAnimation(1);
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
              graphics.drawImage(captionIcons[1],
                  sprites[activeIndex].x - 2,
                  sprites[activeIndex].y - 30 - captionIcons[1].getHeight(), 20);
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
                      bonusG++;
                      resetTimers2();
                      captionShown = false;
                      hooked = false;
                      fundsB = 0;
                      if (captionList.size() != 0) {
                          captionList.removeAt(0);
                      }
                  } else {
                      resultSuccess = false;
                      resetTimers2();
                      captionShown = false;
                      hooked = false;
                      fundsB = 0;
                      if (captionList.size() != 0) {
                          ((Sprite) captionList.get(0)).setAnimation(1);
                      }
                  }
              } else if (frameCountC < 4L && fundsB >= 98) {
                  pausedFlag = true;
                  resultSuccess = false;
                  resetTimers2();
                  fundsB = 0;
                  captionShown = false;
                  hooked = false;
                  if (captionList.size() != 0) {
                      ((Sprite) captionList.get(0)).setAnimation(1);
                  }
              }
          }

          graphics.setClip(0, 0, 240, 320);
          graphics.drawImage(captionIcons[0], 2, 2, 20);
          graphics.drawImage(captionIcons[6], 4 + captionIcons[0].getWidth(), 7, 20);
          graphics.drawImage(captionIcons[4], 2, 2 + captionIcons[0].getHeight(), 20);
          graphics.drawImage(captionIcons[6],
              4 + captionIcons[0].getWidth(), 7 + captionIcons[0].getHeight(), 20);
          graphics.drawImage(captionIcons[2], 2, 160 - captionIcons[2].getHeight() / 2, 20);
          graphics.drawImage(captionIcons[3],
              captionIcons[2].getWidth() + 2, 160 - captionIcons[2].getHeight() / 2 + fundsB, 20);
          GraphicsUtil.drawNumber(graphics, captionIcons[5],
              digitFrames, fishCount, 4 + captionIcons[0].getWidth() + captionIcons[6].getWidth() + 5, 3, 15);
          int coinY = 3 + captionIcons[0].getHeight();
          GraphicsUtil.drawNumber(graphics, captionIcons[5],
              digitFrames, fundsA, 4 + captionIcons[0].getWidth() + captionIcons[6].getWidth() + 5, coinY, 15);

          if (gameState != 9 && gameState != 10 && !bonusFlag) {
              GraphicsUtil.drawTile(graphics, captionIcons[7], buttonRects, 4, 0, 306, 0);
              GraphicsUtil.drawTile(graphics, captionIcons[7], buttonRects, 5, 215, 306, 0);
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
              if (caption == lastKeyMs && captionList.size() != 0) {
                  ((Sprite) captionList.get(0)).setAnimation(2);
                  int posX = ((Sprite) captionList.get(0)).x +
                      (((Sprite) captionList.get(0)).x > 120 ? 30 : -30);
                  int posY = ((Sprite) captionList.get(0)).y - 10;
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
              drawScrollText(gameState);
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
      
      
      
}
