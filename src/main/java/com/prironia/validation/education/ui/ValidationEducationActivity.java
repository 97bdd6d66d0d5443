/*
 * Shows an instruction screen before one validation photo, filling the title, explanation,
 * illustration and button text according to the DocumentType carried in the launch intent.
 * createIntent stores the type under PHOTO_TYPE, and onCreate reads it back after binding the
 * views. Tapping the action view returns RESULT_OK and closes the screen.
 */
package com.prironia.validation.education.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prironia.R;
import com.prironia.activity.BaseActivity;
import com.prironia.validation.data.ValidationDocument;
import com.prironia.view.GardaNia;

public class ValidationEducationActivity extends BaseActivity {

    /**
     * The enum travels as a Serializable extra, so onCreate must read it with getSerializableExtra
     * under the same key.
     */
    public static Intent createIntent(Context context, ValidationDocument.DocumentType photoType) {
        return new Intent(context, ValidationEducationActivity.class)
                .putExtra(PHOTO_TYPE, photoType);
    }

    private static final String PHOTO_TYPE = "PHOTO_TYPE";

    /**
     * Left package-visible so ValidationEducationActivity_ViewBinding can assign it by view id.
     */
    @BindView
    TextView title;
    @BindView
    TextView explanation;
    @BindView
    AppCompatImageView illustration;
    @BindView
    AppCompatButton actionButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_validation_education);

        // Binding must follow setContentView, since the views are looked up in the layout just
        // inflated.
        ButterKnife.bind(this);

        // A missing extra yields null, and switching on a null enum throws NullPointerException,
        // so launch only through createIntent with a non-null type.
        ValidationDocument.DocumentType photoType = (ValidationDocument.DocumentType) getIntent().getSerializableExtra(PHOTO_TYPE);

        // FRONT and BACK differ only in their texts and drawable and share the take-photo label;
        // FACE uses the selfie string for both the title and the button.
        switch (photoType) {
            case FRONT: {
                title.setText(R.string.validation_education_licence_front);
                explanation.setText(R.string.validation_education_explanation_licence_front);
                illustration.setImageResource(R.drawable.ic_illu_front);
                actionButton.setText(R.string.validation_education_take_photo);
                break;
            }
            case BACK: {
                title.setText(R.string.validation_education_licence_back);
                explanation.setText(R.string.validation_education_explanation_licence_back);
                illustration.setImageResource(R.drawable.ic_illu_back);
                actionButton.setText(R.string.validation_education_take_photo);
                break;
            }
            case FACE: {
                title.setText(R.string.validation_education_take_selfie);
                explanation.setText(R.string.validation_education_explanation_selfie);
                illustration.setImageResource(R.drawable.ic_illu_selfie);
                actionButton.setText(R.string.validation_education_take_selfie);
                break;
            }
        }

        setSystemBarMessage((GardaNia) findViewById(R.id.sticky_message));
        fitSystemWindowsIfNeeded();

        // validation_education_action is the same view that is bound to actionButton, so this is
        // the button's click handler.
        findViewById(R.id.validation_education_action).setOnClickListener(view -> {
            onActionClicked(view);
        });
    }

    /**
     * Leaving by back instead keeps Android's default RESULT_CANCELED, which lets the caller tell
     * the two outcomes apart.
     */
    void onActionClicked(View view) {
        setResult(RESULT_OK);
        finish();
    }
}
