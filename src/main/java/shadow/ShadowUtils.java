/*
 * Static helpers for the shadow code: hex formatting of colors, rounding a float away from zero,
 * and argument checks that throw IllegalArgumentException naming the bad argument.
 */
package shadow;

abstract class ShadowUtils {
    private static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    static StringBuilder appendHexColor(StringBuilder sb, int color) {
        sb.append('#');
        // -16777216 is 0xFF000000: the alpha digits are written only when the color is not fully
        // opaque, so 0xFF112233 gives #112233 and 0x80112233 gives #80112233.
        if ((color & (-16777216)) != -16777216) {
            char[] digits = HEX_DIGITS;
            sb.append(digits[(color >>> 28) & 15]);
            sb.append(digits[(color >>> 24) & 15]);
        }
        char[] digits = HEX_DIGITS;
        sb.append(digits[(color >>> 20) & 15]);
        sb.append(digits[(color >>> 16) & 15]);
        sb.append(digits[(color >>> 12) & 15]);
        sb.append(digits[(color >>> 8) & 15]);
        sb.append(digits[(color >>> 4) & 15]);
        sb.append(digits[color & 15]);
        return sb;
    }

    // Rounds away from zero: up for positive values, down for negative ones.
    static int ceilToInt(float value) {
        int truncated = (int) value;
        // 2.3 gives 3, -2.3 gives -3, and 4.0 stays 4.
        return (value <= 0.0f || value <= ((float) truncated)) ? (value >= 0.0f || value >= ((float) truncated)) ? truncated : truncated - 1 : truncated + 1;
    }

    static float checkFinite(float value, String name) {
        if (Float.isInfinite(value) || Float.isNaN(value)) {
            throw new IllegalArgumentException(name + " must be finite, got " + value);
        }
        return value;
    }

    static float checkNonNegative(float value, String name) {
        checkFinite(value, name);
        // NaN was already rejected by checkFinite; -0.0 passes, since it compares equal to 0.
        if (value >= 0.0f) {
            return value;
        }
        throw new IllegalArgumentException(name + " must be >= 0, got " + value);
    }
}
