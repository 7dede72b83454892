/*
 * Builds an author profile screen: a header with photo, name and specialty lines and an intro,
 * then a content column that is filled once the author record arrives. onCreateView lays out the
 * header, marks that author's rows in the local Article table as read, and requests the author.
 * The request callback fills the header and calls setArticle. setArticle clears the column and
 * adds a video card, which is hidden when there is no video URL, then one card per article with up
 * to three product images, and a bottom spacer. Both methods share the inherited maker and loader
 * and the view fields, so setArticle depends on onCreateView having created llContent first.
 */
package tw.com.jalnetix.shop;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils.TruncateAt;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.TextView;

import grandroid.action.GoAction;
import grandroid.image.ImageUtil;
import grandroid.json.JSONConverter;
import grandroid.view.LayoutMaker;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tw.com.jalnetix.shop.api.HiiirAPI;
import tw.com.jalnetix.shop.api.OnUIThread;
import tw.com.jalnetix.shop.model.Author;
import tw.com.jalnetix.shop.util.Logger;
import tw.com.jalnetix.shop.view.UISetting;

public class ComponentBeautyAuthor extends ComponentJalnetix {

	ImageView ivImg;
	TextView tvName, tvType, tvInfo;
	LinearLayout llContent;

	@Override
	public void onCreateView(LayoutMaker maker, Bundle savedInstanceState) {
		// A missing "id" argument reaches the update below as the text "null", because
		// String.valueOf on a null reference returns that text.
		final String id = getArguments().getString("id");
		Logger.flurry("達人藥妝包_達人簡介詳細內容", "author_id", id);
		loader.setStubBitmap(((BitmapDrawable) ImageUtil.getDrawableByName(
				getActivity(), "loading2")).getBitmap());

		// Positions here use the same 640-unit width that ComponentJalnetix divides the screen width
		// by.
		maker.addFrame(maker.layAbsolute(0, 0, 640, 226));
		// Resource 0 leaves the photo empty until the loader fills it from the author's image URL.
		// Until then the stub bitmap set above is shown.
		ivImg = maker.addImage(0,
				maker.layFrameAbsolute(20, 0, 204, 204, Gravity.LEFT | Gravity.CENTER_VERTICAL));
		// The mask is added after the photo in the same frame, so it is drawn over it.
		maker.addImage(R.drawable.mask_01,
				maker.layFrameAbsolute(0, 0, 640, 226));
		maker.addColLayout(false, maker.layFrameAbsolute(244, 10)).setGravity(
				Gravity.CENTER);
		tvName = maker.add(
				maker.createStyledText("").color(Color.WHITE).size(16).get(),
				maker.layFW());
		tvType = maker.add(
				maker.createStyledText("").color(Color.WHITE).size(16).get(),
				maker.layFW());
		// Closes the name and specialty column, so the intro column is placed in the header frame.
		maker.escape();
		maker.addColLayout(false, maker.layFrameAbsolute(250, 100, 370, 100))
				.setGravity(Gravity.CENTER);
		tvInfo = maker.add(
				maker.createStyledText("").color(Color.DKGRAY).size(11).get(),
				maker.layFF());
		tvInfo.setMaxLines(4);
		tvInfo.setEllipsize(TruncateAt.END);
		// The first escape closes the intro column and the second closes the header frame, so
		// llContent sits below the header rather than inside it.
		maker.escape();
		maker.escape();
		llContent = maker.addColLayout(true, maker.layFF());
		llContent.setGravity(Gravity.CENTER);
		// Leaves llContent. setArticle re-enters it later through setLastLayout.
		maker.escape();
		// escape quotes so the id cannot break out of the SQL literal
		fd.exec("update Article set read=1 where author_id='"
				+ String.valueOf(id).replace("'", "''") + "'");
		HiiirAPI.getAuthor(getActivity(), id,
				new OnUIThread<JSONObject>() {
					@Override
					public boolean execute(JSONObject json) {
						// Header texts and the article list both come from this one converted
						// Author.
						final Author author = JSONConverter.toObject(json, Author.class);
						loader.displayImage(author.getImg(), ivImg);
						// The separator is a full-width colon, for example "type：name".
						tvName.setText(author.getType() + "：" + author.getName());
						tvType.setText("專業：" + author.getProfessional());
						tvInfo.setText(author.getIntro());
						setArticle(author);
						return true;
					}
				}).execute();
	}

