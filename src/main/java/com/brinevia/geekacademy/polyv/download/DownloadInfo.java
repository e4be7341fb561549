/*
 * Plain mutable record for one video download that mirrors a downloadlist row: vid, speed and
 * bitrate together identify the row, title and duration describe it, and fileSize, percent and
 * total hold sizes and progress.
 */
package com.brinevia.geekacademy.polyv.download;

public class DownloadInfo {
	private String vid;
	private String duration;
	private long fileSize;
	private int bitrate;
	private long percent;
	private String speed;
	private String title;
	private long total;

	public void setSpeed(String speed) {
		this.speed = speed;
	}

	public String getSpeed() {
		return speed;
	}

	public long getTotal() {
		return total;
	}

	public void setTotal(long total) {
		this.total = total;
	}

	public long getPercent() {
		return percent;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setPercent(long percent) {
		this.percent = percent;
	}

	public void setFileSize(long filesize) {
		this.fileSize = filesize;
	}

	public int getBitrate() {
		return bitrate;
	}

	public void setBitrate(int bitrate) {
		this.bitrate = bitrate;
	}

	public DownloadInfo() {
	}

	public DownloadInfo(String vid, String speed, String duration,
			long fileSize, int bitrate) {
		this.vid = vid;
		this.speed = speed;
		this.duration = duration;
		this.fileSize = fileSize;
		this.bitrate = bitrate;
	}

	/**
	 * Leaves speed, title, percent and total unset; loadDownloads and VideoDownloader fill them
	 * through setters after construction.
	 */
	public DownloadInfo(String vid, String duration, long fileSize, int bitrate) {
		this.vid = vid;
		this.duration = duration;
		this.fileSize = fileSize;
		this.bitrate = bitrate;
	}

	public String getVid() {
		return vid;
	}

	public void setVid(String vid) {
		this.vid = vid;
	}

	public String getDuration() {
		return duration;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	public long getFileSize() {
		return fileSize;
	}

	/**
	 * Int overload beside the long one; both write the same long field.
	 */
	public void setFileSize(int fileSize) {
		this.fileSize = fileSize;
	}

	/**
	 * Lists only vid, duration, fileSize and total.
	 */
	@Override
	public String toString() {
		return "DownloadInfo [vid=" + vid + ", duration=" + duration
				+ ", filesize=" + fileSize + ", total=" + total + "]";
	}
}
