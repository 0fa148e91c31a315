/*
 * Theme choices that ThemeType uses as keys for style resources.
 */
package ru.brilaro.android.model;

public enum ThemeName {
    LIGHT,
    DARK,
    SYSTEM,
}
