/*
 * Builds a popup that asks for a text code. Each render adds a new EditText to the dialog's
 * content area. The submit button reads that field and sends its text, and the cancel button only
 * dismisses the popup.
 */
package com.landarel.dialog;

import android.app.Activity;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.landarel.R;

public class InputPopup extends Popup {
    
    /**
     * Created again on each render, so it is null until the popup has been shown;
     * SubmitInputListener reads its text.
     */
    EditText input;

    public InputPopup(Activity activity, PopupQueue queue) {
        super();
        this.setTitle(activity.getString(R.string.INPUT_ALERT_TITLE));
        this.setText2(activity.getString(R.string.INPUT_ALERT_TEXT));
        this.setFirstButtonText(activity.getString(R.string.INPUT_ALERT_SUBMIT));
        this.setFirstButtonListener(new SubmitInputListener(this, queue, activity));
        this.setSecondButtonText(activity.getString(R.string.LINK_ALERT_CANCEL));
        this.setSecondButtonListener(new CancelInputListener(this, queue));
    }
    
    @Override
	public void onBindContent(View dialog) {
		RelativeLayout content = (RelativeLayout)dialog.findViewById(R.id.dialogContent);
		input = new EditText(content.getContext());
		// Plain text, with the keyboard asked to capitalise every character.
		input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
		content.addView(input);
		// The height is copied from the params the parent just assigned. The
		// top margin of 10 separates the field from the message.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, input.getLayoutParams().height);
        // Width is set to fill the content area.
        params.setMargins(0, 10, 0, 0);
        input.setLayoutParams(params);
	}

}
