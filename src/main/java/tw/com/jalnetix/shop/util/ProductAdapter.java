/*
 * Binds Product rows from a GenericHelper into list rows showing an image, a name, prices, a sale
 * period and a configurable button bar. createRowView builds each row and tags its views;
 * fillRowView finds them by those tags, fills them for the current item and wires the buttons. The
 * favorite and delete buttons update the product row and the matching ProductLove row, then fire a
 * remote favorite post or delete. The boolean type switches between a list that shows prices and
 * sale periods and one that blanks them. Every requery also notifies an optional callback.
 */
package tw.com.jalnetix.shop.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import grandroid.action.Action;
import grandroid.action.AlertAction;
import grandroid.action.GoAction;
import grandroid.adapter.FaceDataAdapter;
import grandroid.cache.lazyloader.ImageLoader;
import grandroid.database.FaceData;
import grandroid.database.GenericHelper;
import grandroid.view.LayoutMaker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import tw.com.jalnetix.shop.ComponentWeb;
import tw.com.jalnetix.shop.R;
import tw.com.jalnetix.shop.api.HiiirAPI;
import tw.com.jalnetix.shop.model.Product;
import tw.com.jalnetix.shop.model.ProductLove;

public class ProductAdapter<T extends Product> extends FaceDataAdapter<T>
{
	protected ImageLoader loader;
	protected String CID;
	/**
	 * Button codes; each one picks the icon in createRowView and forms the "btn_"+code tag that
	 * fillRowView looks up.
	 */
	public static final int BTN_FB = 1;
	public static final int BTN_FAVORITE = 2;
	public static final int BTN_CAR = 3;
	public static final int BTN_DELECT = 4;
	protected OnRequery requeryCallback;
	protected OnItemClick fbOnItemClick = null;
	/**
	 * Button codes in display order; a code outside 1 to 4 gets a cell with no icon.
	 */
	protected int[] btns;
	protected String tagName = "";
	/**
	 * When true, the list shows prices, the sale period and the header on the first row; when
	 * false, the price fields are blanked. It also picks which analytics event the cart button
	 * logs.
	 */
	boolean type;
	/**
	 * Second helper over the ProductLove table, updated alongside the product row on every
	 * favorite change.
	 */
	protected GenericHelper<ProductLove> helperLove;

	public interface OnRequery
	{
		public void execute(FaceDataAdapter adapter);
	}

	public interface OnItemClick
	{
		public void execute(Product product);
	}

	public ProductAdapter(Context context, GenericHelper<T> helper, ImageLoader loader, int[] btns, boolean type)
	{
		this(context, helper, loader, btns, type, null);
	}

	public ProductAdapter(Context context, GenericHelper<T> helper, ImageLoader loader, int[] btns, boolean type, OnRequery callback)
	{
		// The initial clause selects rows whose CID is '-1'; the ProductLove helper opens its own
		// FaceData named "Jalnetix".
		super(context, helper, "where CID='-1' ", false);
		this.loader = loader;
		this.btns = btns;
		this.requeryCallback = callback;
		this.type = type;
		helperLove = new GenericHelper<ProductLove>(new FaceData(context, "Jalnetix"), ProductLove.class);

	}

	/**
	 * Codes 9 to 12 set tagName to a label, and any other code leaves the previous label in place.
	 * A CID of "12" also hides the favorite button in fillRowView.
	 */
	public void setCID(String CID) {

		if (CID.equals("9"))
			tagName = "本週新品";
		else if (CID.equals("10"))
			tagName = "美諮師推薦";
		else if (CID.equals("11"))
			tagName = "藥師推薦";
		else if (CID.equals("12"))
			tagName = "網購好康";

		this.CID = CID;

	}

