// Stand-in for SmartRefreshLayout 1.x (not served by any registry): the handle a header or footer is given in onInitialized.
package com.scwang.smartrefresh.layout.api;

public interface RefreshKernel {
}
