/*
 * Drives a password-reset screen whose layout a subclass supplies: the user enters an email or a
 * "+"-prefixed phone number and, when the layout has one, a captcha code. onSend validates both,
 * then runs SendResetTask, whose HTTP status maps to callbacks that either finish the screen or
 * reload the captcha through LoadCaptchaTask. The single task field marks a background job as
 * running from startTask until finishTask, which gates captcha reloads, and onDestroy cancels
 * whatever job it still holds. While a job runs, setButtonsEnabled hides the inputs and shows the
 * progress bar.
 */
package com.ixtatia.authlib;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.telephony.PhoneNumberUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;


import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.net.URL;
import java.util.regex.Pattern;

import javax.net.ssl.HttpsURLConnection;

public abstract class ResetActivity extends AppCompatActivity {
    /**
     * A plus sign followed by 10 to 13 digits, so "+491701234567" (12 digits) matches, while
     * "01701234567" without the plus and the 9-digit "+123456789" do not.
     */
    private static final String PHONE_NUMBER_PATTERN = "^[+][0-9]{10,13}$";
    private static final String EMAIL_PATTERN =
            "[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+";

    private static final String URL_PATH_CAPTCHA = "rest/api/security/captcha";
    private static final String URL_PATH_RESET = "cuba/customer/password/reset";

    /**
     * Holds the one background job the activity tracks; runningTask treats non-null as running,
     * and cancelTask cancels it on destroy.
     */
    private AsyncTask<?, ?, ?> task;

    /**
     * Every layout passed here must contain R.id.email_or_phone, because the field is used without
     * a null check. The watcher inserts separators while a number is typed, and onSend strips them
     * again before validating.
     */
    @Override
    public void setContentView(final int layoutResID) {
        super.setContentView(layoutResID);

        final EditText input = (EditText) findViewById(R.id.email_or_phone);
        input.addTextChangedListener(new PhoneNumberFormattingTextWatcher());
    }

    @Override
    protected void onDestroy() {
        cancelTask();
        super.onDestroy();
    }

    /**
     * Both patterns are compiled on every call and must match the whole string; passing either one
     * is enough.
     */
    public static boolean isValidEmailOrPhone(final String str) {
        final Pattern ptrPhone = Pattern.compile(PHONE_NUMBER_PATTERN);
        final boolean matchPhone = ptrPhone.matcher(str).matches();
        final Pattern ptrEmail = Pattern.compile(EMAIL_PATTERN);
        final boolean matchEmail = ptrEmail.matcher(str).matches();
        return matchEmail || matchPhone;
    }

    /**
     * Only input whose first character is dialable is stripped. For example "+49 170 1234567"
     * becomes "+491701234567". Input containing '@' is left as is, so an email that starts
     * with a digit keeps all its characters.
     */
    private static String stripSeparatorsIfNumber(final String str) {
        if (!str.isEmpty() && PhoneNumberUtils.isReallyDialable(str.charAt(0)) && str.indexOf('@') < 0) {
            return PhoneNumberUtils.stripSeparators(str);
        } else {
            return str;
        }
    }

    /**
     * Both checks run even when the first one fails, so an empty captcha is flagged too. When both
     * fail, onUnknownEmailOrPhone starts a captcha load, and the onLoadCaptcha call from
     * onWrongCaptcha then finds a running task and does nothing.
     */
    public void onSend(final View view) {
        boolean withError = false;
        final EditText inputText = (EditText) findViewById(R.id.email_or_phone);
        final String input = stripSeparatorsIfNumber(inputText.getText().toString());
        if (isValidEmailOrPhone(input)) {
            inputText.setError(null);
        } else {
            onUnknownEmailOrPhone();
            withError = true;
        }

        // Stays null when the layout has no captcha field, and that null is what SendResetTask
        // receives as its second parameter.
        String captchaCodeStr = null;

        final EditText captchaCode = (EditText) findViewById(R.id.captcha);
        if (captchaCode != null) {
            captchaCodeStr = captchaCode.getText().toString().trim();
            if (captchaCodeStr.isEmpty()) {
                onWrongCaptcha();
                withError = true;
            } else {
                captchaCode.setError(null);
            }
        }

        // The stripped input is sent rather than the raw text, so "+49 170 1234567" goes out as
        // "+491701234567".
        if (!withError) {
            final SendResetTask task = new SendResetTask(this);
            startTask(task);
            task.execute(input, captchaCodeStr);
        }
    }

