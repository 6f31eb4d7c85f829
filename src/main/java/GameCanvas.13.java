import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

public final class GameCanvas extends Canvas implements Runnable
{
    private gameMidlet midlet;
    private static Graphics graphics2;
    static Graphics graphics;
    private static Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    private static TextPager aboutTextBox = new TextPager(font.getHeight());
    private ObjectList subMenu = new ObjectList();
    private Image backgroundImage;
    private Image secondImage;
    private Image frameImage;
    public static int sceneId;
    public static int sceneMode;
    private static byte[][] tileData;
    private static Pathfinder currentLevel2;
    private static int[] bufferIntsA;
    private static int[] bufferIntsB;
    private static byte[][] tileData2;
    private static int[] bufferIntsC;
    private static int[] bufferIntsD;
    static int cameraX2 = 0;
    static int cameraY3 = 0;
    private static int bonusCount = 0;
    private static int keyCount = 0;
    static SpriteData[] animations;
    private static Sprite[] sprites;
    private static int[][] buttonIconMap;
    private static int leftX;
    private static int ammo;
    private static int currentLevel;
    private static int timerCount;
    private int[][] bitmapOffsets;
    private int[][] hitMapB;
    private static String[] labelTexts;
    private int[] cursorFlags;
    private static ImageSet[] frameDefs;
    private static int levelIndex;
    private int aboutScroll;
    private int animLength;
    private int animMax;
    private static Image[] bgImages;
    private ObjectList actorList;
    private Sprite playerSprite;
    private static int dialogIndex;
    private static int comboCount;
    private static int iconIndex;
    private static int flagA;
    private static int flagB;
    private static int flagC;
    private static int flagD;
    private static int cursorSaveX;
    private static int baseScroll;
    private int activeIndex;
    private static boolean hasSave;
    private static boolean eventFlagC;
    private static boolean eventFlagD;
    private static int fundsA;
    private static boolean bonusClaimed;
    private int[][] buttonRects;
    private static int counterA2;
    private static int counterB2;
    private static int counterC2;
    private static int actionPoints;
    private static boolean hasTarget;
    private static int highScore;
    private static int hudAlpha;
    private static int hudTimer;
    private int[][] hudLayout;
    private int[][] gridPositions;
    private int[][] headFrames;
    private int[][] enemySlots;
    private static int hudIconIndex;
    private static int groundY;
    private static boolean hudIconOn;
    private static int hitCount;
    private static int menuStackTop;
    private static int comboScore;
    private static long endTime;
    private static int frameTicks2;
    private static long menuDelayMs;
    private static long menuTimeoutMs;
    private static boolean cutsceneReady;
    private static boolean cutsceneActive;
    private static long gameStartMs2;
    private static long gameEndMs;
    private static long gameElapsedMs;
    private static long gameLimitMs;
    private static boolean blinking;
    private static boolean[] flags2;
    private static boolean holding;
    private static int chunkIndex;
    private static byte[] chunkData;
    private static int[] chunkOffsets;
    private static short[] chunkRects;
    private static int chunkCount;
    private static int[] chunkIds;
    private static int[][] enemyFrameData;
    private static String[] assetNames;
    private static Image[] assetImages;
    private static int assetCount;
    private static boolean assetLoaded;
    private static int assetIndex;
    private static boolean blinkToggle2;
    private static boolean assetFailed;
    private static byte[] assetBytes;
    private static int assetLength;
    private RecordStore recordStore;
    private static String languageCode;
    private static boolean hasRecord;
    private static int cursorCol;
    private static int cursorRow;
    private boolean animDone;
    private static int bonusScore;
    private static int bonusA;
    private static int bonusB;
    private static int altLevelA;
    private static int altLevelB;
    private static int altLevelC;
    private static int bonusG;
    private static int[] itemCounts;

