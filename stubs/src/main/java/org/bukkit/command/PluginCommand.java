package org.bukkit.command;

/** Stand-in for the Bukkit API's PluginCommand: a command from plugin.yml handed to its executor. */
public class PluginCommand extends Command {

	private CommandExecutor executor;

	public PluginCommand(String name) {
		super(name);
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	/** An executor that returns false gets the usage line, which is "/name" when plugin.yml gives none. */
	public boolean execute(CommandSender sender, String label, String[] args) {
		boolean success = executor.onCommand(sender, this, label, args);
		if (!success) {
			sender.sendMessage("/" + getName());
		}
		return success;
	}
}
