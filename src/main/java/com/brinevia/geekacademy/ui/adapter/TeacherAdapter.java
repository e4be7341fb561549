/*
 * Shows the teachers of a course as a list of cards and opens a teacher's profile when a card is
 * tapped. bindItem casts each data object to a course teacher, and bindTeacher copies avatar,
 * name, title and introduction into the holder's views before attaching the click listener.
 */
package com.brinevia.geekacademy.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.component.mail.AppUtils;
import com.brinevia.geekacademy.model.entityV3.CourseDetailResponse.CourseDetail2;
import com.brinevia.geekacademy.ui.activity.ActivityProfileHub;
import com.brinevia.geekacademy.ui.presentor.BasePresenter;

public class TeacherAdapter extends BasePresenterAdapter {
    @Override
    protected Class<BasePresenter> getPresenterClass() {
        return null;
    }

    @Override
    RecyclerView.ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return createTeacherViewHolder(parent, viewType);
    }

    @Override
    void bindItem(RecyclerView.ViewHolder holder, int position, @android.support.annotation.Nullable Object data) {
        // Each data object must be a course teacher; any other type makes this cast throw.
        bindTeacher((TeacherViewHolder)holder, position, (CourseDetail2.CourseTeacher)data);
    }

    TeacherViewHolder createTeacherViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the root's XML layout parameters are not resolved against
        // the RecyclerView.
        return new TeacherViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.live_tab_teacher,null));
    }

    void bindTeacher(TeacherViewHolder holder, int position, @android.support.annotation.Nullable final CourseDetail2.CourseTeacher teacher) {
        // The avatar is loaded through AppUtils from the teacher's avatar value, while the three
        // text fields take the teacher's values as they are.
        AppUtils.loadImage(holder.avatar, teacher.avatar);
        holder.name.setText(teacher.truename);
        holder.job.setText(teacher.title);
        holder.introduction.setText(teacher.introduction);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The listener captures this teacher, so a recycled row opens the profile of
                // whichever teacher it was bound to last; an empty int array is passed as the last
                // argument.
                ActivityProfileHub.start(v.getContext(), teacher.uid, new int[0]);
            }
        });
    }

    public static class TeacherViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView avatar;
        TextView name, job, introduction;
        /**
         * Looks up the four views once per holder so that each bind reuses them.
         */
        public TeacherViewHolder(View itemView) {
            super(itemView);
            avatar = (SimpleDraweeView)itemView.findViewById(R.id.teacher_icon);
            name = (TextView)itemView.findViewById(R.id.teacher_name);
            job = (TextView)itemView.findViewById(R.id.teacher_job);
            introduction = (TextView)itemView.findViewById(R.id.teacher_des);
        }
    }

}
