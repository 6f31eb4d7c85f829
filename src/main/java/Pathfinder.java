/**
 * Runs an A* search over a row-by-column byte grid with four-way moves and a unit step cost,
 * guided by the Manhattan distance to the goal. Open nodes sit in a 1-based binary min-heap
 * ordered by total, and each node records its heap slot so that a cheaper route can sift it up in
 * place. The grid array is the caller's map, marked in place: bit 7 when a cell has been added and
 * bit 6 once it has been expanded, so reset must run between searches. The result is a node whose
 * next links lead back to the start.
 */
public final class Pathfinder {
    ObjectList nodeList;
    // Lưu node đường đi theo từng ô
    private ByteTuple[][] nodes;
    // Lưới bản đồ: bit0 = dữ liệu ô, bit7 = OPEN, bit6 = CLOSED
    private byte[][] grid;
    // Điểm đầu / cuối
    private ByteTuple start, goal;
    // Số vòng lặp đã chạy
    private int iterations;
    /**
     * width counts rows (map.length) and height counts columns; both are bytes, so each dimension
     * must stay below 128.
     */
    private byte width, height;
    // Heap lưu node theo f(x)
    private ByteTuple[] heap;
    // Kích thước heap
    private int heapSize;

    public Pathfinder(byte[][] map) {
        start = new ByteTuple((byte) 0, (byte) 0, (byte) 0, (byte) 0);
        goal = new ByteTuple((byte) 0, (byte) 0, (byte) 0, (byte) 0);
        width = (byte) map.length;
        height = (byte) map[0].length;
        // Cấp phát heap và nodes ngay từ đầu
        heap = new ByteTuple[width * height + 1];
        nodes = new ByteTuple[width][height];
        grid = map;
    }


