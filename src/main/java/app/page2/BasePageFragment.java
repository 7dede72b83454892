/*
 * Base fragment that sends error, reboot, busy and success dialogs, loading state and text sharing
 * to a host page, which is the parent fragment or else the activity, captured in onAttach. One
 * network-error dialog is built in onCreateView and reused: showErrorDialog fills it in and hands
 * it to the host, and its retry button retries requests through the request manager. Retry ids
 * raised while the fragment is a hidden ViewPager page, or while the error dialog is already up,
 * are queued in pendingIds and replayed on the next immediate retry.
 */
package app.page2;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import tw.com.jalnetix.shop.R;
import tw.com.jalnetix.shop.components.SuccessView;
import tw.com.jalnetix.shop.components.dialog.TakeAnytimeDialog;
import tw.com.jalnetix.shop.pages.splash.SplashActivity;

import app.util.Logger;
import dialog.DialogBuilder;

/**
 * 這個類別是 BaseFragment 的擴充，增加顯示錯誤對話框、成功訊息與分享的功能
 *
 * @param <I> 父 fragment 或 activity 必須實作的介面
 */
public abstract class BasePageFragment<I extends PageView> extends BaseFragment {
    private static final String TAG = BasePageFragment.class.getSimpleName();

    /**
     * Built in initErrorDialog on each view creation; showErrorDialog changes and reuses this one
     * instance, so it must not be called before onCreateView.
     */
    private DialogBuilder errorDialog;
    /**
     * Delay in milliseconds before a delayed retry: the sum of the two full-screen message
     * animation durations.
     */
    private int animDuration;
    /**
     * True from the moment the error dialog is handed to the host until its retry button is
     * clicked; while it is set, new errors only queue their retry id.
     */
    private boolean dialogShowing;
    private I pageListener;

    /**
     * Retry ids that were held back instead of showing a dialog; only takePendingIds empties it,
     * and only the immediate retry path calls that.
     */
    private List<Integer> pendingIds = new ArrayList<>();

