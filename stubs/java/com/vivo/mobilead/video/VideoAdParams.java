package com.vivo.mobilead.video;

/** Stand-in for the vivo ad SDK's old-API video parameters (the SDK is not served to this build). */
public class VideoAdParams {
    public final String positionId;

    private VideoAdParams(String positionId) {
        this.positionId = positionId;
    }

    public static class Builder {
        private final String mPositionId;

        public Builder(String positionId) {
            mPositionId = positionId;
        }

        public VideoAdParams build() {
            return new VideoAdParams(mPositionId);
        }
    }
}
