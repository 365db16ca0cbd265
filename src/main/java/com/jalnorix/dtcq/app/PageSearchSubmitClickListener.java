/*
 * Reads the trimmed search text, hides the soft keyboard, and starts a search. Blank input returns
 * at once.
 */
package com.jalnorix.dtcq.app;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.liux.app.util.StringUtils;

class PageSearchSubmitClickListener implements View.OnClickListener
{
	final PageSearchActivity activity;

	PageSearchSubmitClickListener(PageSearchActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		// The keyword is stored before the check, so blank input leaves an empty keyword on the
		// activity.
		activity.keyword = activity.searchInput.getText().toString().trim();
		if (StringUtils.isEmpty(activity.keyword))
		{
			return;
		}

		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The keyboard is hidden only when a search actually starts.
		imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

		activity.search(activity.keyword);
	}

}
