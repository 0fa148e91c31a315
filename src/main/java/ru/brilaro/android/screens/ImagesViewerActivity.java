/*
 * Shows the images of one post or comment in a swipeable pager, opened with a shared-element
 * transition. The model and the starting image URL come from the intent extras written by the
 * static start methods, or from the bundle written by onSaveInstanceState after recreation.
 * getImages takes the image list from whichever model the actions view holds, and findCurrentIndex
 * matches the URL against each image's large variant to choose the opening page. A single tap on a
 * page toggles the actions panel, while saving, copying and sharing all act on the pager's current
 * item. On back, the shared-element mapping is narrowed to the page now shown.
 */
package ru.brilaro.android.screens;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.SharedElementCallback;
import android.support.v4.util.Pair;
import android.support.v4.view.ViewPager;
import android.support.v7.view.ContextThemeWrapper;
import android.support.v7.widget.PopupMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.briletec.utils.Analytics;
import com.briletec.utils.PermissionsHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ru.brilaro.android.R;
import ru.brilaro.android.adapters.holders.PostHolder;
import ru.brilaro.android.adapters.ImagesPagerAdapter;
import ru.brilaro.android.controls.PostActionsView;
import ru.brilaro.android.controls.TapGestureListener;
import ru.brilaro.android.fragments.ImagePageFragment;
import ru.brilaro.android.model.EntityData;
import ru.brilaro.android.model.IActionsEntity;
import ru.brilaro.android.model.ImageData;
import ru.brilaro.android.model.comment.Comment;
import ru.brilaro.android.model.post.Post;
import ru.brilaro.android.utils.AppUtils;
import ru.brilaro.android.utils.MediaUtils;

public class ImagesViewerActivity extends BaseActivity2 implements CurrentPositionProvider {
	private View contentView = null;
	private PostActionsView actionsView = null;
	private ViewPager imagesPager = null;
	private ImagesPagerAdapter pagerAdapter = null;

	/**
	 * Large-variant URL of the image the viewer opened on; it is compared with getPreferLarge to
	 * find the opening page, and it is saved across recreation.
	 */
	private String url = null;

