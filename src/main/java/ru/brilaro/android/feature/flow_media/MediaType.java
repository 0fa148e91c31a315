/*
 * Three media kinds, Image, Video and Unknown, plus a Kotlin EnumEntries view of them.
 */
package ru.brilaro.android.feature.flow_media;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum MediaType {
    Image,
    Video,
    Unknown;

    private static final EnumEntries<MediaType> ENTRIES = EnumEntriesKt.enumEntries(values());
}
