/*
 * Shows the user's ignore rules as a paged, searchable list loaded from the server and filtered by
 * a type. onActivityCreated wires the swipe refresh, the scroll listener and the adapter, then
 * reload fetches page 1 through getListListener, which replaces the list and resets page and
 * total. Scrolling to the end calls loadNextPage, and getNextPageListListener appends each further
 * page. While the fragment is resumed, local broadcasts scroll to the top, open the settings
 * screen, start a removal or switch the type. Removals wait in removingItems until
 * removeAddedItemListener resolves them, and settings results come back through request code 101.
 */
package ru.brilaro.android.fragments;

import android.app.Activity;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.briletec.server.ApiRequest;
import com.briletec.server.data.ApiResult;
import com.briletec.utils.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import ru.brilaro.android.R;
import ru.brilaro.android.adapters.IgnoredPostsAdapter;
import ru.brilaro.android.clickhouse.IgnoreFromScreenType;
import ru.brilaro.android.decorations.PaddingBackgroundDecoration;
import ru.brilaro.android.model.ignore.IgnoredStories;
import ru.brilaro.android.model.ignore.Rule;
import ru.brilaro.android.model.post.FooterItem;
import ru.brilaro.android.screens.IgnoreSettingsActivity;
import ru.brilaro.android.server.BrilaroCallListener;
import ru.brilaro.android.server.BrilaroServerApi;
import ru.brilaro.android.server.BrilaroStatusCallListener;
import ru.brilaro.android.server.ServerError;
import ru.brilaro.android.server.ErrorType;
import ru.brilaro.android.utils.AppUtils;
import ru.brilaro.android.utils.PostLayoutUtils;

public class IgnoredPostsFragment extends Fragment implements ListFragmentControls {

	/**
	 * When true, onSaveInstanceState records both refresh and next-page loading as not running.
	 */
	private boolean customSave = false;
	private SwipeRefreshLayout srlIgnoreList;
	private RecyclerView rvIgnoreList;
	private LinearLayoutManager layoutManager;
	private IgnoredPostsAdapter adapter;
	private String search = null;
	/**
	 * Filter sent with every request; selectTypeReceiver replaces it.
	 */
	private String type = "all";
	/**
	 * Starts at Integer.MAX_VALUE so the scroll listener's size check never stops paging before
	 * the first response sets the server's count; local adds and removals adjust it by one.
	 */
	private int total = Integer.MAX_VALUE;
	/**
	 * Last page appended to the list: 0 before the first success, set to 1 by each reload and
	 * raised by one for each next page.
	 */
	private int page = 0;
	/**
	 * Keyed by the adapter position that is also sent as the removal request tag, so the reply can
	 * find its rule again.
	 */
	private final Map<Integer, Rule> removingItems = new HashMap<>();

	/**
	 * The search goes into the field, not the arguments bundle, and onSaveInstanceState does not
	 * write it.
	 */
	public static IgnoredPostsFragment newInstance(String search) {
		IgnoredPostsFragment fragment = new IgnoredPostsFragment();

        Bundle args = new Bundle();

        fragment.setArguments(args);
		fragment.setSearch(search);

		return fragment;
	}

