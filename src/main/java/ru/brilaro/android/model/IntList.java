/*
 * Non-generic ArrayList<Integer> subclass, giving a concrete class where a parameterized type
 * can't be named.
 */
package ru.brilaro.android.model;

import java.util.ArrayList;

public class IntList extends ArrayList<Integer> {
}
