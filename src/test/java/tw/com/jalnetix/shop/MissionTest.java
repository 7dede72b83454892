package tw.com.jalnetix.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;


/** The mission wall and a mission's page, for a member logged on through the app. */
public class MissionTest extends AppTest {

	/** From the start: log in on tab 4 as 2000000000017, then the menu's mission wall. */
	void logInAndOpenWall() {
		start();
		waitPage(ComponentIndex.class);
		logIn();
		click(main.btnMenu);
		click(waitText("任務牆"));
		waitPage(ComponentMission.class);
	}

	/** Taps the start button of the mission with this title on the wall. */
	ComponentMissionInfo openMission(String title) {
		ViewGroup row = (ViewGroup) waitText(title).getParent();
		click(row.getChildAt(row.getChildCount() - 1));
		ComponentMissionInfo info = waitPage(ComponentMissionInfo.class);
		waitText(title);
		return info;
	}

	/** Waits for a shown dialog whose message contains msg. */
	AlertDialog waitDialog(String msg) {
		waitUntil("a dialog " + msg, () -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& ShadowAlertDialog.getLatestAlertDialog().isShowing()
				&& String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()).contains(msg));
		return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
	}

	void confirm(AlertDialog dialog) {
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
	}

	@Test
	public void memberChecksInNearAStoreAndClaimsTheReward() {
		logInAndOpenWall();
		ComponentMissionInfo info = openMission("門市打卡");
		MapTest.locate(25.0437, 121.5131);
		click(info.ivBtn);
		waitUntil("the check-in shared", () -> info.fbShare);
		// the locator stopped at the fix that checked in, so no later fix checks in again
		assertTrue(shadowOf((LocationManager) main.getSystemService(Context.LOCATION_SERVICE)).getLocationUpdateListeners().isEmpty());
		// the share leaves the app; back in it, the reward is still claimed at the fix that checked in
		controller.pause().resume();
		idle();
		click(info.ivBtn);
		confirm(waitDialog("任務完成！已獲得50元折價券"));
		waitPage(ComponentCoupon.class);
		click(waitText("會員專屬優惠券"));
		waitText("任務獎勵50元");
	}

	@Test
	public void checkInFarFromAnyStoreIsRefused() {
		logInAndOpenWall();
		ComponentMissionInfo info = openMission("門市打卡");
		MapTest.locate(24.5, 121.0);
		click(info.ivBtn);
		confirm(waitDialog("您目前不在門市附近，請到門市再打卡"));
		assertFalse(info.fbShare);
	}

	@Test
	public void findStoreOpensTheMapAtTheMissionPlace() {
		logInAndOpenWall();
		ComponentMissionInfo info = openMission("門市打卡");
		click(info.ivMap);
		ComponentMap map = waitPage(ComponentMap.class);
		CameraPosition camera = map.map.getMap().getCameraPosition();
		assertEquals(new LatLng(25.0436, 121.5129), camera.target);
		assertEquals(16f, camera.zoom, 0f);
		assertEquals(View.GONE, main.menus.getVisibility());
	}

	@Test
	public void videoRewardComesAfterTheVideoAndOnlyOnce() {
		logInAndOpenWall();
		ComponentMissionInfo info = openMission("看影片拿好禮");
		assertEquals(View.GONE, info.ivBtn.getVisibility());
		click(info.ivPic);
		Intent video = shadowOf(main).getNextStartedActivity();
		assertEquals(FrameWebVideo.class.getName(), video.getComponent().getClassName());
		controller.pause().resume();
		idle();
		assertEquals(View.VISIBLE, info.ivBtn.getVisibility());
		click(info.ivBtn);
		confirm(waitDialog("任務完成！"));
		waitPage(ComponentCoupon.class);
		main.onBackPressed();
		idle();
		ComponentMissionInfo again = waitPage(ComponentMissionInfo.class);
		click(again.ivPic);
		controller.pause().resume();
		idle();
		click(again.ivBtn);
		confirm(waitDialog("您已經領取過這個任務的獎勵了"));
		waitPage(ComponentMissionInfo.class);
	}
}
