/*
 * Rounds doubles under a java.math.RoundingMode. roundToDouble picks the rounded value for each
 * mode, and roundToLong range-checks that value before narrowing it. Integer tests go through
 * isMathematicalInteger, which reads the significand from DoubleBits.
 */
package app.math;

import java.math.RoundingMode;

public abstract class DoubleRounding {

	private static final double logOfTwo = Math.log(2.0);

	public static boolean isMathematicalInteger(double d) {
		// Zero is tested apart because its significand is 0. Any other value is whole when its
		// lowest set significand bit lies at or above the binary point: 6.0 gives 52 - 51 = 1 <= 2
		// and is whole, while 2.5 gives 52 - 50 = 2 > 1 and is not.
		return DoubleBits.isFinite(d) && (d == 0.0 || 52 - Long.numberOfTrailingZeros(DoubleBits.getSignificand(d)) <= Math.getExponent(d));
	}

	static double roundToDouble(double x, RoundingMode mode) {
		// Checked before the switch so that every mode, including UNNECESSARY and DOWN, rejects
		// NaN and infinities.
		if (!DoubleBits.isFinite(x)) {
			throw new ArithmeticException("input is infinite or NaN");
		}
		switch (mode) {
			case UNNECESSARY:
				MathPreconditions.checkRoundingUnnecessary(isMathematicalInteger(x));
				return x;
			case FLOOR:
				if (x >= 0.0 || isMathematicalInteger(x)) {
					return x;
				} else {
					// Casting to long truncates toward zero, so for a negative non-integer one
					// less gives the floor; for example, -2.5 gives -2 - 1 = -3.
					return (long) x - 1;
				}
			case CEILING:
				if (x <= 0.0 || isMathematicalInteger(x)) {
					return x;
				} else {
					return (long) x + 1;
				}
			case DOWN:
				return x;
			case UP:
				if (isMathematicalInteger(x)) {
					return x;
				} else {
					return (long) x + (x > 0 ? 1 : -1);
				}
			case HALF_EVEN:
				// Math.rint rounds ties to the even neighbour; for example, 2.5 becomes 2.0 and
				// 3.5 becomes 4.0.
				return Math.rint(x);
			case HALF_UP: {
				double z = Math.rint(x);
				// A distance of exactly 0.5 from rint marks a tie; adding 0.5 away from zero then
				// gives 3.0 for 2.5 and -3.0 for -2.5.
				if (Math.abs(x - z) == 0.5) {
					return x + Math.copySign(0.5, x);
				} else {
					return z;
				}
			}
			case HALF_DOWN: {
				double z = Math.rint(x);
				if (Math.abs(x - z) == 0.5) {
					return x;
				} else {
					return z;
				}
			}
		}
		// Reached only if a RoundingMode constant had no case above; all eight
		// java.math.RoundingMode constants are handled.
		throw new AssertionError();
	}

	public static long roundToLong(double x, RoundingMode mode) {
		double z = roundToDouble(x, mode);
		// The rounded value must fit into a long
		boolean condition = -9.223372036854776E18 - z < 1.0 & z < 9.223372036854776E18;
		MathPreconditions.checkInRange(condition, x, mode);
		return (long) z;
	}

	// Factorials of the multiples of 16: 0!, 16!, 32!, ...
	static final double[] FACTORIAL_LIMITS = {
			1.0,
			20922789888000.0,
			2.631308369336935E35,
			1.2413915592536073E61,
			1.2688693218588417E89,
			7.156945704626381E118,
			9.916779348709496E149,
			1.974506857221074E182,
			3.856204823625804E215,
			5.5502938327393044E249,
			4.7147236359920616E284
	};
}
