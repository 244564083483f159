// Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting, not served by any registry): the chart description. The
// callers switch it off; this stand-in draws none.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
