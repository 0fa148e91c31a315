/*
 * Lists user setting keys, each constant holding the string returned by getType. Constant names
 * and strings do not always match word for word, so name() and getType give different text for
 * some constants; for example, AUTO_PLAY_GIF returns autoplay_gif_and_video.
 */
package app.analytics;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import org.jetbrains.annotations.NotNull;

public enum SettingKey {
    ABOUT("about"),
    SEX("sex"),
    NSFW_SHOW("nsfw_show"),
    TAG_NASTY_POST_SHOW("tag_nasty_post_show"),
    TAGS_DISPLAY("tags_display"),
    COMMENTS_LEVEL_FROM_COLLAPSE("comments_level_from_collapse"),
    COMMENTS_SORT("comments_sort"),
    AD_TURN_OF("ad_turn_off"),
    COLOR_THEME("color_theme"),
    AUTO_PLAY_GIF("autoplay_gif_and_video");

    @NotNull
    private final String type;

    SettingKey(String type) {
        this.type = type;
    }

    public final String getType() {
        return this.type;
    }

    private static final EnumEntries LOOKUP = EnumEntriesKt.enumEntries(values());
}
