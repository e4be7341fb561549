/*
 * Builds a course catalog list from a flat list of AddNode rows, where each node's level (1 to 5)
 * picks how its row is styled. Every row uses one layout and one holder type, and onBindViewHolder
 * first resets visibilities and then applies the styling for that level. Level 4 rows are the
 * lessons: clicking one either sends the user to login, posts a LessonProgress and a matching
 * LessonItem through EventBusHolder, or posts a notice based on try flags and courseDetail's
 * enrollment data. selectedPosition remembers the last played row so its title and icon are drawn
 * green. Only setNodes refreshes the list; setLessons and setCourseDetail only feed the click
 * handling.
 */
package com.brinevia.geekacademy.ui.adapter;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.component.mail.AppUtils;
import com.brinevia.geekacademy.controller.event.EventBusHolder;
import com.brinevia.geekacademy.model.AddNode;
import com.brinevia.geekacademy.model.core.ModelFacade;
import com.brinevia.geekacademy.model.entityV3.CourseDetailResponse;
import com.brinevia.geekacademy.model.entityV3.LessonItem;
import com.brinevia.geekacademy.model.lesson.Lessons;
import com.brinevia.geekacademy.polyv.FragmentCareerVideo;
import com.brinevia.geekacademy.ui.activity.ActivityLogin;
import com.brinevia.geekacademy.ui.fragment.CareerRecyclerFragment;
import com.brinevia.geekacademy.ui.view.BaseSlideTipsView;

import java.util.ArrayList;
import java.util.List;

