/*
 * Extends TextView with a custom font and a rotation about the view's center, applied before the
 * normal text drawing. The font is resolved by file name through the application's font manager.
 * Both values come from the ApplicationTextView XML attributes at construction or from the
 * setters, and setTextHtml fills the text from an HTML string.
 */
package elraRen.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.TextView;

import elraRen.ApplicationFacade;
import elraRen.elraRen.R;

/**
 * Classe textView custom pour ajout de police et de rotation
 * 
 */
public class ApplicationTextView extends TextView {

	private float rotationDegrees = 0f;

	// internal
	private ApplicationTextView pointsValueTextView;

	public ApplicationTextView(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
		init(attrs);
	}

	public ApplicationTextView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		init(attrs);
	}

	public ApplicationTextView(final Context context) {
		super(context);
		init(null);
	}

	private void init(final AttributeSet attrs) {
		if (attrs != null) {
			final TypedArray styledAttribute = getContext().obtainStyledAttributes(attrs, R.styleable.ApplicationTextView);
			try {
				final String fontFilename = styledAttribute.getString(R.styleable.ApplicationTextView_fontFilename);
				setFontFilename(fontFilename);
				final float degrees = styledAttribute.getFloat(R.styleable.ApplicationTextView_rotationDegrees, 0);
				setRotationDegrees(degrees);
			} finally {
				// The TypedArray is recycled even when reading an attribute throws.
				styledAttribute.recycle();
			}
		}

	}

	public void setFontFilename(final String fontFilename) {
		if (fontFilename != null) {
			final Typeface typeface = ApplicationFacade.getInstance().getFontManager()
					.getFontByFilename(getContext(), fontFilename);
			// A null name, or a font the manager cannot find, keeps the current typeface.
			if (typeface != null) {
				setTypeface(typeface);
			}
		}
	}

	public float getRotationDegrees() {
		return rotationDegrees;
	}

	public void setRotationDegrees(final float degrees) {
		// The new angle is used from the next draw; this setter does not request one.
		this.rotationDegrees = degrees;
	}

	@Override
	protected void onDraw(final Canvas canvas) {
		if (rotationDegrees != 0f) {
			// Pivot coordinates use integer division, so a width of 101 pivots at x = 50.
			canvas.rotate(rotationDegrees, getWidth() / 2, getHeight() / 2);
		}
		super.onDraw(canvas);
	}

	/**
	 * Methode appelée pour remplire le textview avec un string HTML<br>
	 */
	public void setTextHtml(final String html) {
		this.setText(Html.fromHtml(html));
	}
}
