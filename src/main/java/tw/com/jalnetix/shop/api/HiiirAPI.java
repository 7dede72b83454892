/*
 * Wraps the shop's remote JSON endpoints as static calls. A few run synchronously and return the
 * parsed JSONObject. Most return an AsyncAction: its execute builds and sends a Mon or JalnetixMon
 * request, and its afterExecution checks the "result" field, may mirror the data into local tables
 * or preferences, and then passes data to the caller's OnUIThread callback. Most requests carry
 * the static userID, which comes from a device registration (userPost) and is cached under
 * USER_ID, and many also send JalnetixAPI.account as the member id. isLogon turns the initial null
 * userID into the stored value or an empty string, so many actions call it before reading userID,
 * while the others read userID as it stands. Errors are logged or swallowed, never rethrown, so
 * depending on the method a caller sees a null return, no callback, or a callback with an empty
 * array.
 */
package tw.com.jalnetix.shop.api;

import android.content.Context;
import android.util.Log;

import com.google.android.gcm.GCMRegistrar;

import grandroid.action.AsyncAction;
import grandroid.data.DataAgent;
import grandroid.database.FaceData;
import grandroid.database.GenericHelper;
import grandroid.database.RawFaceData;
import grandroid.json.JSONConverter;
import grandroid.net.Mon;
import grandroid.phone.PhoneUtil;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tw.com.jalnetix.shop.R;
import tw.com.jalnetix.shop.ToolKit;
import tw.com.jalnetix.shop.model.Article;
import tw.com.jalnetix.shop.model.Author;
import tw.com.jalnetix.shop.model.Coupon;
import tw.com.jalnetix.shop.model.Mission;
import tw.com.jalnetix.shop.model.News;
import tw.com.jalnetix.shop.model.Product;
import tw.com.jalnetix.shop.model.ProductLove;
import tw.com.jalnetix.shop.model.Push;
import tw.com.jalnetix.shop.util.Logger;

public class HiiirAPI
{
    /**
     * Preference key for the registered user id. userGet and userPut write the same text as a
     * literal key, so changing only this constant would separate those writes from the read in
     * isLogon.
     */
    public static final String USER_ID = "USER_ID";
    private static final String TAG = HiiirAPI.class.getSimpleName();
    /**
     * Process-wide user id cache shared by every request here. null means it has not yet been read
     * from preferences, an empty string means it was read but nothing was stored, and any other
     * value is sent as user_id. isLogon fills it on first use, and userGet, userPut and
     * version_token overwrite it after a successful registration.
     */
    public static String userID = null;
    
    /**
     * Reports whether a user id is known. The preference is read only while the cache is still
     * null, so later changes to the stored value go unseen unless userID is set back to null. An
     * empty cached value stays empty until a registration call assigns a new one.
     */
    public static boolean isLogon(Context context)
    {
        if ( userID == null )
            userID = new DataAgent(context).getPreference(USER_ID, "");
        return userID.length() > 0;
    }
    
    /**
     * Registers this device synchronously on the calling thread, sending the device id from
     * PhoneUtil and the platform string "android" to user.post. Any exception, including a network
     * failure, is logged and swallowed, so callers must expect null. The callers here treat the
     * reply as a login only when it has user_id and errcode "0".
     */
    public static JSONObject userPost(Context context)
    {
        JSONObject object = null;
        try
        {
            // No user id is sent with this request, because the reply is where the callers look
            // for one.
            Mon mon = new Mon(context.getString(R.string.hiiir_api_url)+"user.post").put("phone_id", PhoneUtil.getDeviceID(context)).put("platform", "android");
            Logger.logd("mon "+mon.getUri()+"?"+mon.getParameters());     
            object = mon.sendAndWrap();
            Logger.logd("user.post="+object.toString());     
            Log.e(TAG,"user.post"+object.toString());
        }
        catch (Exception ex)
        {
            Logger.loge(ex);
        }
        return object;
    
    }
    
    /**
     * Builds, but does not start, an action that links the registered user to the member account
     * in JalnetixAPI.account. Only failure reaches the callback: a non-OK reply is logged and the
     * callback gets an empty JSONArray. An OK reply or a null result ends without any callback.
     */
    public static AsyncAction authPost(Context context,final JSONObject user,final OnUIThread action)
    {
        return new AsyncAction<JSONObject>(context)
        {
            // Token for auth.post is the MD5 hex of a fixed prefix followed by the user id and
            // then the member id. For user "u1" and member "m9", the digest input is the prefix
            // followed by "u1m9".
            private String md5create(String user_id,String member_id)
            {
                String id = "hiiir" + user_id + member_id;
                return md5creater(id);
            }
            
            public boolean execute(Context context)
            {
                try
                {
                    // isLogon runs first because it loads userID from preferences while the cache
                    // is still null; reading userID before it could meet a null.
                    if (isLogon(context) && userID.length() > 0)
                    {                        
                        // Missing user fields fall back to defaults: an empty name, balance 0 sent
                        // as the text "0", gender "0" and the literal pattern text for birth. The
                        // gender key is read but posted as sex, and birthYM is posted as
                        // birth_y_m.
                        Mon mon = new Mon(context.getString(R.string.hiiir_api_url) + "auth.post").put("user_id", userID)
                            .put("member_id", JalnetixAPI.account)
                            .put("token", md5create(userID, JalnetixAPI.account))
                            .put("name", user.optString("name", ""))
                            .put("balance", String.valueOf(user.optInt("balance", 0)))
                            .put("sex", user.optString("gender", "0"))
                            .put("birth_y_m", user.optString("birthYM", "yyyy_MM"));
                        Logger.logd("mon " + mon.getUri() + "?" + mon.getParameters());
                        // result is not declared in this method, so this line assigns a member
                        // inherited from AsyncAction; the value is also passed to setResult.
                        result = mon.sendAndWrap();
                        Logger.logd("authPost=" + result.toString());
                        setResult(result);
                    }
                    else
                    {
                        // With no user id a null result is set, and the null check in
                        // afterExecution then ends the action without a callback.
                        setResult(null);
                    }
                }
                catch (Exception ex)
                {
                    Logger.loge(ex);
                }
                
                // Returns true even when the request threw; in that case setResult was never
                // reached in this method.
                return true;
            }
            
            public void afterExecution(JSONObject item)
            {
                
                if (item == null)
                {
                    return;
                }
                else
                {
                    // optString gives an empty string for a missing result key, so a reply without
                    // that key counts as a failure and takes the callback branch.
                    if (item.optString("result").equals("OK"))
                    {
                    }
                    else
                    {
                        Logger.loges(item.toString());    
                        if (action != null)
                            action.execute(new JSONArray());
                    }
                    
                }
            }
        };
    
    }
    
    /**
     * Same pattern as authPost but for auth.delete. It runs only when a user id is known, sends
     * just the user id and the member id with no token, and calls back with an empty JSONArray
     * only on a non-OK reply. That failure is logged with logd rather than loges.
     */
    public static AsyncAction authDelete(Context context,final OnUIThread action)
    {
        return new AsyncAction<JSONObject>(context)
        {
            
            public boolean execute(Context context)
            {
                try
                {
                    if (isLogon(context) && userID.length() > 0)
                    {                        
                        Mon mon = new Mon(context.getString(R.string.hiiir_api_url) + "auth.delete").put("user_id", userID)
                            .put("member_id", JalnetixAPI.account);
                        Logger.logd("mon " + mon.getUri() + "?" + mon.getParameters());
                        result = mon.sendAndWrap();
                        Logger.logd("authDelete=" + result.toString());
                        setResult(result);
                    }
                    else
                    {
                        setResult(null);
                    }
                }
                catch (Exception ex)
                {
                    Logger.loge(ex);
                }
                
                return true;
            }
            
            public void afterExecution(JSONObject item)
            {
                if (item == null)
                {
                    return;
                }
                else
                {
                    if (item.optString("result").equals("OK"))
                    {                        
                    }
                    else
                    {
                        Logger.logd(item.toString());      
                        if (action != null)
                            action.execute(new JSONArray());
                    }
                }
            }
        };
    
    }
    
    /**
     * Fetches a version token for object_id synchronously, registering the device first when no
     * user id is cached. The new id stays in userID for this process but, unlike in userGet and
     * userPut, is not written to preferences. The user id goes out under member_id here. Returns
     * null when no id could be obtained or when anything throws.
     */
    public static JSONObject version_token(Context context,String object_id)
    {
        JSONObject object = null;
        try
        {
            if (!isLogon(context))
            {
                // The registration reply is used only when it has user_id and errcode "0"; any
                // other reply leaves userID at the empty value that isLogon set.
                JSONObject obj = userPost(context);
                if (obj != null)
                {
                    if (obj.has("user_id") && obj.optString("errcode", "").equals("0"))
                    {
                        //如果有登入成功
                        userID = obj.getString("user_id");
                    }
                }
            }
            // isLogon has already replaced a null userID with the stored value or an empty string,
            // so this test never meets null; the length is 0 when registration failed.
            if (userID.length() > 0)
            {
                Mon mon = new Mon(context.getString(R.string.hiiir_api_url) + "version.token").put("member_id", userID)
                    .put("object_id", object_id);
                Logger.logd("mon " + mon.getUri() + "?" + mon.getParameters());
                object = mon.sendAndWrap();
                Logger.logd("version.token=" + object.toString());
            }
        }
        catch (Exception ex)
        {
            Logger.loge(ex);
        }
        return object;
    
    }
    
