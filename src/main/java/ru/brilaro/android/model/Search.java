/*
 * Holds the criteria of a content search and keeps both date bounds as whole-day counts since a
 * fixed minimum date. It turns those counts back into Dates, or into a styled sentence for
 * display. Fields are filled in one of two ways: through the constructors, which convert Calendars
 * to day counts, or through the form-key annotations followed by initFromForm, which derives the
 * sort, the date range and the rating from the raw form values. toText and buildTagsText read the
 * getters and build a SpannableStringBuilder styled with TypefaceSpanEx and colors resolved from
 * theme attributes. isDefaultSearch and toText unbox the sort, so sort must be non-null before
 * either of them runs.
 */
package ru.brilaro.android.model;

import com.google.gson.annotations.SerializedName;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.briletec.controls.TypefaceSpanEx;
import com.briletec.utils.UrlUtils;

import annotations.FormField;
import annotations.IgnoreField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import ru.brilaro.android.R;
import ru.brilaro.android.utils.AppUtils;

public class Search implements Serializable {

    /**
     * Maps the form index levelRating to a rating threshold in initLevelRating: index 0 gives null
     * (no threshold), index 3 gives 25, and any index above 10 is clamped to the last entry,
     * 10000.
     */
    private static final Integer[] FROM_LEVEL_RATING = new Integer[]{null, -100, 0, 25, 100, 250, 500, 1000, 2500, 5000, 10000};
    /**
     * Shared epoch for every day count; it is set once in the static block and handed out only as
     * clones, so callers can't shift it.
     */
    private static final Calendar MIN_DATE = Calendar.getInstance();
    public static final int SORT_FRESH = 1;
    public static final int SORT_HOT = 2;
    public static final int SORT_RELEVANCE = 3;

    /**
     * Bit flags combined with OR in type; toText tests each one with a bitwise AND, so TYPE_TEXT |
     * TYPE_VIDEO is 10 and both parts get rendered.
     */
    public static final int TYPE_TEXT = 2;
    public static final int TYPE_PICTURES = 4;
    public static final int TYPE_VIDEO = 8;
    public static final int TYPE_MY = 16;
    public static final int TYPE_STRAWBERRY = 32;

    /**
     * Values of sortDate that initSortDate turns into a concrete dateFrom..dateTo range.
     */
    public static final int SORT_DATE_DAY = 1;
    public static final int SORT_DATE_WEEK = 2;
    public static final int SORT_DATE_MONTH = 3;
    @FormField("u")
    private String user = null;
    @FormField("q")
    private String text;
    /**
     * Has no form key and is set only through setPage.
     */
    private Integer page;
    @FormField("t")
    private String tags;

    @FormField("n")
    private Integer type;

    @SerializedName("hide_visited")
    private boolean isHideVisited;

    /**
     * Stored as whole days since MIN_DATE, not as a timestamp; getDateFrom and getDateTo convert
     * back.
     */
    @SerializedName("date_from")
    @FormField("d")
    private Integer dateFrom;
    @SerializedName("date_to")
    @FormField("D")
    private Integer dateTo;
    @FormField("st")
    private Integer sort;

    /**
     * Raw period choice from the form, read only by initSortDate.
     */
    @FormField("sd")
    @IgnoreField(serialize = false)
    private Integer sortDate;

    @FormField("cl")
    private String community = null;
    /**
     * Display name kept beside the community key; isDefaultSearch requires both to be empty.
     */
    private String communityName = null;
    /**
     * Raw index into FROM_LEVEL_RATING; rating holds the threshold resolved from it.
     */
    @FormField("r")
    @IgnoreField(serialize = false)
    private Integer levelRating;
    private Integer rating;
    /**
     * Null until a constructor sets it, or until initFromForm forces it to false.
     */
    private Boolean showIgnoredTags = null;

    static {
        // Clears every field below the year so MIN_DATE is midnight at the start of that year, in
        // the default time zone at class load; Calendar months are zero-based, so 0 is January.
        MIN_DATE.set(Calendar.YEAR, 2008);
        MIN_DATE.set(Calendar.MONTH, 0);
        MIN_DATE.set(Calendar.DAY_OF_MONTH, 1);
        MIN_DATE.set(Calendar.HOUR_OF_DAY, 0);
        MIN_DATE.set(Calendar.MINUTE, 0);
        MIN_DATE.set(Calendar.SECOND, 0);
        MIN_DATE.set(Calendar.MILLISECOND, 0);
    }

