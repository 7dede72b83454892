/*
 * Builds share content for one product on top of the base share model, using the product name as
 * title, its shopping URL as link and a resource URL plus image path as icon. A link that does not
 * start with "http:" or "https:", including an empty one, falls back to a fixed shop address. The
 * subtitle is a price line that shows the sale price and sale period only while the current time
 * lies inside the parsed sale window. The other two constructors fill in a default title, page
 * link, icon and app label.
 */
package tw.com.jalnetix.shop.model;

import android.content.Context;

import grandroid.action.Action;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import tw.com.jalnetix.shop.R;

public class FBJalnetixShare extends FBShare {


	public FBJalnetixShare(Context context, Product item) {
		// Runs the no-argument constructor first so every field has a default before the setters
		// below overwrite title, links, subtitle and text.
		this();

		String link = item.getShopingUrl();
		if (!link.startsWith("http:") && !link.startsWith("https:"))
			link = "https://www.shop.example/";

		// 時間判斷
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
		Calendar c = Calendar.getInstance();
		Calendar cs = Calendar.getInstance();
		Calendar ce = Calendar.getInstance();
		try {
			// An empty or malformed date throws ParseException and leaves cs at its creation time,
			// which is not earlier than c, so c.after(cs) is false and the sale price is not
			// shown.
			cs.setTime(sdf.parse(item.getSaleEnableDate()));
		} catch (ParseException e) {
		}
		try {
			ce.setTime(sdf.parse(item.getSaleDisableDate()));
			// Moving the end to midnight of the next day makes the whole last sale day count.
			ce.add(Calendar.DATE, 1);
		} catch (ParseException e) {
		}

		// 價錢說明
		String word = "";
		if (item.getPrice().equals("")) {
			word = "";
		} else if (!item.getPriceSale().equals("") && c.after(cs) && c.before(ce)) {
			word += "售價：" + item.getPrice() + "元  特價：" + item.getPriceSale() + "元  特價時間：" + item.getSaleEnableDate() + "~" + item.getSaleDisableDate();
		} else {
			word += "售價：" + item.getPrice();
		}

		setTitle(item.getName());
		setTitle_link(link);
		setIcon_link(context.getString(R.string.jalnetix_store_url) + item.getImgs());
		setStitle(word);
		setText("蒐集第一手優惠 領取個人化好康 那就速載優選藥妝APP吧! 搜尋：優選藥妝");
	}

	public final static String DEFAULT_URL = "https://m.facebook.com/example.shop";
	public final static String DEFAULT_ICON = "http://www.shop-app.example/image/fb_share.png";
	public final static String DOWNLOAD_URL = "https://www.shop.example/News/index_intro.aspx?ID=756";

	public FBJalnetixShare() {
		this("優選藥妝", "", DEFAULT_URL, "", DEFAULT_ICON, DEFAULT_URL, null);

	}

	public FBJalnetixShare(String title, String stitle, String title_link, String text, String icon_link, String link, Action afterShare) {
		super(title, stitle, title_link, text, icon_link, link, new String[] { "透過「優選藥妝」" }, new String[] { DEFAULT_URL }, afterShare);

	}

}
