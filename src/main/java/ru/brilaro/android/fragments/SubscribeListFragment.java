/*
 * Shows the signed-in user's subscriptions of one kind (users, communities or tags, chosen by the
 * AddedItemType argument) in a swipe-to-refresh list, and lets rows be unsubscribed.
 * onActivityCreated registers the server listeners and sets up the views found in onCreateView. It
 * then reuses an existing adapter, restores a saved list, or calls load, whose listener fills the
 * adapter or shows a footer message. An unsubscribe, from a row button or a local broadcast, gets
 * a number in removingItems so its reply removes or restores the right row. Receivers listen from
 * onResume to onPause, and the rows and refresh state go into the saved-state bundle.
 */
package ru.brilaro.android.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.briletec.server.data.ApiResult;
import com.briletec.server.ApiRequest;
import com.briletec.utils.DialogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import ru.brilaro.android.ApplicationEx;
import ru.brilaro.android.R;
import ru.brilaro.android.adapters.AddedListAdapter;
import ru.brilaro.android.adapters.holders.AddedItemHolder;
import ru.brilaro.android.clickhouse.TransitionType;
import ru.brilaro.android.clickhouse.YandexEventHelperKt;
import ru.brilaro.android.decorations.PaddingBackgroundDecoration;
import ru.brilaro.android.dialogs.addeddata.AddItemDialog;
import ru.brilaro.android.dialogs.addeddata.AddToSubscribeDialog;
import ru.brilaro.android.model.addeddata.AddedCommunity;
import ru.brilaro.android.model.addeddata.AddedData;
import ru.brilaro.android.model.addeddata.AddedItem;
import ru.brilaro.android.model.addeddata.AddedItemType;
import ru.brilaro.android.model.managers.ScreensAnalytics;
import ru.brilaro.android.model.managers.Settings;
import ru.brilaro.android.model.post.FooterItem;
import ru.brilaro.android.model.profile.Action;
import ru.brilaro.android.server.BrilaroCallListener;
import ru.brilaro.android.server.BrilaroStatusCallListener;
import ru.brilaro.android.server.BrilaroServerApi;
import ru.brilaro.android.server.ServerError;
import ru.brilaro.android.server.ErrorType;
import ru.brilaro.android.utils.AppUtils;
import ru.brilaro.android.utils.PostLayoutUtils;

public class SubscribeListFragment extends Fragment {
    /**
     * Local broadcast action; the receiver below acts on it only while this fragment's
     * user-visible hint is true.
     */
    public static final String ACTION_ADD_TO_ADDED_LIST = "ru.brilaro.android.fragments.IgnoreListFragment.ACTION_ADD_TO_ADDED_LIST";

