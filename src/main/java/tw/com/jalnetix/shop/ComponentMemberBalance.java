/*
 * Shows the logged-in member's point balance: a summary band with the last purchase date and this
 * year's spend, a table of point batches, and a footer with the total valid points and their cash
 * value. onCreateView builds every view first, with a list adapter that starts empty. It then
 * either fetches the balance record in the background or, with no network, shows an alert that
 * backs out. A successful fetch fills the summary, sums the batch balances for the footer and
 * hands the batches to the adapter. A failed fetch leaves the screen, as does any resume while
 * logged out.
 */
package tw.com.jalnetix.shop;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import grandroid.action.Action;
import grandroid.action.AlertAction;
import grandroid.action.AsyncAction;
import grandroid.action.BackAction;
import grandroid.action.GoAction;
import grandroid.adapter.ObjectAdapter;
import grandroid.phone.PhoneUtil;
import grandroid.view.LayoutMaker;

import java.util.ArrayList;

import tw.com.jalnetix.shop.api.JalnetixAPI;
import tw.com.jalnetix.shop.api.XMLParser;
import tw.com.jalnetix.shop.view.UISetting;

public class ComponentMemberBalance extends ComponentJalnetix
{

	/**
	 * Summary labels filled by afterExecution; they keep their initial text unless a response with
	 * status "0" arrives.
	 */
	protected TextView tvLastTime, tvLastSpent;
	/**
	 * Point batch records from the last successful fetch; null until then, and null again if the
	 * response holds no batch elements.
	 */
	protected ArrayList<XMLParser> records;

	@Override
	protected UISetting getUISetting()
	{
		return new UISetting(false, true).setTabValue("4");
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// Checked on each resume, so a session that ended while the screen was hidden sends the
		// user back instead of showing stale data.
		if (!JalnetixAPI.isLogon(getActivity()))
		{
			new BackAction(getActivity()).execute();
		}
	}

	/**
	 * Footer totals; they show "0" until a fetch returns batch records.
	 */
	protected TextView tvAvailablePoints;
	protected TextView tvEqualDollar;

