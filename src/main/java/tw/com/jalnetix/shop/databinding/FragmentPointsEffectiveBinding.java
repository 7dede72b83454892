/*
 * Binds the fragment_points_effective layout: a RelativeLayout root with two PointsEffectiveView
 * panels, a LoadingView, a LinearLayout, a SwipeRefreshLayout, a RecyclerView and two TextViews.
 * The inflate overloads inflate the layout and pass its root to bind. bind finds the eight
 * children in a fixed order and builds the binding only when all eight are present, and otherwise
 * throws NullPointerException naming the first id it could not find.
 */
package tw.com.jalnetix.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.jalnetix.shop.R;
import tw.com.jalnetix.shop.components.LoadingView;
import tw.com.jalnetix.shop.pages.main.member.pointsEffective.PointsEffectiveView;

public final class FragmentPointsEffectiveBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * discount and totalPoints share the PointsEffectiveView type, so the compiler cannot tell
     * them apart. Their positions, second and ninth in the constructor, must match the order of
     * the arguments in bind.
     */
    @NonNull
    public final PointsEffectiveView discount;

    @NonNull
    public final LoadingView loadingView;

    @NonNull
    public final LinearLayout memberInfo;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Referenced separately from recyclerView. The binding holds both, and their nesting is set
     * only by the layout.
     */
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final TextView textViewEmpty;

    @NonNull
    public final TextView textViewTitle;

    @NonNull
    public final PointsEffectiveView totalPoints;

    /**
     * The parameters follow the order that bind passes its arguments. Same-typed pairs, the two
     * PointsEffectiveViews and the two TextViews, would compile even if swapped.
     */
    private FragmentPointsEffectiveBinding(@NonNull RelativeLayout rootView,
            @NonNull PointsEffectiveView discount, @NonNull LoadingView loadingView,
            @NonNull LinearLayout memberInfo, @NonNull RecyclerView recyclerView,
            @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView textViewEmpty,
            @NonNull TextView textViewTitle, @NonNull PointsEffectiveView totalPoints) {
        this.rootView = rootView;
        this.discount = discount;
        this.loadingView = loadingView;
        this.memberInfo = memberInfo;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
        this.textViewEmpty = textViewEmpty;
        this.textViewTitle = textViewTitle;
        this.totalPoints = totalPoints;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPointsEffectiveBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the returned root is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPointsEffectiveBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false and attaches by hand when attachToParent is
        // true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_points_effective, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The ids mix camel case and snake case, and each must match the layout exactly. They are
     * checked in this order: discount, loadingView, member_info, recyclerView, swipeRefresh,
     * textView_empty, textView_title, total_points. For example, if recyclerView and
     * textView_title are both absent, the error names recyclerView, the fourth of eight, and the
     * later lookups never run.
     */
    @NonNull
    public static FragmentPointsEffectiveBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.discount;
            PointsEffectiveView discount = ViewBindings.findChildViewById(rootView, id);
            if (discount == null) {
                break missingId;
            }

            id = R.id.loadingView;
            LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.member_info;
            LinearLayout memberInfo = ViewBindings.findChildViewById(rootView, id);
            if (memberInfo == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.swipeRefresh;
            // A view under swipeRefresh that is not a SwipeRefreshLayout throws ClassCastException
            // at this assignment.
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
                break missingId;
            }

            id = R.id.textView_empty;
            TextView textViewEmpty = ViewBindings.findChildViewById(rootView, id);
            if (textViewEmpty == null) {
                break missingId;
            }

            id = R.id.textView_title;
            TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
            if (textViewTitle == null) {
                break missingId;
            }

            id = R.id.total_points;
            PointsEffectiveView totalPoints = ViewBindings.findChildViewById(rootView, id);
            if (totalPoints == null) {
                break missingId;
            }

            // Reached only when all eight views were found. Here the root is cast to
            // RelativeLayout, so a root of another type throws ClassCastException.
            return new FragmentPointsEffectiveBinding((RelativeLayout) rootView, discount,
                    loadingView, memberInfo, recyclerView, swipeRefresh, textViewEmpty,
                    textViewTitle, totalPoints);
        }
        // Converts the failing id to its package:type/name form for the message, and throws
        // Resources.NotFoundException if the id is unknown.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