    /**
     * Synchronous user.get that first makes sure a user id exists, registering the device and
     * storing the id under the USER_ID key if needed. It then returns the server's record for that
     * id, or null when no id is available or a step throws.
     */
    public static JSONObject userGet(Context context)
    {
        JSONObject object = null;
        try
        {
            if (!isLogon(context))
            {
                JSONObject obj = userPost(context);
                if (obj != null)
                {
                    if (obj.has("user_id") && obj.optString("errcode", "").equals("0"))
                    {
                        //如果有登入成功
                        userID = obj.getString("user_id");
                        // Storing the id lets isLogon find it at the next process start without
                        // registering the device again.
                        new DataAgent(context).putPreference("USER_ID", userID);
                    }
                }
            }
            if (userID.length() > 0)
            {
                Mon mon = new Mon(context.getString(R.string.hiiir_api_url) + "user.get").put("user_id", userID);
                Logger.logd("mon " + mon.getUri() + "?" + mon.getParameters());
                object = mon.sendAndWrap();
                Logger.logd("user.get=" + object.toString());
            }
        }
        catch (Exception ex)
        {
            Logger.loge(ex);
        }
        return object;
    
    }
    
    /**
     * Synchronous user.put, sent as a POST. It makes sure a user id exists in the same way as
     * userGet, then sends the member account and the push registration id from GCMRegistrar for
     * that user. Returns null when no id is available or a step throws.
     */
    public static JSONObject userPut(Context context)
    {
        JSONObject object = null;
        try
        {
            if (!isLogon(context))
            {
                JSONObject obj = userPost(context);
                if (obj != null)
                {
                    if (obj.has("user_id") && obj.optString("errcode", "").equals("0"))
                    {
                        //如果有登入成功
                        userID = obj.getString("user_id");
                        new DataAgent(context).putPreference("USER_ID", userID);
                    }
                }
            }
            if (userID.length() > 0)
            {
                Mon mon = new Mon(context.getString(R.string.hiiir_api_url) + "user.put").put("user_id", userID)
                    .put("member_id", JalnetixAPI.account)
                    .put("registration_id", GCMRegistrar.getRegistrationId(context))
                    .asPost();
                Logger.logd("mon " + mon.getUri() + "?" + mon.getParameters());
                object = mon.sendAndWrap();
                Logger.logd("user.put=" + object.toString());
            }
        }
        catch (Exception ex)
        {
            Logger.loge(ex);
        }
        return object;
    
    }
    /**
     * Requests a password reset for member_id and phone; this call does not use userID. If either
     * argument is null it returns null at once without a request, and any exception is logged and
     * also gives null.
     */
    public static JSONObject forgetPassword(Context context,String member_id,String phone)
    {
        JSONObject object = null;
        try
        {
            if(member_id == null || phone == null){
                return null;
            }else{
                Mon mon = new Mon(context.getString(R.string.hiiir_api_url) + "member.put/forget_password")
                .put("member_id", member_id)
                .put("phone", phone);
                object = mon.sendAndWrap();
                // The request is logged only after the send, so a send that throws is never logged
                // here.
                Logger.logd("mon " + mon.getUri() + "?" + mon.getParameters());
                Logger.logd("forget_password=" + object.toString());
            }

        }
        catch (Exception ex)
        {
            Logger.loge(ex);
        }
        return object;
    }
    /**
     * Fetches the cover advertisements for the logged-on user. On OK the callback gets the
     * cover_ad array, or an empty array if that key is missing or not an array. A non-OK reply
     * also gets an empty array, so with a callback set, every non-null reply produces exactly one
     * callback.
     */
    public static AsyncAction coverAdGet(Context context,final OnUIThread action)
    {
        return new AsyncAction<JSONObject>(context)
        {
            
            public boolean execute(Context context)
            {
                try
                {
                    if (isLogon(context) && userID.length() > 0)
                    {
                        Mon mon = new Mon(context.getString(R.string.hiiir_api_url) + "cover_ad.get").put("user_id",
                            userID);
                        Logger.logd("mon " + mon.getUri() + "?" + mon.getParameters());
                        JSONObject result = mon.sendAndWrap();
                        Logger.logd("coverAdGet result  " + result.toString());
                        setResult(result);
                    }
                    else
                    {
                        setResult(null);
                    }
                }
                catch (Exception ex)
                {
                    Logger.loge(ex);
                }
                
                return true;
            }
            
            public void afterExecution(JSONObject item)
            {
                
                if (item == null)
                {
                    return;
                }
                else
                {
                    if (item.optString("result").equals("OK"))
                    {
                        // The array starts empty so that a failed getJSONArray still leaves a
                        // usable value for the callback below.
                        JSONArray array = new JSONArray();
                        try
                        {
                            array = item.getJSONArray("cover_ad");
                        }
                        catch (JSONException ex)
                        {
                            Logger.loge(ex);
                        }
                        
                        if (action != null)
                            action.execute(array);
                    }
                    else
                    {
                        Logger.loges(item.toString());
                        if (action != null)
                            action.execute(new JSONArray());
                    }
                }
            }
        };
    
    }
    
    /**
     * Overload that takes the id, name, images, shopping URL and CID from a Product.
     */
    public static AsyncAction favoritePost(Context context,final Product p,final OnUIThread action)
    {
        return favoritePost(context, p.getID(), p.getName(), p.getImgs(), p.getShopingUrl(), p.getCID(), action);
    }
    /**
     * Overload that reads the same keys the request sends. optString turns any missing key into an
     * empty string rather than throwing.
     */
    public static AsyncAction favoritePost(Context context,final JSONObject jobj,final OnUIThread action)
    {
        return favoritePost(context, jobj.optString("Id"), jobj.optString("Name"), jobj.optString("Imgs"), jobj.optString("ShopingUrl"), jobj.optString("CID"), action);
    }
    /**
     * Adds a product to the user's favourites through product_love.post. There is no logon check
     * here; userID is sent as it currently stands. Only an OK reply reaches the callback, with the
     * whole response; other replies are only logged.
     */
    public static AsyncAction favoritePost(Context context,final String product_id,final String product_name,final String product_imgs,final String product_url,final String CID,final OnUIThread action)
    {
        return new AsyncAction<JSONObject>(context)
        {
            
            public boolean execute(Context context)
            {
                try
                {
                    Mon mon = new Mon(context.getString(R.string.hiiir_api_url) + "product_love.post").put("user_id", userID)
                        .put("Id", product_id)
                        .put("Name", product_name)
                        .put("Imgs", product_imgs)
                        .put("ShopingUrl", product_url)
                        .put("CID", CID);
                    Logger.logd("mon " + mon.getUri() + "?" + mon.getParameters());
                    JSONObject result = mon.sendAndWrap();
                    Logger.logd("favoritePost result  " + result.toString());
                    setResult(result);
                }
                catch (Exception ex)
                {
                    Logger.loge(ex);
                }
                
                return true;
            }
            
            public void afterExecution(JSONObject item)
            {

                if (item == null)
                {
                    return;
                }
                else
                {
                    if (item.optString("result").equals("OK"))
                    {
                        if (action != null)
                            action.execute(item);
                    }
                    else
                    {
                        Logger.loges(item.toString());
                        
                    }
                }
            }
        };
            
    }
    
    /**
     * Downloads the user's favourite products and rebuilds two local tables, ProductLove and
     * Product, in the shared local database, all inside one startEdit/endEdit pair. There is no
     * logon check; userID is sent as it stands. The callback runs after the rebuild, with the full
     * response.
     */
    public static AsyncAction favoriteGet(Context context,final OnUIThread action)
    {
        return new AsyncAction<JSONObject>(context)
        {
        
            public boolean execute(Context context)
            {
                try
                {
                    Mon mon = new Mon(context.getString(R.string.hiiir_api_url) + "product_love.get").put("user_id", userID);
                    Logger.logd("mon " + mon.getUri() + "?" + mon.getParameters());
                    JSONObject result = mon.sendAndWrap();
                    Logger.logd("favoriteGet result  " + result.toString());
                    setResult(result);
                }
                catch (Exception ex)
                {
                    Logger.loge(ex);
                }

                return true;
            }

            public void afterExecution(JSONObject item)
            {
                if (item == null)
                {
                    return;
                }
                else
                {
                    if (item.optString("result").equals("OK"))
                    {
                        RawFaceData rfd = new RawFaceData(context, "Jalnetix", true);
                        GenericHelper<ProductLove> helperLove = new GenericHelper<ProductLove>(rfd, ProductLove.class);
                        GenericHelper<Product> helperProduct = new GenericHelper<Product>(rfd, Product.class);
                        // Both tables are cleared before reinsertion, so a favourite missing from
                        // this response disappears locally. Every row written in the loops below
                        // is marked favorite 1.
                        rfd.startEdit();
                        helperLove.truncate();
                        helperProduct.truncate();
                        try
                        {
                            // getString throws JSONException when an entry lacks Id, Name, Imgs or
                            // ShopingUrl. The catch below then skips the remaining entries, but
                            // endEdit and the callback still run with the partly rebuilt tables.
                            JSONArray array = item.getJSONArray("product");
                            for(int i = 0 ; i < array.length() ; i++)
                            {
                                JSONObject obj = array.getJSONObject(i); 
                                ProductLove p = new ProductLove(obj.getString("Id"),obj.getString("Name"),obj.getString("Imgs"),obj.getString("ShopingUrl"));
                                // The lookup before the insert makes a repeated Id update its
                                // earlier row instead of adding a second one. escapeLiteral keeps
                                // any quote in the id inside the SQL literal.
                                ProductLove p2 = helperLove.selectSingle("WHERE ID='"+escapeLiteral(p.getID())+"' ");
                                if ( p2 != null )
                                {
                                    p2.setFavorite(1);
                                    helperLove.update(p2);
                                }                                
                                else
                                {
                                    p.setFavorite(1);
                                    helperLove.insert(p);
                                }
                            }
                            // A second pass over the same array fills the Product table from the
                            // same four fields, with the same update-or-insert rule.
                            for(int i = 0 ; i < array.length() ; i++)
                            {
                                JSONObject obj = array.getJSONObject(i); 
                                Product p = new Product(obj.getString("Id"),obj.getString("Name"),obj.getString("Imgs"),obj.getString("ShopingUrl"));
                                Product p2 = helperProduct.selectSingle("WHERE ID='"+escapeLiteral(p.getID())+"' ");
                                if ( p2 != null )
                                {
                                    p2.setFavorite(1);
                                    helperProduct.update(p2);
                                }
                                else
                                {
                                    p.setFavorite(1);
                                    helperProduct.insert(p);
                                }
                            }
                        }
                        catch (JSONException ex)
                        {
                            Logger.loge(ex);
                        }
                        // Also reached after a JSONException, so the edit opened above is closed
                        // on that path too.
                        rfd.endEdit();
                        if (action != null)
                            action.execute(item);
                    }
                    else
                    {
                        Logger.loges(item.toString());

                    }
                }
            }
        };

    }
    
