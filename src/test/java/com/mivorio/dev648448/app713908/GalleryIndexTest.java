/*
 * Launches the photo index and checks its grid. It waits until three thumbnails are drawn, then
 * checks the column count for the default screen and each cell's width. It also checks that every
 * thumbnail's tag was cleared, that the three bitmaps differ, that the gap between columns equals
 * grid_spacing, and that the ad slot is hidden.
 */
package com.mivorio.dev648448.app713908;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryIndexTest {

    @Test
    public void indexShowsEachPhotoThumbnailInTheGrid() throws Exception {
        Gallery116965 activity = Robolectric.setupActivity(Gallery116965.class);
        assertEquals("Photo Gallery", activity.getActionBar().getTitle());

        final RecyclerView grid = (RecyclerView) activity.findViewById(R.id.recycler);
        // Polls until the third thumbnail has a drawable, since images load after the first
        // layout.
        Wait.until(() -> grid.getChildCount() == 3 && thumbnail(grid, 2).getDrawable() != null);
        assertEquals(3, grid.getChildCount());
        // The default 320x470 px screen: min(106, 156) = 106 gives 3.02, so 4 columns of 80 px.
        assertEquals(4, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        Set<Integer> colours = new HashSet<Integer>();
        for (int i = 0; i < 3; i++) {
            ImageView thumbnail = thumbnail(grid, i);
            // 320 px split into 4 columns gives 80 px per cell.
            assertEquals(80, thumbnail.getLayoutParams().width);
            // A null tag shows ThumbnailLoadTask matched and then cleared it.
            assertNull(thumbnail.getTag());
            // Sampling one pixel per bitmap; three different colours show three separate photos
            // were loaded rather than one repeated.
            colours.add(((BitmapDrawable) thumbnail.getDrawable()).getBitmap().getPixel(10, 10));
        }
        assertEquals(3, colours.size());
        int spacing = activity.getResources().getDimensionPixelSize(R.dimen.grid_spacing);
        assertTrue(spacing > 0);
        // Column 0's right offset plus column 1's left offset add up to the full spacing.
        assertEquals(spacing, grid.getChildAt(1).getLeft() - grid.getChildAt(0).getRight());
        // The index screen has no ad slot to show.
        assertEquals(View.GONE, activity.findViewById(R.id.contentAdLayout).getVisibility());
    }

    private static ImageView thumbnail(RecyclerView grid, int position) {
        // Reads the child at this position on screen, which matches the adapter position only
        // while no scrolling has happened.
        return (ImageView) grid.getChildAt(position).findViewById(R.id.thumbnail);
    }
}
