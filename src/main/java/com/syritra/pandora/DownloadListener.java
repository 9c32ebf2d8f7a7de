package com.syritra.pandora;

/**
 * Hears how a FileDownloader download goes, on the main thread; url is the address that was asked
 * for.
 */
public interface DownloadListener {

    void onSuccess(String url, String filePath);

    /**
     * @param progress percent of the file received
     */
    void onProgress(String url, int progress);

    void onError(String url, Exception exception);
}