    /**
     * Subclasses may override these hooks. By default, success closes the screen and every failure
     * loads a new captcha image.
     */
    public void onSendSuccess() {
        finish();
    }

    public void onSendFailed() {
        onLoadCaptcha(null);
    }

    public void onWrongCaptcha() {
        onLoadCaptcha(null);
    }

    protected void onUnknownEmailOrPhone() {
        onLoadCaptcha(null);
    }

    /**
     * Called from LoadCaptchaTask on success. R.id.captcha must exist, and it is cleared so the
     * old code is not submitted against the new image.
     */
    final void onCaptchaLoaded(final Bitmap bitmap) {
        final ImageView captcha = (ImageView) findViewById(android.R.id.widget_frame);
        captcha.setVisibility(View.VISIBLE);
        captcha.setImageBitmap(bitmap);
        final EditText captchaCode = (EditText) findViewById(R.id.captcha);
        captchaCode.getText().clear();
    }

    /**
     * Shows the platform alert icon in the captcha image view when the download fails or the body
     * can't be decoded.
     */
    final void onCaptchaError() {
        final ImageView captcha = (ImageView) findViewById(android.R.id.widget_frame);
        captcha.setImageResource(android.R.drawable.ic_dialog_alert);
    }

    /**
     * send_captcha is optional and reset_password is required. INVISIBLE rather than GONE keeps
     * the fields' space while the progress bar shows.
     */
    final void setButtonsEnabled(final boolean enabled) {
        setEnabledNullableView(findViewById(R.id.send_captcha), enabled);
        findViewById(R.id.reset_password).setEnabled(enabled);
        setVisibilityNullableView((EditText) findViewById(R.id.email_or_phone), enabled);
        setVisibilityNullableView((EditText) findViewById(R.id.captcha), enabled);
        setVisibilityNullableView((ProgressBar) findViewById(android.R.id.progress), !enabled);
    }

