/*
 * Builds a dialog from a solid-button base layout that wraps a caller-supplied content view and
 * offers two buttons, one button or none. The window is sized to 65% of the display width. Callers
 * set layout mode, texts and listeners before createDialog(), which inflates the base layout,
 * binds its views, adds the content and calls applyState(). A tap dismisses the dialog and then
 * calls the matching listener, held in static fields shared by every instance. A static open count
 * decides when onDestroy() may clear those listeners.
 */
package dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import tw.com.jalnetix.shop.R;

/**
 * DialogFragment with solid buttons whose width is 65% of the screen width.
 */
public class SolidButtonDialogFragment extends DialogFragment implements View.OnClickListener {
    /**
     * These are null until bindViews() runs and again after onDestroy(), and applyState()
     * dereferences them.
     */
    private FrameLayout contentLayout;
    private TextView positiveButton;
    private TextView negativeButton;
    private LinearLayout multiLayout;
    private TextView singleButton;
    private LinearLayout singleLayout;

    /**
     * Integer values are used as string resource ids and Strings as literal text; anything else
     * leaves the layout's text in place.
     */
    private Object positiveText;
    private Object negativeText;
    private Object singleText;
    private boolean cancelOnTouchOutside;
    /**
     * A value of -1 marks a colour as not set, which leaves the layout's colour in place.
     */
    private int positiveColor = -1;
    private int negativeColor = -1;
    private int singleColor = -1;
    /**
     * The default 2 selects the two-button branch of applyState().
     */
    private int layoutMode = 2;
    private ViewGroup rootView;

    /**
     * Static, so a setter on any instance replaces the listener for all instances. The last open
     * instance's onDestroy() clears them, unless the activity is being recreated.
     */
    private static PositiveListener positiveListener;
    private static NegativeListener negativeListener;
    private static SingleListener singleListener;
    private static int openCount;

    private void bindViews() {
        contentLayout = rootView.findViewById(R.id.layout_content);
        multiLayout = rootView.findViewById(R.id.layout_multi);
        singleLayout = rootView.findViewById(R.id.layout_single);
        positiveButton = rootView.findViewById(R.id.textView_pos);
        negativeButton = rootView.findViewById(R.id.textView_neg);
        singleButton = rootView.findViewById(R.id.textView_single);

        positiveButton.setOnClickListener(this);
        negativeButton.setOnClickListener(this);
        singleButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before the listener runs; if dismiss() throws, the trace is
        // printed and the listener is still called.
        try {
            dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }

        switch (v.getId()) {
            case R.id.textView_neg:
                if (negativeListener != null) {
                    negativeListener.onClick(null);
                }
                break;

            case R.id.textView_pos:
                if (positiveListener != null) {
                    positiveListener.onClick(null);
                }
                break;

            case R.id.textView_single:
                if (singleListener != null) {
                    singleListener.onClick(null);
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Only instances that ran createDialog() raised the count, so only they lower it.
        if (rootView != null) {
            openCount--;
        }
        contentLayout = null;
        positiveButton = null;
        negativeButton = null;
        multiLayout = null;
        singleButton = null;
        singleLayout = null;
        positiveText = null;
        negativeText = null;
        singleText = null;
        rootView = null;
        // These are static and shared, so they are cleared only when no other instance is open
        // and the activity is not being recreated.
        if (openCount <= 0 && (getActivity() == null || !getActivity().isChangingConfigurations())) {
            positiveListener = null;
            negativeListener = null;
            singleListener = null;
        }
        try {
            // Any exception here is printed, not thrown, so super.onDestroy() always runs.
            dismiss();
        } catch(Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    protected Dialog createDialog(View childLayout) {
        Dialog dialog = new Dialog(getActivity(), R.style.Theme_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        rootView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.dialog_solidbtnbase, null);
        bindViews();
        openCount++;
        contentLayout.addView(childLayout);
        dialog.setContentView(rootView);

        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            DisplayMetrics displayMetrics = new DisplayMetrics();
            // getActivity() is dereferenced here, so createDialog() needs the fragment to be
            // attached.
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            final int width = displayMetrics.widthPixels;

            // The width is the display width in pixels times 0.65, truncated: 1080 px gives 702 px
            // and 720 px gives 468 px, while the height follows the content.
            dialog.getWindow().setLayout((int)(width * 0.65), ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        // applyState() must follow bindViews(), and settings changed later need another
        // applyState() call.
        applyState();

        return dialog;
    }


    public void applyState() {
        // 1: single button only, 3: no buttons, otherwise two buttons
        switch (layoutMode) {
            case 1:
                multiLayout.setVisibility(View.GONE);
                singleLayout.setVisibility(View.VISIBLE);
                break;
            case 3:
                singleLayout.setVisibility(View.GONE);
                multiLayout.setVisibility(View.GONE);
                break;
            default:
                multiLayout.setVisibility(View.VISIBLE);
                singleLayout.setVisibility(View.GONE);
                break;
        }

        if (positiveText instanceof Integer) {
            positiveButton.setText((Integer) positiveText);
        }

        if (positiveText instanceof String) {
            positiveButton.setText((String) positiveText);
        }

        if (negativeText instanceof Integer) {
            negativeButton.setText((Integer) negativeText);
        }

        if (negativeText instanceof String) {
            negativeButton.setText((String) negativeText);
        }

        if (singleText instanceof Integer) {
            singleButton.setText((Integer) singleText);
        }

        if (singleText instanceof String) {
            singleButton.setText((String) singleText);
        }

        if (positiveColor != -1) {
            positiveButton.setTextColor(positiveColor);
        }

        if (negativeColor != -1) {
            // Resolved through ContextCompat, so negativeColor and singleColor hold colour
            // resource ids, while positiveColor is applied as a colour value.
            negativeButton.setTextColor(ContextCompat.getColor(getContext(), negativeColor));
        }

        if (singleColor != -1) {
            singleButton.setTextColor(ContextCompat.getColor(getContext(), singleColor));
        }
    }

    public void setLayoutMode(int layoutMode) {
        this.layoutMode = layoutMode;
    }

    public void setCancelOnTouchOutside(boolean cancelOnTouchOutside) {
        this.cancelOnTouchOutside = cancelOnTouchOutside;
    }

    public void setSingleListener(SingleListener singleListener) {
        // Writes the static field, so the new listener serves every instance, including one
        // already showing.
        SolidButtonDialogFragment.singleListener = singleListener;
    }

    public void setPositiveListener(PositiveListener positiveListener) {
        SolidButtonDialogFragment.positiveListener = positiveListener;
    }

    public void setNegativeListener(NegativeListener negativeListener) {
        SolidButtonDialogFragment.negativeListener = negativeListener;
    }

    public void setSingleText(Object singleText) { this.singleText = singleText; }

}
