/*
 * Hosts the shop app's main screen: a content frame with id 1 into which every page is loaded, a
 * bottom tab bar, and two sliding side menus for navigation and settings. onCreate starts a
 * version check and a background startup sync, builds the layout, registers for the four
 * DataEventType keys, and opens the page that the launch extras ask for. Pages then talk to this
 * activity through those events; update() turns each event into navigation, title-bar and tab-bar
 * changes, a web page or a Facebook share. The login label and the points summary in the side
 * menus are refreshed in update() and onResume() from the stored USER_OBJ preference.
 * onActivityResult sends scan results to observers or to the reward lookup, and passes the
 * remaining results to the Facebook agent.
 */
package tw.com.jalnetix.shop;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.backendless.Backendless;
import com.backendless.exceptions.BackendlessException;
import com.facebook.Session;
import com.facebook.SessionState;
import com.cynevel.crypt.X;

import galralia.api.FacebookAgent;

import grandroid.action.Action;
import grandroid.action.AlertAction;
import grandroid.action.AsyncAction;
import grandroid.action.ContextAction;
import grandroid.action.GoAction;
import grandroid.fancyview.ToggleImageButtonController;
import grandroid.view.LayoutMaker;
import grandroid.view.fragment.DataEvent;

import cynevel.zxing.client.android.CaptureActivity;

import java.io.IOException;
import java.util.Observable;
import java.util.Observer;

import needle.Needle;
import needle.UiRelatedTask;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tw.com.jalnetix.shop.api.JalnetixAPI;
import tw.com.jalnetix.shop.api.HiiirAPI;
import tw.com.jalnetix.shop.api.OnUIThread;
import tw.com.jalnetix.shop.api.XMLParser;
import tw.com.jalnetix.shop.model.FBJalnetixShare;
import tw.com.jalnetix.shop.util.Logger;
import tw.com.jalnetix.shop.view.UISetting;

/**
 * Observer of the data events that pages publish; each registered key is handled in update().
 */
public class FrameMain extends FaceJalnetix implements Observer {

    private static final String TAG = FrameMain.class.getSimpleName();

    /**
     * Data event keys; they are registered and compared by name(), so a renamed constant still
     * matches as long as both sides use name().
     */
    public enum DataEventType {
        GoPage, PageChange, OpenURL, FBShare
    };

    /**
     * Request codes for scanner results; ACTION_SCAN_BARCODE results are republished as a
     * "GotBarcode" event in onActivityResult.
     */
    public static final int ACTION_SCAN_QRCODE = 39054;
    public static final int ACTION_SCAN_BARCODE = 39055;
    /**
     * Height of the bottom tab bar in layout design units; five 128-wide buttons fill its 640-wide
     * row.
     */
    public static final int BUTTOM_BANNER_H = 116;

    /**
     * Bottom tab bar; update() shows or hides it, together with its shadow, following
     * UISetting.showTabMenu.
     */
    protected LinearLayout menus;
    protected ImageView ivMenusShadow;
    /**
     * Points summary block in the left menu, assigned in createLeftMenu; update() and onResume()
     * look up its USER_BALANCE and USER_MONEY labels by tag and toggle it with login state.
     */
    protected LinearLayout menuUserSection;
    /**
     * Tab selection controller; each button's value is a string "1" to "5" that onSelectButton
     * parses back to an int.
     */
    protected ToggleImageButtonController tbc;
    /**
     * Login/logout label in the right menu, assigned in createRightMenu and dereferenced by
     * update() and onResume().
     */
    protected TextView tvLogin;
    /**
     * Facebook helper bound to this activity, used by fbShare and fed activity results it did not
     * claim.
     */
    protected FacebookAgent agent = new FacebookAgent(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Title bar first, so the content frame and tab bar added below sit under it.
        addTopBanner(true);

        // Captured as final so the background tasks below can build dialogs and read resources
        // with it.
        final Context context = maker.getMainLayout().getContext();

        // Version check: doWork runs the blocking HTTP post on a Needle background thread, and
        // thenDoUiRelatedWork receives its result on the UI thread to show the dialog.
        Needle.onBackgroundThread().execute(new UiRelatedTask<String>() {
            OkHttpClient client = new OkHttpClient();

            // Synchronous POST that returns the body as a string; it blocks, so it is only called
            // from the background doWork.
            String post(String url, FormBody formBody) throws IOException {
                Request request = new Request.Builder()
                        .url(url)
                        .post(formBody)
                        .build();
                Response response = client.newCall(request).execute();
                return response.body().string();
            }

            @Override
            protected String doWork() {
                // The only form field is device=android; the reply is expected to be JSON with a
                // "data" array.
                FormBody.Builder builder = new FormBody.Builder();
                builder.add("device", "android");
                String json = null;
                try {
                    // On IOException the stack trace is printed and json stays null, which the UI
                    // step treats as no update.
                    json = post(context.getString(R.string.hiiir_api_url) + "version.get", builder.build());
                } catch (IOException e) {
                    e.printStackTrace();
                }

                return json;
            }

            @Override
            protected void thenDoUiRelatedWork(String json) {
                // no response when the version request failed
                if (json == null) {
                    return;
                }
                try {
                    JSONObject responseObject = new JSONObject(json);
                    // Only the first element of "data" is read; a missing array or element throws
                    // JSONException, caught below, and no dialog is shown.
                    JSONObject dataObject = responseObject.getJSONArray("data").getJSONObject(0);
                    // "Y" marks a forced update; every other value, including an absent key,
                    // allows postponing.
                    boolean focus_update = dataObject.optString("is_update").equals("Y") ? true : false;
                    // "ver" is compared with the app's versionCode; a non-numeric value throws
                    // NumberFormatException, which is caught, and nothing is shown.
                    int remote_version = Integer.valueOf(dataObject.optString("ver"));
                    String message = dataObject.optString("msg");
                    final String url = dataObject.optString("url");

                    int local_version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
                    // Example: installed versionCode 41 and remote ver 42 shows the dialog; equal
                    // or lower remote versions show nothing.
                    if (local_version < remote_version) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setTitle("有新版本");
                        builder.setMessage(message);
                        builder.setCancelable(false);
                        // The listener is left null here and set on the Button after show(); a
                        // listener placed there replaces the default dismiss-on-click, so pressing
                        // the update button opens the link and leaves the dialog on screen.
                        builder.setPositiveButton("前往更新", null);
                        // In forced mode there is no negative button, and setCancelable(false)
                        // blocks back, so the only way forward is the update link.
                        if (!focus_update) {
                            builder.setNegativeButton("下次再說", null);
                        }
                        // getButton only returns the buttons once the dialog is shown, which is
                        // why the listeners are attached after show().
                        final AlertDialog dialog = builder.show();

                        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Opens the "url" field with ACTION_VIEW, so any app that handles
                                // that URI can take it.
                                context.startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse(url)));
                            }
                        });

