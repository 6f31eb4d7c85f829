/*
 * Static drawing helpers for a fixed 240x320 screen: a translucent black fade built from a cached
 * ARGB row buffer, image loading that returns null on failure, an inclusive random range, and
 * number drawing in which drawNumber maps digits to tile indices for drawTile.
 */
import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GraphicsUtil {
    private static int[] fadeBuffer;
    private static Random random;

    static {
        GraphicsUtil.random = new Random(System.currentTimeMillis());
    }

    public static void fadeScreen(final Graphics graphics, final int x, final int y, final int width, final int height, final int color, final int alpha) {
        if (alpha == 255) {
            graphics.setClip(0, 0, 240, 320);
            graphics.setColor(0);
            graphics.fillRect(0, 0, 240, 320);
            return;
        }
        if (alpha == 0) {
            return;
        }
        // The buffer holds only alpha with zero RGB, so it is rebuilt only when the requested
        // alpha differs from the cached one; 480 ints cover two 240-pixel rows.
        if (GraphicsUtil.fadeBuffer == null || 0 != (GraphicsUtil.fadeBuffer[0] & 0xFFFFFF) || alpha != GraphicsUtil.fadeBuffer[0] >>> 24) {
            GraphicsUtil.fadeBuffer = new int[480];
            final int argb = alpha << 24 & 0xFF000000;
            for (int i = 0; i < GraphicsUtil.fadeBuffer.length; ++i) {
                GraphicsUtil.fadeBuffer[i] = argb;
            }
        }
        // Translucent black over the whole 240x320 screen, two rows per draw
        for (int row = 0; row < 160; ++row) {
            graphics.setClip(0, 0, 240, 320);
            graphics.drawRGB(GraphicsUtil.fadeBuffer, 0, 240, 0, 0 + (row << 1), 240, 2, true);
        }
    }

    public static Image loadImage(final String path) {
        Image image = null;
        try {
            image = Image.createImage(path);
        }
        catch (Exception ex) {}
        // Any exception, such as a missing resource, yields null, and drawTile then draws nothing.
        return image;
    }

    public static int randomInt(final int min, final int max) {
        // The unsigned shift keeps the value non-negative, so the result lies in min..max
        // inclusive; for 3 and 5 the remainder 0..2 becomes 3..5.
        return (GraphicsUtil.random.nextInt() >>> 1) % (max - min + 1) + min;
    }

    public static void drawNumber(final Graphics graphics, final Image image, final int[][] tiles, int number, int x, final int y, final int spacing) {
        final StringBuffer sb = new StringBuffer(Integer.toString(number));
        for (int i = 0; i < sb.length(); ++i) {
            int digit = sb.charAt(i) - '0';
            // Tiles are ordered 1 to 9 then 0: '0' maps to 9 and every other digit d to d-1, e.g.
            // '9' to 8 and '1' to (1+9)%9-1 = 0.
            if (digit == 0) {
                digit = 9;
            }
            else if (digit == 9) {
                digit = 8;
            }
            else if (digit > 0 && digit != 9) {
                digit = (digit + 9) % 9 - 1;
            }
            drawTile(graphics, image, tiles, digit, x, y, 0);
            x += spacing;
        }
    }

    public static void drawTile(final Graphics graphics, final Image image, final int[][] tiles, final int index, final int x, final int y, final int anchor) {
        final int srcX = tiles[index][0];
        final int srcY = tiles[index][1];
        final int width = tiles[index][2];
        final int height = tiles[index][3];
        if (image != null) {
            graphics.setClip(x, y, width, height);
            // Anchor 20 is TOP|LEFT; offsetting by the source corner puts that corner at (x, y),
            // and the clip shows only the tile.
            graphics.drawImage(image, x - srcX, y - srcY, 20);
        }
    }

    public static boolean contains(final int px, final int py, final int rx, final int ry, final int rw, final int rh) {
        // Both edges are inclusive, so a point at rx + rw still counts as inside.
        return px >= rx && px <= rx + rw && py >= ry && py <= ry + rh;
    }
}