	@Override
	public void onCreateView(LayoutMaker m, Bundle savedInstanceState)
	{
		// //////////////////////////////MIDDLE/////////////////////////////////////////

		m.addFrame(m.layFW());
		m.getLastLayout().setBackgroundColor(0xffcccccc);
		{
			m.addColLayout(); // FRAME/COL
			{
				m.setScalablePadding(30, 30, 30, 30);
				m.addRowLayout();
				{
					m.add(m.createStyledText("最近消費日 ").color(0xff888888).get(), m.layWW(0.0f));
					tvLastTime = m.add(m.createStyledText("").color(Color.rgb(134, 181, 23)).get(), m.layWW(0.0f));
				}
				m.escape();
				m.addRowLayout();
				{
					m.add(m.createStyledText("當年度累積消費金額 ").color(0xff888888).get(), m.layWW(0.0f));
					tvLastSpent = m.add(m.createStyledText("0").color(Color.rgb(134, 181, 23)).get(), m.layWW(0.0f));
					m.add(m.createStyledText(" 元").color(0xff888888).get(), m.layWW(0.0f));
				}
				m.escape();
			}
			m.escape();
			// A strip 1 unit high pinned to the bottom centre of the grey frame, with a 34x24
			// image centred over the same edge.
			m.addImage(0, m.layFrame(-1, 1, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL)).setBackgroundColor(0xffcccccc);
			m.addImage(R.drawable.doialog_top, m.layFrameAbsolute(0, 0, 34, 24, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
		}
		m.escape();

		// //////////////////////////LIST//////////////////////////////////////
		m.addColLayout(false, m.layFF()).setGravity(Gravity.CENTER_HORIZONTAL); // MAIN/COL
		{
			m.setScalablePadding(15, 16, 15, 16);
			// LIST HEADER
			{
				// Created with an empty list before the list view exists; rows appear only when
				// afterExecution calls setList. The field it is stored in is declared at the end
				// of the class.
				adapter = new ObjectAdapter<XMLParser>(getActivity(), new ArrayList<XMLParser>()) {

					@Override
					public View createRowView(int index, XMLParser t)
					{
						// Each row is a horizontal strip. A 205-wide column stacks start date,
						// date icon and end date, then come the points cell and the expiry cell,
						// matching the header widths 205, 200 and 205.
						LinearLayout v = new LinearLayout(context);
						v.setOrientation(LinearLayout.HORIZONTAL);
						v.setGravity(Gravity.CENTER_VERTICAL);
						LayoutMaker m = new LayoutMaker(context, v, false);
						{
							m.setScalablePadding(0, 15, 0, 15);
							m.addColLayout(false, m.layAbsolute(0, 0, 205, -2)).setGravity(Gravity.CENTER_HORIZONTAL);
							{
								// These tags are the keys fillRowView passes to findView, so a
								// renamed tag must be renamed there too.
								m.add(m.createStyledText("").size(16).tag("START_DATE").center().get(), m.layAbsolute(0, 0, 205, -2));
								m.addImage(R.drawable.date_icon_black, m.layAbsolute(0, 0, 12, 12));
								m.add(m.createStyledText("").size(16).tag("END_DATE").center().get(), m.layAbsolute(0, 0, 205, -2));
							}
							m.escape();
							TextView t2 = m.add(m.createStyledText("").size(16).tag("POINT").color(Color.rgb(255, 104, 1)).center().get(), m.layAbsolute(0, 0, 200, -2));
							t2.setSingleLine();
							m.add(m.createStyledText("").size(16).tag("EXPIRE_DATE").center().get(), m.layAbsolute(0, 0, 205, -2));
						}
						return v;
					}

					@Override
					public void fillRowView(int index, View cellRenderer, XMLParser t)
					{
						// PointPeriod holds start and end joined by '~', so "A~B" puts A in
						// START_DATE and B in END_DATE. With no '~', the whole value goes to the
						// start cell and the end cell is left unchanged.
						String dates[] = t.getValue("PointPeriod").split("[~]");
						if (dates.length > 0)
							findView(cellRenderer, "START_DATE", TextView.class).setText(dates[0]);
						if (dates.length > 1)
							findView(cellRenderer, "END_DATE", TextView.class).setText(dates[1]);
						findView(cellRenderer, "POINT", TextView.class).setText(t.optValue("Balance"));
						findView(cellRenderer, "EXPIRE_DATE", TextView.class).setText(t.optValue("PointDate"));
					}
				};
				m.addImage(R.drawable.border_top, m.layAbsolute(0, 0, 610, 16));

				m.addRowLayout(false, m.layFW()); // LIST/ROW
				{
					m.styliseBackground(R.drawable.border_bg03);
					m.setScalablePadding(0, 0, 0, 16);
					m.add(m.createStyledText("積點期間").size(16).center().get(), m.layAbsolute(0, 0, 205, -2));
					m.add(m.createStyledText("有效點數").size(16).center().get(), m.layAbsolute(0, 0, 200, -2));
					m.add(m.createStyledText("有效截止日").size(16).center().get(), m.layAbsolute(0, 0, 205, -2));
				}
				m.escape();
			}

			// LIST DATA
			m.addListView(adapter, m.layFW(1)).setBackgroundResource(R.drawable.border_bg01);
			m.addRowLayout(false, m.layFW()); // FOOTER/ROW
			{
				m.styliseBackground(R.drawable.border_bg03);
				m.setScalablePadding(0, 0, 0, 16);
				m.addColLayout(false, m.layWF(0.0f)); // FOOTER/ROW/COL
				{
					m.add(m.createStyledText("　總共有效點數").size(16).right().get(), m.layFW(1));
					m.add(m.createStyledText("折合").size(16).right().get(), m.layFW(1));
				}
				m.escape();

				m.addColLayout(false, m.layWF(1.0f)); // FOOTER/ROW/COL2
				{
					tvAvailablePoints = m.add(m.createStyledText("0").color(Color.rgb(255, 104, 1)).size(16).center().get(), m.layFW(1));
					tvAvailablePoints.setSingleLine();
					tvEqualDollar = m.add(m.createStyledText("0").color(Color.rgb(255, 104, 1)).size(16).center().get(), m.layFW(1));
					tvEqualDollar.setSingleLine();
				}
				m.escape();

				m.addColLayout(false, m.layWF(1.0f)); // FOOTER/ROW/COL3
				{
					m.add(m.createStyledText("").color(Color.rgb(255, 104, 1)).size(16).get(), m.layFW(1));
					m.add(m.createStyledText("元").color(Color.rgb(255, 104, 1)).size(16).get(), m.layFW(1));
				}
				m.escape();
			}
			m.escape();
			m.addImage(R.drawable.border_bot, m.layAbsolute(0, 0, 610, 16));
		}
		m.escape();

		// Without a network the layout still appears, with its zero totals, behind an alert whose
		// only button backs out.
		if (PhoneUtil.hasNetwork(getActivity()))
			new AsyncAction<XMLParser>(getActivity()) {

				@Override
				public boolean execute(Context cntxt)
				{
					// Runs off the UI thread, identifying the member by the account and token from
					// user. The result, possibly null, is passed to afterExecution.
					XMLParser xml = JalnetixAPI.getBalanceRecord(context, user.optString("account"), user.optString("token"));
					setResult(xml);
					return true;
				}

				@Override
				public void afterExecution(XMLParser xml)
				{
					// Status "0" marks success. Any other status goes to the FailID branch, and a
					// null response goes to the token-failure branch.
					if (xml != null && xml.getValue("Status").equals("0"))
					{
						String dateStr = xml.getValue("DtLastTrade");
						// A last-trade date whose year is 1900 is treated as no purchase history
						// and replaced by a text label.
						if (dateStr.startsWith("1900"))
							tvLastTime.setText("無消費記錄");
						else
							tvLastTime.setText(dateStr);
						tvLastSpent.setText(xml.getValue("SumAmt"));
						// When the response has no batch elements, records is null and the footer
						// and list keep their earlier contents.
						records = xml.getElements("PointPeriod", "PointDate");
						if (records != null)
						{
							// Sums each batch's Balance, each of which must parse as an integer.
							// Batches of 500 and 450 give 950 points, and 950 / 300 in integer
							// division gives a cash value of 3, with the remainder dropped.
							int total = 0;
							for (XMLParser record : records)
							{
								total += Integer.parseInt(record.getValue("Balance"));
							}
							tvAvailablePoints.setText(String.valueOf(total));
							tvEqualDollar.setText(String.valueOf(total / 300));
							adapter.setList(records);
						}

					}
					else if (xml != null)
					{
						// The toast text key is built from FailID, e.g.
						// "jalnetix_repassword_fail_3". Code 3 only shows the toast. Code 4 also
						// backs out. Any other code additionally opens ComponentMemberNonLogin
						// with CLEAR_TOP.
						switch (Integer.parseInt(xml.optValue("FailID")))
						{
							case 3:
								Toast.makeText(context, getString("jalnetix_repassword_fail_" + xml.optValue("FailID")), Toast.LENGTH_SHORT).show();
								break;
							case 4:
								Toast.makeText(context, getString("jalnetix_repassword_fail_" + xml.optValue("FailID")), Toast.LENGTH_SHORT).show();
								new BackAction(getActivity()).execute();
								break;
							default:
								Toast.makeText(context, getString("jalnetix_repassword_fail_" + xml.optValue("FailID")), Toast.LENGTH_SHORT).show();
								new BackAction(getActivity()).execute();
								new GoAction(getActivity(), ComponentMemberNonLogin.class, 1).setFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP).execute();
						}
					}
					else
					{
						// A null response is reported as a token failure and the screen is left.
						Toast.makeText(context, getString("jalnetix_token_fail"), Toast.LENGTH_SHORT).show();
						new BackAction(getActivity()).execute();
					}
				}
			}.customizeLoadingBox().execute();
		else
			new AlertAction(getActivity()).setData(null, "請檢查您的網路設定是否正常連線", null, new Action("確認") {

				@Override
				public boolean execute()
				{
					new BackAction(getActivity()).execute();
					return true;
				}
			}).execute();
	}

	/**
	 * Set in onCreateView before the list view is added; afterExecution replaces its list.
	 */
	protected ObjectAdapter<XMLParser> adapter;

}
