/*
 * Encodes text as a Code 128 code set B barcode and draws it into a Bitmap. encode builds a module
 * array, one byte per narrowest bar width, from start, data, check and stop patterns, and
 * expandPattern turns each pattern's run widths into alternating 1 (bar) and 0 (space) bytes.
 * renderBarcode scales that array across the requested width. A single lazily created instance
 * holds the two Paint objects that renderBarcode recolors on each call.
 */
package barcode;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;

public class Code128Renderer {

    private static final int BLACK = Color.rgb(0, 0, 0);
    private static final int WHITE = Color.rgb(255, 255, 255);

    private static Code128Renderer instance;

    public static Code128Renderer getInstance() {
        if (Code128Renderer.instance == null) {
            synchronized (Code128Renderer.class) {
                if (Code128Renderer.instance == null) {
                    Code128Renderer.instance = new Code128Renderer();
                }
            }
        }
        return Code128Renderer.instance;
    }

    private Paint barPaint;
    private Paint backgroundPaint;

    private Code128Renderer() {
        barPaint = new Paint();
        barPaint.setAntiAlias(true);
        barPaint.setStrokeWidth(0.0f);

        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
    }

    /**
     * Sizes the module array at 11 modules each for the start symbol, every character and the
     * check symbol, plus 13 for the stop symbol; "AB" needs 2*11+11+11+13 = 57.
     */
    public byte[] newPatternBuffer(int length) {
        // start symbol, data symbols, check symbol and stop symbol
        return new byte[length * 11 + 11 + 11 + 13];
    }

    /**
     * Writes each width in pattern as that many bytes, starting with 1 and flipping after every
     * run, and returns the count written so the caller can advance position.
     */
    private int expandPattern(byte[] pattern, byte[] buffer, int position) {
        int length = 0;
        byte b = 1;
        for (byte aPattern : pattern) {
            byte len = aPattern;
            for (int j = 0; j < len; ++j) {
                buffer[position++] = (byte) b;
                ++length;
            }
            b ^= 1;
        }
        return length;
    }

    public byte[] encode(String content) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        final int L = content.length();

        final byte[] buffer = newPatternBuffer(L);
        int position = 0;
        position += expandPattern(Pattern.PATTERNS[104], buffer, position);
        // The checksum starts at the start-B value 104 and adds each character value times its
        // 1-based position; for "AB" that is 104+33*1+34*2 = 205, and 205 % 103 = 102.
        int check = 104;
        int index = 0;
        for (int i = 0; i < L; ++i) {
            ++index;
            final int char_i = content.charAt(i) - 32;
            // Characters above DEL (127) are outside code set B.
            if (char_i > 95) {
                throw new IllegalArgumentException("Character not in code set B at index " + i);
            }
            position += expandPattern(Pattern.PATTERNS[char_i], buffer, position);
            check += char_i * index;
        }
        check = check % 103;
        position += expandPattern(Pattern.PATTERNS[check], buffer, position);
        position += expandPattern(Pattern.PATTERNS[106], buffer, position);
        return buffer;
    }

    public Bitmap renderBarcode(String text, int width, int height, int foregroundColor, int backgroundColor) {
        final byte[] pattern = encode(text);
        if (pattern == null) {
            return null;
        }
        final int L = pattern.length;
        // Widening to at least L gives each module one pixel or more; 57 modules at width 200
        // makes xWidth about 3.51.
        width = Math.max(L, width);
        height = Math.max(1, height);
        float xWidth = (float) width / (float) L;

        Bitmap image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas g = new Canvas(image);
        barPaint.setColor(foregroundColor);
        backgroundPaint.setColor(backgroundColor);
        g.drawRect(0, 0, width, height, backgroundPaint);

        float x1 = 0;
        float x2 = x1;
        for (final byte aPattern : pattern) {
            if (aPattern == 1) {
                x2 += xWidth;
                g.drawRect(x1, 0, x2, height, barPaint);
            } else {
                x2 += xWidth;
            }
            x1 = x2;
        }
        return image;
    }
}
