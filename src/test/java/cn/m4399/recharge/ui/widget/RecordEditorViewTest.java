/*
 * Checks under Robolectric that RecordEditorView's paste and cancel buttons forward clicks to the
 * EditorListener set on it, and that a null listener leaves both buttons with no click handler.
 * Each test builds its own view on the test application.
 */
package cn.m4399.recharge.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.welnoren.tiaotiaole.egame.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RecordEditorViewTest {

    /**
     * Each callback appends its own word, so a single string comparison checks both which methods
     * ran and in what order.
     */
    private final StringBuilder calls = new StringBuilder();

    @Test
    public void buttonsReachTheListener() {
        RecordEditorView view = new RecordEditorView(RuntimeEnvironment.getApplication());
        view.setEditorListener(new RecordEditorView.EditorListener() {
            @Override
            public void onPaste() {
                calls.append("paste ");
            }

            @Override
            public void onCancel() {
                calls.append("cancel");
            }
        });
        // Paste is clicked before cancel, so the expected text is "paste cancel"; a button wired
        // to the wrong method would not give this string.
        view.findViewById(R.id.btn_paste).performClick();
        view.findViewById(R.id.btn_cancel).performClick();
        assertEquals("paste cancel", calls.toString());
    }

    @Test
    public void nullListenerIsIgnored() {
        RecordEditorView view = new RecordEditorView(RuntimeEnvironment.getApplication());
        view.setEditorListener(null);
        // hasOnClickListeners must be false for both buttons, so a null listener attaches no
        // handler at all.
        assertFalse(view.findViewById(R.id.btn_paste).hasOnClickListeners());
        assertFalse(view.findViewById(R.id.btn_cancel).hasOnClickListeners());
    }
}
