// Stand-in for the unpublished MZQ task SDK (com.mzqsdk.hx, not served by any registry): what the
// SDK tells its task page.
package com.mzqsdk.hx;

public interface MessageListener {
    void showToast(int type, String msg, String destroyType);

    void showErrorToast(Exception e, String msg);

    void loadTaskUrl(String type);
}
