/*
 * Shows a list of codes in a centered dialog. The constructor inflates the content layout and
 * turns off the list's load-more and refresh behaviour. It then sets window attributes that center
 * the dialog and leave the screen behind it undimmed. setCodes attaches a new CodesAdapter for the
 * array, and until it is called the list has no adapter and shows no rows.
 */
package com.jalnorix.bbs.ui.libao;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.jalnorix.bbs.R;
import com.jalnorix.lib.widget.MyListView;

public class CodesDialog extends Dialog{

	private MyListView listView;

    private Context context;
    private LayoutInflater inflater;
    private WindowManager.LayoutParams layoutParams;

    public CodesDialog(Context context) {
        super(context, R.style.Dialog);
        this.context = context;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.dialog_taohaocodes, null);
        listView = (MyListView) contentView.findViewById(R.id.taohaoCodes_listview);
        //MyListView设置
        listView.setLoadMoreEnabled(false);
        listView.setRefreshEnabled(false);
        setContentView(contentView);

        // 布局属性

        layoutParams = CodesDialog.this.getWindow().getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        // A dim amount of 0 leaves the screen behind the dialog undimmed.
        layoutParams.dimAmount = 0.0f;
        layoutParams.alpha = 1.0f;
        CodesDialog.this.getWindow().setAttributes(layoutParams);

    }
    
    
    public void setCodes(String[] codes) {
        // Each call replaces the adapter completely rather than updating the existing one.
        CodesAdapter adapter = new CodesAdapter(context,codes);
        listView.setAdapter(adapter);
    }
}
