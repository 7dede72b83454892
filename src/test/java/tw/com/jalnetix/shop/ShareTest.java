package tw.com.jalnetix.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.view.View;

import com.facebook.Request;
import com.facebook.Session;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** A share from a page reaches Facebook through FrameMain, logging in first when needed. */
public class ShareTest extends AppTest {

	/** The Facebook button of the first product row. */
	private View firstShareButton() {
		View[] found = new View[1];
		waitUntil("a product row", () -> (found[0] = root().findViewWithTag("btn_1")) != null);
		return found[0];
	}

	private Bundle shareFirstProduct() {
		click(main.btnMenu);
		click(waitText("熱銷商品"));
		waitPage(ComponentProduct.class);
		waitText("玻尿酸保濕精華");
		int posts = Request.getPostedBundles().size();
		ShadowToast.reset();
		click(firstShareButton());
		waitUntil("share posted", () -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(posts + 1, Request.getPostedBundles().size());
		return Request.getPostedBundles().get(posts);
	}

	@Test
	public void productShareLogsInToFacebookThenPosts() {
		Session.setActiveSession(null);
		start();
		waitPage(ComponentIndex.class);
		Bundle post = shareFirstProduct();
		assertTrue(Session.getActiveSession().isOpened());
		assertEquals("玻尿酸保濕精華", post.getString("name"));
		assertEquals("http://localhost:18080/hiiir/web/shop/101", post.getString("link"));
		assertTrue(post.getString("caption"), post.getString("caption").startsWith("售價：899元  特價：699元"));
		assertEquals("http://localhost:18080/store/Imgs/p101.png", post.getString("picture"));
		assertTrue(post.getString("actions"), post.getString("actions").contains("透過「優選藥妝」"));
	}

	/** Already logged in, a second share posts in the same session without a new log-in. */
	@Test
	public void secondShareKeepsTheSession() {
		Session.setActiveSession(null);
		start();
		waitPage(ComponentIndex.class);
		shareFirstProduct();
		Session session = Session.getActiveSession();
		shareFirstProduct();
		assertTrue(session == Session.getActiveSession());
	}
}