    private void paintGame() {
        fillBackground(0);
        graphics2.setClip(0, 0, 240, 320);
        if (!cutsceneActive) {
            hudIconIndex += 6;
        }
        for (int tile = 0; tile < 9; tile++) {
            graphics2.drawImage(bgImages[1], hudAlpha + (bgImages[1].getWidth() + 10) * (tile % 3), hudTimer + (bgImages[1].getHeight() + 10) * (tile / 3), 0x14);
        }
        for (int tile = 0; tile < 9; tile++) {
            GraphicsUtil.drawTile(graphics2, bgImages[0], hudLayout, tile, gridPositions[tile][0], gridPositions[tile][1], 0);
        }
        if (cutsceneActive) {
            paintHud();
            return;
        }
        if (hudIconIndex < 30) {
            GraphicsUtil.drawTile(graphics2, bgImages[11], headFrames, 2, hudIconIndex, groundY, 0);
        } else if (hudIconIndex < 70) {
            GraphicsUtil.drawTile(graphics2, bgImages[11], headFrames, 1, hudIconIndex, groundY, 0);
        } else if (!hudIconOn) {
            GraphicsUtil.drawTile(graphics2, bgImages[11], headFrames, 0, hudIconIndex - 10, groundY - 10, 0);
        }
        if (hudIconIndex >= 105)
        {
            hudIconIndex = 105;
            hudIconOn = true;
        }
        if (hudIconOn && sceneId != 9) {
            
            frameTicks2++;
            menuDelayMs = System.currentTimeMillis();
            if (frameTicks2 == 1) {
                menuTimeoutMs = menuDelayMs;
            }
            if ((menuDelayMs - menuTimeoutMs) / 1000L >= 1L) {
                endTime = (endTime -= 1L) < 0L ? 0L : endTime;
                frameTicks2 = 0;
            }
        }
        if (endTime <= 0L && !cutsceneReady) {
            endTime = 0;
            cutsceneReady = true;
            int combo;
            fundsA += (combo = comboScore) % 2 == 0 ? combo >> 1 : (combo >> 1) - 1;
        }
        if (cutsceneReady)
        {
            graphics2.setClip(0, 0, 240, 320);
            graphics2.drawImage(bgImages[5], 120 - bgImages[5].getWidth() / 2, 160 - bgImages[5].getHeight() / 2, 0x14);
            graphics2.drawImage(bgImages[9], 70, 65, 0x14);
            for (int row = 0; row < 5; row++) {
                graphics2.drawImage(bgImages[6], 120 - bgImages[6].getWidth() / 2, 85 + row * bgImages[6].getHeight(), 0x14);
            }
            graphics2.drawImage(bgImages[7], 120 - bgImages[6].getWidth() / 2 + 7, 90, 0x14);
            graphics2.drawImage(bgImages[8], 120 - bgImages[6].getWidth() / 2 + 7, 90 + 1 * bgImages[6].getHeight(), 0x14);
            graphics2.drawImage(bgImages[21], 120 - bgImages[6].getWidth() / 2 + 7, 90 + 2 * bgImages[6].getHeight(), 0x14);
            GraphicsUtil.drawTile(graphics2, bgImages[22], buttonRects, 2, 178, 245, 0);
            GraphicsUtil.drawNumber(graphics2, bgImages[16], buttonIconMap, hitCount, 140, 90, 0xf);
            GraphicsUtil.drawNumber(graphics2, bgImages[16], buttonIconMap, menuStackTop, 140, 92 + 1 * bgImages[6].getHeight(), 0xf);
            GraphicsUtil.drawNumber(graphics2, bgImages[16], buttonIconMap, fundsA < 0 ? 0 : fundsA, 140, 92 + 2 * bgImages[6].getHeight(), 0xf);
        }
        if (hudIconOn && !cutsceneReady)
        {
            for (int actorIndex = 0; actorIndex < actorList.size(); actorIndex++) {
                ((Sprite) actorList.get(actorIndex)).advanceFrame();
            }
            if (holding) {
                playerSprite.advanceFrame();
            }
            if (sceneId != 9) {
                GameCanvas self = this;
                for (int actorIndex = 0; actorIndex < self.actorList.size(); actorIndex++)
                {
                    Sprite sprite = (Sprite) self.actorList.get(actorIndex);
                    GameCanvas selfRef = self;
                    int slot = 0;
                    int found;
                    while (true) {
                        if (slot >= 9) {
                            found = -1;
                            break;
                        }
                        if (sprite.x == selfRef.gridPositions[slot][0] + 15 && sprite.y == selfRef.gridPositions[slot][1] - 15 + 8) {
                            found = slot;
                            break;
                        }
                        slot++;
                    }
                    
                    if (found == findFreeSlot(flags2)) {
                        self.playerSprite.x = self.gridPositions[findFreeSlot(flags2)][0] + 15;
                        self.playerSprite.y = self.gridPositions[findFreeSlot(flags2)][1] - 15;
                        flags2[findFreeSlot(flags2)] = false;
                        ((Sprite) self.actorList.get(actorIndex)).setAnimation(3);
                        gameLimitMs = 0L;
                        holding = true;
                        switch (((Sprite) self.actorList.get(actorIndex)).frameDelay) {
                            case 13:
                                hitCount++;
                                comboScore++;
                                graphics2.setClip(0, 0, 240, 320);
                                graphics2.drawImage(bgImages[14], self.playerSprite.x, self.playerSprite.y, 0x14);
                                break;
                            case 14:
                                comboScore += 2;
                                hitCount += 2;
                                graphics2.setClip(0, 0, 240, 320);
                                graphics2.drawImage(bgImages[15], self.playerSprite.x, self.playerSprite.y, 0x14);
                                break;
                            case 15:
                                graphics2.setClip(0, 0, 240, 320);
                                graphics2.drawImage(bgImages[13], self.playerSprite.x, self.playerSprite.y, 0x14);
                                if ((endTime -= 5L) <= 0L) {
                                    endTime = 0L;
                                }
                                break;
                            case 16:
                                menuStackTop++;
                                break;
                        }
                    }

                    if (((Sprite) self.actorList.get(actorIndex)).animation == 0) {
                        ((Sprite) self.actorList.get(actorIndex)).setAnimation(2);
                        blinking = true;
                    } else if (((Sprite) self.actorList.get(actorIndex)).animation == 2) {
                        gameLimitMs += 1L;
                        gameElapsedMs = System.currentTimeMillis();
                        if (gameLimitMs == 1L) {
                            gameEndMs = gameElapsedMs;
                        }
                        if ((gameElapsedMs - gameEndMs) / 1000L > gameStartMs2 / 2L) {
                            gameLimitMs = 0L;
                            ((Sprite) self.actorList.get(actorIndex)).setAnimation(1);
                            blinking = false;
                            holding = false;
                        }
                    } else if (((Sprite) self.actorList.get(actorIndex)).animation == 1) {
                        ((Sprite) self.actorList.get(actorIndex)).setAnimation(0);
                        self.actorList.clear();
                    } else if (((Sprite) self.actorList.get(actorIndex)).animation == 3) {
                        gameElapsedMs = System.currentTimeMillis();
                        if ((gameLimitMs += 1L) == 2L) {
                            gameEndMs = gameElapsedMs;
                        }
                        if ((gameElapsedMs - gameEndMs) / 1000L > gameStartMs2 / 2L) {
                            holding = false;
                            self.playerSprite = null;
                            ((Sprite) self.actorList.get(actorIndex)).setAnimation(0);
                            self.actorList.clear();
                            gameLimitMs = 0L;
                        }
                    }
                  
                }
            }

            if (actorList.size() == 0) {
                placeSprites();
            }
        }
        graphics2.setClip(0, 0, 240, 320);
        graphics2.drawImage(bgImages[4], 2, 2, 0x14);
        graphics2.drawImage(bgImages[17], bgImages[4].getWidth() + 4, 8, 0x14);
        graphics2.drawImage(bgImages[12], 2, 2 + bgImages[4].getHeight(), 0x14);
        graphics2.drawImage(bgImages[17], bgImages[4].getWidth() + 4, bgImages[4].getHeight() + 8, 0x14);
        graphics2.drawImage(bgImages[3], 170, 2, 0x14);
        GraphicsUtil.drawNumber(graphics2, bgImages[16], buttonIconMap, hitCount, bgImages[4].getWidth() + 15, 4, 0xf);
        GraphicsUtil.drawNumber(graphics2, bgImages[16], buttonIconMap, menuStackTop, bgImages[4].getWidth() + 15, 4 + bgImages[4].getHeight(), 0xf);
        GraphicsUtil.drawNumber(graphics2, bgImages[2], enemySlots, (int) (endTime < 0L ? 0L : endTime), bgImages[3].getWidth() + 170 + 2, 2, 0x14);
        graphics2.setClip(0, 0, 240, 320);
        if (sceneId != 9) {
            graphics2.drawImage(bgImages[20], 0, 320 - bgImages[20].getHeight(), 0x14);
        }
        if (sceneId == 9) {
            graphics2.drawImage(bgImages[18], 0, 320 - bgImages[18].getHeight(), 0x14);
            graphics2.drawImage(bgImages[19], 240, 320 - bgImages[19].getHeight(), 0x18);
        }
    }

