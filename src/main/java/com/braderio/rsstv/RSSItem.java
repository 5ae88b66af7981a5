package com.braderio.rsstv;

import java.io.Serializable;

/**
 * One channel of the feed: an RSS item's title, link (the stream) and category (its tab).
 */
public class RSSItem implements Serializable {

	private static final long serialVersionUID = 1L;
	private final String title;
	private final String link;
	private final String category;

	/**
	 * Stored as given, untrimmed. RSSFeed.read never passes null; a missing element arrives as "".
	 */
	public RSSItem(String title, String link, String category) {
		this.title = title;
		this.link = link;
		this.category = category;
	}

	public String getTitle() {
		return title;
	}

	public String getLink() {
		return link;
	}

	public String getCategory() {
		return category;
	}
}
