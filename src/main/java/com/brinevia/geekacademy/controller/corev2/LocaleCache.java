/*
 * A process-wide file cache backed by a DirectoryDiskCache under one root directory. init must run
 * before getInstance returns anything other than null, and put, get, clear and size forward to
 * that storage. isExpired decides whether a cached file for a url is still usable, based on its
 * age and on whether the device is on Wi-Fi. CacheConfig carries the enabled flag and maxAge as a
 * Parcelable stored in a Bundle under CONFIG_KEY. defaultConfig enables it with a five-day limit.
 */
package com.brinevia.geekacademy.controller.corev2;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.brinevia.geekacademy.component.cache.disk.impl.DirectoryDiskCache;
import com.brinevia.geekacademy.component.debug.JkLogger;
import com.brinevia.geekacademy.component.network.NetworkUtils;

import java.io.File;

import static com.brinevia.geekacademy.component.debug.Enum.Developer.CHAOBIN;
import static com.brinevia.geekacademy.component.debug.Enum.Module.LOG;

/**
 * LocaleCache
 *
 * <p/>
 * 基于磁盘目录的本地缓存单例。
 * <p/>
 *
 */
public class LocaleCache {

  /**
   * The Bundle key under which CacheConfig.writeToBundle stores the config.
   */
  public static final String CONFIG_KEY = "locale_cache_config";

  /**
   * Null until init runs; each later init replaces it with a new cache.
   */
  private static LocaleCache instance = null;

  private final DirectoryDiskCache storage;

  private LocaleCache(DirectoryDiskCache wrapper) {
    this.storage = wrapper;
  }

  /**
   * Creates the root with all missing parents and logs whether that worked; the cache is built
   * even when mkdirs returns false.
   */
  public static void init(@NonNull File root, int diskSizeMax) {
    if (!root.exists()) {
      boolean isSuccess = root.mkdirs();
      JkLogger.logDebug(CHAOBIN, LOG, root.getAbsolutePath() + " created:" + isSuccess);
    }
    setInstance(new LocaleCache(new DirectoryDiskCache(root, diskSizeMax)));
  }

  private static void setInstance(LocaleCache instance) {
    LocaleCache.instance = instance;
  }

  public static LocaleCache getInstance() {
    return instance;
  }

  public void put(String key, File value) {
    storage.put(key, value);
  }

  public File get(String key) {
    return storage.getFile(key);
  }

  public void clear() {
    storage.clear();
  }


  public long size() {
    return storage.getCurrentSize();
  }

    /*
     局域缓存策略实现
   */
  private static final long MAX_AGE_MILLIS = 1000L * 60 * 60 * 24 * 5;    // 5 days

  /**
   * With no context, or no cached file, it counts as expired. Otherwise it expires only when it is older
   * than maxAge and the device is on Wi-Fi. For example, with a 5-day maxAge, a 6-day-old file on
   * mobile data is not expired. The lookup goes through the singleton, not this instance.
   */
  public boolean isExpired(String url, Context context, long maxAge) {
    if (context != null) {
      File file = LocaleCache.getInstance().get(url);
      // The age is the current time minus lastModified, and an age equal to maxAge still counts as
      // fresh. For example, with a 5-day maxAge, a file exactly 5 days old is kept.
      if (file.exists() && (System.currentTimeMillis() - file.lastModified() <= maxAge || !NetworkUtils.isWifi(context))) {
        return false;
      }
    }

    return true;
  }


  /**
   * The default maxAge is 1000 × 60 × 60 × 24 × 5 = 432,000,000 ms.
   */
  public static CacheConfig defaultConfig() {
    CacheConfig config = new CacheConfig();
    config.setEnabled(true);
    config.setMaxAge(MAX_AGE_MILLIS);
    return config;
  }


  /**
   * A new instance is disabled with a maxAge of 0 until the setters or defaultConfig change it.
   */
  public static class CacheConfig implements Parcelable {
    public CacheConfig() {
    }

    public boolean getEnabled() {
      return enabled;
    }

    public void setEnabled(boolean enabled) {
      this.enabled = enabled;
    }

    public long getMaxAge() {
      return maxAge;
    }

    public void setMaxAge(long maxAge) {
      this.maxAge = maxAge;
    }

    private boolean enabled = false;

    private long maxAge = 0;

    /**
     * A null argument gets a new Bundle. The Bundle that was written is returned, so the caller
     * must use the return value in that case.
     */
    public Bundle writeToBundle(Bundle bundle) {
      if (bundle == null) {
        bundle = new Bundle();
      }
      bundle.putParcelable(CONFIG_KEY, this);
      return bundle;
    }

    /**
     * The read order must match writeToParcel, a byte followed by a long, or the fields are read
     * from the wrong positions.
     */
    protected CacheConfig(Parcel in) {
      enabled = in.readByte() != 0;
      maxAge = in.readLong();
    }

    @Override
    public int describeContents() {
      return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
      // The boolean is stored as a byte of 1 or 0, which the Parcel constructor turns back by
      // testing for nonzero.
      dest.writeByte((byte) (enabled ? 1 : 0));
      dest.writeLong(maxAge);
    }

    public static final Creator<CacheConfig> CREATOR = new Creator<CacheConfig>() {
      @Override
      public CacheConfig createFromParcel(Parcel in) {
        return new CacheConfig(in);
      }

      @Override
      public CacheConfig[] newArray(int size) {
        return new CacheConfig[size];
      }
    };
  }


}