	// -----layout maker-----
	@Override
	public View createRowView(int position, final T t) {

		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(Color.WHITE);
		LayoutMaker mk = new LayoutMaker(context, root, false);

		// Every tag set in this method is a key that fillRowView passes to findView, so renaming
		// one side breaks the other.
		mk.addImage(0, mk.layAbsolute(0, 0, 640, 22)).setTag("tag");
		// 第一層
		mk.addRowLayout(false, mk.layAbsolute(0, 0, 640, 208)).setGravity(Gravity.CENTER);

		// The image (208), the divider (1) and the text column (430) add up to 639, which fits the
		// 640 width of the header strip.
		ImageView img = mk.addImage(0, mk.layAbsolute(0, 0, 208, 208));
		img.setTag("image");
		img.setScaleType(ImageView.ScaleType.FIT_CENTER);

		mk.addColLayout(false, mk.layAbsolute(0, 0, 1, 209));
		mk.getLastLayout().setBackgroundColor(Color.rgb(200, 199, 204));
		mk.escape();

		mk.addColLayout(false, mk.layAbsolute(0, 0, 430, 208)).setGravity(Gravity.CENTER);

		// 第一層第二行
		mk.addColLayout(false, mk.layAbsolute(0, 5, 430, 80)).setGravity(Gravity.CENTER);
		mk.setScalablePadding(mk.getLastLayout(), 30, 0, 30, 0);
		TextView tv = mk.add(mk.createStyledText("").tag("name").gravity(Gravity.LEFT | Gravity.TOP).size(16).color(Color.rgb(138, 183, 31)).get());
		// Names longer than two lines end in an ellipsis.
		tv.setEllipsize(TextUtils.TruncateAt.END);
		tv.setMaxLines(2);

		mk.escape();

		mk.addRowLayout(false, mk.layAbsolute(30, 0, 430, 28)).setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		mk.add(mk.createStyledText("").tag("price").size(12).color(Color.rgb(150, 150, 150)).get(), mk.layAbsolute(0, 0, 130, 28));
		mk.add(mk.createStyledText("").tag("sale_price").size(12).color(Color.rgb(150, 150, 150)).get(), mk.layAbsolute(0, 0, 270, 28));
		mk.escape();
		
		mk.add(mk.createStyledText("").tag("time").size(12).color(Color.rgb(150, 150, 150)).get(), mk.layAbsolute(30, 0, 430, 28));
		
		//第二層
		mk.addRowLayout(false, mk.layAbsolute(0, 0, 430, 66)).setGravity(Gravity.CENTER);
		mk.getLastLayout().setBackgroundResource(R.drawable.favorit_bg);

		for (int i = 0; i < btns.length; i++) {
			if (i != 0) {
				// A divider goes before every button but the first, so n buttons get n-1 dividers.
				mk.addImage(R.drawable.favorit_line, mk.layAbsolute(0, 0, 8, 66));
			}
			// This local shadows the boolean field type; inside the loop, type is the button code.
			final int type = btns[i];
			
			// Each cell has weight 1.0, so the buttons share the bar width equally.
			mk.addColLayout(false, mk.layWF(1.0F)).setGravity(Gravity.CENTER);
			mk.getLastLayout().setTag("btn_" + type);
			switch (type) {
				case BTN_FB:
					mk.addImage(R.drawable.icon_fb, mk.layAbsolute(0, 0, 40, 40));
					break;
				case BTN_FAVORITE:
					mk.addImage(R.drawable.icon_favorit, mk.layAbsolute(0, 0, 46, 40)).setTag("ivFavorite");
					break;
				case BTN_CAR:
					mk.addImage(R.drawable.icon_cart, mk.layAbsolute(0, 0, 46, 40));
					break;
				case BTN_DELECT:
					mk.addImage(R.drawable.icon_trash, mk.layAbsolute(0, 0, 40, 40));
					break;
			}
			mk.escape();

		}
		mk.escape();

		// 最後一層
		mk.escape();
		return root;
	}

