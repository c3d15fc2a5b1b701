package standin;

import android.hardware.Camera;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

import javax.imageio.ImageIO;

/**
 * The phone's camera under Robolectric, a device stand-in, not product code: a shadow of
 * android.hardware.Camera (@Config(shadows = PhoneCamera.class)) whose shutter hands the JPEG
 * picture callback a photo, as a camera does, where Robolectric's own camera hands an empty one.
 * What the lens sees is a plain scene: a card, one solid shape, on a grey table, 1600x1200.
 */
@Implements(Camera.class)
public class PhoneCamera extends ShadowCamera {
    @RealObject
    private Camera camera;

    @Implementation
    @Override
    protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
        if (shutter != null) {
            shutter.onShutter();
        }
        if (jpeg != null) {
            jpeg.onPictureTaken(photo(), camera);
        }
    }

    /** The scene in front of the lens, as a JPEG. */
    public static byte[] photo() {
        BufferedImage scene = new BufferedImage(1600, 1200, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = scene.createGraphics();
        g.setColor(Color.LIGHT_GRAY);
        g.fillRect(0, 0, 1600, 1200);
        g.setColor(new Color(0x1E4D8C));
        g.fillRoundRect(300, 250, 1000, 630, 60, 60);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(scene, "jpg", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}
