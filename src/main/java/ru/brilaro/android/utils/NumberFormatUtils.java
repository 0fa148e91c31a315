/*
 * Number helpers: a null-tolerant equality check and a compact count formatter using the K, M, B,
 * T, P and E suffixes.
 */
package ru.brilaro.android.utils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

public abstract class NumberFormatUtils {

	public static boolean isEqualNumber(Number n1, Number n2) {
		// Two nulls are equal. Otherwise boxed equals is used, so an Integer and a Long with the
		// same value are not equal.
		return n1 == null && n2 == null || n1 != null && n2 != null && n1.equals(n2);
	}

	/**
	 * count must not be null, since it is unboxed. Counts under 1000, zero and negatives use
	 * grouped digits: log10 of 0 floors to negative infinity, which casts to Integer.MIN_VALUE,
	 * and log10 of a negative number is NaN, which casts to 0.
	 */
	public static String formatCount(Integer count) {
		long number = count.longValue();
		final char[] symbols = new char[]{' ', 'K', 'M', 'B', 'T', 'P', 'E'};
		int base;
		double doubleValue = number;
		if ((base = (int) Math.floor(Math.log10(doubleValue))) < 3 || base / 3 >= symbols.length) {
			return new DecimalFormat("#,##0").format(number);
		}
		DecimalFormat decimalFormat = new DecimalFormat("#0.0");
		// For example, 1234 has base 3 and gives 1.234, which formats as 1.2, so the result is
		// 1.2K.
		String formattedNumber = decimalFormat.format(doubleValue / Math.pow(10, (base / 3) * 3));
		// Rounding can reach 1000 of the current unit. 999999 gives 1000.0, so the value moves up
		// a unit to 1.0 and ends as 1M.
		if (formattedNumber.equals(decimalFormat.format(1000))) {
			base += 3;
			formattedNumber = decimalFormat.format(doubleValue / Math.pow(10, (base / 3) * 3));
		}
		char decimalSeparator = DecimalFormatSymbols.getInstance().getDecimalSeparator();
		// A trailing separator plus zero is dropped, using the locale's decimal separator; for
		// example, 2.0K becomes 2K.
		if (formattedNumber.endsWith(decimalSeparator + "0")) {
			String newNumber = formattedNumber.replace(decimalSeparator + "0", "");
			return newNumber + symbols[base / 3];
		}
		return formattedNumber + symbols[base / 3];
	}
}