	public boolean isCustomSave() {
		return customSave;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		getListListener.register();
		getNextPageListListener.register();
		removeAddedItemListener.register();

		srlIgnoreList.setColorSchemeResources(R.color.colorAccent);
		srlIgnoreList.setProgressBackgroundColorSchemeResource(AppUtils.resolveAttrResourceId(getContext(), R.attr.swipe_refresh_layout_background));
		srlIgnoreList.setOnRefreshListener(refreshListener);

		rvIgnoreList.addItemDecoration(new PaddingBackgroundDecoration(getContext(), false));
		rvIgnoreList.addOnScrollListener(scrollListener);
		// The layout must supply a LinearLayoutManager, or this cast fails; scrollListener reads
		// it.
		layoutManager = (LinearLayoutManager) rvIgnoreList.getLayoutManager();

		PostLayoutUtils.applyHorizontalPadding(rvIgnoreList);

		boolean nextPageInProgress = false;

		if (savedInstanceState != null) {
			// Applied through post, so the spinner state is set on the view's queue after this
			// setup has run.
			srlIgnoreList.post(() -> srlIgnoreList.setRefreshing(savedInstanceState.getBoolean("refreshInProgress", false)));
			type = savedInstanceState.getString("type", type);
			total = savedInstanceState.getInt("total", total);
			page = savedInstanceState.getInt("page", page);
		}

		// An adapter kept by this same fragment instance is reattached as it is, with no reload.
		if (adapter != null) {
			rvIgnoreList.setAdapter(adapter);

			if (adapter.getItems().isEmpty()) showFooterView();
		} else { // adapter == null

			ArrayList<Rule> items = null;
			if (savedInstanceState != null) {
				items = (ArrayList<Rule>) savedInstanceState.getSerializable("items");
			}

			// Restored only when a new adapter is built; startLoading then shows the loading row
			// again.
			nextPageInProgress = savedInstanceState != null && savedInstanceState.getBoolean("nextPageInProgress");

			adapter = new IgnoredPostsAdapter(getContext(), items == null ? new ArrayList<>() : items);

			if (!adapter.isEmpty()) {
                adapter.setHeader(type);
            } else {
			    showFooterView();
            }

			rvIgnoreList.setAdapter(adapter);

			if (nextPageInProgress) adapter.startLoading();

			// Runs even when items were restored, so the server's first page replaces them.
			reload();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only OK results for request code 101 are handled, the code ignoreSettingsReceiver passes
		// to IgnoreSettingsActivity.
		if (resultCode != Activity.RESULT_OK) return;

		if (requestCode == 101) {
			Rule item = (Rule) data.getSerializableExtra("item");

			if (item == null) return;

			if ("add".equals(item.getAction())) {
				// A new rule goes to the top only if it matches the current type and search; total
				// grows with it so the paging check stays in step.
				if (IgnoredStories.conform(item, type, search)) {
					adapter.addItem(0, item);

					total += 1;
				} else {
					ViewUtils.showMessage(getActivity(), R.string.add_ignore_conform_error);
				}
			}

			if ("update".equals(item.getAction())) {
				adapter.update(item);
			}

			// Cleared after handling, so the rule object that was just inserted or updated carries
			// no pending action.
			item.setAction(null);
		}
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_ignore_list_items, container, false);

		srlIgnoreList = view.findViewById(R.id.srl_ignore_list);
		rvIgnoreList = view.findViewById(R.id.rv_ignore_list);

		return view;
	}

	@Override
	public void onPause() {
        super.onPause();

		// Receivers live only between onResume and onPause, so broadcasts sent while paused are
		// not seen.
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(scrollToStartReceiver);
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(ignoreSettingsReceiver);
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(removeAddedItemReceiver);
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(selectTypeReceiver);
    }

	@Override
	public void onResume() {
		super.onResume();

		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(scrollToStartReceiver, new IntentFilter("ru.brilaro.android.ACTION_SCROLL_TO_START"));
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(ignoreSettingsReceiver, new IntentFilter("ru.brilaro.android.fragments.IgnoreListPagerFragment.ACTION_ADD_TO_IGNORE_LIST"));
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(removeAddedItemReceiver, new IntentFilter("ru.brilaro.android.ACTION_REMOVE_ADDED_ITEM"));
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(selectTypeReceiver, new IntentFilter("ru.brilaro.android.ACTION_SELECT"));
    }

	@Override
	public void onSaveInstanceState(@NonNull Bundle outState) {
		super.onSaveInstanceState(outState);

		if (adapter != null && adapter.getItems() != null)
			outState.putSerializable("items", adapter.getItems());

		outState.putString("type", type);
		outState.putInt("total", total);
		outState.putInt("page", page);
		outState.putBoolean("refreshInProgress", !isCustomSave() && srlIgnoreList != null && srlIgnoreList.isRefreshing());
		outState.putBoolean("nextPageInProgress", !isCustomSave() && adapter != null && adapter.isLoading());
	}