public class CareerCatalogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    /**
     * Rows shown by the adapter, one per position; setNodes copies entries into this adapter-owned
     * list.
     */
    List<AddNode> nodes = new ArrayList<>();
    /**
     * Searched by title only when a level 4 row with a vid is clicked, to find the LessonItem to
     * post.
     */
    List<LessonItem> lessons = new ArrayList<>();
    List<String> titles = new ArrayList<>();

    /**
     * Holds the views of fragment_career_catalog; all five levels share it and differ only in what
     * bind shows.
     */
    public static class CatalogViewHolder extends RecyclerView.ViewHolder {
        public View divider;
        public ImageView preImage;
        public TextView timeText;
        public ImageView image;
        public TextView titleText;
        public BaseSlideTipsView tipsView;

        public CatalogViewHolder(View itemView) {
            super(itemView);
            divider = itemView.findViewById(R.id.line);
            preImage = (ImageView) itemView.findViewById(R.id.pre_img);
            timeText = (TextView) itemView.findViewById(R.id.career_time);
            image = (ImageView) itemView.findViewById(R.id.career_img);
            titleText = (TextView) itemView.findViewById(R.id.career_title);
            tipsView = (BaseSlideTipsView) itemView.findViewById(R.id.base_slide_tips);
        }
    }

    /**
     * Used only to reach resources for the level 4 row background.
     */
    CareerRecyclerFragment hostFragment;
    /**
     * May stay null; a level 4 click that falls through to the enrollment branch then posts
     * nothing.
     */
    CourseDetailResponse.CourseDetail2 courseDetail;

    public void setCourseDetail(CourseDetailResponse.CourseDetail2 courseDetail) {
        this.courseDetail = courseDetail;
    }

    public CareerCatalogAdapter(CareerRecyclerFragment host) {
        hostFragment = host;
    }

    /**
     * Posts no refresh, because lessons are read only inside click handlers, not while binding.
     */
    public void setLessons(List<LessonItem> lessons) {
        this.lessons.clear();
        this.lessons = lessons;
    }

    /**
     * Replaces all rows and redraws the whole list; passing null would throw at addAll.
     */
    public void setNodes(List<AddNode> nodes) {
        this.nodes.clear();
        this.nodes.addAll(nodes);
        notifyDataSetChanged();
    }

    /**
     * Each view type is the node level minus one.
     */
    final static int VIEW_TYPE_LEVEL_1 = 0;
    final static int VIEW_TYPE_LEVEL_2 = 1;
    final static int VIEW_TYPE_LEVEL_3 = 2;
    final static int VIEW_TYPE_LEVEL_4 = 3;
    final static int VIEW_TYPE_LEVEL_5 = 4;

    @Override
    public int getItemViewType(int position) {
        // Positions past the end and levels outside 1 to 5 fall back to type 0, so they are bound
        // as level 1 rows; for example level 7 gives 0.
        if (nodes.size() > position) {
            switch (nodes.get(position).getLevel()) {
                case 1:
                    return VIEW_TYPE_LEVEL_1;
                case 2:
                    return VIEW_TYPE_LEVEL_2;
                case 3:
                    return VIEW_TYPE_LEVEL_3;
                case 4:
                    return VIEW_TYPE_LEVEL_4;
                case 5:
                    return VIEW_TYPE_LEVEL_5;
            }
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The view type only changes how bind styles the row, so one layout serves all levels.
        View view = View.inflate(parent.getContext(), R.layout.fragment_career_catalog, null);
        return new CatalogViewHolder(view);
    }

    /**
     * Holders are recycled across levels, so every bind starts by resetting the visibility of the
     * optional views before the level-specific case turns some back on.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        ((CatalogViewHolder) holder).preImage.setVisibility(View.VISIBLE);
        ((CatalogViewHolder) holder).image.setVisibility(View.INVISIBLE);
        ((CatalogViewHolder) holder).preImage.setVisibility(View.INVISIBLE);
        ((CatalogViewHolder) holder).timeText.setVisibility(View.INVISIBLE);
        ((CatalogViewHolder) holder).divider.setVisibility(View.GONE);
        ((CatalogViewHolder) holder).tipsView.setVisibility(View.GONE);

        switch (getItemViewType(position)) {
            case VIEW_TYPE_LEVEL_1:

                ((CatalogViewHolder) holder).titleText.setTextColor(0xff333333);
                ((CatalogViewHolder) holder).titleText.setTextSize(16);
                ((CatalogViewHolder) holder).preImage.setVisibility(View.GONE);
                ((CatalogViewHolder) holder).timeText.setVisibility(View.VISIBLE);
                // video_length is treated as minutes and split into hours and minutes: 135 gives 2
                // and 15, shown as "共N课时，2小时15分钟".
                int hourNum = nodes.get(position).getVideo_length() / 60;
                int minNum = nodes.get(position).getVideo_length() % 60;
                ((CatalogViewHolder) holder).timeText.setText("共" +
                        nodes.get(position).getLesson_count() + "课时，" + hourNum + "小时" + minNum + "分钟");
                ((CatalogViewHolder) holder).titleText.setText(nodes.get(position).getTitle());

                break;
            case VIEW_TYPE_LEVEL_2:
                ((CatalogViewHolder) holder).divider.setVisibility(View.VISIBLE);
                ((CatalogViewHolder) holder).titleText.setTextColor(0xff808080);
                ((CatalogViewHolder) holder).titleText.setTextSize(14);
                ((CatalogViewHolder) holder).titleText.setText(nodes.get(position).getTitle());
                ((CatalogViewHolder) holder).preImage.setVisibility(View.VISIBLE);
                ((CatalogViewHolder) holder).itemView.setPadding(10, 20, 10, 20);
                break;
            case VIEW_TYPE_LEVEL_3:

                ((CatalogViewHolder) holder).titleText.setTextColor(0xff808080);
                ((CatalogViewHolder) holder).titleText.setTextSize(13);
                ((CatalogViewHolder) holder).timeText.setVisibility(View.VISIBLE);
                ((CatalogViewHolder) holder).timeText.setTextSize(13);
                // Homework rows (title "作业") hide the time and get a click that reveals a tip
                // instead of playing anything.
                if (nodes.get(position).getTitle().equals("作业")) {
                    ((CatalogViewHolder) holder).timeText.setVisibility(View.GONE);
                    ((CatalogViewHolder) holder).titleText.setText(nodes.get(position).getTitle());
                    ((CatalogViewHolder) holder).tipsView.setTag(position);
                    ((CatalogViewHolder) holder)
                            .tipsView.setTipsText("APP暂不支持，请到PC端做作业～");
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            // The tip is shown only while the holder still sits at the position it
                            // was bound for; otherwise it is hidden.
                            final int currentPosition = holder.getLayoutPosition();
                            ((CatalogViewHolder) holder).tipsView.setVisibility(
                                    position == currentPosition ? View.VISIBLE : View.GONE);
                            AnimatorSet animator = (AnimatorSet) AnimatorInflater.loadAnimator(v.getContext(), R.animator.fade_in);
                            animator.setTarget(((CatalogViewHolder) holder).tipsView);
                            animator.start();
                            // A click on the last row of the list also posts a Lessons.Counter
                            // carrying that position.
                            if (currentPosition == nodes.size() - 1) {
                                EventBusHolder.getInstance().post(new Lessons.Counter(currentPosition));
                            }
                        }
                    });

                } else {
                    ((CatalogViewHolder) holder).timeText.setText(nodes.get(position).getVideo_length() + "分钟");
                    ((CatalogViewHolder) holder).titleText.setText(nodes.get(position).getTitle());
                }
                ((CatalogViewHolder) holder).itemView.setPadding(20, 20, 10, 20);
                break;
            case VIEW_TYPE_LEVEL_4:
                // selectedPosition is 0 until a lesson is played, so a level 4 row at position 0
                // starts out highlighted.
                if (selectedPosition == holder.getLayoutPosition())
                    ((CatalogViewHolder) holder).titleText.setTextColor(0xff4caf50);
                else
                    ((CatalogViewHolder) holder).titleText.setTextColor(0xff808080);
                ((CatalogViewHolder) holder).titleText.setTextSize(13);
                ((CatalogViewHolder) holder).itemView.setPadding(30, 20, 10, 20);
                ((CatalogViewHolder) holder).titleText.setText(nodes.get(position).getTitle());
                // A null or empty vid shows the list icon and never the play icon, green or black.
                if (nodes.get(position).getVid() == null || nodes.get(position).getVid().equals("")) {
                    ((CatalogViewHolder) holder).image.setImageResource(R.drawable.ic_career_catalog_list_black_24dp);
                } else {
                    if (selectedPosition == holder.getLayoutPosition())
                        ((CatalogViewHolder) holder).image.setImageResource(R.drawable.ic_career_catalog_play_circle_green_24dp);
                    else
                        ((CatalogViewHolder) holder).image.setImageResource(R.drawable.ic_career_catalog_play_circle_black_24dp);
                }
                ((CatalogViewHolder) holder).image.setVisibility(View.VISIBLE);

                // setBackground needs API level 16; older devices keep the layout's own
                // background.
                if (Build.VERSION.SDK_INT >= 16) {
                    ((CatalogViewHolder) holder).itemView.
                            setBackground(hostFragment.getResources().getDrawable(R.drawable.selector_ly_pop));
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        // The login check runs before anything else, so a logged-out user reaches
                        // ActivityLogin from any level 4 row.
                        if (!ModelFacade.getInstance().isLoggedIn()) {
                            ActivityLogin.start(v.getContext(), "live_category_entrance");
                        } else if (nodes.get(position).getVid() != null && !nodes.get(position).getVid().equals("")) {
                            // The old selected row is rebound, and so redrawn in grey, before this
                            // holder is painted green directly and its layout position stored as
                            // the new selection.
                            notifyItemChanged(selectedPosition);
                            ((CatalogViewHolder) holder).titleText.setTextColor(0xff4caf50);
                            ((CatalogViewHolder) holder).image.setImageResource(R.drawable.ic_career_catalog_play_circle_green_24dp);
                            selectedPosition = holder.getLayoutPosition();
                            // Asks the player to start this node's vid in portrait mode, using the
                            // vid play type.
                            EventBusHolder.getInstance().post(new Lessons.LessonProgress(FragmentCareerVideo.PlayMode.portrait.getCode(),
                                    FragmentCareerVideo.PlayType.vid.getCode(), nodes.get(position).getVid(), true));

                            String play = nodes.get(position).getTitle();
                            if (play != null) {
                                for (LessonItem item : lessons) {
                                    // Node titles carry three leading spaces compared with lesson
                                    // titles; the first LessonItem whose padded title matches is
                                    // posted, and the loop then stops.
                                    if (("   " + item.getTitle()).equals(play)) {
                                        EventBusHolder.getInstance().post(item);
                                        return;
                                    }
                                }

                            }
                        } else if (nodes.get(position).getCan_try() != null && nodes.get(position).getCan_try().equals("1")) {//局部试看
                            // Rows without a vid but with can_try "1" only get a notice that this
                            // part must be studied on PC.
                            AppUtils.postEvent("APP暂不支持文字部分，PC端可完整学习～");
                        } else if (courseDetail != null && courseDetail.getUser_relation() != null && courseDetail.getCourse_info().getSale_status() == 1) {
                            // Reached only when the course is on sale (sale_status 1) and a user
                            // relation exists; only payStatus decides which notice is posted.
                            int enrollStatus = courseDetail.getUser_relation().getEnroll_status();
                            int payType = courseDetail.getUser_relation().getPay_type();
                            int payStatus = courseDetail.getUser_relation().getPay_status();
                            // A paid user gets the PC-only notice, anyone else the prompt to buy.
                            if (payStatus == 1) {
                                AppUtils.postEvent("APP暂不支持文字部分，PC端可完整学习～");
                            } else {
                                AppUtils.postEvent("购买后可完整学习哦~");
                            }
                        }
                    }
                });

                break;
        }
    }

    @Override
    public int getItemCount() {
        // One row per node, including levels that bind draws no specific style for.
        return nodes.size();
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
    }

    /**
     * Layout position of the last level 4 row played from this adapter.
     */
    private int selectedPosition;
}
