/*
 * Builds the app's dialog from the nifty_dialog layout. getInstance makes a new dialog on each
 * call, and each with… or set… method changes one view and returns this so the calls chain. show
 * displays the dialog and then runs the chosen entrance effect on the main panel. Effect and
 * duration are only stored until show reads them, so they must be set before show.
 */
package com.sybenia.pro.NiftyDialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.sybenia.pro.R;

/**
 * The app's dialog: icon, title, divider, message and up to two buttons, in the colours given as
 * "#RRGGBB" or "#AARRGGBB"; a button given no text stays hidden.
 */
public class NiftyDialogBuilder extends Dialog {
	/**
	 * Views are looked up once in the constructor, and every setter writes to them directly.
	 */
	private final View main, divider;
	private final TextView title, message;
	private final ImageView icon;
	private final Button button1, button2;
	/**
	 * Null until withEffect is called, and show skips animating while it stays null. duration
	 * starts at 0, which runs the effect with no visible fade.
	 */
	private Effectstype effect;
	private int duration;

	public static NiftyDialogBuilder getInstance(Context context) {
		return new NiftyDialogBuilder(context);
	}

	private NiftyDialogBuilder(Context context) {
		super(context);
		// The window feature is requested before setContentView. The transparent background leaves
		// only the layout's own panel visible.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setContentView(R.layout.nifty_dialog);
		main = findViewById(R.id.nifty_main);
		divider = findViewById(R.id.nifty_divider);
		title = (TextView) findViewById(R.id.nifty_title);
		message = (TextView) findViewById(R.id.nifty_message);
		icon = (ImageView) findViewById(R.id.nifty_icon);
		button1 = (Button) findViewById(R.id.nifty_button1);
		button2 = (Button) findViewById(R.id.nifty_button2);
	}

	public NiftyDialogBuilder withTitle(CharSequence text) {
		title.setText(text);
		return this;
	}

	public NiftyDialogBuilder withTitleColor(String colour) {
		// Color.parseColor throws IllegalArgumentException on a colour string it cannot read, so a
		// bad value fails the chain at this call.
		title.setTextColor(Color.parseColor(colour));
		return this;
	}

	public NiftyDialogBuilder withDividerColor(String colour) {
		divider.setBackgroundColor(Color.parseColor(colour));
		return this;
	}

	public NiftyDialogBuilder withDialogColor(String colour) {
		main.setBackgroundColor(Color.parseColor(colour));
		return this;
	}

	public NiftyDialogBuilder withMessage(CharSequence text) {
		message.setText(text);
		return this;
	}

	public NiftyDialogBuilder withMessageColor(String colour) {
		message.setTextColor(Color.parseColor(colour));
		return this;
	}

	public NiftyDialogBuilder withMessageSize(int size) {
		message.setTextSize(size);
		return this;
	}

	public NiftyDialogBuilder withIcon(Drawable drawable) {
		icon.setImageDrawable(drawable);
		return this;
	}

	public NiftyDialogBuilder withDuration(int duration) {
		this.duration = duration;
		return this;
	}

	public NiftyDialogBuilder withEffect(Effectstype effect) {
		this.effect = effect;
		return this;
	}

	public NiftyDialogBuilder withButton1Text(CharSequence text) {
		button1.setText(text);
		// Visibility is only ever turned on here; nothing in this class hides a button again.
		button1.setVisibility(View.VISIBLE);
		return this;
	}

	public NiftyDialogBuilder withButton2Text(CharSequence text) {
		button2.setText(text);
		button2.setVisibility(View.VISIBLE);
		return this;
	}

	public NiftyDialogBuilder isCancelableOnTouchOutside(boolean cancelable) {
		setCanceledOnTouchOutside(cancelable);
		return this;
	}

	public NiftyDialogBuilder setButton1Click(View.OnClickListener click) {
		button1.setOnClickListener(click);
		return this;
	}

	public NiftyDialogBuilder setButton2Click(View.OnClickListener click) {
		button2.setOnClickListener(click);
		return this;
	}

	@Override
	public void show() {
		super.show();
		if (effect != null) {
			// Runs after super.show, so the panel is on screen when the animation starts.
			effect.start(main, duration);
		}
	}
}
