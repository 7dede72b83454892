/*
 * Binds the fragment_main layout, whose LinearLayout root is also exposed as the container field,
 * alongside a ViewPager, a LoopTabLayout, a FrameLayout, a second LinearLayout and a Toolbar.
 * inflate builds the tree and calls bind. bind first casts the root, then resolves the five child
 * ids in order and throws a NullPointerException naming the first one it cannot find. container
 * and getRoot() refer to the same view.
 */
package tw.com.jalnetix.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import tw.com.jalnetix.shop.R;
import tw.com.jalnetix.shop.components.LoopTabLayout;

public final class FragmentMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, set in bind from the root cast rather than looked up by id.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final LoopTabLayout tab;

  @NonNull
  public final FrameLayout tabLayout;

  @NonNull
  public final LinearLayout takeanytimebutton;

  @NonNull
  public final Toolbar toolbar;

  private FragmentMainBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull ViewPager pager, @NonNull LoopTabLayout tab, @NonNull FrameLayout tabLayout,
      @NonNull LinearLayout takeanytimebutton, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.container = container;
    this.pager = pager;
    this.tab = tab;
    this.tabLayout = tabLayout;
    this.takeanytimebutton = takeanytimebutton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. The addView below attaches it only when asked,
    // and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    // The root view itself is the container.
    LinearLayout container = (LinearLayout) rootView;

    // Breaks out with the id of the first missing view.
    int id;
    // The cast above runs before any lookup, so a root that is not a LinearLayout throws
    // ClassCastException before any id is checked.
    missingId: {
      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.tab;
      LoopTabLayout tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      FrameLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.takeanytimebutton;
      LinearLayout takeanytimebutton = ViewBindings.findChildViewById(rootView, id);
      if (takeanytimebutton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView is cast again here, yielding the same object as container, so both constructor
      // arguments point to one view.
      return new FragmentMainBinding((LinearLayout) rootView, container, pager, tab, tabLayout,
          takeanytimebutton, toolbar);
    }
    // For example, if pager is present but tab is absent, id is R.id.tab when this line runs and
    // the message names tab.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
