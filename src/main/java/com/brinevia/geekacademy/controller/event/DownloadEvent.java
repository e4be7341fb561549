/*
 * State event with a CourseDownload result that also records a download state, a detail title and
 * the cid and seq of one item. getDownloadMapKey derives a map key from cid and seq through
 * AppUtils.formatRatio, so two events with equal cid and seq produce the same key.
 */
package com.brinevia.geekacademy.controller.event;

import com.brinevia.geekacademy.component.mail.AppUtils;
import com.brinevia.geekacademy.model.entity.CourseDownload;

public class DownloadEvent extends SimpleStateEvent<CourseDownload> {

    private static final long serialVersionUID = -620579020040925785L;

    /**
     * Plain int that is not checked against any set of states; it reads 0 until setDownloadState
     * is called.
     */
    private int downloadState;

    private String detailTitle;

    @Deprecated
    private String legacyKey;

    private String downloadKey;

    private String filePath;

    private int cid;

    private int seq;

    public int getDownloadState() {
        return downloadState;
    }

    public void setDownloadState(int downloadState) {
        this.downloadState = downloadState;
    }

    public String getDetailTitle() {
        return detailTitle;
    }

    public void setDetailTitle(String detailTitle) {
        this.detailTitle = detailTitle;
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

    /**
     * Recomputed on each call from the current cid and seq, so both must be set before the key is
     * used; with neither set it is built from 0 and 0.
     */
    public String getDownloadMapKey() {
        return AppUtils.formatRatio(cid, seq);
    }

}
