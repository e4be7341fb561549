/*
 * Event object that bundles three lists of MainItemData, named list, dynamic and choose, with an
 * error flag, on top of a SimpleStateEvent typed on Void. Each setter keeps the reference it
 * receives, so the receiver sees later changes made to those lists. None of the setters checks for
 * null.
 */
package com.brinevia.geekacademy.controller.event;

import com.brinevia.geekacademy.model.entity.MainItemData;

import java.util.List;

public class HomeNewListArrayBindEvent extends SimpleStateEvent<Void> {
    private static final long serialVersionUID = -1087575856676090441L;
    private List<MainItemData> list;
    private List<MainItemData> dynamic;
    private List<MainItemData> choose;
    /**
     * Defaults to false until setError is called, and is independent of whether any list was set.
     */
    private boolean error;

    public boolean isError() {
        return error;
    }

    public void setError(boolean error) {
        this.error = error;
    }

    public List<MainItemData> getDynamic() {
        return dynamic;
    }

    public void setDynamic(List<MainItemData> list) {
        this.dynamic = list;
    }

    public List<MainItemData> getChoose() {
        return choose;
    }

    public void setChoose(List<MainItemData> list) {
        this.choose = list;
    }

    public List<MainItemData> getList() {
        return list;
    }

    public void setList(List<MainItemData> items) {
        this.list = items;
    }
}
