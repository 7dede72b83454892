/*
 * Shows a pull-to-refresh list of products for one category ID (CID), backed by a local database
 * that the adapter requeries. A pull triggers refresh or expand through the refresh listener. Each
 * one runs a background AsyncAction that fetches a JSON page, writes the ProductItemList entries
 * into the ProductLove and Product tables, and then requeries the adapter when it completes.
 * refresh empties the Product table and reloads page 1, while expand adds or updates rows from the
 * page after currentPage. Both read the shared CID and currentPage, and setCID switches the
 * category and requeries at once.
 */
package tw.com.jalnetix.shop.util;

import android.content.Context;
import android.database.DatabaseUtils;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import grandroid.action.AsyncAction;
import grandroid.adapter.FaceDataAdapter;
import grandroid.cache.lazyloader.ImageLoader;
import grandroid.data.DataAgent;
import grandroid.database.GenericHelper;
import grandroid.database.RawFaceData;
import grandroid.json.JSONConverter;
import grandroid.net.Mon;

import org.json.JSONArray;
import org.json.JSONObject;

import tw.com.jalnetix.shop.R;
import tw.com.jalnetix.shop.model.Product;
import tw.com.jalnetix.shop.model.ProductLove;

public class ProductListView extends PullToRefreshListView {
    private static final String TAG = ProductListView.class.getSimpleName();
    protected DataAgent da;
    protected ImageLoader loader;
    /**
     * Category sent to the server and stamped on every stored row; it stays "-1" until setCID
     * receives a different value.
     */
    protected String CID = "-1";
    /**
     * Last value accepted by setCID, so passing the same CID again does nothing.
     */
    protected String lastCID = "-1";

    /**
     * Last page loaded from the server; expand asks for currentPage + 1 and a successful refresh
     * sets it back to 1.
     */
    protected int currentPage = 1;

