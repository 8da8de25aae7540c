/*
 * Draws the launcher screen into a PNG so it can be looked at. launch from AppTestBase builds
 * MainAty with the test server running and lets pending requests settle. The decor view is then
 * measured, laid out and drawn at a fixed phone size, with native graphics so real pixels are
 * rendered. The start.png system property can override the output path.
 */
package com.milatec.infanttuinaclient;

import android.graphics.Bitmap;
import android.view.View;

import com.milatec.infanttuinaclient.ui.MainAty;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static org.junit.Assert.assertTrue;

/**
 * The app's start: launches the manifest's launcher activity against the backend replacement and
 * writes its first screen to target/start.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTestBase {

    @Test
    public void start() throws Exception {
        MainAty main = launch(MainAty.class, null);
        View root = main.getWindow().getDecorView();
        // EXACTLY specs force a 1080x1920 pass whatever the window reports; measure must come
        // before layout, and layout before draw, because draw uses the bounds layout sets.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(System.getProperty("start.png", "target/start.png"))) {
            // compress returns false when the PNG cannot be written, which fails the test; the try
            // block closes the file either way.
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, out));
        }
    }
}
