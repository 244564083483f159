// Stand-in for the unpublished MZQ task SDK (com.mzqsdk.hx, not served by any registry): the
// download settings.
package com.mzqsdk.hx;

public class DownloadConfig {
    public static final DownloadConfig instance = new DownloadConfig();
    public int readTimeout;
    public int connectTimeout;
    public String userAgent;
    public HttpClientConfig httpClient;
    public ContextProvider contextProvider;
}
