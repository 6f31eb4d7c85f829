import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// Game screen canvas: per-frame update and drawing of the map, the sprites, the overlays and the HUD.
public final class GameCanvas extends Canvas implements Runnable {
	private gameMidlet midlet;

	private static Graphics graphics2;
	static Graphics graphics;
	private static Font font = Font.getFont(Font.FACE_SYSTEM,
			Font.STYLE_PLAIN, Font.SIZE_SMALL);

	private ObjectList mainMenu = new ObjectList();// 物体链表
	private ObjectList subMenu = new ObjectList();// 物体链表

	private Image backgroundImage;
	private Image secondImage;
	private Image thirdImage;
	public static int sceneId;

	public static int cameraY2;

	private static byte[][] tileData;
	private static Pathfinder currentLevel2;
	private static int[] bufferIntsA;
	private static byte[][] tileData2;
	private static int[] bufferIntsC;
	private static int[] bufferIntsD;
	private static int bufferWidth;
	private static Image bufferImage;

	static int cameraX2 = 0;// 可视区域坐标
	static int cameraY3 = 0;// 可视区域坐标

	private static int bonusCount = 0;
	private static int keyCount = 0;

	static SpriteData[] animations;
	private static Sprite[] sprites;

	private static int spriteCount;
	private static int[][] buttonIconMap;
	private static int timerCount;

	private int[][] bitmapOffsets;
	private static FrameDef[] frameDefs;

	private Sprite bulletSprite;
	private Image hudImage;
	private static int hudBaseY;
	private int[][] gridBounds;
	private Sprite bottomSprite;
	private int activeIndex;
	private int menuX;
	private static boolean sellSelected;
	private static boolean sellActive;
	private static boolean buyActive;
	private static boolean dialogActive;
	private static boolean eventTriggered;
	private static boolean cutsceneOn;
	private static Image[] cutsceneImages;
	private Image arrowLeftImage;
	private Image arrowRightImage;
	private int[][] bulletRegions;
	private static boolean buyingPhase;
	private static boolean bonusFlag;
	private static int dialogQuantity;
	private static boolean blinkToggle;
	private static String gemWarningText;
	private static String gemSuccessText;
	private static String altHintText;
	private static int dialogPrice;
	private Sprite cursorSprite;
	private static boolean bankMode;
	private static Image[] bankImages;

	private static boolean buildingA;
	private static boolean aboutOn;
	private static boolean buildingC;
	private static boolean buildingD;
	private static boolean doorA;
	private static boolean doorB;
	private static boolean doorC;
	private static boolean doorD;
	private static boolean confirmDialog;
	private static boolean syncDone;

	private static int countA;
	private static int countB;
	private static int countC;
	private static int countD;
	private static int recordSize;
	private static int dataVersion;
	private static int dataChecksum;
	private static int dataFlags;

	private static int bankChoice;
	private static int dataPosition;
	private int[][] rowMapA;
	private int[][] effectRegions;
	private int cameraOffset;
	private boolean messageActive;
	private int messageTimer;
	private static boolean bgmOn;

	private static boolean eventFlagB;
	private static boolean eventFlagC;
	private static boolean eventFlagD;
	private static boolean eventFlagE;
	private static boolean eventFlagF;
	private static boolean eventFlagG;
	private static boolean debugOn;

	private static int hudScale;
	private static int fontScale;
	private Sprite[] allSprites2;
	private int effectIndex;
	private long effectStartMs;
	private long effectEndMs;

	private static boolean cursorVisible;
	private static boolean flashEnabled;
	private int[][] buttonRects;
	private static int panelX;
	private static int panelY;
	private int questMp;
	private int questAtk;
	private int questDef;
	private int questSpd;
	private int[][] mapBounds;
	private ObjectList choiceList;
	private int chosenPath;
	private static boolean achievementDone;

	private static int actionPoints;
	private static boolean blinkToggle2;
	private static int bonusScore;

