package ru.brilaro.android.feature.community_list;

import app.enums.a_2;
import app.enums.b_2;

public enum CommunityListMode {
    All,
    User;

    /**
     * Constants are passed in declaration order, so reordering them changes both their ordinals
     * and this order.
     */
    private static final a_2 entries = b_2.a(values());
}