    /**
     * Overload that takes the product id from the "Id" key; a missing key sends an empty id.
     */
    public static AsyncAction favoriteDelete(Context context,final JSONObject jobj,final OnUIThread action)
    {
        return favoriteDelete(context, jobj.optString("Id"), action);
        
    }
    
    /**
     * Overload that takes the id from a Product and logs it before building the action.
     */
    public static AsyncAction favoriteDelete(Context context,final Product product,final OnUIThread action)
    {
        Logger.logd("favorite product id "+product.getID());
        
        return favoriteDelete(context, product.getID(), action);
        
    }
    /**
     * Removes one product from the favourites through product_love.delete, with no logon check.
     * Only an OK reply reaches the callback, with the full response. The local favourite tables
     * are not changed here; they are rebuilt by the next favoriteGet.
     */
    public static AsyncAction favoriteDelete(Context context,final String product_id,final OnUIThread action)
    {
        return new AsyncAction<JSONObject>(context)
        {
        
            public boolean execute(Context context)
            {
                try
                {
                    Logger.logd("favorite product id "+product_id);
                    Mon mon = new Mon(context.getString(R.string.hiiir_api_url) + "product_love.delete").put("user_id", userID)
                        .put("Id", product_id);
                    Logger.logd("mon " + mon.getUri() + "?" + mon.getParameters());
                    JSONObject result = mon.sendAndWrap();
                    Logger.logd("favoriteDelete result  " + result.toString());
                    setResult(result);
                }
                catch (Exception ex)
                {
                    Logger.loge(ex);
                }

                return true;
            }

            public void afterExecution(JSONObject item)
            {

                if (item == null)
                {
                    return;
                }
                else
                {
                    if (item.optString("result").equals("OK"))
                    {
                        if (action != null)
                            action.execute(item);
                    }
                    else
                    {
                        Logger.loges(item.toString());

                    }
                }
            }
        };
            
    }
    
    /**
     * Logon-gated fetch of the home banners. On OK the callback gets the indexBanner array. Unlike
     * coverAdGet, the callback sits inside the try, so a missing or malformed key skips it, and a
     * non-OK reply is only logged.
     */
    public static AsyncAction indexBannerGet(Context context,final OnUIThread action)
        {
            return new AsyncAction<JSONObject>(context)
            {
                
                public boolean execute(Context context)
                {
                    try
                    {
                        if (isLogon(context) && userID.length() > 0)
                        {
                            Mon mon = new Mon(context.getString(R.string.hiiir_api_url) + "index_banner.get").put("user_id",
                                userID);
                            Logger.logd("mon " + mon.getUri() + "?" + mon.getParameters());
                            JSONObject result = mon.sendAndWrap();
                            Logger.logd("newsBannerGet result  " + result.toString());
                            setResult(result);
                        }
                        else
                        {
                            setResult(null);
                        }
                    }
                    catch (Exception ex)
                    {
                        Logger.loge(ex);
                    }
                    
                    return true;
                }
                
                public void afterExecution(JSONObject item)
                {
                    
                    if (item == null)
                    {
                        return;
                    }
                    else
                    {
                        if (item.optString("result").equals("OK"))
                        {
                            // This initial empty array is replaced before use, because the
                            // callback is only reached when getJSONArray succeeds.
                            JSONArray array = new JSONArray();
                            try
                            {
                                array = item.getJSONArray("indexBanner");
                                if (action != null)
                                    action.execute(array);
                            }
                            catch (JSONException ex)
                            {
                                Logger.loge(ex);
                            }
                            
                        }
                        else
                        {
                            Logger.loges(item.toString());
                            
                        }
                    }
                }
            };

        }
    /**
     * Same shape as indexBannerGet but for news_banner.get: on OK the newsBanner array goes to the
     * callback, and a missing key or non-OK reply gives no callback.
     */
    public static AsyncAction newsBannerGet(Context context,final OnUIThread action)
    {
        return new AsyncAction<JSONObject>(context)
        {
            
            public boolean execute(Context context)
            {
                try
                {
                    if (isLogon(context) && userID.length() > 0)
                    {
                        Mon mon = new Mon(context.getString(R.string.hiiir_api_url) + "news_banner.get").put("user_id",
                            userID);
                        Logger.logd("mon " + mon.getUri() + "?" + mon.getParameters());
                        JSONObject result = mon.sendAndWrap();
                        Logger.logd("newsBannerGet result  " + result.toString());
                        setResult(result);
                    }
                    else
                    {
                        setResult(null);
                    }
                }
                catch (Exception ex)
                {
                    Logger.loge(ex);
                }
                
                return true;
            }
            
            public void afterExecution(JSONObject item)
            {
                
                if (item == null)
                {
                    return;
                }
                else
                {
                    if (item.optString("result").equals("OK"))
                    {
                        JSONArray array = new JSONArray();
                        try
                        {
                            array = item.getJSONArray("newsBanner");
                            if (action != null)
                                action.execute(array);
                        }
                        catch (JSONException ex)
                        {
                            Logger.loge(ex);
                        }
                        
                    }
                    else
                    {
                        Logger.loges(item.toString());
                        
                    }
                }
            }
        };
    
    }
    
    /**
     * Logon-gated fetch of news items. The local News table is replaced with the items in the
     * response, and the callback then gets the raw news array.
     */
    public static AsyncAction newsGet(Context context,final OnUIThread action)
    {
        return new AsyncAction<JSONObject>(context)
        {
            
            public boolean execute(Context context)
            {
                try
                {
                    if (isLogon(context) && userID.length() > 0)
                    {
                        Mon mon = new Mon(context.getString(R.string.hiiir_api_url) + "news.get").put("user_id", userID);
                        Logger.logd("mon " + mon.getUri() + "?" + mon.getParameters());
                        JSONObject result = mon.sendAndWrap();
                        Logger.logd("newsGet result  " + result.toString());
                        setResult(result);
                    }
                    else
                    {
                        setResult(null);
                    }
                }
                catch (Exception ex)
                {
                    Logger.loge(ex);
                }
                
                return true;
            }
            
            public void afterExecution(JSONObject item)
            {
                
                if (item == null)
                {
                    return;
                }
                else
                {
                    if (item.optString("result").equals("OK"))
                    {
                        JSONArray array = new JSONArray();
                        try
                        {
                            array = item.getJSONArray("news");
                            
                            RawFaceData rfd = new RawFaceData(context,"Jalnetix",true);
                            GenericHelper<News> helper = new GenericHelper<News>(rfd, News.class);
                            // Truncation runs before startEdit, so the clear falls outside the
                            // span that wraps the inserts below.
                            helper.truncate();
                            rfd.startEdit();
                            try
                            {
                                for(int i = 0 ; i < array.length() ; i++)
                                {
                                    // A conversion or insert failure stops the loop at that item.
                                    // Rows inserted before it stay, and endEdit and the callback
                                    // still run.
                                    News t = JSONConverter.toObject(array.getJSONObject(i), News.class);
                                    helper.insert(t);
                                }                            
                            }
                            catch (Exception ex)
                            {
                                Logger.loge(ex);
                            }
                            rfd.endEdit();
                            // The callback gets the JSON array, not the stored News objects, so it
                            // sees every item even if some failed to insert.
                            if (action != null)
                                action.execute(array);
                        }
                        catch (JSONException ex)
                        {
                            Logger.loge(ex);
                        }
                        
                    }
                    else
                    {
                        Logger.loges(item.toString());
                        
                    }
                }
            }
        };
    
    }
    
