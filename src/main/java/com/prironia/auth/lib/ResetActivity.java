/*
 * Abstract base for a password-reset screen where the user types an email address or an
 * international phone number. onSend strips phone separators, validates the text and starts a
 * background task that calls the reset path on the host from EnvironmentProvider. While the task
 * runs, the send button and input are disabled and the progress bar shown; afterwards a 204 reply
 * finishes the activity through onSendSuccess, a 404 only re-enables the controls, and every other
 * status or IOException calls the empty onSendFailed hook. The running task is kept so onDestroy
 * can cancel it.
 */
package com.prironia.auth.lib;

import android.net.Uri;
import android.os.AsyncTask;
import android.support.v7.app.AppCompatActivity;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.telephony.PhoneNumberUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Pattern;

import javax.net.ssl.HttpsURLConnection;

public abstract class ResetActivity extends AppCompatActivity {

    private AsyncTask<?, ?, ?> task;

    /**
     * Subclass layouts must contain activity_reset_mailphone, otherwise findViewById returns null
     * and adding the watcher throws.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        EditText accountView = (EditText) findViewById(R.id.activity_reset_mailphone);
        accountView.addTextChangedListener(new PhoneNumberFormattingTextWatcher());
    }

    @Override
    protected void onDestroy() {
        cancelTask();
        super.onDestroy();
    }

    /**
     * Email is tried first, then phone: "+491511234567" has 12 digits after the plus and passes,
     * while "01511234567" fails both because the phone form needs a leading plus and 10 to 13
     * digits.
     */
    private static boolean isValidEmailOrPhone(String emailPhone) {
        Pattern emailPattern = Pattern.compile("[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+");
        if (!emailPattern.matcher(emailPhone).matches()) {
            Pattern phonePattern = Pattern.compile("^[+][0-9]{10,13}$");
            return phonePattern.matcher(emailPhone).matches();
        }
        return true;
    }

    private static String stripSeparatorsIfNumber(String input) {
        // Only input without "@" that starts with a dialable character is treated as a number; the
        // isEmpty check avoids charAt on empty input.
        return !input.isEmpty() && !input.contains("@") && PhoneNumberUtils.isReallyDialable(input.charAt(0)) ? PhoneNumberUtils.stripSeparators(input) : input;
    }

    public void onSend(View view) {
        EditText accountView = (EditText) findViewById(R.id.activity_reset_mailphone);
        String emailPhone = accountView.getText().toString();
        // For example "+49 151-1234567" becomes "+491511234567" before validation and is sent in
        // that form.
        emailPhone = stripSeparatorsIfNumber(emailPhone);
        boolean error = false;
        if (!isValidEmailOrPhone(emailPhone)) {
            error = true;
        } else {
            accountView.setError(null);
        }
        if (!error) {
            // Stored before execute so that onDestroy can cancel it while it runs.
            SendResetTask task = new SendResetTask();
            startTask(task);
            task.execute(emailPhone, null);
        }
    }

    public void onSendSuccess() {
        finish();
    }

    public void onSendFailed() {

    }

    /**
     * The send button must exist; the input and progress bar may be missing and are then skipped.
     */
    private void setButtonsEnabled(boolean enabled) {
        findViewById(R.id.activity_reset_send).setEnabled(enabled);
        setVisibilityNullableView((EditText) findViewById(R.id.activity_reset_mailphone), enabled);
        setVisibilityNullableView((ProgressBar) findViewById(android.R.id.progress), !enabled);
    }

    /**
     * INVISIBLE rather than GONE keeps the view's space, so the layout does not shift while the
     * task runs.
     */
    private void setVisibilityNullableView(View view, boolean enabled) {
        if (view != null) {
            if (enabled) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.INVISIBLE);
            }
        }
    }

    private void startTask(AsyncTask<?, ?, ?> task) {
        this.task = task;
    }

    private void finishTask() {
        this.task = null;
    }

    private void cancelTask() {
        if (task != null) {
            task.cancel(true);
        }
    }

    private class SendResetTask extends AsyncTask<String, Void, Integer> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            setButtonsEnabled(false);
        }

        @Override
        protected Integer doInBackground(String... params) {
            String login = params[0];
            String captchaID = params[1];
            // 1 is both the default and the failure code, so only 204 and 404 change it.
            Integer response = 1;
            final EnvironmentProvider envProvider = EnvironmentProvider.getInstance();
            // getScheme and getHost throw IllegalStateException here if no environment was
            // selected.
            Uri uri = new Uri.Builder()
                    .scheme(envProvider.getScheme())
                    .authority(envProvider.getHost())
                    .appendEncodedPath("cuba/customer/password/reset")
                    .appendQueryParameter("email", login)
                    .appendQueryParameter("captcha_code", captchaID)
                    .build();
            try {
                // The cast needs the URL to open an HTTPS connection, so the selected scheme must
                // be https.
                HttpsURLConnection connection = (HttpsURLConnection) (new URL(uri.toString())).openConnection();
                connection.setDoOutput(true);
                // getResponseCode sends the request and blocks until the status line arrives.
                final int responseCode = connection.getResponseCode();
                switch (responseCode) {
                    case HttpURLConnection.HTTP_NO_CONTENT:
                        response = 4;
                        break;
                    case HttpURLConnection.HTTP_NOT_FOUND:
                        response = 2;
                        break;
                }

            } catch (IOException e) {
                response = 1;
            }
            return response;
        }

        @Override
        protected void onPostExecute(Integer response) {
            // A task canceled in onDestroy never reaches this method, because AsyncTask then calls
            // onCancelled instead.
            finishTask();
            switch (response) {
                case 1:
                    onSendFailed();
                    break;
                case 4:
                    onSendSuccess();
                    break;
            }
            // Also runs after onSendSuccess, since finish only schedules the activity's end.
            setButtonsEnabled(true);
        }
    }

}
