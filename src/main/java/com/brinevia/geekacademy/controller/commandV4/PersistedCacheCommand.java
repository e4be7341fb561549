/*
 * Rebuilds the discovery page from locally persisted home sections without a network call.
 * fetchData walks six fixed pairs of action and class. For each pair, loadCachedItem reads the
 * stored SectionRecord through DataPersistence and parses its JSON into a HomeSectionResponse
 * whose data is typed as that class. The results keep the pairs' order in one array, and a section
 * that is missing or fails to parse becomes a null slot rather than an error.
 */
package com.brinevia.geekacademy.controller.commandV4;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.brinevia.geekacademy.component.network.NetworkException;
import com.brinevia.geekacademy.controller.command.persist.DataPersistence;
import com.brinevia.geekacademy.model.entityV3.BannerV3;
import com.brinevia.geekacademy.model.entityV3.CategoryResponse;
import com.brinevia.geekacademy.model.entityV3.CourseItemData;
import com.brinevia.geekacademy.model.entityV3.CourseListResponse;
import com.brinevia.geekacademy.model.entityV3.CourseListResponse2;
import com.brinevia.geekacademy.model.entityV3.DataResponse;
import com.brinevia.geekacademy.model.entityV3.HomeSectionResponse;
import com.brinevia.geekacademy.model.entityV3.SectionRecord;
import com.brinevia.geekacademy.model.entityV3.VipResponse;
import com.brinevia.geekacademy.controller.corev2.Request;

/**
 * 发现页持久化缓存命令.
 */
public class PersistedCacheCommand extends AbstractNetworkCommand {

    @Override
    public DataResponse<?> fetchData(Context context, Request req) throws NetworkException {

        // 各缓存项的action, 与classes一一对应
        int[] actions = {1, 7, 4, 5, 6, 3};

        // Same order as actions: action 1 is parsed as BannerV3, 7 as CourseItemData, 4 as
        // Category, 5 as VipData, 6 as CourseListResponse2.CourseItem and 3 as CourseListPage.
        Class[] classes = {
                BannerV3.class, CourseItemData.class, CategoryResponse.Category.class,
                VipResponse.VipData.class, CourseListResponse2.CourseItem.class, CourseListResponse.CourseListPage.class};

        HomeSectionResponse[] items = new HomeSectionResponse[actions.length];

        // Cleared as soon as any section loads. If all six slots are null, the response carries
        // null data instead of an array of nulls, so callers can tell there is no cache at all.
        boolean empty = true;

        for (int i = 0, len = actions.length; i < len; i++) {
            Class clazz = classes[i];
            int action = actions[i];
            // action为1和3的数据为单个对象, 其余为列表
            boolean isList = action == 1 || action == 3 ? false : true;
            HomeSectionResponse response = loadCachedItem(context, clazz, isList, action);
            if (response != null)
                empty = false;
            items[i] = response;
        }

        DataResponse<HomeSectionResponse[]> resp = new DataResponse<>(empty ? null : items);

        return resp;
    }


    private HomeSectionResponse loadCachedItem(Context context, Class clazz, boolean isList, int action) {
        HomeSectionResponse apiResponse = null;
        Object dataItem = null;
        try {
            SectionRecord sectionRecord = DataPersistence.loadHomeItem(context, action);
            if (sectionRecord != null) {
                apiResponse = JSON.parseObject(sectionRecord.getValue(), HomeSectionResponse.class);
                if (apiResponse != null) {
                    // getData holds whatever the first parse produced for the data field. It is
                    // written back to JSON and parsed again as clazz to get typed objects: a list
                    // for list sections, a single object otherwise.
                    String dataJson = JSON.toJSONString(apiResponse.getData());
                    if (isList) {
                        dataItem = JSON.parseArray(dataJson, clazz);
                    } else {
                        dataItem = JSON.parseObject(dataJson, clazz);
                    }
                    apiResponse.setData(dataItem);
                    // A section whose data parses to null counts as absent.
                    if (dataItem == null) {
                        apiResponse = null;
                    }
                }
            }
        } catch (Exception e) {
            // Any exception, including a parse error, yields null for this section only, so one
            // corrupt record does not stop the other sections from loading.
            e.printStackTrace();
            apiResponse = null;
        }
        return apiResponse;
    }

}
