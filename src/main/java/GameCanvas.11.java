import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GameCanvas extends Canvas implements Runnable {

	private gameMidlet midlet;
	private static Graphics graphics2;
	static Graphics screenGraphics;

	private ObjectList mainMenu = new ObjectList();
	private ObjectList subMenu = new ObjectList();
	private Image backgroundImage;
	private Image extraImage;

	public static int sceneId;
	public static int cameraY2;
	static int cameraX2 = 0;
	static int cameraY3 = 0;
	static SpriteData[] animations;
	private static Sprite[] sprites;
	private static int energy;
	private static boolean bossActive;
	private static boolean debugMode = false;
	private static String flashMessage = "\u8bf7\u5230\u5148\u77e5\u90a3\u91cc\u770b\u770b\u5427\uff01";
	private static int[][] buttonTextA;
	private static int[][] buttonTextB;
	private static int[][] buttonIconMap;
	private static int timerCount;
	private int[][] bitmapOffsets;
	private static ImageSet[] frameDefs;
	private Sprite headerSprite;
	private ObjectList dynamicSprites;
	private int[][] spawnPoints;
	private Sprite bulletSprite;
	private Image hudImage;
	private Sprite[] allSprites;
	private static Image[] buttonImages;
	private static int cursorX;
	private static int cursorY;
	private static int hudBaseY;
	private int[][] labelMap;
	private int[][] rightHitBoxes;
	private static int bonusLevel;
	private static boolean cursorMoveFlagA;
	private static boolean cursorMoveBlockA;
	private static boolean chatActive;
	private static boolean chatMenuActive;
	private static boolean fightEnded;
	private static boolean enemyHitting;
	private Sprite bottomSprite;
	private static boolean climbing;
	private static boolean dashing;
	private int activeIndex;
	private int menuX;
	private Image arrowDownImage;
	private static boolean bonusFlag;
	private static int brightnessLevel;
	private static int hudScale;
	private long frameTimeMs;
	private long elapsedMs2;
	private long nowTimeC;
	private long lastUpdateMs;
	private long gameStartMs;
	private long musicEndMs;
	private static int counterA;
	private static int counterB;
	private static int counterC;
	private static long endTimeA;
	private static long endTimeB;
	private static int frameCountA;
	private static long frameStartA;
	private static long frameStartB;
	private static int frameCountB;
	private static int frameCountC;
	private static long captionStartMs;
	private static long captionEndMs;
	private static int captionDelay;
	private static int bestScore;
	private static long captionTimeMs;
	private static long captionLastMs;
	private static int captionScroll;
	private Sprite captionSprite;
	private static String[] captionStrings;
	private static Image[] captionIcons;
	private int itemIndex2;
	private static int rewardGold;
	private static int rewardExp;
	private static int rewardItem;
	private static long currentTime;
	private static long rewardEndMs;
	private static boolean rewardShown;
	private static int rewardTimer;
	private static boolean boardFinished;
	private static boolean bonusOn;
	private static boolean blocked;
	private static int bonusTimer;
	private static boolean messageVisible;
	private static boolean blinkEnabled;
	private static boolean cursorHidden;
	private static boolean exitRequested;
	private int[][] buttonRects;
	private Sprite cursorAction;
	private static String[] eggImagePaths;
	private static Image[] panelImages;
	private static int panelX;
	private static int panelY;
	private static int actionIndex;
	private static int questWaitTimer;
	private static int actionSub;
	private static int questStepIndex;
    private static int rowHeight;
	private static boolean actionActive;
	private static boolean achievementDone;
	private static int counterA2;
	private static int counterB2;
	private static int counterC2;
	private static int counterD;
	private static int counterE;
	private static int counterF;
	private static int doneCountA;
	private static int doneCountB;
	private static int doneCountC;
	private static boolean blinkToggle2;
	private static int altLevelA;
	private static int altLevelB;
	private static int altLevelC;
	private static int resourceA;
	private static int resourceB;
	private static int resourceC;

	private static void resetTimers2() {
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

	private void loadUiImages2() {
		if(this.bulletSprite != null) {
			this.bulletSprite = null;
		}
		if(this.captionSprite == null) {
			this.captionSprite = new Sprite();
			this.captionSprite.data = animations[56];
			this.captionSprite.data.image = frameDefs[56];
			this.captionSprite.setAnimation(0);
		}
		if(captionIcons == null) {
			captionIcons = new Image[captionStrings.length];
		}
		for(int idx = 0; idx < captionIcons.length; idx++) {
			if(idx < 5) {
				captionIcons[idx] = loadImage(new StringBuffer("/gamefish")
						.append(captionStrings[idx]).toString());
			} else if(idx == 7) {
				captionIcons[idx] = loadImage(new StringBuffer("/gameRanchUi")
						.append(captionStrings[idx]).toString());
			} else {
				captionIcons[idx] = loadImage(new StringBuffer("/dragongameui")
						.append(captionStrings[idx]).toString());
			}
		}
	}

	private void updateFrame2() {
		GameCanvas.rewardItem++;
		GameCanvas.currentTime = System.currentTimeMillis();
		if(GameCanvas.rewardItem == 1) {
			GameCanvas.rewardEndMs = GameCanvas.currentTime;
		}
		if((GameCanvas.currentTime - GameCanvas.rewardEndMs) / 1000L > 3L) {
			GameCanvas.rewardShown = true;
		}
		fillBackground(0);
		drawMap(GameCanvas.graphics2, GameCanvas.cameraX2,
				GameCanvas.cameraY3);
		int[] indices = new int[this.allSprites.length];
		int[] depths = new int[this.allSprites.length];
		int count = 0;
		for(int idx = 0; idx < depths.length; idx++) {
			if(this.allSprites[idx] != null) {
				depths[count] = this.allSprites[idx].y;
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
		GameCanvas game = this;
		// move each wandering sprite and turn it around when it hits a blocked cell
		for(idx = 0; idx < game.dynamicSprites.size(); idx++) {
			if(((Sprite) game.dynamicSprites.get(idx)).animation == 0) {
				((Sprite) game.dynamicSprites.get(idx)).y -= 3;
				if(isBlankCell(((Sprite) game.dynamicSprites.get(idx)).x,
						((Sprite) game.dynamicSprites.get(idx)).y)) {
					((Sprite) game.dynamicSprites.get(idx)).setAnimation(1);
				}
			} else if(((Sprite) game.dynamicSprites.get(idx)).animation == 1) {
				((Sprite) game.dynamicSprites.get(idx)).y += 3;
				if(isBlankCell(((Sprite) game.dynamicSprites.get(idx)).x,
						((Sprite) game.dynamicSprites.get(idx)).y)) {
					((Sprite) game.dynamicSprites.get(idx)).setAnimation(0);
				}
			} else if(((Sprite) game.dynamicSprites.get(idx)).animation == 2) {
				((Sprite) game.dynamicSprites.get(idx)).x -= 3;
				if(isBlankCell(((Sprite) game.dynamicSprites.get(idx)).x,
						((Sprite) game.dynamicSprites.get(idx)).y)) {
					((Sprite) game.dynamicSprites.get(idx)).setAnimation(3);
				}
			} else if(((Sprite) game.dynamicSprites.get(idx)).animation == 3) {
				((Sprite) game.dynamicSprites.get(idx)).x += 3;
				if(isBlankCell(((Sprite) game.dynamicSprites.get(idx)).x,
						((Sprite) game.dynamicSprites.get(idx)).y)) {
					((Sprite) game.dynamicSprites.get(idx)).setAnimation(2);
				}
			}
		}
		for(idx = 0; idx < count; idx++) {
			if(isInsideTouch(this.allSprites[indices[idx]].x,
					this.allSprites[indices[idx]].y)) {
				this.allSprites[indices[idx]].advanceFrame();
			}
		}
		if(!GameCanvas.blocked && !GameCanvas.boardFinished) {
			if(GameCanvas.blinkEnabled) {
				if(++GameCanvas.hudScale >= 1000) {
					GameCanvas.hudScale = 0;
				}
				if(GameCanvas.hudScale % 5 == 3) {
					GameCanvas.blinkToggle2 = !GameCanvas.blinkToggle2;
				}
				if(GameCanvas.blinkToggle2) {
					GameCanvas.graphics2.setClip(0, 0, 240, 320);
					GameCanvas.graphics2.drawImage(this.arrowDownImage,
							60 - GameCanvas.cameraX2, 260 - GameCanvas.cameraY3,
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
			GameCanvas game1 = this;
			if(GameCanvas.cursorMoveFlagA || GameCanvas.chatActive
					|| GameCanvas.fightEnded || GameCanvas.enemyHitting) {
				game1.bulletSprite.advanceFrame();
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
			if(GameCanvas.cursorMoveBlockA) {
				GameCanvas.cursorMoveFlagA = false;
				GameCanvas game2 = this;
				GameCanvas.graphics2.setClip(0, 0, 240, 320);
				GameCanvas.graphics2.drawImage(panelImages[11], 120
						- panelImages[11].getWidth() / 2, 160 - panelImages[11]
						.getHeight() / 2, 20);
				GameCanvas.graphics2.drawImage(panelImages[9],
						GameCanvas.panelX, GameCanvas.panelY
								+ GameCanvas.actionIndex * GameCanvas.rowHeight,
						20);
				for(idx = 0; idx < GameCanvas.questWaitTimer; idx++) {
					GameCanvas.graphics2.drawImage(panelImages[10],
							GameCanvas.panelX + 7, 4 + GameCanvas.panelY + idx
									* GameCanvas.rowHeight, 20);
					GameCanvas.graphics2.drawImage(panelImages[15],
							GameCanvas.panelX + 80, 8 + GameCanvas.panelY + idx
									* GameCanvas.rowHeight, 20);
					GameCanvas.graphics2.drawImage(panelImages[idx],
							GameCanvas.panelX + 12, 6 + GameCanvas.panelY + idx
									* GameCanvas.rowHeight, 20);
				}
				GameCanvas.graphics2.drawImage(panelImages[14], 115, 86, 20);
				GameCanvas.graphics2.drawImage(panelImages[13], 115, 230, 20);
				GameCanvas.graphics2.drawImage(panelImages[17], 67, 67, 20);
				GraphicsUtil.drawTile(GameCanvas.graphics2, panelImages[12],
						game2.buttonRects, 1, 44, 244, 0);
				GraphicsUtil.drawTile(GameCanvas.graphics2, panelImages[12],
						game2.buttonRects, 2, 180, 244, 0);
				for(idx = 0; idx < GameCanvas.questWaitTimer; idx++) {
					GraphicsUtil.drawNumber(
							GameCanvas.graphics2,
							panelImages[16],
							GameCanvas.buttonIconMap,
							idx == 0 ? GameCanvas.counterA2
									: idx == 1 ? GameCanvas.counterB2
											: GameCanvas.counterC2,
							GameCanvas.panelX + 100, 5 + GameCanvas.panelY + idx
									* GameCanvas.rowHeight, 18);
				}
				if(game2.cursorAction != null) {
					game2.cursorAction.advanceFrame();
				}
				game2.updateCursorPosition();
			}
			if(GameCanvas.chatMenuActive) {
				GameCanvas.chatActive = false;
				if(!GameCanvas.actionActive) {
					GameCanvas game2 = this;
					GameCanvas.graphics2.setClip(0, 0, 240, 320);
					for(idx = 0; idx < GameCanvas.cursorY; idx++) {
						if(GameCanvas.cursorX == idx) {
							GameCanvas.graphics2.drawImage(this.buttonImages[2],
									game2.menuX, GameCanvas.hudBaseY + idx * 39,
									20);
							for(int idx2 = 0; idx2 < 6; idx2++) {
								GameCanvas.graphics2
										.drawImage(
												this.buttonImages[3],
												game2.menuX
														+ this.buttonImages[2]
																.getWidth()
														+ idx2
														* this.buttonImages[3]
																.getWidth(),
												GameCanvas.hudBaseY + idx * 39,
												20);
							}
							GameCanvas.graphics2
									.drawImage(
											this.buttonImages[4],
											game2.menuX
													+ this.buttonImages[2]
															.getWidth()
													+ 5
													* this.buttonImages[3]
															.getWidth(),
											GameCanvas.hudBaseY + idx * 39, 20);
						} else {
							GameCanvas.graphics2.drawImage(this.buttonImages[2],
									game2.menuX + 10, GameCanvas.hudBaseY + idx
											* 39, 20);
							for(int idx2 = 0; idx2 < 5; idx2++) {
								GameCanvas.graphics2
										.drawImage(
												this.buttonImages[3],
												game2.menuX
														+ 10
														+ this.buttonImages[2]
																.getWidth()
														+ idx2
														* this.buttonImages[3]
																.getWidth(),
												GameCanvas.hudBaseY + idx * 39,
												20);
							}
							GameCanvas.graphics2
									.drawImage(
											this.buttonImages[4],
											game2.menuX
													+ 10
													+ this.buttonImages[2]
															.getWidth()
													+ 4
													* this.buttonImages[3]
															.getWidth(),
											GameCanvas.hudBaseY + idx * 39, 20);
						}
					}
					for(idx = 0; idx < GameCanvas.cursorY; idx++) {
						if(GameCanvas.cursorX == idx) {
							GraphicsUtil.drawTile(GameCanvas.graphics2,
									this.buttonImages[1], game2.rightHitBoxes,
									idx, game2.menuX + 33, 5 + GameCanvas.hudBaseY
											+ idx * 39, 0);
						} else {
							GraphicsUtil.drawTile(GameCanvas.graphics2,
									this.buttonImages[0], game2.labelMap, idx,
									game2.menuX + 33, 5 + GameCanvas.hudBaseY
											+ idx * 39, 0);
						}
					}
					GraphicsUtil.drawTile(GameCanvas.graphics2, this.hudImage,
							game2.buttonRects, 3, 0, 306, 0);
					GraphicsUtil.drawTile(GameCanvas.graphics2, this.hudImage,
							game2.buttonRects, 2, 215, 306, 0);
				}
			}
			if(GameCanvas.actionActive) {
				GameCanvas game2 = this;
				GameCanvas.graphics2.setClip(0, 0, 240, 320);
				GameCanvas.graphics2.drawImage(panelImages[11], 120
						- panelImages[11].getWidth() / 2, 160 - panelImages[11]
						.getHeight() / 2, 20);
				GameCanvas.graphics2.drawImage(panelImages[9],
						GameCanvas.panelX, GameCanvas.panelY
								+ GameCanvas.actionSub * GameCanvas.rowHeight, 20);
				for(idx = 0; idx < GameCanvas.questStepIndex; idx++) {
					GameCanvas.graphics2.drawImage(panelImages[10],
							GameCanvas.panelX + 7, 4 + GameCanvas.panelY + idx
									* GameCanvas.rowHeight, 20);
					GameCanvas.graphics2.drawImage(panelImages[15],
							GameCanvas.panelX + 80, 8 + GameCanvas.panelY + idx
									* GameCanvas.rowHeight, 20);
					GameCanvas.graphics2.drawImage(panelImages[idx + 3],
							GameCanvas.panelX + 12, 6 + GameCanvas.panelY + idx
									* GameCanvas.rowHeight, 20);
				}
				GameCanvas.graphics2.drawImage(panelImages[14], 115, 86, 20);
				GameCanvas.graphics2.drawImage(panelImages[13], 115, 230, 20);
				GameCanvas.graphics2.drawImage(panelImages[17], 67, 67, 20);
				if(GameCanvas.cursorX == 1) {
					GraphicsUtil.drawTile(GameCanvas.graphics2, panelImages[12],
							game2.buttonRects, 0, 44, 244, 0);
				}
				GraphicsUtil.drawTile(GameCanvas.graphics2, panelImages[12],
						game2.buttonRects, 2, 208
								- panelImages[12].getWidth() - 5, 244, 0);
				for(idx = 0; idx < GameCanvas.questStepIndex; idx++) {
					if(GameCanvas.cursorX == 0) {
						GraphicsUtil.drawNumber(
								GameCanvas.graphics2,
								panelImages[16],
								GameCanvas.buttonIconMap,
								idx == 0 ? GameCanvas.resourceA
										: idx == 1 ? GameCanvas.resourceB
												: GameCanvas.resourceC,
								GameCanvas.panelX + 100, 5 + GameCanvas.panelY + idx
										* GameCanvas.rowHeight, 18);
					} else {
						GraphicsUtil.drawNumber(
								GameCanvas.graphics2,
								panelImages[16],
								GameCanvas.buttonIconMap,
								idx == 0 ? GameCanvas.altLevelA
										: idx == 1 ? GameCanvas.altLevelB
												: GameCanvas.altLevelC,
								GameCanvas.panelX + 100, 5 + GameCanvas.panelY + idx
										* GameCanvas.rowHeight, 18);
					}
				}
				if(game2.cursorAction != null) {
					game2.cursorAction.advanceFrame();
				}
				game2.updateCursorPosition();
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
			GameCanvas game2 = this;
			// every 10 seconds one pending sprite of each kind is activated
			block: {
				if(GameCanvas.counterD > 0 && GameCanvas.resourceA > 0) {
					if(++GameCanvas.counterA == 1) {
						game2.lastUpdateMs = System.currentTimeMillis();
					}
					game2.frameTimeMs = System.currentTimeMillis();
					long elapsed;
					if((elapsed = (game2.frameTimeMs - game2.lastUpdateMs) / 1000L) > 10L) {
						for(idx = 0; idx < game2.dynamicSprites.size(); idx++) {
							if(GameCanvas.counterD <= GameCanvas.resourceA) {
								if(((Sprite) game2.dynamicSprites.get(idx)).frameDelay == 3
										&& !((Sprite) game2.dynamicSprites
												.get(idx)).active) {
									((Sprite) game2.dynamicSprites.get(idx)).active = true;
									((Sprite) game2.dynamicSprites.get(idx)).data = animations[4];
									((Sprite) game2.dynamicSprites.get(idx)).data.image = frameDefs[4];
								}
							} else if(((Sprite) game2.dynamicSprites.get(idx)).frameDelay == 3
									&& !((Sprite) game2.dynamicSprites.get(idx)).active) {
								if(GameCanvas.resourceA > 0) {
									((Sprite) game2.dynamicSprites.get(idx)).active = true;
									((Sprite) game2.dynamicSprites.get(idx)).data = animations[4];
									((Sprite) game2.dynamicSprites.get(idx)).data.image = frameDefs[4];
									GameCanvas.resourceA--;
									GameCanvas.counterD--;
									GameCanvas.doneCountA++;
									GameCanvas.counterA = 0;
									break block;
								}
							}
						}
						if(GameCanvas.counterD <= GameCanvas.resourceA) {
							GameCanvas.doneCountA = GameCanvas.counterD;
							GameCanvas.resourceA -= GameCanvas.counterD;
							GameCanvas.counterD = 0;
						}
						GameCanvas.counterA = 0;
					}
				} else if(GameCanvas.counterE > 0 && GameCanvas.resourceB > 0) {
					if(++GameCanvas.counterB == 1) {
						game2.gameStartMs = System.currentTimeMillis();
					}
					game2.elapsedMs2 = System.currentTimeMillis();
					if((game2.elapsedMs2 - game2.gameStartMs) / 1000L > 10L) {
						for(idx = 0; idx < game2.dynamicSprites.size(); idx++) {
							if(GameCanvas.counterE <= GameCanvas.resourceB) {
								if(((Sprite) game2.dynamicSprites.get(idx)).frameDelay == 31
										&& !((Sprite) game2.dynamicSprites
												.get(idx)).active) {
									((Sprite) game2.dynamicSprites.get(idx)).active = true;
									((Sprite) game2.dynamicSprites.get(idx)).data = animations[32];
									((Sprite) game2.dynamicSprites.get(idx)).data.image = frameDefs[32];
								}
							} else if(((Sprite) game2.dynamicSprites.get(idx)).frameDelay == 31
									&& !((Sprite) game2.dynamicSprites.get(idx)).active
									&& GameCanvas.resourceB > 0) {
								((Sprite) game2.dynamicSprites.get(idx)).active = true;
								((Sprite) game2.dynamicSprites.get(idx)).data = animations[32];
								((Sprite) game2.dynamicSprites.get(idx)).data.image = frameDefs[32];
								GameCanvas.resourceB--;
								GameCanvas.counterE--;
								GameCanvas.doneCountB++;
								GameCanvas.counterB = 0;
								break block;
							}
						}
						if(GameCanvas.counterE <= GameCanvas.resourceB) {
							GameCanvas.doneCountB = GameCanvas.counterE;
							GameCanvas.resourceB -= GameCanvas.counterE;
							GameCanvas.counterE = 0;
						}
						GameCanvas.counterB = 0;
					}
				} else if(GameCanvas.counterF > 0 && GameCanvas.resourceC > 0) {
					if(++GameCanvas.counterC == 1) {
						game2.musicEndMs = System.currentTimeMillis();
					}
					game2.nowTimeC = System.currentTimeMillis();
					if((game2.nowTimeC - game2.musicEndMs) / 1000L > 10L) {
						for(idx = 0; idx < game2.dynamicSprites.size(); idx++) {
							if(GameCanvas.counterF <= GameCanvas.resourceC) {
								if(((Sprite) game2.dynamicSprites.get(idx)).frameDelay == 33
										&& !((Sprite) game2.dynamicSprites
												.get(idx)).active) {
									((Sprite) game2.dynamicSprites.get(idx)).active = true;
									((Sprite) game2.dynamicSprites.get(idx)).data = animations[34];
									((Sprite) game2.dynamicSprites.get(idx)).data.image = frameDefs[34];
								}
							} else if(((Sprite) game2.dynamicSprites.get(idx)).frameDelay == 33
									&& !((Sprite) game2.dynamicSprites.get(idx)).active) {
								if(GameCanvas.resourceC > 0) {
									((Sprite) game2.dynamicSprites.get(idx)).active = true;
									((Sprite) game2.dynamicSprites.get(idx)).data = animations[34];
									((Sprite) game2.dynamicSprites.get(idx)).data.image = frameDefs[34];
									GameCanvas.resourceC--;
									GameCanvas.counterF--;
									GameCanvas.doneCountC++;
									GameCanvas.counterC = 0;
									break block;
								}
							}
						}
						if(GameCanvas.counterF <= GameCanvas.resourceC) {
							GameCanvas.doneCountC = GameCanvas.counterF;
							GameCanvas.resourceC -= GameCanvas.counterF;
							GameCanvas.counterF = 0;
						}
						GameCanvas.counterC = 0;
					}
				}
				for(idx = 0; idx < game2.dynamicSprites.size(); idx++) {
					if(((Sprite) game2.dynamicSprites.get(idx)).active) {
						if(collides(GameCanvas.sprites[game2.activeIndex], (Sprite) game2.dynamicSprites
								.get(idx))) {
							GameCanvas.enemyHitting = true;
							setPosition(
									game2.bulletSprite,
									((Sprite) game2.dynamicSprites.get(idx)).x,
									((Sprite) game2.dynamicSprites.get(idx)).y);
							game2.itemIndex2 = idx;
						} else {
							GameCanvas.enemyHitting = false;
						}
					}
				}
			}
			if(GameCanvas.boardFinished) {
				paintHud();
			}
			if(!GameCanvas.boardFinished && !GameCanvas.blocked
					&& sceneId != 10 && !GameCanvas.chatMenuActive
					&& !GameCanvas.cursorMoveBlockA) {
				GraphicsUtil.drawTile(GameCanvas.graphics2, this.hudImage,
						this.buttonRects, 4, 0, 306, 0);
				GraphicsUtil.drawTile(GameCanvas.graphics2, this.hudImage,
						this.buttonRects, 5, 215, 306, 0);
			}
			if(animateBoard(GameCanvas.graphics2) && !GameCanvas.bonusOn) {
				GameCanvas.boardFinished = true;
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

	private void loadPanelImages2() {
		if(panelImages == null) {
			panelImages = new Image[eggImagePaths.length];
			for(int idx = 0; idx < panelImages.length; idx++) {
				if(idx != 15 && idx != 16) {
					panelImages[idx] = loadImage(new StringBuffer(
							"/gameRanchUi").append(eggImagePaths[idx])
							.toString());
				} else {
					panelImages[idx] = loadImage(new StringBuffer("/dragongameui")
							.append(eggImagePaths[idx]).toString());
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
					+ (GameCanvas.bonusLevel > 2 ? 2 : GameCanvas.bonusLevel)
					* GameCanvas.rowHeight;
			return;
		}
		Sprite cursor;
		int baseY;
		int pos;
		if(GameCanvas.bonusFlag) {
			cursor = this.cursorAction;
			baseY = 112;
			pos = GameCanvas.brightnessLevel;
		} else {
			cursor = this.cursorAction;
			baseY = 112;
			pos = GameCanvas.cursorMoveBlockA ? GameCanvas.actionIndex
					: GameCanvas.actionSub;
		}
		cursor.y = baseY + pos * GameCanvas.rowHeight;
	}

	private void createPlayerSprite() {
		Sprite newSprite;
		int stage = actionIndex;
		int idx = 0;
		int idx2 = stage;
		GameCanvas game = this;
		int spawnIndex = randomRange(0, 4);
		(newSprite = new Sprite(idx2 == 0 ? 3 : idx2 == 1 ? 31 : 33)).data = animations[idx2 == 0 ? 3
				: idx2 == 1 ? 31 : 33];
		newSprite.data.image = frameDefs[idx2 == 0 ? 3
				: idx2 == 1 ? 31 : 33];
		newSprite.x = game.spawnPoints[spawnIndex][0];
		newSprite.y = game.spawnPoints[spawnIndex][1];
		newSprite.setAnimation(GraphicsUtil.randomInt(0, 3));
		newSprite.updateOffsets();
		game.dynamicSprites.add(newSprite);
		// rebuild the draw list: fixed sprites first, then the wandering ones
		this.allSprites = new Sprite[sprites.length
				+ this.dynamicSprites.size()];
		for(idx = 0; idx < allSprites.length; idx++) {
			if(idx < sprites.length) {
				allSprites[idx] = sprites[idx];
			} else {
				allSprites[idx] = (Sprite) this.dynamicSprites.get(idx
						- sprites.length);
			}
		}
	}
}
