/*
 * Presents a login form that checks an email-or-mobile value and a password, then sends them to
 * the backend with the device push token and the stored user category. onViewCreated reads the
 * saved category and the Firebase token into fields, binds the views, and wires the show/hide
 * toggle, the forgot-password link, the login button and the privacy and terms links.
 * sendLoginRequest is reached from the login button and from the no-network layout's retry. A
 * reply whose category matches the stored one is written into UserPref and leads to profile
 * creation or the home screen; any other reply shows a failure dialog.
 */
package com.garmeto.bcapo.fragments.account;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.firebase.iid.FirebaseInstanceId;
import com.garmeto.alerts.Alerts;
import com.garmeto.backend.model.SignUp;
import com.garmeto.backend.net.CallbackContext;
import com.garmeto.backend.retrofit.HttpImp;
import com.garmeto.backend.util.Util;
import com.garmeto.bcapo.R;
import com.garmeto.bcapo.fragments.BasicFragment;
import com.garmeto.bcapo.views.NoNetworkLayout;
import com.garmeto.util.CommonUtil;
import com.garmeto.util.IntentUtil;
import com.garmeto.util.ResUtil;
import com.garmeto.util.UserPref;
import com.garmeto.util.ValidationUtil;

public class LoginFragment extends BasicFragment implements NoNetworkLayout.NoNetworkListener {
	private TextInputEditText mEmailOrMobileEt;
	private TextInputEditText mPasswdEt;
	private TextView mShowHidePasswdTxt;
	private SwitchToForgotPasswdFragment mSwitchToForgotPasswdFragment;
	/**
	 * Tracks whether the password field shows plain text; the toggle flips it together with the
	 * transformation method and the label.
	 */
	private boolean mIsPasswdVisible;
	/**
	 * Category read from UserPref in onViewCreated; it is sent with the login, and the reply must
	 * match it, ignoring case, for the login to be accepted.
	 */
	private String mUserCategory = "";
	private NoNetworkLayout noNetworkLayout;
	/**
	 * Push registration token fetched in onViewCreated and passed to every login call; it stays
	 * empty until then.
	 */
	private String reg_token="";

	/**
	 * The arguments are expected to hold an int under "position", which the forgot-password click
	 * passes on to the listener.
	 */
	public static LoginFragment getInstance(Bundle bundle) {
		LoginFragment loginFragment = new LoginFragment();
		loginFragment.setArguments(bundle);
		return loginFragment;
	}

	private TextInputLayout mEmailLayout;
	private TextInputLayout mPwdLayout;

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Read once here, so every later request, including a retry from the no-network layout,
		// sends the same category.
		mUserCategory = UserPref.getInstance(getActivity()).getUserCategory();
		reg_token = FirebaseInstanceId.getInstance().getToken();
		Log.e("reg_token",""+reg_token);
		mEmailOrMobileEt = (TextInputEditText) view.findViewById(R.id.emailET);
		mPasswdEt = (TextInputEditText) view.findViewById(R.id.passwdET);
		mShowHidePasswdTxt = (TextView) view.findViewById(R.id.showHidePasswd);
		mEmailLayout = (TextInputLayout) view.findViewById(R.id.emailLayout1);
		mPwdLayout = (TextInputLayout) view.findViewById(R.id.pwdLayout);
		noNetworkLayout = (NoNetworkLayout) view.findViewById(R.id.noNetworkLayout);
		noNetworkLayout.setNoNetworkListener(this);
		TextView tncTxt = (TextView) view.findViewById(R.id.tncTxt);

		// Only the second string, the terms part, becomes clickable; see doClickSpanForString.
		doClickSpanForString(getActivity(),"By signing up, I agree to ", "BCAPO Terms & ",
				tncTxt, R.color.warm_grey);

