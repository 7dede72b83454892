/*
 * Displays the member card: a greeting with the member's name, a card image carrying a CODE_128
 * barcode and the account number, a brightness toggle, and usage notices. onCreateView builds the
 * layout, reads whether the system uses automatic brightness and wires the toggle. It then starts
 * two worker threads that share volatile flags with the UI: one swaps the online icon every 500
 * ms, the other checks network and login every minute. While the toggle is on, onResume reapplies
 * full brightness and onPause restores the saved level. onDestroy clears both flags so the loops
 * end.
 */
package tw.com.jalnetix.shop;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import grandroid.action.Action;
import grandroid.action.AlertAction;
import grandroid.action.BackAction;
import grandroid.image.ImageUtil;
import grandroid.phone.PhoneUtil;
import grandroid.view.LayoutMaker;
import grandroid.view.StyledText;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;

import tw.com.jalnetix.shop.api.JalnetixAPI;
import tw.com.jalnetix.shop.util.BarCode;
import tw.com.jalnetix.shop.util.Logger;
import tw.com.jalnetix.shop.view.UISetting;

public class ComponentMemberCard extends ComponentJalnetix
{
	/**
	 * Brightness toggle; its image follows lightOn.
	 */
	ImageView ivLight;
	/**
	 * Online icon whose image the animation thread alternates.
	 */
	ImageView ivAnim;
	Thread animationThread;
	Thread networkCheckThread;
	/**
	 * Loop flags read by the worker threads and written from the UI thread and the network thread;
	 * volatile so each loop sees the changes.
	 */
	volatile boolean runAnimThread;
	volatile boolean runNetworkThread;
	/**
	 * System brightness (0-255) saved just before full brightness is forced, used to restore the
	 * window when the toggle goes off or the screen pauses.
	 */
	int curBrightnessValue;
	/**
	 * True when the system brightness mode was automatic at creation; it decides whether the mode
	 * is switched to manual and back.
	 */
	boolean autoLightset;
	/**
	 * Starts false, so the toggle first shows the off image.
	 */
	boolean lightOn;

