/*
 * Reads a sprite's layout data and draws composed frames from it. read fills, in stream order, the
 * region sizes, the per-frame part lists with two optional four-value boxes, the animation step
 * tables that Sprite walks, and a transform table. draw walks one frame's parts, places each
 * relative to the given point with optional flips, clips it to the 240x320 screen and has the
 * attached ImageSet draw the matching region as one of its frames.
 */
import java.io.DataInputStream;

public final class SpriteData {
    private boolean useShortIndex;
    private short[] regions;
    public short[] frameBoxes;
    private byte[] partCounts;
    private short[] partStarts;
    private byte[] parts;
    public byte[] sequenceLengths;
    public byte[][] sequences;
    private byte[] extra;
    private short[] transforms;
    public ImageSet image;
    public static int[] tmpInts;
    public static long[] tmpLongs;
    public int version;

    public final void read(final DataInputStream dataInputStream) {
        this.version = GameCanvas.readIntValue(dataInputStream);
        GameCanvas.readUnsignedShort(dataInputStream);
        final int coordCount = GameCanvas.readUnsignedShort(dataInputStream);
        this.regions = new short[coordCount << 1];
        this.useShortIndex = true;
        // useShortIndex is forced true, so each region has two shorts, which draw reads as width
        // and height.
        final int stride = this.useShortIndex ? 2 : 4;
        for (int i = 0; i < coordCount; ++i) {
            for (int j = 0; j < stride; ++j) {
                this.regions[i * stride + j] = GameCanvas.readShortValue(dataInputStream);
            }
        }
        final int frameCount = GameCanvas.readUnsignedShort(dataInputStream);
        this.frameBoxes = new short[frameCount << 3];
        this.partCounts = new byte[frameCount];
        this.partStarts = new short[frameCount];
        short start = 0;
        this.parts = new byte[GameCanvas.readUnsignedShort(dataInputStream) << 2];
        for (int k = 0; k < frameCount; ++k) {
            final byte frameFlags = GameCanvas.readUnsignedByte(dataInputStream);
            final byte partCount = GameCanvas.readUnsignedByte(dataInputStream);
            this.partCounts[k] = partCount;
            this.partStarts[k] = start;
            // The parts of all frames share one array at four bytes per part, and partStarts are
            // running sums of the part counts; counts 3 and 2 give starts 0 and 3, so the second
            // frame's bytes begin at 12.
            int pos = start << 2;
            start += partCount;
            for (int remaining = partCount << 2; --remaining >= 0; this.parts[pos++] = GameCanvas.readSignedByte(dataInputStream)) {}
            // Bit 7 of the frame flags supplies box values 0-3 and bit 6 supplies values 4-7;
            // absent boxes stay zero.
            if ((frameFlags & 0x80) != 0x0) {
                this.frameBoxes[k << 3] = GameCanvas.readSignedByte(dataInputStream);
                this.frameBoxes[(k << 3) + 1] = GameCanvas.readSignedByte(dataInputStream);
                this.frameBoxes[(k << 3) + 2] = GameCanvas.readSignedByte(dataInputStream);
                this.frameBoxes[(k << 3) + 3] = GameCanvas.readSignedByte(dataInputStream);
            }
            if ((frameFlags & 0x40) != 0x0) {
                this.frameBoxes[(k << 3) + 4] = GameCanvas.readSignedByte(dataInputStream);
                this.frameBoxes[(k << 3) + 5] = GameCanvas.readSignedByte(dataInputStream);
                this.frameBoxes[(k << 3) + 6] = GameCanvas.readSignedByte(dataInputStream);
                this.frameBoxes[(k << 3) + 7] = GameCanvas.readSignedByte(dataInputStream);
            }
        }
        final int animationCount = GameCanvas.readUnsignedShort(dataInputStream);
        this.sequenceLengths = new byte[animationCount];
        this.sequences = new byte[animationCount][];
        this.extra = new byte[animationCount];
        for (int l = 0; l < animationCount; ++l) {
            // Each animation has length steps of two bytes, a frame number and a duration,
            // followed by one extra byte.
            final byte length = GameCanvas.readUnsignedByte(dataInputStream);
            this.sequenceLengths[l] = length;
            this.sequences[l] = new byte[length << 1];
            GameCanvas.readBytes(dataInputStream, this.sequences[l], 0, length << 1);
            this.extra[l] = GameCanvas.readUnsignedByte(dataInputStream);
        }
        int transformCount = GameCanvas.readUnsignedByte(dataInputStream);
        // The stored count is one less than the number of four-short entries.
        ++transformCount;
        this.transforms = new short[transformCount << 2];
        for (int t = 0; t < transformCount; ++t) {
            this.transforms[t << 2] = GameCanvas.readShortValue(dataInputStream);
            this.transforms[(t << 2) + 1] = GameCanvas.readShortValue(dataInputStream);
            this.transforms[(t << 2) + 2] = GameCanvas.readShortValue(dataInputStream);
            this.transforms[(t << 2) + 3] = GameCanvas.readShortValue(dataInputStream);
        }

    }

