/*
 * Named ArrayList of Comment that adds no members or behaviour of its own.
 */
package ru.brilaro.android.model.comment;

import java.util.ArrayList;

public class Comments extends ArrayList<Comment>{
}
