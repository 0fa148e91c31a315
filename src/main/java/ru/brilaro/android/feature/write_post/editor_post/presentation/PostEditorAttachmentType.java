/*
 * Enumerates three attachment kinds and keeps a Kotlin EnumEntries list built from values().
 */
package ru.brilaro.android.feature.write_post.editor_post.presentation;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PostEditorAttachmentType {

    /**
     * Declaration order fixes ordinal(): Link 0, Camera 1, Gallery 2.
     */
    Link,
    Camera,
    Gallery;

    // Cached list of all constants.
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
