package ru.brilaro.android.feature.write_post.editor_post.presentation;

import enums.EnumEntryList;
import enums.EnumEntryLists;

/**
 * Declaration order fixes each ordinal and the order of the cached entries.
 */
public enum PostEditorAttachmentType {

    Link,
    Camera,
    Gallery;

    // Cached list of all constants.
    private static final EnumEntryList entries = EnumEntryLists.of(values());
}
