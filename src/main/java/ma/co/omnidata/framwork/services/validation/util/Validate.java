/*
 * Declares the rules for one bean field, kept at runtime so they can be read by reflection. Each
 * default stands for "no such rule" or a common setting.
 */
package ma.co.omnidata.framwork.services.validation.util;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Rules that ValidateTools checks on a bean's field. The string "null" marks an unset attribute,
 * and lenght -1 means no length rule.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Validate {

	public enum Type { STRING, INT, LONG, DOUBLE, DATE, ENUM }

	public enum LenghtPattern { EXACTE, MAX, MIN }

	Type type() default Type.STRING;

	boolean obligatoire() default false;

	String libelle() default "null";

	int lenght() default -1;

	LenghtPattern lenghtPattern() default LenghtPattern.MAX;

	String pattern() default "dd/MM/yyyy";

	/**
	 * Names the field that decides whether this one applies.
	 */
	String attributsDependance() default "null";

	/**
	 * Semicolon-separated values. In the tests, motif becomes required when etat is A or B.
	 */
	String valeursAttributsDependance() default "null";

}
