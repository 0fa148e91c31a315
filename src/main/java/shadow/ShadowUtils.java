package shadow;

abstract class ShadowUtils {
    private static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    static StringBuilder appendHexColor(StringBuilder sb, int i) {
        sb.append('#');
        // An alpha byte other than FF is written first; opaque colors drop it, so 0x80FF0000 gives
        // "#80FF0000" and 0xFFFF0000 gives "#FF0000".
        if ((i & (-16777216)) != -16777216) {
            char[] digits = HEX_DIGITS;
            sb.append(digits[(i >>> 28) & 15]);
            sb.append(digits[(i >>> 24) & 15]);
        }
        char[] digits = HEX_DIGITS;
        sb.append(digits[(i >>> 20) & 15]);
        sb.append(digits[(i >>> 16) & 15]);
        sb.append(digits[(i >>> 12) & 15]);
        sb.append(digits[(i >>> 8) & 15]);
        sb.append(digits[(i >>> 4) & 15]);
        sb.append(digits[i & 15]);
        return sb;
    }

    // Rounds away from zero: up for positive values, down for negative ones.
    static int ceilToInt(float f) {
        int i = (int) f;
        // Whole values come back unchanged: 2.0f gives 2 and -3.0f gives -3.
        return (f <= 0.0f || f <= ((float) i)) ? (f >= 0.0f || f >= ((float) i)) ? i : i - 1 : i + 1;
    }

    static float checkFinite(float f, String str) {
        if (Float.isInfinite(f) || Float.isNaN(f)) {
            throw new IllegalArgumentException(str + " must be finite, got " + f);
        }
        return f;
    }

    static float checkNonNegative(float f, String str) {
        checkFinite(f, str);
        // -0.0f passes, since it compares equal to zero.
        if (f >= 0.0f) {
            return f;
        }
        throw new IllegalArgumentException(str + " must be >= 0, got " + f);
    }
}
