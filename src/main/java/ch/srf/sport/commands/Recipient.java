/*
 * Receives a command to launch, with a flag for animating the transition.
 */
package ch.srf.sport.commands;

public interface Recipient
{
	void launch(Command command, boolean animate);
}
