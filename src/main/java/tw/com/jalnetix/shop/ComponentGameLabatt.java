/*
 * Runs a two-row slot-machine game: entering the screen reads the slot record from preferences and
 * marks it played, and tapping the button asks the lottery API for the outcome before any reel
 * moves. The answer's win flag and message go into fields that the inner Labatt view reads while
 * drawing, so the result is fixed before the animation starts. Labatt's background thread only
 * asks for a redraw about every 10 ms and loops while start is true. All reel movement, speed
 * changes and the choice of final symbols happen in onDraw. After the loop ends, the thread builds
 * a ThreadAction with WAIT_TIME whose body finishes the view and shows the win dialog with the
 * stored message.
 */
package tw.com.jalnetix.shop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import grandroid.action.Action;
import grandroid.action.AlertAction;
import grandroid.action.ThreadAction;
import grandroid.view.LayoutMaker;

import java.security.SecureRandom;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import tw.com.jalnetix.shop.api.HiiirAPI;
import tw.com.jalnetix.shop.api.OnUIThread;
import tw.com.jalnetix.shop.model.PlayedGame;
import tw.com.jalnetix.shop.util.Logger;
import tw.com.jalnetix.shop.view.UISetting;

public class ComponentGameLabatt extends ComponentGame {

	// this MUST be created by onCreateView
	JSONObject gameObj;
	Labatt labatt;
	/**
	 * Bitmaps keyed by toy resource name; Toy.draw looks its bitmap up here, so every name in
	 * toySet must be loaded in the Labatt constructor.
	 */
	HashMap<String, Bitmap> bitmapHash = new HashMap<String, Bitmap>();

	/**
	 * start is shared by the click handler, the API callback, the redraw thread and onDraw: it
	 * blocks new plays and keeps the redraw loop alive. runing marks the full-speed phase, and win
	 * decides whether the final row shows three matching toys.
	 */
	boolean start, runing, win;
	String word;
	/**
	 * Stays "0" if the slot JSON fails to parse, and that value is then sent to the lottery call.
	 */
	String id = "0";

	@Override
	protected JSONObject getGameObject() {
		return gameObj;
	}

