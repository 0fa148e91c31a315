/*
 * Collects a phone number for SMS registration, sends it through AccountApi, and enforces a
 * 60-second cooldown between code requests. The cooldown lives in Settings as the last sending
 * time, which checkCodeSendingState reads to toggle the time label, the receive button and the
 * enter-code button, and to start a once-per-second countdown on the handler. The country picked
 * from CountryLoader's list (RU by default, or the CountriesActivity result) prefixes the field
 * with its dialing code and installs an input mask. On success the timestamp is reset and
 * ConfirmRegisterActivity opens with the intent's data, while a server timeout in an error moves
 * the timestamp back so the countdown matches it.
 */
package ru.brilaro.android.screens.auth;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputLayout;
import com.briletec.controls.ProgressBar;
import com.briletec.server.data.ApiResult;
import com.briletec.social.SocialNetworkType;
import com.briletec.utils.ViewUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import com.redmadrobot.inputmask.MaskedTextChangedListener;

import ru.brilaro.android.controls.AnimatorEndListener;

import ru.brilaro.android.R;
import ru.brilaro.android.clickhouse.RegistrationType;
import ru.brilaro.android.clickhouse.YandexEventHelperKt;
import ru.brilaro.android.model.Country;
import ru.brilaro.android.model.SmsError;
import ru.brilaro.android.model.managers.Settings;
import ru.brilaro.android.screens.ToolbarActivity;
import ru.brilaro.android.server.AccountApi;
import ru.brilaro.android.server.BrilaroCallListener;
import ru.brilaro.android.utils.AppUtils;
import ru.brilaro.android.utils.CountryLoader;

public class SmsRegisterActivity extends ToolbarActivity {

	/**
	 * Matched in onActivityResult to recognise the country picker's result.
	 */
	private static final int COUNTRY_REQUEST_CODE = 266;
	private static final String DEFAULT_COUNTRY_SHORT_NAME = "RU";
	/**
	 * Cooldown in milliseconds, compared with the time elapsed since Settings' last sending time.
	 */
	private static final long SMS_PERIOD = 60000;

	private TextInputLayout ilPhone;
	private EditText etPhone;
	private View countryContainer;
	private TextView tvCountry;
	private TextView tvTime;
	private View btnReceiveCode;
	private View btnEnterCode;
	private View vDisabled;
	private ProgressBar progressBar;

	/**
	 * Mirrors the overlay state so onSaveInstanceState can restore the disabled overlay after
	 * recreation.
	 */
	private boolean showProgress = false;
	/**
	 * Shared by the countdown only; removeCallbacksAndMessages(null) in checkCodeSendingState and
	 * onDestroy drops every pending post.
	 */
	private Handler handler = new Handler();
	private List<Country> countries = new ArrayList<>();
	private MaskedTextChangedListener maskListener = null;
	private String login = "";
	private String email = "";
	private String phone = "";
	/**
	 * Keeps the create-phone event to one send per activity instance.
	 */
	private boolean isPhoneEventSent = false;

	private Runnable timerRunnable = new Runnable() {
		@Override
		public void run() {
			// Remaining milliseconds are formatted by AppUtils.minuteSecondFormat; for example, 15
			// s after sending, 60000 - 15000 = 45000 ms remain.
			tvTime.setText(getString(R.string.send_sms_time, AppUtils.minuteSecondFormat.format(new Date(SMS_PERIOD - (System.currentTimeMillis() - Settings.getInstance().getLastSmsSending())))));
			// Once the period has passed, checkCodeSendingState hides the label and enables the
			// button instead of rescheduling; otherwise this runnable posts itself again one
			// second later.
			if (System.currentTimeMillis() - Settings.getInstance().getLastSmsSending() >= SMS_PERIOD) {
				checkCodeSendingState();
			} else {
				handler.postDelayed(this, 1000);
			}
		}
	};

	/**
	 * Drives the progress overlay around the SMS request; registered in onCreate and cancelled in
	 * onDestroy.
	 */
	private BrilaroCallListener receiveCodeListener = new BrilaroCallListener(this, false) {
		@Override
		protected void onError(ApiResult apiResult) {
			super.onError(apiResult);
			showProgress(false);

			SmsError smsError = apiResult.getData(SmsError.class);
			// Example: a timeout of 45 sets the last sending time to now - 15000, so the countdown
			// shows 45 s left.
			if (smsError != null && smsError.getTimeout() > 0) {
				// Timeout is the remaining wait in seconds; shift the last sending time so the timer shows it
				Settings.getInstance().setLastSmsSending(System.currentTimeMillis() - (SMS_PERIOD - (smsError.getTimeout() * 1000)));
				Settings.getInstance().save();
				checkCodeSendingState();
			}
		}

		@Override
		public void onStart() {
			super.onStart();

			showProgress(true);
		}

		@Override
		public void onSuccess(ApiResult apiResult) {
			super.onSuccess(apiResult);
			showProgress(false);

			Settings.getInstance().setLastSmsSending(System.currentTimeMillis());
			Settings.getInstance().save();
			checkCodeSendingState();
			YandexEventHelperKt.sendSmsCodeSended(RegistrationType.PHONE, login, email, phone, SmsRegisterActivity.this);
			// Opens the confirm screen with the same arguments the enter-code button uses.
			ConfirmRegisterActivity.show(getActivity(), getRequestId(), getSocialType(), getOpenAfterLogin(), login, email, phone);
		}
	};