    /**
     * Logon-gated fetch of push messages, merged into the local Push table so that local fields
     * survive a refresh. The synchronized keyword covers only building the AsyncAction; the
     * request and the database work run later in execute and afterExecution, outside that lock.
     */
    public static synchronized AsyncAction pushGet(Context context,final OnUIThread action)
    {
        return new AsyncAction<JSONObject>(context)
        {
            
            public boolean execute(Context context)
            {
                try
                {
                    if (isLogon(context) && userID.length() > 0)
                    {
                        Mon mon = new Mon(context.getString(R.string.hiiir_api_url) + "push.get").put("user_id", userID)
                            .put("member_id", JalnetixAPI.account);
                        Logger.logd("mon " + mon.getUri() + "?" + mon.getParameters());
                        JSONObject result = mon.sendAndWrap();
                        Logger.logd("pushGet result  " + result);
                        setResult(result);
                    }
                    else
                    {
                        setResult(null);
                    }
                }
                catch (Exception ex)
                {
                    Logger.loge(ex);
                }
                return true;
            }
        
            public void afterExecution(JSONObject item)
            {
                if (item == null)
                {
                    return;
                }
                else
                {
                    if (item.optString("result").equals("OK"))
                    {
                        JSONArray array = new JSONArray();
                        try
                        {
                            array = item.getJSONArray("push");
                            
                            // Uses FaceData rather than RawFaceData, with no startEdit/endEdit
                            // pair and no truncate. Existing rows are kept and only push ids not
                            // yet stored are added.
                            FaceData fd = new FaceData(context, "Jalnetix");

                            GenericHelper<Push> helper = new GenericHelper<Push>(fd, Push.class);                            
                            try
                            {
                                for(int i = 0 ; i < array.length() ; i++)
                                {
                                    Push t = JSONConverter.toObject(array.getJSONObject(i), Push.class);
                                    // The escaped push id is compared as a quoted SQL literal, so
                                    // the match is on the id's text.
                                    Push p = helper.selectSingle("WHERE push_id='"+escapeLiteral(t.getPush_id())+"'");
                                    if ( p == null )
                                    {
                                        // A new push gets a numeric order key parsed from push_id
                                        // and starts unread; for push_id "42" the order id is 42.
                                        // A non-numeric id makes Integer.valueOf throw, and the
                                        // catch below ends the loop at that item.
                                        t.setPush_order_id(Integer.valueOf(t.getPush_id()));
                                        t.setRead(0);
                                        helper.insert(t);
                                    }
                                    else
                                    {
                                        // For a push already stored, the downloaded object is
                                        // discarded, so the stored read flag and other local
                                        // fields stay. The only change is filling a missing order
                                        // id from the stored push_id before the update.
                                        if ( p.getPush_order_id() == null )
                                            p.setPush_order_id(Integer.valueOf(p.getPush_id()));
                                        helper.update(p);                                        
                                    }
                                }
                            }
                            catch (Exception ex)
                            {
                                Logger.loge(ex);
                            }
                            // The callback gets the downloaded array whether or not every item was
                            // merged; it runs after the loop, even when the loop stopped early.
                            if (action != null)
                                action.execute(array);
                        }
                        catch (JSONException ex)
                        {
                            Logger.loge(ex);
                        }
                        
                    }
                    else
                    {
                        Logger.loges(item.toString());
                        
                    }
                }
            }
        };
    }
    
    /**
     * Logon-gated deletion of one push message on the server by push_id; the member account is
     * sent too. Only an OK reply reaches the callback. The matching local Push row is not removed
     * here.
     */
    public static AsyncAction pushDelete(Context context,final String push_id,final OnUIThread action)
    {
        return new AsyncAction<JSONObject>(context)
        {
            
            public boolean execute(Context context)
            {
                try
                {
                    if (isLogon(context) && userID.length() > 0)
                    {
                        Mon mon = new Mon(context.getString(R.string.hiiir_api_url) + "push.delete").put("user_id", userID)
                            .put("member_id", JalnetixAPI.account).put("push_id", push_id);
                        Logger.logd("mon " + mon.getUri() + "?" + mon.getParameters());
                        JSONObject result = mon.sendAndWrap();
                        Logger.logd("pushDelete result  " + result.toString());
                        setResult(result);
                    }
                    else
                    {
                        setResult(null);
                    }
                }
                catch (Exception ex)
                {
                    Logger.loge(ex);
                }
                
                return true;
            }
            
            public void afterExecution(JSONObject item)
            {
                if (item == null)
                {
                    return;
                }
                else
                {
                    if (item.optString("result").equals("OK"))
                    {
                        if (action != null)
                            action.execute(item);
                    }
                    else
                    {
                        Logger.loges(item.toString());
                        
                    }
                }
            }
        };
    
    }
    
    /**
     * Logon-gated switch for one push category: the type string and is_on, sent as "Y" or "N", go
     * to push_switch.put. Only an OK reply reaches the callback, with the full response.
     */
    public static AsyncAction pushSwitch(Context context,final String type,final boolean is_on,final OnUIThread action)
    {
        return new AsyncAction<JSONObject>(context)
        {
            
            public boolean execute(Context context)
            {
                try
                {
                    if (isLogon(context) && userID.length() > 0)
                    {
                        Mon mon = new Mon(context.getString(R.string.hiiir_api_url) + "push_switch.put").put("user_id",userID)
                            .put("type", type)
                            .put("switch", is_on?"Y":"N");
                        Logger.logd("mon " + mon.getUri() + "?" + mon.getParameters());
                        JSONObject result = mon.sendAndWrap();
                        Logger.logd("pushSwitch result  " + result.toString());
                        setResult(result);
                    }
                    else
                    {
                        setResult(null);
                    }
                }
                catch (Exception ex)
                {
                    Logger.loge(ex);
                }
                
                return true;
            }
            
            public void afterExecution(JSONObject item)
            {
                if (item == null)
                {
                    return;
                }
                else
                {
                    if (item.optString("result").equals("OK"))
                    {
                        if (action != null)
                            action.execute(item);
                    }
                    else
                    {
                        Logger.loges(item.toString());
                        
                    }
                }
            }
        };
    
    }
    /**
     * Like pushSwitch but for follow_switch.put and without a type, so it sets one on/off value
     * for the user.
     */
    public static AsyncAction followSwitch(Context context,final boolean is_on,final OnUIThread action)
    {
        return new AsyncAction<JSONObject>(context)
        {
            
            public boolean execute(Context context)
            {
                try
                {
                    if (isLogon(context) && userID.length() > 0)
                    {
                        Mon mon = new Mon(context.getString(R.string.hiiir_api_url) + "follow_switch.put").put("user_id",userID)
                            .put("switch", is_on?"Y":"N");
                        Logger.logd("mon " + mon.getUri() + "?" + mon.getParameters());
                        JSONObject result = mon.sendAndWrap();
                        Logger.logd("pushSwitch result  " + result.toString());
                        setResult(result);
                    }
                    else
                    {
                        setResult(null);
                    }
                }
                catch (Exception ex)
                {
                    Logger.loge(ex);
                }
                
                return true;
            }
            
            public void afterExecution(JSONObject item)
            {
                if (item == null)
                {
                    return;
                }
                else
                {
                    if (item.optString("result").equals("OK"))
                    {
                        if (action != null)
                            action.execute(item);
                    }
                    else
                    {
                        Logger.loges(item.toString());
                        
                    }
                }
            }
        };
    
    } 
    
    /**
     * Logon-gated coupon download, sent as a POST. On OK the reply replaces the local Coupon
     * table, and then the callback gets the whole response.
     */
    public static AsyncAction couponGet(Context context,final OnUIThread action)
    {
        return new AsyncAction<JSONObject>(context)
        {
            
            public boolean execute(Context context)
            {
                try
                {
                    if (isLogon(context) && userID.length() > 0)
                    {
                    	System.out.println("userID"+userID+"-");
                        Mon mon = new Mon(context.getString(R.string.hiiir_api_url) + "coupon.get").put("user_id", userID);
                        // member_id is added only when the member account is also logged on; the
                        // HiiirAPI check repeats the one that guards this block.
                        if (JalnetixAPI.isLogon(context) && HiiirAPI.isLogon(context))
                            mon.put("member_id", JalnetixAPI.account);
                        Logger.logd("mon " + mon.getUri() + "?" + mon.getParameters());
                        
                        // asPost switches the request to POST right before sending, after every
                        // parameter has been added.
                        JSONObject res = mon.asPost().sendAndWrap();
                        Logger.logd("couponGet result  " + res.toString()); 
                        
                        setResult(res);
                    }
                    else
                    {
                        setResult(null);
                    }
                }
                catch (Exception ex)
                {
                    Logger.loge(ex);
                }
                
                return true;
            }
            
            public void afterExecution(JSONObject item)
            {
                if (item == null)
                {
                    return;
                }
                else
                {
                    if (item.optString("result").equals("OK"))
                    {
                        
                        RawFaceData rfd = new RawFaceData(context, "Jalnetix", true);

                        GenericHelper<Coupon> helper = new GenericHelper<Coupon>(rfd, Coupon.class);
                        rfd.startEdit();
                        try
                        {
                            // The coupon object is read before the truncate, so a reply without it
                            // throws here and the old coupons stay in place.
                            JSONObject json = item.getJSONObject("coupon");
                            helper.truncate();
                            // optJSONArray returns null for a missing list, so a reply with only
                            // one of the two lists still clears the table and refills it from that
                            // list.
                            JSONArray arr = json.optJSONArray("public");
                            if ( arr != null )
                            {
                                for(int i = 0 ; i < arr.length() ; i++ )
                                {
                                    Coupon c = JSONConverter.toObject(arr.getJSONObject(i), Coupon.class);
                                    c.setType(0);//公用兌換碼
                                    helper.insert(c);
                                }
                            }
                            arr = json.optJSONArray("personal");
                            if ( arr != null )
                            {
                                for(int i = 0 ; i < arr.length() ; i++ )
                                {
                                    Coupon c = JSONConverter.toObject(arr.getJSONObject(i), Coupon.class);
                                    c.setType(1);//個人可用
                                    helper.insert(c);
                                }
                            }                            
                        }
                        catch (JSONException ex)
                        {
                            Logger.loge(ex);
                        }
                        // Reached after a JSONException as well, so the edit is closed on that
                        // path and the callback still runs.
                        rfd.endEdit();
                        
                        if (action != null)
                            action.execute(item);
                    }
                    else
                    {
                        Logger.loges(item.toString());
                        
                    }
                }
            }
        };
    
    }  
    
