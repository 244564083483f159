// Stand-in for SmartRefreshLayout 1.x (not served by any registry): how a header or footer is placed; this layout shows them fixed in front of the content.
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    FixedFront
}
