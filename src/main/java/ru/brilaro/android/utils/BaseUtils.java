/*
 * Declares an empty abstract class with no fields, constructors or methods.
 */
package ru.brilaro.android.utils;

public abstract class BaseUtils {

}
