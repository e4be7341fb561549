/*
 * Upgrade-check response: UpgradeData carries a versionCode, a downloadUrl, an md5 string, an
 * isKill int and an upgradeDes text, served through getData and setData.
 */
package com.brinevia.geekacademy.model.entityV3;

import com.brinevia.geekacademy.model.entity.BaseResponse2;

public class UpgradeResp extends BaseResponse2<UpgradeResp.UpgradeData> {

    public static class UpgradeData {
        /**
         * Defaults to 0 when missing; any comparison against the installed version happens in the
         * caller.
         */
        int versionCode;
        /**
         * Stored as given; this class computes no hash and compares nothing against a file.
         */
        String md5;
        String downloadUrl;
        /**
         * An int rather than a boolean, so callers decide which values count as set; it reads as 0
         * when absent.
         */
        int isKill;
        String upgradeDes;

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public void setDownloadUrl(String downloadUrl) {
            this.downloadUrl = downloadUrl;
        }

        public String getMd5() {
            return md5;
        }

        public void setMd5(String md5) {
            this.md5 = md5;
        }

        public int getIsKill() {
            return isKill;
        }

        public void setIsKill(int isKill) {
            this.isKill = isKill;
        }

        public String getUpgradeDes() {
            return upgradeDes;
        }

        public void setUpgradeDes(String upgradeDes) {
            this.upgradeDes = upgradeDes;
        }

        public int getVersionCode() {
            return versionCode;
        }

        public void setVersionCode(int versionCode) {
            this.versionCode = versionCode;
        }
    }

    private UpgradeData data;

    @Override
    public UpgradeData getData() {
        return data;
    }

    @Override
    public void setData(UpgradeData data) {
        this.data = data;
    }
}