	@Override
	public void onCreateView(LayoutMaker m, Bundle savedInstanceState)
	{
		m.addColLayout(true, m.layFF());
		{
			m.addRowLayout(false, m.layFW()).setGravity(Gravity.CENTER_VERTICAL);
			{
				m.setScalablePadding(30, 30, 30, 30);
				m.add(m.createStyledText("您好！").color(Color.DKGRAY).size(24).get());
				m.add(m.createStyledText(user.optString("name")).color(Color.rgb(138, 183, 31)).size(24).get(), m.layWW(1.0f));
				ivAnim = m.addImage(R.drawable.icon_online_01, m.layAbsolute(0, 0, 66, 66));

			}
			m.escape();// END ROW
			m.addFrame(m.layAbsolute(0, 0, 640, 588));
			{
				m.getLastLayout().setBackgroundResource(R.drawable.card_jalnetix01);
				try
				{
					// Barcode size in layout units, mapped to pixels through the layout's scale
					// matrix before encoding.
					final int width = 480;
					final int height = 110;
					Bitmap bmp = BarCode.encodeAsBitmap(user.optString("account"), BarcodeFormat.CODE_128, (int) m.getMatrix().mapRadius(width), (int) m.getMatrix()
							.mapRadius(height));
					// Rotated 90 degrees so the barcode runs vertically, which is why the frame
					// slot below swaps width and height to 110 by 480.
					bmp = ImageUtil.rotateBitmap(bmp, 90, true);
					m.addImage(bmp, m.layFrameAbsolute(450, 50, height, width)).setScaleType(ImageView.ScaleType.CENTER_INSIDE);
				}
				catch (WriterException e)
				{
					Logger.loge(e);
				}
				TextView cardCode = m.createStyledText(user.optString("account")).color(Color.BLACK).size(StyledText.Unit.Auto, 42).get();
				if (Build.VERSION.SDK_INT >= 11)
					cardCode.setRotation(1);
				m.setScalablePadding(cardCode, 0, 190, 0, 0);
				// setRotation does not exist before API 11, so older devices use a short rotate
				// animation whose fillAfter keeps the text at -90 degrees. Newer ones set -90
				// directly, replacing the earlier rotation of 1.
				if (android.os.Build.VERSION.SDK_INT < 11)
				{
					RotateAnimation ra = new RotateAnimation(0, -90);
					ra.setDuration(100);
					ra.setFillAfter(true);
					cardCode.startAnimation(ra);
				}
				else
				{
					cardCode.setRotation(-90);
				}
				m.add(cardCode, m.layFrameWW(Gravity.RIGHT | Gravity.CENTER_VERTICAL));
			}
			m.escape();// END FRAME

			m.addRowLayout(false, m.layFW()).setGravity(Gravity.CENTER);
			{
				ivLight = m.addImage(R.drawable.off_lights, m.layAbsolute(0, 0, 122, 62));
				m.addImage(R.drawable.description, m.layAbsolute(4, 0, 490, 84));
			}
			m.escape();

			m.addColLayout(false, m.layFW());
			{
				m.setScalablePadding(30, 30, 30, 30);

				m.addRowLayout().setGravity(Gravity.CENTER_VERTICAL);
				{
					m.setScalablePadding(0, 0, 0, 10);
					m.addImage(R.drawable.icon_note, m.layAbsolute(0, 0, 38, 32));
					m.add(m.createStyledText("注意事項").nowrap().size(14).color(Color.rgb(255, 104, 1)).padding(10, 0, 0, 0).get(), m.layWW(0.0f));
				}
				m.escape();
				m.addRowLayout();
				{
					m.add(m.createStyledText("電子會員卡可用於累積點數或扣除點數，請將此畫面提供給康是美門市店員以供使用點數。\n若您交易後要查詢最新點數，請登出並再次登入會員卡號。").nowrap().size(12)
							.color(Color.GRAY).get(), m.layWW(0.0f));
				}
				m.escape();
				// END INFO
				m.setScalablePadding(m.add(m.createStyledText("電子會員卡使用須知").nowrap().size(14).color(Color.rgb(255, 104, 1)).get(), m.layWW(0.0f)), 0, 30, 0, 10);

				m.addRowLayout(false, m.layFW());
				{
					m.add(m.createStyledText("1.").size(12).color(Color.GRAY).get(), m.layWW(0.0f));
					m.add(m.createStyledText("使用電子版康是美會員卡請勿將手機或卡片提供他人累積點數或折抵消費使用。").nowrap().size(12).color(Color.GRAY).get(), m.layWW(0.0f));
				}
				m.escape();

				m.addRowLayout(false, m.layFW());
				{
					m.add(m.createStyledText("2.").size(12).color(Color.GRAY).get(), m.layWW(0.0f));
					m.add(m.createStyledText("請勿將自己電子會員卡截圖或傳輸給他人使用，若點數或其他優惠遭他人不慎使用恕不補發。").nowrap().size(12).color(Color.GRAY).get(), m.layWW(0.0f));
				}
				m.escape();

				m.addRowLayout(false, m.layFW());
				{
					m.add(m.createStyledText("3.").size(12).color(Color.GRAY).get(), m.layWW(0.0f));
					m.add(m.createStyledText("其他卡片使用規定同康是美用卡規定與須知。").nowrap().size(12).color(Color.GRAY).get(), m.layWW(0.0f));
				}
				m.escape();

			}
			m.escape();

		}
		m.escape();

		// light on/off

		try
		{
			// If the mode setting is missing, the exception is printed and autoLightset stays
			// false, so the system mode is never changed.
			autoLightset = Settings.System.getInt(getActivity().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
		}
		catch (Settings.SettingNotFoundException e1)
		{
			e1.printStackTrace();
		}
		ivLight.setImageResource(lightOn ? R.drawable.on_lights : R.drawable.off_lights);
		ivLight.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v)
			{

				// Turning on switches an automatic mode to manual, saves the current system
				// brightness and then forces this window to full brightness.
				if (!lightOn)
				{
					lightOn = true;
					ivLight.setImageResource(R.drawable.on_lights);

					if (autoLightset)
						Settings.System.putInt(getActivity().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
					try
					{
						curBrightnessValue = android.provider.Settings.System.getInt(getActivity().getContentResolver(), android.provider.Settings.System.SCREEN_BRIGHTNESS);
						WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
						lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL;
						getActivity().getWindow().setAttributes(lp);

					}
					catch (Settings.SettingNotFoundException e)
					{
						Logger.loge(e);
					}
				}
				else
				{
					// Turning off restores the window from the saved value. A saved 204 gives 204
					// / 255 = 0.8. It then returns the system to automatic mode if it was
					// automatic at creation.
					lightOn = false;
					ivLight.setImageResource(R.drawable.off_lights);
					WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
					// The saved system value (0-255) divided by 255 becomes the window brightness,
					// so a saved 204 gives 0.8.
					lp.screenBrightness = curBrightnessValue / (float) 255;
					getActivity().getWindow().setAttributes(lp);
					if (autoLightset)
						Settings.System.putInt(getActivity().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
				}

			}
		});

		// animation

		animationThread = new Thread(new Runnable() {
			// Current frame, 1 or 2. It moves to 2 before the first image is set, so the icons run
			// 2, 1, 2, 1 and so on.
			int index = 1;

			@Override
			public void run()
			{
				Logger.logd("animationThread run");
				while (runAnimThread)
				{
					if (index >= 2)
						index = 1;
					else
						index++;
					switch (index)
					{
						case 1:
							// Image changes are posted to the UI thread because views may only be
							// touched there.
							getActivity().runOnUiThread(new Runnable() {

									@Override
									public void run()
											{
										ivAnim.setImageResource(R.drawable.icon_online_01);
										}
								});
							break;
						case 2:
							getActivity().runOnUiThread(new Runnable() {

									@Override
									public void run()
											{
										ivAnim.setImageResource(R.drawable.icon_online_02);
										}
								});
							break;
						default:
					break;
				}
				try
				{
					// sleep is static, so this pauses the animation thread itself for 500 ms
					// between frames.
					animationThread.sleep(500);
				}
				catch (InterruptedException e)
				{
					Logger.loge(e);
								}
							}
						}
		});

		networkCheckThread = new Thread(new Runnable() {

			@Override
			public void run()
			{
				// On each pass, a valid login with network sleeps a minute. A lost login stops
				// this loop and backs out. No network stops both loops and shows an alert whose
				// button backs out.
				while (runNetworkThread)
				{
					try
					{
						if (PhoneUtil.hasNetwork(getActivity()))
						{
							if (!JalnetixAPI.isLogon(getActivity()))
							{
								runNetworkThread = false;
								getActivity().runOnUiThread(new Runnable() {

									@Override
									public void run()
									{
										new BackAction(getActivity()).execute();
									}
								});
							}
							else
							{

								// Keeps the animation flag set while the session is valid.
								runAnimThread = true;
								networkCheckThread.sleep(60 * 1000);
							}
						}
						else
						{
							runNetworkThread = false;
							runAnimThread = false;
							getActivity().runOnUiThread(new Runnable() {

								@Override
								public void run()
								{
									new AlertAction(getActivity()).setData(null, "請檢查您的網路設定是否正常連線", null, new Action("確認") {

										@Override
										public boolean execute()
										{
											new BackAction(getActivity()).execute();
											return true;
										}
									}).execute();
								}
							});
						}

					}
					catch (InterruptedException e)
					{
						Logger.loge(e);
					}
					catch (Exception e)
					{
						Logger.loge(e);
					}
				}

			}
		});
		// Both flags are set before the threads start, so neither loop exits on its first check.
		runAnimThread = true;
		runNetworkThread = true;
		animationThread.start();
		networkCheckThread.start();
	}

