/*
 * Flattens a catalog of groups, sections and courses into one RecyclerView list: position 0 is a
 * header, followed by one row per course. setData records which positions start a group or a
 * section. It also maps each section's end position to its (group, section) indices and keeps a
 * course list aligned to adapter positions. A row that starts a group gets the group type, and its
 * holder, which extends the section and course holders, shows the group title, section title and
 * first course through switch fall-through. A section-start row shows its section title and its
 * course.
 */
package com.brinevia.geekacademy.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.FloatRange;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.component.umeng.UmengEvents2;
import com.brinevia.geekacademy.component.mail.AppUtils;
import com.brinevia.geekacademy.model.core.GreekPreferences;
import com.brinevia.geekacademy.model.entityV3.CourseCatalogResponse;
import com.brinevia.geekacademy.ui.activity.ActivityDetail;
import com.brinevia.geekacademy.ui.activity.ActivityProPathDetail;
import com.brinevia.geekacademy.ui.widget.AutoFillProgressRing;
import com.brinevia.geekacademy.ui.widget.ExTextView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ProPathDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These are the view types. The header exists only at position 0, and TYPE_COURSE is also the
     * fallback for any position not recorded as a group or section start.
     */
    static final int TYPE_HEADER = 0;
    static final int TYPE_GROUP = 1;
    static final int TYPE_SECTION = 2;
    static final int TYPE_COURSE = 3;

    /**
     * Course rows alternate these backgrounds by the parity of the course index.
     */
    static final int GREY_BACKGROUND = R.drawable.grey_item_selector;
    static final int WHITE_BACKGROUND = R.drawable.white_item_selector;

    /**
     * Holds the catalog last passed to setData. onBindViewHolder reads groups and sections from it
     * using the indices in positionMap.
     */
    CourseCatalogResponse.CatalogData proPath;
    /**
     * The row count is one header plus one row per course; groups and sections add no rows of
     * their own.
     */
    int itemCount;
    /**
     * Maps each section's exclusive end position, the position after its last course, to its
     * (group index, section index).
     */
    android.support.v4.util.SparseArrayCompat<Pair<Integer, Integer>> positionMap = new android.support.v4.util.SparseArrayCompat<>();
    /**
     * Holds those end positions in ascending order, as setData appends them, for findGroupPair to
     * scan.
     */
    List<Integer> listEndPositions = new ArrayList<>();
    /**
     * Holds the start positions of groups and of sections. A group starts at the same position as
     * its first section, which starts at its first course row.
     */
    Set<Integer> groupPositions = new HashSet<>();
    Set<Integer> sectionPositions = new HashSet<>();
    /**
     * Courses aligned with adapter positions: index 0 holds null for the header, so
     * courses.get(position) is that row's course.
     */
    List<CourseCatalogResponse.CourseItem> courses = new ArrayList<>();

    public void setData(CourseCatalogResponse.CatalogData proPath) {
        this.proPath = proPath;

        // Every lookup is rebuilt from scratch, and a null catalog leaves an empty list with no
        // header.
        itemCount = 0;
        positionMap.clear();
        listEndPositions.clear();
        groupPositions.clear();
        sectionPositions.clear();
        courses.clear();

        if (this.proPath != null) {
            itemCount++;
            courses.add(null);
            List<CourseCatalogResponse.CourseGroup> groups = this.proPath.getGroups();
            if (groups != null) {
                // Example: one group with sections of 2 and 3 courses. The header is 0. The group
                // and first section start at 1, their courses fill 1-2, and end 3 maps to (0,0).
                // The second section starts at 3, its courses fill 3-5, and end 6 maps to (0,1).
                // itemCount is 6. A null or empty section adds no rows, end entry or courses.
                for (int i = 0; i < groups.size(); i++) {
                    groupPositions.add(itemCount);
                    List<CourseCatalogResponse.CourseSection> sections = groups.get(i).getLists();
                    if (sections != null) {
                        for (int k = 0; k < sections.size(); k++) {
                            sectionPositions.add(itemCount);
                            CourseCatalogResponse.CourseSection section = sections.get(k);
                            if (section != null && section.getCourses() != null && !section.getCourses().isEmpty()) {
                                itemCount += section.getCourses().size();
                                listEndPositions.add(itemCount);
                                positionMap.put(itemCount, new Pair<>(i, k));
                                courses.addAll(section.getCourses());
                            }
                        }
                    }
                }
            }
        }
        // Everything is recomputed, so the whole list is refreshed rather than individual ranges.
        notifyDataSetChanged();
    }

    /**
     * Returns the pair for the first end position greater than position, which is the section
     * containing that row. In the example above, position 4 finds end 6 and returns (0,1). It
     * returns null past every end, and the scan is linear in the number of sections.
     */
    private Pair<Integer, Integer> findGroupPair(int position) {
        Pair<Integer, Integer> pair = null;
        for (int endPosition : listEndPositions) {
            if (endPosition > position) {
                pair = positionMap.get(endPosition);
                break;
            }
        }

        return pair;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Each view is inflated without a parent. The group and section layouts must also contain
        // the course views, because their holders extend CourseViewHolder.
        switch (viewType) {
            case TYPE_HEADER:
                holder = new HeaderViewHolder(View.inflate(parent.getContext(), R.layout.pro_path_detail_item_header_layout, null));
                break;
            case TYPE_GROUP:
                holder = new GroupViewHolder(View.inflate(parent.getContext(), R.layout.pro_path_detail_item_group_first_layout, null));
                break;
            case TYPE_SECTION:
                holder = new SectionViewHolder(View.inflate(parent.getContext(), R.layout.pro_path_detail_item_section_first_layout, null));
                break;
            default:
                holder = new CourseViewHolder(View.inflate(parent.getContext(), R.layout.pro_path_detail_item_course_layout, null));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Group rows fall through to section and course binding, and section rows fall through to
        // course binding, because a group start is also a section start and a course row. The pair
        // found for the group is reused for its section.
        int type = getItemViewType(position);
        Pair<Integer, Integer> pair = null;
        switch (type) {
            case TYPE_HEADER:
                ((HeaderViewHolder) holder).bind(proPath);
                break;
            case TYPE_GROUP:
                pair = findGroupPair(position);
                if (pair != null) {
                    String groupName = proPath.getGroups().get(pair.first).getGroup_name();

                    String course_count = AppUtils.formatCourseDuration(proPath.getGroups().get(pair.first).getCourse_count(),proPath.getGroups().get(pair.first).getVideo_length());

                    ((GroupViewHolder) holder).bindGroup(groupName, course_count);
                }
                // 无break是刻意为之
            case TYPE_SECTION:
                // The pair is searched again only when entry was at TYPE_SECTION; for a group row
                // it is already set.
                if (pair == null) {
                    pair = findGroupPair(position);
                }
                if (pair != null) {
                    String sectionName = proPath.getGroups().get(pair.first).getLists().get(pair.second).getSection_name();
                    ((SectionViewHolder) holder).bindSection(sectionName);
                }
                // 无break是刻意为之
            case TYPE_COURSE:
                // Every non-header row maps to a course through the aligned list, so this is null
                // only past the list's end.
                CourseCatalogResponse.CourseItem course = getCourseAt(position);
                if (course != null) {
                    // An even index gives white and an odd one grey, so indices 1, 2, 3 show grey,
                    // white, grey.
                    int background = course.getIndex() % 2 == 0 ? WHITE_BACKGROUND : GREY_BACKGROUND;
                    ((CourseViewHolder) holder).bindCourse(course, background);
                }
                break;
            default:
                break;
        }
    }

    private CourseCatalogResponse.CourseItem getCourseAt(int position) {
        return position < courses.size() ? courses.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    @Override
    public int getItemViewType(int position) {
        int type;
        switch (position) {
            case 0:
                type = TYPE_HEADER;
                break;
            default:
                // Group is checked before section because both sets hold the first section's start
                // position.
                if (groupPositions.contains(position)) {
                    type = TYPE_GROUP;
                } else if (sectionPositions.contains(position)) {
                    type = TYPE_SECTION;
                } else {
                    type = TYPE_COURSE;
                }
                break;
        }
        return type;
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        /**
         * Formats the learner count in thousands with one decimal, so 1500 learners show as 1.5.
         */
        DecimalFormat decimalFormat = new DecimalFormat("#.0");
        SimpleDraweeView image;
        TextView title;
        ExTextView summary;
        TextView courseCountLabel, courseTimeLabel, studentCountLabel;
        AutoFillProgressRing courseCountRing, courseTimeRing, studentCountRing;

        /**
         * These totals are set in bind before the rings start and read by the progress listeners
         * on each update.
         */
        long courseCount, videoLength, learnNum;

        public HeaderViewHolder(View itemView) {
            super(itemView);

            image = (SimpleDraweeView) itemView.findViewById(R.id.iv_image);
            title = (TextView) itemView.findViewById(R.id.tv_title);
            summary = (ExTextView) itemView.findViewById(R.id.tv_summary);
            courseCountLabel = (TextView) itemView.findViewById(R.id.tv_course_count_label);
            courseTimeLabel = (TextView) itemView.findViewById(R.id.tv_course_time_label);
            studentCountLabel = (TextView) itemView.findViewById(R.id.tv_student_count_label);
            courseCountRing = (AutoFillProgressRing) itemView.findViewById(R.id.ring_progress_course_count);
            courseTimeRing = (AutoFillProgressRing) itemView.findViewById(R.id.ring_progress_course_time);
            studentCountRing = (AutoFillProgressRing) itemView.findViewById(R.id.ring_progress_student_count);

            courseCountRing.setOnProgressUpdateListener(new AutoFillProgressRing.OnProgressUpdateListener() {
                @Override
                public void onProgressUpdate(@FloatRange(from = 0.0, to = 1.0) float progress) {
                    // The label climbs from 0 to courseCount as progress goes from 0 to 1. Values
                    // above 999 show 999+, and the rest are truncated.
                    double count = courseCount * progress;
                    String countText;
                    if (count > 999) {
                        countText = "999+ ";
                    } else {
                        countText = String.valueOf((long) count);
                    }
                    courseCountLabel.setText(countText);
                }
            });
            courseTimeRing.setOnProgressUpdateListener(new AutoFillProgressRing.OnProgressUpdateListener() {
                @Override
                public void onProgressUpdate(@FloatRange(from = 0.0, to = 1.0) float progress) {
                    // videoLength is divided by 3600 and truncated, so 7200 at full progress shows
                    // 2. Values above 999 show 999+.
                    double time = videoLength * progress / 60 / 60;
                    String timeText;
                    if (time > 999) {
                        timeText = "999+ ";
                    } else {
                        timeText = String.valueOf((long) time);
                    }
                    courseTimeLabel.setText(timeText);
                }
            });
            studentCountRing.setOnProgressUpdateListener(new AutoFillProgressRing.OnProgressUpdateListener() {
                @Override
                public void onProgressUpdate(@FloatRange(from = 0.0, to = 1.0) float progress) {
                    // learnNum is scaled to thousands before formatting, so 1500 at full progress
                    // becomes 1.5 inside the learn_number string.
                    double count = learnNum * progress / 1000;
                    String countText;
                    if (count > 999) {
                        countText = "999+ ";
                    } else {
                        countText = decimalFormat.format(count);
                    }
                    studentCountLabel.setText(getContext().getResources().getString(R.string.learn_number, countText));
                }
            });
        }

        private Context getContext() {
            return itemView.getContext();
        }

        public void bind(CourseCatalogResponse.CatalogData proPath) {
            // Stored before the fill starts, so the listeners scale against this catalog's totals.
            courseCount = proPath.getCourse_count();
            videoLength = proPath.getVideo_length();
            learnNum = proPath.getLearn_num();

            // Only http or https URLs load an image; anything else sets a null URI.
            if (URLUtil.isNetworkUrl(proPath.getImage_url())) {
                image.setImageURI(Uri.parse(proPath.getImage_url()));
            } else {
                image.setImageURI(null);
            }
            title.setText(proPath.getName());
            summary.setText(proPath.getDescription());

            // Starts all three ring fills together 200 ms after binding, posted through
            // courseTimeRing.
            courseTimeRing.postDelayed(new Runnable() {
                @Override
                public void run() {
                    courseCountRing.startFill();
                    courseTimeRing.startFill();
                    studentCountRing.startFill();
                }
            }, 200);

        }
    }

    /**
     * Extends SectionViewHolder so one group-start row can also take the section and course
     * binding that onBindViewHolder falls through to.
     */
    public static class GroupViewHolder extends SectionViewHolder {

        TextView groupTitle;
        TextView groupTotalTime;
        TextView sectionTitle2;

        public GroupViewHolder(View itemView) {
            super(itemView);

            groupTitle = (TextView) itemView.findViewById(R.id.tv_group_title);
            groupTotalTime = (TextView) itemView.findViewById(R.id.tv_group_total_time);
            sectionTitle2 = (TextView) itemView.findViewById(R.id.tv_section_title);
        }

        public void bindGroup(String groupName, String groupTime) {
            groupTitle.setText(groupName);
            groupTotalTime.setText(groupTime);
        }
    }

    /**
     * Extends CourseViewHolder so a section-start row also shows its first course.
     */
    public static class SectionViewHolder extends CourseViewHolder {

        TextView sectionTitle;

        public SectionViewHolder(View itemView) {
            super(itemView);

            sectionTitle = (TextView) itemView.findViewById(R.id.tv_section_title);
        }

        public void bindSection(String sectionName) {
            sectionTitle.setText(sectionName);
        }
    }

    public static class CourseViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        ImageView stateIcon;
        View courseLayout;

        CourseCatalogResponse.CourseItem course;

        public CourseViewHolder(View itemView) {
            super(itemView);

            titleView = (TextView) itemView.findViewById(R.id.tv_course_title);
            stateIcon = (ImageView) itemView.findViewById(R.id.iv_learning_state);
            courseLayout = itemView.findViewById(R.id.layout_course);

            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height; they are needed because
            // the view was inflated without a parent.
            itemView.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));

            // The listener is set once per holder and reads the course field, so it opens
            // whichever course was bound last.
            courseLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // The analytics event is sent only when the preference keyed by
                    // ActivityProPathDetail's canonical name is true; it defaults to false.
                    if(GreekPreferences.getInstance(v.getContext()).getBoolean(ActivityProPathDetail.class.getCanonicalName(),false)){
                        UmengEvents2.trackEvent(v.getContext(), "event_video","push职业路径图进入");
                    }
                    ActivityDetail.launch(v.getContext(), course.getId() + "", "职业路径", course.getTitle());
                }
            });
        }

        public void bindCourse(CourseCatalogResponse.CourseItem course, int background) {
            // Stored so the click listener can read it.
            this.course = course;

            courseLayout.setBackgroundResource(background);
            // The title shows as index, a dot, then the title, for example 3.Title.
            titleView.setText(course.getIndex() + "." + course.getTitle());

            int stateRes;
            // The flags are checked in this order, so a begun course shows state 1 even if it is
            // also finished or available. State 4 covers the case where no flag is set.
            if (course.getIs_begined() == 1) {
                stateRes = R.drawable.learn_state_1;
            } else if (course.getIs_finish() == 1) {
                stateRes = R.drawable.learn_state_2;
            } else if (course.getIs_avaiable() == 1) {
                stateRes = R.drawable.learn_state_3;
            } else {
                stateRes = R.drawable.learn_state_4;
            }

            stateIcon.setImageResource(stateRes);
        }
    }


}