	@Override
	public void onCreateView(LayoutMaker maker, Bundle bundle) {

		try {
			// The preference holds a JSON string; a parse error or a missing slot_id is only
			// logged, and markPlayed is then skipped.
			String _id = getData().getPreference("slot");
			gameObj = new JSONObject(_id);
			id =  gameObj.getString("slot_id");
			PlayedGame.markPlayed(fd, "slot_"+id, true);
			Logger.flurry("點擊遊戲任務_進入樂透遊戲", "slot_id", id);
		} catch (JSONException e) {
			Logger.loge(e);
		}

		

		maker.getLastLayout().setBackgroundColor(Color.BLACK);
		maker.addFrame(maker.layFF());
		maker.addImage(R.drawable.slot_inside, maker.layFrameAbsolute(52,START_Y,543,260));

		labatt = new Labatt(getActivity());
		// The reel view starts Y_RANGE above the inside image and is taller by the same amount,
		// spanning 232 to 632 in design units against 372 to 632 for the image.
		maker.add(labatt, maker.layFrameAbsolute(52,START_Y-Y_RANGE,543,SLOT_HEIGHT+Y_RANGE));

		// Added after the reels, so the outer frame image is drawn on top of them.
		maker.addImage(R.drawable.slot_out, maker.layFrameAbsolute(0, 0, 640, 878));
		// An image with no resource works as an invisible tap area over the button in the frame
		// artwork.
		maker.addImage(0, maker.layFrameAbsolute(188, 667, 272, 104)).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (labatt.canPlay()) {
					// start is set before the request so a second tap during the network call
					// fails canPlay; the error branch clears it again.
					start = true;
					HiiirAPI.lotteryGet(getActivity(), id, new OnUIThread() {

						@Override
						public boolean execute(Object obj) {
							JSONObject json = (JSONObject) obj;
							if (json.optString("result").equals("OK")) {
								try {
									Logger.logd("get json");

									JSONObject content= json.getJSONObject("slot_lottery");
									
									Logger.flurry("slot_click", "slot_id", id);

									// The server decides the outcome before the spin; onDraw only
									// uses win to pick the final symbols.
									win = content.optString("flag_reward").equals("Y");
									word = content.optString("msg");

									runing = false;
									labatt.start();
								} catch (JSONException e) {
									Logger.loge(e);
								}
							} else {
								start = false;
								new AlertAction(getActivity()).setData(null, json.optString("result"), null, new Action("確認") {

									@Override
									public boolean execute() {
										return super.execute();
									}

								}).execute();
							}
							return true;
						}
					}).silence().execute();
				}
			}
		});
		maker.escape();
	}

	@Override
	public void onDestroy() {
		if (labatt != null) {
			labatt.finish();
		}
		super.onDestroy();
	}

	@Override
	public boolean onBackPressed() {
		// Leaving happens only when the player confirms, through back() in the second action.
		new AlertAction(getActivity()).setData(null, "遊戲進行中，是否確認要離開？\n按下確認即認定已完成一次遊戲！", new Action("取消"), new Action("確定") {

			@Override
			public boolean execute() {
				back();
				return super.execute();
			}

		}).execute();
		return false;
	}

	@Override
	protected UISetting getUISetting() {
		return new UISetting(false, false);
	}

	protected long GAME_TIME = 4500; // when reaches this, runing=false;
	protected long DEC_TIME = 4000; // when reaches this, start descend the
									// speed
	protected long WAIT_TIME = 700; // time to waiting toys, after stop
									// spinning.

	protected int SPEED_START = 8, SPEED_MAX = 25;
	/**
	 * While accelerating, speed per frame goes 8, 9.6, 11.52, 13.82, 16.59, 19.91, 23.89, 28.67
	 * and is clamped to 25 on the next frame. After DEC_TIME it is divided by 1.2 each frame, down
	 * to 8.
	 */
	protected float SPEED_A = 1.2f;

	protected int Y_RANGE = 140;
	protected int START_Y = 372;
	protected int SLOT_HEIGHT = 260;
	/**
	 * CENTER_Y is in Labatt's own coordinates, whose top sits at START_Y - Y_RANGE, so 274 there
	 * equals design y 506, which is START_Y + 134.
	 */
	protected int CENTER_Y = Y_RANGE + 134;
	/**
	 * Columns are drawn at x = 97, 277 and 457.
	 */
	protected int CENTER_X = 97;
	protected int X_RANGE = 180;

	/**
	 * Draws three columns in two rows of toys; the row positions y and y2 move downward, and each
	 * wraps to 0 at SLOT_HEIGHT + 2 * Y_RANGE = 540, taking new symbols as it wraps.
	 */
	class Labatt extends View {

		public Labatt(Context context) {
			super(context);
			toySet[0] = new Toy("toys_lipstick", 132, 132);
			toySet[1] = new Toy("toys_love", 132, 132);
			toySet[2] = new Toy("toys_lip_print", 132, 132);

			bitmapHash.put("background", Config.getResBitmap(getActivity(), "slot_inside"));
			for (int i = 0; i < TOYS_NUM; i++) {
				bitmapHash.put(toySet[i].name, Config.getResBitmap(getActivity(), toySet[i].name));
			}
			// Leaves start false so canPlay passes before the first spin.
			reset();
		}

		public boolean canPlay() {
			return !start && gameThread == null;
		}

		protected void reset() {
			y = CENTER_Y;
			// y2 starts at 274 + 130 + 140 = 544, past the 540 wrap point, so on the first spin
			// frame the second row wraps to 0 with random symbols.
			y2 = CENTER_Y + SLOT_HEIGHT / 2 + Y_RANGE;
			speed = SPEED_START;
			start = false;
			runing = false;
			canStop = false;
			stopRoundIndex = -1;
		}

		/**
		 * Unlike reset, it sets start and runing, records startTime, and starts the redraw thread
		 * only if none exists.
		 */
		protected void init() {
			Logger.logd("start init ");
			y = CENTER_Y;
			y2 = CENTER_Y + SLOT_HEIGHT / 2 + Y_RANGE;
			speed = SPEED_START;
			start = true;
			runing = true;
			canStop = false;
			stopRoundIndex = -1;
			startTime = System.currentTimeMillis();
			if (gameThread == null) {
				gameThread = new Thread(new Runnable() {

					public void run() {
						// Ends when onDraw stops a row or finish clears start; the loop draws
						// nothing itself and only posts invalidate to the UI thread.
						while (start) {
							long now = System.currentTimeMillis();
							if (now - startTime > GAME_TIME) {
								runing = false;
							}
							getActivity().runOnUiThread(new Runnable() {

								@Override
								public void run() {
									invalidate();
								}
							});

							try {
								Thread.sleep(10);
							} catch (InterruptedException e) {
								Logger.loge(e);
							}
						}
						new ThreadAction(getActivity(), WAIT_TIME) {

							@Override
							public boolean execute(Context t) {
								if(t!=null){
									getActivity().runOnUiThread(new Runnable() {
										
										@Override
										public void run() {
											labatt.invalidate();
											labatt.finish();
											createWinDialog(word, win).execute();
										}
									});
								}

								
								return true;
							}
						};
					}
				});
				gameThread.start();
			}
		}
		
		

		/**
		 * Ignored while a thread reference exists; finish drops it so the next play can run init
		 * again.
		 */
		public void start() {
			if(gameThread==null)
				init();
		}

		public void finish() {
			runing=false;
			start=false;
			// The thread is not interrupted; clearing start lets its loop exit on its next pass.
			if (gameThread != null ) {
				gameThread = null;
			}
		}

		protected long startTime;
		protected int y,y2,y3;
		float speed = 0;
		protected int TOYS_NUM = 3;
		/**
		 * toys[column][row] holds an index into toySet; row 0 is drawn at y and row 1 at y2.
		 */
		protected int[][] toys = new int[][] { { 0, 1, 2 }, { 0, 1, 2 }, { 0, 1, 2 } };
		Thread gameThread;
		protected Paint paint = new Paint();

		protected boolean canStop;
		/**
		 * Stays -1 until stopping is allowed, then records the row (0 or 1) that wraps first; only
		 * that row is snapped to the center.
		 */
		protected int stopRoundIndex = -1;

		protected Toy[] toySet = new Toy[TOYS_NUM];
		class Toy {
			String name;
			int h, w, h5, w5;

			public Toy(String name, int w, int h) {
				super();
				this.name = name;
				// Sizes are converted once from design units to pixels through the layout matrix;
				// w5 and h5 are half sizes for centering.
				this.w = (int) maker.getMatrix().mapRadius(w);
				this.w5 = (int) (this.w * 0.5f);
				this.h = (int) maker.getMatrix().mapRadius(h);
				this.h5 = (int) (this.h * 0.5f);
			}

			public void draw(Canvas canvas, Paint paint, int xx, int yy) {
				int x = (int) maker.getMatrix().mapRadius(xx);
				int y = (int) maker.getMatrix().mapRadius(yy);
				// The destination is centered on the mapped point, e.g. a toy 132 units wide spans
				// x - w5 to x + w5.
				canvas.drawBitmap(bitmapHash.get(name), new Rect(0, 0, w, h), new Rect(x - w5, y - h5, x + w5, y + h5), paint);
			};
		}

		protected int limitBottom;

		@Override
		protected void onDraw(Canvas canvas) {
			super.onDraw(canvas);

			paint.isFilterBitmap();

			if (start) {

				long now = System.currentTimeMillis();
				if (now - startTime < DEC_TIME) {
					if (speed < SPEED_MAX) {
						speed *= SPEED_A;
					} else {
						speed = SPEED_MAX;
					}
				} else {
					speed /= SPEED_A;
					if (speed < SPEED_START) {
						speed = SPEED_START;
					}
				}
				// the first row to wrap around once stopping is allowed becomes the row that stops at the center
				if (y >= SLOT_HEIGHT+Y_RANGE+Y_RANGE) {
					for (int i = 0; i < 3; i++) {
						if (canStop ) {
							// After stopping is allowed, a win gives toy 0 in all three columns;
							// otherwise each column is random.
							toys[i][0] = win ? 0 : new SecureRandom().nextInt(TOYS_NUM);
							if (stopRoundIndex < 0)
								stopRoundIndex = 0;
						}else{
							toys[i][0]=new SecureRandom().nextInt(TOYS_NUM);
						}
					}
					
					// prevent three toys are same.
					if (canStop && stopRoundIndex == 0) {
						if (!win) {
							if (toys[0][0] == toys[1][0] && toys[0][0] == toys[2][0]) {
								// Example: a losing draw of 2, 2, 2 becomes 2, 0, 2, and 0, 0, 0
								// becomes 0, 1, 0.
								toys[1][0] = toys[0][0] == 0 ? 1 : 0;
							}
						}	
					}
					// Wrapping resets to 0 and does not carry the overshoot.
					y = 0;
				} else {
					y += speed;
				}

				if (y2 >= SLOT_HEIGHT+Y_RANGE+Y_RANGE) {
					for (int i = 0; i < 3; i++) {
						if (canStop) {
							toys[i][1] = win ? 0 : new SecureRandom().nextInt(TOYS_NUM);
							if (stopRoundIndex < 0)
								stopRoundIndex = 1;
						}else{
							toys[i][1] =new SecureRandom().nextInt(TOYS_NUM);
						}
					}
					// prevent three toys are same.
					if (canStop && stopRoundIndex == 1) {
						if (!win) {
							if (toys[0][1] == toys[1][1] && toys[0][1] == toys[2][1]) {
								toys[1][1] = toys[0][1] == 0 ? 1 : 0;
							}
						}	
					}
					y2 = 0;
				} else {
					y2 += speed;
				}

				// Checked after this frame's speed change. Once runing is false, speed only falls,
				// so each step is under 15 while the ±8 window below is 17 wide, and the stopping
				// row cannot skip past CENTER_Y.
				if (!runing && speed < 15) {
				    canStop = true;
				}

				boolean stop = false;

				if (canStop && stopRoundIndex >= 0) {
					int range = SPEED_START;
					if (stopRoundIndex == 0) {
						if (Math.abs(CENTER_Y - y) <= range) {
							// Snaps the row exactly to the center so the final symbols line up.
							y = CENTER_Y;
							stop = true;
						}
					} else {
						if (Math.abs(CENTER_Y - y2) <= range) {
							y2 = CENTER_Y;
							stop = true;
						}
					}
				}

				for (int i = 0; i < 3; i++) {
					int index = toys[i][0];
					toySet[index].draw(canvas, paint, CENTER_X + X_RANGE * i, y);
					index = toys[i][1];
					toySet[index].draw(canvas, paint, CENTER_X + X_RANGE * i, y2);
				}

				if (stop) {
					// Cleared after drawing, so this frame still shows the snapped row; later
					// frames go through the else branch and repeat the frozen rows.
					start = false;
				}
			} else {
				Logger.logd("enter no-start zone, [0,0]="+toys[0][0]+", [1,0]="+toys[1][0]+", [2,0]="+toys[2][0]
						+", [0,1]="+toys[0][1]+", [1,1]="+toys[1][1]+", [2,1]="+toys[2][1]);
				for (int i = 0; i < 3; i++) {
					int index = toys[i][0];
					toySet[index].draw(canvas, paint, CENTER_X + X_RANGE * i, y);
					index = toys[i][1];
					toySet[index].draw(canvas, paint, CENTER_X + X_RANGE * i, y2);
				}
			}
		}
	}
}