	@Override
	public void fillRowView(int position, View view, final T t) {

		// The header image shows only on the first row, and only when type is true.
		if (position == 0 && type) {
			findView(view, "tag", View.class).setVisibility(View.VISIBLE);
		}
		else
			findView(view, "tag", View.class).setVisibility(View.GONE);

		// The image path is appended to the store URL string resource.
		loader.displayImage(context.getString(R.string.jalnetix_store_url) + t.getImgs(), findView(view, "image", ImageView.class));
		findView(view, "name", TextView.class).setText(t.getName());
		findView(view, "price", TextView.class).setText("售價：" + t.getPrice());

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
		Calendar c = Calendar.getInstance();
		Calendar cs = (Calendar) c.clone();
		Calendar ce = Calendar.getInstance();
		// Parse failures are ignored. cs then stays a copy of now, so "before start" is false, and
		// ce stays a slightly later now, so "after end" is false; an unparsable date therefore
		// sets no bound.
		try
		{
			cs.setTime(sdf.parse(t.getSaleEnableDate()));
		}
		catch (ParseException e2)
		{}

		try
		{
			ce.setTime(sdf.parse(t.getSaleDisableDate()));
			// Adding one day moves the end from midnight of the disable date to the following
			// midnight, so the sale still counts through all of its last day.
			ce.add(Calendar.DATE, 1);
		}
		catch (ParseException e)
		{
		}

		if (type) {

			// Sale text appears only when a sale price exists and now lies between the start and
			// the end plus one day. With an empty sale price, both fields are cleared whatever the
			// dates are.
			if (t.getPriceSale().equals("") || c.before(cs) || c.after(ce)) {
				findView(view, "sale_price", TextView.class).setText("");
				findView(view, "time", TextView.class).setText("");
				
			}
			else {
				findView(view, "sale_price", TextView.class).setText("特價：" + t.getPriceSale());
				// If the disable date is empty, the period text is blank even though the sale
				// price shows.
				findView(view, "time", TextView.class).setText(t.getSaleDisableDate().equals("") ? "" : "特價時間：" + t.getSaleEnableDate() + "~" + t.getSaleDisableDate());
				
			}
		}
		else {
			findView(view, "price", TextView.class).setText("");
			findView(view, "sale_price", TextView.class).setText("");
			findView(view, "time", TextView.class).setText("");
		}

		// Buttons left out of btns were never created, and the null checks skip wiring them.
		View fb = findView(view, "btn_" + BTN_FB, View.class);
		if (fb != null) {
			fb.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Without a listener set through setFbOnItemClick, the click only logs an
					// error.
					if (fbOnItemClick != null)
						fbOnItemClick.execute(t);
					else
						Logger.loges("must set fbOnItemClick first");
				}
			});
		}

		View del = findView(view, "btn_" + BTN_DELECT, View.class);
		if (del != null) {
			del.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					new AlertAction(context).setData(null, "請確認是否要將商品從慾望清單刪除", new Action("取消"), new Action("確認") {

						@Override
						public boolean execute() {
							// Clears the favorite flag on the product row first, then copies the
							// same value into the ProductLove row.
							t.setFavorite(0);
							ProductAdapter.this.helper.update(t);

							ProductLove pl = helperLove.selectSingle("WHERE ID='" + t.getID() + "'");
							pl.setFavorite(t.getFavorite());
							helperLove.update(pl);

							// Requerying with favorite=1 drops the item just cleared from the list
							// and also fires requeryCallback.
							ProductAdapter.this.requery("WHERE favorite=1");
							Toast.makeText(ProductAdapter.this.context, "您已將商品從慾望清單刪除", Toast.LENGTH_SHORT).show();
							Logger.logd("favorite product id " + t.getID());
							HiiirAPI.favoriteDelete(ProductAdapter.this.context, t, null).silence().execute();
							return true;
						}
					}).execute();
				}
			});
		}

		View card = findView(view, "btn_" + BTN_CAR, View.class);
		if (card != null) {
			card.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (type)
						Logger.flurry("熱銷商品_點擊商品_購物車", "id", t.getID(), "name", t.getName());
					else
						Logger.flurry("慾望清單_點擊商品_購物車", "id", t.getID(), "name", t.getName());

					// Only a URL starting with "http" opens ComponentWeb; context must be an
					// Activity here, because it is cast.
					String url = t.getShopingUrl();
					if (!url.equals("") && url.startsWith("http"))
					new GoAction((Activity) context, ComponentWeb.class, 1).addBundleObject("URL", url).execute();
				}
			});
		}

		View btn = findView(view, "btn_" + BTN_FAVORITE, View.class);
		if (btn != null) {

			// The favorite cell is hidden for CID "12". For any other CID it shows the icon that
			// matches the stored flag.
			if ("12".equals(CID)) {
				btn.setVisibility(View.GONE);
			}
			else {
				btn.setVisibility(View.VISIBLE);

				if (t.getFavorite() == 1)
					findView(view, "ivFavorite", ImageView.class).setImageResource(R.drawable.icon_favorit_on);
				else
					findView(view, "ivFavorite", ImageView.class).setImageResource(R.drawable.icon_favorit);

				btn.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						// (f+1)%2 turns 0 into 1 and 1 into 0; a stored 2 would become 1.
						t.setFavorite((t.getFavorite() + 1) % 2);
						helper.update(t);

						ProductLove pl = helperLove.selectSingle("WHERE ID='" + t.getID() + "'");
						pl.setFavorite(t.getFavorite());
						helperLove.update(pl);

						if (t.getFavorite() == 1) {
							Logger.flurry("熱銷商品_點擊商品_加入慾望清單", "id", t.getID(), "name", t.getName());
							// v is the clicked cell, so the icon is found inside it.
							findView(v, "ivFavorite", ImageView.class).setImageResource(R.drawable.icon_favorit_on);
							Toast.makeText(context, "您已將商品加入慾望清單", Toast.LENGTH_SHORT).show();
							// Only adding logs an analytics event; removing goes straight to the
							// remote delete.
							HiiirAPI.favoritePost(context, t, null).silence().execute();
							
						}
						else { 
							
							findView(v, "ivFavorite", ImageView.class).setImageResource(R.drawable.icon_favorit);
							Toast.makeText(context, "您已將商品從慾望清單刪除", Toast.LENGTH_SHORT).show();
							HiiirAPI.favoriteDelete(context, t, null).silence().execute();
						}

					}
				});
			}
		}

	}

	@Override
	public void requery(String where) {
		// The callback runs after the superclass requery, so it sees the refreshed data, including
		// after the requery from the delete button.
		super.requery(where);
		if (requeryCallback != null)
			requeryCallback.execute(this);
	}

	public void setFbOnItemClick(OnItemClick fbOnItemClick) {
		this.fbOnItemClick = fbOnItemClick;
	}
}
