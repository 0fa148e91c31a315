package ru.brilaro.android.feature.flow_media;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

/**
 * Ordinals and ENTRIES follow declaration order, so reordering the constants changes both.
 */
public enum MediaType2 {
    Image,
    Video,
    Unknown;

    private static final EnumEntries<MediaType2> ENTRIES = EnumEntriesKt.enumEntries(values());
}
