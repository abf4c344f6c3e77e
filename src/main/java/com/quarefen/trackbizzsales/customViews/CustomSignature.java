/*
 * Touch events build one Path that onDraw strokes in black. getBitmap snapshots a view onto a
 * white background, storeImage writes that snapshot to a file, and ClearCanvas empties the path so
 * the user can sign again.
 */
package com.quarefen.trackbizzsales.customViews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Environment;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * The view the salesperson signs on with a finger; the signature is kept as a JPEG in
 * <external storage>/TrackonPro/, where the uploads read it.
 */
public class CustomSignature extends View {
    /**
     * One paint and one path serve every stroke, so a signature is a single path that can hold
     * many separate strokes.
     */
    private final Paint paint = new Paint();
    private final Path path = new Path();

    public CustomSignature(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setAntiAlias(true);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(5f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any other action, such as a cancel or a second finger going down, returns false and
        // leaves the path unchanged.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // moveTo starts a new stroke without a joining line, so lifting the finger and
                // touching again gives a separate stroke.
                path.moveTo(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                path.lineTo(event.getX(), event.getY());
                break;
            default:
                return false;
        }
        invalidate();
        return true;
    }

    public Bitmap getBitmap(View v) {
        // A view that is not laid out yet has width or height 0, which createBitmap rejects;
        // clamping to 1 gives a 1x1 white image instead.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(v.getWidth(), 1), Math.max(v.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The white fill comes first because JPEG has no alpha: transparent ARGB pixels would
        // otherwise come out black.
        canvas.drawColor(Color.WHITE);
        v.draw(canvas);
        return bitmap;
    }

    /** Writes the bitmap as a JPEG named names.get(0); returns whether it was written. */
    public boolean storeImage(Bitmap bitmap, ArrayList<String> names) {
        File dir = new File(Environment.getExternalStorageDirectory() + "/TrackonPro");
        // The result of mkdirs is ignored. If the folder is missing, opening the file throws and
        // the method returns false.
        dir.mkdirs();
        try {
            // An empty names list throws IndexOutOfBoundsException here, which this catch does not
            // handle.
            FileOutputStream out = new FileOutputStream(new File(dir, names.get(0)));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public void ClearCanvas() {
        // reset drops every stroke, and invalidate redraws the now blank view.
        path.reset();
        invalidate();
    }
}
