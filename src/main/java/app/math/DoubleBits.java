/*
 * Extracts the significand of a double from its raw bits, with a finiteness test based on
 * Math.getExponent that the extraction checks first.
 */
package app.math;

import com.google.common.base.Preconditions;

abstract class DoubleBits {

	static long getSignificand(double d) {
		Preconditions.checkArgument(isFinite(d), "not a normal value");
		int exponent = Math.getExponent(d);
		long bits = Double.doubleToRawLongBits(d);
		bits &= 4503599627370495L;
		// Subnormal values lack the implicit leading bit
		return (exponent == -1023) ? (bits << 1) : (bits | 4503599627370496L);
	}

	/**
	 * Math.getExponent returns 1024 for NaN and infinities, so only those values fail this test.
	 */
	static boolean isFinite(double d) {
		return Math.getExponent(d) <= 1023;
	}
}
