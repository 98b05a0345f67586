// Stand-in for the Hytale server.
package com.hypixel.hytale.logger;

import java.util.logging.Level;

public class HytaleLogger {
	private final String name;

	public HytaleLogger(String name) {
		this.name = name;
	}

	public static HytaleLogger forEnclosingClass() {
		return new HytaleLogger(StackWalker.getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE).getCallerClass().getSimpleName());
	}

	public Api atInfo() {
		return new Api(Level.INFO);
	}

	public Api atWarning() {
		return new Api(Level.WARNING);
	}

	public Api atFine() {
		return new Api(Level.FINE);
	}

	public class Api {
		private final Level level;
		private Throwable cause;

		private Api(Level level) {
			this.level = level;
		}

		public Api withCause(Throwable cause) {
			this.cause = cause;
			return this;
		}

		public void log(String message, Object... args) {
			if (level.intValue() < Level.INFO.intValue())
				return;
			String text = args.length == 0 ? message : String.format(message, args);
			System.out.println("[" + level + "] [" + name + "] " + text + (cause == null ? "" : ": " + cause));
		}
	}
}
