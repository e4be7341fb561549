/*
 * Shows course items grouped under sticky date headers, and supports edit-mode selection and
 * single-item expansion. Each addItems call rebuilds the sections from each item's favourite or
 * visit timestamp, chosen by the mode given to the constructor. It then derives the parallel
 * sectionPositions and sectionTitles arrays, which the SectionIndexer and header methods read. Row
 * views report selection and expansion back through the listener interfaces implemented here.
 * Selection changes reach the OnSelectionChangedListener as the list of selected items plus an
 * all-selected flag.
 */
package com.brinevia.geekacademy.ui.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.component.mail.AppUtils;
import com.brinevia.geekacademy.model.entityV3.CourseItemData;
import com.brinevia.geekacademy.ui.view.CourseListItemViewExpandChoice;
import com.brinevia.geekacademy.ui.view.CourseListItemViewV3;
import com.brinevia.platform.view.stickylistheaders.StickyListHeadersAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CourseSectionAdapter
        extends FooterListAdapter<CourseItemData>
        implements SectionIndexer, CourseListItemViewExpandChoice.OnItemSelectListener, CourseListItemViewV3.OnItemExpandListener, StickyListHeadersAdapter {
    /**
     * Picks the grouping timestamp: MODE_FAVORITE uses the favourite time, and any other value,
     * MODE_VISIT included, uses the visit time.
     */
    public static final int	MODE_VISIT = 1; //访问
    public static final int MODE_FAVORITE = 2;

    private List<DateSection> sections = new ArrayList<DateSection>();
    /**
     * Start position of each section in ascending order, parallel to sectionTitles, and null until
     * the first addItems.
     */
    private int[] sectionPositions;
    private String[] sectionTitles;
    private CourseListItemViewV3.OnItemClickListener itemClickListener;
    private OnSelectionChangedListener selectionListener;
    private Context context;
    private boolean editMode = false;
    private int mode2;

    public CourseSectionAdapter(Context context, CourseListItemViewV3.OnItemClickListener clickListener,
                                OnSelectionChangedListener selectionChangedListener, int mode) {
        this.context = context;
        this.mode2 = mode;
        this.itemClickListener = clickListener;
        this.selectionListener = selectionChangedListener;
    }

    @Override
    public void addItems(List<CourseItemData> items) {
        super.addItems(items);

        // Re-applying the current edit mode sets every item's edit flag, the new ones too, clears
        // all selections and reports the empty selection.
        setEditMode(editMode);

        sections.clear();
        try {
            // If a timestamp does not parse, the exception is printed and whatever sections were
            // collected before it are used.
            buildSections(this.items, sections);
        }
        catch (ParseException e) {
            e.printStackTrace();
        }
        // Positions must be built before titles, because buildSectionTitles sizes its array from
        // sectionPositions.
        sectionPositions = buildSectionPositions();
        sectionTitles = buildSectionTitles();
        notifyDataSetChanged();
    }

    private int[] buildSectionPositions() {
        int[] sectionPositions = new int[sections.size()];
        for (int i = 0; i < sections.size(); i++) {
            sectionPositions[i] = sections.get(i).getPosition();
        }

        return sectionPositions;
    }

    private String[] buildSectionTitles() {
        String[] sectionTitles = new String[sectionPositions.length];
        for (int i = 0; i < sections.size(); i++) {
            DateSection section = sections.get(i);
            if (section == null)
                continue;

            sectionTitles[i] = section.getTitle();
        }

        return sectionTitles;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        CourseListItemViewExpandChoice item;

        // A recycled row is reused only when it has the expected type. A new row gets this adapter
        // as its select and expand listener, and its favourite click calls helper.refresh().
        if (convertView instanceof CourseListItemViewExpandChoice) {
            item = (CourseListItemViewExpandChoice) convertView;
        } else {
            item = new CourseListItemViewExpandChoice(context, CourseListItemViewV3.CourseListItemType.COURSE_ITEM_TYPE_SINGLE);
            item.setmOnItemSelectListener(this);
            item.setmOnItemExpandListener(this);
            item.setOnItemClickListener(itemClickListener);
            item.setOnFavClickListener(new CourseListItemViewV3.OnFavClickListener() {
                @Override
                public void onFavClick(View view) {
                    helper.refresh();
                }
            });
        }


        CourseItemData entity = getItem(position);

        if(item != null) {
            item.bindData(entity, parent);
            this.helper.bindView(item, position);
        }
        return item;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        TextView headerView;

        if (convertView instanceof TextView) {
            headerView = (TextView) convertView;
        } else {
            headerView = new TextView(context);
            headerView.setGravity(Gravity.CENTER_VERTICAL);
            headerView.setMinHeight(AppUtils.dpToPx(context, 30f));
            headerView.setPadding(AppUtils.dpToPx(context, 10f), 0, 0, 0);
            headerView.setBackgroundColor(context.getResources().getColor(R.color.grey_background_color));
        }
        // With no sections, because there are no items or none has a timestamp, the header is
        // hidden instead of indexing an empty array.
        if (sectionTitles == null || sectionTitles.length == 0) {
            headerView.setVisibility(View.GONE);
        } else {
            headerView.setVisibility(View.VISIBLE);
            int section = getSectionForPosition(position);
            headerView.setText(sectionTitles[section]);
        }

        return headerView;
    }


    @Override
    public long getHeaderId(int position) {
        // The section index doubles as the header id, so all rows of one date section share a
        // header.
        return getSectionForPosition(position);
    }


    @Override
    public Object[] getSections() {
        return sectionTitles;
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        int position = 0;
        if (sectionPositions != null) {
            // Out-of-range indexes are clamped: with starts {0, 4, 9}, index 5 gives position 9
            // and index -2 gives position 0.
            if (sectionIndex >= sectionPositions.length) {
                sectionIndex = sectionPositions.length - 1;
            } else if (sectionIndex < 0) {
                sectionIndex = 0;
            }
            position = sectionPositions[sectionIndex];
        }

        return position;
    }

    @Override
    public int getSectionForPosition(int position) {
        int sectionIndex = 0;
        if (sectionPositions != null) {
            // Finds the first start beyond the position and returns the section before it. With
            // starts {0, 4, 9}, position 5 stops at index 2 and returns 1, while position 12
            // passes every start and falls to the last section, 2.
            for (int i = 0; i < sectionPositions.length; i++) {
                if (position < sectionPositions[i]) {
                    return i - 1;
                }
            }

            sectionIndex = sectionPositions.length - 1;
        }
        return sectionIndex;
    }

    private void buildSections(List<CourseItemData> items, List<DateSection> sections)
            throws ParseException {
        if (items.isEmpty()) {
            return;
        }

        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
        boolean isFavTimeCheckMode = (mode2 == MODE_FAVORITE);
        String dateLabel;
        // insert first section
        int first = 0;
        // Skips leading items that lack the chosen timestamp. If none has one, no sections are
        // made and headers stay hidden.
        while (first < items.size()
                && (isFavTimeCheckMode ? items.get(first).getFav_at() : items.get(first).getVisit_at()) == null) {
            first++;
        }
        if (first == items.size()) {
            return;
        }
        if(isFavTimeCheckMode){
            // Timestamps must match yyyy-MM-dd HH:mm:ss. They are cut down to the day string,
            // which serves both as the comparison key and as the raw title.
            dateLabel = sdf2.format(sdf1.parse(items.get(first).getFav_at()));
        } else {
            dateLabel = sdf2.format(sdf1.parse(items.get(first).getVisit_at()));
        }
        // The first section always opens at position 0. Its day comes from the first item that
        // has a timestamp.
        sections.add(new DateSection(dateLabel, 0));
        // insert the rest
        for (int i = 1; i < items.size(); i++) {
            CourseItemData item = items.get(i);
            String local;
            if(isFavTimeCheckMode){
                if(item.getFav_at() == null){
                    continue;
                }
                local = sdf2.format(sdf1.parse(item.getFav_at()));
            } else {
                if(item.getVisit_at() == null){
                    continue;
                }
                local = sdf2.format(sdf1.parse(item.getVisit_at()));
            }
            // A section starts only where the day differs from the previous timestamped item's
            // day. Items without a timestamp stay in the section before them, and because no
            // sorting happens here, a day that comes back later opens another section.
            if (!local.equals(dateLabel)) {
                sections.add(new DateSection(local, i));
                dateLabel = local;
            }
        }

        // Relative labels are applied only after all sections exist, because the comparison above
        // needs the raw day strings.
        for (DateSection section : sections) {
            String title = section.getTitle();
            String duration = formatDateLabel(title);
            section.setTitle(duration);
        }
    }

    /**
     * One date group: its title and the adapter position of its first row.
     */
    public class DateSection {
        private String title;
        private int position;

        public DateSection(String title, int position) {
            this.title = title;
            this.position = position;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        for (CourseItemData data : getItems()) {
            data.setIsEdited(editMode);
            data.setIsSelected(false);
        }

        onSelectionChanged();
        notifyDataSetChanged();
    }

    public void selectAll(boolean isSelected) {
        for (CourseItemData data : getItems()) {
            data.setIsSelected(isSelected);
        }

        onSelectionChanged();
        notifyDataSetChanged();
    }

    @Override
    public void onSelectionChanged() {
        // isAllSelected starts true, so with no items the listener gets an empty list and true.
        if (selectionListener != null) {
            List<CourseItemData> selected = new ArrayList<CourseItemData>();
            boolean isAllSelected = true;
            for (CourseItemData data : getItems()) {
                if (data.isSelected()) {
                    selected.add(data);
                } else {
                    isAllSelected = false;
                }
            }
            selectionListener.onSelectionChanged(selected, isAllSelected);
        }
    }

    @Override
    public void onItemExpand(CourseItemData item) {
        // Collapsing every item first leaves only the given item expanded.
        for(CourseItemData itemData :this.items){
            itemData.setIsExpanded(false);
        }
        item.setIsExpanded(true);
        this.notifyDataSetChanged();
    }

    private String formatDateLabel(String date) throws ParseException {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String dateNow = sdf.format(calendar.getTime());
        String dateLable = date;
        if(dateNow.equals(date)){
            dateLable = "今天";
        }
        // Both strings parse to local midnight before being divided into whole days. A day one
        // before today gives diff 1 and the yesterday label, and diffs 2 and 3 give the
        // two-days-ago and three-days-ago labels. diff 0 keeps the today label set above, and any
        // other diff, future days included, keeps the raw day string.
        long dateNowDay = sdf.parse(dateNow).getTime()/1000/3600/24;
        long specifyDay = sdf.parse(date).getTime()/1000/3600/24;
        int diff = (int) (dateNowDay - specifyDay);
        if(diff == 1){
            dateLable = "昨天";
        } else if (diff == 2){
            dateLable = "两天前";
        } else if (diff == 3){
            dateLable = "三天前";
        }
        return dateLable;
    }

    public interface OnSelectionChangedListener {

        /**
         * selected is a new list on each call, and isAllSelected is true only when no item is
         * unselected.
         */
        void onSelectionChanged(List<CourseItemData> selected, boolean isAllSelected);
    }

}
