/*
 * Renders the schedule entries of a live course as a catalog list and decides, per row, which
 * status badge to show and where a tap leads. The host fills in course id, mode, trial flag and
 * enrollment info through the setters before binding; setEnrollInfo derives the purchased and
 * enrolled flags from three status codes. bindItem casts each data object to a schedule item and
 * hands it to bindCatalog, whose branches depend on mode, then trial, purchase and enrollment.
 * Tapping a playable row moves the single highlight to that row and posts a start action on the
 * shared event bus; other taps open the purchase screen or login.
 */
package com.brinevia.geekacademy.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.component.mail.AppUtils;
import com.brinevia.geekacademy.controller.event.EventBusHolder;
import com.brinevia.geekacademy.model.core.ModelFacade;
import com.brinevia.geekacademy.model.entityV3.CourseDetailResponse.CourseDetail2;
import com.brinevia.geekacademy.ui.activity.ActivityCourseLive;
import com.brinevia.geekacademy.ui.activity.ActivityLogin;
import com.brinevia.geekacademy.ui.activity.ActivityPurchaseCourse;
import com.brinevia.geekacademy.ui.presentor.BasePresenter;

public class LiveCatalogAdapter extends BasePresenterAdapter {
    int state;
    private int courseId;
    private int mode;
    private boolean purchased = false; // 是否已购买
    private boolean enrolled = false; // 是否已报名
    private boolean trialAllowed = false; // 是否允许试学
    /**
     * Last non-null enrollment record passed to setEnrollInfo; null until then.
     */
    private CourseDetail2.UserRelation enrollInfo;
    /**
     * These three codes start at -1, which matches none of the cases tested in bindCatalog's
     * payment branch, so until setEnrollInfo runs, an unpurchased trial row falls through to the
     * final case and opens purchase with 0.
     */
    private int payType = -1;// 支付类型
    private int enrollStatus = -1;// 是否报名
    private  int payStatus = -1;// 支付状态

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public boolean isEnrolled() {
        return enrolled;
    }

    public void setEnrolled(boolean enrolled) {
        this.enrolled = enrolled;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public boolean isPurchased() {
        return purchased;
    }

    public void setPurchased(boolean purchased) {
        this.purchased = purchased;
    }

    public boolean isTrialAllowed() {
        return trialAllowed;
    }

    public void setTrialAllowed(boolean trialAllowed) {
        this.trialAllowed = trialAllowed;
    }

    public CourseDetail2.UserRelation getEnrollInfo() {
        return enrollInfo;
    }

    /**
     * Copies the record's status codes into the fields and recomputes both flags; a null record
     * changes nothing, so the previous flags and codes stay.
     */
    public void setEnrollInfo(CourseDetail2.UserRelation enrollInfo) {
        if (enrollInfo != null) {
            this.enrollInfo = enrollInfo;
            int enroll_status = this.enrollInfo.getEnroll_status();
            int pay_status = this.enrollInfo.getPay_status();
            int pay_type = this.enrollInfo.getPay_type();
            this.payType = pay_type;
            this.enrollStatus = enroll_status;
            this.payStatus = pay_status;
            // Purchased when enrolled, paid and pay type 1, or enrolled, unpaid and pay type 2.
            // Example: codes 1, 0, 2 give purchased true, while 1, 1, 2 give false.
            if ((enroll_status == 1 && pay_status == 1 && pay_type == 1) || (enroll_status == 1 && pay_status == 0 && pay_type == 2)) {
                setPurchased(true);
            } else {
                setPurchased(false);
            }

            // Enrolled only for enroll 1, pay 1 and any pay type but 1, so setEnrollInfo never
            // makes both flags true; with 1, 1, 2 purchased is false and enrolled is true.
            if ((enroll_status == 1 && pay_status == 1 && pay_type != 1)) {
                setEnrolled(true);
            } else {
                setEnrolled(false);
            }

        }
    }

    /**
     * No presenter class is supplied for this adapter; it returns null.
     */
    @Override
    protected Class<BasePresenter> getPresenterClass() {
        return null;
    }

    @Override
    RecyclerView.ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return createCatalogViewHolder(parent, viewType);
    }

    /**
     * The data object must be a schedule item, or the cast throws ClassCastException.
     */
    @Override
    void bindItem(RecyclerView.ViewHolder holder, int position, @android.support.annotation.Nullable Object data) {
        bindCatalog((CatalogViewHolder)holder, position, (CourseDetail2.ScheduleItem)data);
    }

