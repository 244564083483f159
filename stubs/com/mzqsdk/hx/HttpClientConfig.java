// Stand-in for the unpublished MZQ task SDK (com.mzqsdk.hx, not served by any registry): the HTTP
// module used for downloads.
package com.mzqsdk.hx;

public class HttpClientConfig {
}
