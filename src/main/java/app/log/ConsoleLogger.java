/*
 * Prints each log call as one line on standard output, tagged with the category and a level
 * letter: i for info, d for debug, e for error.
 */
package app.log;

/**
 * Logger的默认实现，打印到控制台
 */
public class ConsoleLogger implements Logger {


  @Override
  public void info(String category, String text, Object... args) {
    // With no args the text is printed as is, so a literal % cannot break String.format; with args
    // the text is used as the format string.
    System.out.printf("[%s--i]\t%s\n", category, args.length == 0 ? text : String.format(text, args));
  }

  @Override
  public void debug(String category, String text, Object... args) {
    System.out.printf("[%s--d]\t%s\n", category, args.length == 0 ? text : String.format(text, args));
  }

  @Override
  public void error(String category, String text, Object... args) {
    System.out.printf("[%s--e]\t%s\n", category, args.length == 0 ? text : String.format(text, args));
  }
}
