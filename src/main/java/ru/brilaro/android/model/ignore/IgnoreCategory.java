/*
 * Declares the type only, with no fields or methods.
 */
package ru.brilaro.android.model.ignore;

public class IgnoreCategory {
}