    /**
     * Returns a copy because getSearchDate moves the returned calendar forward, which would
     * otherwise shift the shared epoch.
     */
    public static Calendar getMinDate() {
        return (Calendar) MIN_DATE.clone();
    }

    private static Date getSearchDate(int dateFrom) {
        Calendar date = getMinDate();
        // Inverse of getSearchDays: adds dateFrom whole days of milliseconds to MIN_DATE. The cast
        // to long must come before the multiplication, because 25 days already overflow an int (25
        // * 86,400,000 = 2,160,000,000).
        date.setTimeInMillis(date.getTimeInMillis() + ((long) dateFrom * 24 * 60 * 60 * 1000));
        return date.getTime();
    }

    // Number of whole days since MIN_DATE
    private static int getSearchDays(Calendar date) {
        Calendar min = getMinDate();
        // Both instants are shifted by their own zone and DST offsets, so the difference is
        // measured in local wall-clock time and a summer date still lies whole days away from the
        // winter epoch. Integer division truncates toward zero, so a moment 2.5 days after
        // MIN_DATE gives 2, and a moment less than a day before it gives 0.
        long dif = (date.getTimeInMillis() + date.get(Calendar.ZONE_OFFSET) + date.get(Calendar.DST_OFFSET))
                - (min.getTimeInMillis() + min.get(Calendar.ZONE_OFFSET) + min.get(Calendar.DST_OFFSET));
        return (int) (dif / (24 * 60 * 60 * 1000));

    }

    /**
     * For any non-null levelRating, resolves rating this way: a negative index gives null, an
     * index past the end clamps to the last entry, and any other index takes its entry. A null
     * levelRating leaves rating unchanged.
     */
    private void initLevelRating() {
        if (levelRating != null && (levelRating >= 0 || levelRating <= FROM_LEVEL_RATING.length - 1))
            rating = levelRating < 0 ? null : (levelRating > FROM_LEVEL_RATING.length - 1 ? FROM_LEVEL_RATING[FROM_LEVEL_RATING.length - 1] : FROM_LEVEL_RATING[levelRating]);
    }

    /**
     * Null becomes SORT_FRESH; any value above SORT_HOT, SORT_RELEVANCE included, is replaced by
     * SORT_HOT, and smaller values are kept as they are.
     */
    private void initSort() {
        if (sort == null) {
            sort = SORT_FRESH;
        } else {
            sort = sort < SORT_FRESH || sort <= SORT_HOT ? sort : SORT_HOT;
        }
    }

    /**
     * Overwrites both date bounds from sortDate, so a period choice replaces any d/D form values;
     * a null or unrecognised sortDate leaves the bounds untouched.
     */
    private void initSortDate() {
        if (sortDate == null) {
            return;
        }

        switch (sortDate) {
            case SORT_DATE_DAY:
                // A day range starts and ends on the current day, so both bounds get the same
                // count.
                dateTo = getSearchDays(Calendar.getInstance());
                dateFrom = getSearchDays(Calendar.getInstance());
                break;
            case SORT_DATE_MONTH:
                Calendar to = UrlUtils.currentCalendar();
                // dateTo must be read before the calendar is moved back 30 days, because the same
                // instance is reused for dateFrom.
                dateTo = getSearchDays(to);
                to.setTimeInMillis(to.getTimeInMillis() - TimeUnit.DAYS.toMillis(30));
                dateFrom = getSearchDays(to);
                break;
            case SORT_DATE_WEEK:
                Calendar from = UrlUtils.currentCalendar();
                // Same pattern as the month case with a 7-day step: read the end day first, then
                // move the calendar back.
                dateTo = getSearchDays(from);
                from.setTimeInMillis(from.getTimeInMillis() - TimeUnit.DAYS.toMillis(7));
                dateFrom = getSearchDays(from);
                break;
        }
    }


    public static boolean isValidSearchDate(Calendar date) {
        // True when date is at or after MIN_DATE by instant.
        return date.compareTo(MIN_DATE) != -1;
    }

    public Search() {
    }