    /**
     * Logon-gated removal of a coupon identified by both coupon_id and serial_num. The local
     * Coupon table is not changed here, and only an OK reply reaches the callback.
     */
    public static AsyncAction couponDel(Context context,final String coupon_id,final String serial_num,final OnUIThread action)
    {
        return new AsyncAction<JSONObject>(context)
        {
            
            public boolean execute(Context context)
            {
                try
                {
                    if (isLogon(context) && userID.length() > 0)
                    {
                        Mon mon = new Mon(context.getString(R.string.hiiir_api_url) + "coupon.delete").put("user_id", userID)
                            .put("member_id",JalnetixAPI.account)
                            .put("coupon_id", coupon_id)
                            .put("serial_num", serial_num);
                        Logger.logd("mon " + mon.getUri() + "?" + mon.getParameters());
                        JSONObject result = mon.sendAndWrap();
                        Logger.logd("couponGet result  " + result.toString());
                        setResult(result);
                    }
                    else
                    {
                        setResult(null);
                    }
                }
                catch (Exception ex)
                {
                    Logger.loge(ex);
                }
                
                return true;
            }
            
            public void afterExecution(JSONObject item)
            {
                if (item == null)
                {
                    return;
                }
                else
                {
                    if (item.optString("result").equals("OK"))
                    {                        
                        if (action != null)
                            action.execute(item);
                    }
                    else
                    {
                        Logger.loges(item.toString());
                        
                    }
                }
            }
        };
    
    } 
    
    /**
     * Logon-gated fetch of the dm list that checks the reply inside execute, so the action's
     * result is the dm JSONArray itself rather than the whole response. The synchronized keyword
     * covers only creating the action, not the request.
     */
    public static synchronized AsyncAction dmGet(Context context,final OnUIThread action)
        {
            return new AsyncAction<JSONArray>(context)
            {
                public boolean execute(Context context)
                {
                    JSONObject result = null;
                    if (isLogon(context) && userID.length() > 0)
                    {
                        try
                        {
                            Mon mon = new Mon(context.getString(R.string.hiiir_api_url) + "dm.get201").put("user_id", userID);
                            Logger.logd("mon " + mon.getUri() + "?" + mon.getParameters());
                            result = mon.sendAndWrap();
                            Logger.logd("newsGet result  " + result.toString());
                        }
                        catch (Exception ex)
                        {
                            Logger.loge(ex);
                        }
                        // result stays null when the send threw, and a non-OK reply is only
                        // logged; in both cases setResult is not called in this method.
                        if (result != null)
                        {
                            if (result.optString("result").equals("OK"))
                            {
                                JSONArray array = new JSONArray();
                                try
                                {
                                    array = result.getJSONArray("dm");
                                    // setResult is called only when the reply is OK and its dm key
                                    // holds an array.
                                    setResult(array);
                                }
                                catch (JSONException ex)
                                {
                                    Logger.loge(ex);
                                }
                            }
                            else
                            {
                                Logger.loges(result.toString());
                            }
                        }
                    }
                    else
                    {
                        // With no user id the action still completes, with an empty array, so the
                        // callback runs and can clear its display.
                        Logger.loges("connect error");
                        setResult(new JSONArray());
                    }
                    return true;
                }
                
                // Only a non-null array is passed on; the empty array from the not-logged-on
                // branch counts as non-null and reaches the callback.
                public void afterExecution(JSONArray json)
                {
                    if (json != null)
                    {
                        if (action != null)
                            action.execute(json);
                    }
                }
                
            };
        
        }
    
    /**
     * Downloads the article list grouped by category, rebuilds the local Article and Author
     * tables, and stores the category names as a JSON array preference. There is no logon check.
     * The callback gets the full response after both tables are rebuilt.
     */
    public static AsyncAction getArticleList(final Context context,final OnUIThread action)
    {
        // Created when the action is built and used for both preference writes in afterExecution.
        final DataAgent dataAgent = new DataAgent(context);
        return new AsyncAction<JSONObject>(context)
        {
            public boolean execute(Context context)
            {
                try
                {
                    Mon mon = new Mon(context.getString(R.string.hiiir_api_url) + "article.get/list").put("user_id", userID);
                    // member_id is left out when the account is an empty string.
                    if(!JalnetixAPI.account.equals("")){                    	
                    	mon.put("member_id", JalnetixAPI.account);
                    }
                    mon.asPost();
                    Logger.logd("mon " + mon.getUri() + "?" + mon.getParameters());
                    JSONObject result = mon.sendAndWrap();
                    Logger.logd("getArticleList result: " + result.toString());
                    setResult(result);
                }
                catch (Exception ex)
                {
                    Logger.loge(ex);
                }
                return true;
            }
            
            public void afterExecution(JSONObject json)
            {
                if (json == null)
                {
                    return;
                }
                else
                {
                    if (json.optString("result").equals("OK"))
                    {
                        RawFaceData rfd = new RawFaceData(context, "Jalnetix", true);

                        //	從 db 取得 read 為 true 的，放到 set 裡做比對
                        GenericHelper<Article> helper = new GenericHelper<Article>(rfd, Article.class);
                        // The ids of articles marked read are collected before the table is
                        // truncated and are reapplied to matching ids below, so read state
                        // survives a refresh. An article missing from the response loses its read
                        // state.
                        ArrayList<Article> list = helper.select("Where read=1");
                        HashSet<String> readSet = new HashSet<String>();
                        for(Article a :list){
                        	readSet.add(a.getArticle_id());
                        }
                        
                        rfd.startEdit();
                        helper.truncate();
                        // Collects the category names in response order. The literal "關注" is
                        // appended last, so categories A and B produce ["A","B","關注"].
                        JSONArray categoryArray = new JSONArray();
                        try
                        {
                            JSONArray array = json.getJSONArray("article_list");
                            try
                            {
                                for (int i = 0; i < array.length(); i++)
                                {
                                    JSONObject categoryObject = array.getJSONObject(i);
                                    String _category = categoryObject.getString("category_name");
                                    categoryArray.put(_category);
                                    // getJSONArray throws for a category without an article list.
                                    // The catch below then ends the whole loop, so the preference
                                    // write after it is skipped, though the author section later
                                    // stores the partial list.
                                    JSONArray articleArray = categoryObject.getJSONArray("article"); 
                                    for (int j = 0 ; j < articleArray.length() ; j++ )
                                    {                                    	
                                        JSONObject obj = articleArray.getJSONObject(j);
                                        Article t = JSONConverter.toObject(articleArray.getJSONObject(j), Article.class);
                                        t.setCategory(_category);
                                        // Only articles under the category named "熱門" get is_hot
                                        // "Y"; every other category gives "N". An article listed
                                        // under several categories is inserted once per category.
                                        if ( _category.equals("熱門") )
                                            t.setIs_hot("Y");
                                        else
                                            t.setIs_hot("N");
                                        // The nested author object is taken from the raw entry;
                                        // optJSONObject gives null when an article has no author
                                        // object.
                                        t.setAuthor(obj.optJSONObject("author"));
                                        
                                        t.setRead(readSet.contains(t.getArticle_id()));
                                        helper.insert(t);
                                    }
                                }
                                // Appended after all server categories so that followed authors
                                // show as the last category.
                                categoryArray.put("關注");
                                dataAgent.putPreference("BeautyCategoryListJson", categoryArray.toString());
                            }
                            catch (Exception ex)
                            {
                                Logger.loge(ex);
                            }                           
                        }
                        catch (JSONException ex)
                        {
                            Logger.loge(ex);
                        }

                        // Every author is tagged with the same "關注" category that was appended to
                        // the category list.
                        GenericHelper<Author> helperAuthor = new GenericHelper<Author>(rfd, Author.class);                        
                        try
                        {
                            // The truncate runs before getJSONArray, so a reply without
                            // author_list still clears the Author table.
                            helperAuthor.truncate();
                            JSONArray  authorArray1 = json.getJSONArray("author_list");
                            try
                            {
                                for(int i = 0 ; i < authorArray1.length() ; i++)
                                {
                                    Author t = JSONConverter.toObject(authorArray1.getJSONObject(i), Author.class);
                                    t.setCategory("關注");
                                    helperAuthor.insert(t);
                                }
                                // Writes the category list a second time. By this point
                                // categoryArray holds whatever the article loop reached, including
                                // the appended entry when that loop finished.
                                dataAgent.putPreference("BeautyCategoryListJson", categoryArray.toString());
                            }
                            catch (Exception ex)
                            {
                                Logger.loge(ex);
                            }                            
                        }
                        catch (JSONException ex)
                        {
                            Logger.loge(ex);
                        }
                        // Closes the single edit that covers the article truncate and inserts and
                        // the author truncate and inserts.
                        rfd.endEdit();
                        if (action != null)
                            action.execute(json);
                    }
                    else
                    {
                        Logger.loges(json.toString());
                    }
                }
            }
            
        };
    
    }
    
    /**
     * Fetches one article by id as a POST with no logon check. On OK the callback gets only the
     * nested article object; a missing article key skips the callback, and a non-OK reply is only
     * logged.
     */
    public static AsyncAction getArticle(Context context,final String article_id,final OnUIThread action)
    {
        return new AsyncAction<JSONObject>(context)
        {
            
            public boolean execute(Context context)
            {
                try
                {
                    Mon mon = new Mon(context.getString(R.string.hiiir_api_url) + "article.get").put("user_id", userID)
                        .put("member_id", JalnetixAPI.account)
                        .put("article_id", article_id)
                        .asPost();
                    Logger.logd("mon " + mon.getUri() + "?" + mon.getParameters());
                    JSONObject result = mon.sendAndWrap();
                    Logger.logd("getArticle result: " + result.toString());
                    setResult(result);
                }
                catch (Exception ex)
                {
                    Logger.loge(ex);
                }
                return true;
            }
            
            public void afterExecution(JSONObject json)
            {
                if (json == null)
                {
                    return;
                }
                else
                {
                    if (json.optString("result").equals("OK"))
                    {
                        try
                        {
                            JSONObject object = json.getJSONObject("article");
                            if (action != null)
                                action.execute(object);
                        }
                        catch (JSONException ex)
                        {
                             Logger.loge(ex);
                        }                       
                    }
                    else
                        Logger.loges(json.toString());
                }
            }
        };
    
    }
    
