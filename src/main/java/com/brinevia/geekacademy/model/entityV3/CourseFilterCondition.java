/*
 * Holds four integer course-filter codes and renders them as a text label. reset restores the
 * defaults, flag 1 and the rest 0, and copyAllValues overwrites them from another instance. equals
 * and hashCode use all four fields, so two conditions with the same codes are interchangeable as
 * map keys.
 */
package com.brinevia.geekacademy.model.entityV3;

import java.io.Serializable;

public class CourseFilterCondition implements Serializable {

    private int flag = 1;
    private int type = 0;
    private int level = 0;
    private int free = 0;

    /**
     * reset sets the same values as the field initializers, so a new instance equals a freshly
     * reset one.
     */
    public CourseFilterCondition() {
        super();
        reset();
    }

    public void reset() {
        this.setFlag(1);
        this.setType(0);
        this.setLevel(0);
        this.setFree(0);
    }

    /**
     * A null argument leaves this instance untouched; otherwise all four fields are overwritten
     * and the result equals other.
     */
    public void copyAllValues(final CourseFilterCondition other) {
        if (other != null) {
            reset();
            setFlag(other.getFlag());
            setType(other.getType());
            setLevel(other.getLevel());
            setFree(other.getFree());
        }
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getFree() {
        return free;
    }

    public void setFree(int free) {
        this.free = free;
    }

    @Override
    public String toString() {
        return "CourseFilterCondition{" +
                "flag=" + flag +
                ", type=" + type +
                ", level=" + level +
                ", free=" + free +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CourseFilterCondition that = (CourseFilterCondition) o;

        if (flag != that.flag) return false;
        if (type != that.type) return false;
        if (level != that.level) return false;
        return free == that.free;

    }

    /**
     * Combines the same four fields as equals, so equal conditions hash alike; the defaults give
     * ((1*31+0)*31+0)*31+0 = 29791.
     */
    @Override
    public int hashCode() {
        int result = flag;
        result = 31 * result + type;
        result = 31 * result + level;
        result = 31 * result + free;
        return result;
    }

    /**
     * 获取当前课程筛选的全部显示内容
     */
    public String getFilterContent() {
        // Codes outside the listed cases add nothing, so the defaults yield an empty string; flag
        // 2, type 3, level 5, free 1 yield "按热度 项目实战 高级 免费", while free 0 leaves a trailing space.
        String content = "";
        if (this != null) {
            StringBuilder stringBuilder = new StringBuilder();
            switch (getFlag()) {
                case 2:
                    stringBuilder.append("按热度").append(" ");
                    break;
            }
            switch (getType()) {
                case 1:
                    stringBuilder.append("知识精讲").append(" ");
                    break;
                case 3:
                    stringBuilder.append("项目实战").append(" ");
                    break;
            }
            switch (getLevel()) {
                case 1:
                    stringBuilder.append("初级").append(" ");
                    break;
                case 3:
                    stringBuilder.append("中级").append(" ");
                    break;
                case 5:
                    stringBuilder.append("高级").append(" ");
                    break;
            }
            switch (getFree()) {
                case 1:
                    stringBuilder.append("免费");
                    break;
                case 2:
                    stringBuilder.append("付费");
                    break;
            }
            content = stringBuilder.toString();
        }
        return content;
    }

}
