// Stand-in for the colour helper com.common.util.ColorUtils (not served by any registry): parses a
// hex colour given with or without its leading "#".
package com.common.util;

import android.graphics.Color;

public final class ColorUtils {
    private ColorUtils() {
    }

    public static int parseColor(String color) {
        return Color.parseColor(color.startsWith("#") ? color : "#" + color);
    }
}
