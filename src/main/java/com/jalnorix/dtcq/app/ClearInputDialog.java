/*
 * Shows a modal dialog tied to one EditText: pressing dialog_button empties that field and closes
 * the dialog. A touch outside does not dismiss it, and a click from any other view only dismisses.
 */
package com.jalnorix.dtcq.app;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

public class ClearInputDialog extends Dialog implements View.OnClickListener{
private Button clearButton;
private EditText inputField;

private Context context;
	/**
	 * setContentView runs before findViews so that dialog_button can be found in the inflated
	 * layout.
	 */
	public ClearInputDialog(Context context, EditText inputField) {
		super(context, R.style.dialog);
		setContentView(R.layout.dialog_clear_input);
		this.context=context;
		this.inputField=inputField;
		setCanceledOnTouchOutside(false);
		findViews();
		bindListeners();
	}
	private void findViews() {
		clearButton = (Button)findViewById(R.id.dialog_button);
	}
	private void bindListeners() {
		clearButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.dialog_button:
			inputField.setText("");
			dismiss();
			break;

		default:
			dismiss();
			break;
		}
	}

}
