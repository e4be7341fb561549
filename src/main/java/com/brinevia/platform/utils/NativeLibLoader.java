package com.brinevia.platform.utils;

import android.os.AsyncTask;
import android.support.annotation.MainThread;
import android.support.v4.os.AsyncTaskCompat;
import android.text.TextUtils;
import android.util.Pair;
import android.webkit.URLUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class NativeLibLoader {
    private Set<String> fileNames;
    private String directory;
    private List<LoadCallback> callbacks;


    private NativeLibLoader(){}

    public static NativeLibLoader create(String directory, String... files) {
        NativeLibLoader libLoader = new NativeLibLoader();
        libLoader.directory = directory;
        if (libLoader.fileNames == null) {
            libLoader.fileNames = new HashSet<String>();
        }
        for (String file : files) {
            if (TextUtils.isEmpty(file)) {
                continue;
            }
            libLoader.fileNames.add(file);
        }
        return libLoader;
    }

    public void addCallbacks(LoadCallback... callbacks) {
        if (this.callbacks == null) {
            this.callbacks = new ArrayList<LoadCallback>();
        }
        for (LoadCallback callback : callbacks) {
            this.callbacks.add(callback);
        }

        startLoading();
    }

    public List<Pair<String, Boolean>> checkFiles() {
        List<Pair<String, Boolean>> results = new ArrayList<>();
        for (String file : fileNames) {
            boolean loaded = loadLibrary(file);
            results.add(new Pair<>(file, loaded));
        }
        return results;
    }

    private void startLoading() {
        if (fileNames.size() > 0) {
            String[] files = new String[fileNames.size()];
            fileNames.toArray(files);
            AsyncTaskCompat.executeParallel(new AsyncTask<String, Pair<String, Boolean>, Boolean>() {
                @SuppressWarnings("unchecked")
                @Override
                protected Boolean doInBackground(String... files) {
                    int length = files.length;
                    for (int i = 0; i < length; i++) {
                        String file = files[i];
                        if (isCancelled()) {
                            return false;
                        }
                        boolean loaded = loadLibrary(file);
                        publishProgress(new Pair<>(file, loaded));
                    }
                    return true;
                }

                @Override
                protected void onPostExecute(Boolean result) {
                    notifyLoadFinished(result);
                }

                @Override
                protected void onProgressUpdate(Pair<String, Boolean>... values) {
                    notifyFileChecked(values);
                }

                protected void notifyFileChecked(Pair<String, Boolean>... values) {
                    super.onProgressUpdate(values);
                    if (callbacks != null) {
                        for (LoadCallback callback : callbacks) {
                            callback.onFileChecked(values[0].first, values[0].second);
                        }
                    }
                }

                protected void notifyLoadFinished(Boolean result) {
                    super.onPostExecute(result);
                    if (callbacks != null) {
                        for (LoadCallback callback : callbacks) {
                            callback.onLoadFinished(result);
                        }
                    }
                }

                @Override
                protected void onCancelled() {
                    super.onCancelled();
                    if (callbacks != null) {
                        for (LoadCallback callback : callbacks) {
                            callback.onLoadFinished(false);
                        }
                    }
                }
            }, files);
        } else if (callbacks != null) {
            for (LoadCallback callback : callbacks) {
                callback.onLoadFinished(false);
            }
        }
    }

    private boolean loadLibrary(String file) {
        boolean result = false;
        if (URLUtil.isNetworkUrl(file)) {
            file = downloadFile(file, directory + File.separator + Md5.md5(file));
        } else {
            File fd = new File(file);
            if (!fd.exists()) {
                return result;
            }
            if (!directory.contains(fd.getParent())) {
                try {
                    FileUtils.copyFileToDirectory(fd, new File(directory));
                    file = directory + File.separator + fd.getName();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        if (new File(file).exists()) {
            result = loadNativeLibrary(file);
        }

        return result;
    }

    private String downloadFile(String url, String filepath) {
        HttpURLConnection urlCon = null;
        try {
            urlCon = (HttpURLConnection) new URL(url).openConnection();
            BufferedInputStream responseStream = new BufferedInputStream(urlCon.getInputStream());
            File so = new File(filepath);
            FileUtils.copyInputStreamToFile(responseStream, so);
            return filepath;
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            if (urlCon != null) {
                urlCon.disconnect();
            }
        }
        return filepath;
    }

    private boolean loadNativeLibrary(String libPath) {
        try {
            File soFile = new File(libPath);
            if (soFile.exists()) {
                System.load(libPath);
                return true;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }


    interface LoadCallback {
        @MainThread
        void onFileChecked(String file, boolean exist);

        @MainThread
        void onLoadFinished(boolean loadAll);
    }
}
