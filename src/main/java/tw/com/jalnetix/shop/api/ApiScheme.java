/*
 * Sketch of a request scheme: APIInterface pairs parsing a reply with UI and database handlers,
 * and API holds a url and host.
 */
package tw.com.jalnetix.shop.api;

import android.util.Log;

import grandroid.net.Mon;

public class ApiScheme
	{
		interface APIInterface<T>
			{
				// 解析資料的對應方法
				public T mon(String res);

				// 在UI Thread對資料的處理
				public boolean onUIAction(T result);

				// 於DB對資料的操作
				public boolean onDBAction(T result);
			}

		abstract class API implements APIInterface
			{
				// 封包位址的URL
				String url;
				// 目標主機的host
				String host;

				public void connect()
					{
						// connect only builds a request from url and logs its URI and query.
						Mon mon = new Mon(url);
						Log.d("jalnetix", "mon " + mon.getUri() + "?" + mon.getParameters());
					}
			}
	}