	@Override
	public void reload() {
		// Does nothing while getListListener reports no activity; otherwise it always asks for
		// page 1, and page is set only when that succeeds.
		if (getListListener.getActivity() == null) return;

		BrilaroServerApi.getIgnoredStories(AppUtils.getUserId(), type, 1, search, getListListener);
	}

	@Override
	public void setCustomSave(boolean value) {
		customSave = value;
	}

	@Override
	public void setSearch(String value) {
		search = value;
	}

	private void loadNextPage() {
		// page moves forward only on success, so after a failure the next scroll requests the same
		// page again.
		BrilaroServerApi.getIgnoredStories(AppUtils.getUserId(), type, page + 1, search, getNextPageListListener);
	}

	private void showFooterView() {
		// With no search, the empty-list text and illustration are used; with a search, the
		// not-found pair.
		showFooterView(getString(TextUtils.isEmpty(search) ? R.string.ignored_post_empty_footer : R.string.ignored_post_empty_in_search_footer),
			TextUtils.isEmpty(search) ? R.drawable.ill_ignored : R.drawable.ill_search_not_found);
	}

    private void showFooterView(CharSequence text, @DrawableRes int iconId) {
        if (adapter != null) {
            FooterItem footerItem = new FooterItem("", text, "", iconId);
            adapter.setPostFooter(footerItem);
        }
    }

	private final BroadcastReceiver scrollToStartReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Skipped unless the fragment's user-visible hint is set.
			if (!getUserVisibleHint()) return;
			if (rvIgnoreList == null) return;
			if (adapter == null) return;
			if (adapter.isEmpty()) return;

