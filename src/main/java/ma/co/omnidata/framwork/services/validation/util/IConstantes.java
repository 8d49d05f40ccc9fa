/*
 * Separators ValidateTools uses to split dependency specifications.
 */
package ma.co.omnidata.framwork.services.validation.util;

public class IConstantes {

	public static final String SEPARATEUR_HORIZONTAL = "|";

	public static final String SEPARATEUR_POINT_VIRGULE = ";";

}
