/*
 * Holds one placed, animated object: its position, its animation state and two four-value box
 * offsets per frame, read from a level record by load. Animation data comes from a shared
 * SpriteData. setAnimation and load pick a step with loadFrame, advanceFrame draws the current
 * frame through SpriteData.draw and then steps the tick counter, and updateOffsets copies the
 * current frame's boxes from frameBoxes, mirrored as needed.
 */
import java.util.Random;

public final class Sprite {
    SpriteData data;
    int animation;
    short[] frames;
    private boolean mirrorX, mirrorY;
    short[] offsets = new short[4];
    private short[] flippedOffsets = new short[4];
    int index;
    boolean looping;
    int kind;
    int tickCount;
    int frameIndex;
    boolean visible;
    int flags;
    int x, y;
    int spriteType;
    boolean paused;
    public boolean stopped = false;
    boolean active;
    private int elapsed;
    private int frameLength;
    private int currentFrame;
    private int frameCursor;
    public ObjectList objectList;
    public int[] slots;
    public int count;
    public int spawnCount;
    boolean hidden;
    long startTime;
    long endTime;
    boolean done;
    int width, height;
    int timer;
    int baseX;

    static {
        new Random();
    }

    public Sprite() {
        this.timer = 0;
    }

    public Sprite(final int type, final int width, final int height, final int spriteHeight, final int tickCount) {
        this.kind = 50;
        this.timer = 0;
        this.width = width;
        this.height = height;
        this.tickCount = tickCount;
    }

    public Sprite(final int kind) {
        this.kind = kind;
    }

    public final void updateOffsets() {
        if (this.currentFrame >= 0 && this.data.frameBoxes != null) {
            // frameBoxes keeps eight values per frame, with the first box in 0-3 and the second in
            // 4-7.
            final int base = this.currentFrame << 3;
            if (this.mirrorX) {
                // Mirroring negates and swaps each pair so the smaller value stays first: 1 = -5
                // and 3 = 12 become 1 = -12 and 3 = 5.
                this.offsets[1] = (byte)-this.data.frameBoxes[base + 3];
                this.offsets[3] = (byte)-this.data.frameBoxes[base + 1];
                this.flippedOffsets[1] = (byte)-this.data.frameBoxes[base + 3 + 4];
                this.flippedOffsets[3] = (byte)-this.data.frameBoxes[base + 1 + 4];
            }
            else {
                this.offsets[1] = this.data.frameBoxes[base + 1];
                this.offsets[3] = this.data.frameBoxes[base + 3];
                this.flippedOffsets[1] = this.data.frameBoxes[base + 1 + 4];
                this.flippedOffsets[3] = this.data.frameBoxes[base + 3 + 4];
            }
            if (this.mirrorY) {
                this.offsets[0] = (byte)-this.data.frameBoxes[base + 2];
                this.offsets[2] = (byte)-this.data.frameBoxes[base];
                this.flippedOffsets[0] = (byte)-this.data.frameBoxes[base + 2 + 4];
                this.flippedOffsets[2] = (byte)-this.data.frameBoxes[base + 4];
            }
            else {
                this.offsets[0] = this.data.frameBoxes[base];
                this.offsets[2] = this.data.frameBoxes[base + 2];
                this.flippedOffsets[0] = this.data.frameBoxes[base + 4];
                this.flippedOffsets[2] = this.data.frameBoxes[base + 2 + 4];
            }
        }
    }
    final void setAnimation(final int animation) {
        if (animation == this.animation) {
            return;
        }
        this.animation = animation;
        this.frameCursor = 0;
        this.elapsed = 0;
        this.loadFrame();
    }

    private void loadFrame() {
        // Each step is a (frame, duration) byte pair; a negative frame byte is read as unsigned,
        // so -56 becomes 200.
        if ((this.currentFrame = this.data.sequences[this.animation][this.frameCursor << 1]) < 0) {
            this.currentFrame += 256;
        }
        this.frameLength = this.data.sequences[this.animation][(this.frameCursor << 1) + 1];
    }
    final void advanceFrame() {
        if (this.data != null) {
            // These kinds treat their stored position as screen coordinates; all others are
            // shifted by the camera.
            if (this.kind == 13 || this.kind == 14 || this.kind == 15 || this.kind == 16 || this.kind == 17 || this.kind == 21 || this.kind == 29) {
                this.data.draw(0, this.currentFrame, this.x, this.y, this.mirrorY, this.mirrorX);
            }
            else {
                this.data.draw(0, this.currentFrame, this.x - GameCanvas.cameraX, this.y - GameCanvas.cameraY, this.mirrorY, this.mirrorX);
            }
        }
        if (this.elapsed >= 0) {
            ++this.elapsed;
        }
        // With frameLength 3 the frame shows for three calls: elapsed goes 1, 2, then 3 triggers
        // the next step and a reset to 0.
        if (this.elapsed < this.frameLength) {
            final int frame = this.currentFrame;
        }
        else {
            ++this.frameCursor;
            if (this.frameCursor >= this.data.sequenceLengths[this.animation]) {
                this.frameCursor = 0;
                // Animation 12 plays once, then falls back to animation 0.
                if (this.animation == 12) {
                    this.animation = 0;
                }
            }
            this.elapsed = 0;
            this.loadFrame();
            final int frame = this.currentFrame;
        }
    }

    public final void load(final byte[] buffer, int offset) {
        // Record layout: 2 skipped bytes, type, animation, 4 flag bytes, one skipped byte, a byte
        // whose half is the entry count, x and y as 2-byte values, 8 skipped bytes, then 2 bytes
        // per entry.
        offset += 2;
        this.spriteType = buffer[offset++];
        this.data = GameCanvas.animations[this.spriteType];
        this.animation = buffer[offset++];
        int flagBits = GameCanvas.readInt(buffer, offset, 4);
        offset += 4;
        this.mirrorY = ((flagBits & 0x1) != 0x0);
        this.mirrorX = ((flagBits & 0x2) != 0x0);
        ++offset;
        final int frameCount;
        this.frames = new short[frameCount = buffer[offset++] >> 1];
        this.x = GameCanvas.readInt(buffer, offset, 2);
        this.baseX = this.x;
        offset += 2;
        this.y = GameCanvas.readInt(buffer, offset, 2);
        offset += 2;
        offset += 8;
        if (frameCount > 0) {
            for (int i = 0; i < frameCount; ++i) {
                this.frames[i] = (short)GameCanvas.readInt(buffer, offset, 2);
                offset += 2;
            }
        }
        // Uses the current frameCursor, which is 0 for a fresh sprite, to load a step of the
        // loaded animation.
        this.loadFrame();
    }


}
