import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDletStateChangeException;

// Key input and its queue, the music player, the board animation and copying counters into
// itemCounts. Members used here but declared in other parts of this class:
//   private void saveRecord()
//   private static void setScene(int sceneId)
public final class GameCanvas extends Canvas implements Runnable {
	static Graphics graphics;

	private Image imageP;
	private Image imageQ;
	private Image imageR;
	private Image imageS;

	public static int sceneId;

	static int cameraX2 = 0;

	private static boolean paused;

	static SpriteData[] animations;

	private static int energy;

	private static boolean bossActive;

	private int[][] hitMapB;
	private int[] idsScene27;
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
	private static boolean choiceResult;
	private static boolean menuOpen;
	private static boolean finished;
	private static int counterA2;
	private static int counterB2;
	private static int counterC2;
	private static int highScore;
	private boolean initialized;
	private long frameStart;
	private long frameEnd;
	private static boolean actionPending;
	private static int heldKeys;
	private static int loadVersion;
	private static int loadFlags;
	private static int lastTap;
	private static int loadIndex;
	private static int keyState;
	private static int[] inventory;
	private static int queueHead;
	private static int queueTail;
	private static int dragX;
	private static int dragY;
	private static int randomSeedE;
	private static Random random;
	private static Player music;
	private static String[] musicNames;
	private static int[][] hitBoxes;
	private static boolean animating;
	private static int animIndex;
	private boolean animDone;
	private byte[][] savedSlots;
	private byte[][] loadedSlots;
	private Vector messages;
	private boolean fillMode;
	private static int bonusScore;
	private static int bonusA;
	private static int bonusB;
	private static int altLevelA;
	private static int altLevelB;
	private static int altLevelC;
	private static int bonusG;
	private static int[] itemCounts;
	private static int pendingAction;
	private static boolean actionFlag0;
	private static boolean actionFlag1;
	private static boolean actionFlag2;
	private static boolean actionFlag3;
	private static boolean actionFlag4;
	private static int difficulty2;
	private SmsSender input;

	public final void run() {
		while (initialized) {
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

				GameCanvas game = this;

				if (paused) {
					if (isPressedMask(512) || isPressedMask(1048576)
							|| isPressedMask(65536)) {
						resetInputState();

						paused = false;
						if (sceneId != 13 && sceneId != 2 && sceneId != 5
								&& sceneId != 7 && sceneId != 6 && music != null) {
							startMusic(choiceResult);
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

	private static boolean checkZone0() {
		if (GraphicsUtil.contains(0, 0, hitBoxes[0][0], hitBoxes[0][1],
				hitBoxes[0][2], hitBoxes[0][3])) {
			if (!(sceneId == 21 || sceneId == 22 || sceneId == 3 || sceneId == 27
					|| sceneId == 20 || sceneId == 19 || sceneId == 28)) {
				dragY = dragX = 0;
			}
			randomSeedE++;
			return true;
		}
		return false;
	}

	private static boolean checkNothing() {
		return false;
	}

	private static boolean checkZone1() {
		if (GraphicsUtil.contains(0, 0, hitBoxes[1][0], hitBoxes[1][1],
				hitBoxes[1][2], hitBoxes[1][3])) {
			if (!(sceneId == 21 || sceneId == 22 || sceneId == 3 || sceneId == 27
					|| sceneId == 20 || sceneId == 19 || sceneId == 28)) {
				dragY = dragX = 0;
			}
			randomSeedE++;
			return true;
		}
		return false;
	}

	private static boolean checkZone2() {
		if (GraphicsUtil.contains(0, 0, hitBoxes[2][0], hitBoxes[2][1],
				hitBoxes[2][2], hitBoxes[2][3])) {
			if (!(sceneId == 21 || sceneId == 22 || sceneId == 3 || sceneId == 27
					|| sceneId == 20 || sceneId == 19 || sceneId == 28)) {
				dragY = dragX = 0;
			}
			randomSeedE++;
			return true;
		}
		return false;
	}

	private static boolean checkZone3() {
		if (GraphicsUtil.contains(0, 0, hitBoxes[3][0], hitBoxes[3][1],
				hitBoxes[3][2], hitBoxes[3][3])) {
			if (!(sceneId == 21 || sceneId == 22 || sceneId == 3 || sceneId == 27
					|| sceneId == 20 || sceneId == 19 || sceneId == 28)) {
				dragY = dragX = 0;
			}
			randomSeedE++;
			return true;
		}
		return false;
	}

	private static boolean checkZone4() {
		if (GraphicsUtil.contains(0, 0, hitBoxes[4][0], hitBoxes[4][1],
				hitBoxes[4][2], hitBoxes[4][3])) {
			dragY = dragX = 0;
			randomSeedE++;
			return true;
		}
		return false;
	}

	private static boolean checkZone5() {
		if (GraphicsUtil.contains(0, 0, hitBoxes[5][0], hitBoxes[5][1],
				hitBoxes[5][2], hitBoxes[5][3])) {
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
		case 48:
			return 16;
		case 42:
			return 16384;
		case 35:
			return 32768;
		case 53:
			return 512;
		case 57:
			return 8192;
		case 52:
			return 256;
		case 55:
			return 2048;
		case 50:
			return 64;
		case 56:
			return 4096;
		case 54:
			return 1024;
		case 49:
			return 32;
		case 51:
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
						((Object) this).getClass().getResourceAsStream(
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
		itemCounts[0] = bonusScore;
		itemCounts[1] = bonusA;
		itemCounts[2] = counterA2;
		itemCounts[3] = counterB2;
		itemCounts[4] = counterC2;
		itemCounts[5] = bonusB;
		itemCounts[6] = bonusG;
		itemCounts[7] = altLevelA;
		itemCounts[8] = altLevelB;
		itemCounts[9] = altLevelC;
		itemCounts[10] = highScore;
	}
}
