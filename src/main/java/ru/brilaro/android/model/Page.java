/*
 * Enumerates the static pages. Each page pairs a raw resource holding its content with a string
 * resource for its title. Callers load the content through getPageResId and label it through
 * getTitleResId.
 */
package ru.brilaro.android.model;

import ru.brilaro.android.R;

public enum Page {
    FAQ(R.raw.faq, R.string.page_faq),
    RULES(R.raw.rules, R.string.page_rules),
    AD(R.raw.ad, R.string.page_ad),
    CONTACTS(R.raw.contacts, R.string.page_contacts),
    SOCIAL_RULES(R.raw.social_rules, R.string.page_social_rules),
    FAME_HALL(R.raw.fame_hall, R.string.page_fame_hall),
    RECOMMENDATIONS(R.raw.recom, R.string.page_recom);

    private int pageResId;
    private int titleResId;

    Page(int pageResId, int titleResId) {
        this.pageResId = pageResId;
        this.titleResId = titleResId;
    }

    public int getPageResId() {
        return pageResId;
    }

    public int getTitleResId() {
        return titleResId;
    }
}
