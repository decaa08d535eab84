/*
 * Draws the state indicator at the end edge of one repair status slot. ConnectionCheckRunnable
 * posts it with status 1 when a check starts, and with 2 or 3 when it ends.
 */
package app.panel;

import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.mirator.vpn.R;
import com.mirator.vpn.ui.RepairActivity;

/**
 * Replaces a status slot's content with one indicator: 1 is a looping waiting animation, 2 the
 * done image, 3 the failed image. Any other value leaves the slot empty. Post it to the UI thread.
 */
public class StatusIconRunnable implements Runnable {
    public final RepairActivity activity;
    public final FrameLayout layout;
    public final int status;

    public StatusIconRunnable(RepairActivity activity, FrameLayout layout, int status) {
        this.activity = activity;
        this.layout = layout;
        this.status = status;
    }

    @Override
    public void run() {
        // Clearing first means each run replaces the previous indicator, which also removes a
        // waiting animation that is still looping.
        layout.removeAllViews();

        // Layout for the done and failed images: content width, full slot height, pinned to the
        // end edge and centred vertically.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.END | Gravity.CENTER_VERTICAL;

        // The animation gets a fixed 25 dp square; at 480 dpi dpToPx gives 75 px per side.
        FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(
                UiUtils.dpToPx(activity.getApplicationContext(),25),
                UiUtils.dpToPx(activity.getApplicationContext(),25));
        iconParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;

        ImageView imageView;
        // Status 2 and 3 differ only in the drawable; both use params, not the 25 dp iconParams.
        switch (status) {
            case 1:
                LottieAnimationView animationView = new LottieAnimationView(activity);
                animationView.setAnimation(R.raw.status_waiting);
                animationView.setLayoutParams(iconParams);
                // INFINITE repeats the animation without end, until the slot is cleared.
                animationView.setRepeatCount(LottieDrawable.INFINITE);
                layout.addView(animationView);
                // Playback starts only after the view has been added to the slot.
                animationView.playAnimation();
                break;
            case 2:
                imageView = new ImageView(activity);
                imageView.setLayoutParams(params);
                imageView.setImageResource(R.drawable.done);
                layout.addView(imageView);
                break;
            case 3:
                imageView = new ImageView(activity);
                imageView.setLayoutParams(params);
                imageView.setImageResource(R.drawable.repair_failed_icon);
                layout.addView(imageView);
                break;
        }
    }
}