    private static int findFreeSlot(boolean[] flags) {
        for (int slot = 0; slot < 9; slot++) {
            if (flags[slot]) {
                return slot;
            }
        }
        return -1;
    }

    private static void loadLevel(int level) throws IOException {
        DataInputStream stream = openResource(new StringBuffer("/l").append(level).toString(), 0);
        int size;
        byte[] data = new byte[size = getChunkSize(0)];
        stream.readFully(data, 0, size);
        stream.close();
        System.gc();
        int offset = 0;
        offset++;
        tileData2 = new byte[2][];
        bufferIntsA = new int[2];
        bufferIntsB = new int[2];
        bufferIntsC = new int[2];
        bufferIntsD = new int[2];
        for (int index = 0; index < 2; index++) {
            bufferIntsA[index] = readShort(data, offset);
            offset += 2;
            bufferIntsB[index] = readShort(data, offset);
            offset += 2;
            bufferIntsC[index] = bufferIntsA[index] << 4;
            bufferIntsD[index] = bufferIntsB[index] << 4;
            offset++;
            offset++;
            tileData2[index] = new byte[bufferIntsA[index] * bufferIntsB[index]];
            byte[] tile = tileData2[index];
            int src = offset;
            byte[] source = data;
            System.arraycopy(data, src, tile, 0, tile.length);
            offset += tileData2[index].length;
        }
        int width = bufferIntsA[0];
        tileData = new byte[bufferIntsB[0]][width];
        currentLevel2 = new Pathfinder(tileData);
        System.gc();
    }

