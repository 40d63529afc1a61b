/*
 * Builds a nickname popup whose form is fixed once, at construction, from the app's stored
 * nickname state. When that state has no value, the popup asks for a name and submits it through a
 * network request. Otherwise it shows an error text with only a cancel button. onBindContent adds
 * the input field only in the asking form, which is also the only form whose listener reads that
 * field.
 */
package com.landarel.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.landarel.LandaRel;
import com.landarel.R;

public class NicknameDialog extends Popup {

	EditText input;
	/**
	 * Holds the last submitted text, which is put into the field each time onBindContent runs, so
	 * a dialog re-queued after a rejection starts with the previous entry.
	 */
	String name = "";

	// set when no name is stored yet and the dialog has to ask for one
	private boolean nameRequired = false;
	
	public NicknameDialog(final LandaRel app) {
		if(app.getLandaRel().nicknameState.getValue() == null) {
			nameRequired = true;
			setTitle(app.getString(R.string.popup_nickname_title));
			setText2(app.getString(R.string.popup_nickname_text));
			setFirstButtonText(app.getString(R.string.popup_nickname_ok));
			setFirstButtonListener(new NicknameSubmitListener(this, app));
			setSecondButtonText(app.getString(R.string.popup_default_cancel));
			setSecondButtonListener(new NicknameCancelListener(this, app)); 
		} else {
			setTitle(app.getString(R.string.popup_nickname_title));
			setText2(app.getString(R.string.popup_nickname_error));
			setFirstButtonText(app.getString(R.string.popup_default_cancel));
			setFirstButtonListener(new DismissNicknameListener(this, app));
		}
		
	}
	
	@Override
	public void onBindContent(View root) {
		if(nameRequired) {
			RelativeLayout content = (RelativeLayout) root.findViewById(R.id.dialogContent);
			input = new EditText(content.getContext());
			input.setInputType(android.text.InputType.TYPE_CLASS_TEXT | android.text.InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
			content.addView(input);
			
			input.setText(name);
			LayoutParams layout = new LayoutParams(LayoutParams.FILL_PARENT, input.getLayoutParams().height);
			layout.setMargins(0, 10, 0, 0);
			input.setLayoutParams(layout);
		}
	}
}
