/*
 * Runs a three-step photo capture flow (front of a document, back, then face) that ends by
 * starting an upload service. Each step row opens the camera app on a FileProvider URI for a new
 * temporary JPEG. The result passes the saved path to RevalidationEncodingModel, marks that step
 * ready and unlocks the next step still missing. The injected model decides which photos exist,
 * and onResume, retry launches and its subscription emissions all redraw the steps from it.
 * currentPath and currentUri carry the pending capture across the camera round trip, and
 * confirming the terms dialog starts the upload and closes the screen.
 */
package com.prironia.revalidation;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import com.prironia.R;
import com.prironia.application.Application;
import com.prironia.fragment.dialog.GeneralDialogFragment;
import com.prironia.rx.ViewActionException;
import com.prironia.sharedpreferences.SharedPreferenceWrapper;
import com.prironia.utils.LogWrapper;
import com.prironia.utils.SupportLog;
import com.prironia.utils.ToastWrapper;
import com.prironia.utils.view.ViewUtils;
import com.prironia.view.RevalidationStep;
import com.prironia.view.drawables.ToolbarDrawable;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.List;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class RevalidationActivity extends AppCompatActivity implements GeneralDialogFragment.DialogClickListener {

    /**
     * Bundle keys for the pending capture, which must survive if the activity is recreated while
     * the camera app is in front.
     */
    private static final String INSTANCE_STATE_FILE_PATH_CURRENT = "INSTANCE_STATE_FILE_PATH_CURRENT";
    private static final String INSTANCE_STATE_URI_CURRENT = "INSTANCE_STATE_URI_CURRENT";

    /**
     * onDialogButtonClicked matches this fragment tag, so only the terms dialog's answer can start
     * the upload.
     */
    private static final String TAG_REVALIDATION_TOC = "TAG_REVALIDATION_TOC";
    /**
     * Only the presence of this extra is checked in onCreate, never its boolean value.
     */
    private static final String EXTRA_RETRY = "EXTRA_RETRY";

    @Inject
    SharedPreferenceWrapper sharedPreferenceWrapper;
    @Inject
    RevalidationEncodingModel revalidationEncodingModel;

    /**
     * Holds the Rx subscriptions made in onCreate and onActivityResult; onDestroy unsubscribes
     * them together so no callback reaches views after the activity is gone.
     */
    private CompositeSubscription createDestroySubscriptions = new CompositeSubscription();

    private RevalidationStep stepOneRow;
    private RevalidationStep stepTwoRow;
    private RevalidationStep stepThreeRow;

    private View firstLine;
    private View secondLine;

    private Button uploadButton;

    /**
     * Set by createImageFile before the camera starts, as "file:" plus the absolute path, and
     * handed to the model in onActivityResult.
     */
    private String currentPath;
    /**
     * Set by grantAccessPermissions and revoked in onActivityResult; only the latest URI is kept.
     */
    private Uri currentUri;

    private ScrollView container;

    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, RevalidationActivity.class);
        return intent;
    }

    public static Intent createRetryIntent(Context context) {
        Intent intent = createIntent(context);
        intent.putExtra(EXTRA_RETRY, true);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_revalidation);
        ((Application) getApplication()).getApplicationComponent().inject(this);

        stepOneRow = (RevalidationStep) findViewById(R.id.revalidation_step_one);
        stepTwoRow = (RevalidationStep) findViewById(R.id.revalidation_step_two);
        stepThreeRow = (RevalidationStep) findViewById(R.id.revalidation_step_three);

        firstLine = findViewById(R.id.revalidation_line_one);
        secondLine = findViewById(R.id.revalidation_line_two);

        uploadButton = findViewById(R.id.revalidation_upload);

        TextView header = findViewById(R.id.revalidation_header);
        header.setTypeface(Typeface.createFromAsset(getAssets(), "DINPro-Ita.ttf"));

        container = findViewById(R.id.container);

        // Step one is enabled before the model answers, so the flow has a usable starting row even
        // if the model never emits.
        setupToolbar();
        setOnClickListeners();
        enableLine(RevalidationEncodingModel.PhotoType.FRONT);
        initSubscriptions();

        // A retry launch marks all three steps ready at once, but only when the model reports the
        // images as available.
        if (getIntent().hasExtra(EXTRA_RETRY)) {
            handleRetryIntent();
        }

    }

    /**
     * The button starts disabled with the bare label; size emissions later append the size to this
     * label.
     */
    private void initSubscriptions() {
        uploadButton.setText(R.string.revalidation_upload);
        uploadButton.setEnabled(false);
        createDestroySubscriptions.add(
                revalidationEncodingModel.observeFileSize()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::setUploadSize,
                                throwable -> LogWrapper.e(throwable)));
        // Every emission refreshes which row is enabled, but only a true emission enables the
        // upload button.
        createDestroySubscriptions.add(
                revalidationEncodingModel.initFilepaths()
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(filesAvailable -> enableNextUnfinishedLine())
                        .filter(filesAvailable -> filesAvailable)
                        .subscribe(filesAvailable -> {
                                    SupportLog.log(SupportLog.Scope.REVALIDATION, "Enabling the upload button because all images are already available");
                                    uploadButton.setEnabled(true);
                                },
                                throwable -> ViewActionException.create("Failed to subscribe to the encoded revalidation files", throwable)));
    }

    /*package local*/ final void setUploadSize(Double aDouble) {
        // The pattern always gives one decimal, with at least one integer digit: 2.36 becomes
        // "2.4" and 0.04 becomes "0.0".
        DecimalFormat format = new DecimalFormat("#0.0");
        // The result reads as the upload label followed by the size, for example "<label>
        // (2.4MB)".
        uploadButton.setText(String.format("%s (%sMB)",
                getString(R.string.revalidation_upload),
                format.format(aDouble)));
    }

    @Override
    protected void onDestroy() {
        createDestroySubscriptions.unsubscribe();
        super.onDestroy();
    }

    private void handleRetryIntent() {
        if (revalidationEncodingModel.imagesAvailable()) {
            fillAllSteps();
        }
    }

    private void fillAllSteps() {
        setStepToReady(RevalidationEncodingModel.PhotoType.FRONT);
        setStepToReady(RevalidationEncodingModel.PhotoType.BACK);
        setStepToReady(RevalidationEncodingModel.PhotoType.FACE);
        enableNextUnfinishedLine();
    }

    private void setOnClickListeners() {
        // Only the first row takes clicks at first, so the photos are taken in the order front,
        // back, face.
        stepOneRow.setOnClickListener((view) -> takePhoto(RevalidationEncodingModel.PhotoType.FRONT));
        stepTwoRow.setOnClickListener((view) -> takePhoto(RevalidationEncodingModel.PhotoType.BACK));
        stepThreeRow.setOnClickListener((view) -> takePhoto(RevalidationEncodingModel.PhotoType.FACE));
        stepTwoRow.setClickable(false);
        stepThreeRow.setClickable(false);
        uploadButton.setOnClickListener((view) -> GeneralDialogFragment.newRevalidationTocDialog()
                .showAllowingStateLoss(getSupportFragmentManager(), TAG_REVALIDATION_TOC));
    }

    private void takePhoto(final RevalidationEncodingModel.PhotoType photoType) {
        // If no app can handle the capture intent, the click does nothing and no file is created.
        Intent revalidationTakePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // check for camera available
        if (revalidationTakePhotoIntent.resolveActivity(getPackageManager()) != null) {
            try {
                // createImageFile sets currentPath as a side effect, so it must run before the
                // camera starts.
                File photoFile = createImageFile(photoType);
                // FileProvider throws IllegalArgumentException if no provider is configured for
                // this authority.
                Uri photoURI = FileProvider.getUriForFile(this, "com.prironia.provider", photoFile);
                revalidationTakePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                grantAccessPermissions(revalidationTakePhotoIntent, photoURI);
                // The request code encodes the photo type, which onActivityResult maps back
                // through fromRequestCode.
                startActivityForResult(revalidationTakePhotoIntent, photoType.REQUEST_CODE);
            } catch (IOException e) {
                LogWrapper.e("Failed to create a file for taking the photo", e);
            }
        }
    }

    private void grantAccessPermissions(Intent revalidationTakePhotoIntent, Uri photoURI) {
        currentUri = photoURI;
        // Each activity that could answer the intent gets read and write access, since the camera
        // app can't write to the content URI without it.
        List<ResolveInfo> resolvedIntentActivities = getApplicationContext().getPackageManager().queryIntentActivities(revalidationTakePhotoIntent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resolvedIntentInfo : resolvedIntentActivities) {
            String packageName = resolvedIntentInfo.activityInfo.packageName;
            getApplicationContext().grantUriPermission(packageName, photoURI,
                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
    }

    private File createImageFile(RevalidationEncodingModel.PhotoType photoType) throws IOException {
        // getExternalFilesDir may return null; createTempFile then falls back to the system temp
        // directory.
        File imageFilesDirectory = getExternalFilesDir(Environment.DIRECTORY_PICTURES);

        // A random number goes between the prefix and the suffix, for example FRONT8213.jpg; each
        // enum name is at least the three characters createTempFile requires.
        File currentFile = File.createTempFile(
                photoType.name(),  /* prefix */
                ".jpg",         /* suffix */
                imageFilesDirectory      /* directory */
        );

        currentPath = "file:" + currentFile.getAbsolutePath();

        return currentFile;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // remove permissions from related apps that can take photos (only revoke on the last uri)
        getApplicationContext().revokeUriPermission(currentUri,
                Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // A cancelled or failed capture leaves the step unchanged and returns before the model is
        // told about the file.
        if (resultCode != RESULT_OK) {
            SupportLog.log(SupportLog.Scope.REVALIDATION, "Revalidation camera intent returned with resultCode: " + resultCode);
            return;
        }

        final RevalidationEncodingModel.PhotoType photoType = RevalidationEncodingModel.PhotoType.fromRequestCode(requestCode);

        // setImage emits whether all files are now available; the filter runs before the switch to
        // the main thread, and only true enables upload.
        createDestroySubscriptions.add(
                revalidationEncodingModel.setImage(photoType, currentPath)
                        .filter(filesAvailable -> filesAvailable)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(o -> {
                                    SupportLog.log(SupportLog.Scope.REVALIDATION, "Enabling the upload button because the last photo is ready");
                                    uploadButton.setEnabled(true);
                                },
                                throwable -> {
                                    SupportLog.log(SupportLog.Scope.REVALIDATION, "Setting image failed with error: " + throwable.getMessage());
                                    LogWrapper.e(throwable);
                                }));

        // The step is marked ready straight away, without waiting for the setImage subscription.
        setStepToReady(photoType);

        enableNextUnfinishedLine();
    }

    private void setStepToReady(RevalidationEncodingModel.PhotoType photoType) {
        // The path comes from the model, not from currentPath, so restoring from the model gives
        // the same result.
        String photoUri = revalidationEncodingModel.getImagePath(photoType);
        switch (photoType) {
            case FRONT:
                stepOneRow.setReady(photoUri);
                setLineColor(firstLine);
                break;
            case BACK:
                stepTwoRow.setReady(photoUri);
                setLineColor(secondLine);
                // Finishing the back photo scrolls to the face row, and finishing the face scrolls
                // to the upload button; the front case doesn't scroll.
                container.scrollTo(0, (int) stepThreeRow.getY());
                break;
            case FACE:
                stepThreeRow.setReady(photoUri);
                container.scrollTo(0, (int) uploadButton.getY());
                break;
        }
    }



    /**
     * Checks front, back, face in that order and enables the first one without an image. For
     * example, with only the front taken it enables the back row; with all three taken it scrolls
     * to the upload button.
     */
    private void enableNextUnfinishedLine() {
        if (!isPhotoTaken(RevalidationEncodingModel.PhotoType.FRONT)) {
            enableLine(RevalidationEncodingModel.PhotoType.FRONT);
            return;
        }
        if (!isPhotoTaken(RevalidationEncodingModel.PhotoType.BACK)) {
            enableLine(RevalidationEncodingModel.PhotoType.BACK);
            return;
        }
        if (!isPhotoTaken(RevalidationEncodingModel.PhotoType.FACE)) {
            enableLine(RevalidationEncodingModel.PhotoType.FACE);
        } else {
            container.scrollTo(0, (int) uploadButton.getY());
        }
    }

    private boolean isPhotoTaken(RevalidationEncodingModel.PhotoType photoType) {
        return revalidationEncodingModel.hasImage(photoType);
    }

    /**
     * Each case enables its row and scrolls the container to its top.
     */
    private void enableLine(RevalidationEncodingModel.PhotoType photoType) {
        switch (photoType) {
            case FRONT:
                stepOneRow.setEnabled();
                container.scrollTo(0, (int) stepOneRow.getY());
                break;
            case BACK:
                stepTwoRow.setEnabled();
                container.scrollTo(0, (int) stepTwoRow.getY());
                break;
            case FACE:
                stepThreeRow.setEnabled();
                container.scrollTo(0, (int) stepThreeRow.getY());
                break;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);

        // Only the pending capture is saved; which photos exist is read back from the model.
        savedInstanceState.putString(INSTANCE_STATE_FILE_PATH_CURRENT, currentPath);
        savedInstanceState.putParcelable(INSTANCE_STATE_URI_CURRENT, currentUri);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // These fields are restored before onActivityResult runs, so the result can still find the
        // file path.
        currentPath = savedInstanceState.getString(INSTANCE_STATE_FILE_PATH_CURRENT);
        currentUri = savedInstanceState.getParcelable(INSTANCE_STATE_URI_CURRENT);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Android calls onActivityResult before onResume, so this redraw also shows the photo just
        // taken.
        restoreState();
    }

    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            // From KitKat on, the toolbar is padded by the status bar height so its content sits
            // below the status bar.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                toolbar.setBackground(new ToolbarDrawable(this));
                toolbar.setPadding(0, ViewUtils.getStatusBarHeight(this), 0, 0);
            } else {
                toolbar.setBackgroundColor(ViewUtils.getPrimaryColor(this));
            }
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets Calligraphy apply its fonts to inflated views.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public void onDialogButtonClicked(String tag, GeneralDialogFragment.ButtonAction action) {
        if (TAG_REVALIDATION_TOC.equals(tag) && GeneralDialogFragment.ButtonAction.POSITIVE.equals(action)) {
            startUploadAndCloseActivity();
        }
    }

    private void startUploadAndCloseActivity() {
        // The upload runs in RevalidationService, so it keeps going after finish() closes this
        // screen.
        startService(RevalidationService.createIntent(this));
        ToastWrapper.debugToast(this, getString(R.string.revalidation_upload_started));
        finish();
    }

    private void setLineColor(View line) {
        // SRC mode draws the green in place of the line's own colour, marking that connector as
        // done.
        line.getBackground().setColorFilter(
                ContextCompat.getColor(this, R.color.app_green),
                PorterDuff.Mode.SRC);
    }

    /**
     * This method restores the correct state of the {@link RevalidationStep}s.
     * It asks the {@link RevalidationEncodingModel} which photos are taken and sets them accordingly.
     */
    private void restoreState() {
        // Any taken photo in any order is marked ready; the next untaken row is enabled
        // afterwards.
        for (RevalidationEncodingModel.PhotoType photoType : RevalidationEncodingModel.PhotoType.values()) {
            if (isPhotoTaken(photoType)) {
                setStepToReady(photoType);
            }
        }
        enableNextUnfinishedLine();
    }

}