    private static void loadChunkData() throws IOException {
        DataInputStream stream = openResource("/c", chunkIndex);
        int size;
        chunkData = new byte[size = getChunkSize(chunkIndex)];
        stream.readFully(chunkData, 0, size);
        stream.close();
        System.gc();
    }

    private static void parseChunks() {
        chunkOffsets = new int[chunkCount = readInt2(chunkData, 0, 2)];
        int pos = 2;
        chunkRects = new short[chunkCount << 2];
        chunkIds = new int[chunkCount];
        for (int index = 0; index < chunkCount; index++) {
            chunkOffsets[index] = pos;
            chunkIds[index] = (short) readInt2(chunkData, pos + 4, 4);
            chunkRects[index << 2] = (short) readInt2(chunkData, pos + 10 + 3 + 1, 2);
            chunkRects[(index << 2) + 1] = (short) readInt2(chunkData, pos + 12 + 3 + 1, 2);
            chunkRects[(index << 2) + 2] = (short) readInt2(chunkData, pos + 14 + 3 + 1, 2);
            chunkRects[(index << 2) + 3] = (short) readInt2(chunkData, pos + 16 + 3 + 1, 2);
            pos += 6 + readInt2(chunkData, pos, 2);
        }
        sprites = new Sprite[chunkCount];
        for (int index = 0; index < chunkCount; index++) {
            sprites[index] = new Sprite();
            sprites[index].load(chunkData, chunkOffsets[index]);
            sprites[index].data.frameSet = frameDefs[sprites[index].spriteType];
            sprites[index].updateOffsets();
        }
    }

