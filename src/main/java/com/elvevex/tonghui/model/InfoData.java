/*
 * News or Q&A entry that Gson fills together with its nested paragraph list. Both classes have
 * only getters, so the data stays as parsed.
 */
package com.elvevex.tonghui.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One entry of content.list (news or Q&A) with its paragraphs.
 */
public class InfoData implements Serializable {
	private static final long serialVersionUID = -1391245566734302207L;

	@Expose
	private String contentid = "";
	@Expose
	private String title = "";
	@Expose
	private String createtime = "";
	/**
	 * Starts as an empty list, so an entry without a details array yields an empty paragraph list.
	 */
	@Expose
	private List<InfoDetail> details = new ArrayList<InfoDetail>();

	public String getContentid() {
		return contentid;
	}

	public String getTitle() {
		return title;
	}

	public String getCreatetime() {
		return createtime;
	}

	public List<InfoDetail> getDetails() {
		return details;
	}

	/**
	 * One paragraph: text and an optional image file under /web/upload/.
	 */
	public static class InfoDetail implements Serializable {
		private static final long serialVersionUID = 8806329518813431907L;

		@Expose
		private String content = "";
		/**
		 * Stays "" for a paragraph that has no image.
		 */
		@Expose
		private String image = "";

		public String getContent() {
			return content;
		}

		public String getImage() {
			return image;
		}
	}
}
