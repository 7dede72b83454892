/*
 * Wraps the member web service calls and keeps the login session. The session lives in three
 * static fields that are mirrored into default SharedPreferences. login fills both, clearSession
 * empties them, and restoreSession reloads or expires them. Each request method other than login
 * and forgetPassword first checks isLogon, then sends MemberID and TokenID to an .asp endpoint
 * under the configured API URL and wraps the XML reply in an XMLParser. When no session is valid
 * it returns null instead. The code treats a Status of "0" as success: login saves the session on
 * it, and several calls log the raw XML only when it differs.
 */
package tw.com.jalnetix.shop.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import grandroid.net.Mon;

import tw.com.jalnetix.shop.R;
import tw.com.jalnetix.shop.util.Logger;

public class JalnetixAPI
	{
		// 用戶名稱
		public static String account = "";
		// 用戶身份識別碼
		public static String token = "";
		// token失效時間
		public static long expire = 0;

		/**
		 * Preference keys for the stored session; clearSession removes TOKEN and EXPIRE but leaves
		 * ACCOUNT stored.
		 */
		public static final String ACCOUNT = "USER_ACCOUNT";
		public static final String TOKEN = "USER_TOKEN";
		public static final String EXPIRE = "USER_AUTH_EXPIRE";

		/**
		 * 是否登入
		 * @param context
		 * @return
		 */
		public static boolean isLogon(Context context)
			{
				// Not a pure query: restoreSession may reload the fields from preferences or clear
				// an expired session as a side effect.
				return restoreSession(context);
			}

		/**
		 * 登入
		 * @param context
		 * @param account
		 * @param pwd 密碼
		 * @param deviceID
		 * @return 回應XML字串
		 */
		public static XMLParser login(Context context, String account, String pwd, String deviceID)
			{
				Mon mon = new Mon(context.getString(R.string.jalnetix_api_url) + "MBC_A_010.asp");
				// Big5 is set as the encoding before the credentials and device ID are added.
				mon.encode("Big5").put("MemberID", account).put("Password", pwd).put("MobileID", deviceID);

				XMLParser parser = new XMLParser(mon.send());
				Logger.logd("xml=" + parser.getXml());
				// optValue yields "" when Status is absent, so a missing or non-"0" status falls
				// to the else branch and wipes any stored session.
				if (parser.optValue("Status").equals("0"))
					{
						JalnetixAPI.account = account;
						JalnetixAPI.token = parser.optValue("TokenID");
						// expire is an absolute time in epoch milliseconds; 2 * 60 * 60 * 1000 =
						// 7,200,000 ms, so the session counts as valid for two hours from this
						// moment.
						expire = System.currentTimeMillis() + 2 * 60 * 60 * 1000;
						Logger.logd("name=" + parser.getValue("Name"));
						// token here is the field just set from TokenID, so the saved value
						// matches memory.
						saveSession(context, account, token, expire);
					}
				else
					clearSession(context);
				return parser;
			}

		/**
		 * 登出
		 * @param context
		 * @return  回應XML字串
		 */
		public static XMLParser logout(Context context)
			{
				if (isLogon(context))
					{
						Mon mon = new Mon(context.getString(R.string.jalnetix_api_url) + "MBC_A_015.asp");
						mon.encode("Big5").put("MemberID", account).put("TokenID", token);
						XMLParser parser = new XMLParser(mon.send());
						if (!parser.optValue("Status").equals("0"))
							Logger.logd("xml=" + parser.getXml());
						// The local session is cleared after the request whatever status the
						// server returns.
						clearSession(context);
						return parser;
					}
				// null, not a parser, signals there was no valid session to log out of; callers
				// must check for it.
				return null;
			}

		/**
		 * 重設密碼
		 * @param context
		 * @param account
		 * @param mobile 手機號碼
		 * @return  回應XML字串
		 */
		@Deprecated
		public static XMLParser forgetPassword(Context context, String account, String mobile)
			{
				Mon mon = new Mon(context.getString(R.string.jalnetix_api_url) + "MBC_A_032.asp");
				mon.encode("Big5").put("MemberID", account).put("Mobile", mobile);
				XMLParser parser = new XMLParser(mon.send());

				if (!parser.optValue("Status").equals("0"))
					Logger.logd("xml=" + parser.getXml());
				return parser;
			}

		/**
		 * 同意契約聲明
		 * @param context
		 * @return  回應XML字串
		 */
		public static XMLParser commitAgreement(Context context)
			{
				if (isLogon(context))
					{
						Mon mon = new Mon(context.getString(R.string.jalnetix_api_url) + "MBC_A_011.asp");
						mon.encode("Big5").put("MemberID", account).put("TokenID", token);
						XMLParser parser = new XMLParser(mon.send());
						if(!parser.optValue("Status").equals("0"))
							Logger.logd("xml=" + parser.getXml());
						return parser;
					}
				return null;
			}

		/**
		 * 讀取會員資料
		 * @param context
		 * @return  回應XML字串
		 */
		public static XMLParser loadProfile(Context context)
			{
				if (isLogon(context))
					{
						Mon mon = new Mon(context.getString(R.string.jalnetix_api_url) + "MBC_A_020.asp");
						mon.encode("Big5").put("MemberID", account).put("TokenID", token);
						XMLParser parser = new XMLParser(mon.send());
						Logger.logd("xml=" + parser.getXml());
						return parser;
					}
				return null;
			}

		/**
		 * 修改會員資料
		 * @param context
		 * @return  回應XML字串
		 */
		public static XMLParser updateProfile(Context context, String name, String gender, String birthday, String tel, String mobile, String email, String zip, String address, String acceptAD)
			{
				if (isLogon(context))
					{
						Mon mon = new Mon(context.getString(R.string.jalnetix_api_url) + "MBC_A_021.asp");
						mon.encode("Big5").put("MemberID", account).put("TokenID", token)
								.put("Name", name)
								.put("Sex", gender)
								.put("BirthDat", birthday)
								.put("TelNo", tel)
								.put("MobileNo", mobile)
								.put("Email", email)
								.put("ZipCodeC", zip)
								.put("AddressC", address)
								.put("RecvMsgFlag", acceptAD);
						XMLParser parser = new XMLParser(mon.send());
						if (!parser.optValue("Status").equals("0"))
							Logger.logd("xml=" + parser.getXml());
						return parser;
					}
				return null;
			}

		/**
		 * 變更密碼
		 * @param ctxt
		 * @param oldPwd 舊密碼
		 * @param newPwd 新密碼
		 * @return  回應XML字串
		 */
		public static XMLParser resetPassword(Context ctxt, String oldPwd, String newPwd)
			{
				if (isLogon(ctxt))
					{
						Mon mon = new Mon(ctxt.getString(R.string.jalnetix_api_url) + "MBC_A_031.asp");
						mon.encode("Big5").put("MemberID", account).put("TokenID", token)
								.put("OldPassword", oldPwd).put("NewPassword", newPwd);
						XMLParser parser = new XMLParser(mon.send());
						if (!parser.optValue("Status").equals("0"))
							Logger.logd("xml=" + parser.getXml());
						return parser;
					}
				return null;
			}

		/**
		 * 查詢已回饋紅利與已消費紅利
		 * @param context
		 * @param oldPwd 舊密碼
		 * @param newPwd 新密碼
		 * @return  回應XML字串
		 */
		public static XMLParser getBalanceRecord(Context context, String oldPwd, String newPwd)
			{
				if (isLogon(context))
					{
						Mon mon = new Mon(context.getString(R.string.jalnetix_api_url) + "MBC_A_040.asp");
						mon.encode("Big5").put("MemberID", account).put("TokenID", token);
						XMLParser parser = new XMLParser(mon.send());
						Logger.logd("xml=" + parser.getXml());
						return parser;
					}
				return null;
			}

		/**
		 * Plain concatenation onto the web base URL resource; no session check is made.
		 */
		public static String getOfferingDocURL(Context context)
			{
				return context.getString(R.string.hiiir_web_url) + "offering_document";
			}

		public static String getEntitlementURL(Context context)
			{
				return context.getString(R.string.hiiir_web_url) + "entitlement";
			}

		public static String getAgreementURL(Context context)
			{
				return context.getString(R.string.hiiir_web_url) + "agreement";
			}

		/**
		 * Goes through restoreSession, so it can reload a stored token; an expired or missing
		 * session raises a plain Exception instead of returning a token.
		 */
		public static String getToken(Context context)
				throws Exception
			{
				if (restoreSession(context))
					return token;
				else
					throw new Exception("Token is expired");
			}

		public static void saveSession(Context context, String account, String token, long expire)
			{
				// commit() writes the three values synchronously, so they are in preferences
				// before this method returns.
				SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
				sp.edit()
						.putString(ACCOUNT, account)
						.putString(TOKEN, token)
						.putLong(EXPIRE, expire)
						.commit();
			}

		public static boolean restoreSession(Context context)
			{
				// Empty strings mean memory holds no session (fresh process or after
				// clearSession), so the stored expiry decides. A future time reloads account and
				// token and returns true; anything else, including the default 0, clears and
				// returns false. Example: stored expire one hour ahead reloads; one hour past
				// clears.
				if (account.isEmpty() || token.isEmpty())
					{
						SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
						expire = sp.getLong(EXPIRE, 0);
						if (expire > System.currentTimeMillis())
							{
								account = sp.getString(ACCOUNT, "");
								token = sp.getString(TOKEN, "");
							}
						else
							{
								clearSession(context);
								return false;
							}
					}
				else if (expire <= System.currentTimeMillis())
					{
						// With a session already in memory, only the in-memory expiry is checked;
						// an expiry equal to now already counts as expired.
						clearSession(context);
						return false;
					}
				return true;
			}

		public static void clearSession(Context context)
			{
				// Memory is reset first so the next restoreSession takes the preference branch,
				// where the removed EXPIRE reads as 0 and yields false.
				account = "";
				token = "";
				expire = 0;
				SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
				sp.edit().remove(TOKEN).remove(EXPIRE).commit();
			}
	}
