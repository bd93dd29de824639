/*
 * Stand-in for the common library of the SDK, which no registry serves: only the members that the
 * project calls, doing their work for real.
 */
package com.tds.common.tracker;

import android.content.Context;

/**
 * Where a tracker of one type sends its events.
 */
public class TdsTrackerConfig {
    public final int trackerType;
    public final String endPoint;
    public final String projectName;
    public final String logStore;
    public final String sdkVersionName;

    private TdsTrackerConfig(Builder builder) {
        trackerType = builder.trackerType;
        endPoint = builder.endPoint;
        projectName = builder.projectName;
        logStore = builder.logStore;
        sdkVersionName = builder.sdkVersionName;
    }

    public static class Builder {
        private int trackerType;
        private String accessKeyId;
        private String accessKeySecret;
        private String endPoint;
        private String projectName;
        private String logStore;
        private String sdkVersionName;

        public Builder withTrackerType(int trackerType) {
            this.trackerType = trackerType;
            return this;
        }

        public Builder withAccessKeyId(String accessKeyId) {
            this.accessKeyId = accessKeyId;
            return this;
        }

        public Builder withAccessKeySecret(String accessKeySecret) {
            this.accessKeySecret = accessKeySecret;
            return this;
        }

        public Builder withEndPoint(String endPoint) {
            this.endPoint = endPoint;
            return this;
        }

        public Builder withProjectName(String projectName) {
            this.projectName = projectName;
            return this;
        }

        public Builder withLogStore(String logStore) {
            this.logStore = logStore;
            return this;
        }

        /** The version code is not sent: the name says the same. */
        public Builder withSdkVersion(int sdkVersion) {
            return this;
        }

        public Builder withSdkVersionName(String sdkVersionName) {
            this.sdkVersionName = sdkVersionName;
            return this;
        }

        public TdsTrackerConfig build(Context context) {
            if (accessKeyId == null || accessKeySecret == null) {
                throw new IllegalArgumentException("tracker needs an access key");
            }
            return new TdsTrackerConfig(this);
        }
    }
}
