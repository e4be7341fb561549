/*
 * Holds a career-course lesson: a title with a list of subtitles and a list of video ids.
 */
package com.brinevia.geekacademy.model.entityV3;

import java.util.List;

/**
 * A career-course lesson with several videos: their subtitles and video ids.
 */
public class LessonItem {
    private String title;
    /**
     * subtitle and vid are separate lists and nothing keeps them the same length, so code pairing
     * them by index must check both sizes.
     */
    private List<String> subtitle;
    private List<String> vid;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<String> getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(List<String> subtitle) {
        this.subtitle = subtitle;
    }

    public List<String> getVid() {
        return vid;
    }

    public void setVid(List<String> vid) {
        this.vid = vid;
    }
}
