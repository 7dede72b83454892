/*
 * Runs a scratch-card game in which a ScalableDrawingView lays the scratch_1 cover over an info
 * image, and erasing the cover reveals the prize image loaded from the lottery API. resetGame sets
 * up the eraser, sets the finish action and requests the outcome again each round, storing win and
 * word for that action. When the drawing view reports the painting finished, a button appears that
 * either opens the win dialog or restores the cover and starts a new round. Leaving needs
 * confirmation in a dialog.
 */
package tw.com.jalnetix.shop;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import grandroid.action.Action;
import grandroid.action.AlertAction;
import grandroid.view.LayoutMaker;

import org.json.JSONException;
import org.json.JSONObject;

import tw.com.jalnetix.shop.Scratch.PainterMode;
import tw.com.jalnetix.shop.Scratch.ScalableDrawingView;
import tw.com.jalnetix.shop.api.HiiirAPI;
import tw.com.jalnetix.shop.api.OnUIThread;
import tw.com.jalnetix.shop.model.PlayedGame;
import tw.com.jalnetix.shop.util.Logger;
import tw.com.jalnetix.shop.view.UISetting;

public class ComponentGameScratch extends ComponentGame {

	ScalableDrawingView sdv;
	ImageView imgSurface;
	private ImageView imgInfo;
	private ImageView imgAgain;

	int eraserCount = 0;
	final int ERASER_PASS_NUM = 230;

	boolean win;
	boolean finish;
	
	JSONObject gameObj;

	@Override
	protected JSONObject getGameObject() {
		return gameObj;
	}

	String word, id;

	@Override
	public void onCreateView(LayoutMaker maker, Bundle bundle) {

		try {
			String _id = getData().getPreference("scratch");
			Logger.logd("scratch " + _id);
			gameObj = new JSONObject(_id);
			// A parse error is only logged, leaving id null and skipping markPlayed.
			id =  gameObj.getString("scratch_id");
			PlayedGame.markPlayed(fd, "scratch_"+id, true);
			Logger.flurry("點擊遊戲任務_進入樂透遊戲", "scratch_id", id);
		} catch (JSONException e) {
			Logger.loge(e);
		}

		Logger.flurry("scratch_click", "scratch_id", id);

		maker.addFrame(maker.layFF());
		maker.getLastLayout().setBackgroundColor(Color.WHITE);
		FrameLayout.LayoutParams params = maker.layFrameAbsolute(0, 0, 624, 846);
		params.gravity = Gravity.CENTER_HORIZONTAL;
		ImageView iv = maker.addImage(R.drawable.scratch_bg_new, params);
		iv.setAdjustViewBounds(true);
		// Added before the scratch view, so it lies underneath the cover; the server's image is
		// loaded into it.
		imgInfo = maker.addImage(0, maker.layFrameAbsolute(42, 275, 545, 550));
		imgSurface = maker.createImage(ImageView.class, 0);
		sdv = maker.add(new ScalableDrawingView(getActivity(), BitmapFactory.decodeResource(getResources(), R.drawable.scratch_1), imgSurface),
				maker.layFrameAbsolute(3, 262, 625, 585));

		imgAgain = maker.addImage(0, maker.layFrameAbsolute(367, 742, 208, 66));
		// Stays hidden until the finish action shows it.
		imgAgain.setVisibility(View.GONE);

		maker.escape();

		resetGame();
	}

	protected void resetGame() {
		finish = false;
		imgAgain.setVisibility(View.GONE);
		sdv.getDrawingView().changeMode(PainterMode.ERASER);
		// A stroke of 80 design units is mapped to pixels through the layout matrix.
		sdv.getDrawingView().changeStrokeWidth((int) maker.getMatrix().mapRadius(80));
		sdv.getDrawingView().setPaintCountMax(75);
		sdv.getDrawingView().setPaintFinishAction(new Action() {

			@Override
			public boolean execute() {

				// win is read when scratching finishes, so it holds the latest answer the server
				// has sent.
				if (win) {
					imgAgain.setImageResource(R.drawable.receive);
					imgAgain.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View arg0) {
							createWinDialog(word, win).execute();
						}
					});
				} else {
					imgAgain.setImageResource(R.drawable.tests);
					imgAgain.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View arg0) {
							// The cover is redrawn before resetGame so the next round starts fully
							// covered.
							sdv.getDrawingView().drawBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.scratch_1));
							resetGame();
						}
					});
				}
				imgAgain.setVisibility(View.VISIBLE);
				finish = true;
				return true;
			}
		});
		
		
		// Runs on every reset, so each retry asks the server for a new outcome.
		HiiirAPI.scratcGet(getActivity(), id, new OnUIThread<JSONObject>() {

			@Override
			public boolean execute(JSONObject json) {
				
				if (json.optString("result").equals("OK")) {
					JSONObject content = json.optJSONObject("scratch_lottery");
					System.out.println("obj = " + content);
					if (content != null) {
						
						String imgUrl = content.optString("img", "");
						System.out.println("img = " + imgUrl);
						// Only values starting with http are loaded into imgInfo.
						if(imgUrl.startsWith("http")){
							System.out.println("imgg = " + content.optString("img"));
							loader.displayImage(content.optString("img"), imgInfo);
						}
						win =  content.optString("flag_reward").equals("Y");
						
						word = content.optString("msg");
					}
				}else{
					// Any result other than OK becomes the alert text, and confirming leaves the
					// game.
					new AlertAction(getActivity()).setData(null, json.optString("result"), null, new Action("確認") {

						@Override
						public boolean execute() {
							back();
							return super.execute();
						}
					}).execute();
				}
				
				return true;
			}
		}).customizeLoadingBox().execute();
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
		sdv.getDrawingView().release();
		super.onDestroy();
	}

	@Override
	public boolean onBackPressed() {
		
		new AlertAction(getActivity()).setData(null, "遊戲進行中，是否確認要離開？\n按下確認即認定已完成一次遊戲！", new Action("取消"), new Action("確定") {

			@Override
			public boolean execute() {
				back();
				return super.execute();
			}

		}).execute();
		
		return false;
	}
}
