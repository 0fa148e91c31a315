/*
 * Declares an enum with no constants, so its values() method returns an empty array.
 */
package ru.brilaro.android.clickhouse;

public enum IgnorePeriod {
}
