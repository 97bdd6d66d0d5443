/*
 * Runs a three-page onboarding pager whose visible content lives outside the pages themselves. The
 * adapter supplies empty placeholder views that forward touches to the real page layouts. As page
 * transformer, the activity turns the current scroll into a value from 0 to 2 that drives every
 * AnimationBuilder in animators. Skip and login end the activity with RESULT_CANCELED or
 * RESULT_OK. Register checks for a stored region, passes through RegionActivity if none is stored,
 * then starts navigation.
 */
package com.prironia.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.e_2;
import com.prironia.R;
import com.prironia.analytics.Analytics;
import com.prironia.location.RegionModel;
import com.prironia.navigation.NavigationSource;
import com.prironia.utils.IntentUtil;
import com.prironia.utils.PermissionHandler;
import com.prironia.utils.animation.AnimationBuilder;
import com.prironia.utils.animation.AnimationHelper;
import com.prironia.view.ClipImageView;
import com.prironia.view.FlipView;
import com.viewpagerindicator.PageIndicator;

import java.util.ArrayList;

public class OnboardingActivity extends BaseActivity implements ViewPager.PageTransformer {
    /**
     * Request code that onActivityResult uses to recognise the result from RegionActivity.
     */
    private static final int REQUEST_REGION = 20319;

    RegionModel regionModel;
    NavigationSource navigationSource;
    private ViewPager pager;
    private PageIndicator pagerIndicator;
    /**
     * The real page layouts, filled by the addPageNAnimation methods; placeholder views forward
     * touch events to them by index.
     */
    private final View[] pages = new View[3];
    /**
     * Filled once by setupAnimations, then re-applied on every scroll change by updateAnimations.
     */
    private final ArrayList<AnimationBuilder> animators = new ArrayList<>();

