/*
 * Builds a navigation menu that lives either in a DrawerLayout or, when the layout has none, in a
 * SlidingPaneLayout, and sends menu picks to MainActivity. The header depends on the user cached
 * in Settings. With no user it is a sign-in header; with a user it is a profile header filled from
 * cache, refreshed from the server at most every three minutes. Counters travel through the local
 * broadcast ACTION_UPDATE_COUNTERS: the receiver requests them at most once a minute, stores them
 * in Settings, and a CountersUpdater callback redraws the badges. Receivers live from onStart to
 * onStop, while the API listeners are registered in onCreate.
 */
package ru.brilaro.android.screens;

import com.bumptech.glide.load.DataSource;

import app.analytics.ActionType;

import com.bumptech.glide.request.RequestListener;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.slidingpanelayout.widget.SlidingPaneLayout;

import com.bumptech.glide.Glide;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.briletec.server.data.ApiResult;
import com.briletec.server.ApiRequest;
import com.briletec.utils.ActivityUtils;
import com.briletec.utils.ViewUtils;
import com.briletec.utils.UrlUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.OkHttpClient;

import ru.brilaro.android.R;
import ru.brilaro.android.clickhouse.ClickType;
import ru.brilaro.android.clickhouse.YandexEventHelperKt;
import ru.brilaro.android.controls.NavigationDrawerAnimator;
import ru.brilaro.android.model.CommonSettings;
import ru.brilaro.android.model.Counters;
import ru.brilaro.android.model.PromoButton;
import ru.brilaro.android.model.ThemeType;
import ru.brilaro.android.model.managers.CountersUpdater;
import ru.brilaro.android.model.managers.ScreensAnalytics;
import ru.brilaro.android.model.managers.Settings;
import ru.brilaro.android.model.user.User;
import ru.brilaro.android.server.BrilaroCallListener;
import ru.brilaro.android.server.BrilaroServerApi;
import ru.brilaro.android.utils.BitmapBlur;
import ru.brilaro.android.utils.HttpClientConfigurer;
import ru.brilaro.android.utils.ImageRequest;
import ru.brilaro.android.utils.MediaUtils;
import ru.brilaro.android.utils.AppUtils;

/**
 * Экран с выезжающим меню и основным действием на заднем плане
 */