    public Search(Integer type, Integer sort) {
        // Convenience constructors delegate to the full one with hide-visited false and all
        // criteria they don't take left null.
        this(null, type, false, null, null, null, sort, null, null, null, null, null);
    }

    public Search(Integer sort, String tags) {
        this(sort, tags, null);
    }

    public Search(Integer sort, String tags, Boolean showIgnoredTags) {
        this(null, null, false, null, null, null, sort, tags, null, null, null, showIgnoredTags);
    }

    /**
     * Calendars are reduced to day counts here, so the time of day is dropped. ratingValue is
     * stored as the resolved rating, not as a levelRating index.
     */
    public Search(String text, Integer type, boolean isHideVisited, Integer ratingValue, Calendar dateFrom, Calendar dateTo, Integer mainSort, String tags, String user, String community, String communityName, Boolean showIgnoredTags) {
        this.text = text;
        this.type = type;
        this.rating = ratingValue;
        this.isHideVisited = isHideVisited;

        this.dateFrom = dateFrom != null ? getSearchDays(dateFrom) : null;
        this.dateTo = dateTo != null ? getSearchDays(dateTo) : null;
        this.sort = mainSort;

        this.tags = tags;
        this.user = user;
        this.community = community;
        this.communityName = communityName;
        this.showIgnoredTags = showIgnoredTags;
    }

    public CharSequence buildTagsText(Context context) {
        SpannableStringBuilder sb = new SpannableStringBuilder();

        if (!TextUtils.isEmpty(getTags())) {
            // Shows comma-separated tags joined by " + " in one styled span, so "cats,dogs"
            // becomes "cats + dogs"; empty or null tags give an empty builder.
            SpannableString queryString = new SpannableString(getTags().replace(",", " + "));
            queryString.setSpan(new TypefaceSpanEx(
                            context, R.font.roboto_medium, 10, AppUtils.resolveAttrResourceId(context, R.attr.PrimaryText)),
                    0,
                    queryString.length(),
                    0);
            sb.append(queryString);
        }
        return sb;
    }

    public String getCommunity() {
        return community;
    }

    public String getCommunityName() {
        return communityName;
    }

    public Date getDateFrom() {
        // Converts the stored day count back to a Date at MIN_DATE's time of day; null when no
        // lower bound is set.
        return dateFrom == null ? null : (dateFrom != null ? getSearchDate(dateFrom) : null);
    }

    public Date getDateTo() {
        // Same conversion for the upper bound; null when it is unset.
        return dateTo == null ? null : dateTo != null ? getSearchDate(dateTo) : null;
    }

    public Integer getDaysFrom() {
        return dateFrom;
    }

    public Integer getDaysTo() {
        return dateTo;
    }

    public Integer getPage() {
        return page;
    }

    public Integer getRating() {
        return rating;
    }

    public Boolean getShowIgnoredTags() {
        return showIgnoredTags;
    }

    public Integer getSort() {
        return sort;
    }

