/*
 * Holds typed references to the views of the fragment_modifymemberinfo layout: a form of name,
 * phone, email, home number and address fields, city and zone spinners, sex and birthday blocks,
 * an image and text pair, and a LoadingView, all inside a RelativeLayout root. Callers get an
 * instance from one of the inflate overloads, which inflate the layout and pass its root to bind,
 * or by calling bind on a view they already inflated. bind finds each id in a fixed order. It
 * builds the binding only when every view is found, and otherwise throws naming the first id it
 * could not find.
 */
package tw.com.jalnetix.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.jalnetix.shop.R;
import tw.com.jalnetix.shop.components.LoadingView;

/**
 * Instances exist only through bind, because the constructor is private, so every public field of
 * a live binding refers to a view that was found under its id.
 */
public final class FragmentModifymemberinfoBinding implements ViewBinding {
    /**
     * The layout root itself, exposed through getRoot. bind casts the view it receives to
     * RelativeLayout to fill this field, so a root of any other type fails with
     * ClassCastException.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout backgroundBirthday;

    @NonNull
    public final RelativeLayout backgroundSex;

    @NonNull
    public final RelativeLayout blockBirthday;

    @NonNull
    public final RelativeLayout blockSex;

    @NonNull
    public final ImageView buttonCheckAd;

    @NonNull
    public final EditText editAddress;

    @NonNull
    public final EditText editEmail;

    @NonNull
    public final EditText editHomeNumber;

    @NonNull
    public final EditText editName;

    /**
     * Typed as TextView, unlike the other edit fields, so callers get only the TextView API here
     * even if the layout places an EditText under this id.
     */
    @NonNull
    public final TextView editPhone;

    @NonNull
    public final RelativeLayout layoutAddress;

    @NonNull
    public final ScrollView layoutAllEditFields;

    @NonNull
    public final LinearLayout layoutCity;

    @NonNull
    public final LoadingView loadingView;

    /**
     * A TextView rather than a Spinner despite its name, so no adapter or selection calls are
     * available on it.
     */
    @NonNull
    public final TextView spinnerBirthday;

    @NonNull
    public final Spinner spinnerCity;

    @NonNull
    public final Spinner spinnerSex;

    @NonNull
    public final Spinner spinnerZone;

    @NonNull
    public final TextView textAdAgree;

    @NonNull
    public final TextView textAddress;

    @NonNull
    public final TextView textAddressHint;

    @NonNull
    public final TextView textBirthday;

    @NonNull
    public final TextView textBirthdayHint;

    @NonNull
    public final TextView textEmail;

    @NonNull
    public final TextView textEmailHint;

    @NonNull
    public final TextView textHomeNumber;

    @NonNull
    public final TextView textName;

    @NonNull
    public final TextView textNameHint;

    @NonNull
    public final TextView textPhone;

    @NonNull
    public final TextView textPhoneHint;

    @NonNull
    public final TextView textSex;

    @NonNull
    public final TextView textSexHint;

