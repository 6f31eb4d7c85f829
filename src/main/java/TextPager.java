/*
 * Reads one named section of marked-up text from UTF-16 little-endian data, wraps it into lines
 * and pages for a font and width, and draws it with colored spans. load must run before layout,
 * and layout before draw: load fills text and the mark arrays, layout turns text into lineStarts,
 * lineEnds and pageStarts, and draw walks those ranges. Line and page numbers are 1-based, so draw
 * reads lineStarts[line - 1]. draw picks left-aligned, centred, upward-scrolling or one-line
 * marquee output from mode, and the two scrolling styles move their offset on every call.
 */
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class TextPager {
	/**
	 * Preloaded file contents as byte arrays, parallel to nameIndex: load reads the array at the
	 * index where nameIndex holds the requested name.
	 */
	private static ObjectList dataStore = new ObjectList();
	private static ObjectList nameIndex = new ObjectList();
	/**
	 * Section tag names indexed by load's type argument; for types 7, 8 and 9, load appends its
	 * param.
	 */
	private static char[][] tagNames;
	/**
	 * Characters that may follow a backslash in the text: the first ends a line, the second ends a
	 * line and starts a new page.
	 */
	private static char[] escapeCodes;
	private char[] text;
	private int length;
	private int pageCount;
	private int lineCount;
	/**
	 * How far left the marquee in draw mode 16 moves before it restarts.
	 */
	private int scrollWidth;
	/**
	 * Height of all laid-out lines plus 10, set by layout; mode 8 restarts its scroll after
	 * passing this plus wrapWidth.
	 */
	private int totalHeight;
	/**
	 * Line width in pixels from layout; draw also uses it as the centring width and the clip
	 * width.
	 */
	private int width;
	/**
	 * Page height limit in layout, which sets it to 10000, and the clip height and bottom edge in
	 * the scrolling draw modes.
	 */
	private int wrapWidth;
	/**
	 * Per line, the first char index and the exclusive end index into text; an end excludes a
	 * trailing escape pair.
	 */
	private int[] lineStarts;
	private int[] lineEnds;
	/**
	 * pageStarts holds the 1-based line number where each page begins; pageBreaks holds page
	 * numbers recorded at page escapes.
	 */
	private int[] pageStarts;
	private int[] pageBreaks;
	private int lineHeight;
	/**
	 * mode selects draw's branch: 4 centred, 8 scrolling up, 16 marquee, anything else left
	 * aligned; scrollOffset is the marquee's x shift.
	 */
	private int mode; private int scrollOffset;
	/**
	 * Pixels scrolled in mode 8; the -1 set by reset makes the next draw restart.
	 */
	private int vertScroll;
	/**
	 * 0 selects character wrapping in layout and any other value word wrapping; only the
	 * constructor sets it.
	 */
	private int layoutMode;
	private static boolean checkNulls;
	/**
	 * Colored spans: markStart and markEnd are inclusive text indexes and markColor is 0xRRGGBB;
	 * load stores them in text order, and the 30 slots cap the spans per section.
	 */
	private int[] markStart = new int[30];
	private int[] markEnd = new int[30];
	private int[] markColor = new int[30];
	private int markCount;
	private int tagCount;
	private int[] spareInts = new int[30];
	private int[][] markRgb = new int[30][];
	private int[] colorBuf = new int[3];
	private int colorCount;
	/**
	 * When true, text after a colored span returns to the color the graphics held when draw began;
	 * when false, to the color in effect just before the span.
	 */
	private boolean useDefaultColor = true;
	private int defaultColor;
	private int[] rgbTemp = new int[3];

	public TextPager(int n) {
		this(n, 0);
	}

	private TextPager(int n, int unused) {
		// Line step is n plus 3 pixels, so n = 12 gives 15; layout starts each page's height at
		// lineHeight - 3.
		this.lineHeight = n + 3;
		this.layoutMode = 0;
	}

	public final void reset() {
		this.length = 0;
		this.text = null;
		this.lineStarts = null;
		this.pageStarts = null;
		this.vertScroll = -1;
		this.pageCount = 0;
		// The marquee restarts from half the width; vertScroll -1 makes mode 8 start over on the
		// next draw.
		this.scrollOffset = this.width >> 1;
	}

	public final void draw(Graphics gfx, int unused, int xOff, int yOff, int clipX, int clipY, int clipW, int clipH) {
		gfx.setClip(clipX, clipY, clipW, clipH);
		// Captured here so that spans can restore the caller's color when useDefaultColor is set.
		this.defaultColor = gfx.getColor();
		int drawY = yOff;
		char[] txt = this.text;
		int startPage = this.pageStarts[0];
		int endPage = this.pageCount > 1 ? this.pageStarts[1] - 1 : this.lineCount;
		Font font = gfx.getFont();
		int colorActive = 0;
		switch (this.mode) {
		case 4:
			// centred lines
			int lastLine = endPage;
			// Each line is split around the marks that touch it: plain text before a mark, the
			// marked part in its color, then the rest of the line if no later mark starts on it.
			// colorActive stays 0 when no mark touches the line, and then the whole line is drawn
			// in one call.
			int lineIdx = startPage;
			do {
				colorActive = 0;
				int lineSt = this.lineStarts[lineIdx - 1];
				int lineEn = this.lineEnds[lineIdx - 1];
				int lineLen = lineEn - lineSt;
				for (int i = 0; i < this.tagCount; i++) {
					if (this.markStart[i] >= lineSt && this.markStart[i] <= lineEn) {
						int spanStart = lineSt;
						if (i - 1 >= 0
								&& (this.markStart[i - 1] >= lineSt && this.markStart[i - 1] <= lineEn
								|| this.markEnd[i - 1] >= lineSt && this.markEnd[i - 1] < lineEn)) {
							// Plain text before this mark starts just after the previous mark when
							// that mark also touched this line, so no text is drawn twice.
							spanStart = this.markEnd[i - 1] + 1;
						}
						int preW = 0;
						if (spanStart != lineSt) {
							preW = gfx.getFont().stringWidth(
									new String(txt, lineSt, spanStart - lineSt));
						}
						int centerX = xOff + (this.width - font.charsWidth(txt, lineSt, lineLen)) / 2;
						// A piece is drawn only if its x and y lie strictly inside 0..262 and
						// 0..342.
						if (centerX + preW > 0 && drawY > 0 && centerX + preW < 262 && drawY < 342) {
							gfx.drawChars(txt, spanStart, this.markStart[i] - spanStart,
									centerX + preW, drawY, Graphics.TOP | Graphics.LEFT);
						}
						int prevColor = gfx.getColor();
						// Both branches measure the text from the line start up to the mark, which
						// gives the mark's x offset within the line.
						int markW = spanStart != lineSt
								? gfx.getFont().stringWidth(
										new String(txt, lineSt, this.markStart[i] - lineSt))
								: gfx.getFont().stringWidth(new String(txt, spanStart, this.markStart[i] - spanStart));
						gfx.setColor(this.markColor[i]);
						int spanEndChar = this.markEnd[i] < lineEn ? this.markEnd[i] + 1 : lineEn;
						centerX = xOff + (this.width - font.charsWidth(txt, lineSt, lineLen)) / 2;
						if (centerX + markW > 0 && drawY > 0 && centerX + markW < 262 && drawY < 342) {
							gfx.drawChars(txt, this.markStart[i], spanEndChar - this.markStart[i],
									centerX + markW, drawY, Graphics.TOP | Graphics.LEFT);
						}
						if (this.useDefaultColor) {
							gfx.setColor(this.defaultColor);
						} else {
							gfx.setColor(prevColor);
						}
						// The rest of the line is drawn here only when the mark ends inside the
						// line and no later mark starts on it; otherwise the next mark's pass
						// draws the gap before it.
						if (this.markEnd[i] < lineEn
								&& (i + 1 < this.tagCount && this.markStart[i + 1] > lineEn
								|| i + 1 >= this.tagCount)) {
							markW = markW
									+ gfx.getFont().stringWidth(
											new String(txt, this.markStart[i], spanEndChar - this.markStart[i]));
							centerX = xOff + (this.width - font.charsWidth(txt, lineSt, lineLen)) / 2;
							int tailStart = this.markEnd[i] + 1;
							int tailEnd = lineEn;
							if (centerX + markW > 0 && drawY > 0 && centerX + markW < 262 && drawY < 342) {
								gfx.drawChars(txt, tailStart, tailEnd - tailStart, centerX + markW, drawY,
										Graphics.TOP | Graphics.LEFT);
							}
						}
						colorActive = 1;
					} else if (this.markStart[i] < lineSt && this.markEnd[i] >= lineSt) {
						int sStart = lineSt;
						int sEnd = this.markEnd[i] + 1;
						int savedColor = gfx.getColor();
						if (this.markEnd[i] >= lineEn) {
							sEnd = lineEn;
						}
						gfx.setColor(this.markColor[i]);
						int cx = xOff + (this.width - font.charsWidth(txt, lineSt, lineLen)) / 2;
						int cy = drawY;
						if (cx > 0 && cy > 0 && cx < 262 && cy < 342) {
							gfx.drawChars(txt, sStart, sEnd - sStart, cx, cy,
									Graphics.TOP | Graphics.LEFT);
						}
						if (this.useDefaultColor) {
							gfx.setColor(this.defaultColor);
						} else {
							gfx.setColor(savedColor);
						}
						if (this.markEnd[i] < lineEn
								&& (i + 1 < this.tagCount && this.markStart[i + 1] > lineEn
								|| i + 1 >= this.tagCount)) {
							int mw = gfx.getFont().stringWidth(new String(txt, sStart, sEnd - sStart));
							cx = xOff + (this.width - font.charsWidth(txt, lineSt, lineLen)) / 2;
							cy = drawY;
							int ds = this.markEnd[i] + 1;
							int de = lineEn;
							if (cx + mw > 0 && cy > 0 && cx + mw < 262 && cy < 342) {
								gfx.drawChars(txt, ds, de - this.markEnd[i] - 1, cx + mw, cy,
										Graphics.TOP | Graphics.LEFT);
							}
						}
						colorActive = 1;
					} else if (this.markEnd[i] > lineEn) {
						break;
					}
				}
				if (colorActive == 0) {
					int llen = lineEn - lineSt;
					if (this.useDefaultColor) {
						gfx.setColor(this.defaultColor);
					}
					// An empty line, such as one ended at once by an escape, draws nothing but
					// still takes one line of height.
					if (llen != 0) {
						int cx = xOff + (this.width - font.charsWidth(txt, lineSt, llen)) / 2;
						int cy = drawY;
						if (cx > 0 && cy > 0 && cx < 262 && cy < 342) {
							gfx.drawChars(txt, lineSt, llen, cx, cy,
									Graphics.TOP | Graphics.LEFT);
						}
					}
				}
				drawY += this.lineHeight;
			} while (lineIdx++ < lastLine);
			break;
		case 8:
			// text scrolling upwards, one pixel per call
			int scrollStart = this.pageStarts[0];
			// Unlike the other modes, every line from the first page start to the last line is
			// drawn, each one line height below the last.
			int scrollEnd = this.lineCount;
			int clipBottom = yOff + this.wrapWidth;
			// Advances one pixel per call and restarts at lineHeight when reset left -1 or the
			// text has fully passed. With wrapWidth 10000 from layout and lineHeight 15, the first
			// call draws line one at yOff + 9985.
			if (this.vertScroll < 0 || this.vertScroll > this.totalHeight + this.wrapWidth) {
				this.vertScroll = this.lineHeight;
			} else {
				this.vertScroll++;
			}
			drawY = clipBottom - this.vertScroll;
			// The clip is narrowed to the text window so rising lines are cut at its edges.
			gfx.setClip(xOff, yOff, this.width, this.wrapWidth);
			do {
				colorActive = 0;
				int lineSt = this.lineStarts[scrollStart - 1];
				int lineEn = this.lineEnds[scrollStart - 1];
				int lineLen = lineEn - lineSt;
				for (int i = 0; i < this.tagCount; i++) {
					if (this.markStart[i] >= lineSt && this.markStart[i] <= lineEn) {
						int spanStart = lineSt;
						if (i - 1 >= 0
								&& (this.markStart[i - 1] >= lineSt && this.markStart[i - 1] <= lineEn
								|| this.markEnd[i - 1] >= lineSt && this.markEnd[i - 1] < lineEn)) {
							spanStart = this.markEnd[i - 1] + 1;
						}
						int preW = 0;
						if (spanStart != lineSt) {
							preW = gfx.getFont().stringWidth(
									new String(txt, lineSt, spanStart - lineSt));
						}
						// A piece is drawn while any part of it could show: from less than one
						// line height above the top down to the window bottom.
						if (drawY > yOff - this.lineHeight && drawY < clipBottom) {
							gfx.drawChars(txt, spanStart, this.markStart[i] - spanStart,
									xOff + preW, drawY, Graphics.TOP | Graphics.LEFT);
						}
						int prevColor = gfx.getColor();
						int markW = spanStart != lineSt
								? gfx.getFont().stringWidth(
										new String(txt, lineSt, this.markStart[i] - lineSt))
								: gfx.getFont().stringWidth(new String(txt, spanStart, this.markStart[i] - spanStart));
						gfx.setColor(this.markColor[i]);
						int spanEndChar = this.markEnd[i] < lineEn ? this.markEnd[i] + 1 : lineEn;
						if (drawY > yOff - this.lineHeight && drawY < clipBottom) {
							gfx.drawChars(txt, this.markStart[i], spanEndChar - this.markStart[i],
									xOff + markW, drawY, Graphics.TOP | Graphics.LEFT);
						}
						if (this.useDefaultColor) {
							gfx.setColor(this.defaultColor);
						} else {
							gfx.setColor(prevColor);
						}
						if (this.markEnd[i] < lineEn
								&& (i + 1 < this.tagCount && this.markStart[i + 1] > lineEn
								|| i + 1 >= this.tagCount)) {
							markW = markW
									+ gfx.getFont().stringWidth(
											new String(txt, this.markStart[i], spanEndChar - this.markStart[i]));
							int tailStart = this.markEnd[i] + 1;
							int tailEnd = lineEn;
							if (drawY > yOff - this.lineHeight && drawY < clipBottom) {
								gfx.drawChars(txt, tailStart, tailEnd - tailStart, xOff + markW, drawY,
										Graphics.TOP | Graphics.LEFT);
							}
						}
						colorActive = 1;
					} else if (this.markStart[i] < lineSt && this.markEnd[i] >= lineSt) {
						int sStart = lineSt;
						int sEnd = this.markEnd[i] + 1;
						int savedColor = gfx.getColor();
						if (this.markEnd[i] >= lineEn) {
							sEnd = lineEn;
						}
						gfx.setColor(this.markColor[i]);
						if (drawY > yOff - this.lineHeight && drawY < clipBottom) {
							gfx.drawChars(txt, sStart, sEnd - sStart, xOff, drawY,
									Graphics.TOP | Graphics.LEFT);
						}
						if (this.useDefaultColor) {
							gfx.setColor(this.defaultColor);
						} else {
							gfx.setColor(savedColor);
						}
						if (this.markEnd[i] < lineEn
								&& (i + 1 < this.tagCount && this.markStart[i + 1] > lineEn
								|| i + 1 >= this.tagCount)) {
							int mw = gfx.getFont().stringWidth(new String(txt, sStart, sEnd - sStart));
							int ds = this.markEnd[i] + 1;
							int de = lineEn;
							if (drawY > yOff - this.lineHeight && drawY < clipBottom) {
								gfx.drawChars(txt, ds, de - this.markEnd[i] - 1, xOff + mw, drawY,
										Graphics.TOP | Graphics.LEFT);
							}
						}
						colorActive = 1;
					} else if (this.markEnd[i] > lineEn) {
						break;
					}
				}
				if (colorActive == 0) {
					if (this.useDefaultColor) {
						gfx.setColor(this.defaultColor);
					}
					if (lineLen != 0 && drawY > yOff - this.lineHeight && drawY < clipBottom) {
						gfx.drawChars(txt, lineSt, lineLen, xOff, drawY,
								Graphics.TOP | Graphics.LEFT);
					}
				}
				drawY += this.lineHeight;
			} while (scrollStart++ < scrollEnd);
			break;
		case 16:
			// single line scrolling to the left, two pixels per call
			gfx.setClip(xOff, yOff, this.width, this.wrapWidth);
			// Draws the whole text as one line, moving it left two pixels per call, and restarts
			// from half the width once it has moved further left than scrollWidth.
			if (-this.scrollOffset > this.scrollWidth) {
				this.scrollOffset = this.width >> 1;
			} else {
				this.scrollOffset -= 2;
			}
			gfx.drawChars(txt, 0, txt.length,
					xOff + this.scrollOffset, yOff,
					Graphics.TOP | Graphics.LEFT);
			break;
		default:
			// Same splitting as the centred mode, but each piece is placed from xOff instead of a
			// centred start.
			int endLine = endPage;
			int line = startPage;
			do {
				colorActive = 0;
				int lineSt = this.lineStarts[line - 1];
				int lineEn = this.lineEnds[line - 1];
				for (int i = 0; i < this.tagCount; i++) {
					if (this.markStart[i] >= lineSt && this.markStart[i] <= lineEn) {
						int spanStart = lineSt;
						if (i - 1 >= 0
								&& (this.markStart[i - 1] >= lineSt && this.markStart[i - 1] <= lineEn
								|| this.markEnd[i - 1] >= lineSt && this.markEnd[i - 1] < lineEn)) {
							spanStart = this.markEnd[i - 1] + 1;
						}
						int preW = 0;
						if (spanStart != lineSt) {
							preW = gfx.getFont().stringWidth(
									new String(txt, lineSt, spanStart - lineSt));
						}
						if (xOff + preW > 0 && drawY > 0 && xOff + preW < 262 && drawY < 342) {
							gfx.drawChars(txt, spanStart, this.markStart[i] - spanStart,
									xOff + preW, drawY, Graphics.TOP | Graphics.LEFT);
						}
						int prevColor = gfx.getColor();
						int markW = spanStart != lineSt
								? gfx.getFont().stringWidth(
										new String(txt, lineSt, this.markStart[i] - lineSt))
								: gfx.getFont().stringWidth(new String(txt, spanStart, this.markStart[i] - spanStart));
						gfx.setColor(this.markColor[i]);
						int spanEndChar = this.markEnd[i] < lineEn ? this.markEnd[i] + 1 : lineEn;
						if (xOff + markW > 0 && drawY > 0 && xOff + markW < 262 && drawY < 342) {
							gfx.drawChars(txt, this.markStart[i], spanEndChar - this.markStart[i],
									xOff + markW, drawY, Graphics.TOP | Graphics.LEFT);
						}
						if (this.useDefaultColor) {
							gfx.setColor(this.defaultColor);
						} else {
							gfx.setColor(prevColor);
						}
						if (this.markEnd[i] < lineEn
								&& (i + 1 < this.tagCount && this.markStart[i + 1] > lineEn
								|| i + 1 >= this.tagCount)) {
							markW = markW
									+ gfx.getFont().stringWidth(
											new String(txt, this.markStart[i], spanEndChar - this.markStart[i]));
							int tailStart = this.markEnd[i] + 1;
							int tailEnd = lineEn;
							if (xOff + markW > 0 && drawY > 0 && xOff + markW < 262 && drawY < 342) {
								gfx.drawChars(txt, tailStart, tailEnd - tailStart, xOff + markW, drawY,
										Graphics.TOP | Graphics.LEFT);
							}
						}
						colorActive = 1;
					} else if (this.markStart[i] < lineSt && this.markEnd[i] >= lineSt) {
						int sStart = lineSt;
						int sEnd = this.markEnd[i] + 1;
						int savedColor = gfx.getColor();
						if (this.markEnd[i] >= lineEn) {
							sEnd = lineEn;
						}
						gfx.setColor(this.markColor[i]);
						if (xOff > 0 && drawY > 0 && xOff < 262 && drawY < 342) {
							gfx.drawChars(txt, sStart, sEnd - sStart, xOff, drawY,
									Graphics.TOP | Graphics.LEFT);
						}
						if (this.useDefaultColor) {
							gfx.setColor(this.defaultColor);
						} else {
							gfx.setColor(savedColor);
						}
						if (this.markEnd[i] < lineEn
								&& (i + 1 < this.tagCount && this.markStart[i + 1] > lineEn
								|| i + 1 >= this.tagCount)) {
							int mw = gfx.getFont().stringWidth(new String(txt, sStart, sEnd - sStart));
							int ds = this.markEnd[i] + 1;
							int de = lineEn;
							if (xOff + mw > 0 && drawY > 0 && xOff + mw < 262 && drawY < 342) {
								gfx.drawChars(txt, ds, de - this.markEnd[i] - 1, xOff + mw, drawY,
										Graphics.TOP | Graphics.LEFT);
							}
						}
						colorActive = 1;
					} else if (this.markEnd[i] > lineEn) {
						break;
					}
				}
				if (colorActive == 0) {
					int llen = lineEn - lineSt;
					if (this.useDefaultColor) {
						gfx.setColor(this.defaultColor);
					}
					if (llen != 0 && xOff > 0 && drawY > 0 && xOff < 262 && drawY < 342) {
						gfx.drawChars(txt, lineSt, llen, xOff, drawY,
								Graphics.TOP | Graphics.LEFT);
					}
				}
				drawY += this.lineHeight;
			} while (line++ < endLine);
			break;
		}
	}

	public final void layout(Font font, int unused, int lineWidth, int unused2) {
		// The static block sets checkNulls to true, so calling layout before load throws here.
		if (checkNulls && this.text == null) {
			throw new NullPointerException();
		}
		this.width = lineWidth;
		// With lineHeight 15, height alone would need 667 lines to open a new page, beyond the
		// 100-line buffer, so pages start at the first line and at page escapes.
		this.wrapWidth = 10000;
		char[] txt = this.text;
		// Mode 1 takes draw's default, left-aligned branch.
		this.mode = 1;
		// The text must fit in 100 lines, 60 pages and 100 page-escape records; trimmed copies are
		// kept at the end.
		int[] tempStarts = new int[100];
		int[] tempEnds = new int[100];
		int[] tempPageStarts = new int[60];
		int[] tempPageBreaks = new int[100];
		int lineIdx = 0;
		int pageIdx = 0;
		int pos = 0;
		int breakIdx = 0;
		int colWidth = 0;
		// Starting at the limit makes the first line open page 1.
		int curH = this.wrapWidth;
		int len = this.length;
		boolean brk = false;
		boolean forceFlush = true;
		boolean savedFirst = true;
		if (this.layoutMode == 0) {
			// character based wrapping
			while (pos < len) {
				// Each pass starts a new line at pos, and lineIdx becomes its 1-based number.
				tempStarts[lineIdx++] = pos;
				if (lineIdx == 1) {
					savedFirst = true;
				}
				int charWidth = font.charWidth(txt[pos]);
				// A line that would begin with one of these punctuation marks is not started; the
				// mark is added to the previous line instead.
				boolean flag = ",./?;':!\uff0c\u3002/\uff1f\uff1b\uff1a\uff01\u201d\u3001".indexOf(txt[pos]) >= 0;
				if (!flag) {
					// A page start records the 1-based line number and resets the height, leaving
					// lineHeight - 3 pixels for the first line.
					if (curH >= this.wrapWidth) {
						tempPageStarts[pageIdx++] = lineIdx;
						savedFirst = true;
						// If the text ends with a two-character escape at this point, the page
						// just recorded is taken back so no empty page is made.
						if (pos == len - 2 && txt[pos] == '\\') {
							savedFirst = false;
							pageIdx--;
						}
						curH = this.lineHeight - 3;
					}
					// Adds characters while the running width stays below the line width; the
					// width already includes the next character, so a line stops before the
					// character that would reach the width.
					while (charWidth < this.width && pos < len) {
						char curCh = txt[pos++];
						if (curCh == '\\') {
							char code = txt[pos];
							// A line escape ends the line, and the end is set two back so the
							// backslash and code letter are not drawn: for a, b, backslash, n, c,
							// d the first line ends before the backslash and the next starts at c.
							if (code == escapeCodes[0]) {
								++pos;
								brk = true;
								break;
							}
							// A page escape at the start of a page's first line, other than at the
							// very start of the text, is skipped by moving that line's start past
							// it; elsewhere it ends the line, forces the next line to open a new
							// page, and records that page's number.
							if (code == escapeCodes[1]) {
								tempPageBreaks[breakIdx++] = pageIdx;
								if (savedFirst && pos != 1) {
									tempStarts[lineIdx - 1] += 2;
									++pos;
									savedFirst = false;
									continue;
								}
								++pos;
								brk = true;
								curH = this.wrapWidth;
								tempPageBreaks[breakIdx - 1] = pageIdx + 1;
								break;
							}
						}
						savedFirst = false;
						// At the end of the text the last character's width is reused, so the
						// index stays inside the text.
						charWidth += font.charWidth(txt[pos < len ? pos : len - 1]);
					}
					tempEnds[lineIdx - 1] = brk ? pos - 2 : pos;
					curH += this.lineHeight;
				} else {
					// punctuation stays on the previous line
					++pos;
					// Taking back lineIdx reopens the previous line and moves its end past the
					// punctuation mark.
					if (lineIdx > 1) {
						--lineIdx;
						tempEnds[lineIdx - 1] = pos;
					}
				}
				brk = false;
			}
		} else {
			// word based wrapping
			int lineStartPos = 0;
			// lineStartPos is where the next line will begin and lineEndPos where this one ends,
			// both moved only at committed word boundaries; colWidth is the committed width of the
			// line and wordWidth the width of the word being read.
			int lineEndPos = 0;
			int wordWidth = 0;
			while (pos < len) {
				tempStarts[lineIdx++] = lineStartPos;
				if (curH >= this.wrapWidth) {
					tempPageStarts[pageIdx++] = lineIdx;
					curH = this.lineHeight - 3;
					// The first page, and the page after each page escape, records its number in
					// tempPageBreaks.
					if (forceFlush) {
						tempPageBreaks[breakIdx++] = pageIdx;
						forceFlush = false;
					}
				}
				while (pos < len) {
					char cur = txt[pos++];
					if (cur == '\\') {
						char code = txt[pos];
						// A line escape ends the line before the backslash and starts the next
						// after the code letter; the pending word's width becomes the next line's
						// committed width.
						if (code == escapeCodes[0]) {
							++pos;
							brk = true;
							lineStartPos = pos;
							lineEndPos = pos - 2;
							colWidth = wordWidth;
							wordWidth = 0;
							break;
						}
						// A page escape does the same and also forces the next line to open a new
						// page.
						if (code == escapeCodes[1]) {
							++pos;
							curH = this.wrapWidth;
							brk = true;
							forceFlush = true;
							lineStartPos = pos;
							lineEndPos = pos - 2;
							colWidth = wordWidth;
							wordWidth = 0;
							break;
						}
					} else if (cur == ' ' || pos >= len) {
						if (colWidth + wordWidth > this.width) {
							colWidth = wordWidth;
							wordWidth = 0;
							--pos;
							break;
						}
						colWidth += wordWidth;
						wordWidth = 0;
						lineStartPos = pos;
						lineEndPos = pos - 1;
					}
					// Width is counted one character ahead, reusing the last character at the text
					// end.
					wordWidth += font.charWidth(txt[pos < len ? pos : len - 1]);
				}
				// The final line runs to the end of the text unless an escape ended it.
				if (pos >= len && !brk) {
					lineEndPos = len;
				}
				brk = false;
				tempEnds[lineIdx - 1] = lineEndPos;
				curH += this.lineHeight;
			}
		}

		// Prints the page count to standard output.
		System.out.println(new StringBuffer().append("pages = ")
				.append(pageIdx).toString());
		this.lineStarts = new int[lineIdx];
		System.arraycopy(tempStarts, 0, this.lineStarts, 0, lineIdx);
		this.lineEnds = new int[lineIdx];
		System.arraycopy(tempEnds, 0, this.lineEnds, 0, lineIdx);
		this.pageStarts = new int[pageIdx];
		System.arraycopy(tempPageStarts, 0, this.pageStarts, 0, pageIdx);
		this.pageBreaks = new int[breakIdx];
		System.arraycopy(tempPageBreaks, 0, this.pageBreaks, 0, breakIdx);
		this.lineCount = lineIdx;
		this.pageCount = pageIdx;
		// Used by draw mode 8 to tell when the text has scrolled past; 20 lines of 15 pixels give
		// 310.
		this.totalHeight = this.lineHeight * lineIdx + 10;
	}

	public final void load(String fileName, int type, String param) {
		this.colorCount = 0;
		try {
			// A name found in nameIndex is read from the matching bytes in dataStore; otherwise
			// from the application resource of that name.
			int index = nameIndex.indexOf(fileName);
			DataInputStream dis;
			if (index != -1) {
				dis = new DataInputStream(
						new ByteArrayInputStream((byte[]) dataStore.get(index)));
			} else {
				dis = new DataInputStream("a".getClass()
						.getResourceAsStream(fileName));
			}
			// The section name is the tag letter for type, with param appended for types 7, 8 and
			// 9: type 8 with param "3" gives P3.
			int tagLen = tagNames[type].length;
			char[] tagBuf;
			if (type == 8 || type == 9 || type == 7) {
				int baseLen = tagNames[type].length;
				tagLen = baseLen + param.length();
				tagBuf = new char[tagLen];
				System.arraycopy(tagNames[type], 0, tagBuf, 0, baseLen);
				char[] extra = param.toCharArray();
				System.arraycopy(extra, 0, tagBuf, baseLen, extra.length);
			} else {
				tagBuf = new char[tagLen];
				System.arraycopy(tagNames[type], 0, tagBuf, 0, tagLen);
			}
			// scratch holds one tag of up to 20 characters, and outText at most 1024 captured
			// characters.
			char[] scratch = new char[20];
			char[] outText = new char[1024];
			// skip the byte order mark
			char c = readChar(dis);
			this.markCount = 0;
			this.tagCount = 0;
			boolean captureMode = false;
			int outPos = 0;
			int scratchLen = 0;
			int pos;
			try {
				do {
					// Line breaks are dropped everywhere, inside and outside tags.
					if ((c = readChar(dis)) == '\n') {
						continue;
					}
					if (c == '\r') {
						continue;
					}
					boolean isTag = false;
					// A tag is read whole up to '>'; scratchLen holds the index just past the last
					// '/' read, and the name compared is what lies between it and '>'.
					if (c == '<') {
						isTag = true;
						pos = 0;
						scratch[pos++] = c;
						do {
							if ((c = readChar(dis)) == '\n' || c == '\r') {
								continue;
							}
							scratch[pos++] = c;
							if (scratch[pos - 1] == '/') {
								scratchLen = pos;
							}
						} while (scratch[pos - 1] != '>');
						// the section tag starts and ends the captured text
						boolean nameSame = pos - scratchLen - 1 == tagLen;
						// The name matches when it has tagLen characters equal to tagBuf, compared
						// from the end: for </P3>, pos is 5 and scratchLen 2, leaving the 2
						// characters P3. The first match starts capturing, the second stops
						// reading.
						if (nameSame) {
							int k = pos - 2;
							for (int m = tagLen - 1; k >= scratchLen; m--) {
								if (scratch[k] != tagBuf[m]) {
									nameSame = false;
									break;
								}
								k--;
							}
							if (nameSame) {
								if (captureMode) {
									break;
								}
								captureMode = true;
							}
						}
						// Inside a section other tags mark colors. A tag with quotes opens a mark
						// at the next output position, its color parsed as hex from between the
						// first and last quote, so FF0000 gives 0xFF0000 and rgb 255, 0, 0; a
						// non-hex value throws NumberFormatException out of load. A tag without
						// quotes closes the mark on the last output character and moves to the
						// next slot.
						if (!nameSame && captureMode) {
							String tmp = new String(scratch, 0, pos);
							int qOpen = tmp.indexOf('"');
							if (qOpen >= 0) {
								this.markStart[this.markCount] = outPos;
								String hexStr = new String(scratch, qOpen + 1,
										new String(scratch, 0, pos)
												.lastIndexOf('"') - qOpen - 1);
								this.markColor[this.markCount] = Integer
										.parseInt(hexStr, 16);
								int[] rgb = new int[3];
								rgb[0] = this.markColor[this.markCount] >> 16 & 0xFF;
								rgb[1] = this.markColor[this.markCount] >> 8 & 0xFF;
								rgb[2] = this.markColor[this.markCount] & 0xFF;
								this.markRgb[this.markCount] = rgb;
								this.colorCount++;
							} else {
								this.markEnd[this.markCount++] = outPos - 1;
							}
						}
					} else {
						isTag = false;
					}
					// Only text between the two section tags is kept, and tag characters never
					// are.
					if (captureMode && !isTag) {
						outText[outPos++] = c;
					}
				} while (true);
			} catch (EOFException e) {
			}
			// Reaching the end of the data before a second section tag keeps everything captured
			// so far. tagCount is the number of closed marks, which draw scans.
			this.tagCount = this.markCount;
			this.markCount = 0;
			dis.close();
			// The text becomes an exact-length copy, and length is set for layout.
			this.text = null;
			this.length = outPos;
			this.text = new char[this.length];
			System.arraycopy(outText, 0, this.text, 0, this.length);
			System.gc();
		} catch (IOException ex) {
			// Any read failure becomes IllegalArgumentException; the IOException itself is not
			// passed on.
			throw new IllegalArgumentException();
		}
	}

	// reads one little-endian UTF-16 character
	private static char readChar(DataInputStream dis) throws IOException {
		// Either read returning -1 makes the OR negative, so a lone final byte also counts as end
		// of data; bytes 0x41, 0x00 give 'A'.
		int ch1 = dis.read();
		int ch2 = dis.read();
		if ((ch1 | ch2) < 0) {
			throw new EOFException();
		}
		return (char) ((ch2 << 8) + ch1);
	}

	public final int getLineCount() {
		return this.lineCount;
	}

	public final void enableDefaultColor(boolean b) {
		// draw reads this each time it finishes a colored span.
		this.useDefaultColor = b;
	}

	static {
		// A row's index in this table is load's type argument, 0 to 10.
		tagNames = new char[][] { { 'H' }, { 'A' }, { 'S' }, { 'D' }, { 'I' },
				{ 'G' }, { 'C' }, { 'T' }, { 'P' }, { 'K' }, { 'R' } };
		escapeCodes = new char[] { 'n', 'p' };
		checkNulls = true;
	}
}