    /**
     * Sends a point value to article.post/point. The author_id argument goes out under the
     * article_id parameter, and point is passed unchanged. Only an OK reply reaches the callback,
     * with the full response.
     */
    public static AsyncAction setAuthorPoint(Context context,final String author_id,final String point,final OnUIThread action)
    {
        return new AsyncAction<JSONObject>(context)
        {
            
            public boolean execute(Context context)
            {
                try
                {
                    Mon mon = new Mon(context.getString(R.string.hiiir_api_url) + "article.post/point").put("user_id",userID)
                        .put("member_id",JalnetixAPI.account)
                        .put("article_id",author_id)
                        .put("point",point)
                        .asPost();
                    Logger.logd("mon " + mon.getUri() + "?" + mon.getParameters());
                    JSONObject result = mon.sendAndWrap();
                    Logger.logd("setAuthorPoint result: " + result.toString());
                    setResult(result);
                }
                catch (Exception ex)
                {
                    Logger.loge(ex);
                }
                return true;
            }
            
            public void afterExecution(JSONObject json)
            {
                if (json == null)
                {
                    return;
                }
                else
                {
                    if (json.optString("result").equals("OK"))
                    {                        
                        if (action != null)
                            action.execute(json);
                    }
                    else
                        Logger.loges(json.toString());
                }
            }
        };

    }
    
    /**
     * Fetches one author's profile as a POST. On OK the callback gets only the nested author
     * object; a missing key or non-OK reply gives no callback.
     */
    public static AsyncAction getAuthor(Context context,final String _author_id,final OnUIThread action)
    {    
        return new AsyncAction<JSONObject>(context)
        {
            
            public boolean execute(Context context)
            {
                try
                {
                    Mon mon = new Mon(context.getString(R.string.hiiir_api_url) + "author.get").put("user_id", userID)
                        .put("member_id", JalnetixAPI.account)
                        .put("author_id", _author_id)
                        .asPost();
                    Logger.logd("mon " + mon.getUri() + "?" + mon.getParameters());
                    JSONObject result = mon.sendAndWrap();
                    Logger.logd("getAuthor result: " + result.toString());
                    setResult(result);
                }
                catch (Exception ex)
                {
                    Logger.loge(ex);
                }
                return true;
            }
            
            public void afterExecution(JSONObject json)
            {
                if (json == null)
                {
                    return;
                }                                 
                else
                {
                    if (json.optString("result").equals("OK"))
                    {
                        try
                        {
                            JSONObject object = json.getJSONObject("author");
                            if (action != null)
                                action.execute(object);
                        }
                        catch (JSONException ex)
                        {
                             Logger.loge(ex);
                        }
                    }
                    else
                        Logger.loges(json.toString());
                }
            }
        };
    
    }
    
    /**
     * Follows the given author through author.post/follow; only an OK reply reaches the callback,
     * with the full response. The local Author table is not updated here.
     */
    public static AsyncAction floowAuthor(Context context,final String _author_id,final OnUIThread action)
    {    
        return new AsyncAction<JSONObject>(context)
        {
            
            public boolean execute(Context context)
            {
                try
                {
                    Mon mon = new Mon(context.getString(R.string.hiiir_api_url) + "author.post/follow").put("user_id", userID)
                        .put("member_id", JalnetixAPI.account)
                        .put("author_id", _author_id)
                        .asPost();
                    Logger.logd("mon " + mon.getUri() + "?" + mon.getParameters());
                    JSONObject result = mon.sendAndWrap();
                    Logger.logd("floowAuthor result: " + result.toString());
                    setResult(result);
                }
                catch (Exception ex)
                {
                    Logger.loge(ex);
                }
                return true;
            }
            
            public void afterExecution(JSONObject json)
            {
                if (json == null)
                {
                    return;
                }
                else
                {
                    if (json.optString("result").equals("OK"))
                    {
                        if (action != null)
                            action.execute(json);
                    }
                    else
                        Logger.loges(json.toString());
                }
            }
        };
    
    }
    
    /**
     * Undoes floowAuthor through author.delete/follow, with the same rule that only an OK reply
     * reaches the callback.
     */
    public static AsyncAction floowAuthorDelete(Context context,final String _author_id,final OnUIThread action)
    {    
        return new AsyncAction<JSONObject>(context)
        {
            
            public boolean execute(Context context)
            {
                try
                {
                    Mon mon = new Mon(context.getString(R.string.hiiir_api_url) + "author.delete/follow").put("user_id", userID)
                        .put("member_id",JalnetixAPI.account)
                        .put("author_id",_author_id)
                        .asPost();
                    Logger.logd("mon " + mon.getUri() + "?" + mon.getParameters());
                    JSONObject result = mon.sendAndWrap();
                    Logger.logd("floowAuthorDelete result: " + result.toString());
                    setResult(result);
                }
                catch (Exception ex)
                {
                    Logger.loge(ex);
                }
                return true;
            }
            
            public void afterExecution(JSONObject json)
            {
                if (json == null)
                {
                    return;
                }
                else
                {
                    if (json.optString("result").equals("OK"))
                    {
                        if (action != null)
                            action.execute(json);
                    }
                    else
                        Logger.loges(json.toString());
                }
            }   
        };
    
    }
    
    
    // === 遊戲相關 API =============================================================================================================
    
    //遊戲狀態
    public static AsyncAction gameGet(final Context context, final OnUIThread action)
    {
        // Reads the current game state and stores it in preferences for later screens: the game
        // kind, its JSON and a quoted game id. The preference helper is built when the action is
        // created and is used in afterExecution.
        final DataAgent da = new DataAgent(context);
        return new AsyncAction<JSONObject>(context)
        {
            @Override
            public boolean execute(Context context)
            {
                try
                {
                    // Uses this class's own logon test, so member_id is the account only while a
                    // user id is cached and is empty otherwise.
                    String memberId = isLogon(context) ? JalnetixAPI.account : "";
                    JalnetixMon mon = new JalnetixMon(context.getString(R.string.hiiir_api_url) + "game.get")
                        .put("user_id", userID)
                        .put("member_id", memberId)
                        .asPost();
                    
                    // Without a user id, cookie keeping is turned off for this one request.
                    if ( !isLogon(context) )
                        mon.setKeepingCookie(false);
                    
                    // Copies the current user id into shared preferences under "userid" on every
                    // call, even when it is null or empty.
                    ToolKit.setSharePre("userid", HiiirAPI.userID, context);
                    Log.e(TAG, "mon " + mon.getUri() + "?" + mon.getParameters());
                    JSONObject result = mon.sendAndWrap();
                    
                    Log.e(TAG, "gameGet result: " + result.toString());
                    setResult(result);
                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                }
                return true;
            }
            
            @Override
            public void afterExecution(JSONObject json)
            {
                if ( json != null )
                {
                    // game and game_id are cleared first, so a reply without any game leaves them
                    // empty instead of stale. The stored slot, scratch and collection JSON are not
                    // cleared.
                    if (json.optString("result").equals("OK")){
                        da.putPreference("game", "");
                        da.getEditor().remove("game_id").commit();
                        try
                        {
                            // A reply without a game object throws here; the empty catch below
                            // then leaves game cleared, and the callback still runs.
                            JSONObject game = json.getJSONObject("game");
                            // The three kinds are checked in a fixed order, and each one found
                            // overwrites game and game_id, so the last one present wins. With slot
                            // id 3 and scratch id 5, game becomes "scratch" and game_id becomes
                            // scratch_5 in double quotes, while both JSON strings are stored.
                            JSONObject obj = game.optJSONObject("slot");
                            if ( obj != null )
                            {
                                da.putPreference("game", "slot");
                                da.putPreference("slot", obj.toString());
                                // game_id is stored with surrounding double quotes, the same
                                // quoted form that missionListGet uses for its mission ids.
                                da.putPreference("game_id", "\"slot_"+obj.optString("slot_id")+"\"");
                            }
                            obj = game.optJSONObject("scratch");
                            if ( obj != null )
                            {
                                da.putPreference("game", "scratch");
                                da.putPreference("scratch", obj.toString());
                                da.putPreference("game_id", "\"scratch_"+obj.optString("scratch_id")+"\"");
                            }
                            obj = game.optJSONObject("collection");
                            if ( obj != null )
                            {
                                da.putPreference("game", "collection");
                                da.putPreference("collection", obj.toString());
                                da.putPreference("game_id", "\"collection_"+obj.optString("collection_id")+"\"");
                            }
                        }
                        catch (JSONException e)
                        {}
                    }
                    else if (json.optString("errcode").equals("401"))
                    {
                        // An errcode of 401 stores the game kind "member", and the text in the
                        // result field is saved as the message.
                        da.putPreference("game", "member");
                        da.putPreference("message", json.optString("result"));
                    }
                    else{
                        da.putPreference("game", "");
                    }
                    // The callback runs for every non-null reply, OK or not, after the preferences
                    // have been updated.
                    if (action != null)
                        action.execute(json);
                }
            }
        };
    }
    