	private void updateFrame() {
		fillBackground(0);

		drawMap(graphics2,cameraX2,cameraY3);

		// 收集全部可渲染Sprite并按y排序，实现前后遮挡关系
		allSprites2 = new Sprite[sprites.length + mainMenu.size()];
		for (int i = 0; i < allSprites2.length; i++) {
			if (i < sprites.length) {
				allSprites2[i] = sprites[i];
			} else {
				allSprites2[i] = (Sprite) mainMenu.get(i - sprites.length);
			}
		}

		// 仅对非空Sprite按y升序排序
		int tempIndex = 0;
		int[] sortedIndices = new int[allSprites2.length];
		int[] sortedYs = new int[allSprites2.length];

		for (int i = 0; i < sortedYs.length; i++) {
			if (allSprites2[i] != null) {
				sortedYs[tempIndex] = allSprites2[i].y;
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
			s1 = allSprites2[sortedIndices[i]];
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
			if (isInsideTouch(allSprites2[sortedIndices[i]].x, allSprites2[sortedIndices[i]].y)) {
				// a two-entry frame list with a second entry other than 1 is not drawn
				if (allSprites2[sortedIndices[i]].frames != null) {
					if (allSprites2[sortedIndices[i]].frames.length == 2) {
						if (allSprites2[sortedIndices[i]].frames[1] != 1) {
							continue;
						}
					} else if (allSprites2[sortedIndices[i]].frames.length != 1) {
						allSprites2[sortedIndices[i]].advanceFrame();
						continue;
					}
				}
				allSprites2[sortedIndices[i]].advanceFrame();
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
				blinkToggle2 = !blinkToggle2;
			}
			if (blinkToggle2 && !confirmDialog && !bgmOn) {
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
					blinkToggle2 = !blinkToggle2;
				}
				if (blinkToggle2) {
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

		if (bankMode) {
			graphics2.setClip(0, 0, 240, 320);
			for (int i = 0; i < dataPosition; i++) {
				if (bankChoice == i) {
					graphics2.drawImage(bankImages[0], menuX - 5,
							hudBaseY + i * 39 - cameraOffset, Graphics.TOP | Graphics.LEFT);
					for (int j = 0; j < 8; j++) {
						graphics2.drawImage(bankImages[1],
								menuX + bankImages[0].getWidth() + j * bankImages[1].getWidth() - 5,
								hudBaseY + i * 39 - cameraOffset, Graphics.TOP | Graphics.LEFT);
					}
					graphics2.drawImage(bankImages[2],
							menuX + bankImages[0].getWidth() + 7 * bankImages[1].getWidth() - 5,
							hudBaseY + i * 39 - cameraOffset, Graphics.TOP | Graphics.LEFT);
				} else {
					graphics2.drawImage(bankImages[0], menuX + 10,
							hudBaseY + i * 39 - cameraOffset, Graphics.TOP | Graphics.LEFT);
					for (int j = 0; j < 6; j++) {
						graphics2.drawImage(bankImages[1],
								menuX + 10 + bankImages[0].getWidth() + j * bankImages[1].getWidth(),
								hudBaseY + i * 39 - cameraOffset, Graphics.TOP | Graphics.LEFT);
					}
					graphics2.drawImage(bankImages[2],
							menuX + 10 + bankImages[0].getWidth() + 5 * bankImages[1].getWidth(),
							hudBaseY + i * 39 - cameraOffset, Graphics.TOP | Graphics.LEFT);
				}
			}

			for (int i = 0; i < dataPosition; i++) {
				int k = bankChoice;
				int j = i;
				graphics2.drawImage(bankImages[i + 3], menuX + 23, 4 + hudBaseY + i * 39 - cameraOffset,
						Graphics.TOP | Graphics.LEFT);
			}
			for (int i = 0; i < dataPosition; i++) {
				if (bankChoice == i) {
					GraphicsUtil.drawTile(graphics2, bankImages[7], effectRegions, i, menuX + 23 + 35 - 5,
							5 + hudBaseY + i * 39 - cameraOffset, 0);
				} else {
					GraphicsUtil.drawTile(graphics2, bankImages[6], rowMapA, i, menuX + 33 + 20,
							5 + hudBaseY + i * 39 - cameraOffset, 0);
				}
			}
			return;
		}

		if (mainMenu.size() <= 5 && (buildingA || aboutOn || buildingC || buildingD)) {
			effectIndex++;
			if (effectIndex == 1) {
				effectEndMs = System.currentTimeMillis();
			}
			effectStartMs = System.currentTimeMillis();
			if ((effectStartMs - effectEndMs) / 1000 > 3) {
				int i = randomRange(0, 1);
				int r = randomRange(16 + 21, 17 + 21);

				boolean[] p = new boolean[4];
				p[0] = sprites[3].frames[1] == 1 && sprites[9].frames[1] == 1 && buildingA;
				p[1] = sprites[6].frames[1] == 1 && sprites[12].frames[1] == 1 && aboutOn;
				p[2] = sprites[7].frames[1] == 1 && sprites[18].frames[1] == 1 && buildingC;
				p[3] = sprites[8].frames[1] == 1 && sprites[15].frames[1] == 1 && buildingD;

				for (int j = 0; j < p.length; j++) {
					if (p[j]) {
						choiceList.add(new Integer(j));
					}
				}

				int selectedCount = choiceList.size();
				if (selectedCount != 0) {
					int selectedPos = randomRange(0, selectedCount - 1);
					chosenPath = ((Integer) choiceList.get(selectedPos)).intValue();

					questAtk = gridBounds[chosenPath][0];
					questMp = gridBounds[chosenPath][1];
					questSpd = gridBounds[chosenPath][2];
					questDef = gridBounds[chosenPath][3];
				}

				int targetX = 0;
				int targetY = 0;

				switch (chosenPath) {
				case 0:
					targetX = randomRange(questAtk, questMp);
					targetY = questSpd;
					break;
				case 1:
					targetX = randomRange(questAtk, questMp);
					targetY = questDef;
					break;
				case 2:
					targetY = randomRange(questSpd, questDef);
					targetX = questAtk;
					break;
				case 3:
				case 4:
				case 5:
					targetY = randomRange(questSpd, questDef);
					targetX = questMp;
					break;
				default:
					break;
				}

				// 设置精灵的绑定数据、起始位置与状态
				Sprite questSprite = new Sprite(50, targetX, targetY, 0, chosenPath);
				questSprite.data = animations[r];
				questSprite.data.image = frameDefs[r];
				questSprite.x = mapBounds[i][0];
				questSprite.y = mapBounds[i][1];
				questSprite.setAnimation(GraphicsUtil.randomInt(0, 3));
				questSprite.updateOffsets();

				if (questSprite.timer == 0) {
					mainMenu.add(questSprite);
				} else {
					subMenu.add(questSprite);
				}

				effectIndex = 0;
				effectEndMs = 0;
				effectStartMs = 0;
			}
		}
		for(int i=0;i<mainMenu.size();i++) {
			Sprite s = (Sprite)mainMenu.get(i);
		if (s != null) {
			switch (s.spriteType) {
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
									bonusScore += 5;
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
								aboutOn = false;
								doorB = false;
								countB = 0;
								dataVersion = 0;
							}
							s.endTime = System.currentTimeMillis();
							if ((s.endTime - s.startTime) / 1000 > 4) {
								if (s.index == 2) {
									bonusScore += 5;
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
									bonusScore += 5;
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
									bonusScore += 5;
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
			if ((dialogPrice += 2) > font.stringWidth(gemWarningText)) {
				dialogPrice = 0;
			}

			graphics2.setClip(0, 0, 240, 320);
			graphics2.drawImage(cutsceneImages[2], 120 - cutsceneImages[2].getWidth() / 2,
					160 - cutsceneImages[2].getHeight() / 2, Graphics.TOP | Graphics.LEFT);

			graphics2.drawImage(cutsceneImages[0], panelX, panelY, Graphics.TOP | Graphics.LEFT);
			graphics2.drawImage(cutsceneImages[3], panelX + 10, panelY + 2, Graphics.TOP | Graphics.LEFT);
			graphics2.drawImage(cutsceneImages[5], panelX + 45, panelY + 10, Graphics.TOP | Graphics.LEFT);
			if (!(blinkToggle = !blinkToggle)) {
			} else {
				graphics2.drawImage(arrowRightImage, panelX + 65, panelY + 5, Graphics.TOP | Graphics.LEFT);
				graphics2.drawImage(arrowLeftImage, panelX + 123, panelY + 5, Graphics.TOP | Graphics.LEFT);
			}
			graphics2.drawImage(cutsceneImages[0], panelX, panelY + 30, Graphics.TOP | Graphics.LEFT);
			GraphicsUtil.drawNumber(graphics2, cutsceneImages[4], buttonIconMap, 100 * dialogQuantity, panelX + 80,
					panelY + 37, 15);
			int offset = 0;
			if (dialogQuantity < 10) {
				offset = 15;
			} else if (dialogQuantity < 100) {
				offset = 5;
			}
			GraphicsUtil.drawNumber(graphics2, cutsceneImages[4], buttonIconMap,
					dialogQuantity > 99 ? 99 : dialogQuantity, panelX + 80 + offset, panelY + 7,
					15);

			GraphicsUtil.drawTile(graphics2, cutsceneImages[8], bulletRegions, 1, 70, 70,
					0);

			GraphicsUtil.drawTile(graphics2, cutsceneImages[8], bulletRegions, 4, panelX + 10,
					panelY + 36, 0);

			GraphicsUtil.drawTile(graphics2, cutsceneImages[9], buttonRects, 3, 40, 245, 0);

			GraphicsUtil.drawTile(graphics2, cutsceneImages[9], buttonRects, 2, 176, 245, 0);

			graphics2.setClip(40, 200, 160, font.getHeight() + 2);
			graphics2.setColor(0);
			graphics2.fillRect(40, 200, 160, font.getHeight() + 2);
			graphics2.setColor(16776960);

			if (sellActive) {
				if (sellSelected) {
					graphics2.drawString(gemSuccessText, 120 - font.stringWidth(gemSuccessText) / 2, 201,
							Graphics.TOP | Graphics.LEFT);
				} else {
					graphics2.drawString(altHintText, 120 - font.stringWidth(altHintText) / 2, 201,
							Graphics.TOP | Graphics.LEFT);
				}
			} else {
				graphics2.drawString(gemWarningText, 200 - dialogPrice, 201, Graphics.TOP | Graphics.LEFT);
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
			if (getSlotIndex() == 0) {
				bulletSprite.x = sprites[3].x;
				bulletSprite.y = sprites[3].y - 40;
			} else if (getSlotIndex() == 1) {
				bulletSprite.x = sprites[6].x;
				bulletSprite.y = sprites[6].y - 40;
			} else if (getSlotIndex() == 2) {
				bulletSprite.x = sprites[7].x;
				bulletSprite.y = sprites[7].y - 40;
			} else if (getSlotIndex() == 3) {
				bulletSprite.x = sprites[8].x;
				bulletSprite.y = sprites[8].y - 40;
			}
			cursorVisible = true;
		} else {
			cursorVisible = false;
			bulletSprite = null;
		}

		if (getSlotIndex() == 0) {
			if (cursorVisible && !bankMode && !buildingA) {
				if (bulletSprite != null)
					bulletSprite.advanceFrame();
			}
		} else if (getSlotIndex() == 1) {
			if (cursorVisible && !bankMode && !aboutOn) {
				if (bulletSprite != null)
					bulletSprite.advanceFrame();
			}
		} else if (getSlotIndex() == 2) {
			if (cursorVisible && !bankMode && !buildingC) {
				if (bulletSprite != null)
					bulletSprite.advanceFrame();
			}
		} else if (getSlotIndex() == 3) {
			if (cursorVisible && !bankMode && !buildingD) {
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

		if (aboutOn) {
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
			GraphicsUtil.drawTile(graphics2, hudImage, buttonRects, 5, 240 - 25, 320 - 14, 0);
			GraphicsUtil.drawTile(graphics2, hudImage, buttonRects, 4, 0, 320 - 14, 0);
		}

		if (animateBoard(graphics2) && !syncDone) {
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
				blinkToggle2 = !blinkToggle2;
			}
			graphics2.setClip(0, 0, 240, 320);
			if (blinkToggle2) {
				graphics2.drawImage(arrowRightImage, 240 - arrowRightImage.getWidth() - 10,
						160 - arrowRightImage.getHeight() / 2 - 30, Graphics.TOP | Graphics.LEFT);
			}
		}
	}
}
