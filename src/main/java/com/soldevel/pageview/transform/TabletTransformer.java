/*
 * Tilts each page by 30 degrees per page of offset about its middle, and shifts it along the
 * scroll axis by the distance that a camera rotation of the same angle moves the view's far
 * corner. getOffsetForRotation computes that shift with a shared Camera and Matrix, so it must not
 * run on several threads at once.
 */
package com.soldevel.pageview.transform;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.View;
import android.widget.LinearLayout;

public class TabletTransformer extends BaseTransformer {
    /**
     * Scratch objects reused by every call and every instance instead of being allocated per
     * frame.
     */
    private static final Matrix OFFSET_MATRIX = new Matrix();
    private static final Camera OFFSET_CAMERA = new Camera();
    private static final float[] OFFSET_TEMP_FLOAT = new float[2];

    @Override
    protected void onTransform(View view, float position, boolean isVertical, int orientation) {
        // Position -0.5 gives 15 degrees and 0.5 gives -15, so the sign tells which side of the
        // current slot the page is on.
        final float rotation = (position < 0 ? 30f : -30f) * Math.abs(position);
        if (orientation == LinearLayout.HORIZONTAL) {
            view.setTranslationX(getOffsetForRotation(rotation, view.getWidth(), view.getHeight(), orientation));
            view.setPivotX(view.getWidth() * 0.5f);
            view.setPivotY(0f);
            view.setRotationY(rotation);
        } else {
            view.setTranslationY(getOffsetForRotation(rotation, view.getWidth(), view.getHeight(), orientation));
            view.setPivotY(view.getHeight() * 0.5f);
            view.setPivotX(0f);
            view.setRotationX(-rotation);
        }
    }

    protected static final float getOffsetForRotation(float degrees, int width, int height, int orientation) {
        final Matrix matrix = OFFSET_MATRIX;
        // reset and the camera save/restore keep state from the previous call out of this result.
        matrix.reset();
        final Camera camera = OFFSET_CAMERA;
        camera.save();
        if (orientation == LinearLayout.HORIZONTAL) {
            camera.rotateY(Math.abs(degrees));
        } else {
            // Negated to match the -rotation that onTransform applies about X.
            camera.rotateX(-Math.abs(degrees));
        }
        camera.getMatrix(matrix);
        camera.restore();

        // Moving the origin to the view's centre and back makes the projected rotation turn about
        // the middle of the view.
        matrix.preTranslate(-width * 0.5f, -height * 0.5f);
        matrix.postTranslate(width * 0.5f, height * 0.5f);
        final float[] temp = OFFSET_TEMP_FLOAT;
        // The far corner (width, height) is mapped; how far it moves along the scroll axis is the
        // offset.
        temp[0] = width;
        temp[1] = height;
        matrix.mapPoints(temp);
        if (orientation == LinearLayout.HORIZONTAL) {
            // The rotation used abs(degrees), so the sign of degrees is reapplied here to pick the
            // shift direction.
            return (width - temp[0]) * (degrees > 0.0f ? 1.0f : -1.0f);
        } else {
            return (height - temp[1]) * (degrees > 0.0f ? 1.0f : -1.0f);
        }
    }
}
