/*
 * Robolectric tests of the photo viewer activity: opening it from a grid thumbnail, paging between
 * photos, the captions menu toggle, and leaving with back. The viewer is started with the grid
 * position in the "index_position" extra, and each page is a PhotoViewerFragment taken from the
 * activity's pager adapter. The helpers openPhoto and page are package-visible statics because
 * ShareAndWallpaperTest reuses them to open the viewer and reach a page's views.
 */
package com.mivorio.dev648448.app713908;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PhotoViewerTest {

    static Gallery116965_Content openPhoto(int index) {
        // The viewer reads its starting page from this extra, the same key the index screen writes
        // when a thumbnail is tapped.
        Intent intent = new Intent().putExtra("index_position", index);
        return Robolectric.buildActivity(Gallery116965_Content.class, intent).setup().get();
    }

    static View page(Gallery116965_Content viewer, int position) {
        // instantiateItem hands back the fragment the adapter holds or makes for that position,
        // and its root view is where the page's widgets are looked up.
        return ((PhotoViewerFragment) viewer.pagerAdapter.instantiateItem(viewer.viewPager, position)).getView();
    }

    private static int captionVisibility(Gallery116965_Content viewer, int position) {
        return page(viewer, position).findViewById(R.id.photo_caption).getVisibility();
    }

    @Test
    public void tappingAThumbnailOpensThatPhotoInTheViewer() throws Exception {
        Gallery116965 index = Robolectric.setupActivity(Gallery116965.class);
        final RecyclerView grid = (RecyclerView) index.findViewById(R.id.recycler);
        // Grid child 1 is the second thumbnail, so the started viewer must carry position 1 and
        // open on that page.
        grid.getChildAt(1).performClick();
        Intent started = shadowOf(index).getNextStartedActivity();
        assertEquals(Gallery116965_Content.class.getName(), started.getComponent().getClassName());
        assertEquals(1, started.getIntExtra("index_position", -1));

        Gallery116965_Content viewer = Robolectric.buildActivity(Gallery116965_Content.class, started).setup().get();
        assertEquals(1, viewer.viewPager.getCurrentItem());
        final View page = page(viewer, 1);
        assertEquals("Green", ((TextView) page.findViewById(R.id.photo_title)).getText().toString());
        assertEquals("A green placeholder photo", ((TextView) page.findViewById(R.id.photo_caption)).getText().toString());
        // The photo is loaded off the main thread, so the test polls until a drawable is set
        // before asserting on it.
        Wait.until(() -> ((ImageView) page.findViewById(R.id.photo)).getDrawable() != null);
        assertTrue(page.findViewById(R.id.photo) instanceof AspectRatioImageView);
        assertNotNull(((ImageView) page.findViewById(R.id.photo)).getDrawable());
        assertEquals("Photo Gallery", viewer.getActionBar().getTitle());
    }

    @Test
    public void swipingSelectsTheNextPageAndReappliesTheCaptionState() {
        Gallery116965_Content viewer = openPhoto(0);
        // One click on the captions item hides captions; page 1 is then forced to show its
        // caption, so the swipe below proves the activity reapplies its own state to the newly
        // selected page.
        shadowOf(viewer).clickMenuItem(R.id.captions);
        PhotoViewerFragment next = (PhotoViewerFragment) viewer.pagerAdapter.instantiateItem(viewer.viewPager, 1);
        next.setCaptionShown(true, false);

        viewer.viewPager.setCurrentItem(1);

        assertEquals(View.INVISIBLE, captionVisibility(viewer, 1));
        // Selecting page 1 also makes its neighbour, page 2, available with its own title.
        assertEquals("Blue", ((TextView) page(viewer, 2).findViewById(R.id.photo_title)).getText().toString());
    }

    @Test
    public void captionsItemTogglesEveryLivePageAndSurvivesRecreation() {
        ActivityController<Gallery116965_Content> controller =
                Robolectric.buildActivity(Gallery116965_Content.class, new Intent().putExtra("index_position", 1)).setup();
        Gallery116965_Content viewer = controller.get();
        shadowOf(viewer).clickMenuItem(R.id.captions);
        // The current page is hidden at once, and idling the looper lets the posted hide animation
        // run, so exactly one animation is recorded.
        assertEquals(View.INVISIBLE, captionVisibility(viewer, 1));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shadowOf((View) page(viewer, 1).findViewById(R.id.photo_caption)).getAnimations().size());
        // Neighbouring pages that are already live are hidden as well, not only the visible one.
        assertEquals(View.INVISIBLE, captionVisibility(viewer, 0));
        assertEquals(View.INVISIBLE, captionVisibility(viewer, 2));

        // After recreation the hidden state is restored, so a second click must show the caption
        // again on whatever page is current.
        viewer = controller.recreate().get();
        assertEquals(View.INVISIBLE, captionVisibility(viewer, 0));

        shadowOf(viewer).clickMenuItem(R.id.captions);
        assertEquals(View.VISIBLE, captionVisibility(viewer, viewer.viewPager.getCurrentItem()));
    }

    @Test
    public void backLeavesTheViewer() {
        Gallery116965_Content viewer = openPhoto(2);
        // Back is not intercepted: it finishes the viewer.
        viewer.onBackPressed();
        assertTrue(viewer.isFinishing());
    }
}
