/*
 * Binds the activity_main layout: a bottom group of three buttons, a FrameLayout for fragments, a
 * GuideViewPager inside a RelativeLayout, and a PointCircle. inflate adds the layout's content to
 * a caller-given parent and binds that parent, so getRoot returns the parent and the root is typed
 * only as View. bind looks up eight children by ID and fails on the first one missing.
 */
package tw.com.jalnetix.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.jalnetix.shop.R;
import tw.com.jalnetix.shop.components.GuideViewPager;
import tw.com.jalnetix.shop.components.PointCircle;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Holds whatever view bind was called on; after inflate this is the parent passed in, not a view
   * created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RelativeLayout bottomButtonGroup;

  @NonNull
  public final Button buttonCenter;

  @NonNull
  public final Button buttonLeft;

  @NonNull
  public final Button buttonRight;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final GuideViewPager guidePager;

  @NonNull
  public final RelativeLayout layoutGuideView;

  @NonNull
  public final PointCircle pointCircle;

  private ActivityMainBinding(@NonNull View rootView,
      @NonNull RelativeLayout bottomButtonGroup, @NonNull Button buttonCenter,
      @NonNull Button buttonLeft, @NonNull Button buttonRight,
      @NonNull FrameLayout fragmentContainer, @NonNull GuideViewPager guidePager,
      @NonNull RelativeLayout layoutGuideView, @NonNull PointCircle pointCircle) {
    this.rootView = rootView;
    this.bottomButtonGroup = bottomButtonGroup;
    this.buttonCenter = buttonCenter;
    this.buttonLeft = buttonLeft;
    this.buttonRight = buttonRight;
    this.fragmentContainer = fragmentContainer;
    this.guidePager = guidePager;
    this.layoutGuideView = layoutGuideView;
    this.pointCircle = pointCircle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no single-argument overload; a parent is required because the inflated content is
   * attached into it.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Despite the @Nullable annotation, a null parent is rejected at once with a
    // NullPointerException, before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent, so bind(parent) below
    // finds the new children inside it.
    inflater.inflate(R.layout.activity_main, parent);
    return bind(parent);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // The eight lookups run in field order, from bottomButtonGroup through point_circle. id is set
    // before each, so the first absent view stops the search and its ID is reported. For example,
    // if guidePager is missing, the five earlier lookups succeed and the exception names
    // guidePager.
    missingId: {
      id = R.id.bottomButtonGroup;
      RelativeLayout bottomButtonGroup = ViewBindings.findChildViewById(rootView, id);
      if (bottomButtonGroup == null) {
        break missingId;
      }

      id = R.id.button_center;
      Button buttonCenter = ViewBindings.findChildViewById(rootView, id);
      if (buttonCenter == null) {
        break missingId;
      }

      id = R.id.button_left;
      Button buttonLeft = ViewBindings.findChildViewById(rootView, id);
      if (buttonLeft == null) {
        break missingId;
      }

      id = R.id.button_right;
      Button buttonRight = ViewBindings.findChildViewById(rootView, id);
      if (buttonRight == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.guidePager;
      GuideViewPager guidePager = ViewBindings.findChildViewById(rootView, id);
      if (guidePager == null) {
        break missingId;
      }

      id = R.id.layout_guide_view;
      RelativeLayout layoutGuideView = ViewBindings.findChildViewById(rootView, id);
      if (layoutGuideView == null) {
        break missingId;
      }

      id = R.id.point_circle;
      PointCircle pointCircle = ViewBindings.findChildViewById(rootView, id);
      if (pointCircle == null) {
        break missingId;
      }

      // No cast is needed, since the root field is a plain View.
      return new ActivityMainBinding(rootView, bottomButtonGroup, buttonCenter, buttonLeft,
          buttonRight, fragmentContainer, guidePager, layoutGuideView, pointCircle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