    public static Intent createIntent(Activity activity) {
        return new Intent(activity, OnboardingActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboarding);
        getComponent().inject(this);

        ImageView mapView = (ImageView)findViewById(R.id.streets);
        e_2.a(this).h().a(Integer.valueOf(R.drawable.onboarding_maps)).a(mapView);

        pager = (ViewPager)findViewById(R.id.viewPager);
        pager.setAdapter(new PageAdapter());
        pager.setPageTransformer(false, this);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Returning to page 0 is tracked here; its first display is tracked in
                // instantiateItem, since ViewPager does not report the initial page through
                // onPageSelected.
                switch (position) {
                    case 0:
                        Analytics.trackScreen("onboarding_screen1");
                        break;
                    case 1:
                        Analytics.trackScreen("onboarding_screen2");
                        break;
                    case 2:
                        Analytics.trackScreen("onboarding_screen3");
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        pagerIndicator = (PageIndicator)findViewById(R.id.pagerIndicator);
        pagerIndicator.setViewPager(pager);

        setupButtons();

        ((FlipView)findViewById(R.id.pointOfInterestIcon))
                .setDrawables(R.drawable.ic_cafe, R.drawable.ic_bag, R.drawable.ic_food, R.drawable.ic_ticket);

        // Both steps need measured sizes: the pin pivots use view width and height, and the page
        // keyframes use page widths.
        AnimationHelper.runAfterLayout(pager, this::startMarkersAnimation);
        AnimationHelper.runAfterLayout(pager, this::setupAnimations);

        // The outcome arrives in onRequestPermissionsResult, which passes it on to
        // PermissionHandler.
        PermissionHandler.requestPermissions(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
            int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionHandler.onPermissionsResult(requestCode, grantResults, getApplication());
    }

    class PageAdapter extends PagerAdapter {

        /**
         * One placeholder per position is created and cached, so getCount stays fixed at three.
         */
        private View[] pageViews = new View[3];

        private PageAdapter() {
        }

        @Override
        public int getCount() {
            return pageViews.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            View page = pageViews[position];

            // A cached placeholder is returned as is; a new one is created and added to the
            // container only the first time its position is requested.
            if (page == null) {
                if (position == 0) {
                    Analytics.trackScreen("onboarding_screen1");
                }
                page = new View(OnboardingActivity.this);
                pageViews[position] = page;
                page.setOnTouchListener((v, event) -> onPageTouch(position, v, event));

                container.addView(page);
                // transformPage casts this tag back to the page index, so every placeholder must
                // carry its position.
                page.setTag(position);
            }
            return page;
        }

        boolean onPageTouch(int position, View page, MotionEvent event) {
            // Forwarding lets taps reach controls on the animated page layouts; pages is filled by
            // setupAnimations, which runs only after layout.
            return pages[position].dispatchTouchEvent(event);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // pages are cached and never removed
        }
    }

    private void setupButtons() {
        View login = findViewById(R.id.login);
        View register = findViewById(R.id.register);
        View skip = findViewById(R.id.skip);

        skip.setOnClickListener(this::onSkipClicked);
        login.setOnClickListener(this::onLoginClicked);
        register.setOnClickListener(this::onRegisterClicked);
    }

    void onSkipClicked(View view) {
        // Canceled versus OK lets the caller tell skip apart from login; both end onboarding.
        setResult(RESULT_CANCELED);
        finish();
    }

    void onLoginClicked(View view) {
        Analytics.trackEvent("click_login_onboarding");
        setResult(RESULT_OK);
        finish();
    }

    void onRegisterClicked(View view) {
        Analytics.trackEvent("click_register_onboarding");
        proceed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A RESULT_OK from the region screen re-runs proceed, which checks the stored region
        // again; any other result ends onboarding without starting navigation.
        if (requestCode == REQUEST_REGION) {
            if (resultCode == RESULT_OK) {
                proceed();
            } else {
                finish();
            }
        }
    }

    private void proceed() {
        if (!regionModel.hasSelectedRegion()) {
            // Passing true makes RegionActivity show its chooser at once instead of first trying
            // automatic detection.
            startActivityForResult(RegionActivity.createIntent(this, true), REQUEST_REGION);
        } else {
            startActivity(IntentUtil.createNavigationIntent(navigationSource));
            finish();
        }
    }

    final void startMarkersAnimation() {
        ViewGroup markers = (ViewGroup)findViewById(R.id.markers);
        int childCount = markers.getChildCount();
        for (int i = 0; i < childCount; i++) {
            // Markers pop in 50 ms apart after a 500 ms base delay. For example, with 3 markers
            // the delays are 500, 550 and 600 ms, and the main pin follows at 650 ms.
            animateIn(i * 50L, markers.getChildAt(i));
        }
        animateIn(childCount * 50L, findViewById(R.id.pin));
    }

    private void animateIn(long delay, View pin) {
        // Pivot at the bottom centre, so each pin grows upward from its tip while it scales from 0
        // to 1.
        pin.setPivotX(pin.getWidth() / 2f);
        pin.setPivotY(pin.getHeight());
        pin.setScaleX(0f);
        pin.setScaleY(0f);
        pin.animate()
                .setStartDelay(500 + delay)
                .scaleX(1f).scaleY(1f);
    }

    final void setupAnimations() {
        addIndicatorAnimation();
        addPinAnimations();
        addPage1Animation();
        addPage2Animation();
        addPage3Animation();
        // Applies every keyframe set once at the current page, so the views start in the correct
        // state before any scroll happens.
        updateAnimations(pager.getCurrentItem());
    }

    private void addIndicatorAnimation() {
        // Keyframes take a scroll position on the same 0 to 2 scale that updateAnimations passes
        // to apply. Here the indicator stays fully visible over the first two pages and fades out
        // toward the last one.
        animators.add(AnimationBuilder.of((View)pagerIndicator)
                .alpha(0f, 1f)
                .alpha(1f, 1f)
                .alpha(2f, 0f));
    }

    private void addPinAnimations() {
        View pin = findViewById(R.id.pin);
        AnimationHelper.prepareForAnimation(pin);

        View reservedPin = findViewById(R.id.reservedPin);
        AnimationHelper.prepareForAnimation(reservedPin);

        View poi = findViewById(R.id.pointOfInterest);
        AnimationHelper.prepareForAnimation(poi);

        View poiIcon = findViewById(R.id.pointOfInterestIcon);

        // The pin tips over to -90 degrees early in the first swipe, between positions 0 and 0.15.
        animators.add(AnimationBuilder.of(pin)
                .rotation(0f, 0f)
                .rotation(0.15f, -90f));

        // The reserved pin starts tipped over, stands up between 0.15 and 0.3, then shrinks away
        // between 1 and 1.1.
        animators.add(AnimationBuilder.of(reservedPin)
                .rotation(0f, -90f)
                .rotation(0.15f, -90f)
                .rotation(0.3f, 0f)
                .scale(1f, 1f)
                .scale(1.1f, 0f));

        // The point of interest stays hidden until 1.7 and reaches full size at 1.9; its icon
        // trails slightly, growing between 1.9 and 2.
        animators.add(AnimationBuilder.of(poi)
                .scale(0f, 0f)
                .scale(1.7f, 0f)
                .scale(1.9f, 1f));

        animators.add(AnimationBuilder.of(poiIcon)
                .scale(0f, 0f)
                .scale(1.9f, 0f)
                .scale(2f, 1f));

        // Distances go through dpToPx so the pan scales with screen density. The map holds at 80
        // dp until 0.3, then slides left across the later pages to -129 dp.
        animators.add(AnimationBuilder.of(findViewById(R.id.map))
                .translationX(0f, AnimationHelper.dpToPx(this, 80f))
                .translationY(0f, AnimationHelper.dpToPx(this, -2f))
                .translationX(0.3f, AnimationHelper.dpToPx(this, 80f))
                .translationY(0.3f, AnimationHelper.dpToPx(this, -2f))
                .translationX(1f, AnimationHelper.dpToPx(this, 65f))
                .translationY(1f, AnimationHelper.dpToPx(this, 0f))
                .translationX(1.7f, AnimationHelper.dpToPx(this, -100f))
                .translationY(1.7f, AnimationHelper.dpToPx(this, 6f))
                .translationX(1.85f, AnimationHelper.dpToPx(this, -110f))
                .translationY(1.85f, AnimationHelper.dpToPx(this, 16f))
                .translationX(2f, AnimationHelper.dpToPx(this, -129f))
                .translationY(2f, AnimationHelper.dpToPx(this, 16f)));

        View path = findViewById(R.id.path);
        // The path's width is read after layout. The clip keeps the full width from position 0 to
        // 1, then reduces it to 0 by 1.8.
        animators.add(AnimationBuilder.of(path)
                .clip(ClipImageView.CLIP_RIGHT, 0f, path.getWidth())
                .clip(ClipImageView.CLIP_RIGHT, 1f, path.getWidth())
                .clip(ClipImageView.CLIP_RIGHT, 1.8f, 0));
    }

    private void addPage1Animation() {
        View page1 = findViewById(R.id.page1);
        // Stored so that placeholder 0 can forward its touches to this layout.
        pages[0] = page1;

        // Page one stays in place until it starts sliding a full width left, which it finishes by
        // 0.7, while fading out by position 1.
        animators.add(AnimationBuilder.of(page1)
                .alpha(0, 1)
                .translationX(0, 0)
                .alpha(1, 0)
                .translationX(0.7f, -page1.getWidth()));
    }

    private void addPage2Animation() {
        View page2 = findViewById(R.id.page2);
        pages[1] = page2;

        animators.add(AnimationBuilder.of(page2)
                .alpha(0, 0)
                .alpha(1, 1)
                .alpha(2, 0));

        // The title enters from the right between 0.2 and 0.5 and the subtitle between 0.5 and 1,
        // giving a staggered entrance; both leave to the left by 1.7.
        animators.add(AnimationBuilder.of(page2.findViewById(R.id.page2_title))
                .translationX(0, page2.getWidth())
                .translationX(0.2f, page2.getWidth())
                .translationX(0.5f, 0)
                .translationX(1f, 0)
                .translationX(1.7f, -page2.getWidth()));

        animators.add(AnimationBuilder.of(page2.findViewById(R.id.page2_subtitle))
                .translationX(0, page2.getWidth())
                .translationX(0.5f, page2.getWidth())
                .translationX(1f, 0)
                .translationX(1.7f, -page2.getWidth()));
    }

    private void addPage3Animation() {
        View page3 = findViewById(R.id.page3);
        pages[2] = page3;

        animators.add(AnimationBuilder.of(page3)
                .alpha(0, 0)
                .alpha(1, 0)
                .alpha(2, 1));

        // These keyframes start at position 1, so the title and subtitle stay off to the right
        // until the second page is reached.
        animators.add(AnimationBuilder.of(page3.findViewById(R.id.page3_title))
                .translationX(1, page3.getWidth())
                .translationX(1.2f, page3.getWidth())
                .translationX(1.5f, 0)
                .translationX(2f, 0));

        animators.add(AnimationBuilder.of(page3.findViewById(R.id.page3_subtitle))
                .translationX(1, page3.getWidth())
                .translationX(1.5f, page3.getWidth())
                .translationX(2f, 0));
    }

    @Override
    public void transformPage(View view, float position) {
        int page = (Integer)view.getTag();
        // Only the current page's placeholder drives the animations, so one scroll step produces
        // one update instead of one per visible page.
        if (page == pager.getCurrentItem()) {
            // position is the page's offset from the centre. For example, current page 1 dragged
            // to -0.4 gives 1.4, which is 40% of the way to page 3, and dragged to 0.3 it gives
            // 0.7; negative results are clamped to 0.
            float offset = page - position;
            if (offset < 0) {
                offset = 0;
            }
            updateAnimations(offset);
        }
    }

    private void updateAnimations(float pageScroll) {
        for (AnimationBuilder animator : animators) {
            // Each builder is applied with the same scroll value, in the order it was added.
            animator.apply(pageScroll);
        }
    }
}
