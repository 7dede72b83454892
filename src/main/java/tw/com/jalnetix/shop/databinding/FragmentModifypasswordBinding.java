/*
 * Binds the views of the fragment_modifypassword layout, which has a ScrollView root, three
 * EditText fields and three TextViews named for the old, new and confirmation passwords. The
 * inflate overloads inflate the layout and pass its root to bind. bind finds the six children in
 * order and builds the binding only when all six are present, and otherwise throws
 * NullPointerException naming the first absent id.
 */
package tw.com.jalnetix.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.jalnetix.shop.R;

public final class FragmentModifypasswordBinding implements ViewBinding {
    /**
     * The root is a ScrollView. bind casts the received view to it, so a layout with a different
     * root type fails with ClassCastException after the six lookups succeed.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final EditText editNewpassword;

    @NonNull
    public final EditText editNewpasswordConfirm;

    @NonNull
    public final EditText editOldpassword;

    @NonNull
    public final TextView textNewpassword;

    @NonNull
    public final TextView textNewpasswordConfirm;

    @NonNull
    public final TextView textOldpassword;

    /**
     * The argument order in bind's new expression must match these parameters. Three EditTexts and
     * three TextViews sit next to each other, so a swap would still compile but would store the
     * views in the wrong fields.
     */
    private FragmentModifypasswordBinding(@NonNull ScrollView rootView,
            @NonNull EditText editNewpassword, @NonNull EditText editNewpasswordConfirm,
            @NonNull EditText editOldpassword, @NonNull TextView textNewpassword,
            @NonNull TextView textNewpasswordConfirm, @NonNull TextView textOldpassword) {
        this.rootView = rootView;
        this.editNewpassword = editNewpassword;
        this.editNewpasswordConfirm = editNewpasswordConfirm;
        this.editOldpassword = editOldpassword;
        this.textNewpassword = textNewpassword;
        this.textNewpasswordConfirm = textNewpasswordConfirm;
        this.textOldpassword = textOldpassword;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentModifypasswordBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the caller must attach the returned root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentModifypasswordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false and adds the root to parent by hand. A true
        // attachToParent with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.fragment_modifypassword, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks the three EditTexts before the three TextViews. If edit_oldpassword and
     * text_newpassword are both absent, the error names edit_oldpassword, the third of the six ids
     * checked. Lookups skip rootView itself and search only its descendants.
     */
    @NonNull
    public static FragmentModifypasswordBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.edit_newpassword;
            EditText editNewpassword = ViewBindings.findChildViewById(rootView, id);
            if (editNewpassword == null) {
                break missingId;
            }

            id = R.id.edit_newpassword_confirm;
            EditText editNewpasswordConfirm = ViewBindings.findChildViewById(rootView, id);
            if (editNewpasswordConfirm == null) {
                break missingId;
            }

            id = R.id.edit_oldpassword;
            EditText editOldpassword = ViewBindings.findChildViewById(rootView, id);
            if (editOldpassword == null) {
                break missingId;
            }

            id = R.id.text_newpassword;
            TextView textNewpassword = ViewBindings.findChildViewById(rootView, id);
            if (textNewpassword == null) {
                break missingId;
            }

            id = R.id.text_newpassword_confirm;
            TextView textNewpasswordConfirm = ViewBindings.findChildViewById(rootView, id);
            if (textNewpasswordConfirm == null) {
                break missingId;
            }

            id = R.id.text_oldpassword;
            TextView textOldpassword = ViewBindings.findChildViewById(rootView, id);
            if (textOldpassword == null) {
                break missingId;
            }

            // Reached only when all six lookups succeeded. Here the root is cast to ScrollView.
            return new FragmentModifypasswordBinding((ScrollView) rootView, editNewpassword,
                    editNewpasswordConfirm, editOldpassword, textNewpassword, textNewpasswordConfirm,
                    textOldpassword);
        }
        // The numeric id becomes a full package:type/name string for the message. An id the
        // resources do not know throws Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
