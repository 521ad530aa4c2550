/*
 * Checked exception with a message only; callers must catch or declare it.
 */
package channel;

/**
 * The APK signing block could not be read. Deliberately not an IOException.
 */
public class ApkSignatureException extends Exception {
    public ApkSignatureException(String message) {
        super(message);
    }
}