    private static boolean collides(Sprite sprite, Sprite other) {
        if (other.y + other.offsets[1] + Math.abs(other.offsets[1]) + Math.abs(other.offsets[3]) >= sprite.y + sprite.offsets[1]
                && other.y + other.offsets[1] <= sprite.y + sprite.offsets[1] + Math.abs(sprite.offsets[1]) + Math.abs(sprite.offsets[3])
                && other.x + other.offsets[0] + Math.abs(other.offsets[0]) + Math.abs(other.offsets[2]) >= sprite.x + sprite.offsets[0]
                && other.x + other.offsets[0] <= sprite.x + sprite.offsets[0] + Math.abs(sprite.offsets[0]) + Math.abs(sprite.offsets[2])) {
            return true;
        }
        return false;
    }

    /**
     * 加载开场对话
     *
     * @param dialogId 对话文件的索引
     */
    private void showIntroDialog(int dialogId) {

        //1. 重置对话框
        aboutTextBox.reset();
        //2. 加载对话文件
        aboutTextBox.load("/word/dialog.txt", 8,
                String.valueOf(dialogId));
        //3. 设置对话框
        aboutTextBox.layout(font, 1, 200, 10000);
        aboutTextBox.enableDefaultColor(true);

        aboutScroll = 0;
        animLength = 2;
        animMax = aboutTextBox.getLineCount();
    }

    /**
     * 加载结束对话
     *
     * @param dialogId 对话文件的索引
     */
    private void showEndDialog(int dialogId) {

        //1. 重置对话框
        aboutTextBox.reset();
        //2. 加载对话文件
        aboutTextBox.load("/word/dialog.txt", 9,
                String.valueOf(dialogId));
        //3. 设置对话框
        aboutTextBox.layout(font, 1, 200, 10000);
        aboutTextBox.enableDefaultColor(true);

        aboutScroll = 0;
        animLength = 2;
        animMax = aboutTextBox.getLineCount();
    }

    private static void loadDialogImages() {
        assetImages = new Image[assetNames.length];
        for (int index = 0; index < assetImages.length; index++) {
            if (assetImages[index] == null) {
                assetImages[index] = GraphicsUtil.loadImage(new StringBuffer("/dialog").append(assetNames[index]).toString());
            }
        }
    }