    public final void draw(final int palette, final int frame, final int x, final int y, final boolean flipX, final boolean flipY) {
        final byte[] parts = this.parts;
        final int first = this.partStarts[frame] << 2;
        final int end = first + (this.partCounts[frame] << 2);

        for (int i = first; i < end; i += 4) {
            // In the part bytes, byte 0 and the low 6 bits of byte 1 form the region number, the
            // top 2 bits of byte 1 the transform, and bytes 2 and 3 the signed x and y offsets;
            // bytes 0x05 and 0x41 give transform 1 and region 261, so index 522.
            int transform = (parts[i + 1] & 0xFF) >> 6;
            int index;
            short srcX;
            short srcY;
            short partWidth;
            short partHeight;
            if (this.useShortIndex) {
                index = (((parts[i] & 0xFF) + ((parts[i + 1] & 0x3F) << 8)) << 1);
                srcX = 0;
                srcY = 0;
                partWidth = this.regions[index];
                partHeight = this.regions[index + 1];
            }
            else {
                index = (parts[i] & 0xFF) << 2;
                srcX = this.regions[index];
                srcY = this.regions[index + 1];
                partWidth = this.regions[index + 2];
                partHeight = this.regions[index + 3];
            }
            int drawX;
            if (flipX) {
                drawX = x - parts[i + 2];
                // Transform values 0-3 are the MIDP Sprite constants NONE, MIRROR_ROT180, MIRROR
                // and ROT180, so toggling bit 1 mirrors horizontally and bit 0 vertically; the
                // offset is mirrored as well.
                transform ^= 0x2;
            }
            else {
                drawX = x + parts[i + 2];
            }
            int drawY;
            if (flipY) {
                drawY = y - parts[i + 3];
                transform ^= 0x1;
            }
            else {
                drawY = y + parts[i + 3];
            }
            // A mirrored part is anchored by its far edge, so it is moved back by its size to get
            // its top-left corner.
            if ((transform & 0x2) != 0x0) {
                drawX -= partWidth;
            }
            if ((transform & 0x1) != 0x0) {
                drawY -= partHeight;
            }
            final int left = drawX;
            final int top = drawY;
            int right = drawX + partWidth;
            int bottom = drawY + partHeight;
            // Only the right and bottom edges are clamped to the screen; a part with nothing left
            // to show is skipped.
            if (right > 240) {
                right = 240;
            }
            if (bottom > 320) {
                bottom = 320;
            }
            if (right <= 0 || bottom <= 0 || right - left <= 0 || bottom - top <= 0) {
                continue;
            }
            GameCanvas.graphics.setClip(left, top, right - left, bottom - top);
            if (this.image != null) {
                this.image.setPalette(palette);
                if (this.useShortIndex) {
                    // index >> 1 turns the doubled index back into the region number, which is
                    // also the ImageSet frame number.
                    this.image.drawFrame(GameCanvas.graphics, index >> 1, drawX, drawY, transform);
                }
                else {
                    this.image.drawFrame(GameCanvas.graphics, index >> 2, drawX, drawY, transform);
                }
            }
            else {
                GameCanvas.graphics.drawRegion(null, srcX, srcY, partWidth, partHeight, transform, drawX, drawY, 20);
            }
        }
    }
}
