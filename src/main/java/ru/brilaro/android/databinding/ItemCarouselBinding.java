/*
 * Gives typed access to the item_carousel layout, a ConstraintLayout holding two CardViews, a
 * ScrollingPagerIndicator, three TextViews and a ViewPager2. The inflate overloads create the tree
 * and call bind, which resolves the seven children one by one in field order. The first child not
 * found stops the search and raises an exception naming its id. Only when all seven are found does
 * the private constructor run, so each public field of a returned binding is non-null.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import ru.brilaro.android.R;
import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public final class ItemCarouselBinding implements ViewBinding {
  /**
   * Comes from casting the view passed to bind; a root that is not a ConstraintLayout throws
   * ClassCastException there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView currentPageContainer;

  @NonNull
  public final CardView currentPageContainerBig;

  @NonNull
  public final ScrollingPagerIndicator dotIndicator;

  @NonNull
  public final TextView tvCarouselSignature;

  @NonNull
  public final TextView tvCurrentPage;

  @NonNull
  public final TextView tvCurrentPageBig;

  @NonNull
  public final ViewPager2 vpCarouselImages;

  /**
   * Several parameters share a type (two CardViews, three TextViews), so the argument order in
   * bind must match this list exactly; a swap compiles but binds fields to the wrong views.
   */
  private ItemCarouselBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView currentPageContainer, @NonNull CardView currentPageContainerBig,
      @NonNull ScrollingPagerIndicator dotIndicator, @NonNull TextView tvCarouselSignature,
      @NonNull TextView tvCurrentPage, @NonNull TextView tvCurrentPageBig,
      @NonNull ViewPager2 vpCarouselImages) {
    this.rootView = rootView;
    this.currentPageContainer = currentPageContainer;
    this.currentPageContainerBig = currentPageContainerBig;
    this.dotIndicator = dotIndicator;
    this.tvCarouselSignature = tvCarouselSignature;
    this.tvCurrentPage = tvCurrentPage;
    this.tvCurrentPageBig = tvCurrentPageBig;
    this.vpCarouselImages = vpCarouselImages;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater sees parent only to build layout params; the view is attached by the addView
    // below, so attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.item_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCarouselBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Example of the early exit: if the first four children are found but tv_current_page is not,
    // id is left on R.id.tv_current_page and tv_current_page_big and vp_carousel_images are never
    // searched.
    missingId: {
      id = R.id.current_page_container;
      CardView currentPageContainer = ViewBindings.findChildViewById(rootView, id);
      if (currentPageContainer == null) {
        break missingId;
      }

      id = R.id.current_page_container_big;
      CardView currentPageContainerBig = ViewBindings.findChildViewById(rootView, id);
      if (currentPageContainerBig == null) {
        break missingId;
      }

      id = R.id.dot_indicator;
      // findChildViewById is generic, so the class check happens on this assignment: a view with
      // this id of another class throws ClassCastException rather than taking the missing-view
      // path.
      ScrollingPagerIndicator dotIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotIndicator == null) {
        break missingId;
      }

      id = R.id.tv_carousel_signature;
      TextView tvCarouselSignature = ViewBindings.findChildViewById(rootView, id);
      if (tvCarouselSignature == null) {
        break missingId;
      }

      id = R.id.tv_current_page;
      TextView tvCurrentPage = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPage == null) {
        break missingId;
      }

      id = R.id.tv_current_page_big;
      TextView tvCurrentPageBig = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPageBig == null) {
        break missingId;
      }

      id = R.id.vp_carousel_images;
      ViewPager2 vpCarouselImages = ViewBindings.findChildViewById(rootView, id);
      if (vpCarouselImages == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which is the same order as the lookups
      // above.
      return new ItemCarouselBinding((ConstraintLayout) rootView, currentPageContainer,
          currentPageContainerBig, dotIndicator, tvCarouselSignature, tvCurrentPage,
          tvCurrentPageBig, vpCarouselImages);
    }
    // getResourceName yields a name such as package:id/entry for whichever id the block left in
    // place.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
