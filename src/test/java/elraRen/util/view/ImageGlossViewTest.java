/*
 * Checks that ImageGlossView draws three bitmaps in order, recorded by a Canvas whose drawBitmap
 * only collects its arguments: the icon, then the gloss, then the mask with a DST_IN paint.
 */
package elraRen.util.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import elraRen.AppSupport;
import elraRen.elraRen.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

public class ImageGlossViewTest extends AppSupport {

	@Test
	public void drawsTheIconUnderTheGlossThenTheMask() {
		final ImageGlossView view = new ImageGlossView(app);
		view.setImageBitmap(Bitmap.createBitmap(96, 96, Bitmap.Config.ARGB_8888));
		final List<Bitmap> bitmaps = new ArrayList<Bitmap>();
		final List<Paint> paints = new ArrayList<Paint>();
		// Only this drawBitmap overload is recorded.
		view.onDraw(new Canvas() {
			@Override
			public void drawBitmap(final Bitmap bitmap, final float left, final float top, final Paint paint) {
				bitmaps.add(bitmap);
				paints.add(paint);
			}
		});
		assertEquals(3, bitmaps.size());
		// The view was given a 96-pixel bitmap but draws one 48 wide, so it draws a resized copy,
		// and draws it with no paint.
		assertEquals(48, bitmaps.get(0).getWidth());
		assertNull(paints.get(0));
		// Robolectric's bitmap shadow records the resource each bitmap was decoded from.
		assertEquals(R.drawable.icon_glossy, shadowOf(bitmaps.get(1)).getCreatedFromResId());
		assertEquals(R.drawable.icon_mask, shadowOf(bitmaps.get(2)).getCreatedFromResId());
		// the mask keeps what was drawn only where it is opaque
		assertEquals((Object) ReflectionHelpers.getField(new PorterDuffXfermode(PorterDuff.Mode.DST_IN), "porterDuffMode"),
				ReflectionHelpers.getField(paints.get(2).getXfermode(), "porterDuffMode"));
	}
}