    public List<String> getTagList() {
        List<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(getTags())) {
            // Splits on commas and drops blank pieces without trimming the rest, so "a,,b" gives
            // [a, b] and "a, b" gives "a" and " b" with the space kept.
            String[] tags = getTags().split(",");
            for (String tag : tags) {
                if (!tag.isBlank()) {
                    list.add(tag);
                }
            }

        }
        return list;
    }

    public String getTags() {
        return tags;
    }

    public String getText() {
        return text;
    }

    public Integer getType() {
        return type;
    }

    public String getUser() {
        return user;
    }

    /**
     * Derives the fields the form doesn't supply directly: a defaulted or clamped sort, the date
     * range from sortDate, the rating from levelRating, and showIgnoredTags set to false.
     * initSortDate replaces the date bounds, so anything reading them should come after this call.
     */
    public void initFromForm() {
        initSort();
        initSortDate();
        initLevelRating();
        showIgnoredTags = false;
    }

    public boolean isDefaultSearch() {
        // Tags and isHideVisited are not part of this check. getSort() is unboxed for the
        // comparison, so a null sort throws NullPointerException.
        return TextUtils.isEmpty(getText())
                && TextUtils.isEmpty(getUser())
                && (TextUtils.isEmpty(getCommunityName()) && TextUtils.isEmpty(getCommunity()))
                && getSort() == SORT_FRESH
                && getType() == null
                && getDaysFrom() == null
                && getDaysTo() == null
                && getRating() == null;
    }

    public boolean isHideVisited() {
        return isHideVisited;
    }

    public void setCommunity(String community) {
        this.community = community;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public Boolean showIgnoredTags() {
        return showIgnoredTags;
    }

    public CharSequence toText(Context context) {
        // Builds one sentence in this order: tags line, quoted text, content type, published
        // label, period, sort label, result label and rating. Value parts use the PrimaryText
        // color attribute, and the connecting labels use SecondaryText.
        SpannableStringBuilder sb = new SpannableStringBuilder();
        if (!TextUtils.isEmpty(getTags())) {
            sb.append(buildTagsText(context)).append("\n");
        }
        if (!TextUtils.isEmpty(getText())) {
            SpannableString queryString = new SpannableString("\"" + getText() + "\". ");
            queryString.setSpan(new TypefaceSpanEx(
                            context, R.font.roboto_medium, 10, AppUtils.resolveAttrResourceId(context, R.attr.PrimaryText)),
                    0,
                    queryString.length(),
                    0);
            sb.append(queryString);
        }
        if (getType() != null) {
            // Joins the set flags in the order text, pictures, video, my; the first one found uses
            // the upper-case-initial string and later ones use the lower-case variant.
            StringBuilder type = new StringBuilder();
            if ((getType() & Search.TYPE_TEXT) > 0) {
                type.append(context.getString(type.length() == 0 ? R.string.search_type_text_first_upper : R.string.search_type_text_first_lower));
            }
            if ((getType() & Search.TYPE_PICTURES) > 0) {
                // Pictures are preceded by ", " when video follows and by the "or" string
                // otherwise, so TEXT | PICTURES | VIDEO gives "<text>, <pictures> <or> <video>"
                // and TEXT | PICTURES gives "<text> <or> <pictures>".
                type.append(type.length() != 0 ? ((getType() & Search.TYPE_VIDEO) > 0 ? ", " : " " + context.getString(R.string.or) + " ") : "")
                        .append(type.length() == 0 ? context.getString(R.string.search_type_pictures_first_upper) : context.getString(R.string.search_type_pictures_first_lower));
            }
            if ((getType() & Search.TYPE_VIDEO) > 0) {
                type.append(type.length() != 0 ? " " + context.getString(R.string.or) + " " : "")
                        .append(type.length() == 0 ? context.getString(R.string.search_type_video_first_upper) : context.getString(R.string.search_type_video_first_lower));
            }
            // TYPE_MY is attached with a plain space. TYPE_STRAWBERRY is not rendered, so a type
            // holding only that flag yields an empty span.
            if ((getType() & Search.TYPE_MY) > 0) {
                type.append((type.length() != 0 ? " " : "") + (type.length() == 0
                        ? context.getString(R.string.search_type_my_first_upper)
                        : context.getString(R.string.search_type_my_first_lower)));
            }

            SpannableString typeString = new SpannableString(type.toString());
            typeString.setSpan(new TypefaceSpanEx(
                            context, R.font.roboto_medium, 10, AppUtils.resolveAttrResourceId(context, R.attr.PrimaryText)),
                    0,
                    typeString.length(),
                    0);

            sb.append(typeString);
        } else {
            // A null type is shown as the everything string.
            SpannableString typeString = new SpannableString(context.getString(R.string.everything));
            typeString.setSpan(new TypefaceSpanEx(
                            context, R.font.roboto_medium, 10, AppUtils.resolveAttrResourceId(context, R.attr.PrimaryText)),
                    0,
                    typeString.length(),
                    0);
            sb.append(typeString);
        }

        SpannableString publishedString = new SpannableString(" " + context.getString(R.string.search_template_published) + " ");
        publishedString.setSpan(new TypefaceSpanEx(
                        context, R.font.roboto_medium, 10, AppUtils.resolveAttrResourceId(context, R.attr.SecondaryText)),
                0,
                publishedString.length(),
                0);
        sb.append(publishedString);


        // An explicit range needs both bounds; if either is missing, the generic period string is
        // shown instead.
        if ((getDaysFrom() == null || getDaysTo() == null)) {
            SpannableString typeString = new SpannableString(context.getString(R.string.search_template_period_first_lower).toLowerCase());
            typeString.setSpan(new TypefaceSpanEx(
                            context, R.font.roboto_medium, 10, AppUtils.resolveAttrResourceId(context, R.attr.PrimaryText)),
                    0,
                    typeString.length(),
                    0);
            sb.append(typeString);
        } else {
            SpannableString typeString = new SpannableString(AppUtils.longDateFormat.format(getDateFrom()) + " - " + AppUtils.longDateFormat.format(getDateTo()));
            typeString.setSpan(new TypefaceSpanEx(
                            context, R.font.roboto_medium, 10, AppUtils.resolveAttrResourceId(context, R.attr.PrimaryText)),
                    0,
                    typeString.length(),
                    0);
            sb.append(typeString);
        }

        SpannableString sortedString = new SpannableString(", " + context.getString(R.string.search_template_sorted).toLowerCase() + " ");
        sortedString.setSpan(new TypefaceSpanEx(
                        context, R.font.roboto_medium, 10, AppUtils.resolveAttrResourceId(context, R.attr.SecondaryText)),
                0,
                sortedString.length(),
                0);
        sb.append(sortedString);

        // The switch unboxes getSort(), so sort must be set; values other than the three sort
        // constants add no label.
        switch (getSort()) {
            case SORT_FRESH: {
                SpannableString sortString = new SpannableString(context.getString(R.string.by_news) + ",");
                sortString.setSpan(new TypefaceSpanEx(
                                context, R.font.roboto_medium, 10, AppUtils.resolveAttrResourceId(context, R.attr.PrimaryText)),
                        0,
                        sortString.length(),
                        0);
                sb.append(sortString);
                break;
            }
            case SORT_HOT: {
                SpannableString sortString = new SpannableString(context.getString(R.string.by_rating) + ",");
                sortString.setSpan(new TypefaceSpanEx(
                                context, R.font.roboto_medium, 10, AppUtils.resolveAttrResourceId(context, R.attr.PrimaryText)),
                        0,
                        sortString.length(),
                        0);
                sb.append(sortString);
                break;
            }
            case SORT_RELEVANCE: {
                SpannableString sortString = new SpannableString(context.getString(R.string.by_rating_plural) + ",");
                sortString.setSpan(new TypefaceSpanEx(
                                context, R.font.roboto_medium, 10, AppUtils.resolveAttrResourceId(context, R.attr.PrimaryText)),
                        0,
                        sortString.length(),
                        0);
                sb.append(sortString);
                break;
            }
        }

        SpannableString fromResultString = new SpannableString(" " + context.getString(R.string.search_template_from_result).toLowerCase() + " ");
        fromResultString.setSpan(new TypefaceSpanEx(
                        context, R.font.roboto_medium, 10, AppUtils.resolveAttrResourceId(context, R.attr.SecondaryText)),
                0,
                fromResultString.length(),
                0);
        sb.append(fromResultString);

        if (getRating() != null) {
            if (getRating().equals(R.string.any_rating)) {
                SpannableString rateString = new SpannableString(context.getString(R.string.any_rating).toLowerCase());
                rateString.setSpan(new TypefaceSpanEx(
                                context, R.font.roboto_medium, 10, AppUtils.resolveAttrResourceId(context, R.attr.PrimaryText)),
                        0,
                        rateString.length(),
                        0);
                sb.append(rateString);
            } else {
                // Shows the rating label, a space and the stored number, so a rating of 25 ends
                // the sentence with the label followed by "25".
                SpannableString rateString = new SpannableString(context.getString(R.string.rating) + " " + getRating());
                rateString.setSpan(new TypefaceSpanEx(
                                context, R.font.roboto_medium, 10, AppUtils.resolveAttrResourceId(context, R.attr.PrimaryText)),
                        0,
                        rateString.length(),
                        0);
                sb.append(rateString);
            }
        } else {
            // A null rating is shown as the lowercased any_rating string.
            SpannableString rateString = new SpannableString(context.getString(R.string.any_rating).toLowerCase());
            rateString.setSpan(new TypefaceSpanEx(
                            context, R.font.roboto_medium, 10, AppUtils.resolveAttrResourceId(context, R.attr.PrimaryText)),
                    0,
                    rateString.length(),
                    0);
            sb.append(rateString);
        }
        return sb;
    }
}
