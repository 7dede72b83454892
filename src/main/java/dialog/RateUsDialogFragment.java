/*
 * Shows a rate-us dialog by inflating its own layout into the base dialog, and reports a screen
 * view each time the fragment starts.
 */
package dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import app.core.AnalyticsHelper;

import butterknife.ButterKnife;

import tw.com.jalnetix.shop.R;

public class RateUsDialogFragment extends MessageDialogFragment {
    /**
     * The fragment framework needs a public no-argument constructor to recreate the fragment.
     */
    public RateUsDialogFragment() {

    }

    public static RateUsDialogFragment newInstance() {
        return new RateUsDialogFragment();
    }

    public Dialog createDialogForLayout(@LayoutRes int layoutRes) {
        View view = LayoutInflater.from(getActivity()).inflate(layoutRes, null);
        // Binds the annotated members of this fragment to the inflated view before createDialog()
        // wraps it in the base layout.
        ButterKnife.bind(this, view);
        return createDialog(view);
    }

    public void onDialogShown() {
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstance) {
        return createDialogForLayout(R.layout.dialog_rate_us);
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart() runs on every start, not only the first showing, so the hook and the report
        // fire each time.
        onDialogShown();
        AnalyticsHelper.reportScreen(getString(R.string.rate_us_category));
    }

}
