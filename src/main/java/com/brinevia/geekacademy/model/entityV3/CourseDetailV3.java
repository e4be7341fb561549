/*
 * Holds a course detail as a BaseResponse2 whose Data payload joins three parts: CourseInfo for
 * the header, a list of Lesson rows, and related courses. Lesson is Serializable, so a lesson list
 * can be passed whole between screens. It also carries two fields the server never fills,
 * downloadState and localVideoPath, which local code sets once a video is on disk. Because this
 * class is not Serializable itself, anything that must travel as a whole has to go through Lesson
 * rather than through the response.
 */
package com.brinevia.geekacademy.model.entityV3;

import com.brinevia.geekacademy.model.entity.BaseResponse2;

import java.io.Serializable;
import java.util.List;

/**
 * Course detail: the intro, the lessons and related courses. The client numbers the lessons
 * (seq) and sets their cid after parsing.
 */
public class CourseDetailV3 extends BaseResponse2<CourseDetailV3.Data> {

    /**
     * Null until setData runs; every read of intro, lessons or related must therefore check
     * getData first.
     */
    private Data data;

    @Override
    public Data getData() {
        return data;
    }

    @Override
    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        /**
         * Null when the server omits intro, so header code has to handle a detail with lessons but
         * no CourseInfo.
         */
        private CourseInfo intro;
        /**
         * Kept in server order; seq and cid are filled in on these objects afterwards, so reading
         * them before that step gives 0.
         */
        private List<Lesson> lessons;
        /**
         * Null or empty when no related courses are sent.
         */
        private List<CourseItemData> related;

        public CourseInfo getIntro() {
            return intro;
        }

        public void setIntro(CourseInfo intro) {
            this.intro = intro;
        }

        public List<Lesson> getLessons() {
            return lessons;
        }

        public void setLessons(List<Lesson> lessons) {
            this.lessons = lessons;
        }

        public List<CourseItemData> getRelated() {
            return related;
        }

        public void setRelated(List<CourseItemData> related) {
            this.related = related;
        }
    }

    public static class CourseInfo {
        private int cid;
        private String title;
        private String img;
        /**
         * An int flag, not a boolean, so any test of it compares numbers and an absent value reads
         * as 0.
         */
        private int favorite;
        /**
         * A primitive int, so a course with no last_seq from the server reads as 0.
         */
        private int last_seq;
        /**
         * The intro text is stored exactly as sent; nothing here strips markup or trims it.
         */
        private String course_intro;

        public int getCid() {
            return cid;
        }

        public void setCid(int cid) {
            this.cid = cid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public int getFavorite() {
            return favorite;
        }

        public void setFavorite(int favorite) {
            this.favorite = favorite;
        }

        public int getLast_seq() {
            return last_seq;
        }

        public void setLast_seq(int last_seq) {
            this.last_seq = last_seq;
        }

        public String getCourse_intro() {
            return course_intro;
        }

        public void setCourse_intro(String course_intro) {
            this.course_intro = course_intro;
        }
    }

    /**
     * Serializable because lesson lists travel in bundles (the download selector).
     */
    public static class Lesson implements Serializable {
        /**
         * The server's lesson id, separate from seq, which is a position in the list.
         */
        private int id;
        /**
         * Zero after parsing until assigned, since it is set from outside after the list arrives.
         */
        private int cid;
        /**
         * Example: for a three-lesson list numbered in order, the lessons hold 1, 2 and 3 only if
         * the numbering step starts at 1; this class accepts any int.
         */
        private int seq;
        private String title;
        /**
         * Duration kept as text, so sorting or adding lengths would need parsing first.
         */
        private String length;
        /**
         * An int, so an absent value reads as 0.
         */
        private int is_finish;
        /**
         * Both flags are primitive booleans, so a lesson without them reads as not playable and
         * not downloadable.
         */
        private boolean video_play;
        private boolean video_download;
        /** Local download state ("1" = downloaded), not sent by the server. */
        private String downloadState;
        /**
         * Not transient, so a lesson passed through serialization keeps both its local path and
         * its download state.
         */
        private String localVideoPath;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getCid() {
            return cid;
        }

        public void setCid(int cid) {
            this.cid = cid;
        }

        public int getSeq() {
            return seq;
        }

        public void setSeq(int seq) {
            this.seq = seq;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getLength() {
            return length;
        }

        public void setLength(String length) {
            this.length = length;
        }

        public int getIs_finish() {
            return is_finish;
        }

        public void setIs_finish(int is_finish) {
            this.is_finish = is_finish;
        }

        public boolean isVideo_play() {
            return video_play;
        }

        public void setVideo_play(boolean video_play) {
            this.video_play = video_play;
        }

        public boolean isVideo_download() {
            return video_download;
        }

        public void setVideo_download(boolean video_download) {
            this.video_download = video_download;
        }

        public String getDownloadState() {
            return downloadState;
        }

        public void setDownloadState(String downloadState) {
            this.downloadState = downloadState;
        }

        public String getLocalVideoPath() {
            return localVideoPath;
        }

        public void setLocalVideoPath(String localVideoPath) {
            this.localVideoPath = localVideoPath;
        }
    }
}
