/*
 * Lists the stores matching a search by city, district, keyword and shop, fetched page by page
 * from the store API. research saves the criteria, resets currentPage and loads page 1, replacing
 * both the local Store table and the adapter's list. A pull at the bottom then runs expand, which
 * asks for the page after currentPage with the same saved criteria and appends stores whose names
 * are not yet listed. getUpdateMon and getExpandMon read the criteria fields, so research must run
 * first for expand to send the intended search. refresh does nothing here.
 */
package tw.com.jalnetix.shop.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import grandroid.action.AsyncAction;
import grandroid.cache.lazyloader.ImageLoader;
import grandroid.data.DataAgent;
import grandroid.database.GenericHelper;
import grandroid.json.JSONConverter;
import grandroid.net.Mon;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tw.com.jalnetix.shop.R;
import tw.com.jalnetix.shop.model.Store;

public class StoreListView extends PullToRefreshListView {


    /**
     * Search criteria saved by research and sent with every page request.
     */
    protected String City;
    protected String District;
    protected String KeyWord;
    protected String shop;
    /**
     * Last page loaded; research sets it to 1, and expand advances it only when a non-empty page
     * arrives.
     */
    protected int currentPage = 1;

    /**
     * The same helper the adapter was built with, so rows written here are what adapter.requery
     * reads.
     */
    GenericHelper<Store> helper;