	public ImagesViewerActivity() {
		super(R.layout.activity_images_viewer);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Code 0 matches the PermissionsHelper built for the save action; the download uses
		// whatever page is current when the result arrives, not when the user tapped.
		switch (requestCode) {
			case 0:
				if (PermissionsHelper.isGranted(grantResults)) {
					MediaUtils.downloadImage(this, pagerAdapter.getImage(imagesPager.getCurrentItem()).getPreferLarge());
					Snackbar.make(contentView, R.string.loading, Snackbar.LENGTH_LONG).show();
				}
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		prepareWindow();
		super.onCreate(savedInstanceState);

		setTitle(R.string.app_name);

		contentView = findViewById(R.id.content);
		actionsView = (PostActionsView) findViewById(R.id.actions_view);
		assert actionsView != null;
		actionsView.setShareListener(shareListener);
		actionsView.setBottomOffset(getNavigationBarHeight());
		// A first launch reads the intent, while a recreated screen reads its saved bundle; in
		// both cases a post wins over a comment when both keys are present.
		if (savedInstanceState == null) {
			url = getIntent().getStringExtra("url");
			if (getIntent().hasExtra("post"))
				actionsView.setModel((Post) getIntent().getSerializableExtra("post"));
			else if (getIntent().hasExtra("comment"))
				actionsView.setModel((Comment) getIntent().getSerializableExtra("comment"));
		} else {
			url = savedInstanceState.getString("url");
			if (savedInstanceState.containsKey("post"))
				actionsView.setModel((Post) savedInstanceState.getSerializable("post"));
			else if (savedInstanceState.containsKey("comment"))
				actionsView.setModel((Comment) savedInstanceState.getSerializable("comment"));
			// The default is true, so only a panel explicitly saved as closed is closed again.
			if (!savedInstanceState.getBoolean("open", true))
				actionsView.setOpened(false);
		}
		// Mode is not put in the saved bundle, so it is always read from the intent, which the
		// activity keeps across recreation.
		actionsView.setMode((PostHolder.Mode) getIntent().getSerializableExtra("mode"));
		imagesPager = (ViewPager) findViewById(R.id.vp_images);
		assert imagesPager != null;
		// The model must already be set on actionsView, because getImages reads it here to build
		// the pages; with no model the adapter gets an empty list.
		pagerAdapter = new ImagesPagerAdapter(getSupportFragmentManager(), getImages(), new TapGestureListener(this, false) {
			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				actionsView.toggle();
				return super.onSingleTapConfirmed(e);
			}
		});
		imagesPager.setAdapter(pagerAdapter);
		// -1 means no image's large URL equals url, for example when url is null, and the pager
		// then stays on page 0.
		int index = findCurrentIndex();
		if (index != -1)
			imagesPager.setCurrentItem(index);
		// The fullscreen flag is added only on Lollipop and later, after R.integer.duration on a
		// first launch and with no delay after recreation; isFinishing stops it touching a window
		// that is closing.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				if (!isFinishing() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
					getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			}
		}, savedInstanceState == null ? getResources().getInteger(R.integer.duration) : 0);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Only one model is saved, checked in the same post-then-comment order used when
		// restoring.
		if (actionsView.getPost() != null)
			outState.putSerializable("post", actionsView.getPost());
		else if (actionsView.getComment() != null)
			outState.putSerializable("comment", actionsView.getComment());
		outState.putString("url", url);
		outState.putBoolean("open", actionsView.isOpened());
	}

	@Override
	public void onBackPressed() {
		ImagePageFragment fr = getCurrentFragment();
		if (fr != null)
			fr.prepareForExit();

		// The callback is built before super.onBackPressed so it is in place when the exit
		// transition maps its shared elements.
		a(new SharedElementCallback() {
			@Override
			public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
				// keep only the shared element of the page currently shown
				String url = AppUtils.getTransitionName(imagesPager.getCurrentItem());
				// Entries are removed while looping, so i is stepped back after each removal to
				// revisit the entry that shifted into place; with names [t0, t1, t2] and page 1
				// current, t0 and t2 go and [t1] is left.
				for (int i = 0; i < names.size(); i++)
					if (!names.get(i).equals(url)) {
						sharedElements.remove(names.get(i));
						names.remove(i);
						i--;
					}
				super.onMapSharedElements(names, sharedElements);
			}
		});
		super.onBackPressed();
	}

	@Override
	public void onPostsUpdate(EntityData[] updates) {
		super.onPostsUpdate(updates);
		// Every update whose id equals the shown entity's id gets update called with that entity,
		// and the entity is then set as the model again so the panel rebinds.
		if (actionsView.getEntity() != null)
			for (EntityData data : updates)
				if (data.getId() == actionsView.getEntity().getId()) {
					data.update(actionsView.getEntity());
					actionsView.setModel(actionsView.getEntity());
				}
	}

	/**
	 * A post gives all its images, a comment only its image items via getOnlyImages, and no model
	 * gives an empty list.
	 */
	private ArrayList<ImageData> getImages() {
		ArrayList<ImageData> images;
		Post post = actionsView.getPost();
		if (post != null)
			images = post.getImages();
		else
		{
			Comment comment = actionsView.getComment();
			images = comment != null ? comment.getOnlyImages() : new ArrayList<ImageData>();
		}
		return images;
	}

	/**
	 * Linear search over a freshly built list, returning the first page whose large URL equals
	 * url.
	 */
	private int findCurrentIndex() {
		ArrayList<ImageData> images = getImages();
		for (int i = 0; i < images.size(); i++)
			if (images.get(i).getPreferLarge().equals(url))
				return i;
		return -1;
	}

	//region Interface
	//region Options Menu

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.image_actions, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				onBackPressed();
				return true;
			case R.id.action_save_image:
				// Request code 0 sends the result to onRequestPermissionsResult; break then falls
				// through to the superclass call.
				new PermissionsHelper(this, 0).withStorage().request();
				break;
			case R.id.action_copy_ref_image:
				ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
				// The clip holds the current page's large-variant URL as plain text under the
				// label "image".
				clipboard.setPrimaryClip(ClipData.newPlainText("image", pagerAdapter.getImage(imagesPager.getCurrentItem()).getPreferLarge()));
				Snackbar.make(contentView, R.string.reference_copied_to_clipboard, Snackbar.LENGTH_LONG).show();
				return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Share opens a popup anchored on the share button that merges two menus; the entity item is
	 * titled with the entity type.
	 */
	private PostActionsView.ShareListener shareListener = new PostActionsView.ShareListener() {
		@Override
		public boolean onShare(final IActionsEntity entity) {
			ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(ImagesViewerActivity.this,
					AppUtils.getAttrResourceId(ImagesViewerActivity.this, R.attr.popup_theme));
			PopupMenu popup = new PopupMenu(contextThemeWrapper, actionsView.getBtnShare());
			popup.getMenuInflater().inflate(R.menu.image, popup.getMenu());
			popup.getMenuInflater().inflate(R.menu.entity, popup.getMenu());
			popup.getMenu().findItem(R.id.action_entity).setTitle(actionsView.getEntity().getType());
			popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
				@Override
				public boolean onMenuItemClick(MenuItem item) {
					switch (item.getItemId()) {
						case R.id.action_image:
							// The event text is built by concatenation, so an entity with id 42
							// logs "share image id: 42".
							Analytics.trackEvent(entity.getAnalyticsCategory(), "share image".concat(" id: ").concat(String.valueOf(entity.getId())));
							// Shares the current page's large URL, with the entity caption built
							// by wrapCaption from an empty string.
							MediaUtils.shareImage(ImagesViewerActivity.this, pagerAdapter.getImage(imagesPager.getCurrentItem()).getPreferLarge(),
									actionsView.getEntity().wrapCaption(""),
									getString(R.string.share), true);
							return true;
						case R.id.action_entity:
							actionsView.getEntity().share(ImagesViewerActivity.this);
							return true;
					}
					return false;
				}
			});
			popup.show();
			return true;
		}
	};
	//endregion


	public ImagePageFragment getCurrentFragment() {
		return getFragment(getCurrentPosition());
	}

	public ImagePageFragment getFragment(int index) {
		// The fragment is looked up by the tag the adapter computes for this pager and index;
		// findFragmentByTag gives null when no such fragment is in the manager.
		return (ImagePageFragment) getSupportFragmentManager().findFragmentByTag(pagerAdapter.getFragmentTag(imagesPager, index));
	}

	@Override
	public int getCurrentPosition() {
		return imagesPager.getCurrentItem();
	}

	public static void start(Activity context, Post post, String url, int requestCode, PostHolder.Mode mode, ArrayList<Pair<View, String>> views) {
		Intent intent = new Intent(context, ImagesViewerActivity.class);
		intent.putExtra("post", post);
		intent.putExtra("url", url);
		// Any mode other than PREVIEW, null included, becomes NORMAL.
		intent.putExtra("mode", mode == PostHolder.Mode.PREVIEW ? PostHolder.Mode.PREVIEW : PostHolder.Mode.NORMAL);
		ActivityCompat.startActivityForResult(context, intent, requestCode,
				ActivityOptionsCompat.makeSceneTransitionAnimation(context, views.toArray(new Pair[0])).toBundle());
	}

	public static void start(Activity context, Comment comment, String url, int requestCode, ArrayList<Pair<View, String>> views) {
		Intent intent = new Intent(context, ImagesViewerActivity.class);
		intent.putExtra("comment", comment);
		intent.putExtra("url", url);
		// Comment images always open in NORMAL mode.
		intent.putExtra("mode", PostHolder.Mode.NORMAL);
		ActivityCompat.startActivityForResult(context, intent, requestCode,
				ActivityOptionsCompat.makeSceneTransitionAnimation(context, views.toArray(new Pair[0])).toBundle());
	}
	//endregion
}
