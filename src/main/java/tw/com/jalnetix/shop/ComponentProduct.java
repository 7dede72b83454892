/*
 * Builds a product screen with a row of category tabs over a product list, where choosing a tab
 * loads that category's products. Categories come from the JSON string stored under the preference
 * "ProductCategoryListJson" when it is not empty, otherwise from ProductAPI.getProductList. Either
 * way the array goes to refreshTabView and the first category's CID is handed to the list, which
 * is then refreshed. The fields categoryArray, tabLayout, productListView and CID are shared
 * between onCreateView and the tab callbacks. With no network, an alert is shown whose confirm
 * button goes back.
 */
package tw.com.jalnetix.shop;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import grandroid.action.Action;
import grandroid.action.AlertAction;
import grandroid.action.BackAction;
import grandroid.adapter.JSONAdapter;
import grandroid.cache.HTTPCacher;
import grandroid.database.GenericHelper;
import grandroid.fancyview.Tab;
import grandroid.image.ImageUtil;
import grandroid.phone.PhoneUtil;
import grandroid.view.LayoutMaker;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tw.com.jalnetix.shop.api.OnUIThread;
import tw.com.jalnetix.shop.api.ProductAPI;
import tw.com.jalnetix.shop.model.FBJalnetixShare;
import tw.com.jalnetix.shop.model.Product;
import tw.com.jalnetix.shop.util.FrameTabView;
import tw.com.jalnetix.shop.util.Logger;
import tw.com.jalnetix.shop.util.ProductAdapter;
import tw.com.jalnetix.shop.util.ProductListView;
import tw.com.jalnetix.shop.view.UISetting;

/**
 * 組件類型物件範例
 */
public class ComponentProduct extends ComponentJalnetix {

    private static final String TAG = ComponentProduct.class.getSimpleName();

    JSONAdapter adapter;

    HTTPCacher httpCacher;

    /**
     * Holds "-1" until a tab change through changeTab sets it to that category's CID.
     */
    String CID = "-1";

    ProductListView productListView;
    
    int page = 1;
    
