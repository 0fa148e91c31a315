/*
 * Main post feed tabs. Each constant holds a title resource, a lowercase key returned by getName,
 * and a ModeInfo that picks its FeedMode on each call, so HOT and BEST follow the current
 * Settings. getTabsArray recomputes from Settings on each call which tabs show, and so their
 * positions. getTab and getPosition translate between index and tab through that list.
 * buildDescription renders a styled label made of the title and the chosen best-time period.
 */
package ru.brilaro.android.model.tabs;

import android.content.Context;
import android.text.SpannableStringBuilder;

import com.briletec.controls.TypefaceSpanEx;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;

import ru.brilaro.android.R;
import ru.brilaro.android.model.FeedMode;
import ru.brilaro.android.model.managers.Settings;
import ru.brilaro.android.utils.AppUtils;

public enum PostTab implements BaseTab, Serializable {
    /**
     * A hot sort value of 1, HOT_SORT_BY_TOPICAL, gives HOT_ACTUAL. Any other value, including
     * HOT_SORT_BY_TIME, gives HOT.
     */
    HOT(R.string.hot, "hot", new ModeInfo() {
        @Override
        public FeedMode getMode() {
            return Settings.getInstance().getHotSort() == 1 ?
                    FeedMode.HOT_ACTUAL : FeedMode.HOT;
        }
    }),
    BEST(R.string.best, "best", new ModeInfo() {
        @Override
        public FeedMode getMode() {
            // BEST_PERIOD and BEST_RANDOM share FeedMode.BEST. Unknown values fall through to
            // BEST_24, so a stored 7 yields FeedMode.BEST_24.
            switch (Settings.getInstance().getBestTime()) {
                case PostTab.BEST_ALL_TIME:
                    return FeedMode.BEST_ALL_TIME;
                case PostTab.BEST_MONTH:
                    return FeedMode.BEST_MONTH;
                case PostTab.BEST_WEEK:
                    return FeedMode.BEST_WEEK;
                case PostTab.BEST_PERIOD:
                case PostTab.BEST_RANDOM:
                    return FeedMode.BEST;
                case PostTab.BEST_24:
                default:
                    return FeedMode.BEST_24;
            }
        }
    }),
    FRESH(R.string.upcoming, "new", () -> FeedMode.UPCOMING),
    CUSTOM(R.string.my_page, "subs", () -> FeedMode.SUBS),
    COMPANY(R.string.company, "company", () -> FeedMode.COMPANY);


    /**
     * Values of the best-time setting, read by BEST's mode and by buildDescription.
     */
    public static final int BEST_24 = 0;
    public static final int BEST_WEEK = 1;
    public static final int BEST_MONTH = 2;
    public static final int BEST_ALL_TIME = 3;
    public static final int BEST_PERIOD = 4;
    public static final int BEST_RANDOM = 5;
    
    public static final int HOT_SORT_BY_TIME = 0;
    public static final int HOT_SORT_BY_TOPICAL = 1;

    private int titleResId;
    private String name;
    private ModeInfo modeInfo;

    PostTab(int titleResId, String name, ModeInfo modeInfo) {
        this.titleResId = titleResId;
        this.name = name;
        this.modeInfo = modeInfo;
    }

    @Override
    public int getTitleResId() {
        return titleResId;
    }

    public String getName() {
        return name;
    }

    @Override
    public FeedMode getMode() {
        // Delegates on every call, so the result can change between calls when Settings change.
        return modeInfo.getMode();
    }

    /**
     * Returns tabs[position] for an index inside the visible list, and HOT otherwise. For example,
     * a guest sees four tabs, so position 3 is COMPANY and position 4 gives HOT.
     */
    public static PostTab getTab(int position) {
        final PostTab[] tabs = getTabsArray();

        for (int i = 0; i < tabs.length; i++) {
            if (position == i) {
                return tabs[i];
            }
        }
        return HOT;
    }

