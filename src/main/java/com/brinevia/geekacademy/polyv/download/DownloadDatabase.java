/*
 * Stores download bookkeeping in three SQLite tables reached through the SocketHttpClient helper.
 * downloadtitle holds course titles with images, downloadcatalog holds a Java-serialized AddNode
 * list per cid, and downloadlist holds one row per video download with its progress. Each method
 * fetches the writable database afresh into the shared database field, so no call order is needed.
 * removeDownload, updateProgress and containsDownload find downloadlist rows by vid, bitrate and
 * speed, while loadDownloads selects them by a main title compared only after sanitize strips it.
 */
package com.brinevia.geekacademy.polyv.download;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.brinevia.geekacademy.component.debug.JkLogger;
import com.brinevia.geekacademy.model.AddNode;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;

public class DownloadDatabase {
	private static final String TAG = "DBservice";
	private SocketHttpClient helper;
	/**
	 * Overwritten at the start of each method, so it holds the handle of the most recent call.
	 */
	private SQLiteDatabase database;

	public DownloadDatabase(Context context) {
		helper = SocketHttpClient.getInstance(context, 4);
	}

	/**
	 * Skips the insert when a stored title equals title.
	 */
	public void addTitle(String title, String image) {
		// The duplicate check compares exact strings against the list from loadTitles, so a title
		// differing only in spacing or case is inserted as a new row.
		database = helper.getWritableDatabase();
		HashMap<String, ArrayList<String>> titles = loadTitles();
		ArrayList<String> titleList = titles.get("title");
		boolean isAlready = false;
		for (String downloadData : titleList) {
			if (downloadData.equals(title)) {
				isAlready = true;
				break;
			}
		}
		if (isAlready) {
			return;
		}
		database.execSQL(
				"insert into downloadtitle(title,image) values(?,?)",
				new Object[] { title, image });
	}

	/**
	 * Deletes every downloadtitle row whose title matches exactly; rows in downloadlist and
	 * downloadcatalog are not touched.
	 */
	public void removeTitle(String title) {
		database = helper.getWritableDatabase();
		database.execSQL("delete from downloadtitle where title=?",
				new Object[] { title });
	}

