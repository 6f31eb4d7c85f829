/*
 * Loads a paletted sprite bitmap resource and turns its frames into RGB Images. readData parses
 * the flags, either a fixed frame size or a run-length shift, the palettes, the packed pixel
 * bytes, optional per-frame sizes and a table of frame start offsets. selectFrame publishes a
 * frame's size in shared static fields that decodeFrame and the callers read straight after;
 * decodeFrame expands one frame into a shared int buffer, which buildImages or drawFrame wraps as
 * an Image. drawFrame decodes missing images lazily and releases older ones through a small ring
 * cache.
 */
import java.io.DataInputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ImageSet {
    private int spriteWidth, spriteHeight;
    private int frameCount;
    private static int[] decodeBuffer;
    private static int[] pixelBuffer;
    private byte[] data;

    private int[] offsets;
    private int[][] palette;
    private int currentPalette = -1;
    private Image[] images;
    private int[] cache;
    private int cacheIndex;
    private int cacheSize;
    private int flags;
    private int shift, mask;
    private byte[] frameSizes;
    /**
     * Shared by every ImageSet; valid only between a selectFrame call and the decode or draw that
     * follows it.
     */
    private static int currentWidth, currentHeight;

    static {
        // Frames of up to 2048 pixels reuse this buffer; larger ones get a fresh array in
        // decodeFrame.
        ImageSet.decodeBuffer = new int[2048];
    }

    public final void loadFromResource(final String name) {
        try {
            final DataInputStream dataInputStream = new DataInputStream(this.getClass().getResourceAsStream(name));
            this.readData(dataInputStream);
            dataInputStream.close();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        System.gc();
    }

    private void readData(final DataInputStream dataInputStream) {
        try {
            this.flags = GameCanvas.readIntValue(dataInputStream);

            try {
                // Flag 1024 (0x400) means every frame has the same size and stores one
                // palette-index byte per pixel; otherwise pixels are run-length coded.
                if ((flags & 1024) != 0) {
                    spriteWidth = GameCanvas.readSignedByte(dataInputStream) & 0xFF;
                    spriteHeight = GameCanvas.readSignedByte(dataInputStream) & 0xFF;
                    frameCount = GameCanvas.readUnsignedShort(dataInputStream);
                }
                else {
                    this.shift = (GameCanvas.readSignedByte(dataInputStream) & 0xFF);
                    // mask keeps the low shift bits: with shift 4 it is 255 >> 4 = 15, leaving the
                    // 4 high bits for the run length.
                    this.mask = 255 >> 8 - this.shift;
                }
                final int dataLength = GameCanvas.readIntValue(dataInputStream);
                this.palette = new int[GameCanvas.readSignedByte(dataInputStream) & 0xFF][];
                final int colorCount = GameCanvas.readSignedByte(dataInputStream) & 0xFF;
                for (int i = 0; i < this.palette.length; ++i) {
                    this.palette[i] = new int[colorCount];
                    for (int j = 0; j < colorCount; ++j) {
                        final int packed = GameCanvas.readUnsignedShort(dataInputStream);
                        // Expands 4-bit ARGB to 8 bits per channel by multiplying each nibble by
                        // 0x11 at its position, so 0xF80C becomes 0xFF8800CC.
                        this.palette[i][j] = (((packed & 0xF000) >>> 12) * 285212672 & 0xFF000000) | (((packed & 0xF00) >>> 8) * 1114112 & 0xFF0000) | (((packed & 0xF0) >>> 4) * 4352 & 0xFF00) | ((packed & 0xF) * 17);
                    }
                }
                this.data = new byte[dataLength];
                GameCanvas.readBytes(dataInputStream, this.data, 0, dataLength);
            }
            catch (Exception ex) {
            }
            System.gc();
            // Flag 0x80000 supplies the frame count and a width, height byte pair per frame for
            // selectFrame.
            if ((this.flags & 0x80000) != 0x0) {
                this.frameCount = GameCanvas.readUnsignedShort(dataInputStream);
                this.frameSizes = new byte[this.frameCount << 1];
                GameCanvas.readBytes(dataInputStream, this.frameSizes, 0, this.frameSizes.length);
            }
            this.offsets = new int[this.frameCount];
            int offset = 0;
            // offsets are running sums of the encoded frame lengths, read as a byte or, with flag
            // 0x200000, a short; lengths 10, 7 and 5 give offsets 0, 10 and 17.
            for (int k = 0; k < this.frameCount; ++k) {
                this.offsets[k] = offset;
                if ((flags & 1024) != 0) {
                    offset += this.spriteWidth * this.spriteHeight;
                }
                else if ((this.flags & 0x200000) == 0x0) {
                    offset += (GameCanvas.readSignedByte(dataInputStream) & 0xFF);
                }
                else {
                    offset += GameCanvas.readShortValue(dataInputStream);
                }
            }
            // Reached only when parsing got this far without an exception; drawFrame refuses to
            // draw while currentPalette is negative.
            this.currentPalette = 0;
        }
        catch (Exception ex) {
        }
        System.gc();
    }

    private void selectFrame(final int frame) {
        if ((this.flags & 0x400) != 0x0) {
            currentWidth = this.spriteWidth;
            currentHeight = this.spriteHeight;
            return;
        }
        final int index = frame << 1;
        currentWidth = (this.frameSizes[index] & 0xFF);
        currentHeight = (this.frameSizes[index + 1] & 0xFF);
    }

    public final void releaseData() {
        this.data = null;
        this.offsets = null;
        this.palette = null;
    }

    private void decodeFrame(final int frame, final int pixelCount) {
        int index = 0;
        if (pixelCount > 2048) {
            ImageSet.pixelBuffer = new int[pixelCount];
        }
        else {
            ImageSet.pixelBuffer = ImageSet.decodeBuffer;
        }
        final int[] colors = this.palette[this.currentPalette];
        int offset = 0;
        offset = this.offsets[frame];
        try {
            if ((this.flags & 0x400) != 0x0) {
                // Pre-decrementing both counters lets the loop advance them before each use,
                // copying byte offset+i to pixel i.
                --index;
                --offset;
                while (++index < pixelCount) {
                    ImageSet.pixelBuffer[index] = colors[this.data[++offset] & 0xFF];
                }
            }
            else {
                // Run-length: high bits are the run length, low bits the palette index
                while (index < pixelCount) {
                    // With shift 4, the byte 0x32 gives a run of 4 pixels of palette color 2.
                    int run = ((this.data[offset] & 0xFF) >> this.shift) + 1;
                    final int color = colors[this.data[offset++] & this.mask];
                    while (--run >= 0) {
                        ImageSet.pixelBuffer[index++] = color;
                    }
                }
            }
        }
        catch (Exception ex) {}
    }

    public final boolean setPalette(final int currentPalette) {
        // Images are stored per palette, so choosing another palette makes drawFrame decode new
        // ones.
        this.currentPalette = currentPalette;
        return true;
    }

    public final void clearImages() {
        if (this.images != null) {
            this.images = null;
        }
    }

    public final void buildImages(final int spriteHeight, final int spriteWidth) {
        try {
            if (this.images == null) {
                // Slots are laid out as frame + frameCount * palette; only palette 0's slots are
                // filled here, the others are decoded lazily in drawFrame.
                this.images = new Image[this.palette.length * this.frameCount];
                this.currentPalette = -1;
                this.currentPalette = 0;
                for (int i = 0; i < this.frameCount; ++i) {
                    this.selectFrame(i);
                    if (currentWidth > 0 && currentHeight > 0) {
                        this.decodeFrame(i, currentWidth * currentHeight);
                        this.images[i] = Image.createRGBImage(ImageSet.pixelBuffer, currentWidth, currentHeight, true);
                    }
                }
            }
        }
        catch (Exception ex) {}

    }

    public final void drawFrame(final Graphics graphics, final int frame, final int x, final int y, final int transform) {
        if (frame >= this.frameCount || this.currentPalette < 0) {
            return;
        }
        this.selectFrame(frame);
        if (currentWidth > 0 && currentHeight > 0) {
            // Palette 2, frame 3 of 10 frames gives slot 23; decodeFrame gets 23 % 10 = 3 back.
            final int imageIndex = frame + this.frameCount * this.currentPalette;
            if (this.images[imageIndex] == null) {
                // Each ring slot holds an image slot number in its high 16 bits; before the slot
                // is reused, the image it names is released, which bounds how many lazily decoded
                // images stay alive.
                if (this.cache[this.cacheIndex] >= 0) {
                    this.images[this.cache[this.cacheIndex] >> 16] = null;
                }
                this.cache[this.cacheIndex] = imageIndex << 16;
                this.cache[this.cacheIndex] += 256;
                this.cacheIndex = (this.cacheIndex + 1) % this.cacheSize;
                this.decodeFrame(imageIndex % this.frameCount, currentWidth * currentHeight);
                this.images[imageIndex] = Image.createRGBImage(ImageSet.pixelBuffer, currentWidth, currentHeight, true);
            }
            GameCanvas.graphics.setClip(x, y, 240, 320);
            graphics.drawRegion(this.images[imageIndex], 0, 0, currentWidth, currentHeight, transform, x, y, 20);
            // Drops the static reference so a large per-frame buffer can be collected; the
            // 2048-int buffer stays held by decodeBuffer.
            ImageSet.pixelBuffer = null;
        }
    }
}