    public StoreListView(Context context, GenericHelper<Store> helper, ImageLoader loader) {
        super(context, PullToRefreshBase.Mode.PULL_FROM_END);//抓取更多則是上拉
        this.helper = helper;
        da = new DataAgent(context);


        getFooterLayout().setPullLabel("繼續上拉獲取更多門市");
        getFooterLayout().setReleaseLabel("放開獲取更多門市");

        // No click callback yet; callers can attach one through getAdapter().setOnClickItem.
        adapter = new StoreAdapter(context, helper, null);


        setOnPullEventListener(new OnPullEventListener<ListView>() {

            @Override
            public void onPullEvent(PullToRefreshBase<ListView> arg0, State state, Mode arg2) {
                // Every pull event sets the loading text to light gray.
                getLoadingLayoutProxy().setTextColor(Color.LTGRAY);
            }
        });
        setOnRefreshListener(new OnRefreshListener<ListView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ListView> ptrb) {

                // Same dispatch as the product list: a header pull reloads, and a footer pull
                // expands only when rows exist. refresh is empty in this class, so those branches
                // start no request.
                if (getHeaderLayout().isShown()) {
                    Logger.logd("start to refresh data ");
                    refresh(ptrb);
                } else if (getFooterLayout().isShown()) {
                    Logger.logd("start to expand data ");
                    if (adapter.getCount() > 0) {
                        expand(ptrb);
                    } else {
                        refresh(ptrb);
                    }
                } else {
                    refresh(ptrb);
                }

            }

        });

        setAdapter(adapter);
        getRefreshableView().setDivider(new ColorDrawable(Color.rgb(200, 199, 204)));
        getRefreshableView().setDividerHeight(1);
        setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) {
                // 列表的第一列是 header，所以要減一
                adapter.onClickItem(position, view, adapter.getItem(position - 1));

            }
        });

    }

    protected DataAgent da;

    protected StoreAdapter adapter;


    public void research(final String City, final String District, final String KeyWord, final String shop) {
        this.City = City;
        this.District = District;
        this.KeyWord = KeyWord;
        this.shop = shop;
        // Paging starts over, so the next expand asks for page 2.
        currentPage = 1;


        new AsyncAction<JSONObject>(getContext()) {

            @Override
            public void afterExecution(JSONObject t) {
                // Any response with a StoreList key replaces the earlier results; the table is
                // truncated before the array is read.
                if (t != null && t.has("StoreList")) {
                    helper.truncate();


                    try {
                        // result is the field that execute assigned below.
                        if (result.getJSONArray("StoreList").length() > 0) {
                            for (int i = 0; i < result.getJSONArray("StoreList").length(); i++) {
                                Store item = JSONConverter.toObject(result.getJSONArray("StoreList").getJSONObject(i), Store.class);
                                // The raw JSON of each store is kept on the item through setInfo.
                                item.setInfo(result.getJSONArray("StoreList").getJSONObject(i).toString());
                                helper.insert(item);
                                // Each store goes both into the table and straight into the
                                // adapter's in-memory list, which expand's find checks by name.
                                adapter.getList().add(item);

                            }
                        } else {
                            // An empty StoreList is reported with a toast and leaves the list
                            // empty.
                            Toast.makeText(StoreListView.this.getContext(), "未搜尋到相關內容，請重新輸入。", Toast.LENGTH_SHORT).show();
                        }
                        adapter.requery("");
                    } catch (JSONException ex) {
                        Logger.loge(ex);
                    }


                }
            }


            @Override
            public boolean execute(Context cntxt) {
                try {

                    Mon mon = getUpdateMon(cntxt);
                    Logger.logd(" expand params=" + mon.getUri());
                    result = mon.sendAndWrap();
                    Logger.logd("result=" + result.toString());
                    setResult(result);
                } catch (Exception ex) {
                    Logger.loge(ex);
                    return false;
                }
                return true;
            }

        }.silence().execute();

    }

    public StoreAdapter getAdapter() {
        return adapter;
    }

    public void refresh(final PullToRefreshBase<ListView> ptrb) {

    }

    public void expand(final PullToRefreshBase<ListView> ptrb) {

        new AsyncAction<JSONObject>(getContext()) {

            @Override
            public void afterExecution(JSONObject t) {
                // Only a non-empty StoreList array counts as a new page; anything else leaves
                // currentPage and the list as they are.
                if (t != null && t.has("StoreList") && t.opt("StoreList") instanceof JSONArray &&
                        t.optJSONArray("StoreList").length() > 0) {
                    // Advanced before the items are parsed, so a JSONException below still moves
                    // paging on.
                    currentPage++;

                    try {
                        for (int i = 0; i < result.getJSONArray("StoreList").length(); i++) {
                            Store item = JSONConverter.toObject(result.getJSONArray("StoreList").getJSONObject(i), Store.class);
                            // Stores are matched by name, not by ID. If page 3 repeats the name of
                            // a store already shown, that entry is neither stored nor added.
                            if (find(item.getName()) == false) {
                                item.setInfo(result.getJSONArray("StoreList").getJSONObject(i).toString());
                                helper.insert(item);
                                adapter.getList().add(item);
                            }
                        }
                        adapter.requery("");
                    } catch (JSONException ex) {
                        Logger.loge(ex);
                    }

                }


                // Ends the pull animation on every outcome, including failures and empty pages.
                ptrb.onRefreshComplete();
            }

            // Linear scan of the adapter's current list by name.
            private boolean find(String name) {
                for (Store item : adapter.getList()) {
                    if (name.equals(item.getName()))
                        return true;
                }
                return false;
            }

            @Override
            public boolean execute(Context cntxt) {
                try {

                    // Example: after research currentPage is 1, so this asks for page 2.
                    Mon mon = getExpandMon(cntxt, currentPage + 1);

                    Logger.logd(" expand params=" + mon.getUri());
                    result = mon.sendAndWrap();
                    Logger.logd("result=" + result.toString());
                    setResult(result);
                } catch (Exception ex) {
                    Logger.loge(ex);
                    return false;
                }
                return true;
            }

        }.silence().execute();


    }

    public Mon getUpdateMon(Context cntxt) {
        String url = cntxt.getString(R.string.jalnetix_store_api_url) + "/StoreListJson.ashx";
        Logger.logd("url "+ url);
        // Page 1 with the saved criteria; getExpandMon sends the same keys with the page number it
        // is given.
        Mon mon = new Mon(url).put("page", String.valueOf(1)).put("City", City).put("District", District)
                .put("KeyWord", KeyWord).put("shop", shop).asGet();
        Logger.logd("mon "+mon.getParameters());
        return mon;
    }

    public Mon getExpandMon(Context cntxt, int curPage) {
        String url = cntxt.getString(R.string.jalnetix_store_api_url) + "/StoreListJson.ashx";

        return new Mon(url).put("page", String.valueOf(curPage)).put("City", City).put("District", District)
                .put("KeyWord", KeyWord).put("shop", shop).asGet();
    }
}
