/*
 * Handles two config sources. access keeps the v1/v2 ConfigData as fastjson JSON in its own
 * preferences file. loadV3 returns the v3 config held in ModelFacade, or loads it and installs it
 * globally when none is present.
 */
package com.brinevia.geekacademy.controller.command.persist;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.brinevia.geekacademy.model.core.GreekPreferences;
import com.brinevia.geekacademy.model.core.ModelFacade;
import com.brinevia.geekacademy.model.entity.ConfigData;
import com.brinevia.geekacademy.model.entity.ConfigDataV3;
import com.brinevia.geekacademy.model.entity.UrlData;

/**
 * 本地保存的v1/v2配置(ConfigData), 以及当前的v3配置
 */
public class ConfigStore {

    private static final String FILE_NAME = "config_store";
    private static final String KEY_CONFIG = "config_data";

    public static final int OP_SAVE = 0;
    public static final int OP_LOAD = 1;
    public static final int OP_DELETE = 2;

    /**
     * @param op 0 保存data, 1 读取, 2 删除; 读取时没有保存的配置则返回一个空配置
     */
    public static synchronized ConfigData access(Context context, ConfigData data, int op) {
        // Synchronized on the class, so concurrent save, load and delete calls on the shared file
        // cannot interleave.
        GreekPreferences prefs = GreekPreferences.getInstance(context, FILE_NAME);
        switch (op) {
            case OP_SAVE:
                // Saving null writes nothing and returns null, and the previously stored config
                // stays in place.
                if (data != null) {
                    prefs.putString(KEY_CONFIG, JSON.toJSONString(data));
                }
                return data;
            case OP_DELETE:
                // Clears the whole config_store file, not just the config key.
                prefs.clearAll();
                return null;
            // Any op other than 0 or 2, not only OP_LOAD, is treated as a load.
            default:
                String json = prefs.getString(KEY_CONFIG, null);
                ConfigData config = TextUtils.isEmpty(json) ? null : JSON.parseObject(json, ConfigData.class);
                // A load never returns null, and neither is its data, so callers can read URLs
                // without null checks.
                if (config == null) {
                    config = new ConfigData();
                }
                if (config.getData() == null) {
                    config.setData(new UrlData());
                }
                return config;
        }
    }

    /**
     * 当前的v3配置, 还没有时从服务器(失败时从本地备份)加载
     */
    public static ConfigDataV3 loadV3(Context context) {
        ConfigDataV3 config = new ConfigDataV3();
        // A config already installed in ModelFacade takes priority; it is wrapped in a new
        // ConfigDataV3 marked OK, and storage is not read.
        if (ModelFacade.getUrlData() != null) {
            config.setCode(ConfigDataV3.OK);
            config.setData(ModelFacade.getUrlData());
            return config;
        }
        config = DataPersistence.loadConfig(context);
        // Installs the loaded config as the global one, so the next call takes the early return
        // above.
        ModelFacade.getInstance().updateConfig(config);
        return config;
    }
}