                        // The negative button exists only in non-forced mode; getButton would
                        // return null otherwise, hence the same condition as above.
                        if (!focus_update) {
                            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                }
                            });
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }

            }
        });


        // Second startup task on a background thread: refreshes the user, requests a cover ad, and
        // registers the push device id with the member account.
        Needle.onBackgroundThread().execute(new Runnable() {
            OkHttpClient client = new OkHttpClient();

            String post(String url, FormBody formBody) throws IOException {
                Request request = new Request.Builder()
                        .url(url)
                        .post(formBody)
                        .build();
                Response response = client.newCall(request).execute();
                return response.body().string();
            }

            @Override
            public void run() {
                // Called directly on this background thread, before the ad request and the push
                // registration.
                HiiirAPI.userGet(context);
                // silence() is chained before execute(); the callback returns true after either
                // opening FrameAd with the first ad as JSON or doing nothing.
                HiiirAPI.coverAdGet(context, new OnUIThread<JSONArray>() {
                    @Override
                    public boolean execute(JSONArray ads) {
                        // over the home page, not over a page that a notification or the ad's own link opened
                        if (ads.length() > 0 && getSupportFragmentManager().findFragmentById(1) instanceof ComponentIndex)
                            new GoAction(FrameMain.this, FrameAd.class).addBundleObject("ad", ads.optJSONObject(0).toString()).execute();
                        return true;
                    }
                }).silence().execute();
                // Backendless device registration id; if reading it throws BackendlessException
                // the task ends here and no token is posted.
                String object_id = null;
                try {
                    object_id = Backendless.Messaging.getDeviceRegistration().getId();
                } catch (BackendlessException e) {
                    return;
                }

                // The token is posted only when the member is logged on and both the member id and
                // the device id are non-empty.
                if(HiiirAPI.isLogon(context) && HiiirAPI.userID.length() > 0 && object_id.length() > 0) {
                    FormBody.Builder builder = new FormBody.Builder();
                    builder.add("member_id", HiiirAPI.userID);
                    builder.add("object_id", object_id);
                    try {
                        // The response body is ignored; an IOException is only printed.
                        post(getString(R.string.hiiir_api_url) + "version.token", builder.build());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        });


        // Content frame with weight 1, so it takes the height left between the title bar and the
        // tab bar.
        maker.addFrame(maker.layFW(1f));
        maker.addFrame(maker.layFF());
        // Id 1 is the container that every GoAction(..., 1) in this class targets and that
        // findFragmentById(1) inspects for the cover ad.
        maker.getLastLayout().setId(1);
        maker.escape();
        {
            // Full-size mask image kept in ivMask; MenuGoAction hides it before each menu
            // navigation.
            ivMask = maker.addImage(0, maker.layFF());

            // 16-unit shadow pinned to the bottom of the content frame, shown and hidden together
            // with the tab bar.
            ivMenusShadow = maker.addImage(R.drawable.menu_shadow, maker.layFrameAbsolute(0, 0, 640, 16, Gravity.BOTTOM));

            maker.escape();

            // The tab bar is added after escape(), so it sits below the content frame rather than
            // inside it.
            menus = maker.addRowLayout(false, maker.layAbsolute(0, 0, 640, BUTTOM_BANNER_H));
            menus.setBackgroundResource(R.drawable.menu_bg);
            menus.setGravity(Gravity.BOTTOM);
            {
                tbc = new ToggleImageButtonController() {
                    @Override
                    public void onSelectButton(ImageView iv, String value) {
                        // value is the string given to addButton, so only "1" to "5" occur; tabs 1
                        // to 4 load a page into container 1 with CLEAR_TOP, and tab 5 opens the
                        // shop website in an external app.
                        switch (Integer.parseInt(value)) {
                            case 1:
                                Logger.flurry("下排選單_點擊最新消息");
                                new GoAction(FrameMain.this, ComponentNews.class, 1).setFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP).execute();
                                break;
                            case 2:
                                Logger.flurry("下排選單_點擊熱銷商品");
                                new GoAction(FrameMain.this, ComponentProduct.class, 1).setFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP).execute();
                                break;
                            case 3:
                                Logger.flurry("下排選單_點擊門市據點");
                                new GoAction(FrameMain.this, ComponentMap.class, 1).setFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP).execute();
                                break;
                            case 4:
                                Logger.flurry("下排選單_點擊會員專區");
                                // The member tab picks its page by login state at tap time: the
                                // logged-on page or the non-login page.
                                if (JalnetixAPI.isLogon(FrameMain.this)) {
                                    new GoAction(FrameMain.this, ComponentMemberLogon.class, 1).setFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP).execute();
                                } else {
                                    new GoAction(FrameMain.this, ComponentMemberNonLogin.class, 1).setFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP).execute();
                                }
                                break;
                            case 5:
                                Logger.flurry("下排選單_點擊網路購物");
                                startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse("http://shop.example")));
                                break;
                        }
                    }
                };

                // Each button takes the up drawable as its initial image and swaps between the up
                // and over drawables as the selection changes.
                tbc.addButton(maker.addImage(R.drawable.nav01_up, maker.layAbsolute(0, 0, 128, BUTTOM_BANNER_H)), "1", R.drawable.nav01_up, R.drawable.nav01_over);

                tbc.addButton(maker.addImage(R.drawable.nav02_up, maker.layAbsolute(0, 0, 128, BUTTOM_BANNER_H)), "2", R.drawable.nav02_up, R.drawable.nav02_over);
                tbc.addButton(maker.addImage(R.drawable.nav03_up, maker.layAbsolute(0, 0, 128, BUTTOM_BANNER_H)), "3", R.drawable.nav03_up, R.drawable.nav03_over);
                tbc.addButton(maker.addImage(R.drawable.nav04_up, maker.layAbsolute(0, 0, 128, BUTTOM_BANNER_H)), "4", R.drawable.nav04_up, R.drawable.nav04_over, true);
                tbc.addButton(maker.addImage(R.drawable.nav05_up, maker.layAbsolute(0, 0, 128, BUTTOM_BANNER_H)), "5", R.drawable.nav05_up, R.drawable.nav05_over);

            }
            maker.escape();

        }

        setNotifyLeaving(true);

        X.o().init("/sdcard", "Jalnetix");


        // Registers this activity for all four DataEventType keys, so update() is the single
        // dispatcher for page requests.
        registerDataEvent(DataEventType.FBShare.name(), this);
        registerDataEvent(DataEventType.GoPage.name(), this);
        registerDataEvent(DataEventType.OpenURL.name(), this);
        registerDataEvent(DataEventType.PageChange.name(), this);

        Intent intent = getIntent();
        intent.getScheme();
        // Launch extras decide the first page: go=web opens "url" in the web page, type 2 opens
        // the push detail page for "push", type 3 opens coupons, and anything else, or no extras,
        // opens the home page.
        Bundle b = getIntent().getExtras();
        if (b != null) {
            String page = b.containsKey("type") ? b.getString("type") : null;
            String notify_id = b.containsKey("push") ? b.getString("push") : null;
            String go = b.containsKey("go") ? b.getString("go") : null;
            String url = b.containsKey("url") ? b.getString("url") : null;

            if (go != null && go.equals("web")) {
                new GoAction(this, ComponentWeb.class, 1)
                        .addBundleObject("URL", url)
                        .forgetCurrentFace()
                        .execute();
            } else if (page != null) {

                // Expects "type" to be a decimal number in string form.
                switch (Integer.valueOf(page)) {
                    case 2:
                        // The push id from the "push" extra is appended as the id query parameter
                        // of the detail page under hiiir_web_url.
                        String messageUrl = getString(R.string.hiiir_web_url) + "/push_intro_detail.php?id=" + notify_id;

                        new GoAction(this, ComponentWeb.class, 1)
                                .addBundleObject("URL", messageUrl)
                                .forgetCurrentFace()
                                .execute();
                        break;
                    case 3:
                        new GoAction(this, ComponentCoupon.class, 1).forgetCurrentFace().execute();
                        break;
                    default:
                        new GoAction(this, ComponentIndex.class, 1).execute();
                        break;
                }
            } else {
                new GoAction(this, ComponentIndex.class, 1).execute();
            }
        } else {
            new GoAction(this, ComponentIndex.class, 1).execute();
        }
    }

    /**
     * Last UISetting received through a PageChange event; it drives the title bar, the tab bar,
     * the background and the right-hand button.
     */
    protected UISetting currentUISetting;
    /**
     * Custom right button currently in the title bar, kept so it can be removed when the next page
     * arrives.
     */
    protected View customRightButton;

    /**
     * Login-dependent menu parts are refreshed first on every event, whatever its key, and then
     * the event is dispatched on its key; data is always expected to be a DataEvent.
     */
    @Override
    public void update(Observable o, Object data) {

        if (JalnetixAPI.isLogon(this)) {
            tvLogin.setText("會員登出");
            menuUserSection.setVisibility(View.VISIBLE);
            try {
                JSONObject USER_OBJ = new JSONObject(getData().getPreference("USER_OBJ", "{}"));
                findView(menuUserSection, "USER_BALANCE", TextView.class).setText(String.valueOf(USER_OBJ.optInt("balance")) + "點");
                // Money equivalent uses integer division by 300: a balance of 900 shows 3, and
                // 1000 also shows 3, the remainder being dropped.
                findView(menuUserSection, "USER_MONEY", TextView.class).setText("折合" + String.valueOf(USER_OBJ.optInt("balance") / 300) + "元");
            } catch (JSONException ex) {
                Logger.loge(ex);
            }
        } else {
            tvLogin.setText("會員登入");
            menuUserSection.setVisibility(View.GONE);
        }

        DataEvent de = (DataEvent) data;
        if (de.getKey().equals(DataEventType.GoPage.name())) {
            // A GoPage event with null data closes this activity; otherwise the data must be a
            // page Class to load into container 1.
            if (de.getData() == null) {
                finish();
            } else {
                new GoAction(this, (Class) de.getData(), 1).execute();
            }
        } else if (de.getKey().equals(DataEventType.PageChange.name())) {
            Logger.logd("change uisetting");
            currentUISetting = (UISetting) de.getData();
            // A sliding-menu page shows the menu button and never the back button; other pages
            // show back only when showBack is set.
            if (currentUISetting.showSlidingMenu) {
                btnBack.setVisibility(View.GONE);
                btnMenu.setVisibility(View.VISIBLE);
            } else {
                btnBack.setVisibility(currentUISetting.showBack ? View.VISIBLE : View.GONE);
                btnMenu.setVisibility(View.GONE);
            }
            if (currentUISetting.showTitleBar) {
                titleBar.setVisibility(View.VISIBLE);
            } else {
                titleBar.setVisibility(View.GONE);
            }

            if (currentUISetting.showTabMenu) {
                ivMenusShadow.setVisibility(View.VISIBLE);
                menus.setVisibility(View.VISIBLE);
            } else {
                ivMenusShadow.setVisibility(View.GONE);
                menus.setVisibility(View.GONE);
            }

            // A background of 0 means no resource: a solid beige color is used; otherwise the
            // resource is loaded into a bitmap drawable.
            if (currentUISetting.getBackground() == 0) {
                maker.getRootLayout().setBackgroundColor(Color.rgb(236, 234, 223));
            } else {
                Bitmap bitmap = maker.loadResourceImage(currentUISetting.getBackground());
                // setBackground exists only from API 16, so older devices use
                // setBackgroundDrawable.
                if (Build.VERSION.SDK_INT < 16) {
                    maker.getRootLayout().setBackgroundDrawable(new BitmapDrawable(getResources(), bitmap));
                } else {
                    maker.getRootLayout().setBackground(new BitmapDrawable(getResources(), bitmap));
                }
            }

            if (currentUISetting.getTabValue() != null)
                tbc.setValue(currentUISetting.getTabValue());

            // A custom button from the previous page is removed first, so buttons never pile up as
            // pages change.
            if (customRightButton != null) {
                titleBar.removeView(customRightButton);
                customRightButton = null;
            }
            // A custom button replaces btnSetting in the same 90-unit right slot; without one,
            // btnSetting is put back only if an earlier page removed it, since adding a view that
            // already has a parent throws.
            if (currentUISetting.getCustomRightButton() != null) {
                titleBar.removeView(btnSetting);
                titleBar.addView(currentUISetting.getCustomRightButton(), maker.layFrameAbsolute(0, 0, 90, TOP_BANNER_H, Gravity.RIGHT));
                customRightButton = currentUISetting.getCustomRightButton();
            } else {
                if (btnSetting.getParent() == null)
                    titleBar.addView(btnSetting, maker.layFrameAbsolute(0, 0, 90, TOP_BANNER_H, Gravity.RIGHT));
            }
        } else if (de.getKey().equals(DataEventType.OpenURL.name())) {
            // OpenURL data is turned into a string and loaded into the in-app web page.
            new GoAction(this, ComponentWeb.class, 1)
                    .addBundleObject("URL", de.getData().toString())
                    .execute();
        } else if (de.getKey().equals(DataEventType.FBShare.name())) {
            // FBShare data must be an FBJalnetixShare; the share flow is handled by fbShare.
            FBJalnetixShare obj = (FBJalnetixShare) de.getData();
            fbShare(obj);
        }

    }

    @Override
    protected void createLeftMenu() {
        // Left menu, top to bottom: an orange header image, the points block (visible only when
        // logged on), then navigation rows grouped under white section headings; every navigation
        // uses MenuGoAction so the menu closes first.
        LayoutMaker makerL = smenu.createLeftMenuMaker();
        {
            // Sizes in this menu are in units of a 640-wide design.
            makerL.setDrawableDesignWidth(this, 640);
            makerL.getLastLayout().setBackgroundResource(R.drawable.flymenu_bg);
            ((LinearLayout) makerL.getLastLayout()).setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            {

                makerL.addColLayout(false, makerL.layFW()).setGravity(Gravity.CENTER_VERTICAL);
                {
                    makerL.getLastLayout().setBackgroundColor(Color.rgb(0xf0, 0x85, 0x0c));
                    makerL.addImage(R.drawable.menu_top1, makerL.layAbsolute(0, 0, 524, 141));
                }
                makerL.escape();
                makerL.addColLayout(true);
                makerL.setScalablePadding(makerL.getLastLayout(), 0, 0, 0, 50);
                {

                    // Read once while the menu is built; update() and onResume() later rewrite the
                    // same labels from a fresh read.
                    JSONObject USER_OBJ = null;
                    try {
                        USER_OBJ = new JSONObject(getData().getPreference("USER_OBJ", "{}"));
                    } catch (JSONException ex) {
                        Logger.loge(ex);
                    }

                    // Held in menuUserSection so the whole block can be shown or hidden as login
                    // state changes.
                    menuUserSection = makerL.addColLayout(false, maker.layFW());
                    makerL.addRowLayout().setGravity(Gravity.CENTER_VERTICAL);
                    makerL.getLastLayout().setBackgroundColor(Color.rgb(253, 230, 211));
                    makerL.setScalablePadding(24, 24, 24, 24);
                    {
                        makerL.addColLayout(false, makerL.layFW(1f)).setGravity(Gravity.CENTER);
                        {
                            // The tags USER_BALANCE and USER_MONEY are how findView locates these
                            // labels later.
                            makerL.add(makerL.createStyledText(String.valueOf(USER_OBJ.optInt("balance")) + "點")
                                    .tag("USER_BALANCE").color(Color.rgb(252, 130, 32)).get(),
                                    makerL.layWW(0f));
                            makerL.add(makerL.createStyledText("折合" + String.valueOf(USER_OBJ.optInt("balance") / 300) + "元")
                                    .tag("USER_MONEY").color(Color.rgb(252, 130, 32)).size(14).get(),
                                    makerL.layWW(0f));
                        }
                        makerL.escape();
                        makerL.addLine(Color.rgb(253, 97, 0), 1);
                        makerL.addColLayout(false, makerL.layFW(1f)).setGravity(Gravity.CENTER);
                        {
                            // The card icon opens the member card page.
                            makerL.addImage(R.drawable.flymenu_ecard, makerL.layAbsolute(0, 0, 118, 70))
                                    .setOnClickListener(new View.OnClickListener() {

                                        @Override
                                        public void onClick(View view) {
                                            new MenuGoAction(FrameMain.this, ComponentMemberCard.class, 1)
                                                    .setFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                                    .execute();
                                        }

                                    });
                        }
                        makerL.escape();
                    }
                    makerL.escape();
                    makerL.escape();
                    // Hidden at build time when logged out; the later refreshes toggle it again.
                    if (!JalnetixAPI.isLogon(this)) {
                        menuUserSection.setVisibility(View.GONE);
                    }
                }

                makerL.addColLayout();
                makerL.setScalablePadding(50, 0, 50, 0);

                // Each row passes its icon, label and click action to addLmenuBtn.
                addLmenuBtn(makerL, R.drawable.flymenu_home, "首頁", new Action() {
                    @Override
                    public boolean execute() {
                        Logger.flurry("選單_點擊首頁");
                        new MenuGoAction(FrameMain.this, ComponentIndex.class, 1).setFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP).execute();
                        return true;
                    }
                });

                // Section headings are plain white text with 50 units of top padding; they have no
                // click action.
                makerL.setScalablePadding(makerL.add(makerL.createStyledText("便利服務").size(14).color(Color.WHITE).get()), 0, 50, 0, 0);

                addLmenuBtn(makerL, R.drawable.flymenu01, "會員專區", new Action() {
                    @Override
                    public boolean execute() {
                        Logger.flurry("選單_點擊會員專區");
                        if (JalnetixAPI.isLogon(FrameMain.this)) {
                            new MenuGoAction(FrameMain.this, ComponentMemberLogon.class, 1).setFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP).execute();
                        } else {
                            new MenuGoAction(FrameMain.this, ComponentMemberNonLogin.class, 1).setFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP).execute();
                        }
                        return true;
                    }
                });
                addLmenuBtn(makerL, R.drawable.flymenu02, "線上dm", new Action() {
                    @Override
                    public boolean execute() {
                        Logger.flurry("選單_點擊線上DM");
                        new MenuGoAction(FrameMain.this, ComponentDMCoverFlow.class, 1).setFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP).execute();
                        return true;
                    }
                });
                addLmenuBtn(makerL, R.drawable.flymenu03, "門市據點", new Action() {
                    @Override
                    public boolean execute() {
                        Logger.flurry("選單_門市據點");
                        new MenuGoAction(FrameMain.this, ComponentMap.class, 1).setFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP).execute();
                        return true;
                    }
                });
                addLmenuBtn(makerL, R.drawable.flymenu04, "健康美麗諮詢", new Action() {
                    @Override
                    public boolean execute() {
                        Logger.flurry("選單_健康美麗諮詢");
                        // The consultation page needs a login; otherwise a toast explains this and
                        // the non-login page opens with go=question.
                        if (JalnetixAPI.isLogon(FrameMain.this)) {
                            new MenuGoAction(FrameMain.this, ComponentQuestion.class, 1).setFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP).execute();
                        } else {
                            Toast.makeText(FrameMain.this, "健康美麗諮詢功能需登入才可使用", Toast.LENGTH_SHORT).show();
                            new MenuGoAction(FrameMain.this, ComponentMemberNonLogin.class, 1)
                                    .setFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                    .addBundleObject("go", "question")
                                    .execute();
                        }
                        return true;
                    }
                });
                addLmenuBtn(makerL, R.drawable.flymenu15, "達人藥妝包", new Action() {
                    @Override
                    public boolean execute() {
                        Logger.flurry("選單_達人藥妝包");
                        new MenuGoAction(FrameMain.this, ComponentBeauty.class, 1).setFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP).execute();
                        return true;
                    }
                });
                addLmenuBtn(makerL, R.drawable.flymenu05, "慾望清單", new Action() {
                    @Override
                    public boolean execute() {
                        Logger.flurry("選單_慾望清單");
                        new MenuGoAction(FrameMain.this, ComponentFavorite.class, 1).setFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP).execute();
                        return true;
                    }
                });
                addLmenuBtn(makerL, R.drawable.flymenu06, "QRCode", new Action() {
                    @Override
                    public boolean execute() {
                        Logger.flurry("選單_Qrcode");
                        // Starts the scanner in QR mode with its layout and view ids; the sub-task
                        // value Config.SCAN_QRCODE is the request code onActivityResult checks.
                        new MenuGoAction(FrameMain.this, CaptureActivity.class)
                                .addBundleObject("SCAN_MODE", "QR_CODE_MODE")
                                .addBundleObject("RES_ARRAY", new int[]{R.layout.capture, R.id.viewfinder_view, R.id.status_view, R.id.preview_view})
                                .addBundleObject("MSG_TIP", "")
                                .setSubTask(Config.SCAN_QRCODE).execute();
                        return true;
                    }
                });
                makerL.setScalablePadding(makerL.add(makerL.createStyledText("好康優惠").size(14).color(Color.WHITE).get()), 0, 50, 0, 0);
                addLmenuBtn(makerL, R.drawable.flymenu07, "樂透遊戲", new Action() {
                    @Override
                    public boolean execute() {
                        Logger.flurry("選單_樂透遊戲");
                        // The "game" preference chooses the target: empty shows a none-available
                        // toast, "member" shows the stored "message" and opens the non-login page
                        // with go=game, "slot", "scratch" and "collection" open their game pages,
                        // and any other value shows the none-available toast.
                        if (dataAgent.getPreference("game", "").equals("")) {
                            Toast.makeText(FrameMain.this, "目前沒有樂透遊戲，敬請期待", Toast.LENGTH_SHORT).show();
                        } else if (dataAgent.getPreference("game", "").equals("member")) {
                            Toast.makeText(FrameMain.this, dataAgent.getPreference("message", ""), Toast.LENGTH_SHORT).show();
                            new MenuGoAction(FrameMain.this, ComponentMemberNonLogin.class, 1)
                                    .setFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                    .addBundleObject("go", "game")
                                    .execute();
                        } else if (dataAgent.getPreference("game").equals("slot")) {
                            new MenuGoAction(FrameMain.this, ComponentGameLabatt.class, 1).setFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP).execute();
                        } else if (dataAgent.getPreference("game").equals("scratch")) {
                            new MenuGoAction(FrameMain.this, ComponentGameScratch.class, 1).setFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP).execute();
                        } else if (dataAgent.getPreference("game").equals("collection")) {
                            new MenuGoAction(FrameMain.this, ComponentGameDoll.class, 1).setFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP).execute();
                        } else {
                            Toast.makeText(FrameMain.this, "目前沒有樂透遊戲，敬請期待", Toast.LENGTH_SHORT).show();
                        }

                        return super.execute();
                    }
                });
                addLmenuBtn(makerL, R.drawable.flymenu08, "任務牆", new Action() {
                    @Override
                    public boolean execute() {
                        Logger.flurry("選單_任務牆");
                        // This row and the coupon row return the navigation's own result instead
                        // of always true.
                        return new MenuGoAction(FrameMain.this, ComponentMission.class, 1).setFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP).execute();
                    }
                });
                addLmenuBtn(makerL, R.drawable.flymenu09, "優惠券", new Action() {
                    @Override
                    public boolean execute() {
                        Logger.flurry("選單_優惠券");
                        return new MenuGoAction(FrameMain.this, ComponentCoupon.class, 1).setFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP).execute();
                    }
                });
                makerL.setScalablePadding(makerL.add(makerL.createStyledText("精彩資訊").size(14).color(Color.WHITE).get()), 0, 50, 0, 0);
                addLmenuBtn(makerL, R.drawable.flymenu10, "最新活動", new Action() {
                    @Override
                    public boolean execute() {
                        Logger.flurry("選單_最新活動");
                        // Both news rows open the same page; "page" 0 and 1 choose which of its
                        // pages is shown.
                        new MenuGoAction(FrameMain.this, ComponentNews.class, 1).addBundleObject("page", 0).setFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP).execute();
                        return true;
                    }
                });
                addLmenuBtn(makerL, R.drawable.flymenu11, "提醒訊息", new Action() {
                    @Override
                    public boolean execute() {
                        Logger.flurry("選單_提醒訊息");
                        new MenuGoAction(FrameMain.this, ComponentNews.class, 1).addBundleObject("page", 1).setFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP).execute();
                        return true;
                    }
                });
                addLmenuBtn(makerL, R.drawable.flymenu12, "熱銷商品", new Action() {
                    @Override
                    public boolean execute() {
                        Logger.flurry("選單_熱銷商品");
                        new MenuGoAction(FrameMain.this, ComponentProduct.class, 1).setFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP).execute();
                        return true;
                    }
                });
                addLmenuBtn(makerL, R.drawable.flymenu13, "網路購物", new Action() {
                    @Override
                    public boolean execute() {
                        Logger.flurry("選單_網路購物");
                        startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse("http://shop.example")));
                        return true;
                    }
                });
                addLmenuBtn(makerL, R.drawable.flymenu14, "康是美粉絲團", new Action() {
                    @Override
                    public boolean execute() {
                        Logger.flurry("選單_康是美粉絲團");
                        new MenuGoAction(FrameMain.this, ComponentWeb.class, 1).addBundleObject("URL", "https://m.facebook.com/example.fanpage").setFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP).execute();
                        return true;
                    }
                });
            }
            makerL.escape();

        }
        makerL.escape();
    }

    /**
     * Adds one menu row: a 94x58 icon with 36 units of right padding, then a white 18-size label;
     * the click goes on the whole row, and a null action leaves the row inert.
     */
    private void addLmenuBtn(LayoutMaker makerL, int res, String text, Action clickAction) {
        makerL.addRowLayout();
        makerL.setScalablePadding(makerL.getLastLayout(), 0, 36, 0, 0);
        {
            makerL.setScalablePadding(makerL.addImage(res, makerL.layAbsolute(0, 0, 94, 58)), 0, 0, 36, 0);
            makerL.add(makerL.createStyledText(text).size(18).color(Color.WHITE).get());
            // getLastLayout is still the row here, because escape() comes after, so the whole row
            // is the touch target.
            if (clickAction != null)
                setButtonEvent(makerL.getLastLayout(), clickAction);
        }
        makerL.escape();
    }

    @Override
    protected void createRightMenu() {
        // Right settings menu with two rows: login/logout, whose label tvLogin the refreshes
        // rewrite, and push settings.
        LayoutMaker makerR = smenu.createRightMenuMaker();
        {
            makerR.setDrawableDesignWidth(this, 640);
            makerR.getLastLayout().setBackgroundResource(R.drawable.menu_seting_bg);
            makerR.addColLayout(false, makerR.layFW());
            {

                makerR.setScalablePadding(makerR.getLastLayout(), 50, 50, 50, 50);
                maker.setScalablePadding(makerR.add(makerR.createStyledText("功能設定").size(14).color(Color.rgb(70, 70, 70)).get()), 0, 0, 0, 18);
                makerR.addRowLayout().setGravity(Gravity.CENTER_VERTICAL);
                {
                    makerR.setScalablePadding(makerR.getLastLayout(), 0, 18, 0, 18);
                    makerR.addImage(R.drawable.icon_logout, makerR.layAbsolute(0, 0, 56, 50));
                    tvLogin = makerR.add(makerR.createStyledText("會員登入").size(20).color(Color.rgb(70, 70, 70)).get(), maker.layAbsolute(30, 0));
                    // Login state is checked when tapped, not when the menu is built, so one row
                    // serves both login and logout.
                    setButtonEvent(makerR.getLastLayout(), new ContextAction(this) {

                        final String account = JalnetixAPI.account;

                        @Override
                        public boolean execute(final Context context) {
                            if (JalnetixAPI.isLogon(FrameMain.this)) {
                                // Logout is confirmed first; only the confirm button runs the
                                // AsyncAction, and cancel does nothing.
                                new AlertAction(context).setData(null, "登出後將收不到推播提醒，確定要登出嗎?", new Action("取消"),
                                        new AsyncAction<XMLParser>(context, "確定") {
                                            @Override
                                            public boolean execute(Context cntxt) {
                                                // The logout call runs in execute and its result is
                                                // handed over by setResult; afterExecution then does
                                                // the local cleanup.
                                                XMLParser x = JalnetixAPI.logout(context);
                                                setResult(x);
                                                return true;
                                            }

                                            @Override
                                            public void afterExecution(XMLParser t) {
                                                // After the remote logout, the auth delete is sent
                                                // silently, the menu closes, the LOGON and USER_OBJ
                                                // preferences are removed, and the non-login page
                                                // opens.
                                                HiiirAPI.authDelete(FrameMain.this, null).silence().execute();
                                                Logger.flurry("設定_會員登出");
                                                Toast.makeText(context, "已登出", Toast.LENGTH_SHORT).show();
                                                FrameMain.this.smenu.showContent(true);
                                                FrameMain.this.getData().getEditor().remove("LOGON").remove("USER_OBJ").commit();
                                                new MenuGoAction(FrameMain.this, ComponentMemberNonLogin.class, 1).setFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP).execute();
                                            }
                                        }.customizeLoadingBox()
                                ).execute();
                            } else {
                                Logger.flurry("設定_會員登入");
                                new MenuGoAction(FrameMain.this, ComponentMemberNonLogin.class, 1).setFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP).execute();
                                smenu.showContent(true);
                            }
                            return true;
                        }

                    });
                }
                makerR.escape();
                makerR.addRowLayout().setGravity(Gravity.CENTER_VERTICAL);
                {
                    makerR.setScalablePadding(makerR.getLastLayout(), 0, 18, 0, 18);
                    makerR.addImage(R.drawable.icon_news, makerR.layAbsolute(0, 0, 56, 50));
                    makerR.add(makerR.createStyledText("推播設定").size(20).color(Color.rgb(70, 70, 70)).get(), maker.layAbsolute(30, 0));
                    setButtonEvent(makerR.getLastLayout(), new ContextAction(this) {
                        @Override
                        public boolean execute(Context context) {
                            Logger.flurry("設定_推播設定");
                            new MenuGoAction(FrameMain.this, ComponentPushSetting.class, 1).setFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP).execute();
                            return true;
                        }
                    });
                }
                makerR.escape();
            }
            makerR.escape();
        }
    }

    /**
     * Sets the success action first, so the Flurry event, the afterShare action and the toast run
     * whether the post happens at once or after a login.
     */
    public boolean fbShare(final FBJalnetixShare obj) {
        agent.setPostSuccessAction(new ContextAction(this) {
            @Override
            public boolean execute(Context context) {
                if (obj.getFlurryEvent() != null)
                    Logger.flurry(obj.getFlurryEvent(), obj.getFlurryParams());

                if (obj.getAfterShare() != null)
                    obj.getAfterShare().execute();

                Toast.makeText(FrameMain.this, "分享成功", Toast.LENGTH_SHORT).show();
                Logger.logd("post success");
                return true;
            }
        });
        // An open Facebook session posts right away with the share's fields.
        if (agent.isLogon()) {
            agent.post("", null, obj.getTitle(), obj.getTitle_link(), obj.getStitle(), obj.getText(), obj.getIcon_link(), obj.getApp_name(), obj.getApp_link(), true);
            Logger.logd("already login");
        } else {
            // Login flow: an exception shows an error toast, OPENED posts, OPENING is an
            // in-between state and is ignored, and any other state shows a login-failed toast.
            agent.login(new Session.StatusCallback() {
                @Override
                public void call(Session session, SessionState state, Exception exception) {
                    if (exception != null) {
                        Toast.makeText(FrameMain.this, "FB發生錯誤，請再嘗試一次", Toast.LENGTH_SHORT).show();
                        Logger.loge(exception);
                    } else if (state == SessionState.OPENED) {
                        agent.post("", null, obj.getTitle(), obj.getTitle_link(), obj.getStitle(), obj.getText(), obj.getIcon_link(), obj.getApp_name(), obj.getApp_link(), true);
                    } else if (state == SessionState.OPENING) {
                    } else {
                        Logger.logd("state: " + state);
                        Toast.makeText(FrameMain.this, "登入失敗", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
        // Returns true in every case; success or failure is only reported through toasts.
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results can be scanner results; every non-OK result goes to the Facebook
        // agent.
        if (resultCode == RESULT_OK) {
            if (requestCode == ACTION_SCAN_BARCODE) {
                // Barcode results are republished as a "GotBarcode" data event, so whichever page
                // observes that key receives the scanned text.
                DataEvent de = new DataEvent("GotBarcode");
                de.setData(data.getStringExtra("SCAN_RESULT"));
                notifyEvent(de);
            } else if (requestCode == Config.SCAN_QRCODE) {
                String qrcode = data.getStringExtra("SCAN_RESULT");
                Logger.logd("get qrcode : " + data.getStringExtra("SCAN_RESULT"));
                String qrcode_id = qrcode.split("=")[qrcode.split("=").length - 1];
                Logger.logd("get qrcode_id : " + qrcode_id);
                Logger.flurry("qrcode_click", "qrcode_id", qrcode_id);
                // The reward lookup shows a custom loading box; its callback handles the reply.
                HiiirAPI.qrcodeRewardGet(this, qrcode_id, new OnUIThread<JSONObject>() {
                    @Override
                    public boolean execute(JSONObject _json) {
                        try {
                            // "OK" shows the server message; its confirm button opens coupons only
                            // when flag_reward is "Y".
                            if (_json.optString("result").equals("OK")) {
                                JSONObject obj = _json.getJSONObject("qrcode_reward");
                                final boolean flag_award = obj.optString("flag_reward").equals("Y")?true:false;
                                String msg = obj.optString("msg");
                                new AlertAction(FrameMain.this).setData(null, msg, null, new Action("確認") {
                                    @Override
                                    public boolean execute() {
                                        if (flag_award)
                                            new GoAction(FrameMain.this, ComponentCoupon.class, 1).execute();
                                        return true;
                                    }
                                }).execute();
                            } else {
                                // Any result other than "OK" asks for a rescan.
                                new AlertAction(FrameMain.this).setData(null, "QRcode錯誤，請重新掃描", null, new Action("確認")).execute();
                            }
                        } catch (JSONException ex) {
                            Logger.loge(ex);
                        }
                        return true;
                    }
                }).customizeLoadingBox().execute();

            } else {
                // Other OK results, such as Facebook login, go to the agent.
                agent.onActivityResult(requestCode, resultCode, data);
            }
        } else {
            if (agent != null)
                agent.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * GoAction that first hides the mask and slides the side menu shut, so the new page is not
     * left under an open menu.
     */
    class MenuGoAction extends GoAction {
        public MenuGoAction(Context context, Class c) {
            super(context, c);
        }

        public MenuGoAction(Activity activity, Class c, int container) {
            super(activity, c, container);
        }

        @Override
        public boolean execute(Context context) {
            ivMask.setVisibility(View.GONE);
            smenu.showContent();
            return super.execute(context);
        }

    }

    /**
     * Depth-first, pre-order search from v that returns the first view whose tag equals tag, or
     * null when none matches; c only sets the return type and is never checked, so a view of
     * another type fails only where the result is used.
     */
    protected <T extends View> T findView(View v, String tag, Class<T> c) {
        T answer = null;
        // A matching view is returned without searching its children.
        if (v.getTag() != null && v.getTag().equals(tag))
            answer = (T) v;
        else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                answer = findView(((ViewGroup) v).getChildAt(i), tag, c);
                // Stops at the first child subtree that yields a match, so earlier siblings win.
                if (answer != null)
                    break;
            }
        }
        return answer;
    }

    /**
     * Repeats update()'s login refresh, so returning to the app shows the current login state and
     * balance without any event.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (JalnetixAPI.isLogon(this)) {
            tvLogin.setText("會員登出");
            menuUserSection.setVisibility(View.VISIBLE);
            try {
                JSONObject USER_OBJ = new JSONObject(getData().getPreference("USER_OBJ", "{}"));
                findView(menuUserSection, "USER_BALANCE", TextView.class).setText(String.valueOf(USER_OBJ.optInt("balance")) + "點");
                findView(menuUserSection, "USER_MONEY", TextView.class).setText("折合" + String.valueOf(USER_OBJ.optInt("balance") / 300) + "元");
            } catch (JSONException ex) {
                Logger.loge(ex);
            }
        } else {
            tvLogin.setText("會員登入");
            menuUserSection.setVisibility(View.GONE);
        }
    }
}