		mShowHidePasswdTxt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A null transformation method shows the characters as typed, and a new
				// PasswordTransformationMethod masks them again.
				if (mIsPasswdVisible) {
					mPasswdEt.setTransformationMethod(new PasswordTransformationMethod());
					mShowHidePasswdTxt.setText("Show");
					mIsPasswdVisible = false;
				} else {
					mPasswdEt.setTransformationMethod(null);
					mShowHidePasswdTxt.setText("Hide");
					mIsPasswdVisible = true;
				}
			}
		});

		view.findViewById(R.id.forgotPasswd).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The listener is optional; if none was set through
				// setSwitchToForgotPasswdFragment, the link does nothing.
				if(mSwitchToForgotPasswdFragment != null){
					mSwitchToForgotPasswdFragment.switchToForgotPasswdFragment(
							getArguments().getInt("position"));
				}
			}
		});


		view.findViewById(R.id.loginBtn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				CommonUtil.hideKeyboard(view);
				sendLoginRequest();
			}
		});
		getView().findViewById(R.id.privacyTxt).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				IntentUtil.showWebViewActivity(getActivity(),
						"Privacy Policy", Util.getUrl("api/v1/content_delivery/privacy_policy/"));
			}
		});
	}

	public void setSwitchToForgotPasswdFragment(SwitchToForgotPasswdFragment switchToForgotPasswdFragment1){
		mSwitchToForgotPasswdFragment = switchToForgotPasswdFragment1;
	}

	/**
	 * A retry repeats the whole request, so it re-reads both fields and validates them again.
	 */
	@Override
	public void tryAgainClick() {
		sendLoginRequest();
	}

	public interface SwitchToForgotPasswdFragment {
		void switchToForgotPasswdFragment(int position);
	}

	/**
	 * Validates the two fields in order and stops at the first failure; only when both pass does
	 * it build the callback and start the login call.
	 */
	private void sendLoginRequest() {
		String emailOrMobile = mEmailOrMobileEt.getText().toString();
		final String passwd = mPasswdEt.getText().toString();

		// Input passes if either validator accepts it, so one field serves for both email and
		// mobile.
		boolean isValidEmailOrMobile = ValidationUtil.isValidEmail(emailOrMobile) ||
				ValidationUtil.isValidMobile(emailOrMobile);

		if (!isValidEmailOrMobile) {
			mEmailLayout.getEditText().setError("Please enter valid Email or Mobile number.");
			// requestFocus moves focus to the faulty field and asks for the soft keyboard to stay
			// visible.
			requestFocus(mEmailOrMobileEt);
			return;
		} else {
			mEmailLayout.setErrorEnabled(false);
		}


		// Only emptiness is checked for the password.
		if (ValidationUtil.isEmpty(passwd)) {
			mPwdLayout.getEditText().setError("Please enter password.");
			requestFocus(mPasswdEt);
			return;
		} else {
			mPwdLayout.setErrorEnabled(false);
		}

		CallbackContext<SignUp> callback = new CallbackContext<SignUp>() {
			@Override
			public void onNext(SignUp data) {
				Log.i("","");

				// The reply counts as a valid login only when its category equals the stored one,
				// ignoring case; a null stored category or a mismatch shows the failure dialog.
				if (mUserCategory != null && data.getUser_category().
						equalsIgnoreCase(mUserCategory)) {
					// The fragment may be detached by the time the reply arrives; returning here
					// keeps a null activity from being used.
					if(getActivity() == null || getView() == null) {
						return;
					}
					UserPref.getInstance(getActivity()).setUserFirstName(data.getUser_firstName());
					UserPref.getInstance(getActivity()).setUserLastName(data.getUser_lastName());

					UserPref.getInstance(getActivity()).setUserAccessToken(data.getAccess_token());

					UserPref.getInstance(getActivity()).setUserId(data.getUser_id());

					UserPref.getInstance(getActivity()).setUserMobile(data.getMobile());

					UserPref.getInstance(getActivity()).setUserEmail(data.getEmail());
					UserPref.getInstance(getActivity()).setUserSignupCompleted(data.isSign_up_completed());
					UserPref.getInstance(getActivity()).setUserCategory(data.getUser_category());
					// Stores the password captured when the request was built, not the field's
					// current text.
					UserPref.getInstance(getActivity()).setPassword(passwd);


					// An incomplete sign-up goes to profile creation and leaves this activity
					// open; a complete one opens home, records the login-done status and finishes
					// the activity.
					if (!data.isSign_up_completed()) {
						UserPref.getInstance(getActivity()).setUserSignupLoginStatus(UserPref.SIGN_UP_CREATE_BCAPO_PROFILE_22);
						IntentUtil.openCreateProfile(getActivity(), null);
					} else {
						IntentUtil.openHome(getActivity(), "loginFragment", true);
						UserPref.getInstance(getActivity()).setUserSignupLoginStatus(UserPref.SIGN_UP_LOGIN_DONE);
						getActivity().finish();
					}
				} else {
					Alerts.showAlertDialogOKBtn(getActivity(), "Login Failed",
							"Invalid login. Please verify your username/password.");
				}
			}

			@Override
			public void onComplete(String data) {
			}

			@Override
			public void onError(Throwable e) {
				// Errors are handed to the no-network layout, whose retry comes back through
				// tryAgainClick.
				Alerts.showNoNetworkLayout(getActivity(), e, noNetworkLayout);
			}
		};
		callback.setContext(getActivity());
		HttpImp.login(callback, emailOrMobile, passwd,reg_token,mUserCategory);
	}

	private class MyClickableSpan extends ClickableSpan {

		private int colorResId ;
		private Context context ;
		public MyClickableSpan(String clicked, Context context,int colorResId) {
			this.context = context ;
			this.colorResId = colorResId;
		}
		@Override
		public void onClick(View widget) {
			IntentUtil.showWebViewActivity(getActivity(),
					"Terms And Conditions", Util.getUrl("api/v1/content_delivery/tnc/"));
		}

		@Override
		public void updateDrawState(TextPaint ds) {
			// Colours the span with the given resource and removes the default link underline.
			ds.setColor(ResUtil.getColor(context.getResources(), colorResId));
			ds.setUnderlineText(false);
		}
	}
	public void doClickSpanForString(Context context,String tnc,String headingText, TextView txtView,int colorResId) {

		String finalTxt = tnc+(headingText == null?"": headingText);
		int startIndex = String.valueOf(tnc).length();

		Spannable spanableText = new SpannableString(finalTxt);
		ClickableSpan clickableSpan = new MyClickableSpan(finalTxt, context,colorResId);
		spanableText.setSpan(clickableSpan, startIndex, finalTxt.length(), 0);
		txtView.setText(spanableText);
		// Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
		txtView.setMovementMethod(LinkMovementMethod.getInstance());
	}

	private void requestFocus(View view) {
		// The keyboard mode changes only if the view actually took focus.
		if (view.requestFocus()) {
			getActivity().getWindow().setSoftInputMode(
					WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
		}
	}

	@Override
	public int getLayoutRes() {
		return R.layout.fragment_login;
	}
}
