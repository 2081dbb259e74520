package com.mintegral.msdk.videocommon.download;

/**
 * Ad SDK stand-in (not rebuilt): the downloaded resources by URL. It downloads nothing, so it holds
 * no resource for any URL.
 */
public final class DownloadResourceManager {

    private static final DownloadResourceManager INSTANCE = new DownloadResourceManager();

    private DownloadResourceManager() {
    }

    public static DownloadResourceManager getInstance() {
        return INSTANCE;
    }

    /** The local resource downloaded for url, or null when there is none. */
    public String getResource(String url) {
        return null;
    }
}
