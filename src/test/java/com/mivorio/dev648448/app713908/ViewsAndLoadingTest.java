/*
 * Tests of the image views and loading: AspectRatioImageView's sizing, ColumnGridLayoutManager's
 * column count, the Glide module declared in the manifest, ImageLoader with its cache and
 * ThumbnailLoadTask, and the audio receiver of InterstitialHelperBase. The measured helpers build
 * an AspectRatioImageView with a given adjust attribute and a 200 by 100 bitmap, a 2:1 drawable,
 * then measure it under an AT_MOST width and a chosen height mode. Each test sets up its own
 * objects, except the last, which sets InterstitialHelperBase's static fields directly.
 */
package com.mivorio.dev648448.app713908;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Parcel;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.module.GlideModule;
import com.bumptech.glide.module.ManifestParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewsAndLoadingTest {

    private static final String THUMB = "Gallery116965/gallery_713908_648448_116965/thumb_1.jpg";
    private final Application app = RuntimeEnvironment.getApplication();

    private AspectRatioImageView measured(String adjust, int width, int height) {
        return measured(adjust, width, height, View.MeasureSpec.AT_MOST);
    }

    private AspectRatioImageView measured(String adjust, int width, int height, int heightMode) {
        // The adjust attribute names which of the view's dimensions may be changed to follow the
        // drawable's ratio.
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.adjust, adjust).build();
        AspectRatioImageView view = new AspectRatioImageView(app, attrs);
        view.setImageBitmap(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888));
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(height, heightMode));
        return view;
    }

    @Test
    public void aspectRatioImageViewFollowsItsDrawable() {
        AspectRatioImageView both = measured("width|height", 600, 600);
        assertEquals(600, both.getMeasuredWidth());
        // With a 2:1 drawable in a 600 by 600 bound the width stays 600 and the height becomes
        // 300; adjusting only the width gives 300 wide by 150 high, and adjusting only the height
        // at 200 gives a width of 400.
        assertEquals(300, both.getMeasuredHeight());
        assertEquals(150, measured("width", 300, 600).getMeasuredHeight());
        assertEquals(400, measured("height", 600, 200).getMeasuredWidth());

        // A vertically scrolling parent leaves the height unspecified: the width alone decides.
        AspectRatioImageView scrolled = measured("width|height", 600, 0, View.MeasureSpec.UNSPECIFIED);
        assertEquals(600, scrolled.getMeasuredWidth());
        assertEquals(300, scrolled.getMeasuredHeight());
    }

    @Test
    public void aspectRatioImageViewIsCappedByAFractionOfItsParent() {
        // parentView names the ancestor whose size caps the view and widthRatio the fraction of
        // its width allowed.
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.adjust, "width|height")
                .addAttribute(R.attr.parentView, "@id/photo_page").addAttribute(R.attr.widthRatio, "0.5").build();
        FrameLayout parent = new FrameLayout(app);
        parent.setId(R.id.photo_page);
        parent.setLayoutParams(new ViewGroup.LayoutParams(1000, 1000));
        AspectRatioImageView view = new AspectRatioImageView(app, attrs);
        parent.addView(view);
        view.setImageBitmap(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888));
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        // Half of the 1000 px parent caps the width at 500, and the 2:1 ratio then gives 250.
        assertEquals(500, view.getMeasuredWidth());
        assertEquals(250, view.getMeasuredHeight());
    }

    @Test
    public void columnGridPicksTheSpanCountNearestThePreferredWidth() {
        RecyclerView recycler = new RecyclerView(app, null);
        // The 2 is the starting span count, kept until a layout gives a width to work from.
        ColumnGridLayoutManager manager = new ColumnGridLayoutManager(app, 2);
        recycler.setLayoutManager(manager);
        // Attaching is what makes the manager react to the recycler's layout.
        manager.onAttachedToWindow(recycler);
        assertEquals(2, manager.getSpanCount());

        // 600 px preferred over 2 columns is 300 px: 1080 px gives columns of 540, 360, 270, 216.
        recycler.layout(0, 0, 1080, 400);
        recycler.getViewTreeObserver().dispatchOnGlobalLayout();
        // Four columns of 270 px are 30 px from the 300 px target, nearer than three columns of
        // 360 px, which are 60 px away.
        assertEquals(4, manager.getSpanCount());
    }

    @Test
    public void glideModuleFromTheManifestPrefersArgb8888() {
        final DecodeFormat[] format = new DecodeFormat[1];
        // Overriding the setter captures the format the module chooses without building Glide.
        GlideBuilder builder = new GlideBuilder(app) {
            @Override
            public GlideBuilder setDecodeFormat(DecodeFormat decodeFormat) {
                format[0] = decodeFormat;
                return this;
            }
        };
        // The parser returns the modules declared in the manifest, so this checks that the app's
        // module is registered as well as what it sets.
        for (GlideModule module : new ManifestParser(app).parse()) {
            module.applyOptions(app, builder);
        }
        assertEquals(DecodeFormat.PREFER_ARGB_8888, format[0]);
    }

    @Test
    public void imageLoaderLoadsOnItsThreadThenAnswersFromTheCache() throws Exception {
        ImageLoader loader = ImageLoader.create(app);
        final BitmapDrawable[] loaded = new BitmapDrawable[1];
        // A first load finds nothing cached, returns null and delivers the drawable later through
        // the callback; a second load returns the cached drawable at once, so no callback is
        // needed.
        assertNull(loader.load(THUMB, drawable -> loaded[0] = drawable));
        Wait.until(() -> loaded[0] != null);
        assertNotNull(loaded[0]);
        assertSame(loaded[0].getBitmap(), loader.load(THUMB, null).getBitmap());

        ImageView view = new ImageView(app);
        // The tag no longer matches the path being loaded, as when a recycled view has moved to
        // another photo, so the result must be dropped.
        view.setTag("another.jpg");
        new ThumbnailLoadTask(view, THUMB).onLoaded(loaded[0]);
        assertNull(view.getDrawable());
    }

    @Test
    public void audioReceiverTakesAPausedItemOnlyWhileAResumeIsPending() {
        Intent paused = new Intent("").putExtra("", "Paused");
        // An item from an empty parcel serves only as an identity to compare against.
        AudioItem kept = AudioItem.CREATOR.createFromParcel(Parcel.obtain());
        InterstitialHelperBase.pausedAudio = kept;
        InterstitialHelperBase.resumeAudioPending = false;
        // A pause report while no resume is pending leaves the saved item untouched.
        new InterstitialHelperBase.AudioServiceReceiver().onReceive(app, paused);
        assertSame(kept, InterstitialHelperBase.pausedAudio);

        InterstitialHelperBase.resumeAudioPending = true;
        // A playing report does not clear the pending resume; only the pause report that follows
        // clears both the flag and the saved item.
        new InterstitialHelperBase.AudioServiceReceiver().onReceive(app, new Intent("").putExtra("", "Playing"));
        assertTrue(InterstitialHelperBase.resumeAudioPending);
        new InterstitialHelperBase.AudioServiceReceiver().onReceive(app, paused);
        assertFalse(InterstitialHelperBase.resumeAudioPending);
        assertNull(InterstitialHelperBase.pausedAudio);
    }
}
