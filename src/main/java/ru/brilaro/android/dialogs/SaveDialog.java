/*
 * Lets a signed-in user save a post into one of their saved-post categories, or create a new
 * category first. When the dialog is built, categories are fetched from the server, or restored
 * with the selected id from saved state, into a CategoriesAdapter. OK sends setSavedStory for the
 * selected category and dismisses at once, so setSaveListener runs after the dialog is gone. It
 * flips the post's saved flag, logs analytics and emits the post through DataUpdater. Category
 * names arrive as a local broadcast while the dialog is resumed. The create request's listener
 * toggles categoryAdding, which drives the add button's look, and then replaces the adapter's
 * list.
 */
package ru.brilaro.android.dialogs;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briletec.controls.BoundedLinearLayout;
import com.briletec.controls.ProgressBar;
import com.briletec.controls.ProgressDrawable;
import com.briletec.decorations.MaterialScrollDecoration;
import com.briletec.server.ApiRequest;
import com.briletec.server.data.ApiResult;
import com.briletec.utils.AnalyticsTracker;
import com.briletec.utils.DialogUtils;

import java.util.ArrayList;

import ru.brilaro.android.ApplicationEx;
import ru.brilaro.android.R;
import ru.brilaro.android.adapters.CategoriesAdapter;
import ru.brilaro.android.clickhouse.YandexEventHelperKt;
import ru.brilaro.android.model.CountItem;
import ru.brilaro.android.model.EntityData;
import ru.brilaro.android.model.categories.Categories;
import ru.brilaro.android.model.managers.DataUpdater;
import ru.brilaro.android.model.managers.ScreensAnalytics;
import ru.brilaro.android.model.managers.Settings;
import ru.brilaro.android.model.post.Post;
import ru.brilaro.android.model.profile.Action;
import ru.brilaro.android.server.BrilaroCallListener;
import ru.brilaro.android.server.BrilaroServerApi;
import ru.brilaro.android.server.RateAppListener;
import ru.brilaro.android.utils.AppUtils;

