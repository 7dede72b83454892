/*
 * Builds a prompt with a password field and cancel and confirm buttons; confirm takes the typed
 * text, hashes it with PWD_SALT through X.o().digs and compares the result with the stored
 * USER_PWD_SHA preference, then either opens the profile or clears the field and shows an error
 * toast.
 */
package tw.com.jalnetix.shop;

import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.cynevel.crypt.X;

import grandroid.action.GoAction;
import grandroid.dialog.GDialog;
import grandroid.view.Face;
import grandroid.view.LayoutMaker;
import grandroid.view.StyledText;

/**
 * Asks the member's password before the profile can be edited. The password is checked against
 * USER_PWD_SHA, the salted digest the log-in and password screens store; when it matches, the
 * dialog closes and ComponentMemberProfile opens.
 */
public class PasswordConfirmDialog extends GDialog {

	/** The salt ComponentMemberNonLogin and ComponentMemberRepassword add before hashing. */
	protected static final String PWD_SALT = "jif2oi2j#gh342GrjkewAZ$@0342";

	/**
	 * Serves as the dialog's context and also as the source of preferences and navigation.
	 */
	protected Face face;
	protected EditText etPwd;

	public PasswordConfirmDialog(Face face) {
		super(face);
		this.face = face;
	}

	@Override
	protected void onCreateView(LayoutMaker maker) {
		maker.setScalablePadding(30, 30, 30, 20);
		maker.add(maker.createStyledText("請輸入密碼以修改會員資料").color(Color.DKGRAY).size(18).get(), maker.layFW());
		// The field takes only the listed ranges of ASCII letters and digits and shows its text
		// masked.
		etPwd = (EditText) maker.add(maker.createStyledEdit("").allowChars("A-Za-z0-9").hint("請輸入密碼").format(StyledText.Format.Password).get(),
				maker.layAbsolute(0, 20, -1, -2));

		maker.addRowLayout(false, maker.layAbsolute(0, 20, -1, -2)).setGravity(Gravity.CENTER);
		Button btnCancel = maker.add(new Button(face), maker.layWW(1f));
		btnCancel.setText("取消");
		btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		Button btnOK = maker.add(new Button(face), maker.layWW(1f));
		btnOK.setText("確認");
		btnOK.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				confirm(etPwd.getText().toString());
			}
		});
		maker.escape();
	}

	protected void confirm(String pwd) {
		String stored = face.getData().getPreference("USER_PWD_SHA", "");
		// An empty entry, or no stored digest at all, always fails. Otherwise digs returns
		// lower-case hex SHA-256 of the text with the salt appended, and it must equal the stored
		// text exactly.
		if (pwd.length() > 0 && stored.length() > 0 && stored.equals(X.o().digs(pwd + PWD_SALT))) {
			// The dialog is closed before the profile screen opens.
			dismiss();
			new GoAction(face, ComponentMemberProfile.class, 1).addBundleObject("NOT_FIRST_USE", "1").setFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP).execute();
		} else {
			// The field is cleared so the next try starts empty.
			etPwd.setText("");
			Toast.makeText(face, "密碼錯誤，請重新輸入", Toast.LENGTH_SHORT).show();
		}
	}
}
