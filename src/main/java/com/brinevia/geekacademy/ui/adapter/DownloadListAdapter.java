/*
 * Shows a flat list of AddNode entries as rows with a title, a check box and a catalog icon.
 * Checked rows are recorded in a map from adapter position to the node's vid. getItemViewType
 * turns a node's level into a view type: level 4 becomes TYPE_CATALOG and every other level
 * becomes TYPE_DEFAULT. Only catalog rows with a non-empty vid show a check box; other catalog
 * rows show the icon instead, and default rows show neither. Callers read or replace the selection
 * map through getSelected and setSelected, and a replaced map is used from the next bind onward.
 */
package com.brinevia.geekacademy.ui.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.model.AddNode;

import java.util.Hashtable;
import java.util.List;
import java.util.Map;

public class DownloadListAdapter extends RecyclerView.Adapter {

    static final int TYPE_DEFAULT = 0;
    static final int TYPE_CATALOG = 4;

    List<AddNode> nodes;

    /**
     * Holds each checked row's vid under that row's adapter position; unchecking removes the
     * entry.
     */
    Map<Integer, String> selected = new Hashtable<>();

    public DownloadListAdapter(List<AddNode> nodes) {
        this.nodes = nodes;
    }

    public Map<Integer, String> getSelected() {
        return selected;
    }

    public void setSelected(Map<Integer, String> selected) {
        this.selected = selected;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view;
        // Every view type, TYPE_CATALOG included, inflates the same career_download_list layout;
        // the type only changes how onBindViewHolder sets the row up.
        switch (type) {
            case TYPE_DEFAULT:
            default:
                view = inflater.inflate(R.layout.career_download_list, parent, false);
                break;
        }
        return new DownloadListAdapter.DownloadViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder0, int position) {
        final DownloadViewHolder holder = (DownloadViewHolder) holder0;
        final int position1 = position;
        // The background is reset on every bind because the holder may be a recycled one.
        holder.container.setBackgroundColor(Color.WHITE);
        switch (getItemViewType(position)) {
            case TYPE_CATALOG:
                // Catalog rows use 12 sp title text.
                holder.title.setTextSize(12);

                // A non-empty vid shows the check box in place of the catalog icon; a null or
                // empty vid shows the icon instead.
                if (nodes.get(position).getVid() != null && !nodes.get(position).getVid().equals("")) {
                    holder.catalogIcon.setVisibility(View.INVISIBLE);
                    holder.checkBox.setVisibility(View.VISIBLE);
                } else {
                    holder.catalogIcon.setVisibility(View.VISIBLE);
                    holder.checkBox.setVisibility(View.INVISIBLE);
                }
                break;
            case TYPE_DEFAULT:
                holder.catalogIcon.setVisibility(View.INVISIBLE);
                holder.checkBox.setVisibility(View.INVISIBLE);
        }
        // The check state is taken from the map rather than from the recycled CheckBox, so a
        // reused holder shows this row's state. A missing or empty value counts as unchecked.
        if (selected.size() != 0 && selected.get(position) != null && !selected.get(position).equals("")) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Instrumented
            @Override
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // The CheckBox has already toggled itself when onClick runs, so isChecked gives
                // the new state. Checked stores this node's vid under the position; unchecked
                // removes it.
                if (holder.checkBox.isChecked()) {
                    selected.put(position1, nodes.get(position1).getVid());
                } else {
                    selected.remove(position1);
                }
            }
        });
        holder.title.setText(nodes.get(position).getTitle());

    }

    @Override
    public int getItemViewType(int position) {
        // A position past the end of nodes falls back to TYPE_DEFAULT without reading the list.
        if (nodes.size() > position) {

            // The node's level is compared with TYPE_CATALOG, so a node of level 4 becomes a
            // catalog row.
            switch (nodes.get(position).getLevel()) {
                case TYPE_CATALOG:
                    return TYPE_CATALOG;
                default:
                    return TYPE_DEFAULT;
            }
        }
        return TYPE_DEFAULT;
    }

    @Override
    public int getItemCount() {
        return nodes.size();
    }


    /**
     * Looks up the four child views once per holder so that each bind avoids repeating
     * findViewById.
     */
    class DownloadViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout container;
        private TextView title;
        private CheckBox checkBox;
        private ImageView catalogIcon;

        public DownloadViewHolder(View itemView) {
            super(itemView);
            container = (RelativeLayout) itemView.findViewById(R.id.career_download_container);
            title = (TextView) itemView.findViewById(R.id.textView);
            checkBox = (CheckBox) itemView.findViewById(R.id.RadioButton);
            catalogIcon = (ImageView) itemView.findViewById(R.id.career_download_catalog);
        }
    }
}