    public final void reset() {
        for (int i = 0; i < this.width; ++i) {
            for (int j = 0; j < this.height; ++j) {
                this.nodes[i][j] = null;
                // Keeps only bit 0, clearing the added and expanded marks left by the previous
                // search.
                this.grid[i][j] &= 1;
            }
        }
        for (int i = 0; i < this.heap.length; ++i) {
            this.heap[i] = null;
        }
    }
    public final ByteTuple findPath(final byte startRow, final byte startCol, final byte targetRow, final byte targetCol, final boolean flag) {
        this.start.colIndex = startCol;
        this.start.rowIndex = startRow;
        this.goal.colIndex = targetCol;
        this.goal.rowIndex = targetRow;
        this.heapSize = 0;
        this.addNode(this.start.rowIndex, this.start.colIndex, (byte)0, null);
        byte rowIndex = 0;
        byte colIndex = 0;
        int stepCost = 0;
        this.iterations = 0;
        while (this.heapSize != 0) {
            ByteTuple poll = null;
            if (this.heapSize != 0) {
                // Pops the root: the last element moves to slot 1 and sifts down toward the
                // smaller child, preferring the left one on ties.
                poll = this.heap[1];
                this.heap[this.heapSize].heapIndex = 1;
                this.heap[1] = this.heap[this.heapSize];
                this.heap[this.heapSize] = null;
                --this.heapSize;
                int i = 1;
                int child = 0;
                while (i << 1 <= this.heapSize) {
                    child = i << 1;
                    if (child != this.heapSize && this.heap[child].total > this.heap[child + 1].total) {
                        ++child;
                    }
                    if (this.heap[i].total <= this.heap[child].total) {
                        break;
                    }
                    final ByteTuple moved = this.heap[i];
                    this.heap[child].heapIndex = i;
                    this.heap[i] = this.heap[child];
                    moved.heapIndex = child;
                    this.heap[child] = moved;
                    i = child;
                }
            }
            final ByteTuple current = poll;
            this.grid[current.rowIndex][current.colIndex] |= (byte)0x80;
            this.nodes[current.rowIndex][current.colIndex] = null;
            if (current.rowIndex == this.goal.rowIndex && current.colIndex == this.goal.colIndex) {
                return current;
            }
            final byte currentRow = current.rowIndex;
            final byte currentCol = current.colIndex;
            // Neighbours are tried down (row+1), right, left, then up; a move off the grid skips
            // to the next direction.
            for (int j = 3; j >= 0; --j) {
                switch (j) {
                    case 0:
                        if ((rowIndex = (byte)(currentRow - 1)) >= 0) {
                            colIndex = currentCol;
                            stepCost = 1;
                            break;
                        }
                        continue;
                    case 2:
                        if ((colIndex = (byte)(currentCol + 1)) < this.height) {
                            rowIndex = currentRow;
                            stepCost = 1;
                            break;
                        }
                        continue;
                    case 3:
                        if ((rowIndex = (byte)(currentRow + 1)) < this.width) {
                            colIndex = currentCol;
                            stepCost = 1;
                            break;
                        }
                        continue;
                    case 1:
                        if ((colIndex = (byte)(currentCol - 1)) >= 0) {
                            rowIndex = currentRow;
                            stepCost = 1;
                            break;
                        }
                        continue;
                }
                // A neighbour qualifies if its own tile or one of the diagonal cells at (col-1,
                // row-1) and (col+1, row+1) is non-zero in GameCanvas.tileValue, and it has not
                // been expanded; tileValue takes the column first while the grid is indexed by row
                // first.
                if ((isOpen(colIndex, rowIndex)
                        || isOpen(colIndex - 1, rowIndex - 1)
                        || isOpen(colIndex + 1, rowIndex + 1))
                        && (this.grid[rowIndex][colIndex] & 0x40) == 0x0) {
                    // The byte is sign-extended, so masking with 0xFFFFFF80 is non-zero exactly
                    // when bit 7 is set, meaning the cell already has a node.
                    if ((this.grid[rowIndex][colIndex] & 0xFFFFFF80) == 0x0) {
                        this.addNode(rowIndex, colIndex, (byte)(current.cost + stepCost), current);
                    }
                    else {
                        final byte newCost = (byte)(current.cost + stepCost);
                        // A strictly cheaper route rewrites cost, total and parent, then sifts the
                        // node up from its recorded slot; the slot check skips a slot beyond the
                        // current heap size.
                        if (this.nodes[rowIndex][colIndex].cost > newCost) {
                            final ByteTuple neighbor = this.nodes[rowIndex][colIndex];
                            neighbor.cost = newCost;
                            neighbor.total = (byte)(neighbor.cost + neighbor.estimate);
                            this.nodes[rowIndex][colIndex].next = current;
                            int slot = this.nodes[rowIndex][colIndex].heapIndex;
                            if (slot <= this.heapSize) {
                                for (; slot > 1 && this.heap[slot].total < this.heap[slot >> 1].total; slot >>= 1) {
                                    final ByteTuple moved = this.heap[slot];
                                    this.heap[slot >> 1].heapIndex = slot;
                                    this.heap[slot] = this.heap[slot >> 1];
                                    moved.heapIndex = slot >> 1;
                                    this.heap[slot >> 1] = moved;
                                }
                            }
                        }
                    }
                }
            }
            this.grid[current.rowIndex][current.colIndex] |= 0x40;
            // The cap returns the node just expanded on the 22nd expansion, when iterations was
            // 21, so long searches end with a partial route rather than at the goal.
            if (this.iterations++ > 20) {
                return current;
            }
        }
        // null means the heap emptied without reaching the goal.
        return null;
    }

    private static boolean isOpen(final int col, final int row) {
        return GameCanvas.tileValue(col, row) != 0;
    }

    private void addNode(final byte rowIndex, final byte colIndex, final byte cost, final ByteTuple parent) {
        // The estimate is the Manhattan distance; from row 2, column 3 to a goal at row 5, column
        // 1 it is 3 + 2 = 5.
        this.nodes[rowIndex][colIndex] = new ByteTuple(rowIndex, colIndex, cost, (byte)(1 * (Math.abs(this.goal.rowIndex - rowIndex) + Math.abs(this.goal.colIndex - colIndex))));
        this.nodes[rowIndex][colIndex].next = parent;
        final ByteTuple node = this.nodes[rowIndex][colIndex];
        // If the heap is full, the node is not queued, though it is still stored and marked as
        // added.
        if (this.heapSize != this.heap.length - 1 && node != null) {
            ++this.heapSize;
            int i = this.heapSize;
            // Sift up: parents with a larger total move down one level until the new node's slot
            // is found; an equal total stops the climb.
            while (i > 1) {
                if (node.total >= this.heap[i >> 1].total) {
                    break;
                }
                this.heap[i] = this.heap[i >> 1];
                this.heap[i >> 1].heapIndex = i;
                i >>= 1;
            }
            this.heap[i] = node;
            this.heap[i].heapIndex = i;
        }
        grid[rowIndex][colIndex] |= 1 << 7;
    }
}