    public ProductListView(Context context, GenericHelper<Product> helper, ImageLoader loader) {
        super(context, PullToRefreshBase.Mode.PULL_FROM_END);//抓取最新則是下拉，抓取更多則是上拉
        this.loader = loader;
        da = new DataAgent(context);

        getHeaderLayout().setPullLabel("繼續下拉獲取最新商品");
        getHeaderLayout().setReleaseLabel("放開獲取最新商品");
        getFooterLayout().setPullLabel("繼續上拉獲取更多商品");
        getFooterLayout().setReleaseLabel("放開獲取更多商品");

        // Created before setAdapter below; the listeners read this field only when they fire.
        adapter = new ProductAdapter<Product>(context, helper, loader, new int[]{ProductAdapter.BTN_FB, ProductAdapter.BTN_FAVORITE, ProductAdapter.BTN_CAR}, true);//建立自定義的adapter

        setOnPullEventListener(new OnPullEventListener<ListView>() {

            @Override
            public void onPullEvent(PullToRefreshBase<ListView> arg0, State state, Mode arg2) {
            }
        });
        setOnRefreshListener(new OnRefreshListener<ListView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ListView> ptrb) {

                // Chooses the action by which loading layout is visible: the header means reload
                // page 1, the footer means load the next page. An empty list has no page to
                // continue, so a footer pull then falls back to refresh, as does the case where
                // neither layout shows.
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


    public String getCID() {
        return CID;
    }

    /**
     * Escapes a value as an SQL string literal for the where clauses here. It is wrapped in single
     * quotes and inner quotes are doubled, so O'Neil becomes 'O''Neil'; a null value becomes the
     * text null, quoted.
     */
    private static String quote(Object value) {
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }

    public void setCID(String CID) {
        // Runs only when the category changes. lastCID starts at "-1", so setCID("-1") before any
        // other value does nothing, and calling setCID("5") twice requeries once.
        if (!CID.equals(lastCID)) {
            this.CID = CID;
            lastCID = CID;
            adapter.setCID(CID);
            // Shows the rows already stored for the new category at once, without a network
            // request.
            adapter.requery("where CID=" + quote(CID) + " ");
        }
    }

    /**
     * Built in the constructor with the helper passed in; its rows come from the local Product
     * table filtered by CID.
     */
    protected ProductAdapter<Product> adapter;


    public FaceDataAdapter<Product> getAdapter() {
        return adapter;
    }

    public void refresh(final PullToRefreshBase<ListView> ptrb) {
        new AsyncAction<JSONObject>(getContext()) {

            @Override
            public void afterExecution(JSONObject t) {
                // When the response is null the adapter is left as it is, so the list keeps its
                // current rows.
                if (t != null) {
                    //要更新進來 Product的 DB資料，包括favorite
                    adapter.requery("where CID=" + quote(CID) + " ");
                }

                // Ends the pull animation whatever the outcome, then hands the response to the
                // onRefreshDone hook.
                ptrb.onRefreshComplete();
                onRefreshDone(t);
            }


            @Override
            public boolean execute(Context cntxt) {
                JSONObject result = null;
                Mon mon = getUpdateMon(cntxt);
                Logger.logd("refresh params=" + mon.getUri());

                try {
                    result = mon.sendAndWrap();
                    Logger.logd("result=" + result.toString());
                    // Writes to the database only for a non-empty ProductItemList array; an empty
                    // or missing list leaves both tables and currentPage untouched.
                    if (result != null && result.has("ProductItemList") && result.opt("ProductItemList") instanceof JSONArray && result.optJSONArray("ProductItemList").length() > 0) {
                        RawFaceData rfd = new RawFaceData(ProductListView.this.getContext(), "Jalnetix", true);
                        GenericHelper<ProductLove> helperLove = new GenericHelper<ProductLove>(rfd, ProductLove.class);
                        GenericHelper<Product> helper = new GenericHelper<Product>(rfd, Product.class);


                        // Both tables change inside one startEdit/endEdit session, and the finally
                        // block ends that session even when a row fails to parse or write.
                        rfd.startEdit();
                        try {
                        JSONArray array = result.getJSONArray("ProductItemList");
                        // A fresh page 1 restarts paging, so the next expand asks for page 2.
                        currentPage = 1;

                        //更新爱心資料庫
                        for (int i = 0; i < array.length(); i++) {
                            // The first pass upserts one ProductLove row per ID. A new ID is
                            // inserted with the current CID, and a known ID takes the stored _id
                            // so that update overwrites that row. This pass runs before the
                            // products are written so the second pass can read a favorite value
                            // for each ID.
                            ProductLove item = (ProductLove) JSONConverter.toObject(array.getJSONObject(i), ProductLove.class);
                            ProductLove item2 = helperLove.selectSingle("WHERE ID=" + quote(item.getID()) + " ");
                            if (item2 == null) {
                                item.setCID(CID);
                                helperLove.insert(item);
                            } else {
                                item.set_id(item2.get_id());
                                helperLove.update(item);
                            }
                        }

                        // The Product table is emptied so it holds only the current page 1; rows
                        // added earlier by expand are dropped.
                        helper.truncate();
                        for (int i = 0; i < array.length(); i++) {
                            Product item = (Product) JSONConverter.toObject(array.getJSONObject(i), Product.class);
                            item.setCID(CID);

                            // Reads the love row written or updated in the first pass and copies
                            // its favorite flag onto the product.
                            ProductLove love = helperLove.selectSingle("WHERE ID=" + quote(item.getID()) + " ");
                            item.setFavorite(love.getFavorite());

                            helper.insert(item);

                        }
                        } finally {
                            rfd.endEdit();
                        }
                    }

                } catch (Exception ex) {
                    // Network, parse and database errors are logged and swallowed; setResult below
                    // still runs with whatever result holds.
                    Logger.loge(ex);
                }
                setResult(result);
                return false;
            }

            private boolean find(String id) {
                for (Product item : adapter.getList()) {
                    if (id.equals(item.getID()))
                        return true;
                }
                return false;
            }
        }.silence().execute();
    }

    /**
     * Empty hook called after every refresh completes, with the response passed to afterExecution;
     * subclasses can override it.
     */
    public void onRefreshDone(JSONObject result) {

    }

    //上拉取得更多資料時呼叫此方法
    public void expand(final PullToRefreshBase<ListView> ptrb) {
        // Loads the page after currentPage in the background and merges it into the local tables.
        new AsyncAction<JSONObject>(getContext()) {

            @Override
            public void afterExecution(JSONObject t) {
                // Requeries unconditionally, unlike refresh, so after the pull the list always
                // reflects the table.
                adapter.requery("where CID=" + quote(CID) + " ");
                ptrb.onRefreshComplete();
            }

            @Override
            public boolean execute(Context cntxt) {
                JSONObject result = null;
                try {
                    // Example: after a refresh currentPage is 1, so this asks for page 2; if that
                    // page has items, currentPage becomes 2 and the next pull asks for page 3.
                    Mon mon = getExpandMon(cntxt, currentPage + 1);
                    Logger.logd(" expand params=" + mon.getUri());

                    result = mon.sendAndWrap();
                    Logger.logd("result=" + result.toString());
                    if (result != null && result.has("ProductItemList") && result.opt("ProductItemList") instanceof JSONArray &&
                            result.optJSONArray("ProductItemList").length() > 0) {
                        // The page counter (the last page loaded) advances only after a non-empty
                        // page arrives. An empty or failed request asks for the same page again
                        // next time. A refresh sets it back to 1.
                        currentPage++;
                        try {
                            RawFaceData rfd = new RawFaceData(ProductListView.this.getContext(), "Jalnetix", false);
                            GenericHelper<Product> helper = new GenericHelper<Product>(rfd, Product.class);
                            GenericHelper<ProductLove> helperlove = new GenericHelper<ProductLove>(rfd, ProductLove.class);
                            // Same one-session write as refresh, with the ProductLove pass first.
                            // The inner catch logs a failed row and leaves both loops, so endEdit
                            // below still runs.
                            rfd.startEdit();
                            try {
                                JSONArray array = result.getJSONArray("ProductItemList");
                                //更新爱心資料庫
                                for (int i = 0; i < array.length(); i++) {
                                    ProductLove item = (ProductLove) JSONConverter.toObject(array.getJSONObject(i), ProductLove.class);
                                    ProductLove item2 = helperlove.selectSingle("WHERE ID=" + quote(item.getID()) + " ");
                                    if (item2 == null) {
                                        item.setCID(CID);
                                        helperlove.insert(item);
                                    } else {
                                        item.set_id(item2.get_id());
                                        helperlove.update(item);
                                    }
                                }
                                // Merges instead of truncating: IDs not yet in the adapter's list
                                // are inserted, and IDs already shown are updated in place.
                                for (int i = 0; i < array.length(); i++) {
                                    Product item = (Product) JSONConverter.toObject(array.getJSONObject(i), Product.class);
                                    // find scans the adapter's in-memory list, not the table, so
                                    // it sees only the rows from the last requery.
                                    if (find(item.getID()) == false) {
                                        item.setCID(CID + "");

                                        ProductLove love = helperlove.selectSingle("WHERE ID=" + quote(item.getID()) + " ");
                                        item.setFavorite(love.getFavorite());
                                        helper.insert(item);

                                    } else {
                                        // The stored product's _id is copied so update targets
                                        // that row instead of adding a duplicate.
                                        Product item2 = helper.selectSingle("WHERE ID=" + quote(item.getID()) + " ");
                                        item.set_id(item2.get_id());

                                        ProductLove love = helperlove.selectSingle("WHERE ID=" + quote(item.getID()) + " ");
                                        item.setFavorite(love.getFavorite());
                                        helper.update(item);
                                    }
                                }
                            } catch (Exception ex2) {
                                Logger.loge(ex2);
                            }
                            rfd.endEdit();
                        } catch (Exception ex) {
                            Logger.loge(ex);
                        }

                    }
                } catch (Exception ex) {
                    Logger.loge(ex);
                }
                setResult(result);
                return false;
            }

            // Linear search by ID over the adapter's current rows, so a page of m items checked
            // against n shown rows costs up to m times n comparisons.
            private boolean find(String id) {
                for (Product item : adapter.getList()) {
                    if (id.equals(item.getID()))
                        return true;
                }
                return false;
            }
        }.silence().execute();
    }

    //建立取得第一頁商品的請求
    public Mon getUpdateMon(Context cntxt) {
        // Always requests page 1. Paging beyond it goes through getExpandMon with the page after currentPage.
        String url = cntxt.getString(R.string.jalnetix_store_api_url) + "/ProductListJson.ashx?pg=1&CID=" + CID + " ";
        Logger.logd("url "+ url);
        Log.e(TAG, "getUpdateMon: "+ url);
        Mon mon = new Mon(url).asGet();
        Logger.logd("mon "+mon.getParameters());
        Log.e(TAG, "mon: "+mon.getParameters());
        return mon;
    }

    public Mon getExpandMon(Context cntxt, int curPage) {
        // Unlike getUpdateMon, this puts CID in single quotes: page 3 of category 12 gives
        // ProductListJson.ashx?pg=3&CID='12' followed by a trailing space.
        String url = cntxt.getString(R.string.jalnetix_store_api_url) + "/ProductListJson.ashx?pg=" + curPage + "&CID='" + CID + "' ";
        return new Mon(url).asGet();
    }
}
