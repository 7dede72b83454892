package tw.com.jalnetix.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.lang.reflect.Method;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Hot products, wish list, health and beauty questions, expert beauty pack. */
public class ProductTest extends AppTest {

	/** Taps button n (1-5) of the tab bar. */
	protected void tab(int n) {
		click(main.menus.getChildAt(n - 1));
	}

	/** The first shown view under v drawn from the drawable resource, or null. */
	protected static ImageView image(View v, int res) {
		if (v.getVisibility() != View.VISIBLE)
			return null;
		if (v instanceof ImageView && ((ImageView) v).getDrawable() != null
				&& shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId() == res)
			return (ImageView) v;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				ImageView found = image(((ViewGroup) v).getChildAt(i), res);
				if (found != null)
					return found;
			}
		return null;
	}

	/** The list row showing the text. */
	protected View row(String text) {
		View v = waitText(text);
		while (!(v.getParent() instanceof ListView))
			v = (View) v.getParent();
		return v;
	}

	/** Taps the list row showing the text. */
	protected void tapRow(String text) {
		View r = row(text);
		ListView lv = (ListView) r.getParent();
		int pos = lv.getPositionForView(r);
		lv.performItemClick(r, pos, lv.getItemIdAtPosition(pos));
		idle();
	}

	/** Pulls the list up from its end, as the user's gesture does. */
	protected void pullUp(PullToRefreshBase<?> list) throws Exception {
		Method m = PullToRefreshBase.class.getDeclaredMethod("startRefresh", PullToRefreshBase.Mode.class, PullToRefreshBase.State.class);
		m.setAccessible(true);
		m.invoke(list, PullToRefreshBase.Mode.PULL_FROM_END, PullToRefreshBase.State.REFRESHING);
	}

	/** Hot products by category, the next page on a pull, the shop page, a share. */
	@Test
	public void hotProducts() throws Exception {
		start();
		waitPage(ComponentIndex.class);
		tab(2);
		ComponentProduct p = waitPage(ComponentProduct.class);
		waitText("防曬乳SPF50");
		assertEquals(4, p.productListView.getAdapter().getCount());
		pullUp(p.productListView);
		waitUntil("page 2", () -> p.productListView.getAdapter().getCount() == 6);
		click(waitText("美諮師推薦"));
		waitText("修護面膜");
		assertNull(findText(root(), "玻尿酸保濕精華"));
		click(row("卸妝油").findViewWithTag("btn_1"));
		waitUntil("share", () -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
		click(row("卸妝油").findViewWithTag("btn_3"));
		ComponentWeb web = waitPage(ComponentWeb.class);
		assertTrue(web.getArguments().getString("URL").endsWith("/shop/202"));
	}

	/** A product wished in the list shows in the wish list, and still wished in the list after a refresh; removed, it is gone. */
	@Test
	public void wishList() {
		start();
		logIn();
		tab(2);
		waitPage(ComponentProduct.class);
		click(row("溫和潔面乳").findViewWithTag("btn_2"));
		menu("慾望清單");
		waitPage(ComponentFavorite.class);
		waitText("溫和潔面乳");
		assertNull(findText(root(), "玻尿酸保濕精華"));
		tab(2);
		waitPage(ComponentProduct.class);
		waitUntil("the wish after the refresh", () -> image(row("溫和潔面乳"), R.drawable.icon_favorit_on) != null);
		assertNull(image(row("玻尿酸保濕精華"), R.drawable.icon_favorit_on));
		menu("慾望清單");
		waitPage(ComponentFavorite.class);
		click(row("溫和潔面乳").findViewWithTag("btn_4"));
		confirm();
		menu("慾望清單");
		waitPage(ComponentFavorite.class);
		waitText("個慾望商品");
		assertNull(findText(root(), "溫和潔面乳"));
	}

	/** A question asked shows in the history; its answer raises the badge, which clears once the answer is read. */
	@Test
	public void questions() {
		start();
		logIn();
		menu("健康美麗諮詢");
		ComponentQuestion q = waitPage(ComponentQuestion.class);
		confirm(); // the customer-service hint
		waitUntil("the seeded answer's badge", () -> q.tvCount.isShown() && q.tvCount.getText().toString().equals("1"));
		q.spinner.setSelection(4);
		idle();
		q.etContent.setText("請問防曬乳要多久補擦一次？");
		click(image(root(), R.drawable.btn_submit));
		confirm(); // sent
		waitText("請問防曬乳要多久補擦一次？");
		waitText("此問題尚未收到回復");
		assertTrue(!q.tvCount.isShown());
		menu("首頁");
		menu("健康美麗諮詢");
		ComponentQuestion q2 = waitPage(ComponentQuestion.class);
		waitUntil("the new answer's badge", () -> q2.tvCount.isShown() && q2.tvCount.getText().toString().equals("1"));
		click(waitText("問答中心"));
		waitText("關於「請問防曬乳要多久補擦一次？」");
		assertTrue(!q2.tvCount.isShown());
		menu("首頁");
		menu("健康美麗諮詢");
		ComponentQuestion q3 = waitPage(ComponentQuestion.class);
		waitUntil("the list", () -> q3.questionAdapter.getCount() == 2);
		assertTrue(!q3.tvCount.isShown());
	}

	/** The questions need a log-on; a question without a category is refused and not sent; one whose send failed is sent on the next tap. */
	@Test
	public void questionRules() {
		start();
		waitPage(ComponentIndex.class);
		menu("健康美麗諮詢");
		waitPage(ComponentMemberNonLogin.class);
		assertEquals("健康美麗諮詢功能需登入才可使用", ShadowToast.getTextOfLatestToast());
		logIn();
		menu("健康美麗諮詢");
		ComponentQuestion q = waitPage(ComponentQuestion.class);
		confirm(); // the customer-service hint
		waitUntil("the history", () -> q.questionAdapter.getCount() == 1);
		q.etContent.setText("請問可以天天敷面膜嗎？");
		click(image(root(), R.drawable.btn_submit));
		assertEquals("請選擇問題類別", ShadowToast.getTextOfLatestToast());
		assertNull(alert());
		assertEquals(1, q.questionAdapter.getCount());
		q.spinner.setSelection(2);
		idle();
		StubServer.stop();
		click(image(root(), R.drawable.btn_submit));
		settle();
		idle();
		assertNull(alert());
		StubServer.start();
		click(image(root(), R.drawable.btn_submit));
		confirm(); // sent
		waitText("請問可以天天敷面膜嗎？");
	}

	/** Articles by category; one is followed, its author opened and the author's video played; the followed author is listed. */
	@Test
	public void beautyPack() {
		start();
		logIn();
		menu("達人藥妝包");
		waitPage(ComponentBeauty.class);
		click(waitText("保健"));
		tapRow("睡前保健小知識");
		ComponentBeautyArticle a = waitPage(ComponentBeautyArticle.class);
		waitText("藥師：張藥師");
		click(a.ivRss);
		waitUntil("followed", () -> "已將達人加入關注清單".equals(ShadowToast.getTextOfLatestToast()));
		click(a.llMaster);
		waitPage(ComponentBeautyAuthor.class);
		waitUntil("play button", () -> image(root(), R.drawable.btn_play) != null);
		click(image(root(), R.drawable.btn_play));
		Intent video = shadowOf(main).getNextStartedActivity();
		assertEquals(FrameWebVideo.class.getName(), video.getComponent().getClassName());
		assertTrue(video.getStringExtra("URL").endsWith("/video/1"));
		menu("達人藥妝包");
		waitPage(ComponentBeauty.class);
		click(waitText("關注"));
		waitText("十年社區藥局經驗");
	}

	/** Taps the positive button of the alert shown (not a loading box). */
	protected void confirm() {
		AlertDialog[] shown = new AlertDialog[1];
		waitUntil("an alert", () -> (shown[0] = alert()) != null);
		shown[0].getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
	}

	protected static AlertDialog alert() {
		for (Dialog d : ShadowDialog.getShownDialogs())
			if (d instanceof AlertDialog && !(d instanceof ProgressDialog) && d.isShowing())
				return (AlertDialog) d;
		return null;
	}
}
