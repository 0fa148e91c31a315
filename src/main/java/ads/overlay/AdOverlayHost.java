/*
 * Gives an untyped list of ad overlay infos and the ViewGroup that holds the ad view.
 */
package ads.overlay;

import android.view.ViewGroup;

import java.util.List;

public interface AdOverlayHost {
    public List getAdOverlayInfos();
    public ViewGroup getAdViewGroup();
}
