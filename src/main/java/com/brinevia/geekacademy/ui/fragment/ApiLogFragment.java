/*
 * Displays API log entries stored as JSON files in one of two ApiLogger directories, chosen by an
 * int type passed in the fragment's arguments. bindViews builds a vertical RecyclerView with
 * spacing, reads the type, then calls loadLogs. loadLogs reads and parses every file in the
 * directory on a background thread, sorts the entries by timestamp and hands them to the adapter
 * on the main thread. The clear button empties the adapter at once and clears the matching
 * ApiLogger cache in the background. bindViews reads getArguments(), so the fragment is expected
 * to come from newInstance.
 */
package com.brinevia.geekacademy.ui.fragment;

import android.content.Context;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.os.AsyncTaskCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.component.debug.ApiLogger;
import com.brinevia.geekacademy.component.mail.AppUtils;
import com.brinevia.geekacademy.model.entity.ApiLogEntry;
import com.brinevia.platform.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ApiLogFragment extends BaseFragment {

    /**
     * TYPE_FIRST pairs with ApiLogger's getPath/getCache and TYPE_SECOND with
     * getBackupPath/getBackupCache, both for loading and for clearing.
     */
    private static final String TYPE_KEY = "type_api_log";
    private static final int TYPE_FIRST = 0;
    private static final int TYPE_SECOND = 1;

    private ApiLogAdapter logAdapter;
    /**
     * Holds TYPE_FIRST until bindViews replaces it with the argument value.
     */
    private int logType = TYPE_FIRST;

    public static ApiLogFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt(TYPE_KEY, type);
        ApiLogFragment fragment = new ApiLogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected Class getPresenterClass() {
        // No presenter is attached to this screen.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_api_log;
    }

    @Override
    public void bindViews(View rootView) {
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // Each item gets an 8dp inset on the left, right and bottom and none on top, so
        // neighbouring items end up 8dp apart.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            int offset = AppUtils.dpToPx(getActivity(), 8.0F);

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.set(offset, 0, offset, offset);
            }
        });
        logAdapter = new ApiLogAdapter(getActivity());
        recyclerView.setAdapter(logAdapter);

        // Must be read before loadLogs, because getLogDirPath picks the directory from logType; a
        // missing key falls back to TYPE_FIRST.
        logType = getArguments().getInt(TYPE_KEY, TYPE_FIRST);

        loadLogs();
        rootView.findViewById(R.id.tv_clear_log).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The visible list empties immediately, without waiting for the cache clear below
                // to finish.
                logAdapter.clearItems();
                // logType is passed as the task parameter; a value matching neither case leaves
                // both caches untouched.
                AsyncTaskCompat.executeParallel(new AsyncTask<Integer, Void, Void>() {

                    @Override
                    protected Void doInBackground(Integer... params) {
                        Integer type = params[0];
                        switch (type) {
                            case TYPE_FIRST:
                                ApiLogger.getInstance().getCache().clear();
                                break;
                            case TYPE_SECOND:
                                ApiLogger.getInstance().getBackupCache().clear();
                                break;
                        }
                        return null;
                    }
                }, logType);
            }
        });
    }

    /**
     * Maps logType to a directory path; any value other than the two types leaves it null.
     */
    private String getLogDirPath() {
        String logDirPath = null;
        if (logType == TYPE_FIRST) {
            logDirPath = ApiLogger.getInstance().getPath();
        } else if (logType == TYPE_SECOND) {
            logDirPath = ApiLogger.getInstance().getBackupPath();
        }
        return logDirPath;
    }

    private void loadLogs() {
        AsyncTaskCompat.executeParallel(new AsyncTask<String, Void, List<ApiLogEntry>>() {
            @Override
            protected List<ApiLogEntry> doInBackground(String... params) {
                String logDir = params[0];
                File dirFile = new File(logDir);
                List<ApiLogEntry> result = new ArrayList<ApiLogEntry>();
                // When the path is not an existing directory, the result stays empty and the
                // adapter is given an empty list.
                if (dirFile != null && dirFile.isDirectory()) {
                    File[] logFiles = dirFile.listFiles();
                    for (File f : logFiles) {
                        String content = FileUtils.readFile(f.getPath());
                        // Each file's entire content is parsed as one ApiLogEntry, so one file
                        // yields one row.
                        ApiLogEntry entry = JSON.parseObject(content, ApiLogEntry.class);
                        result.add(entry);
                    }
                }
                // listFiles returns files in no guaranteed order, so the entries are ordered by
                // timestamp before display.
                AppUtils.sortByTimestamp(result);
                return result;
            }

            @Override
            protected void onPostExecute(List<ApiLogEntry> entries) {
                // Runs on the main thread, replacing whatever the adapter currently shows.
                if (entries != null) {
                    logAdapter.setData(entries);
                }
            }
        }, getLogDirPath());
    }

    private static class ApiLogViewHolder extends RecyclerView.ViewHolder {

        private TextView timeView;
        private TextView apiView;
        private TextView paramView;
        private TextView networkView;
        private TextView ipView;
        private TextView deviceView;
        private TextView displayView;
        private TextView dataView;

        public ApiLogViewHolder(View itemView) {
            super(itemView);
            timeView = (TextView) itemView.findViewById(R.id.tv_time);
            apiView = (TextView) itemView.findViewById(R.id.tv_api);
            paramView = (TextView) itemView.findViewById(R.id.tv_param);
            networkView = (TextView) itemView.findViewById(R.id.tv_network);
            ipView = (TextView) itemView.findViewById(R.id.tv_ip);
            deviceView = (TextView) itemView.findViewById(R.id.tv_device);
            displayView = (TextView) itemView.findViewById(R.id.tv_display);
            dataView = (TextView) itemView.findViewById(R.id.tv_data);
        }

        /**
         * Concatenating with "" makes null fields display as "null"; a null entry leaves a
         * recycled row showing its previous values.
         */
        public void bind(ApiLogEntry data) {
            if (data != null) {
                timeView.setText(data.getTimestamp() + "");
                apiView.setText("api:" + data.getApi());
                paramView.setText(data.getParams() + "");
                networkView.setText(data.getNetwork() + "");
                ipView.setText(data.getIp() + "");
                deviceView.setText(data.getDevice() + "");
                displayView.setText(data.getDisplay() + "");
                dataView.setText(data.getData() + "");
            }
        }
    }

    private static class ApiLogAdapter extends RecyclerView.Adapter<ApiLogViewHolder> {

        /**
         * The adapter owns this list; setData and clearItems change it in place, and callers never
         * hold it.
         */
        private final List<ApiLogEntry> items = new ArrayList<ApiLogEntry>();
        private final Context context;

        public ApiLogAdapter(Context context) {
            super();
            this.context = context;
        }

        /**
         * Copies the entry references into the adapter's own list, so later changes to the
         * caller's list do not affect the rows.
         */
        public void setData(List<ApiLogEntry> items) {
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }

        public void clearItems() {
            this.items.clear();
            notifyDataSetChanged();
        }

        @Override
        public ApiLogViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflating with a null parent means the item root's layout_width and layout_height
            // attributes are not applied.
            View contentView = LayoutInflater.from(context).inflate(R.layout.view_api_log_item, null);
            return new ApiLogViewHolder(contentView);
        }

        @Override
        public void onBindViewHolder(ApiLogViewHolder holder, int position) {
            ApiLogEntry data = items.get(position);
            holder.bind(data);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
