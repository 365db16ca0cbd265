/*
 * Timer screen: it binds the close, help and alarm buttons, four time inputs and six digit
 * buttons, then on creation gets the alarm manager and at once opens MainGeDtcqActivity on top.
 * All six digit buttons share one listener that builds an hour value in the start-hour field only,
 * and all four inputs share one TimeInputWatcher. Two handler and runnable pairs, for the shop
 * refresh and the box check, are created along with the activity.
 */
package com.jalnorix.dtcq.app;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;

import com.liux.app.BaseActivity;

import java.util.regex.Pattern;

/**
 * 页：计时器
 */
public class PageClockActivity extends BaseActivity {
	
	PageClockActivity activity;
	private Button closeButton;
	private Button helpButton;
	EditText startHourInput;
	EditText startMinuteInput;
	EditText endHourInput;
	EditText endMinuteInput;
	private Button adjustButton1;
	private Button adjustButton2;
	private Button adjustButton3;
	private Button adjustButton4;
	private Button adjustButton5;
	private Button adjustButton6;
	AlarmManager alarmManager;
	public long lastClickTime = 0;
	
	/**
	 * Matches zero or more digits, so an empty string counts as numeric.
	 */
	final boolean isNumeric(String s) {
	    return Pattern.compile("[0-9]*").matcher(s).matches();
	}

	private void initViews() {
		closeButton = (Button) this.findViewById(R.id.btn_close);
		closeButton.setOnClickListener(new ClockCloseListener(this));
		
		helpButton = (Button) this.findViewById(R.id.btn_help);
		helpButton.setOnClickListener(new ClockHelpClickListener(this));
		// Each of the six alarm button ids gets its own AlarmClickListener bound to this activity.
		for (int id : new int[] { R.id.btn_jn, R.id.btn_ap, R.id.btn_time_start, R.id.btn_time_stop, R.id.btn_box_start, R.id.btn_box_stop })
			findViewById(id).setOnClickListener(new AlarmClickListener(this));
		
		startHourInput = (EditText) this.findViewById(R.id.input_start_hour);
		startMinuteInput = (EditText) this.findViewById(R.id.input_start_minute);
		endHourInput= (EditText) this.findViewById(R.id.input_end_hour);
		endMinuteInput = (EditText) this.findViewById(R.id.input_end_minute);
		adjustButton1 = (Button) this.findViewById(R.id.btn_adjust_1);
		adjustButton2 = (Button) this.findViewById(R.id.btn_adjust_2);
		adjustButton3 = (Button) this.findViewById(R.id.btn_adjust_3);
		adjustButton4 = (Button) this.findViewById(R.id.btn_adjust_4);
		adjustButton5 = (Button) this.findViewById(R.id.btn_adjust_5);
		adjustButton6 = (Button) this.findViewById(R.id.btn_adjust_6);
		adjustButton1.setOnClickListener(buttonClickListener);
		adjustButton2.setOnClickListener(buttonClickListener);
		adjustButton3.setOnClickListener(buttonClickListener);
		adjustButton4.setOnClickListener(buttonClickListener);
		adjustButton5.setOnClickListener(buttonClickListener);
		adjustButton6.setOnClickListener(buttonClickListener);
		startHourInput.addTextChangedListener(textWatcher);
		startMinuteInput.addTextChangedListener(textWatcher);
		endHourInput.addTextChangedListener(textWatcher);
		endMinuteInput.addTextChangedListener(textWatcher);
		

	}
	
	/**
	 * Appends the tapped button's text to the start-hour field. It falls back to the button text
	 * alone when the result would be longer than two characters or greater than 24. Examples:
	 * field "1" with button "5" gives "15"; field "2" with button "7" gives 27, which is over 24,
	 * so "7"; field "15" with button "3" gives three characters, so "3"; field "0" with button "5"
	 * replaces the zero with "5".
	 */
	private OnClickListener buttonClickListener = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			Button button = (Button)v;
			String orig = button.getText().toString();
	        String origText = startHourInput.getText().toString();
			// A field ending in 点, or holding anything but digits, is treated as empty, so the tap
			// starts a new value.
			if (origText == null || origText.endsWith("点")) {
				origText = "";
			}
			else if (!isNumeric(origText)) {
				origText = "";
			}
			// A lone "0" is replaced rather than extended, unless the button also ends in 0; a
			// button ending in 点 leaves the field as it is.
			if (origText.length() == 1 && origText.equals("0") && !orig.endsWith("0")) {
				if (orig.endsWith("点")) {
					return;
				} else {
					origText = orig;
				}
			} else {
				origText += orig;
			}
			if (origText.length() > 2) {
				origText = orig;
			}
			int result = Integer.parseInt(origText);
			if (result > 24) {
				origText = orig;
			}
			startHourInput.setText(origText);
		}
	};
	
	private TextWatcher textWatcher = new TimeInputWatcher(this);

	Handler timeHandler = new ShopRefreshHandler(this);
	Runnable timeTask = new ShopRefreshTicker(this);
	Handler countHandler = new BoxCheckHandler(this);
	Runnable countTask = new BoxCheckTicker(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_clock);
		activity = this;
		alarmManager = (AlarmManager)this.getSystemService(Context.ALARM_SERVICE);
		initViews();
		// Starting MainGeDtcqActivity right after the views are set up puts it in front of this
		// screen, which stays below it in the back stack.
		Intent intent = new Intent(activity, MainGeDtcqActivity.class);
		startActivity(intent);
	}

}
