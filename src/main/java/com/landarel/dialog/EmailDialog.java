/*
 * Builds the popup that asks for an e-mail address during login. The constructor picks a prefill
 * value from device accounts, wires OK to the submit handler and wires cancel to the skip handler.
 * onBindContent then adds the text field that the submit handler reads, so that field exists only
 * once the content is bound.
 */
package com.landarel.dialog;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.landarel.R;
import com.landarel.login.LoginListener;
import com.landarel.login.LoginMethod;

import java.util.regex.Pattern;

public class EmailDialog extends Popup {
	EditText emailInput;
	/**
	 * Stays empty when no account name matches, so the field then starts blank.
	 */
	private String email = "";
	
	public EmailDialog(final Activity context, final LoginMethod method,
			final PopupQueue controller, final LoginListener listener) {
		// prefill with the last device account whose name is an e-mail address
	    Pattern emailPattern = Patterns.EMAIL_ADDRESS;
	    AccountManager am = AccountManager.get(context);
	    for(Account a : am.getAccounts()){
	        if(emailPattern.matcher(a.name).matches()){
	        	email = a.name;
	        }
	    }
		
		setTitle(context.getString(R.string.popup_email_title));
		setText2(context.getString(R.string.popup_email_text));
		setFirstButtonText(context.getString(R.string.popup_email_ok));
		setFirstButtonListener(new EmailSubmitListener(this, controller, listener, method));
		setSecondButtonText(context.getString(R.string.popup_default_cancel));
		setSecondButtonListener(new EmailSkipListener(this, controller, listener));
	}

	@Override
	public void onBindContent(View root) {
		RelativeLayout content = (RelativeLayout) root.findViewById(R.id.dialogContent);
		emailInput = new EditText(content.getContext());
		emailInput.setInputType(android.text.InputType.TYPE_CLASS_TEXT | android.text.InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
		emailInput.setText(email);
		// The field is added before getLayoutParams() is read because a view gets default layout
		// params only when it is added to a parent; before that the call returns null.
		content.addView(emailInput);
		LayoutParams layout = new LayoutParams(LayoutParams.FILL_PARENT, emailInput.getLayoutParams().height);
		// Adds a 10-pixel top margin, with the width filling the parent.
		layout.setMargins(0, 10, 0, 0);
		emailInput.setLayoutParams(layout);
	}
}
