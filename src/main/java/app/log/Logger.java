/*
 * Three-level logging contract taking a category, a text and optional format arguments.
 */
package app.log;

public interface Logger {

  void info(String category, String text, Object... args);

  void debug(String category, String text, Object... args);

  void error(String category, String text, Object... args);
}
