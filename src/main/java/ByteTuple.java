/**
 * Holds a row and column with a cost so far, a remaining estimate and their byte-wrapped sum, plus
 * a heap index and a link to another tuple.
 */
final class ByteTuple {
	public byte total;
	public byte cost; public byte estimate;
	public int heapIndex;
	public byte rowIndex;
	public byte colIndex;
	public ByteTuple next;

	public ByteTuple(byte row, byte col, byte costSoFar, byte remaining) {
		this.rowIndex = row;
		this.colIndex = col;
		if (costSoFar == 0 && remaining == 0) {
			return;
		}
		this.cost = costSoFar;
		this.estimate = remaining;
		this.total = (byte) (this.cost + this.estimate);
	}
}
