/*
 * Removes every slash from a string, so "/a/b/" becomes "ab".
 */
package ru.brilaro.android.data

fun String.cleanPath(): String = replace("/", "")
