/*
 * Base checked exception of the application; each constructor hands its arguments straight to
 * Exception, and serialVersionUID pins the serialized form.
 */
package elraRen.exception;

public class CoraException extends Exception {

	private static final long serialVersionUID = 1L;

	public CoraException() {
		super();
	}

	public CoraException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

	public CoraException(String detailMessage) {
		super(detailMessage);
	}

	public CoraException(Throwable throwable) {
		super(throwable);
	}
}