    /**
     * Only bind calls this, and only after every lookup has succeeded. The parameter order must
     * match the argument order of the new expression in bind, because swapping two parameters of
     * the same type, such as two TextViews, would still compile but would store the views in the
     * wrong fields.
     */
    private FragmentModifymemberinfoBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout backgroundBirthday, @NonNull RelativeLayout backgroundSex,
            @NonNull RelativeLayout blockBirthday, @NonNull RelativeLayout blockSex,
            @NonNull ImageView buttonCheckAd, @NonNull EditText editAddress,
            @NonNull EditText editEmail, @NonNull EditText editHomeNumber,
            @NonNull EditText editName, @NonNull TextView editPhone,
            @NonNull RelativeLayout layoutAddress, @NonNull ScrollView layoutAllEditFields,
            @NonNull LinearLayout layoutCity, @NonNull LoadingView loadingView,
            @NonNull TextView spinnerBirthday, @NonNull Spinner spinnerCity,
            @NonNull Spinner spinnerSex, @NonNull Spinner spinnerZone,
            @NonNull TextView textAdAgree, @NonNull TextView textAddress,
            @NonNull TextView textAddressHint, @NonNull TextView textBirthday,
            @NonNull TextView textBirthdayHint, @NonNull TextView textEmail,
            @NonNull TextView textEmailHint, @NonNull TextView textHomeNumber,
            @NonNull TextView textName, @NonNull TextView textNameHint, @NonNull TextView textPhone,
            @NonNull TextView textPhoneHint, @NonNull TextView textSex,
            @NonNull TextView textSexHint) {
        this.rootView = rootView;
        this.backgroundBirthday = backgroundBirthday;
        this.backgroundSex = backgroundSex;
        this.blockBirthday = blockBirthday;
        this.blockSex = blockSex;
        this.buttonCheckAd = buttonCheckAd;
        this.editAddress = editAddress;
        this.editEmail = editEmail;
        this.editHomeNumber = editHomeNumber;
        this.editName = editName;
        this.editPhone = editPhone;
        this.layoutAddress = layoutAddress;
        this.layoutAllEditFields = layoutAllEditFields;
        this.layoutCity = layoutCity;
        this.loadingView = loadingView;
        this.spinnerBirthday = spinnerBirthday;
        this.spinnerCity = spinnerCity;
        this.spinnerSex = spinnerSex;
        this.spinnerZone = spinnerZone;
        this.textAdAgree = textAdAgree;
        this.textAddress = textAddress;
        this.textAddressHint = textAddressHint;
        this.textBirthday = textBirthday;
        this.textBirthdayHint = textBirthdayHint;
        this.textEmail = textEmail;
        this.textEmailHint = textEmailHint;
        this.textHomeNumber = textHomeNumber;
        this.textName = textName;
        this.textNameHint = textNameHint;
        this.textPhone = textPhone;
        this.textPhoneHint = textPhoneHint;
        this.textSex = textSex;
        this.textSexHint = textSexHint;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attach, so the root's XML layout parameters get no parent to
     * resolve against, and the caller must add the root to a hierarchy itself.
     */
    @NonNull
    public static FragmentModifymemberinfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot always false and attaches the root afterwards by hand. parent is
     * therefore used during inflation only to build layout parameters. A true attachToParent needs
     * a non-null parent, or addView throws NullPointerException.
     */
    @NonNull
    public static FragmentModifymemberinfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent together with false lets the inflater apply the root's layout_width and
        // layout_height through parameters the parent generates, without adding the root to the
        // parent yet.
        View root = inflater.inflate(R.layout.fragment_modifymemberinfo, parent, false);
        if (attachToParent) {
            // The root is added before bind runs, so if bind then throws, the root stays attached
            // to parent without a binding.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up 32 required views with ViewBindings.findChildViewById, which searches the children
     * of rootView and their descendants but not rootView itself. The first null stops the search,
     * so when several views are absent only the earliest in this order is reported. For example,
     * if both edit_email and text_sex are absent, the message names edit_email, the seventh id
     * checked, and text_sex, the thirty-first, is never looked up.
     */
    @NonNull
    public static FragmentModifymemberinfoBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // The success path returns from inside this block. Control leaves the block only through
        // break, so the code after it runs only when a view is missing.
        missingId: {
            // id is overwritten before each lookup, so that whenever break fires it holds the id
            // that was just checked.
            id = R.id.background_birthday;
            RelativeLayout backgroundBirthday = ViewBindings.findChildViewById(rootView, id);
            if (backgroundBirthday == null) {
                break missingId;
            }

            id = R.id.background_sex;
            RelativeLayout backgroundSex = ViewBindings.findChildViewById(rootView, id);
            if (backgroundSex == null) {
                break missingId;
            }

            id = R.id.block_birthday;
            RelativeLayout blockBirthday = ViewBindings.findChildViewById(rootView, id);
            if (blockBirthday == null) {
                break missingId;
            }

            id = R.id.block_sex;
            RelativeLayout blockSex = ViewBindings.findChildViewById(rootView, id);
            if (blockSex == null) {
                break missingId;
            }

            id = R.id.button_check_ad;
            ImageView buttonCheckAd = ViewBindings.findChildViewById(rootView, id);
            if (buttonCheckAd == null) {
                break missingId;
            }

            id = R.id.edit_address;
            // The generic lookup is cast to the declared type at this assignment, so a view under
            // this id that is not an EditText throws ClassCastException here instead of producing
            // the missing-view error.
            EditText editAddress = ViewBindings.findChildViewById(rootView, id);
            if (editAddress == null) {
                break missingId;
            }

            id = R.id.edit_email;
            EditText editEmail = ViewBindings.findChildViewById(rootView, id);
            if (editEmail == null) {
                break missingId;
            }

            id = R.id.edit_home_number;
            EditText editHomeNumber = ViewBindings.findChildViewById(rootView, id);
            if (editHomeNumber == null) {
                break missingId;
            }

            id = R.id.edit_name;
            EditText editName = ViewBindings.findChildViewById(rootView, id);
            if (editName == null) {
                break missingId;
            }

            id = R.id.edit_phone;
            // Looked up as TextView, which also accepts an EditText in the layout because EditText
            // extends TextView.
            TextView editPhone = ViewBindings.findChildViewById(rootView, id);
            if (editPhone == null) {
                break missingId;
            }

            id = R.id.layout_address;
            RelativeLayout layoutAddress = ViewBindings.findChildViewById(rootView, id);
            if (layoutAddress == null) {
                break missingId;
            }

            id = R.id.layout_all_edit_fields;
            ScrollView layoutAllEditFields = ViewBindings.findChildViewById(rootView, id);
            if (layoutAllEditFields == null) {
                break missingId;
            }

            id = R.id.layout_city;
            LinearLayout layoutCity = ViewBindings.findChildViewById(rootView, id);
            if (layoutCity == null) {
                break missingId;
            }

            // This id resource is written in camel case as loadingView, unlike the snake_case ids
            // around it, and the layout must use exactly that name.
            id = R.id.loadingView;
            LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.spinner_birthday;
            // Looked up as TextView to match its field type, even though the neighbouring spinner
            // ids are looked up as Spinner.
            TextView spinnerBirthday = ViewBindings.findChildViewById(rootView, id);
            if (spinnerBirthday == null) {
                break missingId;
            }

            id = R.id.spinner_city;
            Spinner spinnerCity = ViewBindings.findChildViewById(rootView, id);
            if (spinnerCity == null) {
                break missingId;
            }

            id = R.id.spinner_sex;
            Spinner spinnerSex = ViewBindings.findChildViewById(rootView, id);
            if (spinnerSex == null) {
                break missingId;
            }

            id = R.id.spinner_zone;
            Spinner spinnerZone = ViewBindings.findChildViewById(rootView, id);
            if (spinnerZone == null) {
                break missingId;
            }

            id = R.id.text_ad_agree;
            TextView textAdAgree = ViewBindings.findChildViewById(rootView, id);
            if (textAdAgree == null) {
                break missingId;
            }

            id = R.id.text_address;
            TextView textAddress = ViewBindings.findChildViewById(rootView, id);
            if (textAddress == null) {
                break missingId;
            }

            id = R.id.text_address_hint;
            TextView textAddressHint = ViewBindings.findChildViewById(rootView, id);
            if (textAddressHint == null) {
                break missingId;
            }

            id = R.id.text_birthday;
            TextView textBirthday = ViewBindings.findChildViewById(rootView, id);
            if (textBirthday == null) {
                break missingId;
            }

            id = R.id.text_birthday_hint;
            TextView textBirthdayHint = ViewBindings.findChildViewById(rootView, id);
            if (textBirthdayHint == null) {
                break missingId;
            }

            id = R.id.text_email;
            TextView textEmail = ViewBindings.findChildViewById(rootView, id);
            if (textEmail == null) {
                break missingId;
            }

            id = R.id.text_email_hint;
            TextView textEmailHint = ViewBindings.findChildViewById(rootView, id);
            if (textEmailHint == null) {
                break missingId;
            }

            id = R.id.text_home_number;
            TextView textHomeNumber = ViewBindings.findChildViewById(rootView, id);
            if (textHomeNumber == null) {
                break missingId;
            }

            id = R.id.text_name;
            TextView textName = ViewBindings.findChildViewById(rootView, id);
            if (textName == null) {
                break missingId;
            }

            id = R.id.text_name_hint;
            TextView textNameHint = ViewBindings.findChildViewById(rootView, id);
            if (textNameHint == null) {
                break missingId;
            }

            id = R.id.text_phone;
            TextView textPhone = ViewBindings.findChildViewById(rootView, id);
            if (textPhone == null) {
                break missingId;
            }

            id = R.id.text_phone_hint;
            TextView textPhoneHint = ViewBindings.findChildViewById(rootView, id);
            if (textPhoneHint == null) {
                break missingId;
            }

            id = R.id.text_sex;
            TextView textSex = ViewBindings.findChildViewById(rootView, id);
            if (textSex == null) {
                break missingId;
            }

            id = R.id.text_sex_hint;
            TextView textSexHint = ViewBindings.findChildViewById(rootView, id);
            if (textSexHint == null) {
                break missingId;
            }

            // The cast to RelativeLayout runs only after all 32 lookups have succeeded, so a root
            // of the wrong type is reported only when every child is present. The arguments follow
            // the constructor's parameter order one to one.
            return new FragmentModifymemberinfoBinding((RelativeLayout) rootView,
                    backgroundBirthday, backgroundSex, blockBirthday, blockSex, buttonCheckAd,
                    editAddress, editEmail, editHomeNumber, editName, editPhone, layoutAddress,
                    layoutAllEditFields, layoutCity, loadingView, spinnerBirthday, spinnerCity,
                    spinnerSex, spinnerZone, textAdAgree, textAddress, textAddressHint,
                    textBirthday, textBirthdayHint, textEmail, textEmailHint, textHomeNumber,
                    textName, textNameHint, textPhone, textPhoneHint, textSex, textSexHint);
        }
        // Turns the numeric id into its full package:type/name form for the message. If the id is
        // not a known resource, getResourceName throws Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view surfaces as NullPointerException, for example "Missing required view with
        // ID: tw.com.jalnetix.shop:id/edit_name".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
