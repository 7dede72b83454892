/*
 * Binds the two buttons, the bottom RelativeLayout and the MyToolBar of the fragment_fbauth
 * layout, so callers can use them without their own lookups. inflate builds the tree and defers to
 * bind. bind requires all four children, and if one is absent it throws an exception naming the
 * first missing one.
 */
package tw.com.jalnetix.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.jalnetix.shop.R;
import tw.com.jalnetix.shop.components.MyToolBar;

public final class FragmentFbauthBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonBind;

  @NonNull
  public final Button buttonSkip;

  @NonNull
  public final RelativeLayout layoutBottombutton;

  /**
   * The lookup uses R.id.toobar, so the layout must declare exactly that id for bind to succeed.
   */
  @NonNull
  public final MyToolBar toobar;

  private FragmentFbauthBinding(@NonNull RelativeLayout rootView, @NonNull Button buttonBind,
      @NonNull Button buttonSkip, @NonNull RelativeLayout layoutBottombutton,
      @NonNull MyToolBar toobar) {
    this.rootView = rootView;
    this.buttonBind = buttonBind;
    this.buttonSkip = buttonSkip;
    this.layoutBottombutton = layoutBottombutton;
    this.toobar = toobar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFbauthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true and parent is null, addView fails with NullPointerException.
   */
  @NonNull
  public static FragmentFbauthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root for bind; when asked, attachment happens
    // manually right after.
    View root = inflater.inflate(R.layout.fragment_fbauth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFbauthBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order button_bind, button_skip, layout_bottombutton, toobar. The first
    // null skips the return and leaves id set to that view.
    missingId: {
      id = R.id.button_bind;
      Button buttonBind = ViewBindings.findChildViewById(rootView, id);
      if (buttonBind == null) {
        break missingId;
      }

      id = R.id.button_skip;
      Button buttonSkip = ViewBindings.findChildViewById(rootView, id);
      if (buttonSkip == null) {
        break missingId;
      }

      id = R.id.layout_bottombutton;
      RelativeLayout layoutBottombutton = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottombutton == null) {
        break missingId;
      }

      id = R.id.toobar;
      MyToolBar toobar = ViewBindings.findChildViewById(rootView, id);
      if (toobar == null) {
        break missingId;
      }

      // The root cast is deferred to here, so a root of the wrong class fails only after all four
      // children were found.
      return new FragmentFbauthBinding((RelativeLayout) rootView, buttonBind, buttonSkip,
          layoutBottombutton, toobar);
    }
    // Example: a root missing only button_skip breaks at the second check, and the message names
    // button_skip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
