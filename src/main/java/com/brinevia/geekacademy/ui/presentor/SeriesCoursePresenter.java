/*
 * Fetches a course series' detail by id and hands the result straight to the caller's callback.
 */
package com.brinevia.geekacademy.ui.presentor;

import com.brinevia.geekacademy.controller.core.Command;
import com.brinevia.geekacademy.controller.corev2.Request;
import com.brinevia.geekacademy.controller.corev2.EmptyCallback;
import com.brinevia.geekacademy.model.entityV3.SeriesDetail;

public class SeriesCoursePresenter extends BasePresenter {

    @Override
    protected boolean usesEventBus() {
        return false;
    }

    @Override
    public Command[] getCommands() {
        return new Command[0];
    }

    /**
     * seriesId is passed unchanged, and this presenter posts no handleMessage events of its own.
     */
    public void loadSeries(String seriesId, EmptyCallback<SeriesDetail> callback) {
        Request command = commands().getSeriesDetail(seriesId).setCallback(callback);
        sendRequest(command);
    }
}
