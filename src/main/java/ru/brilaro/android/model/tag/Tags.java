/*
 * A list of Tag under its own type name, used by TagsCount and TagsData.
 */
package ru.brilaro.android.model.tag;

import java.util.ArrayList;

public class Tags extends ArrayList<Tag> {
}
