/*
 * Backs a swipeable expandable list whose groups are GroupItem entries and whose children are each
 * group's lessons. The adapter keeps its own copy of the groups, filled by setGroups, and group
 * and child lookups index straight into that copy. A recycled view is reused when it is of the
 * right class. Each child row is also registered with the inherited swipeManager under an id built
 * from its group and child positions.
 */
package com.brinevia.geekacademy.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.model.entityV3.CourseItemData;
import com.brinevia.geekacademy.model.entityV3.KnowledgeDetail.GroupItem;
import com.brinevia.geekacademy.ui.view.KnowledgeChildView;
import com.brinevia.geekacademy.ui.view.KnowledgeGroupView;
import com.brinevia.geekacademy.ui.view.swipe.SwipeExpandableListAdapter;

import java.util.ArrayList;
import java.util.List;

public class KnowledgeExpandableAdapter extends SwipeExpandableListAdapter
{
    private final Context                   context;
    /**
     * Never null; setGroups replaces its contents rather than the reference.
     */
    private       List<GroupItem> groups = new ArrayList<>();

    public KnowledgeExpandableAdapter(Context context) {
        this.context = context;
    }

    //group的个数
    @Override
    public int getGroupCount() {
        return groups.size();
    }

    //child的个数
    @Override
    public int getChildrenCount(int groupPosition) {
        // A group index past the end of the list makes the list throw IndexOutOfBoundsException.
        return groups.get(groupPosition).getLessons().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getGroupItem(groupPosition);
    }

    public GroupItem getGroupItem(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getChildItem(groupPosition, childPosition);
    }

    public CourseItemData getChildItem(int groupPosition, int childPosition) {
        // Lessons are cast to CourseItemData, so every lesson in a group must be of that type.
        return (CourseItemData) groups.get(groupPosition).getLessons().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions and hasStableIds is false, so ids change whenever the groups are
        // replaced.
        return (long)groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return (long)childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        KnowledgeGroupView groupView;
        if (convertView instanceof KnowledgeGroupView) {
            groupView = (KnowledgeGroupView)convertView;
        } else {
            groupView = new KnowledgeGroupView(context);
        }
        groupView.bind(getGroupItem(groupPosition), groupPosition);
        return groupView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        KnowledgeChildView childView;

        if (convertView instanceof KnowledgeChildView) {
            childView = (KnowledgeChildView)convertView;
        } else {
            childView = new KnowledgeChildView(context);;
        }

        childView.bind(getChildItem(groupPosition, childPosition), swipeManager);
        // The swipe id packs both positions, so group 2, child 5 gives 205. The id stays distinct
        // per row only while every group has fewer than 100 lessons.
        swipeManager.bindView(childView, groupPosition * 100 + childPosition);

        return childView;
    }

    @Override
    public int getSwipeId(int i) {
        // Every row uses the same R.id.swipe, whatever the index.
        return R.id.swipe;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        return false;
    }

    public void setGroups(List<GroupItem> groups) {
        // A null list is ignored and the current groups stay. Otherwise the contents are copied,
        // so later changes to the caller's list do not reach the adapter.
        if (groups != null) {
            this.groups.clear();
            this.groups.addAll(groups);
            notifyDataSetChanged();
        }
    }

}
