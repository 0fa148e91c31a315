/*
 * Serializable ArrayList of Duplicate entries that adds no members of its own.
 */
package ru.brilaro.android.model.posteditor;

import java.io.Serializable;
import java.util.ArrayList;

public class Duplicates extends ArrayList<Duplicate> implements Serializable {
}
