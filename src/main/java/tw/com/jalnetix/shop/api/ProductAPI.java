/*
 * Builds AsyncAction objects for the store service's JSON endpoints. These cover product
 * categories, stores near a point, store search, and submitting and listing advisory questions. In
 * each action, execute sends a GET request, logs any exception, always returns true, and passes
 * the parsed reply to setResult. afterExecution then acts on a non-null result and calls the
 * caller's OnUIThread. The two advisory actions also keep a local Question table in the "Jalnetix"
 * database in step with the server's answers.
 */
package tw.com.jalnetix.shop.api;

import android.content.Context;

import grandroid.action.AsyncAction;
import grandroid.data.DataAgent;
import grandroid.database.FaceData;
import grandroid.database.GenericHelper;
import grandroid.json.JSONConverter;
import grandroid.net.Mon;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tw.com.jalnetix.shop.R;
import tw.com.jalnetix.shop.model.Question;
import tw.com.jalnetix.shop.util.Logger;

public class ProductAPI
	{
		private static final String TAG = ProductAPI.class.getSimpleName();

		/**
		 * Sent as the UserCode parameter on both advisory requests.
		 */
		public static final String USER_CODE = "YOUR_USER_CODE";

		public static AsyncAction getProductList(Context context, final OnUIThread action)
			{
				// Created outside the action so afterExecution can read and write the cached
				// category list.
				final DataAgent dataAgent = new DataAgent(context);
				return new AsyncAction<JSONArray>(context)
					{
						@Override
						public boolean execute(Context context)
							{
								try
									{
										Mon mon = new Mon(context.getString(R.string.jalnetix_store_api_url) + "/ProductCategoryListJson.ashx");
										mon.asGet();
										Logger.logd("getProductList " + mon.getOrderedParameters());
										JSONArray res = mon.sendAndWrapArray();
										setResult(res);
									}
								catch (Exception ex)
									{
										Logger.loge(ex);
									}
								return true;
							}

						@Override
						public void afterExecution(JSONArray res)
							{
								// A null or empty result does nothing, leaving the cached list and
								// the callback untouched.
								if (res != null && res.length() > 0)
									{
										JSONArray dataRes = new JSONArray();
										try
											{
												dataRes = new JSONArray(dataAgent.getPreference("ProductCategoryListJson", new JSONArray().toString()));
											}
										catch (JSONException ex)
											{
												Logger.loge(ex);
											}
										// Compares by JSON text: the list is cached and the
										// callback fires only when the fetched list differs from
										// the cached copy, so an unchanged list causes no UI call.
										// With no cache the default "[]" always differs from a
										// non-empty result.
										if (!res.toString().equals(dataRes.toString()))
											{
												dataAgent.putPreference("ProductCategoryListJson", res.toString());
												if (action != null)
													action.execute(res);
											}
									}
							}
					};
			}

		public static AsyncAction getStoreMapList(Context context, final OnUIThread action, final Double Lat, final Double Long, final int range)
			{
				return new AsyncAction<JSONArray>(context)
					{
						@Override
						public boolean execute(Context context)
							{
								try
									{
										Mon mon = new Mon(context.getString(R.string.jalnetix_store_api_url) + "/StoreLocationJson.ashx?");
										mon.asGet();
										mon.put("Lat", String.valueOf(Lat));
										mon.put("Long", String.valueOf(Long));
										// Clamps the search radius to 1500..4000: 800 becomes
										// 1500, 2500 stays 2500, 5000 becomes 4000.
										if (range >= 4000)
											mon.put("R", String.valueOf(4000));
										else if (range <= 1500)
											mon.put("R", String.valueOf(1500));
										else
											mon.put("R", String.valueOf(range));

										// Only the StoreList array of the reply is kept; a reply
										// without it throws JSONException, which is caught and
										// logged below.
										JSONArray res = mon.sendAndWrap().getJSONArray("StoreList");
										setResult(res);
									}
								catch (Exception ex)
									{
										Logger.loge(ex);
									}
								return true;
							}

						@Override
						public void afterExecution(JSONArray res)
							{
								if(context != null && res != null && action != null)
									action.execute(res);
							}
					};
			}

		public static AsyncAction getStoreSearchList(Context context, final OnUIThread action, final String city, final String district, final String keyWord, final String shop)
			{
				return new AsyncAction<JSONArray>(context)
					{
						@Override
						public boolean execute(Context context)
							{
								try
									{
										Mon mon = new Mon(context.getString(R.string.jalnetix_store_api_url) + "/StoreListJson.ashx?");
										mon.asGet();

										//初始為page 1
										mon.put("page", "1");
										// Empty filters are left out of the query, so "" means no
										// restriction on that field.
										if (city != null && !city.equals(""))
											mon.put("City", city);
										if (!district.equals(""))
											mon.put("District", district);
										if (!keyWord.equals(""))
											mon.put("KeyWord", keyWord);
										if (!shop.equals(""))
											mon.put("shop", shop);

										JSONObject resWrap = mon.sendAndWrap();
										//第一頁資料
										JSONArray resWarpArray = resWrap.getJSONArray("StoreList");
										StringBuffer res = new StringBuffer(resWarpArray.toString());
										//總頁數
										int totalPage = resWrap.optInt("PageCount", 1);
										//從第2頁開始
										for (int cuPage = 2; cuPage <= totalPage && cuPage < 10; cuPage++)
											{
												// Pages 2 through PageCount (default 1, meaning a
												// single page) are each fetched with the same
												// filters. The cuPage < 10 bound stops at page 9, so
												// at most nine pages are merged.
												mon = new Mon(context.getString(R.string.jalnetix_store_api_url) + "/StoreListJson.ashx?");
												mon.asGet();

												mon.put("page", String.valueOf(cuPage));
												if (city != null && !city.equals(""))
													mon.put("City", city);
												if (!district.equals(""))
													mon.put("District", district);
												if (!keyWord.equals(""))
													mon.put("KeyWord", keyWord);
												if (!shop.equals(""))
													mon.put("shop", shop);
												resWrap = mon.sendAndWrap();
												resWarpArray = resWrap.getJSONArray("StoreList");

												if (resWarpArray.length() > 0)
													{
														// 去掉結尾的 ']' 後接上下一頁的元素
														res.deleteCharAt(res.length() - 1);
														// Splices arrays as text: "[a]" loses its ']' to
														// become "[a", then gets "," plus "b,c]" from
														// "[b,c]", giving "[a,b,c]". Empty pages are skipped
														// so no stray comma appears.
														res.append("," + resWarpArray.toString().substring(1, resWarpArray.toString().length()));
													}
											}
										// Re-parsing the spliced text gives one JSONArray for all
										// fetched pages; an exception on any page skips this line,
										// so no partial result is set.
										setResult(new JSONArray(res.toString()));
									}
								catch (Exception ex)
									{
										Logger.loge(ex);
									}
								return true;
							}

						@Override
						public void afterExecution(JSONArray res)
							{
								if(context != null && res != null && action != null)
									action.execute(res);
							}
					};
			}

		public static AsyncAction sendAdvisory(Context context, final OnUIThread action, final String email, final String Name, final int Category, final String Comment)
			{
				return new AsyncAction<JSONObject>(context)
					{
						@Override
						public boolean execute(Context context)
							{
								try
									{
										Mon mon = new Mon(context.getString(R.string.jalnetix_store_api_url) + "/AdvisoryQuestionJson.ashx?");
										mon.asGet().put("UserCode", USER_CODE);
										mon.put("Email", email);
										mon.put("Category", String.valueOf(Category));
										mon.put("Name", Name);
										mon.put("Comment", Comment);
										Logger.logd("mon " + mon.getUri() + mon.getParameters());
										JSONObject obj = mon.sendAndWrap();
										Logger.logd("sendAdvisory res " + obj.toString());
										// Only a Msg of "OK" sets a result; other replies are only
										// logged.
										if (obj.getString("Msg").equals("OK"))
											setResult(obj);
										else
											Logger.loges(obj.toString());
									}
								catch (Exception ex)
									{
										Logger.loge(ex);
									}
								return true;
							}

						@Override
						public void afterExecution(JSONObject res)
							{
								if(context != null && res != null)
									{
										final FaceData fd = new FaceData(context, "Jalnetix");
										GenericHelper<Question> questionHelper = new GenericHelper<Question>(fd, Question.class);
										try
											{
												// The server ID is zero-padded to six digits for the
												// local record, e.g. 42 becomes "000042"; the
												// question is stored with the submitted Comment and
												// Category.
												Question question = new Question(String.format("%06d", res.getInt("ID")), Comment, String.valueOf(Category));
												questionHelper.insert(question);
												// The callback runs only after the insert; a reply
												// lacking an integer ID throws above, skipping both
												// insert and callback.
												if (action != null)
													action.execute(res);
											}
										catch (JSONException ex)
											{
												Logger.loge(ex);
											}
									}
							}
					};
			}

		/**
		 * synchronized guards only building the action object; the returned action's execute and
		 * afterExecution run outside this lock.
		 */
		public synchronized static AsyncAction getAdvisoryList(Context context, final OnUIThread action, final String email)
			{
				return new AsyncAction<JSONArray>(context)
					{
						@Override
						public boolean execute(Context context)
							{
								try
									{
										Mon mon = new Mon(context.getString(R.string.jalnetix_store_api_url) + "/AdvisoryDetailJson.ashx?");
										mon.asGet().put("UserCode", USER_CODE)
												.put("Email", email);
										Logger.logd("mon " + mon.getUri() + mon.getParameters());
										JSONObject obj = mon.sendAndWrap();
										// Success here is signalled by State, not by Msg as in
										// sendAdvisory.
										if (obj.getString("State").equals("OK"))
											{
												JSONArray array =obj.getJSONArray("AdvisoryList");
												Logger.logd("array "+array.toString());
												setResult(array);
											}
										else
											Logger.loges(obj.toString());
									}
								catch (Exception ex)
									{
										Logger.loge(ex);
									}
								return true;
							}

						@Override
						public void afterExecution(JSONArray res)
							{
								if (context != null && res != null)
									{
										final FaceData fd = new FaceData(context, "Jalnetix");
										GenericHelper<Question> questionHelper = new GenericHelper<Question>(fd, Question.class);

										for (int i = 0; i < res.length(); ++i)
											try
												{
													JSONObject obj = res.getJSONObject(i);
													// Single quotes in the server ID are doubled so it
													// stays inside the SQL string literal.
													Question question = questionHelper.selectSingle("WHERE ID='" + obj.getString("ID").replace("'", "''") + "' ");
													// Known IDs get only their reply-related fields
													// refreshed, keeping local ones such as the check
													// flag. New IDs are converted whole from JSON and
													// stored with check set to "0".
													if (question != null)
														{
															Logger.logd("update");
															question.setEmail(obj.optString("Email"));
															question.setCreateDate(obj.optString("CreateDate"));
															// State falls back to "1" when the entry has none.
															question.setState(obj.optString("State", "1"));
															question.setReCreateUser(obj.optString("ReCreateUser"));
															question.setReTime(obj.optString("ReTime"));
															question.setReComment(obj.optString("ReComment"));
															questionHelper.update(question);
														}
													else
														{
															Logger.logd("insert");
															question = JSONConverter.toObject(obj, Question.class);
															question.setCheck("0");
															questionHelper.insert(question);
														}
												}
											catch (JSONException ex)
												{
													// A bad entry is logged and skipped; the loop
													// continues with the rest.
													Logger.loge(ex);
												}
										// The callback receives the full server array, not the
										// updated local rows.
										if (action != null)
											action.execute(res);
									}
							}
					};
			}
	}
