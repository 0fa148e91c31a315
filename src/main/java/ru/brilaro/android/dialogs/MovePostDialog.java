/*
 * A dialog that moves a post into another community or takes it out of its current one. show()
 * sets the post and current community ids straight on a new instance, and onSaveInstanceState
 * keeps them for a recreated fragment. onActivityCreated reads those ids and picks one of two
 * modes. When the current community id is 0, it fetches a list of communities and waits for a tap.
 * Otherwise it shows the confirmation view and preselects 0, so OK sends a removal. The two call
 * listeners share the progress and empty views, and onDestroy cancels both.
 */
package ru.brilaro.android.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briletec.controls.ProgressBar;
import com.briletec.server.data.ApiResult;
import com.briletec.utils.ViewUtils;
import com.briletec.utils.DialogUtils;

import java.util.ArrayList;

import ru.brilaro.android.R;
import ru.brilaro.android.adapters.CommunitiesAdapter;
import ru.brilaro.android.adapters.holders.CommunityHolder;
import ru.brilaro.android.model.communities.CommunitiesData;
import ru.brilaro.android.model.communities.Community;
import ru.brilaro.android.server.BrilaroCallListener;
import ru.brilaro.android.server.BrilaroApi;
import ru.brilaro.android.utils.AppUtils;

public class MovePostDialog extends DialogFragment {
    private View btnCancel;
    private View btnOk;
    private CommunitiesAdapter communitiesAdapter;
    private ProgressBar progress;
    private View emptyView;
    private RecyclerView communitiesList;
    private View fromCommunityConfirm;
    /**
     * -1 means nothing is chosen yet, and 0 means the post is taken out of its community; the OK
     * handler keys on both values.
     */
    private int selectedCommunityId = -1;
    private int postId = -1;
    private int currentCommunityId = -1;

    public static void show(Context context, int postId, int currentCommunityId) {
        MovePostDialog movePostDialog = new MovePostDialog();
        movePostDialog.postId = postId;
        movePostDialog.currentCommunityId = currentCommunityId;
        DialogUtils.showDialog(context, movePostDialog);
    }

    private void showProgress(boolean show) {
        if (show) {
            progress.getDrawable().start();
            progress.setVisibility(View.VISIBLE);
        } else {
            progress.getDrawable().stop();
            progress.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // A recreated fragment has not had show() set its fields, so it restores them here under
        // the keys written in onSaveInstanceState.
        if (savedInstanceState != null) {
            currentCommunityId = savedInstanceState.getInt("community");
            postId = savedInstanceState.getInt("post");
        }

        // The listeners are field initializers, so they already exist here; they are registered
        // before any request below can reply to them.
        getCommunitiesListener.register();
        communitiesMoveResultListener.register();

        communitiesAdapter = new CommunitiesAdapter(getActivity(), new ArrayList<>(), view -> {
            selectedCommunityId = ((Community) view.getTag()).getId();
            // Only the rows currently attached to the RecyclerView are visited to clear the old
            // highlight; the tapped row is then marked.
            int count = communitiesList.getChildCount();
            for (int i = 0; i < count; i++) {
                RecyclerView.ViewHolder holder = communitiesList.getChildViewHolder(communitiesList.getChildAt(i));
                if (holder instanceof CommunityHolder)
                    ((CommunityHolder) holder).setSelected(false);
            }
            ((CommunityHolder) communitiesList.getChildViewHolder(view)).setSelected(true);

            btnOk.setClickable(true);
        });
        btnOk.setOnClickListener(v -> {
            // These guards ignore taps until a post id was given and a target was chosen, because
            // either field can still hold -1.
            if (postId == -1)
                return;
            if (selectedCommunityId == -1)
                return;

            // id 0 means the post is taken out of its current community
            if (selectedCommunityId == 0) {
                showProgress(true);
                BrilaroApi.removeStoryFromCommunity(AppUtils.getUserId(), postId, communitiesMoveResultListener);
            } else {
                showProgress(true);
                BrilaroApi.moveStoryToCommunity(AppUtils.getUserId(), postId, selectedCommunityId, communitiesMoveResultListener);
            }
        });
        btnCancel.setOnClickListener(v -> dismiss());
        communitiesList.setAdapter(communitiesAdapter);
        LinearLayoutManager llm = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        communitiesList.setLayoutManager(llm);

        // Mode switch: with id 0 the user picks a target from the loaded list; with any other id
        // the list stays empty and selection is forced to 0, so confirming issues
        // removeStoryFromCommunity.
        if (currentCommunityId == 0) {
            showProgress(true);
            BrilaroApi.getAdmoderCommunities(AppUtils.getUserId(), getCommunitiesListener);
        } else {
            fromCommunityConfirm.setVisibility(View.VISIBLE);
            selectedCommunityId = 0;
            btnOk.setClickable(true);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), AppUtils.resolveAttrResourceId(getActivity(), R.themeattr.inputDialogTheme));
        dialog.setContentView(R.layout.dialog_move);
        btnCancel = dialog.findViewById(R.id.btn_cancel);
        btnOk = dialog.findViewById(R.id.btn_ok);
        progress = dialog.findViewById(R.id.pb_progress);
        emptyView = dialog.findViewById(R.id.fl_empty_view);
        communitiesList = dialog.findViewById(R.id.rv_items);
        fromCommunityConfirm = dialog.findViewById(R.id.ll_from_community_confirm);
        // The OK button is made non-clickable at creation and is made clickable again once a
        // selection exists.
        btnOk.setClickable(false);
        return dialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getCommunitiesListener.cancelLoad();
        communitiesMoveResultListener.cancelLoad();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("community", currentCommunityId);
        outState.putSerializable("post", postId);
    }

    private final BrilaroCallListener getCommunitiesListener = new BrilaroCallListener(this, false) {
        @Override
        protected void onError(ApiResult result) {
            super.onError(result);
            emptyView.setVisibility(View.VISIBLE);
            showProgress(false);
        }

        @Override
        public void onSuccess(ApiResult result) {
            super.onSuccess(result);

            CommunitiesData communitiesData = result.getData(CommunitiesData.class);
            // A null payload or null list shows the empty view. An empty but non-null list is
            // added as it is and leaves the empty view hidden.
            if (communitiesData == null || communitiesData.getList() == null) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                communitiesAdapter.addAll(new ArrayList<>(communitiesData.getList()));
            }
            showProgress(false);
        }
    };

    private final BrilaroCallListener communitiesMoveResultListener = new BrilaroCallListener(this, false) {
        @Override
        protected void onError(ApiResult result) {
            super.onError(result);
            showProgress(false);
        }

        @Override
        public void onSuccess(ApiResult result) {
            super.onSuccess(result);
            showProgress(false);
            // Success shows the move_completed message and then closes the dialog.
            ViewUtils.showMessage(getActivity(), getString(R.string.move_completed));
            dismiss();
        }
    };
}
