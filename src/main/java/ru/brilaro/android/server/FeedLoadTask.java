/*
 * Packs every argument of a main-feed load into one immutable object that can be passed around as
 * a single Kotlin Function1. The fields are set once in the constructor and read only by invoke,
 * which hands all of them, plus the list it is called with, to FeedApi.runMainFeed.
 */
package ru.brilaro.android.server;

import android.content.Context;

import com.briletec.server.listeners.RequestListener;

import java.util.List;

import kotlin.jvm.functions.Function1;

import ru.brilaro.android.model.FeedMode;

public final class FeedLoadTask implements Function1 {

    public final FeedMode feedMode;
    public final String tag;
    /**
     * userId, communityId and adultOnly are boxed, so null can be passed through to runMainFeed.
     */
    public final Integer userId;
    public final Boolean adultOnly;
    public final Context context;
    public final String sort;
    public final String query;
    public final boolean refresh;
    public final String period;
    public final int page;
    public final Integer communityId;
    public final int sortOrder;
    public final int pageSize;
    public final int rating;
    public final RequestListener listener;

    public FeedLoadTask(Context context, FeedMode feedMode, int rating, int page, int pageSize, int sortOrder,
                         Integer userId, Integer communityId, Boolean adultOnly, String tag, String query,
                         String period, String sort, boolean refresh, RequestListener listener) {
        super();
        this.context = context;
        this.feedMode = feedMode;
        this.rating = rating;
        this.page = page;
        this.pageSize = pageSize;
        this.sortOrder = sortOrder;
        this.userId = userId;
        this.communityId = communityId;
        this.adultOnly = adultOnly;
        this.tag = tag;
        this.query = query;
        this.period = period;
        this.sort = sort;
        this.refresh = refresh;
        this.listener = listener;
    }

    @Override
    public final Object invoke(Object object) {
        return FeedApi.runMainFeed(this.context, this.feedMode, this.rating, this.page, this.pageSize, this.sortOrder, this.userId,
                this.communityId, this.adultOnly, this.tag, this.query, this.period, this.sort, this.refresh, this.listener, (List) object);
    }
}