    /**
     * Keeps declaration order and always keeps every tab except CUSTOM. The list is rebuilt from
     * Settings on each call.
     */
    public static PostTab[] getTabsArray() {
        final ArrayList<PostTab> tabs = new ArrayList<>();
        for (PostTab t : PostTab.values()) {
            // The subscriptions tab is hidden for guests and when the user has hidden the own feed
            if (Settings.getInstance().getCommonSettings().isProfileRemoved() || Settings.getInstance().getUser() != null || t != CUSTOM) {
                // Together the two tests keep CUSTOM when the profile is removed, or when a user
                // is signed in and the own feed is visible.
                if (Settings.getInstance().getCommonSettings().isProfileRemoved() || Settings.getInstance().getUser() == null || Settings.getInstance().isMyFeedVisible() || t != CUSTOM) {
                    tabs.add(t);
                }
            }
        }
        return tabs.toArray(new PostTab[0]);
    }

    /**
     * Gives the index in the current visible list, or -1 when this tab is hidden, which can happen
     * only to CUSTOM.
     */
    public int getPosition() {
        final PostTab[] tabs = getTabsArray();
        for (int i = 0; i < tabs.length; i++) {
            if (this == tabs[i]) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public String toString() {
        // Returns the constant name, such as HOT, not the lowercase key held in the name field.
        return name();
    }

    /**
     * Appends the title in the main text color, then the feed_for string padded by spaces in the
     * secondary color, then a period label.
     */
    public CharSequence buildDescription(Context context) {
        final SpannableStringBuilder result = new SpannableStringBuilder();

        TypefaceSpanEx.appendStyled(context, result, R.font.accent_span_font, 10, AppUtils.resolveAttrResourceId(context, R.attr.mainTextColor), context.getString(getTitleResId()));
        TypefaceSpanEx.appendStyled(context, result, R.font.accent_span_font, 10, AppUtils.resolveAttrResourceId(context, R.attr.secondaryTextColor), " " + context.getString(R.string.feed_for) + " ");

        // The period comes from the best-time setting whichever tab this is called on. A value
        // outside 0 to 5 adds nothing more.
        switch (Settings.getInstance().getBestTime()) {
            case BEST_24:
                TypefaceSpanEx.appendStyled(context, result, R.font.accent_span_font, 10, AppUtils.resolveAttrResourceId(context, R.attr.mainTextColor), context.getString(R.string.overall_period));
                break;
            case BEST_WEEK:
                TypefaceSpanEx.appendStyled(context, result, R.font.accent_span_font, 10, AppUtils.resolveAttrResourceId(context, R.attr.mainTextColor), context.getString(R.string.just_by_week));
                break;
            case BEST_MONTH:
                TypefaceSpanEx.appendStyled(context, result, R.font.accent_span_font, 10, AppUtils.resolveAttrResourceId(context, R.attr.mainTextColor), context.getString(R.string.just_by_month));
                break;
            case BEST_ALL_TIME:
                TypefaceSpanEx.appendStyled(context, result, R.font.accent_span_font, 10, AppUtils.resolveAttrResourceId(context, R.attr.mainTextColor), context.getString(R.string.all_time));
                break;
            case BEST_PERIOD:

                Date dateFrom;
                Date dateTo;

                try {
                    // Both bounds are parsed with the dash date format and shown with the long
                    // one, joined by a dash.
                    final DateFormat df = AppUtils.dateDashFormat;
                    dateFrom = df.parse(Settings.getInstance().getBestFrom());
                    dateTo = df.parse(Settings.getInstance().getBestTo());
                } catch (ParseException e) {
                    e.printStackTrace();
                    // On a parse failure the builder is returned holding only the title and
                    // feed_for parts.
                    return result;
                }

                TypefaceSpanEx.appendStyled(context, result, R.font.accent_span_font, 10, AppUtils.resolveAttrResourceId(context, R.attr.mainTextColor), AppUtils.longDateFormat.format(dateFrom) + " - " + AppUtils.longDateFormat.format(dateTo));
                break;
            case BEST_RANDOM:
                TypefaceSpanEx.appendStyled(context, result, R.font.accent_span_font, 10, AppUtils.resolveAttrResourceId(context, R.attr.mainTextColor), context.getString(R.string.just_random));
                break;
        }


        return result;
    }
}
