/*
 * Inflates the fragment_salesforce layout and collects its 30 required views into final fields on
 * one holder object: nine EditText inputs, seventeen TextView labels, a Spinner, a ScrollView, a
 * LoadingView and a RelativeLayout container. Both inflate overloads end in bind, and bind is the
 * only caller of the private constructor, so every instance has all of its fields filled. bind
 * looks up the views by id in a fixed order. It stops at the first id that is not found and throws
 * an exception naming it, so a partly filled holder can never exist. Instances share no state;
 * each call wraps whichever view tree it is given.
 */
package tw.com.jalnetix.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

public final class FragmentSalesforceBinding implements ViewBinding {
  /**
   * Private, so callers reach it only through getRoot; bind casts the incoming view to
   * RelativeLayout before storing it, which means the layout's top element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * First id checked in bind, so a layout lacking it reports this id ahead of any other missing
   * view.
   */
  @NonNull
  public final RelativeLayout backgroundReason;

  @NonNull
  public final EditText editDescription;

  @NonNull
  public final EditText editEmail;

  @NonNull
  public final EditText editLocation;

  @NonNull
  public final EditText editMobile;

  @NonNull
  public final EditText editName;

  @NonNull
  public final EditText editPhone;

  @NonNull
  public final EditText editProductName;

  @NonNull
  public final EditText editSubject;

  @NonNull
  public final EditText editTime;

  /**
   * Holds the ScrollView by reference only; its children are the separate EditText and TextView
   * fields, which are looked up independently rather than through this container.
   */
  @NonNull
  public final ScrollView layoutAllEditFields;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final Spinner spinnerReason;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textDescriptionHint;

  @NonNull
  public final TextView textEmail;

  @NonNull
  public final TextView textEmailExample;

  @NonNull
  public final TextView textEmailHint;

  @NonNull
  public final TextView textLocation;

  @NonNull
  public final TextView textMobile;

  @NonNull
  public final TextView textMobileExample;

  @NonNull
  public final TextView textMobileHint;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textNameHint;

  @NonNull
  public final TextView textPhone;

  @NonNull
  public final TextView textProductName;

  @NonNull
  public final TextView textReason;

  @NonNull
  public final TextView textSubject;

  @NonNull
  public final TextView textSubjectHint;

  @NonNull
  public final TextView textTime;

