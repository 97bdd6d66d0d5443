/*
 * Shows the update-necessary layout and sends a tap on either of its two buttons to the
 * application store page through IntentUtils.
 */
package com.prironia.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.prironia.R;
import com.prironia.utils.IntentUtils;

public class UpdateNecessaryActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_necessary);
        // The activity itself listens to both buttons, so onClick tells them apart only by view
        // id.
        findViewById(R.id.actualize).setOnClickListener(this);
        findViewById(R.id.to_google_play).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.actualize:
            // Both ids fall through to one call; clicks from any other view are ignored.
            case R.id.to_google_play:
                IntentUtils.showApplicationStorePage(this);
                break;
        }
    }
}
