package com.welralor.welralor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.welralor.welralor.ui.activity.HomeActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The start (not a test): runs the app in Robolectric against the backend stand-in, launches the
 * launcher activity as a launcher would, signs in when -Dphone and -Dpassword are given, prints
 * the texts the screen shows and draws it to target/start.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends ScreenTest {

    @Test
    public void start() throws Exception {
        launch();
        String phone = System.getProperty("phone");
        if (phone != null) {
            type(R.id.account, phone);
            type(R.id.password, System.getProperty("password", ""));
            click(R.id.signIn);
            waitFor("Home", () -> settle() instanceof HomeActivity);
            awaitTasks();
        }
        System.out.println("== " + activity.getClass().getSimpleName());
        for (String text : screenTexts()) {
            System.out.println(text);
        }
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== drawn to target/start.png");
    }
}