			rvIgnoreList.scrollToPosition(0);
		}
	};

	private final BroadcastReceiver ignoreSettingsReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (!getUserVisibleHint()) return;
			IgnoreSettingsActivity.show(IgnoredPostsFragment.this, (Rule) intent.getSerializableExtra("item"), 101, IgnoreFromScreenType.POST_DIALOG);
		}
	};

	private final BroadcastReceiver removeAddedItemReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (!getUserVisibleHint()) return;

			// The extra is an adapter position; toItemsPosition maps it to the item list, while
			// the raw position stays the map key and request tag.
			int position = intent.getIntExtra("index", -1);
			Rule item = adapter.getItem(adapter.toItemsPosition(position));

			if (item == null) return;

			removingItems.put(position, item);
			BrilaroServerApi.removeIgnoredStory(AppUtils.getUserId(), item.getId(), position, removeAddedItemListener);
		}
	};

	private final BroadcastReceiver selectTypeReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Unlike the other receivers, this one has no visibility check.
			String newType = intent.getStringExtra("type");

			if (!TextUtils.equals(type, newType)) {
				type = newType;
				adapter.setHeader(type);
				adapter.notifyHeaderChanged();
				// Both loads are cancelled so that a page for the old type cannot land after the
				// switch; then page 1 is fetched for the new type.
				getListListener.cancelLoad();
				getNextPageListListener.cancelLoad();
				adapter.stopLoading();
				reload();
			}
		}
	};

	private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
		@Override
		public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
			super.onScrolled(recyclerView, dx, dy);

			// No new page while a refresh or a next page is running, or once the loaded count
			// reaches total.
			if (srlIgnoreList.isRefreshing()) return;
			if (adapter.isLoading()) return;
			if (adapter.getItems().size() >= total) return;

			// Example: with 20 rules loaded and total 45, a page is requested once the last
			// visible position reaches getItemCount() - 1; that count comes from the adapter and
			// may include extra rows.
			if (layoutManager.findLastVisibleItemPosition() >= adapter.getItemCount() - 1) {
				loadNextPage();
			}
		}
	};

	private final SwipeRefreshLayout.OnRefreshListener refreshListener = this::reload;

	private final BrilaroStatusCallListener getListListener = new BrilaroStatusCallListener(this, false) {
		@Override
		public void onStart() {
			super.onStart();

			// Any empty or error footer is cleared first, and the spinner is shown through post
			// unless a pull gesture already started it.
			adapter.setPostFooter(null);
			if (!srlIgnoreList.isRefreshing()) srlIgnoreList.post(this::startRefreshing);
		}

		@Override
		public void onSuccess(ApiResult result) {
			super.onSuccess(result);

			// A successful first page resets the paging state and replaces the list with animateTo
			// instead of appending.
			page = 1;
			srlIgnoreList.setRefreshing(false);
			adapter.stopLoading();

			IgnoredStories data = result.getData(IgnoredStories.class);

			total = data.getTotal();
			adapter.setHeader(type);
			adapter.animateTo(data.getRules());

			if (adapter.getItems().isEmpty()) showFooterView();
		}

		@Override
		@SuppressWarnings("all")
		protected void onError(ApiResult apiResult) {
			super.onError(apiResult);
			srlIgnoreList.setRefreshing(false);
			adapter.stopLoading();
		}

		@Override
		protected void showError(ApiRequest request, ApiResult apiResult) {
			// With an empty list, the error goes through processServerError, which reaches
			// showServerError below and shows it as the footer; otherwise the base listener shows
			// it.
			if (adapter == null || adapter.getItems().isEmpty()) {
				processServerError(apiResult);
			} else {
				super.showError(request, apiResult);
			}
		}

		@Override
		protected void showServerError(ServerError serverError) {
			// Unknown errors get the generic internal server error text, but still with the
			// error's own image.
			if (serverError.getServerErrorType() == ErrorType.Unknown) {
				showFooterView(getString(R.string.InternalServerError), serverError.getImageResId());
			} else {
				showFooterView(serverError.getText(), serverError.getImageResId());
			}
		}

		private void startRefreshing() {
			srlIgnoreList.setRefreshing(true);
		}
	};

	private final BrilaroCallListener getNextPageListListener = new BrilaroCallListener(this, false) {
		@Override
		public void onStart() {
			super.onStart();

			adapter.startLoading();
		}

		@Override
		public void onSuccess(ApiResult result) {
			super.onSuccess(result);

			adapter.stopLoading();
			// Appends the rules; total is not changed here.
			page += 1;
			IgnoredStories data = result.getData(IgnoredStories.class);
			adapter.addAll(data.getRules());
		}

		@Override
		protected void onError(ApiResult apiResult) {
			super.onError(apiResult);
			adapter.stopLoading();
		}
	};

	private final BrilaroCallListener removeAddedItemListener = new BrilaroCallListener(this, false) {
		@Override
		public void onSuccess(ApiRequest request, ApiResult result) {
			super.onSuccess(request, result);
			// The tag is the position given to removeIgnoredStory; the rule is then found with
			// indexOf because its index may have shifted since the request, and if it is gone
			// nothing changes.
			int position = (int) request.getTag();
			int index = adapter.getItems().indexOf(removingItems.remove(position));

			if (index < 0) return;

			adapter.removeItem(index);

			// Kept in step so the scroll listener's size check still matches the server's count.
			total -= 1;

			if (adapter.getItems().isEmpty()) {
			    showFooterView();
            }
		}

		@Override
		public void onError(ApiRequest request, ApiResult result) {
			super.onError(request, result);
			// The entry is taken out of the map on failure too, so no rule stays there after its
			// reply.
			int position = (int) request.getTag();
			Rule item = removingItems.remove(position);
			int index = adapter.getItems().indexOf(item);

			if (index >= 0) {
				// On failure the rule's removed flag is cleared and its row is redrawn.
				item.setRemoved(false);
				adapter.notifyItemChanged(adapter.toNotifyPosition(index));
			}
		}
	};
}
