/*
 * Checked exception signalling a failed login, with a default message pointing at URL and
 * credentials.
 */
package opkey.exceptions;

public class AuthenticateException extends Exception {

	public AuthenticateException() {
		this("Unable to Authenticate. Please check Url, Username, Password!");
	}

	public AuthenticateException(String message) {
		super(message);
	}

}