    /**
     * Scrolls to the top on the scroll-to-start broadcast, but only when this page is the visible
     * one and the list has rows, so hidden pages ignore it.
     */
    private final BroadcastReceiver scrollToStartReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (getUserVisibleHint()) {
                if (rvSubscribeList != null && adapter != null && !adapter.isEmpty())
                    rvSubscribeList.scrollToPosition(0);
            }
        }
    };
    /**
     * Opens the add dialog for this fragment's item kind; the chosen item comes back through
     * addItemListener.
     */
    private final BroadcastReceiver addToAddedListReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (getUserVisibleHint()) {
                AddToSubscribeDialog.show(getContext(), getItemType(), addItemListener);
            }
        }
    };
    private final BroadcastReceiver removeAddedItemReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra gives -1, and the null check below stops the request when getItem
            // yields no item.
            final int index = intent.getIntExtra("index", -1);
            AddedItem item = (AddedItem) adapter.getItem(index);
            if (item == null) return;
            // Pre-increment gives each request a fresh number (the first removal uses 1, the next
            // 2), so two pending removals get different keys.
            removingItems.put(++removeTag, item);
            switch (getItemType()) {
                case USER:
                    // The request's number travels as its tag, and removeAddedItemListener reads it
                    // back to find the item in removingItems.
                    BrilaroServerApi.setUserSubscriptionWithEvent(AppUtils.getUserId(), item.getId(), Action.REMOVE, removeTag, removeAddedItemListener);
                    break;
                case COMMUNITY:
                    BrilaroServerApi.setCommunitySubscriptionRequest(AppUtils.getUserId(), ((AddedCommunity) item).getLinkName(), Action.REMOVE, removeTag, removeAddedItemListener);
                    break;
                case TAG:
                    BrilaroServerApi.setTagSubscriptionWithEvent(AppUtils.getUserId(), item.getName(), Action.REMOVE, removeTag, removeAddedItemListener);
                    break;
            }
        }
    };

    /**
     * Bound in onCreateView and null before it; scrollToStartReceiver and onSaveInstanceState
     * check for null.
     */
    private SwipeRefreshLayout srlSubscribeList;
    private RecyclerView rvSubscribeList;

    /**
     * Created once in onActivityCreated and kept while only the view is rebuilt; when it already
     * exists, onActivityCreated just reattaches it.
     */
    private AddedListAdapter adapter;

    /**
     * When true, onSaveInstanceState stores progress as false, so a restored page does not turn
     * the spinner back on.
     */
    private boolean customSave = false;
    /**
     * Filter text; null or empty means no filter. load passes the same value as all three search
     * parameters of getSubscriptions.
     */
    private String search = null;
    /**
     * The rows whose unsubscribe request runs, by the request's number (its tag): replies come
     * after other rows may have moved, so a row's old position would not find it.
     */
    private final Map<Integer, AddedItem> removingItems = new HashMap<>();
    /**
     * Last number handed out as a removal tag; it starts at 0, so the first request gets 1.
     */
    private int removeTag = 0;

    /**
     * The swipe gesture starts a fresh load.
     */
    private final SwipeRefreshLayout.OnRefreshListener refreshListener = this::load;

    /**
     * Handles the list request started by load: it clears the list when the request starts, then
     * fills it or shows a footer message when the reply arrives.
     */
    private final BrilaroStatusCallListener getAddedListListener = new BrilaroStatusCallListener(this, false) {

        @Override
        protected void onError(ApiResult result) {
            super.onError(result);
            srlSubscribeList.setRefreshing(false);
        }

        @Override
        public void onStart() {
            super.onStart();
            // Empties the rows and drops any footer before new data comes, so old rows and
            // messages are not left on screen.
            adapter.animateTo(new ArrayList<>());
            adapter.setPostFooter(null);
            // Skipped when the swipe gesture already shows the spinner; otherwise the spinner is
            // turned on through post, so it is set after the view's pending work.
            if (!srlSubscribeList.isRefreshing()) {
                srlSubscribeList.post(() -> showRefreshing());
            }
        }

        private void showRefreshing() {
            srlSubscribeList.setRefreshing(true);
        }

        @Override
        public void onSuccess(ApiResult result) {
            super.onSuccess(result);
            srlSubscribeList.setRefreshing(false);
            // The reply is parsed as AddedData, and only the list matching this fragment's kind is
            // used; a null or empty list shows the empty-state footer instead.
            AddedData data = result.getData(AddedData.class);

            switch (getItemType()) {
                case USER:
                    if (data.getUsers() == null || data.getUsers().isEmpty()) {
                        showFooterView();
                    } else {
                        adapter.animateTo(data.getUsers());
                    }
                    break;
                case COMMUNITY:
                    if (data.getCommunities() == null || data.getCommunities().isEmpty()) {
                        showFooterView();
                    } else {
                        adapter.animateTo(data.getCommunities());
                    }
                    break;
                case TAG:
                    if (data.getTags() == null || data.getTags().isEmpty()) {
                        showFooterView();
                    } else {
                        adapter.animateTo(data.getTags());
                    }
                    break;
            }
        }

        @Override
        protected void showError(ApiRequest request, ApiResult result) {
            // Если данные уже загружены, показываем ошибку стандартно, иначе - через processServerError
            if (adapter == null || adapter.getItems().isEmpty())
                processServerError(result);
            else
                super.showError(request, result);
        }

        @Override
        protected void showServerError(ServerError error) {
            // Unknown server errors get the generic error text instead of the server's own text;
            // both cases use the error's image.
            if (error.getServerErrorType() == ErrorType.Unknown)
                showFooterView(getString(R.string.error_server), error.getImageResId());
            else
                showFooterView(error.getText(), error.getImageResId());
        }
    };

    /**
     * Handles unsubscribe requests. The Integer tag is the request's number in removingItems; the
     * row is looked up where its item is now.
     */
    private final BrilaroCallListener removeAddedItemListener = new BrilaroCallListener(this, false) {
        @Override
        public void onError(ApiRequest request, ApiResult result) {
            super.onError(request, result);
            // The tag is cast back to the Integer key, and the entry is removed from the map on
            // this path as well as on success.
            AddedItem addedItem = removingItems.remove((Integer) request.getTag());
            // The position is looked up now because rows may have moved; when the row is still
            // shown, its removed mark is cleared and it is redrawn.
            int pos = adapter.getItems().indexOf(addedItem);
            if (pos >= 0) {
                addedItem.setRemoved(false);
                adapter.notifyItemChanged(pos);
            }
        }

        @Override
        public void onSuccess(ApiRequest request, ApiResult result) {
            super.onSuccess(request, result);

            // On success the row is dropped if it is still shown, and a list left empty gets the
            // empty-state footer.
            int pos = adapter.getItems().indexOf(removingItems.remove((Integer) request.getTag()));
            if (pos >= 0) adapter.removeItem(pos);
            if (adapter.isEmpty()) showFooterView();

            // Reports the unsubscribe to ScreensAnalytics for this fragment's kind.
            switch (getItemType()) {
                case USER:
                    ScreensAnalytics.subscribesUser(true);
                    break;
                case COMMUNITY:
                    ScreensAnalytics.subscribesCommunity(true);
                    break;
                case TAG:
                    ScreensAnalytics.subscribesTag(true);
                    break;
            }
        }
    };

    private final AddItemDialog.ItemSelectedListener addItemListener = new AddItemDialog.ItemSelectedListener() {
        @Override
        public void onItemSelected(AddedItem item, AddedItemType type) {
            // The new item goes to the top only if it matches the current filter, ignoring case:
            // with search "ann", "Anna" is added and "Bob" is not.
            adapter.setPostFooter(null);
            if (search == null || (item.getName().toLowerCase().contains(search.toLowerCase())))
                adapter.addItem(0, item);
        }
    };

    public SubscribeListFragment() {
    }

    /**
     * The item kind goes into the arguments bundle so it survives re-creation; search is kept only
     * in a field and is not put in the bundle.
     */
    public static SubscribeListFragment newInstance(@NonNull AddedItemType addedType, String search) {
        SubscribeListFragment fragment = new SubscribeListFragment();
        Bundle args = new Bundle();
        args.putSerializable("addedItemType", addedType);
        fragment.setArguments(args);
        fragment.setSearch(search);
        return fragment;
    }

    /**
     * Empty-state text: a users-specific message for USER, a general one for the other kinds.
     */
    private String getEmptyText() {
        return getString(AddedItemType.USER.equals(getItemType()) ? R.string.no_users_found : R.string.no_added_items);
    }

    /**
     * Message naming the item kind, used when a filter found nothing.
     */
    private String getEmptySearch() {
        return getString(R.string.no_search_result, getItemType().getName(getContext()));
    }

    /**
     * Without a filter, picks the no-subscriptions text and icon; with one, the no-results text
     * and search icon.
     */
    private void showFooterView() {
        showFooterView(TextUtils.isEmpty(search) ? getEmptyText() : getEmptySearch(),
                TextUtils.isEmpty(search) ? R.drawable.ic_wo_subs : R.drawable.ic_search);
    }

    private void showFooterView(CharSequence message, @DrawableRes int resId) {
        // Does nothing before the adapter exists.
        if (adapter != null) {
            FooterItem postFooterItem = new FooterItem("", message, "", resId);
            adapter.setPostFooter(postFooterItem);
        }
    }

    public boolean isCustomSave() {
        return customSave;
    }

    public void load() {
        // Returns without a request when the listener reports no activity.
        if (getAddedListListener.getActivity() == null) return;

        // The user id comes from the current user in Settings; type is null when the kind argument
        // is missing.
        int userId = Settings.getInstance().getUser().getId();
        String type = getItemType() != null ? getItemType().getParam() : null;
        BrilaroServerApi.getSubscriptions(userId, type, search, search, search, getAddedListListener);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        final Bundle savedState = savedInstanceState;

        // Without an item kind, nothing is set up or loaded.
        if (getItemType() == null) return;

        // Both listeners are registered before any request can be sent.
        getAddedListListener.register();
        removeAddedItemListener.register();

        srlSubscribeList.setColorSchemeResources(R.color.upd);
        srlSubscribeList.setProgressBackgroundColorSchemeResource(AppUtils.resolveAttrResourceId(getContext(), R.attr.progressBarBgColor));
        srlSubscribeList.setOnRefreshListener(refreshListener);
        rvSubscribeList.addItemDecoration(new PaddingBackgroundDecoration(getContext()));
        PostLayoutUtils.applyHorizontalPadding(rvSubscribeList);

        ArrayList<AddedItem> state = null;
        // On restore, the spinner state is applied later via post and the saved rows are read
        // back. An add dialog still open from before gets this instance's listener, so a selection
        // reaches this list.
        if (savedState != null) {
            srlSubscribeList.post(new Runnable() {
                @Override
                public void run() {
                    srlSubscribeList.setRefreshing(savedState.getBoolean("progress", false));
                }
            });

            state = (ArrayList<AddedItem>) savedState.getSerializable("addedList");

            AddItemDialog dialog = (AddItemDialog) DialogUtils.findDialog(getContext(), AddToSubscribeDialog.class);
            if (dialog != null) {
                dialog.setListener(addItemListener);
            }
        }

        // The adapter already exists when only the view was rebuilt; it is reattached with no
        // reload, and an empty list gets its footer back.
        if (adapter != null) {
            rvSubscribeList.setAdapter(adapter);
            if (adapter.getItems().isEmpty()) showFooterView();
            return;
        }

        // Row remove button: numbers the request like removeAddedItemReceiver, and for communities
        // also sends an unsubscribe event before the request.
        final AddedItemHolder.RemoveListener removeListener = position -> {
            AddedItem item = (AddedItem) adapter.getItem(position);
            if (item == null) return;
            removingItems.put(++removeTag, item);
            switch (getItemType()) {
                case USER:
                    BrilaroServerApi.setUserSubscriptionWithEvent(AppUtils.getUserId(), item.getId(), Action.REMOVE, removeTag, removeAddedItemListener);
                    break;
                case COMMUNITY:
                    YandexEventHelperKt.sendUnsubscribeEvent(AppUtils.getUserId(), item.getId(), null, null, ApplicationEx.getAppContext());
                    String communityName = ((AddedCommunity) item).getLinkName();
                    BrilaroServerApi.setCommunitySubscriptionRequest(AppUtils.getUserId(), communityName, Action.REMOVE, removeTag, removeAddedItemListener);
                    break;
                case TAG:
                    BrilaroServerApi.setTagSubscriptionWithEvent(AppUtils.getUserId(), item.getName(), Action.REMOVE, removeTag, removeAddedItemListener);
                    break;
            }
        };

        // The unsubscribe question shown for rows is built from the kind's name.
        adapter = new AddedListAdapter(getContext(), new ArrayList<AddedItem>(), getItemType(), getString(R.string.unsubscribe_from,
                getItemType().getNameToSubscribeQuestion(getContext())), removeListener, TransitionType.FROM_SUBS);
        rvSubscribeList.setAdapter(adapter);
        // Saved rows are shown instead of loading, and an empty saved list gets the footer; with
        // no saved rows, the list is fetched.
        if (state != null) {
            adapter.animateTo(state);
            if (state.isEmpty()) showFooterView();
        } else load();
    }

    private AddedItemType getItemType() {
        // Returns null when arguments are missing; onActivityCreated stops early in that case.
        return getArguments() != null ? (AddedItemType) getArguments().get("addedItemType") : null;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_subscribe_list, container, false);
        srlSubscribeList = view.findViewById(R.id.srlSubscribeList);
        rvSubscribeList = view.findViewById(R.id.rvSubscribeList);
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Receivers listen only while resumed; each one registered in onResume is unregistered
        // here.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(scrollToStartReceiver);
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(addToAddedListReceiver);
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(removeAddedItemReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(scrollToStartReceiver, new IntentFilter("ru.brilaro.android.ACTION_SCROLL_TO_START"));
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(addToAddedListReceiver, new IntentFilter(ACTION_ADD_TO_ADDED_LIST));
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(removeAddedItemReceiver, new IntentFilter("ru.brilaro.android.ACTION_REMOVE_ADDED_ITEM"));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Rows are saved as a Serializable and read back in onActivityCreated with a cast to
        // ArrayList.
        if (adapter != null && adapter.getItems() != null)
            outState.putSerializable("addedList", adapter.getItems());

        // Progress is saved as true only when custom save is off and the spinner is showing.
        outState.putBoolean("progress", !isCustomSave() && (srlSubscribeList != null && srlSubscribeList.isRefreshing()));
    }

    public void setCustomSave(boolean customSave) {
        this.customSave = customSave;
    }

    public void setSearch(String search) {
        this.search = search;
    }
}
