/*
 * Builds a LinearLayout whose children come from an inflated layout resource, and forwards clicks
 * on its paste and cancel buttons to one EditorListener. The constructor inflates first, and
 * setEditorListener can only find the buttons among those inflated children.
 */
package cn.m4399.recharge.ui.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import cn.m4399.recharge.utils.common.FtnnRes;

/**
 * 记录编辑面板
 *
 */
public class RecordEditorView extends LinearLayout {

	public RecordEditorView(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(FtnnRes.RLayout("m4399_rec_sec_record_editor"),this);
	}
	
	/**
	 * 编辑面板观察者
	 *
	 */
	public interface EditorListener {
		
		/**
		 * 粘贴记录
		 */
		void onPaste();

		/**
		 * 取消输入
		 */
		void onCancel();
	}

	public void setEditorListener(final EditorListener listener) {

		Button btnPaste = findViewById(FtnnRes
				.RId("btn_paste"));
		// A missing button or a null listener leaves that button without a handler. Calling this
		// again replaces the earlier click handler instead of adding a second one.
		if (btnPaste != null && listener != null) {
			btnPaste.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					listener.onPaste();
				}
			});
		}

		Button btnCancel = findViewById(FtnnRes
				.RId("btn_cancel"));
		if (btnCancel != null && listener != null) {
			btnCancel.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					listener.onCancel();
				}
			});
		}
	}
}
