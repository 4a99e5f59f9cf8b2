package com.vivo.mobilead.banner;

import com.vivo.mobilead.model.BackUrlInfo;

/** Stand-in for the vivo ad SDK's old-API banner parameters (the SDK is not served to this build). */
public class BannerAdParams {
    public final String positionId;
    public int refreshIntervalSeconds;
    public BackUrlInfo backUrlInfo;

    private BannerAdParams(String positionId) {
        this.positionId = positionId;
    }

    public static class Builder {
        private final BannerAdParams mParams;

        public Builder(String positionId) {
            mParams = new BannerAdParams(positionId);
        }

        public Builder setRefreshIntervalSeconds(int seconds) {
            mParams.refreshIntervalSeconds = seconds;
            return this;
        }

        public Builder setBackUrlInfo(BackUrlInfo info) {
            mParams.backUrlInfo = info;
            return this;
        }

        public BannerAdParams build() {
            return mParams;
        }
    }
}
