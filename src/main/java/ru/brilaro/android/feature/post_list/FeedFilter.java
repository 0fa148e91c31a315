/*
 * Two feed filter choices; entries lists them in declaration order, All then Subscriptions.
 */
package ru.brilaro.android.feature.post_list;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum FeedFilter {
  All,

  Subscriptions;

  private static final EnumEntries<FeedFilter> entries = EnumEntriesKt.enumEntries(values());
}
