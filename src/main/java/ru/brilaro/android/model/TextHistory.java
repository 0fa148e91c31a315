/*
 * A list of strings that adds no members beyond ArrayList itself.
 */
package ru.brilaro.android.model;

import java.util.ArrayList;

public class TextHistory extends ArrayList<String> {
}
