/*
 * Shows a donation screen whose single button records an analytics event and then opens a donation
 * link in the browser. Callers start it through the static startFrom methods, which delegate to
 * Companion. Companion copies counters from a Post or Profile into a SberDonationScreen and places
 * it, together with the URL, in the launching Intent under two string keys. The click handler
 * reads both extras back under the same keys, so the keys in Companion and in onCreate must stay
 * identical.
 */
package ru.brilaro.android.screens;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.MenuItem;
import android.view.View;

import com.briletec.utils.Browser;
import com.briletec.controls.ImageViewEx;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import ru.brilaro.android.R;
import ru.brilaro.android.clickhouse.YandexEventHelperKt;
import ru.brilaro.android.utils.AppUtils;
import ru.brilaro.android.model.post.Post;
import ru.brilaro.android.model.post.PostItem;
import ru.brilaro.android.model.profile.Profile;

public final class SberDonationSponsorActivity extends ToolbarActivity {
    public static final SberDonationSponsorActivity.Companion companion = new SberDonationSponsorActivity.Companion();
    /**
     * Lazily created map from view id to the view found for it, filled by findViewCached.
     */
    private HashMap viewCache;

    public static final void startFromPost(Activity activity, Post post, String sberDonationUrl, int requestCode) {
        companion.launchFromPost(activity, post, sberDonationUrl, requestCode);
    }
    public static final void startFromProfile(Activity activity, Profile profile, String sberDonationUrl, int requestCode) {
        companion.launchFromProfile(activity, profile, sberDonationUrl, requestCode);
    }

    /**
     * Looks the id up in the cache first and calls findViewById only on a miss, storing the
     * result. A null result is stored too but reads back as a miss, so a missing view is searched
     * for again on each call.
     */
    public View findViewCached(int viewId){
        if (this.viewCache == null)
            this.viewCache = new HashMap();

        View v = (View) this.viewCache.get(viewId);
        if (v == null){
            v = this.findViewById(viewId);
            this.viewCache.put(viewId, v);
        }

        return v;
    }

    public SberDonationSponsorActivity() {
        super(R.layout.activity_sber_donation_sponsor);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(R.string.sber_donations);

        ((ImageViewEx) this.findViewCached(R.id.btnDonateViaSber)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                String url = SberDonationSponsorActivity.this.getIntent().getStringExtra("KEY_SBER_DONATION_URL");
                SberDonationScreen screen = SberDonationSponsorActivity.this.getIntent().getParcelableExtra("KEY_SBER_DONATION_SCREEN_TYPE");
                // Picks the analytics call by screen subtype; when the extra is absent or of
                // neither type, no event is sent, but the URL is still opened.
                if (screen instanceof SberDonationScreen.PostScreen) {
                    YandexEventHelperKt.sendUserDonationFromPost(AppUtils.getUserId(), (SberDonationScreen.PostScreen) screen, (Context) SberDonationSponsorActivity.this);
                } else if (screen instanceof SberDonationScreen.ProfileScreen) {
                    YandexEventHelperKt.sendUserDonationFromProfile(AppUtils.getUserId(), (SberDonationScreen.ProfileScreen) screen, (Context) SberDonationSponsorActivity.this);
                }

                Browser.open((Context) SberDonationSponsorActivity.this, url);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item != null) {
            // The toolbar's home arrow behaves like the back button; other items go to the
            // superclass.
            if (item.getItemId() == android.R.id.home) {
                this.onBackPressed();
                return true;
            }

            return super.onOptionsItemSelected(item);
        } else {
            throw new NullPointerException("item");
        }
    }


    public static final class Companion {

        public final void launchFromPost(Activity activity, Post post, String sberDonationUrl, int requestCode) {
            if (activity == null)
                throw new NullPointerException("activity");
            if (post == null)
                throw new NullPointerException("post");
            if (sberDonationUrl == null)
                throw new NullPointerException("sberDonationUrl");
            int userId = post.getUserId();
            int postId = post.getId();
            int pluses = post.getPluses();
            int minuses = post.getMinuses();
            int commentsCount = post.getCommentsCount();
            ArrayList data = post.getStoryData();
            Iterable storyItems = (Iterable) data;
            // Presizes the list to the item count when the story data is a Collection, which an
            // ArrayList is, falling back to 10 otherwise.
            Collection types = new ArrayList(storyItems instanceof Collection ? ((Collection) storyItems).size() : 10);
            Iterator iterator = storyItems.iterator();

            while(iterator.hasNext()) {
                Object next = iterator.next();
                PostItem it = (PostItem)next;
                // Stores the name of each item's type constant, keeping item order and repeats, so
                // three items of the same type give three equal strings.
                String type = it.getType().name();
                types.add(type);
            }

            List postType = (List)types;
            // The advert id is passed only for custom adverts; otherwise it stays null, which
            // PostScreen parcels as a single 0 flag.
            Integer advertId = post.isCustomAdvert()? Integer.valueOf(post.getAdvertId()):null;
            Intent intent = new Intent((Context)activity, (Class)SberDonationSponsorActivity.class);
            intent.putExtra("KEY_SBER_DONATION_URL", sberDonationUrl);
            SberDonationScreen.PostScreen paramsScreen = new SberDonationScreen.PostScreen(userId, postId, pluses, minuses, commentsCount, postType, advertId);
            intent.putExtra("KEY_SBER_DONATION_SCREEN_TYPE", (Parcelable) paramsScreen);
            // Starts with startActivityForResult so the caller receives the result under its own
            // requestCode.
            activity.startActivityForResult(intent, requestCode);
        }

        public final void launchFromProfile(Activity activity, Profile profile, String sberDonationUrl, int requestCode) {
            if (activity == null)
                throw new NullPointerException("activity");
            if (profile == null)
                throw new NullPointerException("profile");
            if (sberDonationUrl == null)
                throw new NullPointerException("sberDonationUrl");
            // Unlike the post path, the profile path copies five scalar fields and needs no list
            // conversion.
            SberDonationScreen.ProfileScreen screen = new SberDonationScreen.ProfileScreen(
                    profile.getUserId(),
                    profile.getRating(),
                    profile.getCommentsCount(),
                    profile.getPostsCount(),
                    profile.getSubscribersCount());
            Intent intent = new Intent((Context) activity, (Class) SberDonationSponsorActivity.class);
            intent.putExtra("KEY_SBER_DONATION_URL", sberDonationUrl);
            intent.putExtra("KEY_SBER_DONATION_SCREEN_TYPE", screen);
            activity.startActivityForResult(intent, requestCode);
        }

        /**
         * Private, so that the only instance is the shared static companion field.
         */
        private Companion() {

        }

    }
}
