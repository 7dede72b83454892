/*
 * Inflates the fragment_splash layout, whose root is a FrameLayout, and binds its animation view
 * and loading view into final fields. Both inflate overloads end in bind, which throws an
 * exception naming the first id it cannot find.
 */
package tw.com.jalnetix.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import tw.com.jalnetix.shop.R;
import tw.com.jalnetix.shop.components.LoadingView;

/**
 * Unlike the bindings rooted in RelativeLayout, this one is rooted in a FrameLayout, and getRoot
 * returns that type.
 */
public final class FragmentSplashBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final LoadingView loadingView;

  private FragmentSplashBinding(@NonNull FrameLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull LoadingView loadingView) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSplashBinding bind(@NonNull View rootView) {
    int id;
    // id is written before each lookup so that a break leaves the failing id for the error
    // message.
    missingId: {
      id = R.id.animation_view;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      // Looks up the id named loading_view, not the loadingView id used by the other bindings, so
      // the layout must use this exact name.
      id = R.id.loading_view;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // Executes only if both views are found; the FrameLayout cast fails with ClassCastException
      // on any other root type.
      return new FragmentSplashBinding((FrameLayout) rootView, animationView, loadingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