	public SmsRegisterActivity() {
		super(R.layout.register_sms_activity);
	}

	/**
	 * The extra keys written here are read back by getRequestId, getSocialType, getOpenAfterLogin,
	 * getLogin and getEmail.
	 */
	public static void show(Context context, String userName, String email, String requestId, SocialNetworkType socialNetworkType, Class<?> targetActivity) {
		Intent intent = new Intent(context, SmsRegisterActivity.class);
		intent.putExtra("requestId", requestId);
		intent.putExtra("socialType", socialNetworkType);
		intent.putExtra("class", targetActivity);
		intent.putExtra("userName", userName);
		intent.putExtra("email", email);

		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.code_sending);
		ilPhone = findViewById(R.id.til_phone);
		etPhone = findViewById(R.id.et_phone);
		countryContainer = findViewById(R.id.container_country);
		tvCountry = findViewById(R.id.tv_country);
		tvTime = findViewById(R.id.tv_time);
		btnReceiveCode = findViewById(R.id.btn_receive_code);
		btnEnterCode = findViewById(R.id.btn_enter_code);
		vDisabled = findViewById(R.id.v_disabled);
		progressBar = findViewById(R.id.progress_bar);
		progressBar.getDrawable().setColors(ContextCompat.getColor(this, R.color.dark_pink_color));
		progressBar.setBackgroundColor(ContextCompat.getColor(this, AppUtils.resolveAttrResourceId(this, R.attr.colorPrimary)));
		btnReceiveCode.setOnClickListener(receiveCodeClickListener);
		btnEnterCode.setOnClickListener(enterCodeClickListener);
		login = getLogin();
		email = getEmail();
		// An empty stored phone becomes "" so the analytics calls get a string.
		phone = TextUtils.isEmpty(Settings.getInstance().getPhone()) ? "" : Settings.getInstance().getPhone();
		// Runs before the text restore below: setCountry writes the "+code" prefix, and any saved
		// or stored phone then overwrites it.
		getCountries();

		if (savedInstanceState != null) {
			etPhone.setText(savedInstanceState.getString("phone"));
			// The overlay is restored at full opacity without the fade animation.
			if (savedInstanceState.getBoolean("progress")) {
				vDisabled.setVisibility(View.VISIBLE);
				vDisabled.setAlpha(1);
				progressBar.setAlpha(1);
			}
		} else {
			if (!TextUtils.isEmpty(Settings.getInstance().getPhone())) {
				etPhone.setText(Settings.getInstance().getPhone());
			}
		}

