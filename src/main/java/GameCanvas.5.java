import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Player;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotFoundException;

public final class GameCanvas extends Canvas implements Runnable {

	private gameMidlet midlet;

	private static Graphics graphics2;

	static Graphics graphics;

	private static Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);// 字体

	private static TextPager aboutTextBox = new TextPager(font.getHeight());

	private ObjectList mainMenu = new ObjectList();

	private ObjectList subMenu = new ObjectList();

	private Image backgroundImage;

	private Image imageN;

	private Image frameImage;

	private Image imageP;

	private Image imageQ;

	private Image imageR;

	private Image imageS;

	private Image iconSlot13;

	private Image banner;

	public static int sceneId;// 当前场景

	public static int cameraY2;// 上一个场景

	private static byte[][] tileData;

	private static int[] bufferIntsA;

	private static int[] bufferIntsB;

	private static byte[][] tileData2;

	private static int[] bufferIntsC;

	private static int[] bufferIntsD;

	static int cameraX2 = 0;

	static int cameraY3 = 0;

	private static Image background;

	static SpriteData[] animations;

	private static Sprite[] sprites;

	private static int spriteCount;

	private static boolean busy = false;

	private static boolean loaded = false;

	private static boolean sceneFlag = false;

	private boolean running = true;

	private static boolean bossActive;

	private static boolean debugMode = false;

	private static int[][] buttonTextA;

	private static int[][] buttonTextB;

	private static int[][] buttonIconMap;

	// 当前选中的按钮索引
	private int menuIndex = 0;

	private static int coinCount;

	private static int maxLives;

	private static int leftX;

	private static int ammo;

	private static int currentLevel;

	private static int timerCount;

	private int[][] bitmapOffsets;

	private int[][] hitMapB;

	private static String[] labelTexts;

	private int[] cursorFlags;

	private int[] idsScene27;

	private int[] idsScene3;

	private int[] cursorX2;

	private int[] buttonIds;

	private int[] cursorIndex;

	private static ImageSet[] frameDefs;

	private static int levelIndex = 0;

	private static int animTick;

	private int aboutScroll = 0;

	private int animLength; // 可见行数

	private int animMax; // 总行数

	private static String[] dialogTexts;

	private static Image[] dialogImages;

	private static String[] fontImagePaths; // 路径数组

	private static Image[] bgImages;

	private ObjectList actorList;

	private static int chapterIndex;

	private int playerX;

	private int playerY;

	private Sprite playerSprite;

	private Sprite headerSprite;

	private ObjectList dynamicSprites;

	private Sprite bulletSprite;

	private Sprite explosionSprite;

	private Image hudImage;

	private Sprite[] allSprites;

	private static int dialogIndex;

	private static String[] dialogImagePaths;

	private static Image[] barImages;

	private static String[] extraUiNames;

	private static Image[] buttonImages;

	private static String[] itemImagePaths;

	private static Image[] bannerImages;

	private static int maxStoneCount;

	private static int bonusLevel;

	private static String[] infoLines;

	private static int infoScroll;

	private int[] questRewards;

	private Sprite bottomSprite;

	private int activeIndex;

	private static Image iconU71;

	private static Image compassImage;

	private Image[] frameImages;

	private static boolean choiceResult;

	private Image auraImage;

	private int menuX;

	private Sprite animator;

	private ImageSet activeMenu;

	private Image arrowImage;

	private boolean inSubMenu;

	private static boolean noSaveNotice;

	private static int noSaveTimer;

	private Image arrowLeftImage;

	private Image arrowRightImage;

	private Image arrowDownImage;

	private Image[] dialogImages2;

	private int[][] buttonRects;

	private Sprite cursorAction;

	private static int panelX;

	private static int panelY;

	private static int rowHeight;

	private static int counterA2;

	private static int counterB2;

	private static int counterC2;

	private static int highScore;

	private int[][] gridPositions;

	private static Image[] hudIcons;

	private static boolean cutsceneActive;

	private static boolean[] flags2;

	private static int chunkIndex;

	private static byte[] chunkData;

	private static short[] chunkRects;

	private static int[] chunkIds;

	private RecordStore recordStore;

	private static String languageCode;

	private static boolean hasRecord;

	private static int saveSlot;

	private static Player music;

	private static int bonusScore;

	private static int bonusA;

	private static int bonusB;

	private static int altLevelA;

	private static int altLevelB;

	private static int altLevelC;

	private static int bonusG;

	private void releaseSprites() {
		for (int i = 0; i < buttonIds.length; i++) {
			frameDefs[buttonIds[i]].clearImages();
			frameDefs[buttonIds[i]] = null;
		}
	}

	private void paintScene() {
		switch (cameraY2) {
			case 3:
			case 19:
			case 27:
				if (cameraY2 == 3) {
					updateFrame3();
				} else if (cameraY2 == 27) {
					prepareScene();

					graphics2.setClip(0, 0, 240, 320);
					for (int i = 0; i < 2; i++) {
						if (i == menuIndex) {
							graphics2.drawImage(dialogImages2[7], leftX, coinCount + i * 37,
									Graphics.LEFT | Graphics.TOP);
							for (int j = 0; j < 5; j++) {
								graphics2.drawImage(dialogImages2[8],
										dialogImages2[7].getWidth() + leftX + j * dialogImages2[8].getWidth(),
										coinCount + i * 37, Graphics.LEFT | Graphics.TOP);
							}
							graphics2.drawImage(dialogImages2[6],
									dialogImages2[7].getWidth() + leftX + 5 * dialogImages2[8].getWidth(),
									coinCount + i * 37, Graphics.LEFT | Graphics.TOP);
						} else {
							graphics2.drawImage(dialogImages2[7], maxLives, coinCount + i * 37,
									Graphics.LEFT | Graphics.TOP);
							for (int j = 0; j < 3; j++) {
								graphics2.drawImage(dialogImages2[8],
										dialogImages2[7].getWidth() + maxLives + j * dialogImages2[8].getWidth(),
										coinCount + i * 37, Graphics.LEFT | Graphics.TOP);
							}
							graphics2.drawImage(dialogImages2[6],
									dialogImages2[7].getWidth() + maxLives + 3 * dialogImages2[8].getWidth(),
									coinCount + i * 37, Graphics.LEFT | Graphics.TOP);
						}
					}

					for (int i = 0; i < 2; i++) {
						if (i == menuIndex) {
							GraphicsUtil.drawTile(graphics2, dialogImages2[10], buttonTextB, i, maxLives + 15,
									5 + coinCount + i * 37, 0);
						} else {
							GraphicsUtil.drawTile(graphics2, dialogImages2[9], buttonTextA, i, maxLives + 15,
									5 + coinCount + i * 37, 0);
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

				graphics2.setClip(0, 0, 240, 320);

				// 选中项绘制得更宽，并向左偏移
				for (int i = 0; i < 2; i++) {
					if (i == menuIndex) {
						graphics2.drawImage(cameraY2 == 19 ? hudIcons[1] : dialogImages[4], leftX, coinCount + i * 37,
								Graphics.LEFT | Graphics.TOP);
						for (int j = 0; j < 5; j++) {
							graphics2.drawImage(cameraY2 == 19 ? hudIcons[2] : dialogImages[5],
									(cameraY2 == 19 ? hudIcons[1].getWidth() : dialogImages[4].getWidth()) + leftX
											+ j * (cameraY2 == 19 ? hudIcons[2].getWidth() : dialogImages[5].getWidth()),
									coinCount + i * 37, Graphics.LEFT | Graphics.TOP);
						}
						graphics2.drawImage(cameraY2 == 19 ? hudIcons[0] : dialogImages[3],
								(cameraY2 == 19 ? hudIcons[1].getWidth() : dialogImages[4].getWidth()) + leftX + 5
										* (cameraY2 == 19 ? hudIcons[2].getWidth() : dialogImages[5].getWidth()),
								coinCount + i * 37, Graphics.LEFT | Graphics.TOP);
					} else {
						graphics2.drawImage(cameraY2 == 19 ? hudIcons[1] : dialogImages[4], maxLives,
								coinCount + i * 37, Graphics.LEFT | Graphics.TOP);
						for (int j = 0; j < 3; j++) {
							graphics2.drawImage(cameraY2 == 19 ? hudIcons[2] : dialogImages[5],
									(cameraY2 == 19 ? hudIcons[1].getWidth() : dialogImages[4].getWidth()) + maxLives
											+ j * (cameraY2 == 19 ? hudIcons[2].getWidth() : dialogImages[5].getWidth()),
									coinCount + i * 37, Graphics.LEFT | Graphics.TOP);
						}
						graphics2.drawImage(cameraY2 == 19 ? hudIcons[0] : dialogImages[3],
								(cameraY2 == 19 ? hudIcons[1].getWidth() : dialogImages[4].getWidth()) + maxLives + 3
										* (cameraY2 == 19 ? hudIcons[2].getWidth() : dialogImages[5].getWidth()),
								coinCount + i * 37, Graphics.LEFT | Graphics.TOP);
					}
				}

				// 绘制按钮文字
				for (int i = 0; i < 2; i++) {
					if (i == menuIndex) {
						GraphicsUtil.drawTile(graphics2, cameraY2 == 19 ? hudIcons[4] : dialogImages[7], buttonTextB,
								i, maxLives + 15, 5 + coinCount + i * 37, 0);
					} else {
						GraphicsUtil.drawTile(graphics2, cameraY2 == 19 ? hudIcons[3] : dialogImages[6], buttonTextA, i,
								maxLives + 15, 5 + coinCount + i * 37, 0);
					}
				}

				if (inSubMenu) {
					if (menuIndex == 1) {
						drawHelpScreen();
					}
				}
				break;
			case 20:
				updateFrame2();
				paintItemList();
				if (inSubMenu) {
					if (currentLevel == 2) {
						drawHelpScreen();
					}
				}
				break;
			case 21:
			case 28:
				if (cameraY2 == 28) {
					renderLevel();
				} else {
					updateFrame();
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
		graphics2.setClip(0, 0, 240, 320);
		// 选中项绘制得更宽，并向左偏移
		for (int i = 0; i < ammo; i++) {
			if (currentLevel == i) {
				graphics2.drawImage(barImages[4], menuX, timerCount + i * 39, Graphics.LEFT | Graphics.TOP);
				for (int j = 0; j < 6; j++) {
					graphics2.drawImage(barImages[2], menuX + barImages[4].getWidth() + j * barImages[2].getWidth(),
							timerCount + i * 39, Graphics.LEFT | Graphics.TOP);
				}
				graphics2.drawImage(barImages[3], menuX + barImages[4].getWidth() + 6 * barImages[2].getWidth(),
						timerCount + i * 39, Graphics.LEFT | Graphics.TOP);
			} else {
				graphics2.drawImage(barImages[4], menuX + 10, timerCount + i * 39, Graphics.LEFT | Graphics.TOP);
				for (int j = 0; j < 5; j++) {
					graphics2.drawImage(barImages[2],
							menuX + 10 + barImages[4].getWidth() + j * barImages[2].getWidth(), timerCount + i * 39,
							Graphics.LEFT | Graphics.TOP);
				}
				graphics2.drawImage(barImages[3],
						menuX + 10 + barImages[4].getWidth() + 5 * barImages[2].getWidth(), timerCount + i * 39,
						Graphics.LEFT | Graphics.TOP);
			}

		}
		// 绘制按钮文字
		for (int i = 0; i < ammo; i++) {
			if (currentLevel == i) {
				GraphicsUtil.drawTile(graphics2, barImages[1], hitMapB, i, menuX + 27, 5 + timerCount + i * 39, 0);
			} else {
				GraphicsUtil.drawTile(graphics2, barImages[0], bitmapOffsets, i, menuX + 27, 5 + timerCount + i * 39,
						0);
			}
		}
		// 绘制底部左右两个图标
		GraphicsUtil.drawTile(graphics2, hudImage, buttonRects, 2, 215, 306, 0);
		GraphicsUtil.drawTile(graphics2, hudImage, buttonRects, 3, 0, 306, 0);
		if (hasRecord) {
			showNotice("保存成功");
			saveSlot++;
			if (saveSlot > 10) {
				saveSlot = 0;
				hasRecord = false;
			}
		}
		if (noSaveNotice) {
			showNotice("游戏无保存记录");
			noSaveTimer++;
			if (noSaveTimer > 10) {
				noSaveTimer = 0;
				noSaveNotice = false;
			}
		}
	}

	private static void setScene(int newScene) {
		cameraY2 = sceneId; // 记录上一个场景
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
		int textWidth = graphics2.getFont().stringWidth(text);
		int textHeight = Font.getDefaultFont().getHeight();

		int textX = 120 - (textWidth >> 1);
		int textY = y - (textHeight >> 1);
		graphics2.drawString(text, textX, textY, 0);
	}

	private static void loadMouseUi() {
		if (bgImages == null) {
			bgImages = new Image[fontImagePaths.length];

			for (int i = 0; i < bgImages.length; i++) {
				if (i < 18) {
					bgImages[i] = GraphicsUtil.loadImage("/mousegameui" + fontImagePaths[i]);
				} else {
					if (i == 21) {
						bgImages[i] = GraphicsUtil.loadImage("/mousegameui" + fontImagePaths[i]);
					} else if (i == 22) {
						bgImages[i] = GraphicsUtil.loadImage("/gameRanchUi" + fontImagePaths[i]);
					} else {
						bgImages[i] = GraphicsUtil.loadImage("/dragongameui" + fontImagePaths[i]);
					}
				}
			}
		}
	}

	private void placeSprites() {
		// 1/200 的概率改用 15、16 号角色
		int onlyGolden = GraphicsUtil.randomInt(1, 200);

		for (int i = 0; i < flags2.length; i++) {
			flags2[i] = false;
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
				for (int i = 0; i < idsScene3.length; i++) {
					loadSprite(idsScene3[i]);
				}
				parseChunks();
				loadMap(levelIndex);
				initGameLevel();
				dialogImages = new Image[dialogTexts.length];
				for (int i = 0; i < dialogImages.length; i++) {
					dialogImages[i] = GraphicsUtil.loadImage("/dragongameui" + dialogTexts[i]);
				}
				arrowImage = loadImage("/dialog/arrow.png");
				return;

			case 4:
				loadImages();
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
						loadMouseGameUi();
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
				if (cameraY2 == 25) {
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
				resetState();
				if (cameraY2 == 23) {
					dialogIndex = 1;
					showIntroDialog(dialogIndex);
					return;
				}
				if (cameraY2 == 21) {
					showIntroDialog(dialogIndex);
				}
				break;

			case 19:
				resetState();
				for (int i = 0; i < cursorIndex.length; i++) {
					loadSprite(cursorIndex[i]);
				}
				placeSprites();
				loadMouseUi();
				showIntroDialog(57);
				cutsceneActive = true;
				return;

			case 20:
				for (int i = 0; i < cursorX2.length; i++) {
					loadSprite(cursorX2[i]);
				}
				parseChunks();
				loadMap(levelIndex);
				if (headerSprite == null) {
					headerSprite = new Sprite();
					headerSprite.data = animations[12];
					headerSprite.data.image = frameDefs[12];
					headerSprite.x = 50;
					headerSprite.y = 240;
					headerSprite.releaseData();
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
				allSprites = new Sprite[sprites.length + dynamicSprites.size()];
				for (int i = 0; i < allSprites.length; i++) {
					if (i < sprites.length) {
						allSprites[i] = sprites[i];
					} else {
						allSprites[i] = (Sprite) dynamicSprites.get(i - sprites.length);
					}
				}
				if (arrowDownImage == null) {
					arrowDownImage = loadImage("/dialog/arrow.png");
				}
				resetState();
				return;

			case 21:
				loadLayer(true, 0, true);
				loadLayer(true, 1, true);
				loadLayer(true, 3, true);
				loadMap(levelIndex);
				hudImage = loadImage("/gameRanchUi/font00.png");
				initStage();
				if (arrowRightImage == null) {
					arrowRightImage = loadImage("/otherui/arrowright.png");
				}
				if (arrowLeftImage == null) {
					arrowLeftImage = loadImage("/otherui/arrowleft.png");
				}
				resetState();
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
				loadImages();
				return;

			case 24:
				levelIndex = 0;
				chunkIndex = 0;
				activeIndex = 0;
				cameraY3 = 0;
				cameraX2 = 0;
				return;

			case 25:
				if (cameraY2 == 2) {
					setDialogState(3, 0, 4);
				}
				showIntroDialog(dialogIndex);
				if (choiceResult) {
					if (music == null) {
						createMusic(true, 0);
					}
					startMusic(choiceResult);
				}
				break;

			case 26:
				initDialog();
				return;

			case 27:
				for (int i = 0; i < idsScene27.length; i++) {
					loadSprite(idsScene27[i]);
				}
				loadUiImages();
				return;

			case 28:
				for (int i = 0; i < cursorFlags.length; i++) {
					loadSprite(cursorFlags[i]);
				}
				parseChunks();
				loadUiImages2();
				loadMap(levelIndex);
				return;

			case 29:
				// 存档中已有记录时删除存档
				try {
					recordStore = RecordStore.openRecordStore(languageCode, true);
					if (recordStore.getNumRecords() != 0) {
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
		barImages = new Image[dialogImagePaths.length];
		for (int i = 0; i < barImages.length; i++) {
			barImages[i] = loadImage("/otherui" + dialogImagePaths[i]);
		}
	}

	private static void loadExtraUi() {
		buttonImages = new Image[extraUiNames.length];
		for (int i = 0; i < buttonImages.length; i++) {
			buttonImages[i] = loadImage("/otherui" + extraUiNames[i]);
		}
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

		questRewards[0] = bonusScore;
		questRewards[1] = bonusA;
		questRewards[2] = counterA2;
		questRewards[3] = counterB2;
		questRewards[4] = counterC2;
		questRewards[5] = bonusB;
		questRewards[6] = bonusG;
		questRewards[7] = altLevelA;
		questRewards[8] = altLevelB;
		questRewards[9] = altLevelC;
		questRewards[10] = highScore;

		graphics2.setClip(0, 0, 240, 320);

		if (bannerImages == null) {
			System.out.println("pppppppppppppppp");
		}
		if (bannerImages[17] == null) {
			System.out.println("pppppppppppppppp  17 17 17");
		}
		graphics2.drawImage(bannerImages[17], 120 - bannerImages[17].getWidth() / 2,
				160 - bannerImages[17].getHeight() / 2, Graphics.LEFT | Graphics.TOP);
		graphics2.drawImage(bannerImages[15], panelX, panelY + (bonusLevel > 2 ? 2 : bonusLevel) * rowHeight,
				Graphics.LEFT | Graphics.TOP);

		// 列表滚动：选中项超过第 3 行后整体偏移
		for (int i = 0; i < maxStoneCount; i++) {
			graphics2.drawImage(bannerImages[16], panelX + 7, 4 + panelY + i * rowHeight, Graphics.LEFT | Graphics.TOP);
			graphics2.drawImage(bannerImages[21], panelX + 80, 9 + panelY + i * rowHeight,
					Graphics.LEFT | Graphics.TOP);
			if (bonusLevel == 11 && i == 2) {
				graphics2.drawImage(bannerImages[22], panelX + 12, 4 + panelY + i * rowHeight,
						Graphics.LEFT | Graphics.TOP);
			} else {
				graphics2.drawImage(bannerImages[i + (bonusLevel > 2 ? bonusLevel - 2 : 0)], panelX + 12,
						4 + panelY + i * rowHeight, Graphics.LEFT | Graphics.TOP);
			}

		}
		graphics2.drawImage(bannerImages[11], 115, 86, Graphics.LEFT | Graphics.TOP);
		graphics2.drawImage(bannerImages[12], 115, 230, Graphics.LEFT | Graphics.TOP);
		graphics2.drawImage(bannerImages[19], 67, 67, Graphics.LEFT | Graphics.TOP);

		for (int i = 0; i < maxStoneCount; i++) {
			GraphicsUtil.drawNumber(graphics2, bannerImages[20], buttonIconMap,
					questRewards[i + (bonusLevel > 2 ? bonusLevel - 2 : 0)] < 0 ? 0
							: questRewards[i + (bonusLevel > 2 ? bonusLevel - 2 : 0)], panelX + 95,
					6 + panelY + i * rowHeight, 10);
		}

		if (cursorAction != null) {
			cursorAction.advanceFrame();
		}
		updateCursorPosition();

		GraphicsUtil.drawTile(graphics2, bannerImages[14], buttonRects, 2, 178, 244, 0);
		// 跑马灯提示文字
		graphics2.setClip(40, 205, 160, font.getHeight() + 2);
		graphics2.setColor(0x00000000);
		graphics2.fillRect(40, 205, 160, font.getHeight() + 2);
		graphics2.setColor(0x00FFFF00);
		graphics2.drawString(infoLines[bonusLevel], 160 - infoScroll, 205, Graphics.LEFT | Graphics.TOP);
		infoScroll += 2;
		if (infoScroll >= 160 + font.stringWidth(infoLines[bonusLevel])) {
			infoScroll = 0;
		}
	}

	private void clearRanchUi() {
		bannerImages = null;
		cursorAction = null;
	}

	private static void clearCaches() {
		tileData2 = null;
		bufferIntsD = null;
		bufferIntsB = null;
		bufferIntsC = null;
		bufferIntsA = null;
		chunkData = null;
		sprites = null;
		chunkRects = null;
		chunkIds = null;
	}
}