    private void setVisibilityNullableView(final View view, final boolean visible) {
        if (view != null) {
            if (visible) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.INVISIBLE);
            }
        }
    }

    private void setEnabledNullableView(final View view, final boolean enabled) {
        if (view != null) {
            view.setEnabled(enabled);
        }
    }

    /**
     * Takes a View so it can serve as a click handler. It does nothing when the layout has no
     * captcha image or a job is already tracked, so repeated taps start one load at a time.
     */
    public void onLoadCaptcha(final View view) {
        final ImageView captcha = (ImageView) findViewById(android.R.id.widget_frame);
        if (captcha != null && !runningTask()) {
            setButtonsEnabled(false);
            captcha.setVisibility(View.INVISIBLE);
            final LoadCaptchaTask task = new LoadCaptchaTask(ResetActivity.this);
            // The task is registered before execute, so runningTask is already true when the
            // task's onPreExecute runs.
            startTask(task);
            task.execute();
        }
    }

    private void startTask(final AsyncTask<?, ?, ?> asyncTask) {
        this.task = asyncTask;
    }

    /**
     * Cleared by each task's onPostExecute; until then, onLoadCaptcha refuses to start another
     * load.
     */
    final void finishTask() {
        task = null;
    }

    /**
     * cancel(true) may interrupt the network call. A cancelled AsyncTask skips onPostExecute, so
     * the field is not cleared afterwards.
     */
    private void cancelTask() {
        if (task != null) {
            task.cancel(true);
        }
    }

    private boolean runningTask() {
        return task != null;
    }

    /**
     * Downloads the captcha image; being static, it reaches the activity only through the field
     * set in the constructor.
     */
    static class LoadCaptchaTask extends AsyncTask<Void, Void, Bitmap> {
        final ResetActivity activity;

        LoadCaptchaTask(final ResetActivity activity) {
            super();
            this.activity = activity;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            activity.setButtonsEnabled(false);
        }

        @Override
        protected Bitmap doInBackground(final Void... params) {
            // Any IOException, including one from getInputStream on an error status, yields null,
            // as does a body BitmapFactory cannot decode; both cases end in onCaptchaError.
            Bitmap result = null;
            try {
                final EnvironmentProvider environmentProvider = EnvironmentProvider.getInstance();
                final Uri builtUri = new Uri.Builder()
                        .scheme(environmentProvider.getScheme())
                        .authority(environmentProvider.getHost())
                        .appendEncodedPath(ResetActivity.URL_PATH_CAPTCHA)
                        .build();
                final URL url = new URL(builtUri.toString());
                final HttpsURLConnection connection = (HttpsURLConnection) url.openConnection();
                result = BitmapFactory.decodeStream(connection.getInputStream());
            } catch (final IOException e) {
                // result will be null
            }
            return result;
        }

        @Override
        protected void onPostExecute(final Bitmap bitmap) {
            // The buttons are re-enabled and the task cleared on success and on error, so the
            // captcha can be reloaded after a failure.
            if (bitmap == null) {
                activity.onCaptchaError();
            } else {
                activity.onCaptchaLoaded(bitmap);
            }
            activity.setButtonsEnabled(true);
            activity.finishTask();
        }
    }

    static class SendResetTask extends AsyncTask<String, Void, Integer> {
        /**
         * Local codes that only carry the HTTP outcome from doInBackground to onPostExecute.
         */
        private static final int RESULT_ERROR_GENERAL = 1;
        private static final int RESULT_ERROR_UNKNOWN = 2;
        private static final int RESULT_ERROR_CAPTCHA = 3;
        private static final int RESULT_SUCCESS = 4;

        final ResetActivity activity;

        SendResetTask(final ResetActivity activity) {
            super();
            this.activity = activity;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            activity.setButtonsEnabled(false);
        }

        @Override
        protected Integer doInBackground(final String... params) {
            final String input = params[0];
            final String code = params[1];
            // Starts as the general error, so any path that does not assign a result reports a
            // failure.
            Integer result = RESULT_ERROR_GENERAL;
            try {
                final EnvironmentProvider environmentProvider = EnvironmentProvider.getInstance();
                // The input goes into the "email" query parameter even when it is a phone number,
                // next to the captcha code.
                final Uri builtUri = new Uri.Builder()
                        .scheme(environmentProvider.getScheme())
                        .authority(environmentProvider.getHost())
                        .appendEncodedPath(ResetActivity.URL_PATH_RESET)
                        .appendQueryParameter("email", input)
                        .appendQueryParameter("captcha_code", code)
                        .build();
                final URL url = new URL(builtUri.toString());
                final HttpsURLConnection connection = (HttpsURLConnection) url.openConnection();
                connection.setDoOutput(true);
                // getResponseCode sends the request. For example, 204 becomes RESULT_SUCCESS, 400
                // a wrong captcha, 404 an unknown email or phone, and 500 or a redirect the
                // general error.
                final int responseCode = connection.getResponseCode();
                switch (responseCode) {
                    case 204:
                        result = RESULT_SUCCESS;
                        break;
                    case 400:
                        result = RESULT_ERROR_CAPTCHA;
                        break;
                    case 404:
                        result = RESULT_ERROR_UNKNOWN;
                        break;
                    default:
                        result = RESULT_ERROR_GENERAL;
                        break;
                }
            } catch (final IOException e) {
                result = RESULT_ERROR_GENERAL;
            }
            return result;
        }

        @Override
        protected void onPostExecute(final Integer result) {
            // Cleared before the callbacks because onWrongCaptcha, onUnknownEmailOrPhone and
            // onSendFailed call onLoadCaptcha, which would otherwise see a running job and skip
            // the reload.
            activity.finishTask();
            switch(result) {
                case RESULT_SUCCESS:
                    activity.onSendSuccess();
                    break;
                case RESULT_ERROR_CAPTCHA:
                    activity.onWrongCaptcha();
                    break;
                case RESULT_ERROR_UNKNOWN:
                    activity.onUnknownEmailOrPhone();
                    break;
                case RESULT_ERROR_GENERAL:
                    activity.onSendFailed();
                    break;
            }
            activity.setButtonsEnabled(true);
        }
    }
}
