/*
 * Shared integer and string constants for course progress and catalog depth; as interface fields
 * they are implicitly public, static and final.
 */
package com.brinevia.geekacademy.controller.commandV4;

public interface ProgressConstants {
    //一次获取课程详情默认的条数
    final static int DEFAULT_LIMIT=20;

    /**
     * Depth given to top-level catalog entries by CourseMenuCommand, which uses LEVEL_TWO for
     * their children.
     */
    final static int LEVEL_ONE=1;

    final static int LEVEL_ZERO=0;
    //课程进度第二层
    final static int LEVEL_TWO=2;
    //课程进度第三层
    final static int LEVEL_THREE=3;

    final static int MIN_DEPTH=1;
    //课程进度第四层
    final static int LEVEL_FOUR=4;
    //课程进度第五层
    final static int LEVEL_FIVE=5;
    //课程进度最大的层级
    final static int MAX_DEPTH=6;
    // 课程进度最大允许存储的记录数
    final static int MAX_ITEMS=6;
    //课程进度最小允许存储的记录数
    final static int MIN_ITEMS=3;
    //课程进度数据的Key值
    final static String PROGRESS_KEY="course_progress";
    //课程进度的不可选状态
    final static int NONE_FLAG=0;
    //课程进度的可用状态
    final static int ENABLED_FLAG=1;

    final static int ZERO_OFFSET=0;

    final static int ONE_OFFSET=1;

    final static int TWO_OFFSET=2;

    final static int TYPE_ONE=1;

    final static int TYPE_TWO=2;

    final static int TYPE_THREE=3;

    final static int TYPE_FOUR=4;
}
