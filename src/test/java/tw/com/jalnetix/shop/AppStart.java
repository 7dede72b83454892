package tw.com.jalnetix.shop;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command (not part of the test run): opens the app as a user would, prints what
 * the screen shows and saves a screenshot: of the cover ad when one opened over the home page, else
 * of the home page.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTest {

	@Test
	public void open() throws Exception {
		start();
		waitPage(ComponentIndex.class);
		long until = System.currentTimeMillis() + 3000;
		while (System.currentTimeMillis() < until) {
			idle();
			Thread.sleep(50);
		}
		System.out.println("Screen shows: " + texts());
		View v = root();
		Intent ad = shadowOf(main).getNextStartedActivity();
		if (ad != null && FrameAd.class.getName().equals(ad.getComponent().getClassName())) {
			System.out.println("Cover ad over the home page: " + ad.getStringExtra("ad"));
			v = Robolectric.buildActivity(FrameAd.class, ad).setup().get().getWindow().getDecorView();
			for (int i = 0; i < 40; i++) {
				idle();
				Thread.sleep(50);
			}
		}
		Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
		v.draw(new Canvas(b));
		File f = new File(System.getProperty("shot", "target/screenshot.png")).getAbsoluteFile();
		try (FileOutputStream out = new FileOutputStream(f)) {
			b.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot: " + f);
	}
}
