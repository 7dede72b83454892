/*
 * Shows the detail screen for one article. It marks the article read in the local database and
 * lays out a header with the author's image, name and date, a web view with the article content, a
 * product bar, follow and share buttons, a star rating row, and an overlay grid of the article's
 * products. The layout is built at once in onCreateView, but the content and the header, follow
 * and share click handlers are attached only when HiiirAPI.getArticle answers; until then those
 * views do nothing. productArray is shared between that callback and the grid adapter's heart
 * toggles, which edit it by row index and hand it back to the adapter. The overlay's visibility is
 * shared with onBackPressed, which hides it before letting back navigation go on.
 */
package tw.com.jalnetix.shop;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import grandroid.action.Action;
import grandroid.action.AlertAction;
import grandroid.action.BackAction;
import grandroid.action.GoAction;
import grandroid.adapter.JSONAdapter;
import grandroid.database.GenericHelper;
import grandroid.fancyview.AdvanceWebView;
import grandroid.image.ImageUtil;
import grandroid.json.JSONConverter;
import grandroid.phone.PhoneUtil;
import grandroid.view.LayoutMaker;
import grandroid.view.StyledText;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tw.com.jalnetix.shop.api.HiiirAPI;
import tw.com.jalnetix.shop.api.OnUIThread;
import tw.com.jalnetix.shop.model.Article;
import tw.com.jalnetix.shop.model.FBJalnetixShare;
import tw.com.jalnetix.shop.model.Product;
import tw.com.jalnetix.shop.util.Logger;
import tw.com.jalnetix.shop.view.UISetting;