    private void paintHud() {
        if (sceneMode == 23 && sprites[0] != null) {
            fillBackground(0);
            drawMap(graphics2, cameraX2, cameraY3);
            sprites[1].advanceFrame();
            sprites[0].advanceFrame();
        }
        assetCount++;
        graphics2.setClip(0, 0, 240, 320);
        graphics2.drawImage(assetImages[0], 0, 320 - assetImages[0].getHeight(), 0x14);
        for (int tile = 0; tile < (240 - assetImages[0].getWidth() - assetImages[2].getWidth()) / assetImages[1].getWidth() + 1; tile++) {
            graphics2.drawImage(assetImages[1], assetImages[0].getWidth() + tile * assetImages[1].getWidth(), 320, 0x24);
        }
        graphics2.drawImage(assetImages[2], 240, 320 - assetImages[2].getHeight(), 0x18);
        if (sceneId == 24 && animDone) {
            blinkToggle2 = !blinkToggle2;
        }
        if (comboCount != -1) {
            if (sceneId == 24 && animDone) {
                graphics2.drawImage(assetImages[comboCount], 240 + (blinkToggle2 ? 3 : -3), 320 - assetImages[0].getHeight() + 20, 0x28);
            } else {
                graphics2.drawImage(assetImages[comboCount], 240, 320 - assetImages[0].getHeight() + 20, 0x28);
            }
        }
        if (assetCount % 5 == 3) {
            assetLoaded = !assetLoaded;
        }
        if (assetLoaded) {
            graphics2.drawImage(assetImages[9], 240 - assetImages[9].getWidth() + 10, 320 - assetImages[9].getHeight() - 5, 0x18);
        }
        int rowHeight = (font.getHeight() << 1) + 1;
        if (assetIndex >= 0) {
            assetIndex++;
            drawDialog(aboutTextBox, aboutScroll, 25, 270, 200, rowHeight, 0xFF0000);
        }
        GraphicsUtil.drawTile(graphics2, assetImages[8], enemyFrameData, iconIndex, 21, 246, 0);
        if (sceneMode == 23 && sprites[0] != null && assetIndex == 10) {
            sprites[0].setAnimation(1);
            assetIndex = 10;
        }
        if (assetFailed && animateBoard(graphics2)) {
            assetFailed = false;
            setStage(2, 0, 10);
            showIntroDialog(dialogIndex);
            clearCaches();
            releaseResources(23);
            levelIndex = 0;
            chunkIndex = 0;
            activeIndex = 0;
            cameraY3 = 0;
            cameraX2 = 0;
            setScene(24);
        }
    }

    private static short readShort(byte[] data, int offset) {
        return (short) ((data[offset] << 8) + (data[offset + 1] & 0xff));
    }

    static int readInt2(byte[] data, int offset, int count) {
        int value = 0;
        for (int index = 0; index < count; index++) {
            int shifted;
            value = (shifted = value << 8) | data[offset + index] & 0xff;
        }
        return value;
    }

    private static int getChunkSize(int index) {
        int start = 0;
        if (index > 0) {
            start = readInt2(assetBytes, index - 1 << 2, 4);
        }
        return readInt2(assetBytes, index << 2, 4) - start;
    }

    private static DataInputStream openResource(String name, int index) throws IOException {
        DataInputStream stream;
        assetBytes = new byte[(assetLength = (stream = new DataInputStream(name.getClass().getResourceAsStream(name))).readUnsignedShort()) << 2];
        stream.readFully(assetBytes, 0, assetLength << 2);
        int offset = 0;
        if (index > 0) {
            offset = readInt2(assetBytes, index - 1 << 2, 4);
        }
        stream.skip(offset);
        return stream;
    }

    static byte readSignedByte(DataInputStream stream) {
        try {
            byte value;
            return (byte) (value = stream.readByte());
        } catch (Throwable cause) {
            throw rethrow$(cause);
        }
    }

    static byte readUnsignedByte(DataInputStream stream) {
        try {
            int value;
            return (byte) (value = stream.readByte() & 0xff);
        } catch (Throwable cause) {
            throw rethrow$(cause);
        }
    }

    static int readUnsignedShort2(DataInputStream stream) {
        try {
            int high;
            int value;
            return value = (high = (stream.readByte() & 0xff) << 8) | stream.readByte() & 0xff;
        } catch (Throwable cause) {
            throw rethrow$(cause);
        }
    }

    static short readShortValue(DataInputStream stream) {
        try {
            int high;
            int value;
            return (short) (value = (high = stream.readByte() << 8) | stream.readByte() & 0xff);
        } catch (Throwable cause) {
            throw rethrow$(cause);
        }
    }

    static int readIntValue(DataInputStream stream) {
        try {
            int b1, b2, b3, value;
            return value = (
                b3 = (
                    b2 = (
                        b1 = (stream.readByte() & 0xff) << 24
                    )
                    |
                    (stream.readByte() & 0xff) << 16
                )
                |
                (stream.readByte() & 0xff) << 8
            )
            |
            stream.readByte() & 0xff;
        } catch (Throwable cause) {
            throw rethrow$(cause);
        }
    }

