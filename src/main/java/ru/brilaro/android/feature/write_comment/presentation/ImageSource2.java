package ru.brilaro.android.feature.write_comment.presentation;

/**
 * Declaration order, Camera then Gallery, is the order values() yields and sets each ordinal().
 */
public enum ImageSource2 {
    Camera,
    Gallery;

    // Entries list built once from values()
    private static final kotlin.enums.EnumEntries<ImageSource2> entries = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
