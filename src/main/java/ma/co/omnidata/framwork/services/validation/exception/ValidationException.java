/*
 * Carries a failed rule's message with the parameter array behind it, which getParametres hands
 * back as is.
 */
package ma.co.omnidata.framwork.services.validation.exception;

/**
 * Thrown on the first rule that fails. Keeps the values ValidateTools hands over (the offending
 * value, the length, the date pattern, obligatoire).
 */
public class ValidationException extends Exception {

	private Object[] parametres;

	public ValidationException(String message, Object[] parametres) {
		super(message);
		this.parametres = parametres;
	}

	/**
	 * Returns the same array reference given to the constructor.
	 */
	public Object[] getParametres() {
		return parametres;
	}

}