    // The offset argument is not used: bytes are always stored from index 0.
    static int readBytes(DataInputStream stream, byte[] data, int offset, int count) {
        if (data == null) {
            return -1;
        }
        if (count > data.length) {
            return -1;
        }
        int n = 0;
        while (n < count) {
            try {
                data[n] = stream.readByte();
                n++;
            } catch (Exception ex) {
                return -1;
            }
        }
        return n;
    }

    private void saveRecord() {
        try {
            this.recordStore = RecordStore.openRecordStore(languageCode, true);
            if (this.recordStore != null) {
                hasRecord = true;
                hasSave = true;
            } else {
                hasSave = false;
                hasRecord = false;
            }
            if (this.recordStore.getNumRecords() == 0) {
                this.recordStore.addRecord(serializeState(), 0, serializeState().length);
            } else {
                this.recordStore.setRecord(1, serializeState(), 0, serializeState().length);
            }
            this.recordStore.closeRecordStore();
            return;
        } catch (Exception ex) {
            return;
        }
    }

    private byte[] serializeState() {
        byte[] data = null;
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            saveState();
            for (int index = 0; index < itemCounts.length; index++) {
                out.writeInt(itemCounts[index]);
            }
            out.writeInt(actionPoints);
            out.writeInt(fundsA);
            out.writeInt(levelIndex);
            out.writeInt(chunkIndex);
            out.writeInt(cursorCol);
            out.writeInt(cursorRow);
            out.writeInt(cameraX2);
            out.writeInt(cameraY3);
            out.writeBoolean(eventFlagC);
            out.writeBoolean(eventFlagD);
            out.writeBoolean(bonusClaimed);
            out.writeBoolean(hasTarget);
            out.writeInt(cursorSaveX);
            out.writeInt(baseScroll);
            out.writeInt(bonusCount);
            out.writeInt(keyCount);
            out.writeInt(flagA);
            out.writeInt(flagB);
            out.writeInt(flagC);
            out.writeInt(flagD);
            data = bytes.toByteArray();
            bytes.close();
            out.close();
            return data;
        } catch (Exception ex) {
            Exception exCopy = ex;
            ex.printStackTrace();
        }
        return data;
    }

    private void loadRecord() {
        try {
            RecordStore store;
            if ((store = RecordStore.openRecordStore(languageCode, true)).getNumRecords() <= 0) {
                return;
            }
            byte[] record = store.getRecord(1);
            ByteArrayInputStream input = new ByteArrayInputStream(record);
            DataInputStream data;
            bonusScore = (data = new DataInputStream(input)).readInt();
            bonusA = data.readInt();
            counterA2 = data.readInt();
            counterB2 = data.readInt();
            counterC2 = data.readInt();
            bonusB = data.readInt();
            bonusG = data.readInt();
            altLevelA = data.readInt();
            altLevelB = data.readInt();
            altLevelC = data.readInt();
            highScore = data.readInt();
            actionPoints = data.readInt();
            fundsA = data.readInt();
            levelIndex = data.readInt();
            chunkIndex = data.readInt();
            cursorCol = data.readInt();
            cursorRow = data.readInt();
            cameraX2 = data.readInt();
            cameraY3 = data.readInt();
            eventFlagC = data.readBoolean();
            eventFlagD = data.readBoolean();
            bonusClaimed = data.readBoolean();
            hasTarget = data.readBoolean();
            cursorSaveX = data.readInt();
            baseScroll = data.readInt();
            bonusCount = data.readInt();
            keyCount = data.readInt();
            flagA = data.readInt();
            flagB = data.readInt();
            flagC = data.readInt();
            flagD = data.readInt();
            input.close();
            data.close();
        } catch (Exception ex) {
            Exception exCopy = ex;
            ex.printStackTrace();
        }
        saveState();
    }
}
