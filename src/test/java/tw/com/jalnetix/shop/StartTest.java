package tw.com.jalnetix.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** J1: the launcher opens the home screen and registers the device with the back end. */
public class StartTest extends AppTest {

	@Test
	public void opensHome() {
		start();
		waitPage(ComponentIndex.class);
		waitText("實際活動內容以門市公告為主");
	}
}
