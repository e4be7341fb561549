/*
 * Shows a live-course catalog from a list of FragmentNewLiveCatalog.CatalogItem entries. Type 1
 * entries become section headers and type 2 entries become lesson rows that show the lesson count
 * and length. Both kinds use the same layout and holder and differ only in text style, icon and
 * time text.
 */
package com.brinevia.geekacademy.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.ui.fragment.FragmentNewLiveCatalog;

import java.util.ArrayList;
import java.util.List;

public class LiveCatalogAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    /**
     * Adapter-owned copy of the entries; setCatalogs is the only way it changes.
     */
    List<FragmentNewLiveCatalog.CatalogItem> catalogs = new ArrayList<>();

    public static class LiveCatalogViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public TextView timeText;
        public ImageView picture;

        public LiveCatalogViewHolder(View itemView) {
            super(itemView);
            timeText = (TextView) itemView.findViewById(R.id.class_time);
            picture = (ImageView) itemView.findViewById(R.id.catalog_pic);
            titleText = (TextView) itemView.findViewById(R.id.catalog_new_title);
        }
    }

    /**
     * Replaces all entries and redraws the whole list; a null list would throw at addAll.
     */
    public void setCatalogs(List<FragmentNewLiveCatalog.CatalogItem> list) {
        this.catalogs.clear();
        this.catalogs.addAll(list);
        notifyDataSetChanged();
    }

    final static int VIEW_TYPE_HEADER = 0;
    final static int VIEW_TYPE_ITEM = 1;

    @Override
    public int getItemViewType(int position) {
        // Positions past the end and types other than 1 and 2 fall back to the header style.
        if (catalogs.size() > position) {
            switch (catalogs.get(position).getType()) {
                case 1:
                    return VIEW_TYPE_HEADER;
                case 2:
                    return VIEW_TYPE_ITEM;
            }
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both view types inflate the same layout.
        View view = View.inflate(parent.getContext(), R.layout.fragment_live_new_catalog, null);
        return new LiveCatalogViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        switch (getItemViewType(position)) {
            case VIEW_TYPE_HEADER:
                ((LiveCatalogViewHolder) holder).titleText.setTextColor(0xff333333);
                ((LiveCatalogViewHolder) holder).titleText.setTextSize(13);
                ((LiveCatalogViewHolder) holder).titleText.setText(catalogs.get(position).getTitle());
                ((LiveCatalogViewHolder) holder).picture.setImageResource(R.drawable.ic_live_catalog);

                break;
            // Only item rows set the time text and make it visible; the header case leaves the
            // time view alone.
            case VIEW_TYPE_ITEM:
                ((LiveCatalogViewHolder) holder).titleText.setTextColor(0xff808080);
                ((LiveCatalogViewHolder) holder).titleText.setTextSize(12);
                ((LiveCatalogViewHolder) holder).timeText.setVisibility(View.VISIBLE);
                ((LiveCatalogViewHolder) holder).timeText.setText(catalogs.get(position).getLessonCount() + "课时 " + catalogs.get(position).getVideoLength() + "分钟");
                ((LiveCatalogViewHolder) holder).titleText.setText(catalogs.get(position).getTitle());
                ((LiveCatalogViewHolder) holder).picture.setImageResource(R.drawable.ic_live_catelog_circle);
                ((LiveCatalogViewHolder) holder).picture.setPadding(20, 0, 0, 0);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return catalogs.size();
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
    }
}
