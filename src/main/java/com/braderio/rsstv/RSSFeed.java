package com.braderio.rsstv;

import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The channel feed, passed between activities as the intent extra "feed".
 */
public class RSSFeed implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Filled only by read; nothing in this class adds or removes items afterwards.
	 */
	private final List<RSSItem> items = new ArrayList<RSSItem>();

	public int getItemCount() {
		return items.size();
	}

	public RSSItem getItem(int i) {
		return items.get(i);
	}

	/**
	 * Reads an RSS 2.0 document: each <item> with its <title>, <link> and <category>, in feed
	 * order. A missing element reads as an empty string.
	 */
	public static RSSFeed read(InputStream in) throws Exception {
		RSSFeed feed = new RSSFeed();
		// getElementsByTagName searches the whole document, so items are found at any depth, not
		// only under channel.
		NodeList nodes = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in)
				.getElementsByTagName("item");
		for (int i = 0; i < nodes.getLength(); i++) {
			Element item = (Element) nodes.item(i);
			feed.items.add(new RSSItem(text(item, "title"), text(item, "link"),
					text(item, "category")));
		}
		return feed;
	}

	private static String text(Element item, String tag) {
		NodeList found = item.getElementsByTagName(tag);
		// Takes the first match among all descendants. getTextContent keeps surrounding
		// whitespace, which callers trim.
		return found.getLength() == 0 ? "" : found.item(0).getTextContent();
	}
}
