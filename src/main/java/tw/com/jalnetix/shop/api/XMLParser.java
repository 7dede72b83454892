/*
 * Minimal string-scanning reader for the service's XML replies: values and repeated elements are
 * found by indexOf on the trimmed text.
 */
package tw.com.jalnetix.shop.api;

import android.util.Log;

import java.util.ArrayList;

public class XMLParser
	{
		protected String xml;

		public XMLParser(String xml)
			{
				try
					{
						this.xml = xml.trim();
					}
				catch (Exception ex)
					{
						Log.e("jalnetix", null, ex);
						this.xml = xml.trim();
					}
			}

		public boolean isValid()
			{
				return xml != null && xml.startsWith("<") && xml.endsWith(">");
			}

		public String optValue(String elementName)
			{
				String value = getValue(elementName);
				if (value == null)
					value = "";
				return value;
			}

		public String getValue(String elementName)
			{
				// Matches the first occurrence of the name anywhere and takes the text from the
				// next '>' to the next '<'. For "<R><Status>0</Status></R>" and "Status", pos 4
				// gives start 11, end 12 and value "0". A match at index 0 returns null.
				int pos = xml.indexOf(elementName);

				if (pos > 0)
					{
						int start = xml.indexOf(">", pos) + 1;

						int end = xml.indexOf("<", pos + 1);
						String value = xml.substring(start, end);
						return value;
					}
				return null;
			}

		public ArrayList<XMLParser> getElements(String start, String end)
			{
				ArrayList<XMLParser> list = new ArrayList<XMLParser>();
				int s = -1;
				while ((s = xml.indexOf("<" + start + ">", s + 1)) > -1)
					{
						int e = xml.indexOf("</" + end + ">", s + 1);
						if (e < 0)
							break;
						Log.d("jalnetix", s + "," + e + ": " + xml.substring(s, e));
						if (e > s)
							{
								list.add(new XMLParser(xml.substring(s, e += ("</" + end + ">").length())));
								Log.d("jalnetix", "element=" + list.get(list.size() - 1));
							}
						// Resumes just after the closing tag, so consecutive elements are each
						// captured once.
						s = e - 1;
					}
				return list;
			}

		public String getXml()
			{
				return xml;
			}
	}