		// Registered before any click can start a request.
		receiveCodeListener.register();
		countryContainer.setOnClickListener(v -> showCountryList());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Cancelling the load and clearing the handler keeps callbacks from touching views of a
		// destroyed activity.
		receiveCodeListener.cancelLoad();
		handler.removeCallbacksAndMessages(null);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Time may have passed while the screen was paused, so the cooldown state and countdown
		// are recomputed on every resume.
		checkCodeSendingState();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		// Stores digits only, as produced by trimPhoneInput.
		outState.putString("phone", trimPhoneInput());
		outState.putBoolean("progress", showProgress);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only successful results are handled; the "country" extra is a country name matched by
		// setCountryFromName.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case COUNTRY_REQUEST_CODE:
				setCountryFromName(data.getStringExtra("country"));
				break;
			}
		}
	}

	private SocialNetworkType getSocialType() {
		return (SocialNetworkType)getIntent().getSerializableExtra("socialType");
	}

	private Class<?> getOpenAfterLogin() {
		return (Class<?>)getIntent().getSerializableExtra("class");
	}

	private String getRequestId() {
		return getIntent().getStringExtra("requestId");
	}

	private String getLogin() {
		return getIntent().getStringExtra("userName");
	}

	private String getEmail() {
		return getIntent().getStringExtra("email");
	}

	private void checkCodeSendingState() {
		// Example: last sending 20 s ago gives 20000 < 60000, so the button is disabled, the label
		// and enter-code button show, and the countdown starts.
		boolean canSendCode = System.currentTimeMillis() - Settings.getInstance().getLastSmsSending() >= SMS_PERIOD;
		tvTime.setVisibility(canSendCode ? View.GONE : View.VISIBLE);
		btnReceiveCode.setEnabled(canSendCode);
		btnEnterCode.setVisibility(canSendCode ? View.GONE : View.VISIBLE);
		// Clearing first keeps repeated calls (from onResume, onSuccess and the timer end) from
		// running two countdown chains at once.
		handler.removeCallbacksAndMessages(null);
		if (!canSendCode) {
			handler.post(timerRunnable);
		}
	}

	private void getCountries() {
		countries = CountryLoader.loadCountries(getResources());
		// With no countries the field gets neither a prefix nor a mask.
		if (countries.isEmpty()) {
			ViewUtils.showToast(this, R.string.error_loading);
		} else {
			setCountryFromShortName(DEFAULT_COUNTRY_SHORT_NAME);
		}
	}

	private void removeMaskListener() {
		if (maskListener != null) {
			etPhone.removeTextChangedListener(maskListener);
			etPhone.setOnFocusChangeListener(null);
		}
	}

	private void setCountry(Country country) {
		// The old mask is removed before setText so it does not reformat the new prefix.
		removeMaskListener();
		if (country != null) {
			// Example: code "7" puts "+7" in the field, the cursor at its end, and installs the
			// mask "+7 " followed by country.mask.
			String countryMask = String.format("+%s", country.code);
			tvCountry.setText(country.name);
			etPhone.setText(countryMask);
			etPhone.setSelection(etPhone.getText().length());

			countryMask = String.format("%s %s", countryMask, country.mask);
			setMaskListener(countryMask);
		} else {
			// With no country the label reports an incorrect code and no mask is installed, so the
			// field keeps the raw text.
			tvCountry.setText(R.string.incorrect_country_code);
		}
	}

	private void setCountryFromName(String name) {
		// First exact name match wins; an unknown name leaves the current country unchanged.
		for (Country country : countries) {
			if (country.name.equals(name)) {
				setCountry(country);
				break;
			}
		}
	}

	private void setCountryFromShortName(String shortName) {
		for (Country country : countries) {
			// Prefix match, so the first country in list order whose short name starts with the
			// argument is chosen.
			if (country.shortname.startsWith(shortName)) {
				setCountry(country);
				break;
			}
		}
	}

	private void setMaskListener(String mask) {
		maskListener = MaskedTextChangedListener.Companion.installOn(etPhone, mask, new MaskedTextChangedListener.ValueListener() {
			@Override
			public void onTextChanged(boolean complete, String extractedValue, String formattedValue) {
				// Sent on the first text change the mask reports after installation.
				if (!isPhoneEventSent) {
					YandexEventHelperKt.sendCreatePhoneEvent(AppUtils.getUserId(), getSocialType(), SmsRegisterActivity.this);
					isPhoneEventSent = true;
				}
				// Only the "+" prefix is left: the country code was erased
				if (formattedValue.equals("+")) {
					removeMaskListener();
					setCountry(null);
				}
			}
		});
		maskListener.setAutocomplete(false);
	}

	private View.OnClickListener receiveCodeClickListener = v -> {
		// Only emptiness is checked, so a bare dialing-code prefix such as "+7" is accepted.
		if (TextUtils.isEmpty(etPhone.getText().toString().trim())) {
			ilPhone.setError(getString(R.string.empty_field));
		} else {
			// Saved to Settings so the next visit to this screen prefills the field.
			phone = trimPhoneInput();
			Settings.getInstance().setPhone(phone);
			Settings.getInstance().save();

			ilPhone.setError(null);
			ViewUtils.hideKeyboard(this);
			AccountApi.registerBySms(getRequestId(), phone, receiveCodeListener);
			YandexEventHelperKt.sendCreateAccountClickEvent(RegistrationType.PHONE, login, email, phone, SmsRegisterActivity.this);
		}
	};

	/**
	 * This button is visible only during the cooldown, letting the user return to code entry
	 * without a new SMS.
	 */
	private View.OnClickListener enterCodeClickListener = v -> ConfirmRegisterActivity.show(SmsRegisterActivity.this, getRequestId(), getSocialType(), getOpenAfterLogin(), login, email, phone);

	private void showCountryList() {
		CountriesActivity.show(this, COUNTRY_REQUEST_CODE);
	}

	private void showProgress(boolean show) {
		// Recorded before the animations so a state save mid-fade still sees the requested state.
		showProgress = show;
		if (show) {
			vDisabled.setVisibility(View.VISIBLE);
			ObjectAnimator.ofFloat(vDisabled, "alpha", 0, 1).setDuration(200).start();
			progressBar.getDrawable().start();
			ObjectAnimator.ofFloat(progressBar, "alpha", 0, 1).setDuration(200).start();
		} else {
			// The overlay goes GONE only when its fade-out ends, so the fade stays visible.
			ObjectAnimator animator = ObjectAnimator.ofFloat(vDisabled, "alpha", 1, 0);
			animator.addListener(new AnimatorEndListener() {
				@Override
				public void onAnimationEnd(Animator animation) {
					super.onAnimationEnd(animation);
					vDisabled.setVisibility(View.GONE);
				}
			});
			animator.setDuration(200).start();

			ObjectAnimator.ofFloat(progressBar, "alpha", 1, 0).setDuration(200).start();
			progressBar.getDrawable().stop();
		}
	}

	private String trimPhoneInput() {
		// Example: "+7 912 345" becomes "7912345".
		return etPhone.getText().toString().replace("+", "").replace(" ", "").trim();
	}
}
