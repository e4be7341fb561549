/*
 * Event object that carries a list of CourseListItemData and two boolean flags, next and switch,
 * on top of a SimpleStateEvent typed on Void. Each setter stores the value it is given as is, with
 * no copying and no null check, so sender and receiver share the same list.
 */
package com.brinevia.geekacademy.controller.event;

import com.brinevia.geekacademy.model.entity.CourseListItemData;

import java.util.List;

public class CourseListArrayBindEvent extends SimpleStateEvent<Void> {
    private static final long serialVersionUID = -1087575856676090441L;
    private List<CourseListItemData> items;
    private boolean next;
    private boolean switchFlag;

    public boolean isNext() {
        return next;
    }

    public void setNext(boolean next) {
        this.next = next;
    }

    public List<CourseListItemData> getItem() {
        return items;
    }

    public void setItem(List<CourseListItemData> items) {
        this.items = items;
    }

    public boolean isSwitch() {
        return switchFlag;
    }

    /**
     * The setter is named setIsSwitch but pairs with isSwitch and the switchFlag field.
     */
    public void setIsSwitch(boolean switchFlag) {
        this.switchFlag = switchFlag;
    }
}
