/*
 * Six kinds of post list origin; entries holds them in declaration order, from Feed to Rated.
 */
package ru.brilaro.android.feature.post_list;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PostSource {
  Feed,

  User,

  Community,

  Search,

  Saved,

  Rated;

  private static final EnumEntries<PostSource> entries = EnumEntriesKt.enumEntries(values());
}
