/*
 * A DialogFragment that puts a caller's content view inside a fixed frame with two buttons, one
 * button or none, and sets each button's text and colour. The setters only store values.
 * initDialog then inflates the frame, finds its views, inserts the content and applies the stored
 * values through setButtonContent, so a setter called after that has no visible effect until
 * setButtonContent runs again. A click on any button dismisses the dialog and then calls the
 * matching listener. onDestroy drops the view references, the stored texts and the listeners.
 */
package tw.com.jalnetix.shop.components.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import tw.com.jalnetix.shop.R;

/**
 *          物件名稱：SolidBtnBaseDialog
 *         功能描述：可填入自訂View的 Dialog 以及兩個自訂按鈕文字、顏色
 */
public class SolidBtnBaseDialog extends DialogFragment implements View.OnClickListener, IDialogBase.Button.ButtonInfo, IDialogBase.Button.setOnClickListener {
    private ViewGroup mDefaultView;
    private FrameLayout mLayoutContent;

    /**
     * These three listeners belong to this instance. Setting one affects only this dialog, and
     * onDestroy clears only this instance's listeners.
     */
    private IDialogBase.Button.OnPositiveClickListener mPositiveListener;
    private IDialogBase.Button.OnNegativeClickListener mNegativeListener;
    private IDialogBase.Button.OnSingleClickListener mSingleListener;

    private TextView mTextViewPos;
    private TextView mTextViewNeg;
    private TextView mTextViewSingle;
    private LinearLayout mLayoutMulti;
    private LinearLayout mLayoutSingle;



    /**
     * Each text holds either an Integer, used as a string resource id, or a String. Null or any
     * other type leaves the text from the layout.
     */
    private Object mPositiveText;
    private Object mNegativeText;
    private Object mSingleText;

    /**
     * For negative and single, -1 (TAG_DEFAULT) means "leave the layout colour". Positive takes a
     * ColorInt used as is, and mPositiveColorSet records whether one was given. Negative and single
     * take colour resource ids.
     */
    private int mPositiveColor = -1;
    /**
     * A separate flag is needed because every int is a valid ColorInt. For example, -1 is
     * 0xFFFFFFFF, opaque white, so the -1 sentinel cannot mark "unset" for positive.
     */
    private boolean mPositiveColorSet;
    private int mNegativeColor = -1;
    private int mSingleColor   = -1;

    private static final int TAG_DEFAULT       = -1;
    public static final int TAG_SINGLE_BUTTON  = 1;
    public static final int TAG_MULTI_BUTTON   = 2;
    public static final int TAG_NO_BUTTON      = 3;

    /**
     * Any value other than TAG_SINGLE_BUTTON or TAG_NO_BUTTON also gives the two-button layout,
     * through the switch's default branch.
     */
    private int mButtonType    = TAG_MULTI_BUTTON;
    private boolean mOutSideCancel;

    protected Dialog initDialog(View view) {
        // getActivity() must be non-null here, so this only works while the fragment is attached.
        Dialog dialog = new Dialog(getActivity(), R.style.Theme_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        mDefaultView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.dialog_solidbtnbase,null);
        // findView must run before addView, because it is what assigns mLayoutContent.
        findView();
        // The view must not already have a parent; ViewGroup.addView throws IllegalStateException
        // if it does.
        mLayoutContent.addView(view);
        dialog.setContentView(mDefaultView);

        if (dialog.getWindow() != null){
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            // Width is 65% of the display width, so a 1080 px wide screen gives (int)(702.0) = 702
            // px. Height wraps the content.
            dialog.getWindow().setLayout ((int)(dm.widthPixels*0.65), WindowManager.LayoutParams.WRAP_CONTENT);
        }
        // mOutSideCancel is read only at build time, so a later setCanceledOnTouchOutside call on
        // this fragment does not reach an already built dialog.
        dialog.setCanceledOnTouchOutside(mOutSideCancel);
        // This needs the views assigned by findView, and it applies whatever the setters stored
        // before this point.
        setButtonContent();
        return dialog;
    }



