/*
 * Copies the code shown in a CodeViewHolder row to the system clipboard as plain text. It then
 * shows a toast that contains the copied code.
 */
package com.jalnorix.bbs.ui.libao;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.jalnorix.lib.util.ToastUtil;

class CopyClickListener implements View.OnClickListener {

	final CodeViewHolder holder;
	
	public CopyClickListener(CodeViewHolder codeViewHolder) {
		this.holder = codeViewHolder;
	}

    @Override
    public void onClick(View v) {
    	 ClipboardManager clip = (ClipboardManager) holder.context.getSystemService(Context.CLIPBOARD_SERVICE);

         // The text is read from the row's view at click time, so it matches the row's current
         // binding.
         ClipData cd = ClipData.newPlainText("simple text", holder.codeText.getText().toString());
         clip.setPrimaryClip(cd);

         ToastUtil.show(holder.context,"" + holder.codeText.getText().toString() + "已复制到剪贴板");
    }
}
