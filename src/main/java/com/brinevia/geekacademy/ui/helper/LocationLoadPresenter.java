/*
 * Loads the province list from the location.json asset and hands it to the presenter's message
 * handler. restoreRenderActions enqueues a BundleHolder whose getBundle reads the whole asset into
 * memory, parses it with fastjson into Province objects and packs them into a Bundle under
 * "location". setBundle pulls that list back out and passes it to handleMessage with code 10086.
 * The presenter uses no event bus and declares no commands.
 */
package com.brinevia.geekacademy.ui.helper;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.brinevia.geekacademy.controller.core.Command;
import com.brinevia.geekacademy.controller.corev2.BundleHolder;
import com.brinevia.geekacademy.model.entityV3.Province;
import com.brinevia.geekacademy.ui.presentor.BasePresenter;
import com.brinevia.platform.utils.FileUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 类说明：从assets中加载地区列表
 */
public class LocationLoadPresenter extends BasePresenter {

    public LocationLoadPresenter() {
    }

    @Override
    protected boolean usesEventBus() {
        return false;
    }

    @Override
    public Command[] getCommands() {
        return new Command[0];
    }

    public void restoreRenderActions() {
        enqueueCommand(new BundleHolder() {
            @Override
            public Bundle getBundle() {
                // When not attached, nothing is read and null is returned, the same as on a read
                // failure.
                if (isAttached()) {
                    try {
                        InputStream inputStream = getContext3().getAssets().open("location.json");
                        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                        // Copies in 8 KB chunks until read returns -1 at end of stream. toString()
                        // then decodes the bytes with the platform default charset.
                        byte[] buffer = new byte[8192];
                        int len;
                        while ((len = inputStream.read(buffer)) != -1) {
                            byteArrayOutputStream.write(buffer, 0, len);
                        }
                        List<Province> province = JSON.parseArray(byteArrayOutputStream.toString(), Province.class);
                        Bundle bundle = new Bundle();
                        // The raw cast is needed because putParcelableArrayList takes an
                        // ArrayList; it relies on the parsed list being an ArrayList of Parcelable
                        // Province objects.
                        bundle.putParcelableArrayList("location", (ArrayList) province);
                        FileUtils.close(byteArrayOutputStream);
                        FileUtils.close(inputStream);
                        return bundle;
                    } catch (IOException e) {
                        e.printStackTrace();
                        return null;
                    }
                } else {
                    return null;
                }
            }

            @Override
            public void setBundle(Bundle bundle) {
                // Reads back the list under the same "location" key that getBundle wrote.
                ArrayList<Province> provinces = bundle.getParcelableArrayList("location");
                handleMessage(10086, provinces);
            }
        });
    }
}
