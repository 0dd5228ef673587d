package com.sybenia.pro.NiftyDialog;

import android.animation.ObjectAnimator;
import android.view.View;

/**
 * How NiftyDialogBuilder brings its dialog in.
 */
public enum Effectstype {
	Fadein;

	void start(View view, int duration) {
		ObjectAnimator.ofFloat(view, "alpha", 0, 1).setDuration(duration).start();
	}
}
