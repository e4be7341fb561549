/*
 * Serializable, cloneable holder for one course section: display strings such as title, URIs and
 * level, a favorite flag stored as an int, and a list of CourseDetailItemData items. Every text
 * value, counts included, is kept as a String, so callers parse numbers themselves. equals and
 * hashCode use only title, so two sections with the same title collide in sets and maps whatever
 * their items or URIs. compareTo treats all sections as equal, and clone is shallow, so copies
 * share the items list. toString prints most fields and the nested items, but leaves out favorite
 * and main_cat.
 */
package com.brinevia.geekacademy.model.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CourseDetailData implements Serializable, Cloneable, Comparable<CourseDetailData> {
	private static final long serialVersionUID = -1859731630669480559L;
	private String title;
	private String sort_id;
	private String button_title;
	private String video_uri;
	private String download_uri;
	private String share_uri;
	private String description;
	private String content;
	private String level_name;
	/**
	 * The studied and count values are text, not numbers; arithmetic on them needs parsing first.
	 */
	private String studied;
	private String count;
	private String main_cat;

	/**
	 * A plain int with default 0 when never set.
	 */
	private int favorite;
	/**
	 * Initialised to an empty list so toString and callers can iterate before setItems runs;
	 * passing null to setItems removes that guarantee.
	 */
	private List<CourseDetailItemData> items = new ArrayList<>();

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSort_id() {
		return sort_id;
	}

	public void setSort_id(String sort_id) {
		this.sort_id = sort_id;
	}

	public String getButton_title() {
		return button_title;
	}

	public void setButton_title(String button_title) {
		this.button_title = button_title;
	}

	public String getVideo_uri() {
		return video_uri;
	}

	public void setVideo_uri(String video_uri) {
		this.video_uri = video_uri;
	}

	public String getDownload_uri() {
		return download_uri;
	}

	public void setDownload_uri(String download_uri) {
		this.download_uri = download_uri;
	}

	public String getShare_uri() {
		return share_uri;
	}

	public void setShare_uri(String share_uri) {
		this.share_uri = share_uri;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getLevel_name() {
		return level_name;
	}

	public void setLevel_name(String level_name) {
		this.level_name = level_name;
	}

	public String getStudied() {
		return studied;
	}

	public void setStudied(String studied) {
		this.studied = studied;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public List<CourseDetailItemData> getItems() {
		return items;
	}

	public void setItems(List<CourseDetailItemData> items) {
		this.items = items;
	}

	public String getMain_cat() {
		return main_cat;
	}

	public void setMain_cat(String main_cat) {
		this.main_cat = main_cat;
	}

	public int getFavorite() {
		return favorite;
	}

	public void setFavorite(int favorite) {
		this.favorite = favorite;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Only the title feeds the hash, matching equals. A null title gives 31 * 1 + 0 = 31, so
		// all sections without a title land in one bucket.
		result = prime * result + ((title == null) ? 0 : title.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		CourseDetailData other = (CourseDetailData) obj;
		// Compares only title. Two null titles are equal.
		if (title == null ? other.title != null : !title.equals(other.title))
			return false;
		return true;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("CourseDetailData [");
		sb.append("title=").append(title).append(",");
		sb.append("sort_id=").append(sort_id).append(",");
		sb.append("button_title=").append(button_title).append(",");
		sb.append("video_uri=").append(video_uri).append(",");
		sb.append("download_uri=").append(download_uri).append(",");
		sb.append("share_uri=").append(share_uri).append(",");
		sb.append("description=").append(description).append(",");
		sb.append("content=").append(content).append(",");
		sb.append("level_name=").append(level_name).append(",");
		sb.append("studied=").append(studied).append(",");
		sb.append("count=").append(count).append(",");
		sb.append("items=");
		// Each CourseDetailItemData is printed with its own toString inside the brackets.
		sb.append(Arrays.toString(items.toArray()));
		sb.append("]");
		return sb.toString();
	}

	@Override
	public int compareTo(CourseDetailData another) {
		// Constant 0 means sorting a list of sections never reorders it.
		return 0;
	}

	@Override
	public Object clone() {
		CourseDetailData o = null;
		try {
			// Shallow copy: the clone's items field points at the same list object as the
			// original.
			o = (CourseDetailData) super.clone();
		} catch (CloneNotSupportedException e) {
		}
		// Cloneable is implemented, so this returns the copy and never the initial null.
		return o;
	}

}
