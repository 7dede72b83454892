/*
 * Shows a stored DM PDF by starting the MuPDF viewer for the first database row that has a file
 * path. When online it first calls the DM API and then reads the table again. A transparent
 * overlay shows back and next arrows on each touch, and a timer thread started in onCreateView
 * hides them after about two seconds without a touch. onDestroy interrupts that thread to stop it.
 */
package tw.com.jalnetix.shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.artifex.mupdfdemo.MuPDFComponent;

import grandroid.action.AlertAction;
import grandroid.action.BackAction;
import grandroid.action.GoAction;
import grandroid.database.GenericHelper;
import grandroid.phone.PhoneUtil;
import grandroid.view.LayoutMaker;

import java.io.File;
import java.util.List;
import java.util.Observer;

import org.json.JSONArray;

import tw.com.jalnetix.shop.api.HiiirAPI;
import tw.com.jalnetix.shop.api.OnUIThread;
import tw.com.jalnetix.shop.model.DM;
import tw.com.jalnetix.shop.util.Logger;
import tw.com.jalnetix.shop.view.UISetting;

/**顯示PDF電子報、型錄
 * 
 */
public class ComponentDM extends ComponentJalnetix implements Observer{
	FrameLayout llMain;
	DM dm;
	List<DM> list;
	Thread thread;
	ImageView ivBack, ivNext;
	GenericHelper<DM> helper; 
	/**
	 * Time in milliseconds of the last touch-down; the timer thread compares it with the clock.
	 */
	Long touchTime = new Long(0);
	/**
	 * True while the arrows are shown and waiting to be hidden; the touch listener sets it and the
	 * timer clears it.
	 */
	boolean touch = false;
	
	@Override
	public void onCreateView(LayoutMaker lay, Bundle savedInstanceState) {
		lay.addFrame(lay.layFF());	
		lay.addFrame(lay.layFrameFF());			
		lay.getLastLayout().setId(2);
		lay.escape();
		
		// Full-size overlay that receives touches and holds the two arrow images.
		llMain = lay.addFrame(lay.layFrameFF());
		ivBack = lay.addImage(R.drawable.pdf_back, lay.layFrameAbsolute(0, 0, 30, 50, Gravity.CENTER_VERTICAL | Gravity.LEFT));
		ivBack.setVisibility(View.INVISIBLE);
		ivNext = lay.addImage(R.drawable.pdf_next, lay.layFrameAbsolute(0, 0, 30, 50, Gravity.CENTER_VERTICAL | Gravity.RIGHT));
		ivNext.setVisibility(View.INVISIBLE);
		lay.escape();
		lay.escape();

		// 當兩秒鐘無動作即影藏左右鍵圖示
		thread = new Thread(new Runnable() {
			// 時間判斷計時器
			@Override
			public void run() {
				while (true) {
					// Checked once a second, so the arrows disappear between two and three seconds
					// after the last touch; for a touch at 0 ms, checks at 1000 and 2000 do not
					// pass (2000 is not greater than 2000), and the check at 3000 does.
					if (touch && (System.currentTimeMillis() - touchTime) > 2 * 1000) {
						touch = false;
						// After the fragment is detached there is no activity, and the hide step
						// is skipped.
						if (getActivity() != null)
							getActivity().runOnUiThread(new Runnable() {
								@Override
								public void run() {
									ivBack.setVisibility(View.INVISIBLE);
									ivNext.setVisibility(View.INVISIBLE);
								}
							});
					}
					try {
						Thread.sleep(1 * 1000);
					} catch (InterruptedException e) {
						Logger.loge(e);
						// An interrupt from onDestroy ends the loop and the thread.
						return;
					}
				}
			}
		});
		thread.start();
		llMain.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					ivBack.setVisibility(View.VISIBLE);
					ivNext.setVisibility(View.VISIBLE);
					touchTime = System.currentTimeMillis();
					if (!touch)
						touch = true;
				}
				// Returning false does not consume the event, so it can still reach other views.
				return false;
			}
		});
		
		helper = new GenericHelper<DM>(fd, DM.class);
		// Only rows with a non-empty file path are loaded, oldest dm_id first.
		list = helper.select("WHERE filePath <>'' ORDER BY dm_id ASC");
		
		// When offline, an empty cache shows the network alert and goes back; otherwise the first
		// cached PDF opens.
		if(!PhoneUtil.hasNetwork(getActivity())){
			if(list.isEmpty()){
				new AlertAction(getActivity()).setData(null, "請檢查您的網路設定是否正常連線", null, 
						new BackAction(getActivity(),"確認")).execute();
			}else{
				dm = list.get(0);
				openPDFAction(dm.getFilePath());
			}
		}else{
			HiiirAPI.dmGet(getActivity(), new OnUIThread<JSONArray>() {
				@Override
				public boolean execute(JSONArray result) {
					// Ignores the returned array, reads the table again without an ORDER BY, and
					// does nothing if it is still empty.
					list = helper.select("WHERE filePath <>'' ");
					if(!list.isEmpty()){
						dm = list.get(0);
						openPDFAction(dm.getFilePath());
					}
					return true;
				}
			}).customizeLoadingBox().execute();
		}
	}
	
	@Override
	protected UISetting getUISetting() {
		return new UISetting(false, false);
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onDestroy() {
		// Stops the timer thread before the fragment is torn down.
		if(thread != null)
			thread.interrupt();
		super.onDestroy();
	}
	
	/**開啟PDF
	 * @param path
	 * 的確存在的才可以開啟
	 */
	public void openPDFAction(String path){
		Logger.logd("dm path :" + path);
		File f = new File(path);
		// A missing file only shows a toast and does not start the viewer.
		if (f.exists()){
			new GoAction(getActivity(),MuPDFComponent.class,2).addBundleObject("FILE", path).setFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP).execute();		
		 }else{
		   Toast.makeText(getActivity(), "File doesn't exist", Toast.LENGTH_SHORT).show();
		 }
	}
}