    private void findView(){
        mLayoutContent = mDefaultView.findViewById(R.id.layout_content);
        mLayoutMulti   = mDefaultView.findViewById(R.id.layout_multi);
        mLayoutSingle  = mDefaultView.findViewById(R.id.layout_single);

        mTextViewPos    = mDefaultView.findViewById(R.id.textView_pos);
        mTextViewNeg    = mDefaultView.findViewById(R.id.textView_neg);
        mTextViewSingle = mDefaultView.findViewById(R.id.textView_single);

        // All three buttons share this one onClick, which tells them apart by view id.
        mTextViewPos.setOnClickListener(this);
        mTextViewNeg.setOnClickListener(this);
        mTextViewSingle.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        try{
            // The dialog is dismissed before any listener runs. An exception from dismiss is
            // printed and swallowed, so the listener is still called.
            dismiss();
        }catch (Exception e){
            e.printStackTrace();
        }
        int id = view.getId();
        if (id == R.id.textView_neg) {
            // Each listener is passed null rather than the clicked view.
            if (mNegativeListener != null) mNegativeListener.onClick(null);
        } else if (id == R.id.textView_pos) {
            if (mPositiveListener != null) mPositiveListener.onClick(null);
        } else if (id == R.id.textView_single) {
            if (mSingleListener != null) mSingleListener.onClick(null);
        }
    }

    @Override
    public void setOnPositiveClickListener(IDialogBase.Button.OnPositiveClickListener listener) {
        mPositiveListener = listener;
    }

    @Override
    public void setOnNegativeClickListener(IDialogBase.Button.OnNegativeClickListener listener) {
        mNegativeListener = listener;
    }

    @Override
    public void setOnSingleClickListener(IDialogBase.Button.OnSingleClickListener listener) {
        mSingleListener = listener;
    }

    @Override
    public void setButtonType(int type) {
        mButtonType = type;
    }

    @Override
    public void setPositiveText(Object any) {
        mPositiveText = any;
    }

    @Override
    public void setNegativeText(Object any) {
        mNegativeText = any;
    }

    @Override
    public void setSingleText(Object any) {
        mSingleText = any;
    }

    @Override
    public void setPositiveColor(@ColorInt int color) {
        mPositiveColor = color;
        mPositiveColorSet = true;
    }

    @Override
    public void setNegativeColor(@ColorRes int color) {
        mNegativeColor = color;
    }

    @Override
    public void setSingleColor(@ColorRes int color) {
        mSingleColor = color;
    }

    @Override
    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        mOutSideCancel = canceledOnTouchOutside;
    }

    @Override
    public void setButtonContent() {
        // Only visibility changes here. In the single mode the positive and negative views still
        // get text and colour below, but they stay hidden.
        switch (mButtonType){
            case TAG_SINGLE_BUTTON :
                mLayoutMulti.setVisibility(View.GONE);
                mLayoutSingle.setVisibility(View.VISIBLE);
                break;
            case TAG_NO_BUTTON :
                mLayoutSingle.setVisibility(View.GONE);
                mLayoutMulti.setVisibility(View.GONE);
                break;
            // default shares the TAG_MULTI_BUTTON body, so unknown types show both buttons.
            default: case TAG_MULTI_BUTTON :
                mLayoutMulti.setVisibility(View.VISIBLE);
                mLayoutSingle.setVisibility(View.GONE);
                break;
        }

        // An Integer is unboxed and goes to the setText(int) resource overload. A String goes to
        // the CharSequence overload.
        if (mPositiveText instanceof Integer)
            mTextViewPos.setText((int)mPositiveText);
        if (mPositiveText instanceof String)
            mTextViewPos.setText((String)mPositiveText);

        if (mNegativeText instanceof Integer)
                mTextViewNeg.setText((int)mNegativeText);
        if (mNegativeText instanceof String) {
                mTextViewNeg.setText((String) mNegativeText);
        }

        if (mSingleText instanceof Integer)
            mTextViewSingle.setText((int)mSingleText);
        if (mSingleText instanceof String) {
            mTextViewSingle.setText((String) mSingleText);
        }

        if (mPositiveColorSet)
            mTextViewPos.setTextColor(mPositiveColor);

        // The id is resolved through getContext(), which requires an attached fragment.
        if (mNegativeColor != TAG_DEFAULT)
            mTextViewNeg.setTextColor(ContextCompat.getColor(getContext(), mNegativeColor));

        if (mSingleColor != TAG_DEFAULT)
            mTextViewSingle.setTextColor(ContextCompat.getColor(getContext(),mSingleColor));
    }

    @Override
    public void onDestroy() {
        // Also clears this instance's listeners.
        mLayoutContent = null;
        // Clearing these references lets the inflated views be collected after the fragment is
        // destroyed.
        mTextViewPos = mTextViewNeg = null;
        mLayoutMulti = null;
        mTextViewSingle = null;
        mLayoutSingle = null;
        mPositiveText = mNegativeText = mSingleText = null;
        mDefaultView = null;
        mPositiveListener = null;
        mNegativeListener = null;
        mSingleListener = null;
        // dismiss runs again in case the dialog is still showing. Exceptions are swallowed so that
        // super.onDestroy always runs.
        try{
            dismiss();
        }catch (Exception e){
            e.printStackTrace();
        }
        super.onDestroy();
    }
}
