/*
 * Shows a camera's live preview on a surface. The view registers itself as the callback for its
 * own surface. It starts the preview once the surface exists and restarts it whenever the surface
 * changes. The camera can be swapped with setCamera or restartPreview, and the next restart binds
 * the new camera to the same surface.
 */
package com.ixrino.randomchat;

import android.content.Context;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

public final class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {
    private SurfaceHolder holder;
    private Camera camera;

    public CameraPreview(Context context, Camera mCamera) {
        super(context);
        camera = mCamera;
        holder = getHolder();
        holder.addCallback(this);
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        try {
            // With no camera, the surface stays blank instead of throwing.
            if (camera != null) {
                camera.setPreviewDisplay(surfaceHolder);
                camera.startPreview();
            }
        } catch (IOException e) {
            // The surface stays blank and the error goes to the log.
            Log.e("CameraPreview", "Error setting camera preview: " + e.getMessage());
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
    }

    public void restartPreview(Camera mCamera) {
        // Without a surface there is nothing to bind, so the camera is left as it is.
        if (holder.getSurface() == null) {
            return;
        }

        try {
            // The running preview is stopped before rebinding; any error here is swallowed so the
            // restart still goes on.
            camera.stopPreview();
        } catch (Exception e) {

        }

        setCamera(mCamera);

        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (Exception e) {
            Log.e("CameraPreview", "Error starting camera preview: " + e.getMessage());
        }

    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {
        // Any change in size or format rebinds the current camera to the surface.
        restartPreview(camera);
    }

    public void setCamera(Camera mCamera) {
        camera = mCamera;
    }
}