public class ComponentBeautyArticle extends ComponentJalnetix
{
	/**
	 * Article id from the "id" argument; it is used for the read flag, the article request and the
	 * rating request.
	 */
	String id;
	GridView gv;
	LinearLayout llProduct, starLayout;
	JSONAdapter adapter;
	LinearLayout llGridView;
	AdvanceWebView awv;
	FrameLayout llMaster;
	ImageView ivAuthor, ivShare;
	TextView tvDate,tvAuthor;
	ImageView ivRss;
	GenericHelper<Product> helper;
	/**
	 * Whether the user follows this article's author: set from the response, flipped by the follow
	 * and unfollow callbacks, and checked by the follow button to pick which request to send.
	 */
	boolean flag_add;
	int point;
	/**
	 * Stays null until the article response arrives; the heart handlers change its elements in
	 * place.
	 */
	JSONArray productArray;
	LinearLayout productLayout;
	TextView tvPointLabel;
	@Override
	public void onCreateView(final LayoutMaker maker, Bundle savedInstanceState)
	{
		id=getArguments().getString("id");
		// Single quotes are doubled so the id cannot close the SQL string literal; String.valueOf
		// turns a null id into the text "null" instead of throwing.
		fd.exec("update Article set read=1 where article_id='"+String.valueOf(id).replace("'", "''")+"'");
		Logger.flurry("達人藥妝包_達人文章詳細內容","article_id",id);
		loader.setStubBitmap( ((BitmapDrawable)ImageUtil.getDrawableByName(getActivity(), "loading2")).getBitmap());
		helper=new GenericHelper(fd, Product.class);
		adapter=new JSONAdapter(getActivity(), new JSONArray()) {
			
			@Override
			public void fillRowView(final int index,View row, final JSONObject data)
			{
				// Only "Y" counts as already wished; any other value, including a missing one,
				// shows the empty heart and adds on click.
				if(data.optString("flag_add").equals("Y"))
				{
					findView(row,"favorite",ImageView.class).setImageResource(R.drawable.btn_heart);
					findView(row,"favorite",ImageView.class).setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v)
						{
							// Removing asks for confirmation first, while adding below happens on
							// a single tap.
							new AlertAction(context).setData(null, "請確認是否要將商品從慾望清單刪除", new Action("取消"),
									new Action("確認"){

										@Override
										public boolean execute()
										{
											Toast.makeText(context, "您已將商品從慾望清單刪除", Toast.LENGTH_SHORT).show();
											// The callback is null, so the local flag is changed
											// right away without waiting for the server's answer.
											HiiirAPI.favoriteDelete(context, data, null).silence().execute();
											try
											{
												// Row index equals the index in productArray because
												// the adapter was given that same array; setArray
												// redraws the rows, so this row is bound again with
												// the opposite listener.
												productArray.getJSONObject(index).put("flag_add", "N");
												adapter.setArray(productArray);
											}
											catch (JSONException e)
											{
												Logger.loge(e);
											}
											return true;
										}}).execute();
							
						}
					});
				}
				else
				{
					findView(row,"favorite",ImageView.class).setImageResource(R.drawable.btn_nonheart);
					findView(row,"favorite",ImageView.class).setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v)
						{
							findView(v,"favorite",ImageView.class).setImageResource(R.drawable.btn_heart);
							Toast.makeText(context, "您已將商品加入慾望清單", Toast.LENGTH_SHORT).show();
							HiiirAPI.favoritePost(context, data, null).silence().execute();
							try
							{
								productArray.getJSONObject(index).put("flag_add", "Y");
								adapter.setArray(productArray);
							}
							catch (JSONException e)
							{
								Logger.loge(e);
							}
						}
					});
				}
				// Full image URL is the store base URL string resource followed by the product's
				// relative "Imgs" path.
				loader.displayImage(context.getString(R.string.jalnetix_store_url)+data.optString("Imgs"), findView(row, "image", ImageView.class));
			}
			
			@Override
			public View createRowView(int index, JSONObject data)
			{
				LinearLayout ll=new LinearLayout(context);
				ll.setOrientation(LinearLayout.VERTICAL);
				ll.setBackgroundColor(Color.WHITE);
				ll.setGravity(Gravity.CENTER);
				LayoutMaker maker=new LayoutMaker(context, ll, false);
				maker.addImage(0,  maker.layAbsolute(0, 0, 180, 180)).setTag("image");
				maker.addImage(R.drawable.btn_nonheart, maker.layAbsolute(0, 10, 206, 68)).setTag("favorite");
				return ll;
			}
		};
		
		// Header frame; its children use frame layout params, and the two escape calls below leave
		// first the text column and then the frame.
		llMaster=maker.addFrame(maker.layAbsolute(0, 0, 640, 108));
		
		ivAuthor=maker.addImage(0, maker.layFrameAbsolute(24, 12, 92, 92 ));
		// Added after the author image and filling the frame, so it is drawn on top of that image.
		maker.addImage(R.drawable.top_detail, maker.layFrameFF());
		maker.addColLayout(false, maker.layFrameAbsolute(120, 0, 460, 108)).setGravity(Gravity.CENTER);
		tvAuthor=maker.add(maker.createStyledText("").padding(10, 0, 0, 0).color(Color.DKGRAY).size(18).get(), maker.layFW(1f));
		tvDate=maker.add(maker.createStyledText("").color(Color.DKGRAY).padding(10, 0, 0, 0).size(18).get(), maker.layFW(1f));
		maker.escape();
		maker.escape();
		awv=new AdvanceWebView(getActivity());
		awv.enableWideViewPort();
		maker.add(awv, maker.layFW(1f));
		
		// Two units high and light gray, it acts as a divider line.
		maker.addColLayout(false, maker.layAbsolute(0, 0, 640, 2));
		maker.getLastLayout().setBackgroundColor(Color.LTGRAY);
		maker.escape();
		llProduct=maker.addColLayout(false, maker.layAbsolute(0, 0, 640, 110));
		llProduct.setGravity(Gravity.CENTER);
		maker.getLastLayout().setBackgroundColor(Color.WHITE);
		
		maker.addImage(R.drawable.recommend,maker.layAbsolute(0, 0, 522, 64));
		maker.escape();
		
		maker.addRowLayout(false, maker.layAbsolute(0, 0, 640, 116));
		ivRss=maker.addImage(R.drawable.btn_rss, maker.layAbsolute(0, 0,320, 116));
		ivShare=maker.addImage(R.drawable.btn_share, maker.layAbsolute(0, 0,320, 116));
		maker.escape();
		
		starLayout=maker.addRowLayout(false, maker.layAbsolute(0, 0, 640, 66));
		starLayout.setGravity(Gravity.CENTER);
		maker.escape();
		
		// Overlay backdrop, black at alpha 60 of 255, holding a vertical panel with a title image
		// and a 3-column grid.
		llGridView=new LinearLayout(getActivity());
		llGridView.setBackgroundColor(Color.argb(60, 0, 0, 0));
		llGridView.setGravity(Gravity.CENTER);
		LinearLayout ll=new LinearLayout(getActivity());
		ll.setOrientation(LinearLayout.VERTICAL);
		ll.addView(maker.createImage(ImageView.class, R.drawable.article_cose),maker.layAbsolute(0, 0, 640, 90));
		// Tapping the panel itself also closes the overlay.
		ll.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v)
			{
				llGridView.setVisibility(View.GONE);
			}
		});
		LayoutMaker m=new LayoutMaker(getFace(), ll, false);
		
		gv=m.addGridView(adapter, 3, maker.layFW());
		gv.setHorizontalSpacing(2);
		gv.setVerticalSpacing(2);
		gv.setBackgroundColor(Color.LTGRAY);
		
		llGridView.addView(ll);
		
		// Added to the activity's content view, so it covers the whole window rather than sitting
		// inside this screen's scrolling layout.
		getActivity().addContentView(llGridView, maker.layFF());
		
		llGridView.setVisibility(View.GONE);
		llProduct.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v)
			{
				llGridView.setVisibility(View.VISIBLE);
				// The backdrop listener is set again on every open; tapping anywhere on it closes
				// the overlay.
				llGridView.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v)
					{
						llGridView.setVisibility(View.GONE);
					}
				});
			}
		});

		HiiirAPI.getArticle(getActivity(), id, new OnUIThread<JSONObject>() {

			@Override
			public boolean execute(JSONObject data)
			{
				Article article=JSONConverter.toObject(data, Article.class);
				// The nested author object is set by hand after the field mapping.
				article.setAuthor(data.optJSONObject("author"));
				String url=getActivity().getString(R.string.hiiir_web_url)+"article/content/"+article.getUrl();
				Logger.logd("url "+url);
				
				awv.loadUrl(url);
				// Integer.valueOf throws NumberFormatException if the point is not a whole number,
				// which would stop the rest of this callback.
				point=Integer.valueOf(article.getPoint());
				refreshStar(point);
				productArray=article.getProduct();
				adapter.setArray(productArray);
				tvAuthor.setText(article.getType()+"："+article.getName());
				tvDate.setText(article.getDate());
				loader.displayImage(article.getImg(),ivAuthor);
				llMaster.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v)
					{
						Logger.flurry("達人藥妝包_點擊文章列表按鈕","author_id",id);
						new GoAction(getActivity(), ComponentBeautyAuthor.class, 1).setFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP).addBundleObject("id", article.getAuthor_id()).execute();
					}
				});
				// Here flag_add means the author is followed, not a wish-list flag.
				flag_add=article.getFlag_add().equals("Y");
				ivRss.setImageResource(flag_add?R.drawable.btn_rss2:R.drawable.btn_rss);
				ivRss.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v)
					{
						if(flag_add)
						{
							// Unfollowing is confirmed first; following runs at once.
							new AlertAction(getActivity()).setData(null, "確認取消關注", new Action("取消"),
									new Action("確認"){

										@Override
										public boolean execute()
										{
											HiiirAPI.floowAuthorDelete(getActivity(), article.getAuthor_id(), new OnUIThread() {

												@Override
												public boolean execute(Object data)
												{
													Logger.flurry("達人藥妝包_點擊取消關注按鈕","author_id",article.getAuthor_id());
													Toast.makeText(getActivity(), "已成功取消關注", Toast.LENGTH_SHORT).show();
													flag_add=false;
													ivRss.setImageResource(R.drawable.btn_rss);
													// Drops the follow time stored when following.
													getData().getEditor().remove("AuthorFollowTime_"+article.getAuthor_id());
													return true;
												}
											}).customizeLoadingBox().execute();
											return true;
										}}).execute();
						}
						else
						{
							HiiirAPI.floowAuthor(getActivity(), article.getAuthor_id(), new OnUIThread() {

								@Override
								public boolean execute(Object data)
								{
									Toast.makeText(getActivity(), "已將達人加入關注清單", Toast.LENGTH_SHORT).show();
									Logger.flurry("達人藥妝包_關注達人文章","article_id",article.getArticle_id());
									Logger.flurry("達人藥妝包_點擊關注按鈕","author_id",article.getAuthor_id());

									flag_add=true;
									ivRss.setImageResource(R.drawable.btn_rss2);
									// Follow time is kept in milliseconds under a key made from
									// the author id.
									getData().putPreference("AuthorFollowTime_"+article.getAuthor_id(), System.currentTimeMillis());
									return true;
								}
							}).customizeLoadingBox().execute();
						}
						
					}
				});
				
				ivShare.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v)
					{
						// The same article URL is passed in two places of the share data.
						fireDataEvent(FrameMain.DataEventType.FBShare.name(),new FBJalnetixShare(article.getFb_share_title(),
								article.getFb_share_caption(),url, article.getFb_share_description(), article.getFb_share_img(), url,null).logEvent("達人藥妝包_完成FB分享").addLogParam("article_id",article.getArticle_id()));
					}
				});
				return true;
			}
		}).execute();
		
	}
	/**
	 * Rebuilds the rating row from scratch: a label whose text depends on whether point is zero, a
	 * spacer, point lit stars, then 5 minus point empty ones. For example, point 3 gives 3 lit and
	 * 2 empty stars that cannot be clicked, and point 0 gives 5 empty clickable stars. Above 5,
	 * the second loop is skipped and point lit stars are shown.
	 */
	protected void refreshStar(int point)
	{
		starLayout.removeAllViews();
		starLayout.setBackgroundColor(Color.WHITE);
		starLayout.addView(maker.createStyledText(point==0?"生火指數":"平均生火指數").color(Color.rgb(114, 114, 114)).size(StyledText.Unit.Auto,36).get(), maker.layWW(0));
		// Blank 40 by 36 image used as a gap between label and stars.
		starLayout.addView(maker.createImage(ImageView.class,0), maker.layAbsolute( 0, 0, 40, 36));	
		// stars can only be rated while no score exists yet
		boolean editable=point==0;
		int i;
		for (i = 0; i<point; i++)
		{
			starLayout.addView(createStar(i,true,editable), maker.layAbsolute(4, 0,34, 32));
		}
		for (i = 0; i<5-point; i++)
		{
			starLayout.addView(createStar(i,false,editable), maker.layAbsolute(4, 0,34, 32));
		}
		
	}
	/**
	 * i is the star's position within its own loop, starting at 0. Clickable stars appear only
	 * when point is 0, so they are all unlit with i from 0 to 4 and send ratings 1 to 5.
	 */
	protected ImageView createStar(final int i,boolean light,boolean editable)
	{
		ImageView iv;
		if(light)
			iv=maker.createImage(ImageView.class, R.drawable.star_light);
		else
			iv=maker.createImage(ImageView.class, R.drawable.star_none);
		if(editable)
		{
			iv.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v)
				{
					
					// The server's returned point redraws the row; any non-zero result makes the
					// stars no longer clickable.
					HiiirAPI.setAuthorPoint(getActivity(),id,String.valueOf(i+1),new OnUIThread<JSONObject>() {

						@Override
						public boolean execute(JSONObject data)
						{
							// Shadows the field; the field keeps the value from the article
							// response.
							int point=Integer.valueOf(data.optString("point"));
							refreshStar(point);
							return true;
						}
					}).silence().execute();
					
				}
			});
		}
		return iv;
	}
	@Override
	public void onResume()
	{
		super.onResume();
		// Checked on every resume; the alert's only button goes back out of this screen.
		if(!PhoneUtil.hasNetwork(getActivity()))
		{
			new AlertAction(getActivity()).setData(null, "請檢查您的網路設定是否正常連線", null, new Action("確認"){

				@Override
				public boolean execute()
				{
					new BackAction(getActivity()).execute();
					return true;
				}
				
			}).execute();
		}
	}
	@Override
	protected UISetting getUISetting()
	{
		UISetting ui= new UISetting(false, false);
		return ui;
	}
	/**
	 * Returns false when it only closed the overlay and true otherwise, so the caller can tell the
	 * two cases apart.
	 */
	@Override
	public boolean onBackPressed()
	{
		// close the product grid overlay first if it is showing
		if(llGridView.getVisibility()==View.VISIBLE)
		{
			llGridView.setVisibility(View.GONE);
			return false;
		}
		else
		{
			return true;
		}
	}

}