public class SaveDialog extends DialogFragment {
    private ProgressBar vProgress;
    private CategoriesAdapter adapter;
    private TextView btnAddCategory;
    /**
     * True from the create request's onStart until its result. It is saved as "load" and restored,
     * so the add button keeps its busy look after recreation.
     */
    private boolean categoryAdding = false;
    /**
     * Only live between onResume and onPause. The "category" extra is used as the new category's
     * name for the current user.
     */
    private final BroadcastReceiver addCategoryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String category = intent.getStringExtra("category");
            BrilaroServerApi.createCategory(AppUtils.getUserId(), category, addCategoryBrilaroCallListener);
        }
    };
    /**
     * Receives the save result after the dialog has usually been dismissed by okClickListener.
     */
    private final RateAppListener setSaveListener = new RateAppListener() {
        @Override
        protected void onError(ApiResult result) {
            Post post = getPost();
            post.setSaved(post.isSaved());
            DataUpdater.emitToUpdatePost(new EntityData(post));
            // A toast appears only when the result, its error and the message are all non-null. It
            // uses the application context because the fragment may already be gone.
            if (result != null && result.getError() != null && result.getError().getMessage() != null) {
                Toast.makeText(ApplicationEx.getAppContext(), result.getError().getMessage(), Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onSuccess(ApiRequest request, ApiResult result) {
            super.onSuccess(request, result);
            Post post = getPost();
            // Inverts the saved flag of the Post held in the arguments, then emits it below so
            // other screens can update.
            post.setSaved(!post.isSaved());
            AnalyticsTracker.logEvent("post_saved", "post_id", String.valueOf(post.getId()));
            ScreensAnalytics.sendBaseAction("SaveSuccess");
            AnalyticsTracker.logEvent("SaveSuccess");
            String categoryName = "";
            // The event carries the selected category's name. Without a selection the name stays
            // empty, and the same event is sent.
            if(adapter.getSelectedItem() != null){
                categoryName = adapter.getSelectedItem().getName();
                YandexEventHelperKt.sendSavePostEvent(
                        AppUtils.getUserId(),
                        post.getId(),
                        post.getUserId(),
                        post,
                        categoryName,
                        ApplicationEx.getAppContext());
            } else {
                YandexEventHelperKt.sendSavePostEvent(
                        AppUtils.getUserId(),
                        post.getId(),
                        post.getUserId(),
                        post,
                        categoryName,
                        ApplicationEx.getAppContext());
            }
            DataUpdater.emitToUpdatePost(new EntityData(post));
        }
    };

    /**
     * Its onStart and its result handlers bracket the create-category request, switching the add
     * button between busy and idle.
     */
    private final BrilaroCallListener addCategoryBrilaroCallListener = new BrilaroCallListener(this, false) {
        @Override
        protected void onError(ApiResult result) {
            super.onError(result);
            categoryAdding = false;
            updateAddCategoryState();
        }

        @Override
        protected void onStart() {
            super.onStart();
            categoryAdding = true;
            updateAddCategoryState();
        }

        @Override
        public void onSuccess(ApiResult result) {
            super.onSuccess(result);
            categoryAdding = false;
            updateAddCategoryState();

            // The category-created event is sent for the first entry of the returned list.
            Categories categories = result.getData(Categories.class);
            YandexEventHelperKt.sendCategoryCreateEvent(
                    categories.getCategories().get(0).getId(),
                    categories.getCategories().get(0).getName(),
                    AppUtils.getUserId(),
                    getContext()
            );
            adapter.clear();
            adapter.addAll(categories.getCategories());
            // After the list is replaced, the current selection is kept if its id is still
            // present, and otherwise moves to the first entry. Example: selected 7 with returned
            // ids [3,7] returns early and keeps 7; with [3,5] the selection becomes 3.
            for (int i = 0; i < categories.getCategories().size(); i++) {
                if (categories.getCategories().get(i).getId() == adapter.getSelectedId()) {
                    return;
                }
            }
            // set first item id if not found id in list
            if (!categories.getCategories().isEmpty())
                adapter.setSelectedId(categories.getCategories().get(0).getId());
        }
    };

    /**
     * Builds the spinner for the add button, tinted with the theme's text_accent color.
     */
    private ProgressDrawable buildProgress(View target) {
        return new ProgressDrawable(target).setColors(ContextCompat.getColor(target.getContext(), AppUtils.resolveAttrResourceId(target.getContext(), R.attr.text_accent)));
    }

    private final View.OnClickListener cancelClickListener = v -> dismissAllowingStateLoss();

    /**
     * The save request is sent only when the selected id is not negative and a user is signed in.
     * The dialog is dismissed in every case, so with no valid selection it simply closes without
     * saving.
     */
    private final View.OnClickListener okClickListener = v -> {
        int categoryId = adapter.getSelectedId();
        if (categoryId >= 0 && Settings.getInstance().getUser() != null) {
            Post post = getPost();
            BrilaroServerApi.setSavedStory(Settings.getInstance().getUser().getId(),
                    post.getId(),
                    Action.ADD,
                    categoryId,
                    setSaveListener);
        }
        dismissAllowingStateLoss();
    };

    /**
     * Reads the "post" argument put there by show().
     */
    private Post getPost() {
        return (Post) getArguments().getSerializable("post");
    }

    public static void show(Activity context, Post post) {
        SaveDialog dialog = new SaveDialog();
        Bundle args = new Bundle();
        args.putSerializable("post", post.copy());
        dialog.setArguments(args);
        DialogUtils.showDialog(context, dialog);
    }

    private final View.OnClickListener addCategoryClickListener = v -> CategoryDialog.showForAdd(getContext(), adapter.getItems());

    /**
     * Animates alpha from its current value to 0.5 when busy or 1 when idle over 300 ms, and
     * disables the button while busy. The left icon is always reset, and the right drawable is a
     * running spinner only while busy. It needs btnAddCategory to be bound already.
     */
    private void updateAddCategoryState() {
        ObjectAnimator.ofFloat(btnAddCategory,
                "alpha",
                btnAddCategory.getAlpha(),
                categoryAdding ? 0.5F : 1F)
                .setDuration(300)
                .start();
        btnAddCategory.setEnabled(!categoryAdding);

        ProgressDrawable drawable = null;
        if (categoryAdding)
            drawable = buildProgress(btnAddCategory);

        btnAddCategory.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getContext(), R.drawable.ic_add_category), null, drawable, null);
        if (drawable != null)
            drawable.start();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), AppUtils.resolveAttrResourceId(getActivity(), R.attr.save_dialog_theme));
        dialog.setContentView(R.layout.dialog_save);

        // Without a signed-in user, the bare dialog is returned before any view, adapter or
        // listener is set up.
        if (Settings.getInstance().getUser() == null) {
            dismissAllowingStateLoss();
            return dialog;
        }

        BoundedLinearLayout bounded = dialog.findViewById(R.id.bounded_categories);
        btnAddCategory = dialog.findViewById(R.id.btn_add_category);
        RecyclerView rv = dialog.findViewById(R.id.rv);
        vProgress = dialog.findViewById(R.id.v_progress);
        View btnCancel = dialog.findViewById(R.id.btnCancel);
        View btnOk = dialog.findViewById(R.id.btnOk);

        vProgress.getDrawable().setColors(ContextCompat.getColor(getContext(), R.color.material_light_blue));
        vProgress.setBackgroundColor(ContextCompat.getColor(getContext(), AppUtils.resolveAttrResourceId(getContext(), R.attr.background_default)));
        vProgress.getDrawable().start();

        btnAddCategory.setOnClickListener(addCategoryClickListener);
        btnCancel.setOnClickListener(cancelClickListener);
        btnOk.setOnClickListener(okClickListener);

        adapter = new CategoriesAdapter(getActivity(), new ArrayList<>());
        rv.addItemDecoration(new MaterialScrollDecoration());
        rv.setAdapter(adapter);
        // Caps the category list at a quarter of the screen height; a 2000 px tall screen gives
        // 500 px.
        bounded.setBoundedHeight((int) (getActivity().getResources().getDisplayMetrics().heightPixels / 4f));

        // Categories are saved only when the adapter was not empty. An empty list therefore leads
        // to a fresh fetch below. The selection, defaulting to 0, is restored before the items are
        // added.
        if (savedInstanceState != null && savedInstanceState.containsKey("categories")) {
            ArrayList<CountItem> categories = (ArrayList<CountItem>) savedInstanceState.getSerializable("categories");
            if (categories != null) {
                vProgress.setVisibility(View.GONE);
                adapter.setSelectedId(savedInstanceState.getInt("id", 0));
                adapter.addAll(categories);
            }
        }

        // Restored before updateAddCategoryState so the first draw shows the right state.
        if (savedInstanceState != null)
            categoryAdding = savedInstanceState.getBoolean("load");

        updateAddCategoryState();
        // Both listeners are registered before the fetch below and before any broadcast can start
        // a create request.
        getCategoriesBrilaroCallListener.register();
        addCategoryBrilaroCallListener.register();
        // Categories are fetched unless they were restored from the saved state.
        if (savedInstanceState == null || !savedInstanceState.containsKey("categories"))
            BrilaroServerApi.getSavedCategories(Settings.getInstance().getUser().getId(), getCategoriesBrilaroCallListener);

        return dialog;
    }

    /**
     * Controls the full-screen spinner: shown on start, hidden and removed on error or success.
     */
    private final BrilaroCallListener getCategoriesBrilaroCallListener = new BrilaroCallListener(this, false) {
        @Override
        protected void onError(ApiResult result) {
            super.onError(result);
            vProgress.setAlpha(0F);
            vProgress.setVisibility(View.GONE);
        }

        @Override
        protected void onStart() {
            super.onStart();
            vProgress.setAlpha(1F);
        }

        @Override
        public void onSuccess(ApiRequest request, ApiResult result) {
            super.onSuccess(request, result);
            vProgress.setAlpha(0F);
            vProgress.setVisibility(View.GONE);
            Categories categories = result.getData(Categories.class);
            // On success the list is replaced wholesale, and the first category is selected before
            // the items are added, overriding any earlier selection.
            adapter.clear();
            // select the first category by default
            if (!categories.getCategories().isEmpty())
                adapter.setSelectedId(categories.getCategories().get(0).getId());
            adapter.addAll(categories.getCategories());
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(addCategoryReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(addCategoryReceiver, new IntentFilter("ru.brilaro.android.dialogs.AddCategoryDialog.ACTION_CATEGORY"));
    }

    /**
     * Saves the list and selection under "categories" and "id" only when items exist, which the
     * restore step in onCreateDialog relies on.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (!adapter.getItems().isEmpty()) {
            outState.putSerializable("categories", adapter.getItems());
            outState.putInt("id", adapter.getSelectedId());
        }
        outState.putBoolean("load", categoryAdding);
    }
}