    //slot 拉霸機
    public static AsyncAction lotteryGet(Context context,final String slot_id,final OnUIThread action)
    {
        // Plays the slot game identified by slot_id. sendWithError returns the response body as
        // text, which is parsed here; a parse failure is logged and leaves no result. The callback
        // gets any parsed reply, whether or not result is OK.
        return new AsyncAction<JSONObject>(context)
        {
            @Override
            public boolean execute(Context context)
            {
                try {
                    JalnetixMon mon = new JalnetixMon(context.getString(R.string.hiiir_api_url) + "slot_lottery.post")
                        .put("user_id", userID)
                        .put("member_id", JalnetixAPI.account)
                        .put("slot_id", slot_id)
                        .asPost();                
                    Logger.logd("mon " + mon.getUri() + "?" + mon.getParameters());
                    String res = mon.sendWithError();
                    JSONObject result = new JSONObject(res);
                    Logger.logd("lotteryGet result: " + result.toString());
                    setResult(result);
                }
                catch (Exception ex)
                {
                    Logger.loge(ex);
                }
                return true;
            }
            
            @Override
            public void afterExecution(JSONObject json)
            {
                if ( json != null && action != null )
                    action.execute(json);
            }
        };
    }

    //刮刮樂
    public static AsyncAction scratcGet(Context context,final String scratch_id,final OnUIThread action)
    {
        // Plays the scratch game for scratch_id in the same way as lotteryGet. Every parsed reply
        // goes to the callback, so the callback must check result itself.
        return new AsyncAction<JSONObject>(context)
        {            
            public boolean execute(Context context)
            {
                try
                {
                	System.out.println("1");
                    JalnetixMon mon = new JalnetixMon(context.getString(R.string.hiiir_api_url) + "scratch_lottery.post")
                        .put("user_id", userID)
                        .put("member_id", JalnetixAPI.account)
                        .put("scratch_id", scratch_id)
                        .asPost();                
                    Logger.logd("mon " + mon.getUri() + "?" + mon.getParameters());
                    String res = mon.sendWithError();
                    JSONObject result = new JSONObject(res);
                    Logger.logd("scratcGet result: " + result.toString());
                    System.out.println("result = "+result);
                    setResult(result);
                }
                catch (Exception ex)
                {
                    Logger.loge(ex);
                }
                return true;
            }
            
            public void afterExecution(JSONObject json)
            {
                if ( json != null && action != null )
                    action.execute(json);
            }
        };
    }
    
    //搖手機
    public static AsyncAction dollGet(Context context,final String collection_id,final String shake_times,final OnUIThread action)
    {
        // Reports shake_times for collection_id. On an OK reply the callback gets only the nested
        // collection_doll object; other replies are logged without a callback.
        return new AsyncAction<JSONObject>(context)
        {
            public boolean execute(Context context)
            {
                try
                {
                    JalnetixMon mon = new JalnetixMon(context.getString(R.string.hiiir_api_url) + "collection_doll.get")
                        .put("user_id", userID)
                        .put("member_id", JalnetixAPI.account)
                        .put("collection_id", collection_id)
                        .put("shake_times", shake_times)
                        .asPost();
                    System.out.println("userID = "+userID+"\n member_id = "+JalnetixAPI.account+"\n collection_id = "+collection_id+"\n shake_times = "+shake_times);
                    Logger.logd("mon " + mon.getUri() + "?" + mon.getParameters());
                    String res = mon.sendWithError();
                    JSONObject result = new JSONObject(res);
                    Logger.logd("dollGet result: " + result.toString());
                    setResult(result);
                    System.out.println("result.toString() = "+result.toString());
                }
                catch (Exception ex)
                {
                    Logger.loge(ex);
                }
                return true;
            }
            
            public void afterExecution(JSONObject json)
            {
                if ( json != null)
                {
                    if ( json.optString("result").equals("OK") )
                    {
                        try
                        {
                            JSONObject obj = json.getJSONObject("collection_doll");
                            if ( action != null )
                                action.execute(obj);
                        }
                        catch (JSONException ex)
                        {
                            Logger.loge(ex);
                        }
                    }
                    else
                    {
                        Logger.loges(json.toString());
                    }
                }
            }
        };
    }
    
//  新手包兌換
    public static AsyncAction dollPost(Context context,final String collection_id,final String collection_doll_id,final OnUIThread action)
    {
        // Redeems one collection_doll_id within collection_id. Only an OK reply reaches the
        // callback, with the full response; the reply text is parsed here as in lotteryGet.
        return new AsyncAction<JSONObject>(context)
        {
            public boolean execute(Context context)
            {
                try
                {
                    JalnetixMon mon = new JalnetixMon(context.getString(R.string.hiiir_api_url) + "collection_doll.post")
                        .put("user_id", userID)
                        .put("member_id", JalnetixAPI.account)
                        .put("collection_id", collection_id)
                        .put("collection_doll_id", collection_doll_id)
                        .asPost();
                    Logger.logd("mon " + mon.getUri() + "?" + mon.getParameters());
                    String res = mon.sendWithError();
                    JSONObject result = new JSONObject(res);
                    Logger.logd("dollPost result: " + result.toString());
                    setResult(result);
                }
                catch (Exception ex)
                {
                    Logger.loge(ex);
                }
                return true;
            }
            
            public void afterExecution(JSONObject json)
            {
                if ( json != null)
                {
                    if ( json.optString("result").equals("OK") )
                    {
                        if ( action != null )
                            action.execute(json);
                    }
                    else
                    {
                        Logger.loges(json.toString());
                    }
                }
            }
        };
    }
    
  //新手包領獎清單狀態
    public static AsyncAction dollListGet(Context context,final String collection_id,final OnUIThread action)
    {
        // Fetches the claim status list for collection_id. Only an OK reply reaches the callback,
        // with the full response.
        return new AsyncAction<JSONObject>(context)
        {
            public boolean execute(Context context)
            {
                try
                {
                    JalnetixMon mon = new JalnetixMon(context.getString(R.string.hiiir_api_url) + "collection_doll.get/list")
                        .put("user_id", userID)
                        .put("member_id", JalnetixAPI.account)
                        .put("collection_id", collection_id)
                        .asPost();
                    Logger.logd("mon " + mon.getUri() + "?" + mon.getParameters());
                    String res = mon.sendWithError();
                    JSONObject result = new JSONObject(res);
                    Logger.logd("dollListGet result: " + result.toString());
                    setResult(result);
                }
                catch (Exception ex)
                {
                    Logger.loge(ex);
                }
                return true;
            }
            
            public void afterExecution(JSONObject json)
            {
                if ( json != null )
                {
                    if ( json.optString("result").equals("OK") )
                    {
                        if ( action != null )
                            action.execute(json);
                    }
                    else
                    {
                        Logger.loges(json.toString());
                    }
                }
            }
        };
    }  
    
    //新手包領獎
    public static AsyncAction dollRewardGet(Context context,final String collection_id,final OnUIThread action)
    {
        // Claims the reward for collection_id. Unlike the other collection calls, any parsed
        // reply, OK or not, reaches the callback, which must read result itself.
        return new AsyncAction<JSONObject>(context)
        {
            public boolean execute(Context context)
            {
                try
                {
                	System.out.println("userID = "+userID+"\n member_id = "+JalnetixAPI.account+"\n collection_id = "+collection_id);
                    JalnetixMon mon = new JalnetixMon(context.getString(R.string.hiiir_api_url) + "collection_reward.post")
                        .put("user_id", userID)
                        .put("member_id", JalnetixAPI.account)
                        .put("collection_id", collection_id)
                        .asPost();
                    Logger.logd("mon " + mon.getUri() + "?" + mon.getParameters());
                    String res = mon.sendWithError();
                    JSONObject result = new JSONObject(res);
                    Logger.logd("dollListGet result: " + result.toString());
                    setResult(result);
                }
                catch (Exception ex)
                {
                    Logger.loge(ex);
                }
                return true;
            }
            
            public void afterExecution(JSONObject json)
            {
                if ( json != null )
                {
                    if ( action != null )
                        action.execute(json);
                }
            }
        };
    }
    
    /**
     * Claims a QR code reward with a plain Mon and no logon check. The reply text from
     * sendWithError is parsed, and only an OK result reaches the callback.
     */
    public static AsyncAction qrcodeReward(Context context, String qrcode_id, final OnUIThread action) {
        return new AsyncAction<JSONObject>(context) {
            @Override
            public boolean execute(Context context) {
                try {
                    String token = "";
                    Mon mon = new Mon(context.getString(R.string.hiiir_api_url) + "qrcode_reward.post")
                        .put("user_id", userID)
                        .put("member_id", JalnetixAPI.account)
                        .put("qrcode_id", qrcode_id)
                        .put("token", token)
                        .asPost();  
                    
                    Logger.logd("mon " + mon.getUri() + "?" + mon.getParameters());
                    String res = mon.sendWithError();
                    JSONObject json = new JSONObject(res);
                    Logger.logd("qrcodeReward result: " + json.toString());
                    setResult(json);
                } catch (Exception e) {
                    Logger.loge(e);
                }
                
                return true;
            }
            
            @Override
            public void afterExecution(JSONObject json) {
                if (json != null) {
                    if (json.optString("result").equals("OK")) {
                        
                        if (action != null) {
                            action.execute(json);
                        }
                        
                    } else {
                        Logger.loges(json.toString());
                    }
                }
            }
        };
    }
    
    // === task api ==================================================================================================
    