    CatalogViewHolder createCatalogViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the root layout parameters from the XML are not built
        // against the RecyclerView.
        return new CatalogViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.live_tab_catalog,null));
    }

    /**
     * Every row gets a title, an optional start time and highlight colors; only mode 3 adds status
     * badges and click handling. Mode 2 shows no description and no state views; any other mode
     * shows the state icon only and sets no click listener here.
     */
    void bindCatalog(final CatalogViewHolder holder, final int position, @android.support.annotation.Nullable final CourseDetail2.ScheduleItem item) {
        holder.title.setText(item.getTitle());
        // In mode 2 the title is re-laid out to fill the width and center vertically, because the
        // description beneath it is hidden.
        if (this.mode == 2) {
            holder.description.setVisibility(View.GONE);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_VERTICAL);
            holder.title.setLayoutParams(params);

        } else {
            holder.description.setText(item.getStart_at());
        }

        // A highlighted item, the row last tapped through bindRoomClick, uses the same color as
        // the live badge text from setLiveStatusText and the alternate circle icon.
        if(item.isHighligh()) {
            holder.title.setTextColor(0xff35b558);
            holder.description.setTextColor(0xff35b558);
            holder.icon.setImageResource(R.drawable.ic_live_catelog_circle_green);
        } else {
            holder.title.setTextColor(0xff666666);
            holder.description.setTextColor(0xff666666);
            holder.icon.setImageResource(R.drawable.ic_live_catelog_circle);
        }

        // In mode 3 the order is trial allowed, then purchased, then enrolled; purchased is tested
        // first, so a row with both flags set through the setters takes the room check path.
        if(this.mode == 3) {
            if(this.trialAllowed) {
                holder.stateIcon.setVisibility(View.GONE);
                holder.stateText.setVisibility(View.VISIBLE);
                if(this.purchased) {
                    // A purchased course with a room shows the live status and opens the room on
                    // tap; without a room the badge shows fixed text and a tap opens the purchase
                    // screen with last argument 2.
                    final CourseDetail2.ScheduleItem.LiveRoom room = item.getRoom();
                    if (room != null) {
                        setLiveStatusText(holder, item);
                        bindRoomClick(holder, item, position);
                    } else {
                        holder.stateText.setText("续费");
                        holder.stateText.setTextColor(Color.parseColor("#666666"));
                        holder.stateText.setBackgroundDrawable(holder.itemView.getContext().getResources().getDrawable(R.drawable.bg_live_cate_text_normal));

                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(View v) {
                                VdsAgent.onClick(this, v);
                                ActivityPurchaseCourse.start(holder.itemView.getContext(), courseId, mode, 2);
                            }
                        });
                    }

                } else if(isEnrolled()) {
                    // An enrolled but unpurchased user enters the room directly, without the room
                    // check done in the purchased branch; bindRoomClick checks for a null room at
                    // tap time instead.
                    setLiveStatusText(holder, item);
                    bindRoomClick(holder, item, position);

                } else {
                    // Neither purchased nor enrolled: the state icon replaces the text, and a tap
                    // opens the purchase screen.
                    holder.stateIcon.setVisibility(View.VISIBLE);
                    holder.stateText.setVisibility(View.GONE);
                    //****************设置付款方式**************//
                    if (enrollStatus == 1 && payStatus == 0 && payType == 0) {
                        // When enroll status is 1 and pay status 0, the last argument passed to
                        // the purchase screen equals the pay type for types 0, 1 and 2; every
                        // other combination passes 0. Example: codes 1, 0, 1 pass 1.
                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(View v) {
                                VdsAgent.onClick(this, v);
                                ActivityPurchaseCourse.start(holder.itemView.getContext(), courseId, mode, 0);
                            }
                        });
                    } else if (enrollStatus == 1 && payStatus == 0 && payType == 1) {
                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(View v) {
                                VdsAgent.onClick(this, v);
                                ActivityPurchaseCourse.start(holder.itemView.getContext(), courseId, mode, 1);
                            }
                        });
                    } else if (enrollStatus == 1 && payStatus == 0 && payType == 2) {
                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(View v) {
                                VdsAgent.onClick(this, v);
                                ActivityPurchaseCourse.start(holder.itemView.getContext(), courseId, mode, 2);
                            }
                        });
                    } else {
                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(View v) {
                                VdsAgent.onClick(this, v);
                                ActivityPurchaseCourse.start(holder.itemView.getContext(), courseId, mode, 0);
                            }
                        });
                    }
                }

            } else {
                // Without trial access every row shows the icon, and a tap first sends a
                // logged-out user to login; only a logged-in user reaches the purchase screen with
                // 0.
                holder.stateIcon.setVisibility(View.VISIBLE);
                holder.stateText.setVisibility(View.GONE);

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        if(!redirectToLoginIfNeeded(holder.itemView.getContext())){
                            ActivityPurchaseCourse.start(holder.itemView.getContext(), courseId, mode, 0);
                        }
                    }
                });
            }

        }

        else if(this.mode == 2) {
            holder.stateIcon.setVisibility(View.GONE);
            holder.stateText.setVisibility(View.GONE);
        }

        else {
            holder.stateIcon.setVisibility(View.VISIBLE);
            holder.stateText.setVisibility(View.GONE);
        }
    }

    /**
     * Returns true after starting the login screen with the entrance tag when the shared model
     * reports no logged-in user, so the caller skips its own navigation; otherwise returns false.
     */
    private boolean redirectToLoginIfNeeded(Context context) {
        if (!ModelFacade.getInstance().isLoggedIn()) {
            ActivityLogin.start(context, "live_category_entrance");
            return true;
        }
        return false;
    }

    /**
     * Maps the live code to a badge: 0 and 2 use the normal background with #666666 text, 1 the
     * highlight background with the highlight color. Any other code leaves text, color and
     * background as an earlier bind left them.
     */
    private void setLiveStatusText(CatalogViewHolder holder, CourseDetail2.ScheduleItem item) {
        int live = item.getLive();
        if(live == 0) { // 未开始
            holder.stateText.setText("未开始");
            holder.stateText.setTextColor(Color.parseColor("#666666"));
            holder.stateText.setBackgroundDrawable(holder.itemView.getContext().getResources().getDrawable(R.drawable.bg_live_cate_text_normal));

        } else if(live == 1) { // 直播中
            holder.stateText.setText("直播中");
            holder.stateText.setTextColor(Color.parseColor("#35b558"));
            holder.stateText.setBackgroundDrawable(holder.itemView.getContext().getResources().getDrawable(R.drawable.bg_live_cate_text_highlight));

        } else if(live == 2) { // 回播
            holder.stateText.setText("回播");
            holder.stateText.setTextColor(Color.parseColor("#666666"));
            holder.stateText.setBackgroundDrawable(holder.itemView.getContext().getResources().getDrawable(R.drawable.bg_live_cate_text_normal));
        }
    }

    /**
     * The listener keeps the item and position from bind time and reads the room again at tap
     * time, so a room set on the item after binding is picked up.
     */
    private void bindRoomClick(final CatalogViewHolder holder, final CourseDetail2.ScheduleItem item, final int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                final CourseDetail2.ScheduleItem.LiveRoom room = item.getRoom();
                // With no room only a message event is posted; highlight and navigation are both
                // skipped.
                if(room == null) {
                    AppUtils.postEvent("房间信息为空，请联系客服");
                    return;
                }
                // Clears the highlight on every item, walking backwards from the last index, then
                // marks only the tapped position, so exactly one row ends up highlighted;
                // notifyDataSetChanged rebinds all rows with the new colors.
                for (int i = getItemCount() -1; i>=0; i--) {
                    ((CourseDetail2.ScheduleItem) getItem(i)).setHighligh(false);
                }

                ((CourseDetail2.ScheduleItem)getItem(position)).setHighligh(true);
                notifyDataSetChanged();
                // The result string has three colon-separated parts: an identifier, a token, and 1
                // for live or 0 for replay. Example: a relay URL ending in /abc with replay token
                // t gives abc:t:0; a URL with no slash makes lastIndexOf return -1, so the whole
                // URL is kept. Live codes other than 1 and 2 post nothing, though the highlight
                // has already moved.
                ActivityCourseLive.LiveStartAction action = new ActivityCourseLive.LiveStartAction();
                if(item.getLive() == 1) {
                    action.setResult(room.getNumber()+":"+room.liveToken+":"+1);
                    EventBusHolder.getInstance().post(action);
                }else if (item.getLive() == 2){
                    int index = room.getRelayUrl().lastIndexOf('/');
                    action.setResult(room.getRelayUrl().substring(index+1)+":"+room.replayToken+":"+0);
                    EventBusHolder.getInstance().post(action);
                }

            }
        });
    }

    /**
     * Looks up the row's views once at creation so each bind reuses them; bindCatalog shows at
     * most one of the state icon and the state text.
     */
    public static class CatalogViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView icon,stateIcon;
        TextView title, description, stateText;
        public CatalogViewHolder(View itemView) {
            super(itemView);
            icon = (SimpleDraweeView)itemView.findViewById(R.id.catalog_icon);
            title = (TextView)itemView.findViewById(R.id.catalog_title);
            stateIcon = (SimpleDraweeView)itemView.findViewById(R.id.catalog_state);
            stateText = (TextView)itemView.findViewById(R.id.catalog_state_text); // 状态文字
            description = (TextView)itemView.findViewById(R.id.catalog_des);
        }
    }
}
