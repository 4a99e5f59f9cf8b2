package com.vivo.mobilead.unified.base;

import com.vivo.mobilead.model.BackUrlInfo;

/** Stand-in for the vivo ad SDK's unified ad parameters (the SDK is not served to this build). */
public class AdParams {
    public final String positionId;
    public int refreshIntervalSeconds;
    public BackUrlInfo backUrlInfo;

    private AdParams(String positionId) {
        this.positionId = positionId;
    }

    public static class Builder {
        private final AdParams mParams;

        public Builder(String positionId) {
            mParams = new AdParams(positionId);
        }

        public Builder setRefreshIntervalSeconds(int seconds) {
            mParams.refreshIntervalSeconds = seconds;
            return this;
        }

        public Builder setBackUrlInfo(BackUrlInfo info) {
            mParams.backUrlInfo = info;
            return this;
        }

        public AdParams build() {
            return mParams;
        }
    }
}
