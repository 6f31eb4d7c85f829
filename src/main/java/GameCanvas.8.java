import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GameCanvas extends Canvas implements Runnable {

	private static Graphics graphics2;

	static Graphics graphics;

	private static Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);

	private static TextPager aboutTextBox = new TextPager(font.getHeight());

	private ObjectList subMenu = new ObjectList();

	private Image imageP;

	private Image imageQ;

	private Image imageR;

	private Image imageS;

	private Image iconSlot13;

	private Image banner;

	public static int sceneId;

	public static int cameraY2;

	private static byte[][] tileData;

	private static Pathfinder currentLevel2;

	private static int[] bufferIntsA;

	private static int[] bufferIntsB;

	private static byte[][] tileData2;

	private static int[] bufferIntsC;

	private static int[] bufferIntsD;

	private static int bufferWidth;

	private static int bufferHeight;

	private static Image bufferImage;

	static int cameraX2 = 0;

	static int cameraY3 = 0;

	private static int bonusCount = 0;

	private static int keyCount = 0;

	private static Image background;

	private static boolean paused;

	static SpriteData[] animations;

	private static Sprite[] sprites;

	private static int[][] buttonTextA;

	private static int[][] buttonIconMap;

	private static int ammo;

	private static int currentLevel;

	private static ImageSet[] frameDefs;

	private static int levelIndex;

	private int aboutScroll;

	private int animLength;

	private int animMax;

	private static int hudBaseY;

	private int activeIndex;

	private int[][] cellFrames;

	private int[] hitboxWidths;

	private int[] bottomRows;

	private int hitboxOffset;

	private boolean[] flags;

	private int cursorX3;

	private int maxLives2;

	private int menuX;

	private int buttonHeight;

	private int[][] frameRowsA;

	private int[][] enemyTable;

	private Image arrowImage;

	private static String[] cutsceneTexts;

	private static Image[] cutsceneImages;

	private Image arrowLeftImage;

	private Image arrowRightImage;

	private int[][] bulletRegions;

	private int[][] cutsceneTimings;

	private int[][] cutsceneLayout;

	private static String[] battleImagePaths;

	private static Image[] shopImages;

	private Image fontBuyImage;

	private Image coinIconImage;

	private static boolean helpOn;

	private static int buyChoice;

	private static int brightnessLevel;

	private static int contrastLevel;

	private static int difficultyLevel;

	private static String[] difficultyNames;

	private static int bannerIndex;

	private static boolean boughtOk;

	private static boolean keyLocked;

	private int[][] bossRegions;

	private static String[] dragonImagePaths;

	private static Image[] iconImages;

	private Sprite cursorSprite;

	private static String[] creditNames;

	private static Image[] bankImages;

	private static long startTimeMs;

	private static long lastTimeMs;

	private static int frameDelta;

	private static long elapsedMs;

	private static long timeD;

	private static int fpsCount;

	private static long lastFpsTimeMs;

	private static long lastFrameTimeMs;

	private static int droppedFrames;

	private static long pauseStartMs;

	private static long pauseTotalMs;

	private static int pauseCount;

	private static boolean doorA;

	private static boolean doorB;

	private static boolean doorC;

	private static boolean doorD;

	private static int countA;

	private static int countB;

	private static int countC;

	private static int countD;

	private int[][] buttonRects;

	private Sprite cursorAction;

	private static int panelX;

	private static int panelY;

	private static int rowHeight;

	private static int highScore;

	private static boolean blinkToggle2;

	private static int altLevelA;

	private static int altLevelB;

	private static int altLevelC;

	private static int[] itemRanks;

	private static int tileAtPixel(final int x, final int y) {
		return tileValue(x / 16, y / 16);
	}

	// Returns the tile of layer 1 at the given cell, or 0 outside the map.
	public static int tileValue(final int column, final int row) {
		final int rowCopy = row;
		final int columnCopy = column;
		int index;
		if ((index = ((column >= 0 && columnCopy < bufferIntsA[1] && rowCopy >= 0 && rowCopy < bufferIntsB[1]) ? (rowCopy * bufferIntsA[1] + columnCopy) : -1)) < 0) {
			return 0;
		}
		byte value;
		return value = tileData2[1][index];
	}

	private static void fillBackground(final int color) {
		GameCanvas.graphics2.setClip(0, 0, 240, 320);
		GameCanvas.graphics2.setColor(color);
		GameCanvas.graphics2.fillRect(0, 0, 240, 320);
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
			GraphicsUtil.drawTile(GameCanvas.graphics2, imageP, cellFrames, index, 50 + index * 26, hitboxWidths[index], 0);
		}
		final GameCanvas self = this;
		for (int index = 0; index < 6; index++) {
			if (index != 0 && index != 2 && index != 4) {
				if (!self.flags[index]) {
					final int[] hitboxWidths = self.hitboxWidths;
					final int n = index;
					hitboxWidths[n] -= self.hitboxOffset;
				}
				if (self.hitboxWidths[index] <= self.bottomRows[index]) {
					self.flags[index] = true;
				}
				if (self.flags[index]) {
					final int[] hitboxWidths2 = self.hitboxWidths;
					final int n2 = index;
					hitboxWidths2[n2] += self.hitboxOffset;
					if (self.hitboxWidths[index] >= 285) {
						self.flags[index] = false;
					}
				}
			} else {
				if (!self.flags[index]) {
					final int[] hitboxWidths3 = self.hitboxWidths;
					final int n3 = index;
					hitboxWidths3[n3] += self.hitboxOffset;
				}
				if (self.hitboxWidths[index] >= self.bottomRows[index]) {
					self.flags[index] = true;
				}
				if (self.flags[index]) {
					final int[] hitboxWidths4 = self.hitboxWidths;
					final int n4 = index;
					hitboxWidths4[n4] -= self.hitboxOffset;
					if (self.hitboxWidths[index] <= 280) {
						self.flags[index] = false;
					}
				}
			}
		}
	}

	private static void clearRect(final int x, final int y, final int width, final int height, final int unused) {
		GameCanvas.graphics2.setClip(x, y, width, height);
		GameCanvas.graphics2.setColor(0);
		GameCanvas.graphics2.fillRect(x, y, width, height);
	}

	private void drawDialogList() {
		fillBackground(0);
		GameCanvas.graphics2.setClip(0, 0, 240, 320);
		clearRect(0, 0, 240, 320, 0);
		for (int row = 0; row < maxLives2; row++) {
			if (cursorX3 == row) {
				GameCanvas.graphics2.drawImage(imageS, menuX, buttonHeight + row * 39, 20);
				for (int col = 0; col < 6; col++) {
					GameCanvas.graphics2.drawImage(banner, menuX + imageS.getWidth() + col * banner.getWidth(), buttonHeight + row * 39, 20);
				}
				GameCanvas.graphics2.drawImage(iconSlot13, menuX + imageS.getWidth() + 6 * banner.getWidth(), buttonHeight + row * 39, 20);
			} else {
				GameCanvas.graphics2.drawImage(imageS, menuX + 10, buttonHeight + row * 39, 20);
				for (int col = 0; col < 5; col++) {
					GameCanvas.graphics2.drawImage(banner, menuX + 10 + imageS.getWidth() + col * banner.getWidth(), buttonHeight + row * 39, 20);
				}
				GameCanvas.graphics2.drawImage(iconSlot13, menuX + 10 + imageS.getWidth() + 5 * banner.getWidth(), buttonHeight + row * 39, 20);
			}
		}
		for (int row = 0; row < maxLives2; row++) {
			if (cursorX3 == row) {
				GraphicsUtil.drawTile(GameCanvas.graphics2, imageR, enemyTable, row, menuX + 28, 5 + buttonHeight + row * 39, 0);
			} else {
				GraphicsUtil.drawTile(GameCanvas.graphics2, imageQ, frameRowsA, row, menuX + 28, 5 + buttonHeight + row * 39, 0);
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
		GameCanvas.graphics2.setFont(font);
		GameCanvas.graphics2.setClip(0, 0, 240, 320);
		clearRect(0, 0, 240, 320, 0);
		GameCanvas.graphics2.setColor(16776960);
		GameCanvas.graphics2.drawString("\u6e38\u620f\u5e2e\u52a9", 120 - font.stringWidth("\u6e38\u620f\u5173\u4e8e") / 2, 76, 20);
		drawDialog(aboutTextBox, aboutScroll, 40, 100, 150, 140, 16776960);
		GameCanvas.graphics2.setClip(0, 0, 240, 320);
		GameCanvas.graphics2.setColor(16776960);
		GameCanvas.graphics2.drawString("\u8fd4\u56de", 238, 318, 40);
		// The scroll arrow blinks every other frame.
		if (blinkToggle2 = !blinkToggle2) {
			GameCanvas.graphics2.drawImage(arrowImage, 120 - arrowImage.getWidth() / 2, 320 - arrowImage.getHeight() - 5, 20);
		}
	}

	private static void drawDialog(final TextPager box, final int scrollPos, final int x, final int y, final int width, final int height, final int color) {
		GameCanvas.graphics2.setClip(x, y, width, height + 1);
		GameCanvas.graphics2.setColor(color);
		box.draw(GameCanvas.graphics2, 1, x, y - scrollPos * (font.getHeight() + 3), x, y, width, height + 4);
	}

	private static boolean isInsideTouch(final int x, final int y) {
		if (x - cameraX2 > 0 && x - cameraX2 < 265 && y - cameraY3 > 0 && y - cameraY3 < 345) {
			return true;
		}
		return false;
	}

	private void loadGuiImages() {
		cutsceneImages = new Image[cutsceneTexts.length];
		for (int index = 0; index < cutsceneImages.length; index++) {
			if (index >= 3 && index != 6 && index != 7 && index != 9) {
				if (index == 8) {
					cutsceneImages[index] = loadImage(new StringBuffer("/otherui").append(cutsceneTexts[index]).toString());
				} else {
					cutsceneImages[index] = loadImage(new StringBuffer("/dragongameui").append(cutsceneTexts[index]).toString());
				}
			} else {
				cutsceneImages[index] = loadImage(new StringBuffer("/gameRanchUi").append(cutsceneTexts[index]).toString());
			}
		}
		if (arrowLeftImage == null) {
			arrowLeftImage = loadImage("/otherui/arrowleft.png");
		}
		if (arrowRightImage == null) {
			arrowRightImage = loadImage("/otherui/arrowright.png");
		}
	}

	private static void unloadGuiImages() {
		cutsceneImages = null;
	}

	private void loadShopImages() {
		shopImages = new Image[battleImagePaths.length];
		for (int index = 0; index < battleImagePaths.length; index++) {
			if (index < 5) {
				shopImages[index] = loadImage(new StringBuffer("/dragongameui").append(battleImagePaths[index]).toString());
			} else if (index != 7 && index != 14) {
				shopImages[index] = loadImage(new StringBuffer("/gameRanchUi").append(battleImagePaths[index]).toString());
			} else {
				shopImages[index] = loadImage(new StringBuffer("/dragongameui").append(battleImagePaths[index]).toString());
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
		GameCanvas.graphics2.setClip(0, 0, 240, 320);
		GameCanvas.graphics2.drawImage(shopImages[13], 120 - shopImages[13].getWidth() / 2, 160 - shopImages[13].getHeight() / 2, 20);
		for (int row = 0; row < 3; row++) {
			GameCanvas.graphics2.drawImage(shopImages[11], panelX, panelY + row * (10 + shopImages[11].getHeight()), 20);
			GameCanvas.graphics2.drawImage(shopImages[12], panelX + 7, 4 + panelY + row * (21 + shopImages[12].getHeight()), 20);
			GameCanvas.graphics2.drawImage(shopImages[7], panelX + 60, 7 + panelY + row * (33 + shopImages[7].getHeight()), 20);
		}
		GameCanvas.graphics2.drawImage(shopImages[(brightnessLevel == 0) ? 16 : (7 + brightnessLevel)], panelX + 12, 4 + panelY, 20);
		GameCanvas.graphics2.drawImage(shopImages[15], 67, 67, 20);
		GraphicsUtil.drawTile(GameCanvas.graphics2, coinIconImage, bulletRegions, 5, panelX + 12, 4 + panelY + 1 * (21 + shopImages[12].getHeight()), 0);
		GraphicsUtil.drawTile(GameCanvas.graphics2, coinIconImage, bulletRegions, 4, panelX + 12, 4 + panelY + 2 * (21 + shopImages[12].getHeight()), 0);
		GraphicsUtil.drawNumber(GameCanvas.graphics2, shopImages[14], buttonIconMap, difficultyLevel, panelX + 80 + 10, 5 + panelY, 12);
		GraphicsUtil.drawNumber(GameCanvas.graphics2, shopImages[14], buttonIconMap, itemRanks[brightnessLevel], panelX + 80 + 10, 6 + panelY + 1 * (21 + shopImages[12].getHeight()), 12);
		GraphicsUtil.drawNumber(GameCanvas.graphics2, shopImages[14], buttonIconMap, difficultyLevel * itemRanks[brightnessLevel], panelX + 80 + 10, 6 + panelY + 2 * (21 + shopImages[12].getHeight()), 12);
		GameCanvas.graphics2.setClip(0, 0, 240, 320);
		// Shift the right arrow by the number of digits shown.
		int offset = 0;
		if (difficultyLevel < 10) {
			offset = 0;
		} else if (difficultyLevel < 100) {
			offset = 10;
		} else if (difficultyLevel < 1000) {
			offset = 18;
		}
		GameCanvas.graphics2.drawImage(arrowLeftImage, panelX + 75, panelY + 5, 20);
		GameCanvas.graphics2.drawImage(arrowRightImage, panelX + 107 + offset, panelY + 5, 20);
		GraphicsUtil.drawTile(GameCanvas.graphics2, shopImages[17], buttonRects, 3, 44, 244, 0);
		GraphicsUtil.drawTile(GameCanvas.graphics2, shopImages[17], buttonRects, 2, 176, 245, 0);
		GameCanvas.graphics2.setClip(40, 215, 160, font.getHeight() + 2);
		GameCanvas.graphics2.setColor(0);
		GameCanvas.graphics2.fillRect(40, 215, 160, font.getHeight() + 2);
		GameCanvas.graphics2.setColor(16776960);
		if (helpOn) {
			if (buyChoice == 1) {
				if (keyLocked) {
					GameCanvas.graphics2.drawString("\u606d\u559c\u4f60\uff0c\u5356\u51fa\u6210\u529f!", 120 - font.stringWidth("\u606d\u559c\u4f60\uff0c\u8d2d\u4e70\u6210\u529f!") / 2, 215, 20);
					return;
				}
				GameCanvas.graphics2.drawString("\u5bf9\u4e0d\u8d77\uff0c\u6570\u91cf\u4e0d\u8db3!", 120 - font.stringWidth("\u5bf9\u4e0d\u8d77\uff0c\u77f3\u5e01\u4e0d\u8db3!") / 2, 215, 20);
				return;
			} else {
				if (boughtOk) {
					GameCanvas.graphics2.drawString("\u606d\u559c\u4f60\uff0c\u8d2d\u4e70\u6210\u529f!", 120 - font.stringWidth("\u606d\u559c\u4f60\uff0c\u8d2d\u4e70\u6210\u529f!") / 2, 215, 20);
					return;
				}
				GameCanvas.graphics2.drawString("\u5bf9\u4e0d\u8d77\uff0c\u77f3\u5e01\u4e0d\u8db3!", 120 - font.stringWidth("\u5bf9\u4e0d\u8d77\uff0c\u77f3\u5e01\u4e0d\u8db3!") / 2, 215, 20);
				return;
			}
		} else {
			// Scrolling description ticker.
			GameCanvas.graphics2.drawString(difficultyNames[brightnessLevel], 160 - bannerIndex, 215, 20);
			if ((bannerIndex += 2) >= 160 + font.stringWidth(difficultyNames[brightnessLevel])) {
				bannerIndex = 0;
			}
		}
	}

	private void drawMenuTabs() {
		GameCanvas.graphics2.setClip(0, 0, 240, 320);
		for (int row = 0; row < 2; row++) {
			if (buyChoice == row) {
				GameCanvas.graphics2.drawImage(shopImages[1], menuX, hudBaseY + row * 39, 20);
				for (int col = 0; col < 6; col++) {
					GameCanvas.graphics2.drawImage(shopImages[2], menuX + shopImages[1].getWidth() + col * shopImages[2].getWidth(), hudBaseY + row * 39, 20);
				}
				GameCanvas.graphics2.drawImage(shopImages[0], menuX + shopImages[1].getWidth() + 5 * shopImages[2].getWidth(), hudBaseY + row * 39, 20);
			} else {
				GameCanvas.graphics2.drawImage(shopImages[1], menuX + 10, hudBaseY + row * 39, 20);
				for (int col = 0; col < 5; col++) {
					GameCanvas.graphics2.drawImage(shopImages[2], menuX + 10 + shopImages[1].getWidth() + col * shopImages[2].getWidth(), hudBaseY + row * 39, 20);
				}
				GameCanvas.graphics2.drawImage(shopImages[0], menuX + 10 + shopImages[1].getWidth() + 4 * shopImages[2].getWidth(), hudBaseY + row * 39, 20);
			}
		}
		for (int row = 0; row < 2; row++) {
			if (buyChoice == row) {
				GraphicsUtil.drawTile(GameCanvas.graphics2, shopImages[3], cutsceneTimings, row, menuX + 33, 5 + hudBaseY + row * 39, 0);
			} else {
				GraphicsUtil.drawTile(GameCanvas.graphics2, shopImages[4], cutsceneLayout, row, menuX + 33, 5 + hudBaseY + row * 39, 0);
			}
		}
	}

	private void drawBuyDialog() {
		GameCanvas.graphics2.setClip(0, 0, 240, 320);
		GameCanvas.graphics2.drawImage(shopImages[13], 120 - shopImages[13].getWidth() / 2, 160 - shopImages[13].getHeight() / 2, 20);
		GameCanvas.graphics2.drawImage(shopImages[11], panelX, panelY + brightnessLevel * rowHeight, 20);
		int offsetX = 0;
		int offsetY = 0;
		for (int row = 0; row < contrastLevel; row++) {
			GameCanvas.graphics2.drawImage(shopImages[12], panelX + 7, 4 + panelY + row * rowHeight, 20);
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
			GameCanvas.graphics2.drawImage(shopImages[(row == 0) ? 16 : (row + 7)], panelX + 12 + offsetX, offsetY + 4 + panelY + row * rowHeight, 20);
		}
		if (buyChoice == 0) {
			for (int row = 0; row < contrastLevel; row++) {
				GraphicsUtil.drawTile(GameCanvas.graphics2, fontBuyImage, bossRegions, row, panelX + 12 + 60, 6 + panelY + row * rowHeight, 0);
			}
		} else {
			for (int row = 0; row < contrastLevel; row++) {
				GameCanvas.graphics2.setClip(0, 0, 240, 320);
				GameCanvas.graphics2.drawImage(shopImages[7], panelX + 80, 9 + panelY + row * (25 + shopImages[7].getHeight()), 20);
				int value = 0;
				if (row == 0) {
					value = highScore;
				} else if (row == 1) {
					value = altLevelA;
				} else if (row == 2) {
					value = altLevelB;
				} else if (row == 3) {
					value = altLevelC;
				}
				GraphicsUtil.drawNumber(GameCanvas.graphics2, shopImages[14], buttonIconMap, value, panelX + 90 + 10, 6 + panelY + row * (25 + shopImages[7].getHeight()), 12);
			}
		}
		GameCanvas.graphics2.setClip(0, 0, 240, 320);
		GameCanvas.graphics2.drawImage(shopImages[5], 115, 86, 20);
		GameCanvas.graphics2.drawImage(shopImages[6], 115, 232, 20);
		GraphicsUtil.drawTile(GameCanvas.graphics2, coinIconImage, bulletRegions, (buyChoice == 1) ? 3 : 2, 67, 67, 0);
		if (cursorAction != null) {
			cursorAction.advanceFrame();
		}
		updateCursorPosition();
		GraphicsUtil.drawTile(GameCanvas.graphics2, shopImages[17], buttonRects, 3, 44, 244, 0);
		GraphicsUtil.drawTile(GameCanvas.graphics2, shopImages[17], buttonRects, 2, 176, 245, 0);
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

	private static void loadPanelImages() {
		bankImages = new Image[creditNames.length];
		for (int index = 0; index < bankImages.length; index++) {
			if (index < 3) {
				bankImages[index] = loadImage(new StringBuffer("/dragongameui").append(creditNames[index]).toString());
			} else if (index < 6) {
				bankImages[index] = loadImage(new StringBuffer("/gameRanchUi").append(creditNames[index]).toString());
			} else {
				bankImages[index] = loadImage(new StringBuffer("/otherui").append(creditNames[index]).toString());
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
				if (countB >= 6) {
					countB = 6;
					doorB = false;
				}
				++countB;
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
				if (countD >= 6) {
					countD = 6;
					doorD = false;
				}
				++countD;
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
}
