/*
 * Runnable that launches a TransitionCompletedCoroutine for the given MotionLayout and binding in
 * the fragment's lifecycle scope. The launch happens in run, not in the constructor, so posting
 * this object defers it. The scope cancels the coroutine when the fragment's lifecycle is
 * destroyed.
 */
package app.callbacks;

import androidx.constraintlayout.motion.widget.MotionLayout;

import com.telrenia.android.localnews.ui.dialog.VideoSubscriptionGuideBDialogFragment;

import coroutines.CoroutineLauncher;
import app.binding.VideoSubscriptionGuideBinding;

public final class VideoGuideShowRunnable
        implements Runnable {
    public final VideoSubscriptionGuideBDialogFragment fragment;
    public final MotionLayout motionLayout;
    public final VideoSubscriptionGuideBinding binding;

    public VideoGuideShowRunnable(VideoSubscriptionGuideBDialogFragment videoSubscriptionGuideBDialogFragment, MotionLayout motionLayout, VideoSubscriptionGuideBinding binding) {
        this.fragment = videoSubscriptionGuideBDialogFragment;
        this.motionLayout = motionLayout;
        this.binding = binding;
    }

    @Override
    public final void run() {
        VideoSubscriptionGuideBDialogFragment videoSubscriptionGuideBDialogFragment = this.fragment;
        MotionLayout motionLayout = this.motionLayout;
        VideoSubscriptionGuideBinding binding = this.binding;
        CoroutineLauncher.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(videoSubscriptionGuideBDialogFragment), null, null, new TransitionCompletedCoroutine(motionLayout, binding, null), 3);
    }
}
