/*
 * Draws the source image onto a new bitmap of the same size through a clamped bitmap shader,
 * filling only a rounded rectangle inset by the margin, so the corners and the border stay
 * transparent. Picasso calls transform once per image and tells cached results apart by key.
 */
package elraRen.images.picasso;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/**
 * Picasso transformation that rounds the corners of an image, inset by a margin.
 */
public class RoundedCornersTransformation implements Transformation {

	private final int radius;
	private final int margin;

	/**
	 * @param radius corner radius in pixels
	 * @param margin inset from every edge in pixels
	 */
	public RoundedCornersTransformation(final int radius, final int margin) {
		this.radius = radius;
		this.margin = margin;
	}

	@Override
	public Bitmap transform(final Bitmap source) {
		final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
		final Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
		// With a 100x100 source and a margin of 4, the rectangle spans 4 to 96 on each axis. The
		// shader maps source pixels to the same coordinates, so the image is cropped, not scaled.
		new Canvas(output).drawRoundRect(new RectF(margin, margin, source.getWidth() - margin, source.getHeight() - margin), radius, radius, paint);
		// Picasso requires the source to be recycled once a new bitmap is returned.
		source.recycle();
		return output;
	}

	@Override
	public String key() {
		return "rounded(radius=" + radius + ", margin=" + margin + ")";
	}
}
