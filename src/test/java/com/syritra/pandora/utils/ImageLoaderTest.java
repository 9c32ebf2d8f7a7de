/*
 * Loads two images into 48x48 ImageViews of a Robolectric activity: one from a path the server
 * serves, one from a path it does not. The test polls with until until each view holds a drawable,
 * then compares the resource ids Robolectric records for those drawables.
 */
package com.syritra.pandora.utils;

import static com.syritra.pandora.ui.course.OpenLesson.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.syritra.pandora.LocalServer;
import com.syritra.pandora.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {

    @Test
    public void avatarComesFromTheServerAndABadUrlShowsTheDefaultImage() throws InterruptedException {
        // LocalServer.use() returns the server whose baseUrl() both image URLs are built from.
        StandInServer server = LocalServer.use();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ImageView avatar = new ImageView(activity);
        ImageView product = new ImageView(activity);
        // Glide waits for a size: the rows give their images fixed ones.
        avatar.setLayoutParams(new ViewGroup.LayoutParams(48, 48));
        product.setLayoutParams(new ViewGroup.LayoutParams(48, 48));

        // This path exists on the server. The product path below is expected to fail, so each
        // loader is tried on a different outcome.
        ImageLoader.loadWithPlaceholder(activity, server.baseUrl() + "media/pixel.png", avatar);
        ImageLoader.loadWithDefaultImage(activity, server.baseUrl() + "media/no-such.png", product);

        // Until it arrives the avatar shows the default one; then the picture the server sent.
        until(() -> avatar.getDrawable() instanceof BitmapDrawable
                && shadowOf(avatar.getDrawable()).getCreatedFromResId() != R.drawable.company_avatar_default);
        // This waits for any drawable at all. The assertion that follows shows that the one that
        // arrived is the error image.
        until(() -> product.getDrawable() != null);
        Drawable error = product.getDrawable();
        // getCreatedFromResId gives the resource a drawable was inflated from, so it tells the
        // default image apart from a decoded download.
        assertEquals(R.mipmap.product_default, shadowOf(error).getCreatedFromResId());
        // The avatar must not end up with the product error image.
        assertNotEquals(R.mipmap.product_default, shadowOf(avatar.getDrawable()).getCreatedFromResId());
    }
}