	@Override
	protected UISetting getUISetting()
	{
		return new UISetting(false, true).setTabValue("4");
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// Saves the system brightness again and reapplies the full brightness and manual mode that
		// onPause undid.
		if (lightOn)
		{
			if (autoLightset)
				Settings.System.putInt(getActivity().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);

			ivLight.setImageResource(R.drawable.on_lights);
			try
			{
				curBrightnessValue = android.provider.Settings.System.getInt(getActivity().getContentResolver(), android.provider.Settings.System.SCREEN_BRIGHTNESS);
				WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
				lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL;
				getActivity().getWindow().setAttributes(lp);
			}
			catch (Settings.SettingNotFoundException e)
			{
				Logger.loge(e);
			}

		}
	}

	@Override
	public void onPause()
	{
		super.onPause();

		// Undoes the forced brightness and the manual mode but keeps lightOn, so onResume can
		// reapply them.
		if (lightOn)
		{
			WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
			lp.screenBrightness = curBrightnessValue / (float) 255;
			getActivity().getWindow().setAttributes(lp);
			if (autoLightset)
				Settings.System.putInt(getActivity().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
		}
	}

	@Override
	public void onDestroy()
	{
		// Clearing the flags ends each loop at its next check, after any sleep already in
		// progress; the thread references are then dropped.
		runNetworkThread = false;
		runAnimThread = false;

		if (networkCheckThread != null)
		{
			networkCheckThread = null;
		}

		if (animationThread != null)
		{
			animationThread = null;
		}
		super.onDestroy();
	}
}
