import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GameCanvas extends Canvas implements Runnable {

    private static Graphics graphics2;
    static Graphics graphics;
    private ObjectList mainMenu = new ObjectList();
    private ObjectList subMenu = new ObjectList();
    public static int sceneId;
    public static int cameraY2;
    private static Pathfinder currentLevel2;
    static int cameraX2 = 0;
    static int cameraY3 = 0;
    private static Image background;
    private static boolean paused;
    static SpriteData[] animations;
    private static int animTick;
    private int[][] gridBounds;
    private static int frameCountA;

    // Steps the sprite one move along its path, planning a new path when it has none.
    private void moveActor(Sprite sprite, int column, int row, int extra, boolean flag) {
        if (sprite != null && sprite.objectList == null) {
            if (clampColumn(sprite.x) == column && clampRow(sprite.y) == row) {
                if (sprite.index == 0) {
                    if (sprite.height > gridBounds[sprite.tickCount][2] && sprite.height < gridBounds[sprite.tickCount][3] && sprite.width <= gridBounds[sprite.tickCount][0]) {
                        sprite.index = 2;
                        sprite.setAnimation(3);
                        return;
                    }

                    if (sprite.height > gridBounds[sprite.tickCount][2] && sprite.height < gridBounds[sprite.tickCount][3] && sprite.width >= gridBounds[sprite.tickCount][1]) {
                        sprite.index = 2;
                        sprite.setAnimation(2);
                        return;
                    }

                    if (sprite.width > gridBounds[sprite.tickCount][0] && sprite.width < gridBounds[sprite.tickCount][1] && sprite.height >= gridBounds[sprite.tickCount][3]) {
                        sprite.index = 2;
                        sprite.setAnimation(0);
                        return;
                    }

                    sprite.index = 2;
                    sprite.setAnimation(1);
                    return;
                }

                if (sprite.index == 3) {
                    if (!sprite.done) {
                        sprite.done = true;
                        mainMenu.remove(sprite);
                    }
                    return;
                }

                if (sprite.index == 1 && !sprite.done) {
                    sprite.done = true;
                    subMenu.remove(sprite);
                    return;
                }

                return;
            }

            int targetRow = row;
            int targetColumn = column;
            Sprite mover = sprite;
            Pathfinder pathfinder = currentLevel2;
            int startRow = clampRow(mover.y);
            int startColumn = clampColumn(mover.x);
            ByteTuple pathEnd = pathfinder.findPath((byte) startColumn, (byte) startRow, (byte) targetRow, (byte) targetColumn, false);
            ObjectList path = null;
            if (pathEnd != null) {
                ByteTuple node = pathEnd;
                pathfinder.nodeList = new ObjectList();

                while (node.next != null) {
                    int[] step = new int[]{node.colIndex, node.rowIndex};
                    pathfinder.nodeList.add(step);
                    node = node.next;
                }

                pathfinder.reset();
                path = pathfinder.nodeList;
            } else {
                System.out.println("---没有找到路径");
            }

            sprite.objectList = path;
            if (sprite.objectList == null) {
                return;
            }

            if (sprite.objectList.size() == 0) {
                return;
            }

            sprite.slots = (int[]) sprite.objectList.get(sprite.objectList.size() - 1);
            sprite.count = (sprite.slots[0] << 4) + 8;
            sprite.spawnCount = (sprite.slots[1] << 4) + 8;
            return;
        }

        int currentColumn = clampColumn(sprite.x);
        int nextColumn = clampColumn(sprite.count);
        if (currentColumn == nextColumn && clampRow(sprite.y) == clampRow(sprite.spawnCount)) {
            if (sprite.objectList != null && sprite.objectList.size() > 0) {
                sprite.objectList.removeAt(sprite.objectList.size() - 1);
            }

            if (sprite.objectList != null && sprite.objectList.size() > 0) {
                sprite.slots = (int[]) sprite.objectList.get(sprite.objectList.size() - 1);
                sprite.count = (sprite.slots[0] << 4) + 8;
                sprite.spawnCount = (sprite.slots[1] << 4) + 8;
                return;
            }

            sprite.objectList = null;
            return;
        }

        if (clampColumn(sprite.x) == clampColumn(sprite.count) && clampRow(sprite.y) != clampRow(sprite.spawnCount)) {
            if (clampRow(sprite.y) < clampRow(sprite.spawnCount)) {
                sprite.setAnimation(5);
                sprite.y += 8;
                return;
            } else {
                sprite.setAnimation(4);
                sprite.y -= 8;
                return;
            }
        } else if (clampColumn(sprite.x) != clampColumn(sprite.count) && clampRow(sprite.y) == clampRow(sprite.spawnCount)) {
            if (clampColumn(sprite.x) < clampColumn(sprite.count)) {
                sprite.x += 8;
                sprite.setAnimation(7);
                return;
            } else {
                sprite.x -= 8;
                sprite.setAnimation(6);
                return;
            }
        } else if (clampColumn(sprite.x) != clampColumn(sprite.count) && clampRow(sprite.y) != clampRow(sprite.spawnCount)) {
            if (clampColumn(sprite.x) < clampColumn(sprite.count)) {
                sprite.x += 8;
                if (isBlankCell(sprite.x, sprite.y)) {
                    sprite.x -= 8;
                }

                sprite.setAnimation(7);
            } else {
                sprite.x -= 8;
                if (isBlankCell(sprite.x, sprite.y)) {
                    sprite.x += 8;
                }

                sprite.setAnimation(6);
            }

            if (clampRow(sprite.y) < clampRow(sprite.spawnCount)) {
                sprite.y += 8;
                if (isBlankCell(sprite.x, sprite.y)) {
                    sprite.y -= 8;
                }

                sprite.setAnimation(5);
                return;
            } else {
                sprite.setAnimation(4);
                sprite.y -= 8;
                if (isBlankCell(sprite.x, sprite.y)) {
                    sprite.y += 8;
                }

            }
        }
    }

    private static void loadMap(int mapIndex) {
        background = null;
        switch (mapIndex) {
            case 0:
                background = GraphicsUtil.loadImage("/map01.png");
                return;
            case 1:
                background = GraphicsUtil.loadImage("/map03.png");
                return;
            case 2:
                background = GraphicsUtil.loadImage("/map02.png");
                return;
            case 3:
                background = GraphicsUtil.loadImage("/map04.png");
                return;
            case 4:
                background = GraphicsUtil.loadImage("/map05.png");
                return;
            case 5:
                background = GraphicsUtil.loadImage("/map06.png");
                return;
            default:
        }
    }

    public final void hideNotify() {
        stopMusic();
        paused = true;
        frameCountA = 0;
    }

    public final void showNotify() {
        frameCountA = 0;
    }

    private static void drawMap(Graphics g, int cameraX, int cameraY) {
        g.setClip(0, 0, 240, 320);
        g.drawImage(background, -cameraX, -cameraY, 20);
    }
}