  /**
   * Private, so bind is the only way to obtain an instance. Parameters follow the field order, and
   * bind passes them in that same order. Adding a view therefore means changing the field list,
   * this parameter list, the assignments and the final call in bind together.
   */
  private FragmentSalesforceBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout backgroundReason, @NonNull EditText editDescription,
      @NonNull EditText editEmail, @NonNull EditText editLocation, @NonNull EditText editMobile,
      @NonNull EditText editName, @NonNull EditText editPhone, @NonNull EditText editProductName,
      @NonNull EditText editSubject, @NonNull EditText editTime,
      @NonNull ScrollView layoutAllEditFields, @NonNull LoadingView loadingView,
      @NonNull Spinner spinnerReason, @NonNull TextView textDescription,
      @NonNull TextView textDescriptionHint, @NonNull TextView textEmail,
      @NonNull TextView textEmailExample, @NonNull TextView textEmailHint,
      @NonNull TextView textLocation, @NonNull TextView textMobile,
      @NonNull TextView textMobileExample, @NonNull TextView textMobileHint,
      @NonNull TextView textName, @NonNull TextView textNameHint, @NonNull TextView textPhone,
      @NonNull TextView textProductName, @NonNull TextView textReason, @NonNull TextView textSubject,
      @NonNull TextView textSubjectHint, @NonNull TextView textTime) {
    // Each field is final and assigned once here; the holder keeps references to views inside the
    // inflated tree and does not own or rebuild them.
    this.rootView = rootView;
    this.backgroundReason = backgroundReason;
    this.editDescription = editDescription;
    this.editEmail = editEmail;
    this.editLocation = editLocation;
    this.editMobile = editMobile;
    this.editName = editName;
    this.editPhone = editPhone;
    this.editProductName = editProductName;
    this.editSubject = editSubject;
    this.editTime = editTime;
    this.layoutAllEditFields = layoutAllEditFields;
    this.loadingView = loadingView;
    this.spinnerReason = spinnerReason;
    this.textDescription = textDescription;
    this.textDescriptionHint = textDescriptionHint;
    this.textEmail = textEmail;
    this.textEmailExample = textEmailExample;
    this.textEmailHint = textEmailHint;
    this.textLocation = textLocation;
    this.textMobile = textMobile;
    this.textMobileExample = textMobileExample;
    this.textMobileHint = textMobileHint;
    this.textName = textName;
    this.textNameHint = textNameHint;
    this.textPhone = textPhone;
    this.textProductName = textProductName;
    this.textReason = textReason;
    this.textSubject = textSubject;
    this.textSubjectHint = textSubjectHint;
    this.textTime = textTime;
  }

  /**
   * Narrows ViewBinding.getRoot to RelativeLayout, so callers can use layout-specific methods
   * without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater cannot create layout params for the root. The root's own width
   * and height attributes therefore take effect only once some container adds it.
   */
  @NonNull
  public static FragmentSalesforceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, because addView is called on parent directly
   * without a check.
   */
  @NonNull
  public static FragmentSalesforceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build LayoutParams suited to that parent while
    // not attaching yet. It also makes inflate return the layout's own root rather than the
    // parent, which is the view bind must receive.
    View root = inflater.inflate(R.layout.fragment_salesforce, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a missing view throws while the root may already be a
    // child of parent.
    return bind(root);
  }

  @NonNull
  public static FragmentSalesforceBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // just failed.
    int id;
    // A break from this block skips every remaining lookup and the return, and lands on the error
    // code after it. The only normal way out of the block is the return.
    missingId: {
      // Each step writes id before its lookup, which keeps the reported id matched to the failing
      // search.
      id = R.id.background_reason;
      RelativeLayout backgroundReason = ViewBindings.findChildViewById(rootView, id);
      if (backgroundReason == null) {
        break missingId;
      }

      id = R.id.edit_description;
      EditText editDescription = ViewBindings.findChildViewById(rootView, id);
      if (editDescription == null) {
        break missingId;
      }

      // Example: if the layout has no edit_email, the first two lookups succeed, id becomes
      // R.id.edit_email, and the lookup returns null. The break leaves id at that value, so the
      // message names edit_email.
      id = R.id.edit_email;
      EditText editEmail = ViewBindings.findChildViewById(rootView, id);
      if (editEmail == null) {
        break missingId;
      }

      id = R.id.edit_location;
      EditText editLocation = ViewBindings.findChildViewById(rootView, id);
      if (editLocation == null) {
        break missingId;
      }

      id = R.id.edit_mobile;
      EditText editMobile = ViewBindings.findChildViewById(rootView, id);
      if (editMobile == null) {
        break missingId;
      }

      id = R.id.edit_name;
      EditText editName = ViewBindings.findChildViewById(rootView, id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.edit_phone;
      EditText editPhone = ViewBindings.findChildViewById(rootView, id);
      if (editPhone == null) {
        break missingId;
      }

      id = R.id.edit_product_name;
      EditText editProductName = ViewBindings.findChildViewById(rootView, id);
      if (editProductName == null) {
        break missingId;
      }

      id = R.id.edit_subject;
      EditText editSubject = ViewBindings.findChildViewById(rootView, id);
      if (editSubject == null) {
        break missingId;
      }

      id = R.id.edit_time;
      EditText editTime = ViewBindings.findChildViewById(rootView, id);
      if (editTime == null) {
        break missingId;
      }

      id = R.id.layout_all_edit_fields;
      ScrollView layoutAllEditFields = ViewBindings.findChildViewById(rootView, id);
      if (layoutAllEditFields == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.spinner_reason;
      Spinner spinnerReason = ViewBindings.findChildViewById(rootView, id);
      if (spinnerReason == null) {
        break missingId;
      }

      id = R.id.text_description;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.text_description_hint;
      TextView textDescriptionHint = ViewBindings.findChildViewById(rootView, id);
      if (textDescriptionHint == null) {
        break missingId;
      }

      id = R.id.text_email;
      TextView textEmail = ViewBindings.findChildViewById(rootView, id);
      if (textEmail == null) {
        break missingId;
      }

      id = R.id.text_email_example;
      TextView textEmailExample = ViewBindings.findChildViewById(rootView, id);
      if (textEmailExample == null) {
        break missingId;
      }

      id = R.id.text_email_hint;
      TextView textEmailHint = ViewBindings.findChildViewById(rootView, id);
      if (textEmailHint == null) {
        break missingId;
      }

      id = R.id.text_location;
      TextView textLocation = ViewBindings.findChildViewById(rootView, id);
      if (textLocation == null) {
        break missingId;
      }

      id = R.id.text_mobile;
      TextView textMobile = ViewBindings.findChildViewById(rootView, id);
      if (textMobile == null) {
        break missingId;
      }

      id = R.id.text_mobile_example;
      TextView textMobileExample = ViewBindings.findChildViewById(rootView, id);
      if (textMobileExample == null) {
        break missingId;
      }

      id = R.id.text_mobile_hint;
      TextView textMobileHint = ViewBindings.findChildViewById(rootView, id);
      if (textMobileHint == null) {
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

      id = R.id.text_product_name;
      TextView textProductName = ViewBindings.findChildViewById(rootView, id);
      if (textProductName == null) {
        break missingId;
      }

      id = R.id.text_reason;
      TextView textReason = ViewBindings.findChildViewById(rootView, id);
      if (textReason == null) {
        break missingId;
      }

      id = R.id.text_subject;
      TextView textSubject = ViewBindings.findChildViewById(rootView, id);
      if (textSubject == null) {
        break missingId;
      }

      id = R.id.text_subject_hint;
      TextView textSubjectHint = ViewBindings.findChildViewById(rootView, id);
      if (textSubjectHint == null) {
        break missingId;
      }

      id = R.id.text_time;
      TextView textTime = ViewBindings.findChildViewById(rootView, id);
      if (textTime == null) {
        break missingId;
      }

      // The cast runs only after all 30 lookups succeed. A root that is not a RelativeLayout fails
      // here with ClassCastException rather than with the missing-view message.
      return new FragmentSalesforceBinding((RelativeLayout) rootView, backgroundReason,
          editDescription, editEmail, editLocation, editMobile, editName, editPhone,
          editProductName, editSubject, editTime, layoutAllEditFields, loadingView, spinnerReason,
          textDescription, textDescriptionHint, textEmail, textEmailExample, textEmailHint,
          textLocation, textMobile, textMobileExample, textMobileHint, textName, textNameHint,
          textPhone, textProductName, textReason, textSubject, textSubjectHint, textTime);
    }
    // getResourceName turns the numeric id into a package:type/entry name, for example one ending
    // in id/edit_email, so the failure names the view instead of a bare number. An id with no
    // matching resource would raise Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Surfaces as a NullPointerException, so handlers catching other exception types will not
    // intercept a layout that lacks a required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
