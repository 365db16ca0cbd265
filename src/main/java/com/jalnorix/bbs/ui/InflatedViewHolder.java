/*
 * Base for views built from a layout: inflate() gets the LayoutInflater from the context, lets the
 * subclass build the view in createView and stores it in view. view stays null until inflate runs,
 * so bindData should come after it.
 */
package com.jalnorix.bbs.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

public abstract class InflatedViewHolder {
	public Context context;
	public View view;

	public InflatedViewHolder(Context context) {
		this.context = context;
	}

	public View inflate() {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		view = createView(inflater);
		return view;
	}

	public abstract View createView(LayoutInflater inflater);

	public abstract void bindData(String data);
}
