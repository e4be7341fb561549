/*
 * Static helpers for formatting byte counts, choosing the app's video directory, reading free and
 * total space through StatFs, finding a mounted second storage volume, and reading telephony,
 * Wi-Fi and network addresses. The storage helpers build on each other: getSdcardAppDir asks
 * getExternalSdcardPath, which reads the volume list and each volume's mount state through hidden
 * StorageManager methods called by reflection. Helpers that catch their own failures return null,
 * false or an empty string instead of throwing, so callers must check for those values.
 */
package com.brinevia.geekacademy.component.mail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.storage.StorageManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.brinevia.geekacademy.component.cache.ImageCacheManager;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.text.DecimalFormat;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.apache.http.conn.util.InetAddressUtils;

public class DeviceUtils {
    /**
     * These three prefixes are matched anywhere in a path by isStoragePath, not only at its start.
     */
    public static final String DATA_DIR = "/data";
    public static final String STORAGE_DIR = "/storage";
    public static final String MNT_DIR = "/mnt";


    /**
     * Picks the largest unit whose threshold the value has not reached and keeps two decimals,
     * e.g. 1536 gives 1536/1024 = "1.50KB" and 3221225472 gives "3.00G".
     */
    public static String formatSize(double netWorkByte) {
        String size = null;
        DecimalFormat format = new DecimalFormat("#.00");
        if (netWorkByte < 1024) {
            // Zero is special-cased because the "#.00" pattern has no required integer digit and
            // would print ".00B"; a fraction such as 0.5 still prints ".50B".
            size = (netWorkByte == 0) ? "0B" : format.format(netWorkByte) + "B";
        } else if (netWorkByte < 1024 * 1024) {
            size = format.format(netWorkByte / 1024) + "KB";
        } else if (netWorkByte < 1024 * 1024 * 1024) {
            size = format.format(netWorkByte / (1024 * 1024)) + "MB";
        } else {
            size = format.format(netWorkByte / (1024 * 1024 * 1024)) + "G";
        }
        return size;
    }


    public static String getExternalFilesPath(Context context) {
        return getExternalFilesDir(context).getAbsolutePath();
    }

    /**
     * Uses a subfolder of the app's external files directory, named by
     * ImageCacheManager.getVideoDirName(); this folder is not created here. When Android reports
     * no external files directory (null), it falls back to the private internal directory.
     */
    public static File getExternalFilesDir(Context context) {
        File file = context.getExternalFilesDir(null);
        if (file != null) {
            return new File(file, ImageCacheManager.getVideoDirName());
        } else {
            return getInternalDir(context);
        }
    }

    public static File getInternalDir(Context context) {
        // Context.getDir creates the directory if needed, so this path exists on return.
        return context.getDir(ImageCacheManager.getVideoDirName(), Context.MODE_PRIVATE);
    }

    public static String getInternalDirPath(Context context) {
        return getInternalDir(context).getAbsolutePath();
    }

    /**
     * 获取Android/data/detailPkg/file
     */
    public static File getSdcardAppDir(Context context) {
        File file = null;
        // The full path below is built by hand from the second volume's root and a fixed package
        // folder. The result is null when no second volume is mounted, so callers must handle
        // null.
        File externalFilesDir = context.getExternalFilesDir(null);
        String exsd = getExternalSdcardPath(context);
        if (!TextUtils.isEmpty(exsd)) {
            file = new File(exsd + "/Android/data/com.brinevia.geekacademy/files/" + ImageCacheManager.getVideoDirName());
            if (!file.exists()) {
                // Creates the folder and any missing parents before returning it; the result of
                // mkdirs is not checked.
                file.mkdirs();
            }
        }
        return file;
    }

    public static String getSdcardAppDirPath(Context context) {
        File dir = getSdcardAppDir(context);
        if (dir != null) {
            return dir.getAbsolutePath();
        }
        // Returns an empty string, not null, when no second volume is mounted.
        return "";
    }

    public static double getExternalAvailableSize() {
        return getAvailableBytes(Environment.getExternalStorageDirectory().getPath());
    }

    public static double getExternalTotalSize() {
        return getTotalBytes(Environment.getExternalStorageDirectory().getPath());
    }


    public static double getDataAvailableSize() {
        return getAvailableBytes(Environment.getDataDirectory().getPath());
    }

    public static double getDataTotalSize() {
        return getTotalBytes(Environment.getDataDirectory().getPath());
    }


    @SuppressLint("NewApi")
    public static long getTotalBytes(String path) {
        StatFs statFs = new StatFs(path);
        long availableBytes = 0;
        if (Build.VERSION.SDK_INT < 18) {
            long Block = statFs.getBlockSize();
            long blocks = statFs.getBlockCount();
            availableBytes = Block * blocks;
        } else {
            availableBytes = statFs.getTotalBytes();
        }

        return availableBytes;
    }

