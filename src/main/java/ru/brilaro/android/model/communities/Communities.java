/*
 * A plain list of Community objects that adds no behavior of its own.
 */
package ru.brilaro.android.model.communities;

import java.util.ArrayList;

public class Communities extends ArrayList<Community> {
}
