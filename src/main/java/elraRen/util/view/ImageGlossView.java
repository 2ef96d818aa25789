/*
 * Draws an icon centered in the view, with a glossy bitmap over it and a mask that trims both to
 * the mask's shape. The gloss bitmap, mask bitmap and paint are static: the first instance decodes
 * them and every later instance reuses them. Each instance owns only its icon, which starts as the
 * present_thumnail_empty resource until setImageBitmap or setIconBitmap replaces it.
 */
package elraRen.util.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import elraRen.elraRen.R;

/**
 * Displays an icon with a glossy overlay and a mask<br>
 * 
 */
public class ImageGlossView extends ImageView {

	private Bitmap _icon;
	private static Bitmap _iconGlossy;
	private static Bitmap _iconMask;
	private static Paint _paint;

	public ImageGlossView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public ImageGlossView(final Context context) {
		super(context);
		init(context);
	}

	public ImageGlossView(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	/**
	 * Initialisation de la vue<br>
	 */
	private void init(final Context context) {
		final Resources res = context.getResources();
		_icon = BitmapFactory.decodeResource(res, R.drawable.present_thumnail_empty);
		// Partagés entre toutes les instances.
		if (_iconGlossy == null) {
			_iconGlossy = BitmapFactory.decodeResource(res, R.drawable.icon_glossy);
		}
		if (_iconMask == null) {
			_iconMask = BitmapFactory.decodeResource(res, R.drawable.icon_mask);
		}
		if (_paint == null) {
			_paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			_paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
		}
	}

	/**
	 * Methode appelée pour changer ou placer l'icone<br>
	 */
	public void setIconBitmap(final Bitmap icon) {
		// Scaling skips filtering. When a scaled copy is made, the caller's bitmap is recycled, so
		// it must not be used after this call.
		_icon = Bitmap.createScaledBitmap(icon, 48, 48, false);
		// createScaledBitmap peut renvoyer la même instance si la taille est déjà bonne
		if (_icon != icon) {
			icon.recycle();
		}
	}

	/**
	 * Permet l'affichage de la vue<br>
	 */
	@Override
	protected void onDraw(final Canvas canvas) {
		canvas.save();
		try {
			// Centering uses the mask's size: a 100-pixel-wide view with a 48-pixel mask shifts by
			// (100 - 48) >> 1 = 26.
			canvas.translate(((getWidth() - _iconMask.getWidth()) >> 1), ((getHeight() - _iconMask.getHeight()) >> 1));
			canvas.drawBitmap(_icon, 0, 0, null);
			canvas.drawBitmap(_iconGlossy, 0, 0, null);
			// DST_IN keeps what is already drawn only where the mask is opaque, scaling it by the
			// mask's alpha.
			canvas.drawBitmap(_iconMask, 0, 0, _paint);
		} finally {
			canvas.restore();
		}
	}

	@Override
	protected void drawableStateChanged() {
		super.drawableStateChanged();
		invalidate();
	}

	@Override
	public void setImageBitmap(final Bitmap bm) {
		setIconBitmap(bm);
		invalidate();
	}

	@Override
	public void setImageDrawable(final Drawable drawable) {
		// Only bitmaps are supported; onDraw never draws ImageView's own drawable.
		throw new UnsupportedOperationException("setImageDrawable(Drawable drawable)");
	}
}