public class DrawerActivity
		extends ToolbarActivity
		implements NavigationView.OnNavigationItemSelectedListener
{

	/**
	 * Receiver passes the "url" extra to updateAvatar, which reloads the header images and stores
	 * the url on the cached user.
	 */
	public static final String ACTION_UPDATE_AVATAR = "ru.brilaro.android.screens.DrawerActivity.ACTION_UPDATE_AVATAR";

	/**
	 * Sent by updateCounters; the boolean extra "forcibly" skips the one-minute throttle in the
	 * receiver.
	 */
	public static final String ACTION_UPDATE_COUNTERS = "ru.brilaro.android.screens.DrawerActivity.ACTION_UPDATE_COUNTERS";

	/**
	 * 3 minutes = 180000 ms, the minimum gap between short-data requests in updateUserData.
	 */
	private static final long UPDATE_USER_DATA_PERIOD = TimeUnit.MINUTES.toMillis(3);

	/**
	 * 1 minute = 60000 ms, compared with Settings' counters timestamp in updateCountersReceiver.
	 */
	public static final long UPDATE_COUNTERS_PERIOD = TimeUnit.MINUTES.toMillis(1);

	/**
	 * Exactly one of drawer and slidingPane is expected: onCreate configures slidingPane without a
	 * null check whenever drawer is null.
	 */
	private DrawerLayout                       drawer;
	private NavigationView                     navigationView;
	private SlidingPaneLayout                  slidingPane;
	private ImageView                          ivAvatar;
	private ImageView                          ivBackground;
	private TextView                           tvName;
	/**
	 * Bound only when updateMenu inflates a profile header, so the counter callback checks each
	 * view for null.
	 */
	private TextView                           tvMessagesBadge;
	private TextView                           tvRating;
	private TextView                           tvSubscribers;
	private ImageView                          ivNotificationDot;
	/**
	 * Created in updateMenu only in sliding-pane mode; slideListener feeds it the pane offset.
	 */
	private NavigationDrawerAnimator           viewTab;
	private ActionBarDrawerToggle              toggle;
	private View                               llWelcome;
	/**
	 * Both ids default to posts, are restored in onCreate and are saved under "menuId" and
	 * "KEY_PREV_MENU_ID".
	 */
	private int                                currentMenuId  = R.id.menu_item_posts;
	private int                                prevItemId     = R.id.menu_item_posts;
	/**
	 * True once setUserData has filled the header; updateMenu clears it because it inflates new
	 * header views.
	 */
	private boolean                            isSetUserData  = false;
	private BroadcastReceiver                  updateAvatarReceiver;
	private BroadcastReceiver                  updateCountersReceiver;
	private CountersUpdater.OnUpdateCallback   counterUpdateCallback;
	private BrilaroCallListener                 getCountersBrilaroCallListener;
	private BrilaroCallListener                 getShortDataListener;
	/**
	 * Records and checks the item, closes whichever container exists, logs the tap, then delegates
	 * to the overridable onNavigationItemSelected. prevItemId is overwritten only after the
	 * delegate returns, so code reading getPrevMenuId during that call still sees the earlier
	 * selection.
	 */
	private final NavigationView.OnNavigationItemSelectedListener navigationItemSelectedListener = item -> {
		currentMenuId = item.getItemId();
		item.setChecked(true);

		getNavigationView().setCheckedItem(currentMenuId);
		if (drawer != null)
		{
			drawer.closeDrawers();
		} else if (slidingPane != null)
		{
			slidingPane.closePane();
		}

		ScreensAnalytics.sendMenuItemTap(currentMenuId);

		final boolean result = onNavigationItemSelected(item);
		prevItemId = currentMenuId;

		return result;
	};
	private View.OnClickListener               headerClickListener;
	private SlidingPaneLayout.PanelSlideListener slideListener;

	/**
	 * Both constructors run init, so the listeners exist before onCreate registers them.
	 */
	public DrawerActivity (int layoutId, ThemeType theme)
	{
		super(layoutId, theme);
		init();
	}

	public DrawerActivity (int layoutId)
	{
		super(layoutId);
		init();
	}

	/**
	 * Creates the receivers and listeners only; it runs from the constructor, before any view
	 * exists, so nothing here touches views.
	 */
	private void init ()
	{
		updateAvatarReceiver = new BroadcastReceiver()
		{
			@Override
			public void onReceive (Context context, Intent intent)
			{
				updateAvatar(intent.getStringExtra("url"));
			}
		};
		// On success the fetched User replaces the cached one, is saved, and then fills the
		// header. showError is overridden with an empty body, so a failed refresh shows nothing.
		getShortDataListener = new BrilaroCallListener(this, false)
		{
			@Override
			public void onSuccess (ApiResult apiResult)
			{
				super.onSuccess(apiResult);
				User user = apiResult.getData(User.class);

				Settings settings = Settings.getInstance();
				settings.setUser(user);
				settings.save();
				// setUserData returns early while the header views are not bound, as with the
				// sign-in header.
				setUserData(user);
			}

			@Override
			protected void showError (ApiRequest apiRequest, ApiResult apiResult)
			{

			}
		};
		// Redraws the badges from counters stored in Settings. For example, 3 new messages gives
		// badge "3" visible, while 0 hides it. The notification dot only toggles visibility.
		counterUpdateCallback = () -> {
			if (tvMessagesBadge != null)
			{
				int newMessagesCount = Settings.getInstance().getCounters().getNewMessagesCount();
				tvMessagesBadge.setText(String.valueOf(newMessagesCount));
				tvMessagesBadge.setVisibility(newMessagesCount > 0 ? View.VISIBLE : View.GONE);
			}
			if (ivNotificationDot != null)
			{
				int notificationCount = Settings.getInstance().getCounters().getNotificationCount();
				ivNotificationDot.setVisibility(notificationCount > 0 ? View.VISIBLE : View.GONE);
			}
		};
		// Stores the fetched counters and saves them, then emits a CountersUpdater update that
		// reaches counterUpdateCallback, registered in updateMenu.
		getCountersBrilaroCallListener = new BrilaroCallListener(this, false)
		{
			@Override
			public void onSuccess (ApiResult apiResult)
			{
				super.onSuccess(apiResult);
				Counters counters = apiResult.getData(Counters.class);
				Settings settings = Settings.getInstance();
				settings.setCounters(counters);
				settings.save();

				CountersUpdater.getInstance().emitUpdate();
			}

			@Override
			protected void showError (ApiRequest apiRequest, ApiResult apiResult)
			{

			}
		};
		// Does nothing without a signed-in user. Otherwise, if the last counters update was 30000
		// ms ago, 30000 < 60000 skips the request unless "forcibly" is set; at 61000 ms the
		// request goes out.
		updateCountersReceiver = new BroadcastReceiver()
		{
			@Override
			public void onReceive (Context context, Intent intent)
			{
				final Settings settings = Settings.getInstance();
				if (settings.getUser() == null) return;

				final boolean forcibly = intent.getBooleanExtra("forcibly", false);
				if (forcibly || System.currentTimeMillis() - settings.getCountersLastUpdate() >= UPDATE_COUNTERS_PERIOD)
				{
					// The timestamp is saved before the request is sent, so further broadcasts in
					// the next minute are skipped whatever the request's outcome.
					settings.setCountersLastUpdate(System.currentTimeMillis());
					Settings.getInstance().save();

					BrilaroServerApi.getCounters(settings.getUser().getId(), getCountersBrilaroCallListener);
				}
			}
		};
		// Handles three cases in order: profile being restored shows the removed dialog, no user
		// starts sign-in, and otherwise the profile opens.
		headerClickListener = new View.OnClickListener()
		{
			@Override
			public void onClick (View v)
			{
				if (AppUtils.isProfileRestoring())
				{
					ViewUtils.showProfileRemovedDialog(DrawerActivity.this);
				} else if (Settings.getInstance().getUser() == null)
				{
					//если пользователь не авторизован и идет анимация открытия меню, то игнорируем нажатие
					if (getSlidingPane() != null)
					{
						if (getSlidingPane().isOpen())
						{
							ScreensAnalytics.sendBaseAction("SignInButtonTap");
							AppUtils.startAuthFlow(DrawerActivity.this, ActionType.LOGIN);
						}
					} else
					{
						ScreensAnalytics.sendBaseAction("SignInButtonTap");
						AppUtils.startAuthFlow(DrawerActivity.this, ActionType.LOGIN);
					}
				} else
				{
					// Profile is not a menu item, so the current menu selection is unchecked.
					getNavigationView().getMenu().findItem(getCurrentMenuId()).setChecked(false);
					if (getDrawerLayout() != null)
					{
						getDrawerLayout().closeDrawers();
						onProfileSelect();
					} else if (getSlidingPane() != null)
					{
						// In pane mode the profile opens only if the pane is already open, but the
						// pane is closed in either case.
						if (getSlidingPane().isOpen())
						{
							onProfileSelect();
						}
						getSlidingPane().closePane();
					}
					ScreensAnalytics.sendBaseAction("ProfileTap");
					// Sends a non-forced counter refresh, which the receiver throttles.
					updateCounters(DrawerActivity.this);
				}
			}
		};
		// Passes the pane's slide offset (0 closed, 1 open) to the animator; open and close events
		// need nothing extra.
		slideListener = new SlidingPaneLayout.PanelSlideListener()
		{
			@Override
			public void onPanelSlide (View panel, float slideOffset)
			{
				if (viewTab != null) viewTab.applyProgress(slideOffset);
			}

			@Override
			public void onPanelClosed (View panel)
			{

			}

			@Override
			public void onPanelOpened (View panel)
			{

			}
		};
	}

	public int getCurrentMenuId ()
	{
		return currentMenuId;
	}

	public DrawerLayout getDrawerLayout ()
	{
		return drawer;
	}

	public NavigationView getNavigationView ()
	{
		return navigationView;
	}

	public int getPrevMenuId ()
	{
		return prevItemId;
	}

	public SlidingPaneLayout getSlidingPane ()
	{
		return slidingPane;
	}

	@Override
	protected void onCreate (Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		drawer = findViewById(R.id.activity_drawer);
		slidingPane = findViewById(R.id.activity_drawer_sliding_pane);

		// Reads getDrawerLayout(), so it must be built after the drawer lookup; no toolbar is
		// passed.
		toggle = new DrawerToggleHandler(null);

		// Saved state wins over intent extras; a missing extra keeps the posts default.
		if (savedInstanceState != null)
		{
			currentMenuId = savedInstanceState.getInt("menuId", currentMenuId);
			prevItemId = savedInstanceState.getInt("KEY_PREV_MENU_ID", prevItemId);
		} else
		{
			if (getIntent().hasExtra("menuId"))
			{
				currentMenuId = getIntent().getIntExtra("menuId", currentMenuId);
			}
			if (getIntent().hasExtra("KEY_PREV_MENU_ID"))
			{
				prevItemId = getIntent().getIntExtra("KEY_PREV_MENU_ID", prevItemId);
			}
		}

		if (drawer != null)
		{
			drawer.addDrawerListener(toggle);
			toggle.syncState();
			// The indicator is disabled after syncState, so the toggle acts as a drawer listener
			// for the open and close hooks in DrawerToggleHandler.
			toggle.setDrawerIndicatorEnabled(false);
		} else
		{
			// Transparent fade colors keep the content and the pane from being tinted while
			// sliding.
			slidingPane.setCoveredFadeColor(ContextCompat.getColor(this, android.R.color.transparent));
			slidingPane.setSliderFadeColor(ContextCompat.getColor(this, android.R.color.transparent));
			slidingPane.setPanelSlideListener(slideListener);
		}

		navigationView = findViewById(R.id.nv_menu);
		navigationView.requestLayout();
		// Uses the field listener rather than this, so taps pass through the bookkeeping before
		// onNavigationItemSelected.
		navigationView.setNavigationItemSelectedListener(navigationItemSelectedListener);
		if (!getResources().getBoolean(R.bool.is_tablet))
		{
			//для телефонов должен быть явно определен
			ViewGroup.LayoutParams params = navigationView.getLayoutParams();
			// Phone width is min(80% of screen width, 300 dp). If 300 dp converts to 900 px, a
			// 1080 px screen gives min(864, 900) = 864 px and a 1440 px screen gives 900 px.
			params.width = (int) Math.min(getResources().getDisplayMetrics().widthPixels * 0.8f, ViewUtils.dp2px(this, 300.0f));
			navigationView.requestLayout();
		}
		// Must be found before updateMenu, which sets its visibility.
		llWelcome = navigationView.findViewById(R.id.ll_welcome);
		updateMenu();

		getShortDataListener.register();
		getCountersBrilaroCallListener.register();
	}


	/**
	 * Default routing starts MainActivity with the item id. SINGLE_TOP with CLEAR_TOP reuses an
	 * existing MainActivity and drops the activities above it.
	 */
	@Override
	public boolean onNavigationItemSelected (@NonNull MenuItem item)
	{
		Intent intent = new Intent(this, MainActivity.class);
		intent.putExtra("menuId", item.getItemId());
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		return true;
	}

	/**
	 * The removed-profile flag takes precedence over a cached user; the profile is opened by user
	 * name.
	 */
	public void onProfileSelect ()
	{
		if (Settings.getInstance().getCommonSettings().isProfileRemoved())
		{
			ViewUtils.showProfileRemovedDialog(this);
		} else if (Settings.getInstance().getUser() != null)
		{
			ru.brilaro.android.feature.main.MainActivity.Companion.startProfile(this, Settings.getInstance().getUser().getName());
		}
	}

	/**
	 * Rebuilds the menu only when the shown name differs from the cached user's, for example after
	 * a profile edit on another screen.
	 */
	@Override
	protected void onResume ()
	{
		super.onResume();

		User user = Settings.getInstance().getUser();
		//Обновляем плашку с юзером при изменении профиля
		if (user != null && user.getName() != null && tvName != null)
		{
			if (tvName.getText() == null || !tvName.getText().toString().equals(user.getName()))
			{
				updateMenu();
			}
		}
	}

	@Override
	protected void onSaveInstanceState (Bundle outState)
	{
		super.onSaveInstanceState(outState);

		outState.putInt("menuId", currentMenuId);
		outState.putInt("KEY_PREV_MENU_ID", prevItemId);
	}

	/**
	 * The counter broadcast is sent after registration so that this activity's own receiver
	 * handles it. A pending avatar url is taken from prefs, where an empty string means none.
	 */
	@Override
	protected void onStart ()
	{
		super.onStart();
		LocalBroadcastManager.getInstance(this).registerReceiver(updateAvatarReceiver, new IntentFilter(ACTION_UPDATE_AVATAR));
		LocalBroadcastManager.getInstance(this).registerReceiver(updateCountersReceiver, new IntentFilter(ACTION_UPDATE_COUNTERS));
		updateCounters(this);

		String avatarUrl = ru.brilaro.android.feature.flow_profile.AvatarPrefsKt.consumeAvatarUrl(this);
		if (!avatarUrl.isEmpty()) updateAvatar(avatarUrl);
	}

	@Override
	protected void onStop ()
	{
		super.onStop();

		LocalBroadcastManager.getInstance(this).unregisterReceiver(updateAvatarReceiver);
		LocalBroadcastManager.getInstance(this).unregisterReceiver(updateCountersReceiver);
	}

	/**
	 * Goes through the same listener as a tap, so checking, closing, analytics and prevItemId all
	 * apply.
	 */
	protected void selectMenuItem (int menuItemId)
	{
		MenuItem item = getNavigationView().getMenu().findItem(menuItemId);
		navigationItemSelectedListener.onNavigationItemSelected(item);
	}

	public void setCurrentMenuId (int menuId)
	{
		currentMenuId = menuId;
	}

	/**
	 * Rebuilds the whole menu. A removed user counts as signed in for the choice of menu and
	 * header, and the method needs llWelcome already bound.
	 */
	public void updateMenu ()
	{
		CommonSettings commonSettings = Settings.getInstance().getCommonSettings();
		User user = Settings.getInstance().getUser();
		if (user == null) user = Settings.getInstance().getRemovedUser();

		navigationView.getMenu().clear();

		if (user == null)
		{
			navigationView.inflateMenu(R.menu.menu);
		} else
		{
			navigationView.inflateMenu(R.menu.menu_feeds);
		}

		//Маркетинговая кнопка
		if (commonSettings != null)
		{
			PromoButton promoButton = commonSettings.getPromoButton();
			if (promoButton != null && promoButton.isNotEmpty())
			{
				initPromoButton(promoButton);
			}
		}

		//Получаем хедер для меню. Если не авторизованы - один, если авторизованы - другой
		navigationView.removeHeaderView(navigationView.getHeaderView(0));
		// The sign-in header is the default; a user supplies its own header layout id.
		int layout = R.layout.nav_header_drawer;
		if (user != null)
		{
			layout = user.getNavigationViewId();
		}
		View view = navigationView.inflateHeaderView(layout);
		view.setOnClickListener(headerClickListener);
		ImageView ivArrow = view.findViewById(R.id.iv_arrow);

		//если авторизованы, то заполняем хедер данными о пользователе
		if (user != null)
		{
			ivBackground = view.findViewById(R.id.iv_background);
			ivAvatar = view.findViewById(R.id.iv_avatar);
			tvName = view.findViewById(R.id.tv_user_name);
			tvRating = view.findViewById(R.id.tv_rating);
			tvSubscribers = view.findViewById(R.id.tv_followers);
			// The menu_feeds menu needs a menu_messages item whose action view holds tv_badge.
			View actionLayoutMessages = navigationView.getMenu().findItem(R.id.menu_messages).getActionView();
			tvMessagesBadge = actionLayoutMessages.findViewById(R.id.tv_badge);
			// Registers the callback and runs it once, so the badges show stored counts before any
			// server reply.
			CountersUpdater.getInstance().register(this, counterUpdateCallback);
			counterUpdateCallback.onUpdate();

			Drawable ratingDrawable = AppUtils.getTintedDrawable(this, R.drawable.ic_user_rating, R.color.gray_80);
			// setCompoundDrawables uses the drawable bounds, so they are set first: 20 dp here and
			// 17 dp for subscribers.
			ratingDrawable.setBounds(0, 0, ViewUtils.dp2px(this, 20.0f), ViewUtils.dp2px(this, 20.0f));
			tvRating.setCompoundDrawables(ratingDrawable, null, null, null);

			Drawable subscribersDrawable = AppUtils.getTintedDrawable(this, R.drawable.ic_user_subscribers, R.color.gray_80);
			subscribersDrawable.setBounds(0, 0, ViewUtils.dp2px(this, 17.0f), ViewUtils.dp2px(this, 17.0f));
			tvSubscribers.setCompoundDrawables(subscribersDrawable, null, null, null);

			ivNotificationDot = view.findViewById(R.id.iv_notifications_dot);
			FrameLayout flNotifications = view.findViewById(R.id.fl_notifications);
			if (flNotifications != null)
			{
				flNotifications.setOnClickListener((v) -> {
					if (Settings.getInstance().getCommonSettings().isProfileRemoved())
					{
						ViewUtils.showProfileRemovedDialog(this);
					} else
					{
						// The dot is hidden as soon as notifications are opened.
						ivNotificationDot.setVisibility(View.GONE);
						if (drawer != null)
						{
							drawer.closeDrawers();
						}
						UserNotificationsActivity.show(this);
					}
				});
			}
		}

		// Signed out, the bottom padding is applied only if half the screen height exceeds it. For
		// example, height 1920 gives 960 > 400 px, so the padding applies; the same test decides
		// llWelcome.
		int itemHeight = getResources().getDimensionPixelOffset(R.dimen.menu_padding_bottom);
		if (user != null)
		{
			navigationView.setPadding(0, 0, 0, 0);
		} else
		{
			DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
			boolean paddingShown = ((displayMetrics.heightPixels / 2) > itemHeight);
			navigationView.setPadding(0, 0, 0, paddingShown ? itemHeight : 0);
		}

		llWelcome.setVisibility((user == null && (getResources().getDisplayMetrics().heightPixels / 2) > getResources().getDimensionPixelOffset(R.dimen.menu_padding_bottom)) ? View.VISIBLE : View.GONE);

		if (slidingPane != null)
		{
			// A new animator is bound to the rebuilt view. Drawer mode has no pane to slide, so
			// its arrow is hidden.
			viewTab = new NavigationDrawerAnimator(navigationView, slidingPane);
		} else
		{
			ivArrow.setVisibility(View.GONE);
		}

		// Clearing the flag makes updateUserData fill the new header from cache when the server
		// refresh is throttled.
		isSetUserData = false;
		updateUserData();
		updateCounters(this);
	}

	/**
	 * Broadcasts instead of calling the server, so the user check and throttle run in the receiver
	 * of any started DrawerActivity. With none started, the local broadcast reaches nobody.
	 */
	public static void updateCounters (Context context)
	{
		updateCounters(context, false);
	}

	public static void updateCounters (Context context, boolean forcibly)
	{
		Intent intent = new Intent(ACTION_UPDATE_COUNTERS);
		intent.putExtra("forcibly", forcibly);
		LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
	}

	/**
	 * Uses the cached or removed user. If 120000 ms passed since the last fetch, 120000 < 180000,
	 * so the cached user fills the header once; after 180000 ms a server fetch is made.
	 */
	private void updateUserData ()
	{
		Settings settings = Settings.getInstance();
		User user = settings.getUser();
		if (user == null)
		{
			user = settings.getRemovedUser();
		}
		if (user == null)
		{
			return;
		}

		if (System.currentTimeMillis() - settings.getUserDataLastUpdate() >= UPDATE_USER_DATA_PERIOD)
		{
			// The time is set before the request, so repeated calls within three minutes do not
			// resend it.
			settings.setUserDataLastUpdate(System.currentTimeMillis());
			BrilaroServerApi.getUserShortData(user.getId(), getShortDataListener);
		} else if (!isSetUserData)
		{
			setUserData(user);
		}
	}

	/**
	 * Fires a GET to the promo button's pixel URL, only for http or https. It runs on the
	 * AsyncTask executor, off the main thread, with a client set up by HttpClientConfigurer and
	 * traced by Firebase Performance. The response is closed to release its connection, and an
	 * IOException is swallowed.
	 */
	@SuppressLint("CheckResult")
	private void sendPixelInfo()
	{
		Settings settings = Settings.getInstance();
		CommonSettings commonSettings = settings.getCommonSettings();
		if (commonSettings != null)
		{
			PromoButton promoButton = commonSettings.getPromoButton();
			if (promoButton != null && promoButton.isNotEmpty())
			{
				try
				{
					final String pixel = promoButton.getPixelSrc();
					if (pixel != null && (pixel.startsWith("http://") || pixel.startsWith("https://")))
					{
						AsyncTask.execute(() -> {
							OkHttpClient.Builder messageViewsOkHttpBuilder = new OkHttpClient.Builder();
							HttpClientConfigurer.INSTANCE.configure(messageViewsOkHttpBuilder);
							OkHttpClient messageViewsOkHttpClient = messageViewsOkHttpBuilder.build();
							Request.Builder builder = new Request.Builder();
							builder.url(pixel);
							Request messageViewsRequest = builder.build();

							try {
								Response response = FirebasePerfOkHttpClient.execute(messageViewsOkHttpClient.newCall(messageViewsRequest));

								if (response != null) {
									response.close();
								}
							} catch (IOException e) {
								runOnUiThread(() -> {
									//Do nothing
								});
							}
						});
					}
				} catch (Exception e)
				{
					Log.e("DrawerActivity", "Wrong pixel");
				}
			}
		}
	}

	private void initPromoButton (PromoButton promoButton)
	{
		// Adds the promo item in group 0 with id 0 and order 21, which places it among the
		// inflated items by that order.
		MenuItem menuItem = navigationView.getMenu().add(0, 0, 21, null);
		menuItem.setActionView(View.inflate(this, R.layout.marketing_menu_item, null));
		ImageView ivIconImage = (ImageView) menuItem.getActionView().findViewById(R.id.iv_icon_image);
		TextView tvText = (TextView) menuItem.getActionView().findViewById(R.id.tv_icon_text);
		tvText.setText(promoButton.getTitle());
		// A click sends a specials event and opens the target URL.
		menuItem.setOnMenuItemClickListener((clickedItem) -> {
			YandexEventHelperKt.sendSpecialsClickEvent(AppUtils.getUserId(), this);
			UrlUtils.linkClick(this, promoButton.getTargetUrl());
			return true;
		});
		// Disk and memory caches are skipped, so each rebuild fetches the icon again.
		Glide.with(DrawerActivity.this)
				.load(promoButton.getImageSrc())
				.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
				.skipMemoryCache(true)
				.into(ivIconImage);
	}

	private void setAvatar (final String url)
	{
		// A removed profile loads an empty url, leaving the circle-cropped default avatar
		// placeholder.
		final String webUrl = Settings.getInstance().getCommonSettings().isProfileRemoved() ? "" : url;
		MediaUtils.load(ImageRequest.create(ivAvatar, webUrl).placeholderRes(R.drawable.default_avatar).circleCrop().build());

		// A second load fetches the same image as a bitmap for the blurred header background.
		Glide.with(this)
				.asBitmap()
				.load(webUrl)
				.addListener(new RequestListener()
				{

					/**
					 * Устанавливает размытый аватар или cкрывает фоновое изображение
					 */
					@Override
					public boolean onResourceReady (Object resource, Object model, com.bumptech.glide.request.target.Target target, DataSource dataSource, boolean isFirstResource)
					{
						Bitmap blurredBitmap = BitmapBlur.blurBitmap(DrawerActivity.this, (Bitmap) resource);
						ivBackground.setImageBitmap(blurredBitmap);

						// Fades the blurred image in from 0 to 0.3 alpha over 200 ms. Returning
						// true keeps Glide from placing the unblurred bitmap into the view.
						ObjectAnimator animator = ObjectAnimator.ofFloat(ivBackground, "alpha", 0.0f, 0.3f);
						animator.setDuration(200);
						animator.start();

						return true;
					}

					@Override
					public boolean onLoadFailed (com.bumptech.glide.load.engine.GlideException e, Object o, com.bumptech.glide.request.target.Target target, boolean isFirstResource)
					{
						// On failure the background is made invisible; returning false leaves the
						// target handling to Glide.
						ivBackground.setAlpha(0.0f);
						return false;
					}
				})
				.into(ivBackground);
	}

	/**
	 * Установка основной информации о пользователе в navigation bar
	 */
	private void setUserData (User user)
	{
		// Returns without change while any header view is unbound or the user is null; otherwise
		// it marks the header as filled.
		if (user == null || tvName == null || tvRating == null || tvSubscribers == null || ivAvatar == null)
		{
			return;
		}

		tvName.setText(user.getName());
		tvRating.setText(String.valueOf(user.getRating()));
		tvSubscribers.setText(String.valueOf(user.getSubscribersCount()));

		setAvatar(user.getAvatar());
		isSetUserData = true;
	}

	/**
	 * Обновление аватара текущего пользователя
	 */
	private void updateAvatar (String url)
	{
		// Updates the images first, then stores the url on the cached user, if any, and saves
		// Settings.
		setAvatar(url);

		if (Settings.getInstance().getUser() != null)
		{
			Settings.getInstance().getUser().setAvatar(url);
		}
		Settings.getInstance().save();
	}

	/**
	 * Refreshes the options menu on each open and close. On open it requests the pixel while the
	 * activity is alive, logs the tap, refreshes user data within its three-minute limit and hides
	 * the keyboard.
	 */
	private class DrawerToggleHandler
			extends ActionBarDrawerToggle
	{
		DrawerToggleHandler (Toolbar toolbar)
		{
			super(DrawerActivity.this, getDrawerLayout(), toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
		}

		@Override
		public void onDrawerClosed (View drawerView)
		{
			super.onDrawerClosed(drawerView);
			invalidateOptionsMenu();
		}

		@Override
		public void onDrawerOpened (View drawerView)
		{
			super.onDrawerOpened(drawerView);

			if (ActivityUtils.isAlive(DrawerActivity.this))
			{
				sendPixelInfo();
			}

			ScreensAnalytics.sendBaseAction("MenuButtonTap");
			YandexEventHelperKt.sendClickEvent(null, null, AppUtils.getUserId(), DrawerActivity.this, ClickType.Menu);
			updateUserData();
			invalidateOptionsMenu();
			ViewUtils.hideKeyboard(DrawerActivity.this);
		}
	}
}
