/*
 * Runs a card action in two steps on the view's handler. Mode 0 applies the action, redraws, and
 * posts a follow-up task in mode 1 after the scaled in-duration. Any other mode marks the action
 * finished and tells its context to process its queue.
 */
package app.drag;

import android.util.Log;

import app.game.action.CardAction;

public final class AnimationTask implements Runnable {
    public final int mode;
    public final CardAction animation;
    public final CardGameView view;
    public AnimationTask(CardGameView view, CardAction animation, int mode) {
		this.mode = mode;
		this.view = view;
		this.animation = animation;
	}
    
    @Override
    public final void run() {
        CardAction anim = this.animation;
        switch (this.mode) {
		case 0: {
			Log.v("event", "run " + anim);
	        CardGameView view = this.view;
	        
	        anim.apply(view);
	        view.postInvalidate();

	        // With a multiplier of 1.0 and inDuration 300, the follow-up runs after 300 ms.
	        long speed = (long)(view.getAnimationSpeed() * anim.inDuration);
	        view.handler.postDelayed(new AnimationTask(view, anim, 1), speed);
	    	break;
		}
		default: {
			// The finished flag lets processQueue run only once per action.
			if (!anim.finished) {
	        	anim.finished = true;
	        	anim.context.processQueue();
	        }
		}
		}
    }
}
