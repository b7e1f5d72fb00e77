/*
 * Animator listener that runs a command with the stored view once the animation ends; the
 * single-method Command interface lets callers pass a lambda.
 */
package ch.srf.android.component.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class AnimatorCommand extends AnimatorListenerAdapter
{
	private View view;

	private Command command;


	public AnimatorCommand(View view, Command command) {
		this.view = view;
		this.command = command;
	}


	@Override
	public void onAnimationEnd(Animator animation) {
		command.run(view);
	}


	public interface Command
	{
		void run(View view);
	}
}
