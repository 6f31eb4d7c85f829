final class ByteTuple {
	public byte sum;
	public byte first; public byte second;
	public int depth;
	public byte rowIndex;
	public byte colIndex;
	public ByteTuple next;

	public ByteTuple(byte row, byte col, byte cell0, byte cell1) {
		this.rowIndex = row;
		this.colIndex = col;
		if (cell0 == 0 && cell1 == 0) {
			return;
		}
		this.first = cell0;
		this.second = cell1;
		this.sum = (byte) (this.first + this.second);
	}
}
