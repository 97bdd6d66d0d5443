/*
 * Builds one instruction screen from a header, a message and a ScreenType, which newInstance packs
 * into the arguments Bundle and onCreateView reads back. onCreateView binds the views, picks which
 * ones show for the screen type, and records in useDefaultIcons whether the built-in icons or a
 * customization image is used. resetForAnimation sets the start state, and the animate methods
 * move from it to the end state and then call the AnimationCallback stored by setSurfaceView; the
 * reset methods jump straight to that end state. The pulse methods loop a scale animation for as
 * long as animationStarted stays false.
 */
package com.jalvolia.zoom.sdk;

import android.app.Fragment;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import android.widget.Space;

public final class FeedbackCenterContentFragment extends Fragment implements Runnable {
    public interface AnimationCallback {
        void onAnimationEnd();
    }

    protected enum ScreenType {
        GENERIC,
        LIGHTING,
        FACE_ANGLE,
        RETRY
    }

    /**
     * Receives onAnimationEnd once an entrance animation ends; it is set by setSurfaceView and
     * read without a null check.
     */
    AnimationCallback surfaceView;
    /**
     * Checked at the start of every pulse loop iteration; only the custom-image branches of the
     * animate methods set it to true.
     */
    protected boolean animationStarted = false;
    protected TextView dialogIcon;
    protected ImageView dialogImage;
    protected TextView header;
    protected TextView iconSubtext;
    protected ImageView iconMessage1;
    protected ImageView iconMessage2;
    protected ImageView iconMessage3;
    protected TextView text1;
    private TextView text2;
    private ImageView customIcon;
    private IconHeaderTextView iconHeader;
    private IconHeaderTextView customIconHeader;
    private RelativeLayout customImageContent;
    /**
     * Read from the arguments in onCreateView.
     */
    private ScreenType screenType;
    /**
     * Becomes false in onCreateView when a customization image replaces the built-in icons; from
     * then on, every reset and animate method touches only customIconHeader.
     */
    private boolean useDefaultIcons = true;
    private Space topSpacer;
    private Space bottomSpacer;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // Passing false leaves attaching to the fragment framework, which adds the returned view
        // itself.
        View root = layoutInflater.inflate(R.layout.fragment_pre_enroll_center_content, viewGroup, false);
        dialogIcon = root.findViewById(R.id.zoomDialogIcon);
        dialogIcon.setTypeface(Typefaces.iconTypeface);
        ViewUtils.prepareTextView(dialogIcon);
        iconSubtext = (TextView) root.findViewById(R.id.zoomDialogIconSubtext);
        ViewUtils.prepareTextView(iconSubtext);
        dialogImage = root.findViewById(R.id.zoomDialogImage);
        header = root.findViewById(R.id.preEnrollHeader);
        ViewUtils.prepareTextView(header);
        header.setTypeface(Typefaces.headerTypeface);
        iconHeader = root.findViewById(R.id.feedbackIconsHeader);
        ViewUtils.prepareTextView(iconHeader);
        iconHeader.setTypeface(Typefaces.headerTypeface);
        customIconHeader = root.findViewById(R.id.feedbackIconsHeaderCustom);
        ViewUtils.prepareTextView(customIconHeader);
        customIconHeader.setTypeface(Typefaces.headerTypeface);
        customImageContent = root.findViewById(R.id.customImageContent);
        text1 = root.findViewById(R.id.zoomDialogText1);
        text2 = root.findViewById(R.id.zoomDialogText2);
        text1.setTypeface(Typefaces.messageTypeface);
        text2.setTypeface(Typefaces.messageTypeface);
        ViewUtils.prepareTextView(text1);
        ViewUtils.prepareTextView(text2);
        iconMessage1 = root.findViewById(R.id.iconMessage1);
        iconMessage2 = root.findViewById(R.id.iconMessage2);
        iconMessage3 = root.findViewById(R.id.iconMessage3);
        customIcon = root.findViewById(R.id.iconMessageCustom);
        topSpacer = root.findViewById(R.id.iconsTopSpacer);
        bottomSpacer = root.findViewById(R.id.iconsBottomSpacer);
        // setLetterSpacing exists only from API 21, so older devices keep the default spacing.
        if (Build.VERSION.SDK_INT >= 21) {
            text1.setLetterSpacing(0.05f);
            text2.setLetterSpacing(0.05f);
        }
        // Expects the Bundle built by newInstance; a fragment created any other way has no
        // "screenType" argument to read.
        screenType = (ScreenType) getArguments().get("screenType");
        // For any type other than GENERIC, including a null type, the header text goes to both
        // icon headers, so whichever one ends up visible already has it.
        if (screenType == ScreenType.GENERIC) {
            header.setText(getArguments().getString("header"));
        } else {
            iconHeader.setText(getArguments().getString("header"));
            customIconHeader.setText(getArguments().getString("header"));
        }
        if (screenType == ScreenType.GENERIC) {
            // Only GENERIC shows the message; every other type hides text1 below.
            text1.setText(getArguments().getString("message"));
        } else if (screenType == ScreenType.LIGHTING) {
            // INVISIBLE rather than GONE keeps the header's space in the layout, so the views
            // below do not move up.
            header.setVisibility(View.INVISIBLE);
            text1.setVisibility(View.GONE);
            dialogIcon.setVisibility(View.GONE);
            iconSubtext.setVisibility(View.GONE);
            dialogImage.setVisibility(View.GONE);
            // A resource id of 0 means no custom image is configured, so three built-in drawables
            // are shown. Otherwise the custom header and the single custom image replace them.
            if (ZoomSDK.currentCustomization.instructionsImages.badLightingImage == 0) {
                iconMessage1.setVisibility(View.VISIBLE);
                iconMessage2.setVisibility(View.VISIBLE);
                iconMessage3.setVisibility(View.VISIBLE);
                iconMessage1.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.good_lighting));
                iconMessage2.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.bad_lighting1));
                iconMessage3.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.bad_lighting2));
            } else {
                iconHeader.setVisibility(View.GONE);
                customIconHeader.setVisibility(View.VISIBLE);
                customImageContent.setVisibility(View.VISIBLE);
                useDefaultIcons = false;
                iconMessage1.setVisibility(View.GONE);
                iconMessage2.setVisibility(View.GONE);
                iconMessage3.setVisibility(View.GONE);
                customIcon.setVisibility(View.VISIBLE);
                customIcon.setImageDrawable(ContextCompat.getDrawable(getActivity(), ZoomSDK.currentCustomization.instructionsImages.badLightingImage));
            }
        } else if (screenType == ScreenType.FACE_ANGLE) {
            header.setVisibility(View.INVISIBLE);
            text1.setVisibility(View.GONE);
            dialogIcon.setVisibility(View.GONE);
            iconSubtext.setVisibility(View.GONE);
            dialogImage.setVisibility(View.GONE);
            // The face-angle screen shows two built-in icons and hides the third. It makes both
            // spacers visible around them.
            if (ZoomSDK.currentCustomization.instructionsImages.badAngleImage == 0) {
                iconMessage1.setVisibility(View.VISIBLE);
                iconMessage2.setVisibility(View.VISIBLE);
                iconMessage3.setVisibility(View.GONE);
                topSpacer.setVisibility(View.VISIBLE);
                bottomSpacer.setVisibility(View.VISIBLE);
                iconMessage1.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.good_face_angle));
                iconMessage2.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.bad_face_angle));
            } else {
                iconHeader.setVisibility(View.GONE);
                customIconHeader.setVisibility(View.VISIBLE);
                customImageContent.setVisibility(View.VISIBLE);
                useDefaultIcons = false;
                iconMessage1.setVisibility(View.GONE);
                iconMessage2.setVisibility(View.GONE);
                iconMessage3.setVisibility(View.GONE);
                customIcon.setVisibility(View.VISIBLE);
                customIcon.setImageDrawable(ContextCompat.getDrawable(getActivity(), ZoomSDK.currentCustomization.instructionsImages.badAngleImage));
            }
        } else if (screenType == ScreenType.RETRY) {
            header.setVisibility(View.INVISIBLE);
            text1.setVisibility(View.GONE);
            dialogIcon.setVisibility(View.GONE);
            iconSubtext.setVisibility(View.GONE);
            dialogImage.setVisibility(View.GONE);
            // RETRY takes its custom image from genericImage and, by default, reuses the
            // good-lighting and good-angle drawables.
            if (ZoomSDK.currentCustomization.instructionsImages.genericImage == 0) {
                iconMessage1.setVisibility(View.VISIBLE);
                iconMessage2.setVisibility(View.VISIBLE);
                iconMessage3.setVisibility(View.GONE);
                topSpacer.setVisibility(View.VISIBLE);
                bottomSpacer.setVisibility(View.VISIBLE);
                iconMessage1.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.good_lighting));
                iconMessage2.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.good_face_angle));
            } else {
                iconHeader.setVisibility(View.GONE);
                customIconHeader.setVisibility(View.VISIBLE);
                customImageContent.setVisibility(View.VISIBLE);
                useDefaultIcons = false;
                iconMessage1.setVisibility(View.GONE);
                iconMessage2.setVisibility(View.GONE);
                iconMessage3.setVisibility(View.GONE);
                customIcon.setVisibility(View.VISIBLE);
                customIcon.setImageDrawable(ContextCompat.getDrawable(getActivity(), ZoomSDK.currentCustomization.instructionsImages.genericImage));
            }
        }
        // The text scale is the midpoint between sizeRatio and 1: for sizeRatio 0.8, (1 - 0.8) / 2
        // + 0.8 = 0.9, so the header becomes 28.8 and text1 18; a ratio of 1 leaves 32 and 20.
        float sizeRatio = ZoomSDK.currentCustomization.frameCustomization.sizeRatio;
        float scaledT = (1.0f - sizeRatio) / 2.0f + sizeRatio;
        // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so these sizes follow the user's font scale.
        header.setTextSize(2, 32.0f * scaledT);
        text1.setTextSize(2, 20.0f * scaledT);
        return root;
    }

    /**
     * Used as pulseIconPair's end action for the first icon: it shrinks iconMessage1 from 1.1 back
     * to 1.0 over 500 ms, then hands this fragment to PulseEndAction.
     */
    @Override
    public final void run() {
        iconMessage1.animate().scaleX(1.0f).scaleY(1.0f).setDuration(500).setStartDelay(0).withEndAction(new PulseEndAction(this));
    }

    /**
     * Puts the views into the state that the animate methods move away from: headers transparent
     * and scaled to 1.3, all three icons transparent, with icons 1 and 3 shifted 100 px right and
     * icon 2 100 px left. It must run before an animate method, or there is nothing to animate.
     * customIcon is not touched.
     */
    protected final void resetForAnimation() {
        header.setAlpha(0.0f);
        iconHeader.setAlpha(0.0f);
        customIconHeader.setAlpha(0.0f);
        iconMessage1.setAlpha(0.0f);
        iconMessage2.setAlpha(0.0f);
        iconMessage3.setAlpha(0.0f);
        header.setScaleX(1.3f);
        header.setScaleY(1.3f);
        iconHeader.setScaleX(1.3f);
        iconHeader.setScaleY(1.3f);
        customIconHeader.setScaleX(1.3f);
        customIconHeader.setScaleY(1.3f);
        iconMessage1.setTranslationX(100);
        iconMessage2.setTranslationX(-100);
        iconMessage3.setTranslationX(100);
    }

    /**
     * Jumps to the end state of animateInAndFinish and animateInAndNotify without animating; the
     * third icon is left as it is.
     */
    protected final void resetIconsInstantly() {
        if (!useDefaultIcons) {
            customIconHeader.setAlpha(1.0f);
            customIconHeader.setScaleX(1.0f);
            customIconHeader.setScaleY(1.0f);
        } else {
            iconHeader.setAlpha(1.0f);
            iconHeader.setScaleX(1.0f);
            iconHeader.setScaleY(1.0f);
            iconMessage1.setAlpha(1.0f);
            iconMessage1.setTranslationX(0);
            iconMessage2.setAlpha(1.0f);
            iconMessage2.setTranslationX(0);
        }
    }

    /**
     * In the default case, the animations are chained through end actions: the header runs from 50
     * to 850 ms, icon 1 from 850 to 1850 ms, icon 2 until 2850 ms and icon 3 until 3850 ms, and
     * then the callback fires. An end action runs only if its animation ends normally, so
     * cancelling one step stops the chain and the callback.
     */
    protected final void animateInWithThirdIcon() {
        if (!useDefaultIcons) {
            animationStarted = true;
            customIconHeader.animate().alpha(1.0f).scaleX(1.0f).scaleY(1.0f).setDuration(800).setStartDelay(50);

            // The Handler binds to the calling thread's Looper, so this method must be called on a
            // thread that has one. The callback fires at 1000 ms, after the header's 50 + 800 ms
            // animation, whether or not that animation finished.
            final Handler h = new Handler();
            h.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    surfaceView.onAnimationEnd();
                }
            }, 1000);
        } else {
            iconHeader.animate().alpha(1.0f).scaleX(1.0f).scaleY(1.0f).setDuration(800).setStartDelay(50);
            iconMessage1.animate().alpha(1.0f).translationX(0).setDuration(1000).setStartDelay(850).withEndAction(new Runnable() {
                @Override
                public final void run() {
                    iconMessage2.animate().alpha(1.0f).translationX(0).setDuration(1000).setStartDelay(0).withEndAction(new Runnable() {
                        @Override
                        public final void run() {
                            iconMessage3.animate().alpha(1.0f).translationX(0).setDuration(1000).setStartDelay(0).withEndAction(new Runnable() {
                                @Override
                                public final void run() {
                                    surfaceView.onAnimationEnd();
                                }
                            });
                        }
                    });
                }
            });
        }
    }

    /**
     * Jumps to the end state of animateInWithThirdIcon, third icon included.
     */
    protected final void resetAllIconsInstantly() {
        if (!useDefaultIcons) {
            customIconHeader.setAlpha(1.0f);
            customIconHeader.setScaleX(1.0f);
            customIconHeader.setScaleY(1.0f);
        } else {
            iconHeader.setAlpha(1.0f);
            iconHeader.setScaleX(1.0f);
            iconHeader.setScaleY(1.0f);
            iconMessage1.setAlpha(1.0f);
            iconMessage1.setTranslationX(0);
            iconMessage2.setAlpha(1.0f);
            iconMessage2.setTranslationX(0);
            iconMessage3.setAlpha(1.0f);
            iconMessage3.setTranslationX(0);
        }
    }

    /**
     * Same timing as animateInWithThirdIcon, but it stops after the second icon, so the default
     * callback fires at about 2850 ms.
     */
    protected final void animateInAndFinish() {
        if (!useDefaultIcons) {
            animationStarted = true;
            customIconHeader.animate().alpha(1.0f).scaleX(1.0f).scaleY(1.0f).setDuration(800).setStartDelay(50);
            final Handler h = new Handler();
            h.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    surfaceView.onAnimationEnd();
                }
            }, 1000);
        } else {
            iconHeader.animate().alpha(1.0f).scaleX(1.0f).scaleY(1.0f).setDuration(800).setStartDelay(50);
            iconMessage1.animate().alpha(1.0f).translationX(0).setDuration(1000).setStartDelay(850).withEndAction(new Runnable() {
                @Override
                public final void run() {
                    iconMessage2.animate().alpha(1.0f).translationX(0).setDuration(1000).setStartDelay(0).withEndAction(new Runnable() {
                        @Override
                        public final void run() {
                            surfaceView.onAnimationEnd();
                        }
                    });
                }
            });
        }
    }

    /**
     * Must be called before any animate method, since each one calls the callback unconditionally
     * when it ends.
     */
    protected final void setSurfaceView(AnimationCallback callback) {
        surfaceView = callback;
    }

    /**
     * Enums are Serializable, so the type travels in the Bundle; onCreateView reads the same three
     * keys back.
     */
    protected static FeedbackCenterContentFragment newInstance(String header, String message, ScreenType type) {
        FeedbackCenterContentFragment fragment = new FeedbackCenterContentFragment();
        Bundle arguments = new Bundle();
        arguments.putString("header", header);
        arguments.putString("message", message);
        arguments.putSerializable("screenType", type);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Behaves exactly like animateInAndFinish: header, then two icons, then the callback.
     */
    protected final void animateInAndNotify() {
        if (!useDefaultIcons) {
            animationStarted = true;
            customIconHeader.animate().alpha(1.0f).scaleX(1.0f).scaleY(1.0f).setDuration(800).setStartDelay(50);

            final Handler h = new Handler();
            h.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    surfaceView.onAnimationEnd();
                }
            }, 1000);
        } else {
            iconHeader.animate().alpha(1.0f).scaleX(1.0f).scaleY(1.0f).setDuration(800).setStartDelay(50);
            iconMessage1.animate().alpha(1.0f).translationX(0).setDuration(1000).setStartDelay(850).withEndAction(new Runnable() {
                @Override
                public final void run() {
                    iconMessage2.animate().alpha(1.0f).translationX(0).setDuration(1000).setStartDelay(0).withEndAction(new Runnable() {
                        @Override
                        public final void run() {
                            surfaceView.onAnimationEnd();
                        }
                    });
                }
            });
        }
    }

    /**
     * Resets the same views to the same values as resetIconsInstantly.
     */
    protected final void resetIconsInstantlyAlt() {
        if (!useDefaultIcons) {
            customIconHeader.setAlpha(1.0f);
            customIconHeader.setScaleX(1.0f);
            customIconHeader.setScaleY(1.0f);
        } else {
            iconHeader.setAlpha(1.0f);
            iconHeader.setScaleX(1.0f);
            iconHeader.setScaleY(1.0f);
            iconMessage1.setAlpha(1.0f);
            iconMessage1.setTranslationX(0);
            iconMessage2.setAlpha(1.0f);
            iconMessage2.setTranslationX(0);
        }
    }

    /**
     * Each cycle waits 1200 ms, grows the first icon to 1.1 over 400 ms, shrinks it over 500 ms
     * and then calls itself, so a cycle takes about 2100 ms. The flag is checked only at the start
     * of a cycle, so a cycle already under way finishes.
     */
    protected final void pulseIcons() {
        if (!animationStarted) {
            iconMessage1.animate().scaleX(1.1f).scaleY(1.1f).setDuration(400).setStartDelay(1200).withEndAction(new Runnable() {
                @Override
                public final void run() {
                    iconMessage1.animate().scaleX(1.0f).scaleY(1.0f).setDuration(500).setStartDelay(0).withEndAction(new Runnable() {
                        @Override
                        public final void run() {
                            pulseIcons();
                        }
                    });
                }
            });
        }
    }

    /**
     * Icon 2 grows 250 ms after icon 1, so the two pulse out of step. Icon 1 shrinks through
     * run(), while only icon 2's chain restarts the loop. Both are rescheduled together after icon
     * 2 shrinks.
     */
    protected final void pulseIconPair() {
        if (!animationStarted) {
            iconMessage1.animate().scaleX(1.1f).scaleY(1.1f).setDuration(400).setStartDelay(1200).withEndAction(this);
            iconMessage2.animate().scaleX(1.1f).scaleY(1.1f).setDuration(400).setStartDelay(1450).withEndAction(new Runnable() {
                @Override
                public final void run() {
                    iconMessage2.animate().scaleX(1.0f).scaleY(1.0f).setDuration(500).setStartDelay(0).withEndAction(new Runnable() {
                        @Override
                        public final void run() {
                            pulseIconPair();
                        }
                    });
                }
            });
        }
    }

    /**
     * A message with exactly one blank line is split across the two text views: "A\n\nB" puts A in
     * text1 and B in text2. Any other count shows the whole string in text1 and hides text2;
     * "A\n\nB\n\nC" gives three parts, and "A\n\n" gives one because split drops trailing empty
     * strings.
     */
    protected final void setMessageFromResource(int resId) {
        String[] split = getString(resId).split("\n\n");
        if (split.length == 2) {
            text1.setText(split[0]);
            text2.setText(split[1]);
            text2.setVisibility(View.VISIBLE);
            return;
        }
        text1.setText(resId);
        text2.setVisibility(View.GONE);
    }
}