    public static long getAvailableBytes(String path) {
        StatFs statFs = new StatFs(path);
        long availableBytes = 0;
        if (Build.VERSION.SDK_INT < 18) {
            long Block = statFs.getBlockSize();
            long blocks = statFs.getAvailableBlocks();
            availableBytes = Block * blocks;
        } else {
            // Counts only the blocks free to applications, times the block size, using the long
            // getters available from API 18.
            availableBytes = statFs.getBlockSizeLong() * statFs.getAvailableBlocksLong();
        }

        return availableBytes;

    }


    /**
     * 获取外部Storage路径，判断是否挂载了sdcard
     */
    public static String getExternalSdcardPath(Context context) {
        // Treats the second entry of the volume list as the removable card. Returns null unless
        // there are at least two volumes and that second one reports MEDIA_MOUNTED.
        String path = null;
        String[] volumePaths = getVolumePaths(context);
        if (volumePaths != null && volumePaths.length > 1) {
            if (isVolumeMounted(context, volumePaths[1])) {
                path = volumePaths[1];
            }
        }
        return path;

    }

    public static boolean isVolumeMounted(Context context, String path) {

        StorageManager storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        try {
            // getVolumeState is looked up on the runtime StorageManager class by reflection; any
            // reflective failure is printed and ends in false.
            Method getVolumeState = storageManager.getClass().getMethod("getVolumeState", String.class);
            getVolumeState.setAccessible(true);
            String state = (String) getVolumeState.invoke(storageManager, path);
            return Environment.MEDIA_MOUNTED.equals(state);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }

        return false;
    }

    public static String[] getVolumePaths(Context context) {
        String[] paths = null;
        StorageManager storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);

        try {
            // The hidden getVolumePaths is called by reflection. The method returns null if the
            // call fails or the result is not a String array.
            Method getVolumePathsMethod = storageManager.getClass().getMethod("getVolumePaths");
            getVolumePathsMethod.setAccessible(true);
            Object object = getVolumePathsMethod.invoke(storageManager);
            if (object instanceof String[]) {
                paths = (String[]) object;
            }

        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }

        return paths;

    }

    /**
     * 获取设备ID,获取失败 返回“”
     */
    public static String getDeviceId2(Context context) {
        // The empty default is kept only when an exception is thrown, for example a missing
        // permission; a null from getDeviceId is returned as it is.
        String id = "";
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            id = tm.getDeviceId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return id;
    }

    /**
     * 获取sim卡的imsi
     */
    public static String getSubscriberId2(Context context) {
        // As with the device ID, only an exception keeps the empty default; a null subscriber ID
        // is passed through.
        String id = "";
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            id = manager.getSubscriberId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return id;
    }

    /**
     * 获取无线网的MAC地址
     */
    public static String getMacAddress(Context context) {
        WifiInfo wifi;
        String macAddress;
        //获取失败，返回""
        WifiManager wifiMan = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // Any Throwable, including a null WifiManager, gives ""; a missing connection info also
        // gives "".
        try {
            wifi = wifiMan.getConnectionInfo();
            if (wifi != null) {
                macAddress = wifi.getMacAddress();
            } else {
                macAddress = "";
            }
        } catch (Throwable e) {
            e.printStackTrace();
            return "";
        }
        return macAddress;
    }


    public static String getIpAddress() {
        String hostIPV4 = null;
        String hostIPV6 = null;
        try {
            // Scans every non-loopback address of every interface. An IPv4 match stops only the
            // current interface's inner loop, so a later interface with an IPv4 address replaces
            // an earlier one.
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface inface : interfaces) {
                List<InetAddress> addrArray = Collections.list(inface.getInetAddresses());
                for (InetAddress addr : addrArray) {
                    if (!addr.isLoopbackAddress()) {
                        String sAddr = addr.getHostAddress().toUpperCase(Locale.CHINA);
                        if (InetAddressUtils.isIPv4Address(sAddr)) {
                            hostIPV4 = sAddr;
                            break;
                        } else if (InetAddressUtils.isIPv6Address(sAddr)) {
                            int delim = sAddr.indexOf('%');
                            // Cuts the zone suffix after '%', e.g. "FE80::1%WLAN0" becomes
                            // "FE80::1".
                            hostIPV6 = delim < 0 ? sAddr : sAddr.substring(0, delim);
                        }
                    }
                }//end inner for
            }//end outer for
        } catch (Exception ex) {
        }
        // An IPv4 address is preferred over IPv6. If neither was found, or enumeration threw, the
        // method returns "".
        if (hostIPV4 != null) {
            return hostIPV4;
        }

        return hostIPV6 != null ? hostIPV6 : "";
    }



    public static boolean isStoragePath(String savePath){
        // A null path gives false; e.g. "/storage/emulated/0/v" is true and "/sdcard/v" is false.
        return savePath != null && (savePath.contains(DATA_DIR) || savePath.contains(STORAGE_DIR) || savePath.contains(MNT_DIR)) ;
    }
}
