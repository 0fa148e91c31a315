package discovery;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.skydoves.balloon.Balloon;
import com.skydoves.balloon.BalloonAlign;

import ru.brilaro.android.common.android.ViewUtils;
import ru.brilaro.android.model.featurediscovery.DiscoveryType;
import ru.brilaro.android.model.managers.Settings;

/**
 * A one-time hint ("feature discovery") for a view, a toolbar item or a screen area: a balloon
 * with the type's title and description. Showing it marks the type as shown in the settings; a
 * tap on the balloon runs the target's click listener. A discovery queued with setNextDiscovery
 * is shown when this one hides.
 */
public class FeatureDiscovery {

    public interface DiscoveryListener {
        void onShow(DiscoveryType type);

        void onHide(DiscoveryType type, boolean isByUser);

        void onTargetClick(DiscoveryType type);
    }

    private final Activity activity;
    private final DiscoveryType type;
    private final View.OnClickListener targetClickListener;
    private View target;
    private Toolbar toolbar;
    private int menuItemId;
    private Rect bounds;
    private DiscoveryListener listener;
    private FeatureDiscovery next;
    private Balloon balloon;
    private View boundsAnchor;
    private boolean pending = false;
    private boolean clicked = false;

    public FeatureDiscovery(Activity activity, View target, DiscoveryType type, @Nullable View.OnClickListener targetClickListener) {
        this.activity = activity;
        this.target = target;
        this.type = type;
        this.targetClickListener = targetClickListener;
    }

    public FeatureDiscovery(Activity activity, Rect bounds, DiscoveryType type, @Nullable View.OnClickListener targetClickListener) {
        this(activity, (View) null, type, targetClickListener);
        this.bounds = bounds;
    }

    /**
     * The target is the toolbar's menu item view with this id, looked up when the hint is shown.
     */
    public FeatureDiscovery(Activity activity, Toolbar toolbar, int menuItemId, DiscoveryType type, @Nullable View.OnClickListener targetClickListener) {
        this(activity, (View) null, type, targetClickListener);
        this.toolbar = toolbar;
        this.menuItemId = menuItemId;
    }

    public void setListener(DiscoveryListener listener) {
        this.listener = listener;
    }

    public void setNextDiscovery(FeatureDiscovery next) {
        this.next = next;
    }

    public boolean isShowing() {
        return balloon != null && balloon.isShowing();
    }

    /**
     * Shows the hint if its type has not been shown yet.
     */
    public boolean showIfNeeded() {
        if (!Settings.getInstance().getShowDiscoveryInfo().needShow(type, activity)) return false;
        show(true);
        return isShowing();
    }

    /**
     * A hint whose target view is not there yet stays pending; checkNeedContinue shows it later.
     */
    public void show(boolean animate) {
        if (isShowing() || activity.isFinishing()) return;
        View anchor = resolveAnchor();
        if (anchor == null || anchor.getWindowToken() == null) {
            if (anchor != null && anchor == boundsAnchor) {
                ((ViewGroup) boundsAnchor.getParent()).removeView(boundsAnchor);
                boundsAnchor = null;
            }
            pending = true;
            return;
        }
        pending = false;
        clicked = false;
        SpannableStringBuilder text = new SpannableStringBuilder(activity.getString(type.titleId))
                .append('\n')
                .append(activity.getString(type.descriptionId));
        balloon = ViewUtils.showBalloon(anchor, text, BalloonAlign.BOTTOM);
        balloon.setOnBalloonClickListener(view -> {
            clicked = true;
            if (targetClickListener != null) targetClickListener.onClick(anchor);
            if (listener != null) listener.onTargetClick(type);
        });
        balloon.setOnBalloonDismissListener(this::onDismiss);

        Settings settings = Settings.getInstance();
        settings.getShowDiscoveryInfo().put(type, false);
        settings.save();
        if (listener != null) listener.onShow(type);
    }

    public void show() {
        show(true);
    }

    public void hide() {
        if (balloon != null) balloon.dismiss();
    }

    /**
     * Shows a hint that could not be shown before (its target was not laid out yet).
     */
    public void checkNeedContinue() {
        if (pending) show(true);
    }

    public void saveState(Bundle outState) {
        if (outState != null) outState.putBoolean(stateKey(), isShowing() || pending);
    }

    public void restoreState(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.getBoolean(stateKey(), false)) {
            pending = true;
            activity.getWindow().getDecorView().post(this::checkNeedContinue);
        }
    }

    private void onDismiss() {
        balloon = null;
        if (boundsAnchor != null) {
            ((ViewGroup) boundsAnchor.getParent()).removeView(boundsAnchor);
            boundsAnchor = null;
        }
        if (listener != null) listener.onHide(type, !clicked);
        if (next != null) {
            FeatureDiscovery queued = next;
            next = null;
            queued.show(true);
        }
    }

    @Nullable
    private View resolveAnchor() {
        if (target != null) return target;
        if (toolbar != null) {
            // A menu item that went into the overflow has no view of its own: the hint points at the toolbar.
            View item = toolbar.findViewById(menuItemId);
            return item != null ? item : toolbar;
        }
        if (bounds != null) {
            // A screen area gets an empty view of its size as the balloon's anchor.
            FrameLayout decor = (FrameLayout) activity.getWindow().getDecorView();
            int[] origin = new int[2];
            decor.getLocationOnScreen(origin);
            boundsAnchor = new View(activity);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(bounds.width(), bounds.height());
            params.leftMargin = bounds.left - origin[0];
            params.topMargin = bounds.top - origin[1];
            decor.addView(boundsAnchor, params);
            return boundsAnchor;
        }
        return null;
    }

    private String stateKey() {
        return "FeatureDiscovery." + type.name();
    }
}
