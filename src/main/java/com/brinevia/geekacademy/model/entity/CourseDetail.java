/*
 * Serializable, cloneable holder for a course's detail response: metadata strings plus a list of
 * CourseDetailData entries. equals and hashCode both use only version, so two objects with the
 * same version match even when their data differs. compareTo ranks every pair as equal. clone is
 * shallow, so a copy shares the same data list with its source. msg carries the Realm @Ignore
 * annotation, unlike the other fields.
 */
package com.brinevia.geekacademy.model.entity;

import io.realm.annotations.Ignore;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CourseDetail implements Serializable, Cloneable, Comparable<CourseDetail> {
	private static final long serialVersionUID = 2081325522687320925L;
	private String format;
	private String version;
	private String background;
	private String status;
	private String expires;
	private String code;
	private String auth_level;
    @Ignore
	private String msg;

    /**
     * Starts as an empty list so toString can call toArray without a null check; setData(null)
     * removes that guarantee.
     */
    private List<CourseDetailData> data =new ArrayList<>();

	public String getFormat() {
		return format;
	}
	public void setFormat(String format) {
		this.format = format;
	}
	public String getVersion() {
		return version;
	}
	public void setVersion(String version) {
		this.version = version;
	}
	public String getBackground() {
		return background;
	}
	public void setBackground(String background) {
		this.background = background;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getExpires() {
		return expires;
	}
	public void setExpires(String expires) {
		this.expires = expires;
	}
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getAuth_level() {
		return auth_level;
	}
	public void setAuth_level(String auth_level) {
		this.auth_level = auth_level;
	}
	public List<CourseDetailData> getData() {
		return data;
	}
    public void setData(List<CourseDetailData> data) {
        this.data = data;
    }
    public String getMsg() {
        return msg;
    }
    public void setMsg(String msg) {
        this.msg = msg;
    }
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Hashes the version alone to stay consistent with equals. A null version gives 31 * 1 + 0
		// = 31.
		result = prime * result + ((version == null) ? 0 : version.hashCode());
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
		CourseDetail other = (CourseDetail) obj;
		// Compares only version; two null versions are equal.
		if (version == null ? other.version != null : !version.equals(other.version))
			return false;
		return true;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("Course [");
		sb.append("format=").append(format).append(",");
		sb.append("version=").append(version).append(",");
		sb.append("background=").append(background).append(",");
		sb.append("status=").append(status).append(",");
		sb.append("expires=").append(expires).append(",");
		sb.append("code=").append(code).append(",");
		sb.append("auth_level=").append(auth_level).append(",");
		sb.append("data=");
		// Each CourseDetailData prints through its own toString, so the output nests every item.
		sb.append(Arrays.toString(data.toArray()));
		sb.append("]");
		return sb.toString();
	}

	@Override
	public int compareTo(CourseDetail another) {
		// Every pair compares as 0, so a stable sort such as Collections.sort leaves the list in
		// its input order.
		return 0;
	}

	@Override
	public Object clone() {
		CourseDetail o = null;
		try {
			// Object.clone copies field references, so the copy and the source share one data list
			// and its elements.
			o = (CourseDetail) super.clone();
		} catch (CloneNotSupportedException e) {
		}
		// The class implements Cloneable, so the catch never runs and a non-null copy is returned.
		return o;
	}

}