	/**
	 * Rebuilds the content column from scratch, so a repeated call replaces the earlier cards
	 * instead of adding to them.
	 */
	protected void setArticle(final Author author) {

		llContent.removeAllViews();
		// Points the maker at llContent so the cards below are added inside it.
		maker.setLastLayout(llContent);
		maker.addFrame(maker.layAbsolute(0, 20, 590, 380));
		ImageView ivTube = maker.addImage(0,
				maker.layFrameAbsolute(0, 0, 590, 330));
		loader.displayImage(author.getYoutube_img(), ivTube);
		maker.addImage(R.drawable.btn_play,
				maker.layFrameAbsolute(0, 0, 590, 130, Gravity.BOTTOM));
		// The listener is set on the video frame, because that frame stays the last layout until
		// the escape after it.
		maker.getLastLayout().setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The video page opens even when the URL does not start with "http". In that case
				// it gets an empty URL and no analytics event is logged.
				String url = "";
				if (author.getYoutube_url().startsWith("http")) {
					url = author.getYoutube_url();
					Logger.flurry("達人藥妝包_達人簡介影音", "author_id",
							author.getAuthor_id());
				}
				new GoAction(getActivity(), FrameWebVideo.class).setFlag(
						Intent.FLAG_ACTIVITY_CLEAR_TOP).addBundleObject("URL",
						url).execute();
			}
		});
		// Only an exactly empty URL hides the card. Any other value keeps it visible.
		if (author.getYoutube_url().equals("")) {
			maker.getLastLayout().setVisibility(View.GONE);
		}
		maker.escape();// youtube

		final JSONArray array = author.getArticle();
		// Each article is in its own try, so a JSONException is logged and the loop goes on with
		// the next entry.
		for (int i = 0; i < array.length(); i++) {
			try {
				final JSONObject article = array.getJSONObject(i);
				maker.addFrame(maker.layAbsolute(0, 20, 590, 390));
				maker.addImage(R.drawable.block_product,
						maker.layFrameAbsolute(0, 0, 590, 356));
				maker.addImage(R.drawable.btn_detail,
						maker.layFrameAbsolute(0, 0, 208, 54, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
				maker.addColLayout(false, maker.layFrameAbsolute(20, 0, 590, 60));
				maker.add(
						maker.createStyledText(
								article.optString("category_name")).size(17)
								.color(Color.WHITE).gravity(Gravity.LEFT | Gravity.CENTER_VERTICAL)
								.get(), maker.layFF());
				maker.escape();
				maker.addColLayout(false, maker.layFrameAbsolute(20, 80, 570, 90));
				TextView tv = maker.add(
						maker.createStyledText(article.optString("title"))
								.size(14)
								.color(Color.rgb(138, 183, 31))
								.gravity(Gravity.LEFT | Gravity.CENTER_VERTICAL).get(),
						maker.layFW());
				tv.setSingleLine();
				tv.setEllipsize(TruncateAt.END);
				tv = maker.add(maker.createStyledText(article.optString("subtitle"))
						.size(12).color(Color.DKGRAY)
						.gravity(Gravity.LEFT | Gravity.CENTER_VERTICAL).get(), maker.layFW());
				tv.setSingleLine();
				tv.setEllipsize(TruncateAt.END);
				maker.escape();

				
				maker.addRowLayout(false, maker.layFrameAbsolute(0, 150, 590, 180))
						.setGravity(Gravity.CENTER);
				JSONArray array2 = article.optJSONArray("product");
				// An article without a "product" array gets an empty product row.
				if (array2 != null)
				for (int p = 0; p < 3 && p < array2.length(); p++) {
					final JSONObject obj = array2.getJSONObject(p);
					ImageView ivProduct = maker.addImage(0, maker
							.layAbsolute((p == 0 ? 0 : 18) + 14, 0, 160, 160));
					ivProduct.setScaleType(ScaleType.FIT_CENTER);
					// Product image URLs are the store base URL from resources followed by the
					// "Imgs" value.
					loader.displayImage(getActivity().getString(R.string.jalnetix_store_url)
							+ obj.optString("Imgs"), ivProduct);
				}
				maker.escape();
				maker.getLastLayout().setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// Logs the author and article ids, then opens the article screen with
						// article_id passed as "id".
						Logger.flurry("達人藥妝包_點擊文章詳細內容按鈕", "author_id",
								author.getAuthor_id(), "article_id",
								article.optString("article_id"));
						new GoAction(getFace(), ComponentBeautyArticle.class,
								1).setFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP)
								.addBundleObject("id",
										article.optString("article_id"))
								.execute();
					}
				});

				maker.escape();
			} catch (JSONException e) {
				Logger.loge(e);
			}
		}
		// Adds a blank 40-unit strip after the last card.
		maker.addImage(0, maker.layAbsolute(0, 0, 590, 40));

	}

	@Override
	protected UISetting getUISetting() {
		// onResume in the base class sends this setting as a PageChange event.
		return new UISetting(false, false);
	}

}
