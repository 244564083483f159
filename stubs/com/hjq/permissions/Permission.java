// Stand-in for XXPermissions (com.hjq.permissions, getActivity/XXPermissions; not served by any registry):
// permission name constants.
package com.hjq.permissions;

import android.Manifest;

/**
 * Only the names this app uses; the public class defines many more.
 */
public final class Permission {

    private Permission() {}

    public static final String CAMERA = Manifest.permission.CAMERA;
    public static final String REQUEST_INSTALL_PACKAGES = Manifest.permission.REQUEST_INSTALL_PACKAGES;
    public static final String READ_EXTERNAL_STORAGE = Manifest.permission.READ_EXTERNAL_STORAGE;
    public static final String WRITE_EXTERNAL_STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    public static final class Group {

        private Group() {}

        /** 存储权限 */
        public static final String[] STORAGE = new String[] {READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE};
    }
}
