/*
 * Builds a screen explaining a missing permission, with texts chosen by the permission state. The
 * public newInstance maps each state to title, message and button string resources, and the
 * private overload stores them plus the state in the arguments bundle; onCreateView reads them
 * back to fill the layout and decide what the button does: open the app's system settings page, or
 * request the pending permissions again.
 */
package com.prironia.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prironia.R;
import com.prironia.utils.PermissionUtils;

/**
 * Plain permissions fragment.
 * It is used to inform the user about a missing permission.
 */
public class PermissionsFragment extends Fragment {

    /**
     * Request code passed to requestPermissions; the activity's permission result callback
     * receives it.
     */
    public static final int REQUEST_CODE_PERMISSION = 201;
    public static final String TAG = PermissionsFragment.class.getName();

    /**
     * Argument bundle keys shared by the private factory and onCreateView.
     */
    private static final String TITLE = "TITLE";
    private static final String MESSAGE = "MESSAGE";
    private static final String BUTTON = "BUTTON";
    private static final String CASE = "CASE";

    /**
     * Creates new instance of PermissionsFragment class
     */
    public static PermissionsFragment newInstance(PermissionsFragment$PermissionsState state) {
        int title;
        int message;
        int button;

        // PERMISSION_GRANTED has no screen and falls to the default branch, throwing; only the
        // first-time and denied states are valid here.
        switch (state) {
            case FIRST_TIME:
                title = R.string.permissions_first_time_title;
                message = R.string.permissions_first_time_message;
                button = R.string.permissions_button;
                break;
            case DENIED_ONCE:
                title = R.string.permissions_denied_once_title;
                message = R.string.permissions_denied_once_message;
                button = R.string.permissions_button;
                break;
            case DENIED_FOREVER:
                title = R.string.permissions_denied_forever_title;
                message = R.string.permissions_denied_forever_message;
                // Only this state gets its own button text, because its button opens settings
                // instead of asking again.
                button = R.string.permissions_denied_forever_button;
                break;
            default:
                throw new IllegalStateException("Unknown case of fragment with code: " + state);
        }
        return newInstance(title, message, button, state);
    }

    /**
     * Creates new instance of PermissionsFragment class
     */
    private static PermissionsFragment newInstance(int title, int message, int button, PermissionsFragment$PermissionsState state) {
        PermissionsFragment fragment = new PermissionsFragment();

        // Values travel in the arguments bundle, which the framework keeps when it recreates the
        // fragment, rather than in fields.
        Bundle args = new Bundle();
        args.putInt(TITLE, title);
        args.putInt(MESSAGE, message);
        args.putInt(BUTTON, button);
        args.putSerializable(CASE, state);

        fragment.setArguments(args);

        return fragment;
    }

    @SuppressWarnings("deprecation")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.layout_permissions, container, false);

        ImageView imageView = (ImageView) view.findViewById(R.id.image);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // RGB_565 uses 2 bytes per pixel instead of 4 for ARGB_8888, halving the image's memory at
        // the cost of alpha.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_location_services, options);
        imageView.setImageBitmap(bitmap);

        TextView titleTextView = (TextView) view.findViewById(R.id.textTitle);
        TextView messageTextView = (TextView) view.findViewById(R.id.textMessage);
        TextView buttonTextView = (TextView) view.findViewById(R.id.textButton);

        // The ints are string resource IDs, so setText(int) resolves them.
        titleTextView.setText(getArguments().getInt(TITLE));
        messageTextView.setText(getArguments().getInt(MESSAGE));
        buttonTextView.setText(getArguments().getInt(BUTTON));

        buttonTextView.setOnClickListener(v -> {
            // The state comes back as a Serializable; equals still matches because enum
            // deserialization returns the same constant.
            if (PermissionsFragment$PermissionsState.DENIED_FOREVER.equals(getArguments().getSerializable(CASE))) {
                Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // The package: URI points the settings intent at this app's own details page,
                // where the user can grant the permission manually.
                i.setData(Uri.parse("package:" + getActivity().getApplicationContext().getPackageName()));
                startActivity(i);
            } else {
                // Asks only for the permissions PermissionUtils reports as still pending.
                ActivityCompat.requestPermissions(getActivity(), PermissionUtils.getPendingPermissions(getActivity()), REQUEST_CODE_PERMISSION);
            }
        });

        return view;
    }

}
