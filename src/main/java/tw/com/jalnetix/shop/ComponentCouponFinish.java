/*
 * Loads a coupon by the serial passed in the arguments and, if its status is "ready", marks it
 * "exchanged" with the current time and writes it back. It then draws the coupon card and a gray
 * bar that shows the stored exchange time.
 */
package tw.com.jalnetix.shop;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import grandroid.database.GenericHelper;
import grandroid.view.LayoutMaker;

import java.text.SimpleDateFormat;

import tw.com.jalnetix.shop.model.Coupon;
import tw.com.jalnetix.shop.view.UISetting;

public class ComponentCouponFinish extends ComponentJalnetix{
	Coupon coupon;		// DB資料

	@Override
	public void onCreateView(LayoutMaker lay,Bundle savedInstanceState) {
		GenericHelper<Coupon> helper = new GenericHelper<Coupon>(fd, Coupon.class);
		String serial = getArguments().getString("serial");
		// 跳脫單引號以避免 SQL 注入
		coupon = helper.selectSingle("WHERE serial_num='" + String.valueOf(serial).replace("'", "''") + "' ");
		
		// Only a coupon that is still "ready" is stamped, so opening this screen again keeps the
		// first exchange time.
		if(coupon.getStatus().equals("ready")){
			SimpleDateFormat formatter = new SimpleDateFormat ("yyy/MM/dd HH:mm:ss");
			// DateFormat.format accepts the Long from currentTimeMillis as a Number and formats it
			// as that instant.
			coupon.setExchanged_time(formatter.format(System.currentTimeMillis()));
			coupon.setStatus("exchanged");
			// Saved before the layout is built, so the label below reads the time that was just
			// stored.
			helper.update(coupon);
		}
				
		// 頁面布置
		lay.addColLayout(true, lay.layFF()).setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL); // 大框
		lay.getLastLayout().setBackgroundColor(Color.rgb(236, 234, 223));
		// 資料
		lay.addRowLayout(false, lay.layAbsolute(0, 40, 640, 200));
		lay.getLastLayout().setBackgroundColor(Color.WHITE);
		ImageView icon = lay.addImage(0, lay.layFrameAbsolute(0, 0, 200, 200)); 
		icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		if (coupon.getImg() != null && coupon.getImg().length() > 0) {
			loader.displayImage(coupon.getImg(), icon);
		}
		
		lay.addColLayout(false, lay.layAbsolute(34, 0, 400, 200)).setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
		
		// Uses the first ten characters of each time, so both strings must be at least that long.
		lay.add(lay.createStyledText(coupon.getUse_start_time().substring(0, 10) + "~" + coupon.getUse_end_time().substring(0, 10))
				.color(Color.rgb(255, 104, 1)).size(12).get(), lay.layFW());
		TextView tvTitle = lay.add(lay.createStyledText(coupon.getTitle()).color(Color.rgb(70, 70, 70)).size(19).get(), lay.layFW());
		tvTitle.setMaxLines(2);
		tvTitle.setEllipsize(TextUtils.TruncateAt.END);
		TextView tvSN = lay.add(lay.createStyledText("序號：" + coupon.getSerial_num()).color(Color.rgb(70, 70, 70)).size(19).get(), lay.layFW());
		tvSN.setSingleLine();
		// Closes the text column and then the white row.
		lay.escape();
		lay.escape();
		//已兌換
		lay.addColLayout(false, lay.layAbsolute(0, 30, 582, 92));
		lay.getLastLayout().setBackgroundResource(R.drawable.btn_gray);
		// Shows whatever exchange time is stored, including one set on an earlier visit.
		lay.add(lay.createStyledText("抵用日期："+coupon.getExchanged_time()).color(Color.WHITE).center().size(18).get(), lay.layFF());
		lay.escape();//colLayout
		lay.escape();//colLayout
	}
	@Override
	protected UISetting getUISetting() {
		return new UISetting(false,false);
	}
}
