package tw.com.jalnetix.shop.Scratch;

/**
 * Photo painter display mode
 */
public enum PainterMode {

	/**
	 * ERASER clears pixels to transparent. MOVE is set only while a second finger pans.
	 */
	PEN, PAINT, ERASER, MOVE
}
