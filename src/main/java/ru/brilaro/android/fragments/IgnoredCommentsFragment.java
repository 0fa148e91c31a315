/*
 * Shows the user's ignored-comments list as a paged, pull-to-refresh list loaded from the server.
 * reload requests page 1, clears the adapter, then fills it and stores the server's total.
 * Scrolling to the last row while fewer items than total are shown fetches page + 1 and appends
 * it. Additions come from a dialog and are prepended locally. Removals go to the server with the
 * row position as the request tag, and the pending item waits in removingItems until the response
 * either drops it or restores it.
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
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.briletec.server.ApiRequest;
import com.briletec.server.data.ApiResult;
import com.briletec.utils.DialogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import ru.brilaro.android.R;
import ru.brilaro.android.adapters.AddedListAdapter;
import ru.brilaro.android.clickhouse.TransitionType;
import ru.brilaro.android.decorations.PaddingBackgroundDecoration;
import ru.brilaro.android.dialogs.addeddata.AddItemDialog;
import ru.brilaro.android.dialogs.addeddata.AddToIgnoredCommentsDialog;
import ru.brilaro.android.model.addeddata.AddedItem;
import ru.brilaro.android.model.addeddata.AddedItemType;
import ru.brilaro.android.model.addeddata.AddedUser;
import ru.brilaro.android.model.ignore.IgnoredComments;
import ru.brilaro.android.model.post.FooterItem;
import ru.brilaro.android.server.BrilaroCallListener;
import ru.brilaro.android.server.BrilaroServerApi;
import ru.brilaro.android.server.BrilaroStatusCallListener;
import ru.brilaro.android.server.ServerError;
import ru.brilaro.android.server.ErrorType;
import ru.brilaro.android.utils.AppUtils;
import ru.brilaro.android.utils.PostLayoutUtils;

public class IgnoredCommentsFragment extends Fragment implements ListFragmentControls {
	private SwipeRefreshLayout srlIgnoreList;
	private RecyclerView rvIgnoreList;
	private AddedListAdapter<AddedUser> adapter;
	private LinearLayoutManager layoutManager;
	/**
	 * When true, onSaveInstanceState stores false for both in-progress flags, so a restored screen
	 * shows no refresh spinner or page loader.
	 */
	private boolean customSave = false;

	private String search = null;

	/**
	 * Starts at Integer.MAX_VALUE so the size check in scrollListener never blocks paging before
	 * the first response. It is then set from the server and adjusted by local adds and removes.
	 */
	private int total = Integer.MAX_VALUE;
	/**
	 * Last page requested or loaded, 0 before any load. reload sets it to 1, and each next-page
	 * success adds one.
	 */
	private int page = 0;
	/**
	 * Keyed by the adapter position at request time, which is also the request tag. A second
	 * removal at the same position before the first responds replaces the stored item.
	 */
	private final Map<Integer, AddedItem> removingItems = new HashMap<>();
	private final BroadcastReceiver scrollToStartReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Ignored while the fragment is not the visible one, before the view or adapter
			// exists, or when there is nothing to scroll.
			if (!getUserVisibleHint() || rvIgnoreList == null || adapter == null || adapter.isEmpty()) {
				return;
			}
			rvIgnoreList.scrollToPosition(0);
		}
	};
	private final BroadcastReceiver addIgnoredCommentReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (!getUserVisibleHint()) {
				return;
			}
			AddToIgnoredCommentsDialog.show(getContext(), addItemListener);
		}
	};
	private final BroadcastReceiver removeAddedItemReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (!getUserVisibleHint()) {
				return;
			}
			// A missing "index" extra gives -1, and a null item from the adapter ends handling.
			int position = intent.getIntExtra("index", -1);
			AddedItem addedItem = adapter.getItem(position);
			if (addedItem == null) {
				return;
			}
			// Stored before the request so removeAddedItemListener can find the item again by the
			// same position on success or error.
			removingItems.put(position, addedItem);
			BrilaroServerApi.removeIgnoredComment(AppUtils.getUserId(), addedItem.getId(), position, removeAddedItemListener);
		}
	};
	private final AddItemDialog.ItemSelectedListener addItemListener = new AddItemDialog.ItemSelectedListener() {
		@Override
		public void onItemSelected(AddedItem addedItem, AddedItemType type) {
			// Drops any footer, such as the empty-list message, because a row may be added.
			adapter.setPostFooter(null);

			// Only items matching the current filter are shown, using a case-insensitive substring
			// test. For example, search "bo" accepts "Bob". total grows only when the row is
			// actually added.
			if (search == null || addedItem.getName().toLowerCase().contains(search.toLowerCase())) {
				adapter.addItem(0, (AddedUser) addedItem);
				++total;
			}
		}
	};
	private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
		@Override
		public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
			super.onScrolled(recyclerView, dx, dy);

			// Loads only when no refresh or page load is running, more items remain on the server,
			// and the last visible position reaches the adapter's last position.
			if (!srlIgnoreList.isRefreshing() && !adapter.isLoading() && adapter.getItems().size() < total &&
					layoutManager.findLastVisibleItemPosition() >= (adapter.getItemCount() - 1)) {
				loadNextPage();
			}
		}
	};
	private final SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
		@Override
		public void onRefresh() {
			reload();
		}
	};
	private final BrilaroStatusCallListener getListListener = new BrilaroStatusCallListener(this, false) {
		@Override
		protected void onError(ApiResult apiResult) {
			super.onError(apiResult);

			srlIgnoreList.setRefreshing(false);
		}

		@Override
		public void onStart() {
			super.onStart();

			// Clears the old rows and footer as soon as the first-page request starts.
			adapter.animateTo(new ArrayList<>());
			adapter.setPostFooter(null);

			// Posted so the spinner is turned on through the view's message queue rather than
			// inside this callback.
			if (!srlIgnoreList.isRefreshing()) {
				srlIgnoreList.post(IgnoredCommentsFragment.this::startRefreshing);
			}
		}

		@Override
		public void onSuccess(ApiResult apiResult) {
			super.onSuccess(apiResult);

			srlIgnoreList.setRefreshing(false);
			IgnoredComments result = apiResult.getData(IgnoredComments.class);
			// The server's count replaces any locally adjusted total.
			total = result.getTotal();
			adapter.animateTo(result.getUsers());

			if (adapter.isEmpty()) {
				showEmptyFooterView();
			}
		}

		@Override
		@SuppressWarnings("ConstantConditions")
		protected void showError(ApiRequest request, ApiResult apiResult) {
			// With no rows on screen, the error is handled by processServerError, which ends in
			// showServerError and a footer. Otherwise the default error display is used and the
			// existing rows stay.
			if (adapter == null || adapter.getItems().isEmpty()) {
				processServerError(apiResult);
			} else {
				super.showError(request, apiResult);
			}
		}

		@Override
		protected void showServerError(ServerError serverError) {
			// Unknown errors get a list-specific message; other errors show the server's text.
			// Both use the error's image.
			if (serverError.getServerErrorType() == ErrorType.Unknown) {
				showFooterView(getString(R.string.message_ignore_list_loading_unknown_error), serverError.getImageResId());
			} else {
				showFooterView(serverError.getText(), serverError.getImageResId());
			}
		}
	};
	private final BrilaroCallListener getNextPageListListener = new BrilaroCallListener(this, false) {
		@Override
		protected void onError(ApiResult apiResult) {
			super.onError(apiResult);

			adapter.stopLoading();
		}

		@Override
		public void onStart() {
			super.onStart();

			adapter.startLoading();
		}

		@Override
		public void onSuccess(ApiResult apiResult) {
			super.onSuccess(apiResult);

			adapter.stopLoading();
			// page advances only on success, so after a failure the next scroll asks for the same
			// page number again.
			++page;
			IgnoredComments result = apiResult.getData(IgnoredComments.class);
			adapter.addAll(result.getUsers());
		}
	};
	private final BrilaroCallListener removeAddedItemListener = new BrilaroCallListener(this, false) {
		@Override
		public void onError(ApiRequest request, ApiResult apiResult) {
			super.onError(request, apiResult);

			// The tag is the position that was passed to removeIgnoredComment.
			int position = (int) request.getTag();
			AddedItem item = removingItems.remove(position);
			// Searched by item rather than trusting the position, because rows may have shifted
			// since the request, for example after a prepend at index 0.
			int index = adapter.getItems().indexOf(item);
			// On failure the removed flag is cleared and the row redrawn. Nothing happens if the
			// item is no longer in the list.
			if (index >= 0) {
				item.setRemoved(false);
				adapter.notifyItemChanged(index);
			}
		}

		@Override
		public void onSuccess(ApiRequest request, ApiResult apiResult) {
			super.onSuccess(request, apiResult);

			int position = (int) request.getTag();
			// If the item is no longer listed, nothing is removed and total stays unchanged.
			int index = adapter.getItems().indexOf(removingItems.remove(position));

			if (index < 0) return;

			adapter.removeItem(index);
			--total;

			if (adapter.isEmpty()) {
				showEmptyFooterView();
			}
		}
	};

	public static IgnoredCommentsFragment newInstance(String search) {
		IgnoredCommentsFragment f = new IgnoredCommentsFragment();
		f.setArguments(new Bundle());
		// The search string is held only in a field, not in the arguments bundle.
		f.setSearch(search);
		return f;
	}

	private void startRefreshing() {
		srlIgnoreList.setRefreshing(true);
	}

	private void loadNextPage() {
		BrilaroServerApi.getIgnoredComments(AppUtils.getUserId(), page + 1, search, getNextPageListListener);
	}

	private void showEmptyFooterView() {
		// Chooses text and icon by whether a filter is set: a blocked icon for no filter, a search
		// icon when filtered.
		showFooterView(getString(TextUtils.isEmpty(search) ? R.string.label_no_banned_users : R.string.label_no_banned_users_by_filter),
				TextUtils.isEmpty(search) ? R.drawable.ic_block_grey600_48dp : R.drawable.ic_search_grey600_48dp);
	}

	private void showFooterView(CharSequence text, @DrawableRes int image) {
		// Before onActivityCreated creates the adapter, the footer is silently dropped.
		if (adapter != null) {
			FooterItem footer = new FooterItem("", text, "", image);
			adapter.setPostFooter(footer);
		}
	}

	@Override
	public void setCustomSave(boolean customSave) {
		this.customSave = customSave;
	}

	public boolean isCustomSave() {
		return customSave;
	}

	@Override
	public void setSearch(String search) {
		this.search = search;
	}

	@Override
	public void reload() {
		// Skipped while the listener reports no activity.
		if (getListListener.getActivity() == null) {
			return;
		}

		page = 0;
		// page is reset and pre-incremented, so page 1 is requested and page already holds 1
		// before the response arrives.
		BrilaroServerApi.getIgnoredComments(AppUtils.getUserId(), ++page, search, getListListener);
	}

	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
							 @Nullable Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_list, container, false);

		srlIgnoreList = rootView.findViewById(R.id.srl_content_list);
		rvIgnoreList = rootView.findViewById(R.id.rv_content_list);

		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Registered before any request this method may start through reload below.
		getListListener.register();
		getNextPageListListener.register();
		removeAddedItemListener.register();

		srlIgnoreList.setColorSchemeResources(R.color.accent);
		srlIgnoreList.setProgressBackgroundColorSchemeResource(AppUtils.resolveAttrResourceId(getContext(), R.attr.colorBackgroundWhiteToDarkGrey));
		srlIgnoreList.setOnRefreshListener(refreshListener);

		rvIgnoreList.addItemDecoration(new PaddingBackgroundDecoration(getContext()));
		rvIgnoreList.addOnScrollListener(scrollListener);
		// Cast assumes the layout's RecyclerView already has a LinearLayoutManager; scrollListener
		// depends on it.
		layoutManager = (LinearLayoutManager) rvIgnoreList.getLayoutManager();
		PostLayoutUtils.applyHorizontalPadding(rvIgnoreList);

		if (savedInstanceState != null) {
			// The refresh flag saved by onSaveInstanceState is reapplied after the view is ready.
			srlIgnoreList.post(() -> srlIgnoreList.setRefreshing(savedInstanceState.getBoolean("refreshInProgress", false)));
			total = savedInstanceState.getInt("total", total);
			page = savedInstanceState.getInt("page", page);

			// A dialog that survived recreation is reconnected to this instance's listener, so a
			// selection still reaches the adapter.
			AddItemDialog dialog = (AddItemDialog) DialogUtils.findDialog(getContext(), AddToIgnoredCommentsDialog.class);
			if (dialog != null) {
				dialog.setListener(addItemListener);
			}
		}

		// The adapter is built once per fragment instance. If it already exists, it is only
		// attached to the new RecyclerView.
		if (adapter == null) {
			//noinspection unchecked
			ArrayList<AddedUser> items = savedInstanceState != null ? (ArrayList<AddedUser>) savedInstanceState.getSerializable("items") : null;
			boolean isNextPageLoading = savedInstanceState != null && savedInstanceState.getBoolean("nextPageInProgress");
			// Wraps the restored list in a new ArrayList. The click callback repeats
			// removeAddedItemReceiver's removal path.
			adapter = new AddedListAdapter<>(getContext(), items != null ? new ArrayList<>(items) : new ArrayList<>(), AddedItemType.USER,
					getString(R.string.dialog_user_removed), position -> {
				if (!getUserVisibleHint()) {
					return;
				}
				AddedItem addedItem = adapter.getItem(position);
				if (addedItem == null) {
					return;
				}
				removingItems.put(position, addedItem);
				BrilaroServerApi.removeIgnoredComment(AppUtils.getUserId(), addedItem.getId(), position, removeAddedItemListener);
			}, TransitionType.FROM_IGNORE);
			rvIgnoreList.setAdapter(adapter);

			if (isNextPageLoading) {
				adapter.startLoading();
			}

			// No saved items means a fresh load from the server. A saved empty list shows the
			// empty footer without a request.
			if (items == null) {
				reload();
			} else if (items.isEmpty()) {
				showEmptyFooterView();
			}
		} else {
			rvIgnoreList.setAdapter(adapter);
		}
	}

	@Override
	public void onPause() {
		super.onPause();

		// Pairs with the registrations in onResume, so broadcasts reach only a resumed fragment.
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(scrollToStartReceiver);
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(addIgnoredCommentReceiver);
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(removeAddedItemReceiver);
	}

	@Override
	public void onResume() {
		super.onResume();

		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(scrollToStartReceiver, new IntentFilter("ru.brilaro.android.ACTION_SCROLL_TO_START"));
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(addIgnoredCommentReceiver, new IntentFilter("ru.brilaro.android.fragments.IgnoreListPagerFragment.ACTION_ADD_TO_IGNORE_LIST"));
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(removeAddedItemReceiver, new IntentFilter("ru.brilaro.android.ACTION_REMOVE_ADDED_ITEM"));
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		if (adapter != null && adapter.getItems() != null) {
			// The list is saved whole as a Serializable and read back in onActivityCreated.
			outState.putSerializable("items", adapter.getItems());
		}
		outState.putInt("total", total);
		outState.putInt("page", page);
		// Both flags are forced false when customSave is set.
		outState.putBoolean("refreshInProgress", !isCustomSave() && srlIgnoreList != null && srlIgnoreList.isRefreshing());
		outState.putBoolean("nextPageInProgress", !isCustomSave() && adapter != null && adapter.isLoading());
	}
}
