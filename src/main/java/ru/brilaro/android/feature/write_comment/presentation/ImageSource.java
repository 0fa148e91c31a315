package ru.brilaro.android.feature.write_comment.presentation;

/**
 * Declaration order, Camera then Gallery, is the order values() yields and sets each ordinal().
 */
public enum ImageSource {
    Camera,
    Gallery;

    // Entries list built once from values()
    private static final kotlin.enums.EnumEntries<ImageSource> entries = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
