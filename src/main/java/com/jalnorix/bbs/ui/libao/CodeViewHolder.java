/*
 * Holds the views of one code row in the code dialog and fills them from the adapter's codes
 * array. CodesAdapter reuses a holder across rows and calls bind with each new position.
 */
package com.jalnorix.bbs.ui.libao;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jalnorix.bbs.R;

/**
 * 淘号对话框，礼包卡密条目
 *
 */
public class CodeViewHolder {
	final CodesAdapter adapter;
	private View itemView;

    TextView codeText;
    private TextView itemButton;
    
    Context context;
    private int position;
    
	public CodeViewHolder(CodesAdapter codesAdapter, Context context, View view) {
		this.adapter = codesAdapter;
		this.context = context;
		this.itemView = view;
		itemButton = (TextView) view.findViewById(R.id.itemBtn);
		codeText = (TextView) view.findViewById(R.id.text_cunhao_jhm);
	}

	void bind(int pos) {
        this.position = pos;
        String code = adapter.codes[pos];
        codeText.setText(code);
        // CopyClickListener reads codeText when it is clicked, so it copies the code of the row
        // that was bound most recently.
        itemButton.setOnClickListener(new CopyClickListener(this)); 
    }
}
