/*
 * Empty abstract base class with no members or behaviour of its own.
 */
package ru.brilaro.android.screens;

public abstract class ScreenBase {
}
