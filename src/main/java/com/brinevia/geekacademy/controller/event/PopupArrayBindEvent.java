/*
 * SimpleStateEvent whose type argument is a list of MainItemData; it adds no members of its own.
 */
package com.brinevia.geekacademy.controller.event;

import com.brinevia.geekacademy.model.entity.MainItemData;

import java.util.List;

public class PopupArrayBindEvent extends SimpleStateEvent<List<MainItemData>> {
    private static final long serialVersionUID = -1087575856676090441L;
}