    public static AsyncAction missionListGet(Context context,final OnUIThread action)
    {
        // Downloads the mission list, rebuilds the local Mission table and records the mission ids
        // in a preference. member_id is sent as an empty string when the account is null. The
        // callback gets the full response after the rebuild.
        return new AsyncAction<JSONObject>(context)
        {
            
            public boolean execute(Context context)
            {
                try
                {
                    Mon mon = new Mon(context.getString(R.string.hiiir_api_url) + "mission.get/list")
                        .put("user_id", userID)
                        .put("member_id", JalnetixAPI.account == null?"":JalnetixAPI.account)
                        .asPost();
                    Logger.logd("mon " + mon.getUri() + "?" + mon.getParameters());
                    JSONObject result = mon.sendAndWrap();
                    Logger.logd("missionListGet result: " + result.toString());
                    setResult(result);
                }
                catch (Exception ex)
                {
                    Logger.loge(ex);
                }
                return true;
            }
            
            public void afterExecution(JSONObject json)
            {
                if ( json != null )
                {
                    if ( json.optString("result").equals("OK") )
                    {
                        RawFaceData rfd = new RawFaceData(context,"Jalnetix",true);
                        GenericHelper<Mission> helper = new GenericHelper<Mission>(rfd,Mission.class);
                        rfd.startEdit();
                        helper.truncate();
                        DataAgent da = new DataAgent(context);
                        // The previous id list is removed before the new one is built, so the
                        // stored value comes only from this response.
                        da.getEditor().remove("mission_id").commit();
                        StringBuilder sb = new  StringBuilder();
                        try
                        {
                            JSONArray arr = json.getJSONArray("mission");
                            for(int i = 0 ; i < arr.length() ; i++ )
                            {
                                Mission obj = JSONConverter.toObject(arr.getJSONObject(i), Mission.class);
                                helper.insert(obj);
                                // Builds a comma-separated list of quoted ids, so missions 7 and 9
                                // give "mission_7","mission_9" with the quotes included. A
                                // JSONException partway keeps the ids added so far, and that
                                // partial list is still stored.
                                sb.append((sb.length()>0?",":"")+"\"mission_"+obj.getMission_id()+"\"");
                            }
                        }
                        catch (JSONException ex)
                        {
                            Logger.loge(ex);
                        }
                        da.putPreference("mission_id", sb.toString());
                        // Closed after the preference write; it is also reached after a
                        // JSONException, so the callback runs either way.
                        rfd.endEdit();
                        if ( action != null )
                            action.execute(json);
                    }
                    else
                    {
                        Logger.loges(json.toString());
                    }
                }
            }
        };
    }      
    //拍照
    public static AsyncAction missionStoreLocation(Context context,final String mission_id,final double latitude,final double longitude,final int range,final OnUIThread action)
        {
            // Fetches store locations for mission_id around the given point. Latitude, longitude
            // and range are sent under the short keys Lat, Long and R, with no member_id. Every
            // non-null reply reaches the callback.
            return new AsyncAction<JSONObject>(context)
            {
                public boolean execute(Context context)
                {
                    try
                    {
                        JalnetixMon mon = new JalnetixMon(context.getString(R.string.hiiir_api_url) + "mission_store_location.get")
                            .put("user_id", userID)
                            .put("mission_id", mission_id)
                            .put("Lat",String.valueOf(latitude))
                            .put("Long",String.valueOf(longitude))
                            .put("R",String.valueOf(range))
                            .asPost();
                        Logger.logd("mon " + mon.getUri() + "?" + mon.getParameters());
                        JSONObject result = mon.sendAndWrap();
                        Logger.logd("missionStoreLocation result: " + result.toString());
                        setResult(result);
                    }
                    catch (Exception ex)
                    {            
                        Logger.loge(ex);
                    }
                    return true;
                }
                 
                public void afterExecution(JSONObject json)
                {
                    if ( json != null)
                    {
                        if ( action != null )
                            action.execute(json);
                    }
                }
            };
        }
//拍照地點check
    public static AsyncAction missionLocationCheck(Context context,final String mission_id,final double latitude,final double longitude,final OnUIThread action)
        {
            // Checks the given position for a mission at mission_store_location.get/check. This
            // call uses the latitude and longitude keys and sends the member id. Every non-null
            // reply reaches the callback.
            return new AsyncAction<JSONObject>(context)
            {
                public boolean execute(Context context)
                {
                    try
                    {
                        JalnetixMon mon = new JalnetixMon(context.getString(R.string.hiiir_api_url) + "mission_store_location.get/check")
                            .put("user_id", userID)
                            .put("member_id", JalnetixAPI.account)
                            .put("mission_id", mission_id)
                            .put("latitude",String.valueOf(latitude))
                            .put("longitude",String.valueOf(longitude))
                            .asPost();
                        Logger.logd("mon " + mon.getUri() + "?" + mon.getParameters());
                        JSONObject result = mon.sendAndWrap();
                        Logger.logd("missionRewordGet result: " + result.toString());
                        setResult(result);
                    }
                    catch (Exception ex)
                    {            
                        Logger.loge(ex);
                    }
                    return true;
                }
                 
                public void afterExecution(JSONObject json)
                {
                    if ( json != null)
                    {
                        if ( action != null )
                            action.execute(json);
                    }
                }
            };
        }
    
    /**
     * 
     * 給獎。
     */
    public static AsyncAction missionRewordGet(Context context,final String mission_id,final double latitude,final double longitude,final OnUIThread action)
    {
        // Claims a mission reward, with the position when one is known. Every non-null reply
        // reaches the callback, which must read result itself.
        return new AsyncAction<JSONObject>(context)
        {
            public boolean execute(Context context)
            {
                try
                {
                    JalnetixMon mon = new JalnetixMon(context.getString(R.string.hiiir_api_url) + "mission_reward.post")
                        .put("user_id", userID)
                        .put("member_id", JalnetixAPI.account)
                        .put("mission_id", mission_id)
                        .asPost();
                    
                    // A coordinate of exactly 0.0 is treated as absent and left out. Each is
                    // checked on its own, so latitude 25.0 with longitude 0.0 sends only latitude.
                    if(latitude != 0.00)
                        mon.put("latitude",String.valueOf(latitude));
                    if(longitude != 0.00)	                    
                        mon.put("longitude",String.valueOf(longitude));
                    
                    Logger.logd("mon " + mon.getUri() + "?" + mon.getParameters());
                    JSONObject result = mon.sendAndWrap();
                    Logger.logd("missionRewordGet result: " + result.toString());
                    setResult(result);
                }
                catch (Exception ex)
                {            
                    Logger.loge(ex);
                }
                return true;
            }
             
            public void afterExecution(JSONObject json)
            {
                if ( json != null)
                {
                    if ( action != null )
                        action.execute(json);
                }
            }
        };
    }
    
    /**
     * Logon-gated QR code reward claim signed with a token. Unlike qrcodeReward, this JalnetixMon
     * is not switched to POST, and any non-null reply reaches the callback.
     */
    public static AsyncAction qrcodeRewardGet(Context context, final String qrcode_id, final OnUIThread action) {
        return new AsyncAction<JSONObject>(context) {
            // The token input is this method's own fixed prefix, which differs from the one in
            // authPost, followed by the user id and the qrcode id; md5creater hashes it.
            private String md5create(String user_id,String qrcode_id){
                String id = "hiiiir" + user_id + qrcode_id;
                return HiiirAPI.md5creater(id);
            }
            @Override
            public boolean execute(Context context) {
                try
                {
                    if (HiiirAPI.isLogon(context) && HiiirAPI.userID.length() > 0)
                    {
                        JalnetixMon mon = new JalnetixMon(context.getString(R.string.hiiir_api_url) + "qrcode_reward.post")
                            .put("user_id", userID)
                            .put("member_id", JalnetixAPI.account)
                            .put("token", md5create(HiiirAPI.userID,qrcode_id))
                            .put("qrcode_id",qrcode_id);                    
                        Logger.logd("mon " + mon.getUri() + "?" + mon.getParameters());
                        // As in authPost, result is a member inherited from AsyncAction, not a
                        // local.
                        result = mon.sendAndWrap();
                        Logger.logd("qrcodeRewardGet=" + result.toString());
                        setResult(result);
                    }
                    else
                    {
                        setResult(null);
                    }
                }
                catch (Exception ex)
                {
                    Logger.loge(ex);
                }
                
                return true;
            }
            
            @Override
            public void afterExecution(JSONObject json) {
                if (json != null) {
                    if (action != null)
                    {
                        action.execute(json);
                    }
                }
            }
        };
    }
    
    /**
     * Doubles every single quote so the value stays inside the single-quoted SQL literal it is
     * placed in; it's becomes it''s. String.valueOf turns a null into the text "null".
     */
    private static String escapeLiteral(Object value)
    {
        return String.valueOf(value).replace("'", "''");
    }
    
    /**
     * Returns the lowercase hex MD5 of the string's bytes in the platform default charset, so
     * non-ASCII input may hash differently on different devices. Each byte becomes exactly two hex
     * digits, 32 characters in all. On NoSuchAlgorithmException the error is logged and an empty
     * string is returned.
     */
    protected static String md5creater(String password){
        String hash;
        try
        {
            MessageDigest digest = java.security.MessageDigest.getInstance("MD5");
            digest.update(password.getBytes());
            byte[] byteData = digest.digest();
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < byteData.length; i++)
            {
                // Adding 0x100 forces three hex digits, so dropping the first keeps a leading
                // zero. Byte 0x0a gives 266, then "10a", then "0a"; byte 0xff, which is -1 signed,
                // masks to 255, then 511, "1ff", then "ff".
                sb.append(Integer.toString((byteData[i] & 0xff) + 0x100, 16).substring(1));
            }
            hash = sb.toString();
        }
        catch (NoSuchAlgorithmException ex)
        {
            hash = "";
            Logger.loge(ex);
        }
        return hash;
    };
}