    /**
     * Runs the retry for a clicked error dialog. With delay it refreshes the host and posts the
     * retry after animDuration; if the view is already gone the retry is never posted, and queued
     * ids stay queued. Without delay it hides loading, retries retryId, then retries every queued
     * id.
     */
    @UiThread
    private void handleRetry(final int retryId, boolean withDelay) {
        if (withDelay) {
            refresh();
            if (getView() != null) getView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getRequestManager() != null) getRequestManager().retry(retryId);
                }
            }, animDuration);
        } else {
            hideLoading();
            if (getRequestManager() != null) {
                getRequestManager().retry(retryId);
                // Queued ids are retried after the clicked dialog's id, in the order they arrived;
                // takePendingIds empties the queue before this loop runs.
                for (int extraId : takePendingIds())
                    getRequestManager().retry(extraId);
            }
        }
    }

    @Override
    @UiThread
    public void showErrorDialog(String title, String subtitle, final int retryId, final boolean withDelay) {
        // A page in a ViewPager that is not the user-visible one shows no dialog; e.g. an
        // off-screen tab failing with id 7 only adds 7 to pendingIds.
        if (getView() != null && getView().getParent() instanceof ViewPager) {
            Logger.info(TAG, "fragment in ViewPager. visible = " + getUserVisibleHint());
            if (!getUserVisibleHint()) {
                pendingIds.add(retryId);
                return;
            }
        }

        // Only one error dialog at a time: a second failure while it is shown is queued and
        // retried along with the first when the user taps retry.
        if (dialogShowing) {
            pendingIds.add(retryId);
            return;
        }

        // The title argument goes into the dialog's subtitle and the subtitle argument into its
        // footer; the title and message keep the network-error text from initErrorDialog. The
        // listener is replaced on every call, so it retries the latest retryId.
        errorDialog.setSubtitle(title).
                setFooter(subtitle).
                setIconResId(R.drawable.icon_dialog_sad).
                setPositiveClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogShowing = false;
                        handleRetry(retryId, withDelay);
                    }
                });
        // Cleared again only in the retry click listener above.
        dialogShowing = true;
        getPresenter().showDialog(errorDialog);
    }

    @Override
    public void refresh() {
        getPresenter().refresh();
    }

    @Override
    public void showRebootDialog() {
        Logger.error(TAG, getString(R.string.dialog_msg_member_update_reboot));
        // A local builder that shadows the errorDialog field and is not reused. Confirming hides
        // loading, starts SplashActivity and finishes the current activity.
        DialogBuilder errorDialog = new DialogBuilder().
                setMessage("\n\n" + getString(R.string.dialog_msg_member_update_reboot)).
                setIconResId(0).
                setTitleColor(R.color.dialogMsgTextBlack).
                setPositiveColor(R.color.mainTextOrange).
                setPositiveText(getString(R.string.dialog_button_confirm)).
                setPositiveClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        getPresenter().hideLoading();
                        Intent intent = new Intent(getContext(), SplashActivity.class);
                        startActivity(intent);
                        getActivity().finish();
                    }
                });
        getPresenter().showDialog(errorDialog);
    }

    @Override
    public TakeAnytimeDialog showBusyDialog() {
        Logger.error(TAG, getString(R.string.dialog_msg_system_busy));

        // Shown through the fragment manager rather than the host; it cannot be cancelled and has
        // no close button, and the instance is returned so the caller keeps a handle on it.
        TakeAnytimeDialog takeAnytimeDialog = TakeAnytimeDialog.newInstance();
        takeAnytimeDialog.setMsgType(1);
        takeAnytimeDialog.setShowCloseButton(false);
        takeAnytimeDialog.setCancelable(false);
        takeAnytimeDialog.setConfirmText(getString(R.string.dialog_button_confirm));
        takeAnytimeDialog.setMessage(getString(R.string.dialog_msg_system_busy));
        takeAnytimeDialog.show(getFragmentManager(), "dialog");
        return takeAnytimeDialog;
    }

    private void initErrorDialog() {
        // The two resource durations are added; e.g. values of 300 and 200 give a 500 ms delay in
        // handleRetry.
        animDuration = getResources().getInteger(R.integer.anim_duration_full_screen_msg_scale) +
                getResources().getInteger(R.integer.anim_duration_full_screen_msg_body_view_in_out);
        errorDialog = new DialogBuilder().setTitle(getString(R.string.common_error_network_title)).
                setIconResId(0).
                setMessage(getString(R.string.common_error_network_message)).
                setPositiveText(getString(R.string.common_retry));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
//          getParentFragment() 的 fragment 優先於 context
            pageListener = (I)(getParentFragment() != null? getParentFragment() : context);
        } catch (ClassCastException e) {
            throw new ClassCastException("Either parent fragment or activity should implement OnPageInteractionListener.");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle bundle) {
        View view = super.onCreateView(inflater, container, bundle);
        // Runs after the base view is created, and again on each recreation; it is what makes
        // errorDialog usable by showErrorDialog.
        initErrorDialog();
        return view;
    }

    @Override
    public void shareText(String content) {
        String title = getString(R.string.common_share);
        Intent intent = new Intent(Intent.ACTION_SEND);
        // On API 16 and above the MIME type is normalized as it is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            intent.setTypeAndNormalize("text/plain");
        } else {
            intent.setType("text/plain");
        }
        intent.putExtra(Intent.EXTRA_TEXT, content);
        Intent realIntent = Intent.createChooser(intent, title);
        // Restricts the chooser to a fixed set of share targets. On API 24 and above, every
        // resolved activity that fails the name filter goes into EXTRA_EXCLUDE_COMPONENTS; below
        // that, one package-bound intent is built per matching activity and the chooser is rebuilt
        // from those intents.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            List<ComponentName> excludedComponentNameList = new ArrayList<ComponentName>();
            PackageManager pm = requireActivity().getPackageManager();
            List<ResolveInfo> infoList = pm.queryIntentActivities(intent, 0);
            for (ResolveInfo info : infoList) {
                String packageName = info.activityInfo.packageName;
                String name = info.activityInfo.name;
                // Filter on lowercased package and activity names by substring: an activity is
                // kept when any listed substring appears, and one clause rejects a match based on
                // the activity name; e.g. a package name containing sms is kept, and one matching
                // nothing is excluded.
                if((packageName.toLowerCase().contains("line") && !name.toLowerCase().contains("linekeep")) ||
                        packageName.toLowerCase().contains("facebook.orca") ||
                        name.toLowerCase().contains("facebook.messenger") ||
                        packageName.toLowerCase().contains("gm") ||
                        packageName.toLowerCase().contains("email") ||
                        packageName.toLowerCase().contains("mms") ||
                        packageName.toLowerCase().contains("sms") ||
                        packageName.toLowerCase().contains("com.samsung.android.messaging") ||
                        packageName.toLowerCase().contains("com.google.android.apps.messaging")){
                    Log.i(TAG, "selected packageName：" + packageName);
                    Log.i(TAG, "selected name：" + info.activityInfo.name);
                }else{
                    Log.e(TAG, "other packageName：" + packageName);
                    Log.e(TAG, "other name：" + info.activityInfo.name);
                    excludedComponentNameList.add(new ComponentName(packageName, info.activityInfo.name));
                }
            }
            realIntent.putExtra(Intent.EXTRA_EXCLUDE_COMPONENTS,
                    excludedComponentNameList.toArray(new ComponentName[0]));
        }else {
            // If nothing resolves the intent, this branch leaves the generic chooser built above
            // in place and starts it unchanged.
            List<ResolveInfo> resInfoList = getContext().getPackageManager().queryIntentActivities(intent, 0);
            if (!resInfoList.isEmpty()) {
                List<Intent> targetedShareIntents = new ArrayList<Intent>();
                for (ResolveInfo info : resInfoList) {
                    Intent targeted = new Intent(Intent.ACTION_SEND);
                    targeted.setType("text/plain");
                    String packageName = info.activityInfo.packageName;
                    String name = info.activityInfo.name;
                    if((packageName.toLowerCase().contains("line") && !name.toLowerCase().contains("linekeep")) ||
                       packageName.toLowerCase().contains("facebook.orca") ||
                       name.toLowerCase().contains("facebook.messenger") ||
                       packageName.toLowerCase().contains("gm") ||
                       packageName.toLowerCase().contains("email") ||
                       packageName.toLowerCase().contains("mms") ||
                       packageName.toLowerCase().contains("sms") ||
                       packageName.toLowerCase().contains("com.samsung.android.messaging") ||
                       packageName.toLowerCase().contains("com.google.android.apps.messaging")){
                        Log.i(TAG, "selected packageName：" + info.activityInfo.packageName);
                        Log.i(TAG, "selected name：" + info.activityInfo.name);
                        targeted.putExtra(Intent.EXTRA_TEXT, content);
                        targeted.setPackage(info.activityInfo.packageName);
                        targetedShareIntents.add(targeted);
                    }else {
                        Log.e(TAG, "other packageName：" + info.activityInfo.packageName);
                        Log.e(TAG, "other name：" + info.activityInfo.name);
                    }
                }
                // When no target matches, no chooser is shown and the method returns without any
                // message.
                if (targetedShareIntents.isEmpty()) {
                    return;
                }
                // The first targeted intent becomes the chooser's base intent, and the rest are
                // offered through EXTRA_INITIAL_INTENTS.
                realIntent = Intent.createChooser(targetedShareIntents.remove(0), title);
                if (realIntent == null) {
                    return;
                }
                realIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS,
                        targetedShareIntents.toArray(new Parcelable[0]));
            }
        }
        // A missing chooser or target is only logged; the caller gets no sign that sharing failed.
        try {
            startActivity(realIntent);
        } catch (android.content.ActivityNotFoundException ex) {
            Logger.error(TAG, "Can't find share component to share");
        }
    }

    /**
     * Returns the host captured in onAttach; it is null before attach.
     */
    protected I getPresenter() {
        return pageListener;
    }

    @Override
    public boolean isPackageInstalled(Context context, String packageName) {
        boolean installed = false;
        // A null or empty name returns false without a query; otherwise a linear scan over
        // getInstalledPackages(0) returns true at the first exact package-name match.
        if (packageName != null && !packageName.isEmpty()) {
            PackageManager pm = context.getPackageManager();
            List<PackageInfo> packageInfos= pm.getInstalledPackages(0);
            if (packageInfos != null && !packageInfos.isEmpty()) {
                for (int i = 0; i < packageInfos.size(); i++) {
                    if (packageName.equals(packageInfos.get(i).packageName)) {
                        return true;
                    }
                }
            }
        }
        return installed;
    }

    protected void hideLoading() {
        getPresenter().hideLoading();
    }

    @Override
    public void stopLoading() {
        // Public override with the same effect as hideLoading.
        getPresenter().hideLoading();
    }

    protected List<Integer> takePendingIds() {
        // Copies before clearing, so the caller gets a fixed snapshot and ids queued while it
        // iterates stay for the next drain.
        ArrayList<Integer> ret = new ArrayList<>(pendingIds);
        pendingIds.clear();
        return ret;
    }

    protected void showSuccess(SuccessView.Callback callback) {
        if (!isActive()) return;
        // Skipped when the fragment is not active; the host's showSuccess receives a fixed delay
        // value of 1000.
        getPresenter().showSuccess(1000, callback);
    }

    protected void showApiError(String msg, View.OnClickListener listener) {
        // Does nothing when the fragment is not active; otherwise it builds a new dialog on each
        // call, with the listener on its positive button.
        if (!isActive()) return;

        DialogBuilder apiErrorDialog = new DialogBuilder()
                .setTitle(getString(R.string.common_error_api_title))
                .setIconResId(R.drawable.icon_dialog_sad)
                .setMessage(msg)
                .setPositiveText(getString(R.string.common_noted))
                .setPositiveClickListener(listener);
        getPresenter().showDialog(apiErrorDialog);
    }
}