	/**
	 * Writes only when downloadcatalog has no row for cid, so once one exists, later calls for
	 * that cid change nothing. If serialization fails, the exception is printed and obj stays
	 * null.
	 */
	public void saveCatalog(int cid, ArrayList<AddNode> AddNodes) {
		// Uses Java serialization of the whole list, so AddNode and everything it references must
		// be Serializable for obj to be filled.
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		ObjectOutputStream oos = null;
		byte[] obj = null;
		try {
			oos = new ObjectOutputStream(bos);
			oos.writeObject(AddNodes);
			oos.flush();
			obj = bos.toByteArray();
			oos.close();
			bos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		database = helper.getWritableDatabase();
		Cursor cursor = database.rawQuery(
				"select cid from downloadcatalog where cid=?",
				new String[] { String.valueOf(cid) });
		if (cursor.getCount() == 0) {
			database.execSQL(
					"insert into downloadcatalog(cid,downloadcatalogdata) values(?,?)",
					new Object[] { cid, obj });
		}
		cursor.close();
	}

	/**
	 * Only rows for cid are read and the last one that deserializes wins;
	 * with none, an empty list is returned.
	 */
	public ArrayList<AddNode> loadCatalog(int cid) {
		ArrayList<AddNode> data = new ArrayList<>();
		database = helper.getWritableDatabase();
		Cursor cursor = database.rawQuery(
				"select cid,downloadcatalogdata from downloadcatalog where cid=?",
				new String[] { String.valueOf(cid) });
		if (cursor != null) {
			while (cursor.moveToNext()) {
				byte[] obj = cursor.getBlob(cursor
						.getColumnIndex("downloadcatalogdata"));
				if (obj != null) {
					ObjectInputStream ois;
					try {
						ByteArrayInputStream bais = new ByteArrayInputStream(
								obj);
						ois = new ObjectInputStream(bais);
						data = (ArrayList<AddNode>) ois
								.readObject();
						ois.close();
						bais.close();
					} catch (Exception e) {
						// A blob that fails here leaves data as the previous row's list or the
						// initial empty list.
						e.printStackTrace();
					}
				}
			}
		}
		cursor.close();
		return data;
	}

	/**
	 * Inserts without a uniqueness check, and percent and total are not set here; VideoDownloader
	 * calls containsDownload first, and only updateProgress writes progress.
	 */
	public void addDownload(DownloadInfo info, String mainTitle) {
		database = helper.getWritableDatabase();
		database.execSQL(
				"insert into downloadlist(maintitle,vid,speed,title,duration,filesize,bitrate) values(?,?,?,?,?,?,?)",
				new Object[] { mainTitle, info.getVid(), info.getSpeed(),
						info.getTitle(), info.getDuration(), info.getFileSize(), info.getBitrate() });
	}

	public void removeDownload(DownloadInfo info) {
		database = helper.getWritableDatabase();
		database.execSQL(
				"delete from downloadlist where vid=? and bitrate=? and speed=?",
				new Object[] { info.getVid(), info.getBitrate(),
						info.getSpeed() });
	}

	/**
	 * Stores percent and total as given; VideoDownloader passes the byte total for both on
	 * success, so a finished row has percent equal to total.
	 */
	public void updateProgress(DownloadInfo info, long percent, long total) {
		database = helper.getWritableDatabase();
		database.execSQL(
				"update downloadlist set percent=?,total=? where vid=? and bitrate=? and speed=?",
				new Object[] { percent, total, info.getVid(),
						info.getBitrate(), info.getSpeed() });
	}

	/**
	 * Bitrate is concatenated into the SQL as an int while vid and speed are bound; the result is
	 * true only when exactly one row matches, so zero or several matches both give false.
	 */
	public boolean containsDownload(DownloadInfo info) {
		database = helper.getWritableDatabase();
		String querySql = "select vid ,duration,filesize,bitrate from downloadlist where vid=? and speed=? and bitrate="
				+ info.getBitrate();
		Cursor cursor = database.rawQuery(querySql, new String[] {
				info.getVid(), info.getSpeed() });
		boolean contains = (cursor.getCount() == 1);
		return contains;
	}

	/**
	 * Reads every downloadlist row and keeps those whose sanitized maintitle equals the sanitized
	 * mainTitle, in query order. Example: a stored "Java 入门(1)" and a requested "Java入门 1" both
	 * sanitize to "Java入门" and match.
	 */
	public LinkedList<DownloadInfo> loadDownloads(String mainTitle) {
		LinkedList<DownloadInfo> downloads = new LinkedList<>();
		database = helper.getWritableDatabase();
		Cursor cursor = database
				.rawQuery(
						"select maintitle, vid,speed,title,duration,filesize,bitrate,percent,total from downloadlist",
						null);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				String vid = cursor.getString(cursor.getColumnIndex("vid"));
				String speed = cursor.getString(cursor
						.getColumnIndex("speed"));
				String title = cursor.getString(cursor
						.getColumnIndex("title"));
				String duration = cursor.getString(cursor
						.getColumnIndex("duration"));
				long filesize = cursor.getInt(cursor
						.getColumnIndex("filesize"));
				int bitrate = cursor.getInt(cursor.getColumnIndex("bitrate"));
				long percent = cursor.getInt(cursor.getColumnIndex("percent"));
				long total = cursor.getInt(cursor.getColumnIndex("total"));
				String maintitle = cursor.getString(cursor.getColumnIndex("maintitle"));
				maintitle = sanitize(maintitle);
				mainTitle = sanitize(mainTitle);
				if (maintitle.equals(mainTitle)) {
					// Uses the four-argument constructor, so speed, percent, title and total come
					// from the setters below.
					DownloadInfo download = new DownloadInfo(vid, duration,
							filesize, bitrate);
					download.setSpeed(speed);
					download.setPercent(percent);
					download.setTitle(title);
					download.setTotal(total);
					downloads.addLast(download);
					JkLogger.log(com.brinevia.geekacademy.component.debug.Enum.Developer.IVAN,
							com.brinevia.geekacademy.component.debug.Enum.Module.DOWNLOAD,
							"查询数据--" + title);
				}
			}
			cursor.close();
		}
		return downloads;
	}

	/**
	 * Keeps only ASCII letters A–Z and a–z and characters in U+4E00–U+9FA5, the main CJK ideograph
	 * block, dropping digits, spaces and punctuation: "Web-2 前端" becomes "Web前端", and an empty
	 * string stays empty.
	 */
	public String sanitize(String filename) {
		char[] tokens = filename.toCharArray();
		StringBuilder stringBuilder = new StringBuilder();
		for (int i = 0; i < tokens.length; i++) {
			if (((tokens[i] >= 0x4E00 && tokens[i] <= 0x9FA5)
					|| (tokens[i] >= 97 && tokens[i] <= 122)
					|| (tokens[i] >= 65 && tokens[i] <= 90))) {
				stringBuilder.append(tokens[i]);
			}
		}
		return stringBuilder.toString();
	}

	/**
	 * Returns parallel "title" and "image" lists where index i of each comes from the same row;
	 * both keys are put only when the cursor is non-null, otherwise the map is empty.
	 */
	public HashMap<String, ArrayList<String>> loadTitles() {
		HashMap<String, ArrayList<String>> downloadTotleData = new HashMap<>();
		ArrayList<String> titles = new ArrayList<>();
		ArrayList<String> images = new ArrayList<>();
		database = helper.getWritableDatabase();
		Cursor cursor = database.rawQuery(
				"select title,image from downloadtitle", null);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				String title = cursor.getString(cursor.getColumnIndex("title"));
				String image = cursor.getString(cursor.getColumnIndex("image"));
				titles.add(title);
				images.add(image);
			}
			downloadTotleData.put("title", titles);
			downloadTotleData.put("image", images);
			cursor.close();
		}
		return downloadTotleData;
	}
}
