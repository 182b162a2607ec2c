/*
 * Runs the stored command string as the server console each time the scheduler invokes this task.
 */
package anticheat;

import org.bukkit.Bukkit;

final class CommandTask implements Runnable {
	
	CommandTask(final String command) {
		this.command = command;
	}
	
	@Override
	public final void run() {
		Bukkit.dispatchCommand(Bukkit.getConsoleSender(), command);
	}

	private final String command;
	
}