    @Override
    public void onCreateView(LayoutMaker maker, Bundle parameters) {
        

        // The cast assumes the drawable named "loading2" is a BitmapDrawable; any other drawable
        // type throws ClassCastException here.
        loader.setStubBitmap(((BitmapDrawable)ImageUtil.getDrawableByName(getActivity(), "loading2")).getBitmap());
        
        maker.addFrame(maker.layFF());
        
        GenericHelper<Product> helper = new GenericHelper<Product>(fd, Product.class);

        productListView = new ProductListView(getActivity(), helper, loader);
        ((ProductAdapter)productListView.getAdapter()).setFbOnItemClick(new ProductAdapter.OnItemClick() {
            @Override
            public void execute(Product product) {
                fireDataEvent(FrameMain.DataEventType.FBShare.name(),
                        new FBJalnetixShare(getActivity(), product)
                                .logEvent("熱銷商品_點擊商品_完成FB分享")
                                .addLogParam("id", product.getID()).addLogParam("name", product.getName()));
            }
        });

        // The list starts 66 units down while the tab row spans 0 to 88, so the top of the list
        // lies under the tab row in the frame.
        maker.add(productListView, maker.layFrameAbsolute(0, 66, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        tabLayout = maker.addRowLayout(false, maker.layFrameAbsolute(0, 0, 640, 88));

        // The row must be closed before the frame, so these two calls must stay in this order.
        maker.escape(); // end row
        maker.escape(); // end frame

		if (PhoneUtil.hasNetwork(getActivity())){
			// A non-empty cached string skips the network request; an empty string means nothing
			// is cached.
			if(!getData().getPreference("ProductCategoryListJson", "").equals("")){
				try {
					categoryArray = new JSONArray(getData().getPreference("ProductCategoryListJson", new JSONArray().toString()));
					refreshTabView(categoryArray);
					// The first category is the default; on an empty array getJSONObject(0)
					// throws, the exception is only logged, and the list gets no CID.
					productListView.setCID(String.valueOf(categoryArray.getJSONObject(0).getInt("CID")));
					productListView.setRefreshing();
				} catch (JSONException e) {
					Logger.loge(e);
				}
			} else {
				ProductAPI.getProductList(getActivity(), new OnUIThread<JSONArray>() {
					@Override
					public boolean execute(JSONArray result) {
						try {
							categoryArray = result;
							refreshTabView(categoryArray);
							productListView.setCID(String.valueOf(categoryArray.getJSONObject(0).getInt("CID")));
							productListView.setRefreshing();
						} catch (JSONException e) {
							Logger.loge(e);
						}
						return true;
					}
				}).silence().execute();
			}
		} else {
			// The only action offered is confirm, which runs BackAction and leaves this screen.
			new AlertAction(getActivity()).setData(null, "請檢查您的網路設定是否正常連線", null, new Action("確認"){
				@Override
				public boolean execute() {
					new BackAction(ComponentProduct.this.getActivity()).execute();
					return true;
				}}).execute();
		}
    }

    /**
     * Assigned in onCreateView before refreshTabView runs, which needs it to be non-null.
     */
    LinearLayout tabLayout;
    JSONArray categoryArray = new JSONArray();

    /**
     * Clears the old tabs first, so calling it again replaces the row rather than appending; a
     * null array leaves the row empty.
     */
    public void refreshTabView(JSONArray categoryArray){
        tabLayout.removeAllViews();
        if (categoryArray != null) {
			FrameTabView tabs = new FrameTabView(getActivity(), 1) {
				@Override
				public boolean changeTab(int index) {
					// The CID is updated and the list refreshed only when the base class reports
					// that the tab changed.
					boolean res = super.changeTab(index);
					if (res) {
						try {
							// The tab index is used as the array position, which relies on tabs
							// being added in array order below.
							CID = String.valueOf(categoryArray.getJSONObject(index).getInt("CID"));
							Logger.logd("get CID " + CID);
							productListView.setCID(CID);
							productListView.setRefreshing();
						} catch (JSONException e) {
							Logger.loge(e);
						}
					}
					return res;
				}
			};
			tabs.setOnTabChangeListener(new FrameTabView.OnTabChangeListener() {
				@Override
				public boolean onTabChange(Tab fromTab, Tab toTab) {
					fromTab.getTabButton().setTextColor(Color.rgb(70, 70, 70));
					toTab.getTabButton().setTextColor(Color.WHITE);
					toTab.getTabButton().setBackgroundResource(R.drawable.tab2bg_on_arrow);
					return true;
				}
			});
			for (int i = 0; i < categoryArray.length(); i++) {
				try {
					final int fi = i;
					final JSONObject obj = categoryArray.getJSONObject(i);
					// The width is in 640-wide design units scaled by the maker's matrix. With at
					// most three categories they share 640 evenly (3 gives 640/3 = 213 by integer
					// division); with more, each tab is name length × 20 + 150, so a 4-character
					// name gets 230.
					tabs.addTab(new Tab(R.drawable.tab2bg, R.drawable.tab2bg_on_arrow, obj.getString("Name")) {
						@Override
						public void styliseButton(Button btn) {
							// Only the first tab starts with white text, which matches the first
							// category that onCreateView selects.
							if (fi == 0)
								btn.setTextColor(Color.WHITE);
						}

						@Override
						public void createContent(LayoutMaker lm) {
						}
					}, (int) maker.getMatrix().mapRadius(categoryArray.length() <= 3 ? (float) (640 / categoryArray.length()) : obj.getString("Name").length() * 20 + 150), (int) maker.getMatrix().mapRadius(88));
				} catch (JSONException e) {
					Logger.loge(e);
				}
			}
			tabs.setBackgroundColor(Color.TRANSPARENT);
			tabLayout.setBackgroundColor(Color.TRANSPARENT);
			tabLayout.addView(tabs, maker.layFF());
		}
    }

    @Override
    protected UISetting getUISetting() {
        return new UISetting(false, true).setTabValue("2");
    }
}
